package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Adapter.DiamondImageAdapter;
import com.galdalix.laxmidiamond.Custom.PVCutCopyPasteEditText;
import com.galdalix.laxmidiamond.Custom.PVLimitSelectionAdapter;
import com.galdalix.laxmidiamond.Custom.PVSegmentGroup;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Search form for diamonds. It registers itself as the click listener on every selection adapter
 * and can refill the whole form from a saved or recent search.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {

    // RecyclerView - Shape
    private DiamondImageAdapter adapterShape;
    // RecyclerView - White Color
    private PVLimitSelectionAdapter adapterWhiteColor;
    // RecyclerView - Clarity
    private PVLimitSelectionAdapter adapterClarity;
    // RecyclerView - Cut
    private PVLimitSelectionAdapter adapterCut;
    // RecyclerView - Polish
    private PVLimitSelectionAdapter adapterPolish;
    // RecyclerView - Symmetry
    private PVLimitSelectionAdapter adapterSymmetry;
    // RecyclerView - Fluorescence Color
    private PVLimitSelectionAdapter adapterFluorColor;
    // RecyclerView - Fluorescence Intensity
    private PVLimitSelectionAdapter adapterFluorIntensity;
    // RecyclerView - Lab
    private DiamondImageAdapter adapterLab;
    // RecyclerView - Lab Eligible
    private DiamondImageAdapter labEligibleAdapter;

    /**
     * These five buttons are the targets of the NOBGM codes 1 to 5 in setSavedRecentData.
     */
    private Button btnBGM;
    private Button btnBrown;
    private Button btnGreen;
    private Button btnMilky;
    private Button btnNoBGM;
    private EditText edtAmountFrom;
    private EditText edtAmountTo;
    private EditText edtCavity;
    private PVCutCopyPasteEditText edtCertificateNo;
    private EditText edtContainsKeySymbol;
    private EditText edtCrownAngleFrom;
    private EditText edtCrownAngleTo;
    private EditText edtCrownHeightFrom;
    private EditText edtCrownHeightTo;
    private EditText edtCulet;
    private EditText edtDiameterFrom;
    private EditText edtDiameterTo;
    private EditText edtDiscountFrom;
    private EditText edtDiscountTo;
    private EditText edtDoNotContainsKeySymbol;
    private EditText edtExtraFact;
    private EditText edtEyeClean;
    private EditText edtFancyColor;
    private EditText edtFancyColorIntensity;
    private EditText edtFancyColorOvertone;
    private EditText edtGirdle;
    private EditText edtGirdlePerFrom;
    private EditText edtGirdlePerTo;
    private EditText edtHeartAndArrow;
    private EditText edtIndentedNatural;
    private EditText edtInternalGraining;
    private EditText edtLocation;
    private EditText edtLuster;
    private EditText edtMfgCountry;
    private EditText edtMilky;
    private EditText edtNatural;
    private EditText edtOpenInclusion;
    private EditText edtPavAngleFrom;
    private EditText edtPavAngleTo;
    private EditText edtPavHeightFrom;
    private EditText edtPavHeightTo;
    private EditText edtPricePerCtsFrom;
    private EditText edtPricePerCtsTo;
    private EditText edtRatioFrom;
    private EditText edtRatioTo;
    private EditText edtSideInclusion;
    private EditText edtSizeFrom;
    private EditText edtSizeMulti;
    private EditText edtSizeTo;
    private PVCutCopyPasteEditText edtStoneId;
    private EditText edtSurfaceGraining;
    private EditText edtTableFrom;
    private EditText edtTableInclusion;
    private EditText edtTableTo;
    private EditText edtTinge;
    private EditText edtTotalDepthFrom;
    private EditText edtTotalDepthTo;
    private EditText edtTradeShow;
    private RecyclerView listClarity;
    private RecyclerView listColor;
    private RecyclerView listCut;
    private RecyclerView listFluorColor;
    private RecyclerView listFluorIntensity;
    private RecyclerView listLab;
    private RecyclerView listLabEligible;
    private RecyclerView listPolish;
    private RecyclerView listShape;
    private RecyclerView listSymmetry;
    private GridLayoutManager loutManagerClarity;
    private GridLayoutManager loutManagerColor;
    private GridLayoutManager loutManagerCut;
    private GridLayoutManager loutManagerFluorColor;
    private GridLayoutManager loutManagerFluorIntensity;
    private GridLayoutManager loutManagerPolish;
    private GridLayoutManager loutManagerSymmetry;
    private LinearLayout loutSizeFromTo;
    private LinearLayout loutSizeMulti;
    private PVSegmentGroup pvSegmentColorType;
    /**
     * Set from the SEARCHID entry. A null value is stored as "", so after that key is processed
     * this field is never null.
     */
    private String strSavedSearchId;
    /**
     * Set from the SEARCHNAME entry. A null value is stored as "", in the same way as the search
     * id.
     */
    private String strSavedSearchName;

    // Section List as per Shape
    private List<Element> arrShapeList = new ArrayList<>();
    // Section List as per Color
    private List<Element> arrColorList = new ArrayList<>();
    // Section List as per Clarity
    private List<Element> arrClarityList = new ArrayList<>();
    // Section List as per Cut
    private List<Element> arrCutList = new ArrayList<>();
    // Section List as per Polish
    private List<Element> arrPolishList = new ArrayList<>();
    // Section List as per Symmetry
    private List<Element> arrSymmetryList = new ArrayList<>();
    // Section List as per FluorColor
    private List<Element> arrFluorColorList = new ArrayList<>();
    // Section List as per FluorIntensity
    private List<Element> arrFluorIntensityList = new ArrayList<>();
    // List of Lab
    private List<Element> arrLabList = new ArrayList<>();
    // List of eligible Lab
    private List<Element> arrLabListEligible = new ArrayList<>();
    // Section List as per Fancy Color Intensity
    private List<Element> arrFancyColorIntensityList = new ArrayList<>();
    // Section List as per Fancy Color Overtone
    private List<Element> arrFancyColorOvertoneList = new ArrayList<>();
    // Section List as per Fancy Color
    private List<Element> arrFancyColorList = new ArrayList<>();

    private List<Element> arrLocationList = new ArrayList<>();
    private List<Element> arrMfgCountryList = new ArrayList<>();
    private List<Element> arrTradeShowList = new ArrayList<>();
    private List<Element> arrTingeList = new ArrayList<>();
    private List<Element> arrTableInclusionList = new ArrayList<>();
    private List<Element> arrCavityList = new ArrayList<>();


    /**
     * Builds each selection grid only when its list has items, so the adapter for an empty list
     * stays null. Saved data is applied last because restoring selections needs these adapters to
     * exist.
     */
    private void setSearchData() {
        // Shape
        if (arrShapeList.size() != 0) {
            // Shape uses a fixed four-column grid and passes true to DiamondImageAdapter. The lab
            // grids pass false instead.
            GridLayoutManager loutManagerShape = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            listShape.setLayoutManager(loutManagerShape);
            adapterShape = new DiamondImageAdapter(getActivity(), arrShapeList, true, this);
            listShape.setAdapter(adapterShape);
        } // Color
        if (arrColorList.size() != 0) {
            // Index-based selection later depends on this adapter being built on the same list
            // instance, arrColorList. The other PVLimitSelectionAdapter sections follow the same
            // rule.
            setLayoutManager(arrColorList, loutManagerColor, listColor);
            adapterWhiteColor = new PVLimitSelectionAdapter(getActivity(), arrColorList, true, null, this);
            listColor.setAdapter(adapterWhiteColor);
        } // Clarity
        if (arrClarityList.size() != 0) {
            setLayoutManager(arrClarityList, loutManagerClarity, listClarity);
            adapterClarity = new PVLimitSelectionAdapter(getActivity(), arrClarityList, true, null, this);
            listClarity.setAdapter(adapterClarity);
        } // Cut
        if (arrCutList.size() != 0) {
            setLayoutManager(arrCutList, loutManagerCut, listCut);
            adapterCut = new PVLimitSelectionAdapter(getActivity(), arrCutList, true, null, this);
            listCut.setAdapter(adapterCut);
        } // Polish
        if (arrPolishList.size() != 0) {
            setLayoutManager(arrPolishList, loutManagerPolish, listPolish);
            adapterPolish = new PVLimitSelectionAdapter(getActivity(), arrPolishList, true, null, this);
            listPolish.setAdapter(adapterPolish);
        } // Symmetry
        if (arrSymmetryList.size() != 0) {
            setLayoutManager(arrSymmetryList, loutManagerSymmetry, listSymmetry);
            adapterSymmetry = new PVLimitSelectionAdapter(getActivity(), arrSymmetryList, true, null, this);
            listSymmetry.setAdapter(adapterSymmetry);
        } // Fluorescence Color of White Colored Diamond
        if (arrFluorColorList.size() != 0) {
            setLayoutManager(arrFluorColorList, loutManagerFluorColor, listFluorColor);
            adapterFluorColor = new PVLimitSelectionAdapter(getActivity(), arrFluorColorList, true, null, this);
            listFluorColor.setAdapter(adapterFluorColor);
        } // Fluorescence Intensity of White Colored Diamond
        if (arrFluorIntensityList.size() != 0) {
            setLayoutManager(arrFluorIntensityList, loutManagerFluorIntensity, listFluorIntensity);
            adapterFluorIntensity = new PVLimitSelectionAdapter(getActivity(), arrFluorIntensityList, true, null, this);
            listFluorIntensity.setAdapter(adapterFluorIntensity);
        } // Lab
        if (arrLabList.size() != 0) {
            GridLayoutManager loutManagerLab = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            listLab.setLayoutManager(loutManagerLab);
            adapterLab = new DiamondImageAdapter(getActivity(), arrLabList, false, this);
            listLab.setAdapter(adapterLab);
        } // Eligible Lab
        if (arrLabListEligible.size() != 0) {
            GridLayoutManager loutManagerLab = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            listLabEligible.setLayoutManager(loutManagerLab);
            labEligibleAdapter = new DiamondImageAdapter(getActivity(), arrLabListEligible, false, this);
            listLabEligible.setAdapter(labEligibleAdapter);
        }

        // Saved Recent Search Selected Data
        if (GlobalClass.mapSavedRecentData.size() != 0) {
            // Restoring is skipped entirely when no saved or recent criteria are present.
            setSavedRecentData();
        }
    }


    // Saved Recent Data as per Map Key and Value Set -------------------------------------------------------------------
    private void setSavedRecentData() {
        // Logs every saved key and value each time criteria are restored.
        Log.e("DiamondSearchFragment", "map entry set => " + GlobalClass.mapSavedRecentData.entrySet());
        for (Map.Entry<String, String> map : GlobalClass.mapSavedRecentData.entrySet()) {
            // Keys match regardless of case. Keys with no case here are ignored in the UI, but
            // they are still copied into mapSearchSelectedData at the end.
            switch (map.getKey().toUpperCase()) {
                case "CERTIFICATENOLIST":
                    String strCertNo = map.getValue();
                    setSavedRecentFromToEdtVal(strCertNo, edtCertificateNo, null);
                    break;

                case "CARATLIST":
                    // carat is the length of the stored string, not a count of ranges. Only a
                    // one-character value takes the from/to branch. For example, "0.30-0.39" has
                    // length 9, so it goes to the multi-size field as text.
                    int carat = map.getValue().length();
                    if (carat != 0) {
                        if (carat == 1) {
                            List<String> arrCaraFromToVal = Arrays.asList(map.getValue().split("-"));
                            if (arrCaraFromToVal.size() != 0) {
                                edtSizeFrom.setText(arrCaraFromToVal.get(0));
                                if (edtSizeTo != null) {
                                    edtSizeTo.setText(arrCaraFromToVal.get(1));
                                }
                            }
                        } else {
                            // Switches the size input to the multi-size layout so the full stored
                            // string is shown in one field.
                            loutSizeFromTo.setVisibility(View.GONE);
                            loutSizeMulti.setVisibility(View.VISIBLE);
                            edtSizeMulti.setText(globalClass.isEmpty(map.getValue()) ? "" : map.getValue());
                        }
                    }
                    break;

                case "SHAPEIDLIST":
                    // Shape and lab use DiamondImageAdapter, so they are restored through a
                    // separate routine from the PVLimitSelectionAdapter sections.
                    setSavedRecentShapeSelection(arrShapeList, map.getValue(), adapterShape);
                    break;

                case "COLORIDLIST":
                    setSavedRecentSelection(arrColorList, map.getValue(), adapterWhiteColor);
                    break;

                case "ISFANCYCOLOR":
                    // A null value leaves the color-type segment as it is.
                    if (map.getValue() == null) {
                        break;
                    }
                    String strClrType = map.getValue();
                    if (globalClass.isEmpty(strClrType)) {
                        // An empty value means white color. Only exactly "1" selects fancy color,
                        // and any other value also falls back to white.
                        pvSegmentColorType.check(R.id.rbWhiteColor);
                    }
                    // Fancy Color
                    else if (strClrType.equals("1")) {
                        pvSegmentColorType.check(R.id.rbFancyColor);
                    }
                    // White Color
                    else {
                        pvSegmentColorType.check(R.id.rbWhiteColor);
                    }
                    break;

                case "FANCYCOLORIDLIST":
                    // Fancy Color
                    edtFancyColor.setText(getSavedRecentSelectionEdtVal(arrFancyColorList, map.getValue(), isCountryList));
                    break;

                case "FCINTENSITYIDLIST":
                    // Fancy Color Intensity
                    edtFancyColorIntensity.setText(getSavedRecentSelectionEdtVal(arrFancyColorIntensityList, map.getValue(), isCountryList));
                    break;

                case "FCOVERTONEIDLIST":
                    // Fancy Color Overtone
                    edtFancyColorOvertone.setText(getSavedRecentSelectionEdtVal(arrFancyColorOvertoneList, map.getValue(), isCountryList));
                    break;

                case "CLARITYIDLIST":
                    setSavedRecentSelection(arrClarityList, map.getValue(), adapterClarity);
                    break;

                case "CUTIDLIST":
                    setSavedRecentSelection(arrCutList, map.getValue(), adapterCut);
                    break;

                case "POLISHIDLIST":
                    setSavedRecentSelection(arrPolishList, map.getValue(), adapterPolish);
                    break;

                case "SYMMETRYIDLIST":
                    setSavedRecentSelection(arrSymmetryList, map.getValue(), adapterSymmetry);
                    break;

                case "FLUORCOLORIDLIST":
                    setSavedRecentSelection(arrFluorColorList, map.getValue(), adapterFluorColor);
                    break;

                case "FLUORINTENSITYIDLIST":
                    setSavedRecentSelection(arrFluorIntensityList, map.getValue(), adapterFluorIntensity);
                    break;

                case "LABIDLIST":
                    setSavedRecentShapeSelection(arrLabList, map.getValue(), adapterLab);
                    break;

                case "LABIDLISTELIGIBLE":
                    setSavedRecentShapeSelection(arrLabListEligible, map.getValue(), labEligibleAdapter);
                    break;

                case "STONENOLIST":
                    String strStoneId = map.getValue();
                    setSavedRecentFromToEdtVal(strStoneId, edtStoneId, null);
                    break;

                case "DISCOUNTFROM":
                    String strDiscFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strDiscFrom, edtDiscountFrom, null);
                    break;
                case "DISCOUNTTO":
                    String strDiscTo = map.getValue();
                    setSavedRecentFromToEdtVal(strDiscTo, edtDiscountTo, null);
                    break;

                case "DIAMETERFROM":
                    String strFromDiaVal = map.getValue();
                    setSavedRecentFromToEdtVal(strFromDiaVal, edtDiameterFrom, null);
                    break;

                case "DIAMETERTO":
                    String strToDiaVal = map.getValue();
                    setSavedRecentFromToEdtVal(strToDiaVal, edtDiameterTo, null);
                    break;

                case "RATIOFROM":
                    String strRatioFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strRatioFrom, edtRatioFrom, null);
                    break;

                case "RATIOTO":
                    String strRatioTo = map.getValue();
                    setSavedRecentFromToEdtVal(strRatioTo, edtRatioTo, null);
                    break;

                case "TOTALDEPTHPERFROM":
                    String strTotalDepFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strTotalDepFrom, edtTotalDepthFrom, null);
                    break;

                case "TOTALDEPTHPERTO":
                    String strTotalDepTo = map.getValue();
                    setSavedRecentFromToEdtVal(strTotalDepTo, edtTotalDepthTo, null);
                    break;

                case "TABLEPERFROM":
                    String strTablePerFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strTablePerFrom, edtTableFrom, null);
                    break;

                case "TABLEPERTO":
                    String strTablePerTo = map.getValue();
                    setSavedRecentFromToEdtVal(strTablePerTo, edtTableTo, null);
                    break;

                case "CROWNHEIGHTFROM":
                    String strCrownHeightFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strCrownHeightFrom, edtCrownHeightFrom, null);
                    break;

                case "CROWNHEIGHTTO":
                    String strCrownHeightTo = map.getValue();
                    setSavedRecentFromToEdtVal(strCrownHeightTo, edtCrownHeightTo, null);
                    break;

                case "CROWNANGLEFROM":
                    String strCrownAngleFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strCrownAngleFrom, edtCrownAngleFrom, null);
                    break;

                case "CROWNANGLETO":
                    String strCrownAngleTo = map.getValue();
                    setSavedRecentFromToEdtVal(strCrownAngleTo, edtCrownAngleTo, null);
                    break;

                case "PAVILIONHEIGHTFROM":
                    String strPavHeightFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strPavHeightFrom, edtPavHeightFrom, null);
                    break;

                case "PAVILIONHEIGHTTO":
                    String strPavHeightTo = map.getValue();
                    setSavedRecentFromToEdtVal(strPavHeightTo, edtPavHeightTo, null);
                    break;

                case "PAVILIONANGLEFROM":
                    String strPavAngleFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strPavAngleFrom, edtPavAngleFrom, null);
                    break;

                case "PAVILIONANGLETO":
                    String strPavAngleTo = map.getValue();
                    setSavedRecentFromToEdtVal(strPavAngleTo, edtPavAngleTo, null);
                    break;

                case "GIRDLEPERFROM":
                    String strGirdlePerFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strGirdlePerFrom, edtGirdlePerFrom, null);
                    break;

                case "GIRDLEPERTO":
                    String strGirdlePerTo = map.getValue();
                    setSavedRecentFromToEdtVal(strGirdlePerTo, edtGirdlePerTo, null);
                    break;

                case "GIRDLEIDLIST":
                    edtGirdle.setText(getSavedRecentSelectionEdtVal(arrGirdleList, map.getValue(), isCountryList));
                    break;

                // The value is a comma-separated list of codes: 1 No BGM, 2 BGM, 3 Brown, 4 Green,
                // 5 Milky. For example, "1,3" selects No BGM and Brown. Unknown codes are ignored.
                // Buttons are only ever set selected here and never cleared.
                case "NOBGM":
                    if (map.getValue() == null) {
                        break;
                    }
                    String strExcludeVg = map.getValue();
                    List<String> arrExcludeVg = Arrays.asList(strExcludeVg.split(","));
                    if (arrExcludeVg.size() != 0) {
                        for (int i = 0; i < arrExcludeVg.size(); i++) {
                            if (arrExcludeVg.get(i).equals("1")) {
                                // No BGM
                                setExVgSelection(btnNoBGM, true);
                            } else if (arrExcludeVg.get(i).equals("2")) {
                                // BGM
                                setExVgSelection(btnBGM, true);
                            } else if (arrExcludeVg.get(i).equals("3")) {
                                // Brown
                                setExVgSelection(btnBrown, true);
                            } else if (arrExcludeVg.get(i).equals("4")) {
                                // Green
                                setExVgSelection(btnGreen, true);
                            } else if (arrExcludeVg.get(i).equals("5")) {
                                // Milky
                                setExVgSelection(btnMilky, true);
                            }
                        }
                    }
                    break;

                case "SEARCHID":
                    if (map.getValue() == null) {
                        // Stored as "" rather than null, so readers of strSavedSearchId get a
                        // non-null string.
                        strSavedSearchId = "";
                    } else {
                        String strSearchId = map.getValue();
                        strSavedSearchId = strSearchId;
                    }
                    break;

                case "SEARCHNAME":
                    if (map.getValue() == null) {
                        strSavedSearchName = "";
                    } else {
                        String strSearchName = map.getValue();
                        strSavedSearchName = strSearchName;
                    }
                    break;

                // Advanced Search Selected Data Start -------------------------------------------------------------------
                case "TINGEIDLIST":
                    edtTinge.setText(getSavedRecentSelectionEdtVal(arrTingeList, map.getValue(), isCountryList));
                    break;

                case "TABLEINCLUSIONIDLIST":
                    edtTableInclusion.setText(getSavedRecentSelectionEdtVal(arrTableInclusionList, map.getValue(), isCountryList));
                    break;

                case "SIDEINCLUSIONIDLIST":
                    edtSideInclusion.setText(getSavedRecentSelectionEdtVal(arrSideInclusionList, map.getValue(), isCountryList));
                    break;

                case "OPENINCLUSIONIDLIST":
                    edtOpenInclusion.setText(getSavedRecentSelectionEdtVal(arrOpenInclusionList, map.getValue(), isCountryList));
                    break;

                case "EXTRAFACETIDLIST":
                    edtExtraFact.setText(getSavedRecentSelectionEdtVal(arrExtraFactsList, map.getValue(), isCountryList));
                    break;

                case "NATURALIDLIST":
                    edtNatural.setText(getSavedRecentSelectionEdtVal(arrNaturalList, map.getValue(), isCountryList));
                    break;

                case "INDENTEDNATURALIDLIST":
                    edtIndentedNatural.setText(getSavedRecentSelectionEdtVal(arrIndentedNaturalList, map.getValue(), isCountryList));
                    break;

                case "MILKYIDLIST":
                    edtMilky.setText(getSavedRecentSelectionEdtVal(arrMilkyList, map.getValue(), isCountryList));
                    break;

                case "LUSTERIDLIST":
                    edtLuster.setText(getSavedRecentSelectionEdtVal(arrLusterList, map.getValue(), isCountryList));
                    break;

                case "HANDAIDLIST":
                    edtHeartAndArrow.setText(getSavedRecentSelectionEdtVal(arrHeartAndArrowList, map.getValue(), isCountryList));
                    break;

                case "CULETIDLIST":
                    edtCulet.setText(getSavedRecentSelectionEdtVal(arrCuletList, map.getValue(), isCountryList));
                    break;

                case "INTERNALGRAININGIDLIST":
                    edtInternalGraining.setText(getSavedRecentSelectionEdtVal(arrInternalGrainingList, map.getValue(), isCountryList));
                    break;

                case "SURFACEGRAININGIDLIST":
                    edtSurfaceGraining.setText(getSavedRecentSelectionEdtVal(arrSurfaceGrainingList, map.getValue(), isCountryList));
                    break;

                case "KTSONEIDLIST":
                    edtContainsKeySymbol.setText(getSavedRecentSelectionEdtVal(arrContainsKeySymbol, map.getValue(), isCountryList));
                    break;

                case "KTSTWOIDLIST":
                    // "Does not contain" key symbols are resolved against the same
                    // arrContainsKeySymbol list as the "contains" field above.
                    edtDoNotContainsKeySymbol.setText(getSavedRecentSelectionEdtVal(arrContainsKeySymbol, map.getValue(), isCountryList));
                    break;

                case "EYECLEANIDLIST":
                    edtEyeClean.setText(getSavedRecentSelectionEdtVal(arrEyeCleanList, map.getValue(), isCountryList));
                    break;

                case "CAVITYIDLIST":
                    edtCavity.setText(getSavedRecentSelectionEdtVal(arrCavityList, map.getValue(), isCountryList));
                    break;

                case "TRADESHOWID":
                    edtTradeShow.setText(getSavedRecentSelectionEdtVal(arrTradeShowList, map.getValue(), isCountryList));
                    break;

                // Advanced Search Selected Data End -------------------------------------------------------------------

                // Country List -------------------------------------------------

                case "COUNTRYIDLIST":
                    // Location and manufacturing country are the only lookups here that pass true
                    // as the last argument.
                    edtLocation.setText(getSavedRecentSelectionEdtVal(arrLocationList, map.getValue(), true));
                    break;
                case "MFGCOUNTRYIDLIST":
                    edtMfgCountry.setText(getSavedRecentSelectionEdtVal(arrMfgCountryList, map.getValue(), true));
                    break;

                // Price
                case "PRICEPERCTSFROM":
                    String strPricePerCtsFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strPricePerCtsFrom, edtPricePerCtsFrom, null);
                    break;

                case "PRICEPERCTSTO":
                    String strPricePerCtsTo = map.getValue();
                    setSavedRecentFromToEdtVal(strPricePerCtsTo, edtPricePerCtsTo, null);
                    break;

                case "AMOUNTFROM":
                    String strAmountFrom = map.getValue();
                    setSavedRecentFromToEdtVal(strAmountFrom, edtAmountFrom, null);
                    break;

                case "AMOUNTTO":
                    String strAmountTo = map.getValue();
                    setSavedRecentFromToEdtVal(strAmountTo, edtAmountTo, null);
                    break;
            }
        }
        // Runs after the loop, so the selected-data map receives every saved entry, including keys
        // the switch ignored. Existing entries with the same key are overwritten, and other keys
        // are kept.
        GlobalClass.mapSearchSelectedData.putAll(GlobalClass.mapSavedRecentData);

        // Called only after putAll, so mapSearchSelectedData already holds the restored criteria
        // when the count request starts.
        callGetSingleStoneSearchCount();

    }


    // Set Saved Search Criteria Data for Multi Selection of Recycler Views
    private void setSavedRecentSelection(List<Element> arrSelectionList, String strSavedRecentSelection, PVLimitSelectionAdapter adapter) {
        // strSavedRecentSelection must be non-null because split is called on it directly.
        List<String> arrSavedRecentData = Arrays.asList(strSavedRecentSelection.split(","));
        // An empty option list means setSearchData never built this adapter, so nothing is
        // restored in that case.
        if (arrSelectionList.size() != 0 && arrSavedRecentData.size() != 0) {
            for (int i = 0; i < arrSavedRecentData.size(); i++) {
                for (int j = 0; j < arrSelectionList.size(); j++) {
                    if (arrSavedRecentData.get(i).equals(arrSelectionList.get(j).getPARAMETERVALUE_ID())) {
                        // Set Item Selected at Index
                        adapter.mapSelect.put(j, true);
                        // Only the first row with a matching id is marked for each saved id.
                        break;
                    }
                }
            }
            if (adapter != null) {
                // One refresh after all ids are applied, instead of one per matched row.
                adapter.notifyDataSetChanged();
            }
        }
    }
    
}
