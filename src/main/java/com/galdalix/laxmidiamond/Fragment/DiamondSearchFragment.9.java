package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galdalix.laxmidiamond.Adapter.DiamondImageAdapter;
import com.galdalix.laxmidiamond.Custom.PVCutCopyPasteEditText;
import com.galdalix.laxmidiamond.Custom.PVLimitSelectionAdapter;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;

import java.util.ArrayList;
import java.util.List;

/**
 * Search criteria screen. Its fields are turned into request parameters in
 * GlobalClass.mapSearchSelectedData, keyed by webServiceTag names.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {

    private LinearLayout loutSizeFromTo;
    private RadioButton rbWhiteColor;
    private DiamondImageAdapter adapterShape, adapterLab, labEligibleAdapter;
    private PVLimitSelectionAdapter adapterWhiteColor, adapterClarity, adapterCut,
            adapterPolish, adapterSymmetry, adapterFluorColor, adapterFluorIntensity;
    private EditText edtSizeFrom, edtSizeTo, edtSizeMulti, edtPricePerCtsFrom, edtPricePerCtsTo,
            edtDiscountFrom, edtDiscountTo, edtAmountFrom, edtAmountTo, edtLocation,
            edtFancyColorIntensity, edtFancyColorOvertone, edtFancyColor, edtMfgCountry,
            edtTradeShow, edtDiameterFrom, edtDiameterTo, edtTotalDepthFrom, edtTotalDepthTo,
            edtTableFrom, edtTableTo, edtCrownHeightFrom, edtCrownHeightTo, edtCrownAngleFrom,
            edtCrownAngleTo, edtPavHeightFrom, edtPavHeightTo, edtPavAngleFrom, edtPavAngleTo,
            edtGirdlePerFrom, edtGirdlePerTo, edtRatioFrom, edtRatioTo, edtTinge, edtTableInclusion,
            edtSideInclusion, edtOpenInclusion, edtCavity, edtNatural, edtIndentedNatural,
            edtMilky, edtEyeClean, edtLuster, edtExtraFact, edtGirdle, edtHeartAndArrow, edtCulet,
            edtInternalGraining, edtSurfaceGraining, edtContainsKeySymbol, edtDoNotContainsKeySymbol;
    private Button btnGreen, btnBrown, btnMilky, btnNoBGM, btnBGM;
    private PVCutCopyPasteEditText edtStoneId, edtCertificateNo;
    private List<Element> arrFancyColorIntensityList = new ArrayList<>();
    private List<Element> arrFancyColorOvertoneList = new ArrayList<>();
    private List<Element> arrFancyColorList = new ArrayList<>();
    private List<Element> arrLocationList = new ArrayList<>();
    private List<Element> arrMfgCountryList = new ArrayList<>();
    private List<Element> arrTradeShowList = new ArrayList<>();
    private List<Element> arrTingeList = new ArrayList<>();
    private List<Element> arrTableInclusionList = new ArrayList<>();
    private List<Element> arrSideInclusionList = new ArrayList<>();
    private List<Element> arrOpenInclusionList = new ArrayList<>();
    private List<Element> arrCavityList = new ArrayList<>();
    private List<Element> arrNaturalList = new ArrayList<>();
    private List<Element> arrIndentedNaturalList = new ArrayList<>();
    private List<Element> arrMilkyList = new ArrayList<>();
    private List<Element> arrLusterList = new ArrayList<>();
    private List<Element> arrExtraFactsList = new ArrayList<>();
    private List<Element> arrGirdleList = new ArrayList<>();
    private List<Element> arrHeartAndArrowList = new ArrayList<>();
    private List<Element> arrEyeCleanList = new ArrayList<>();
    private List<Element> arrCuletList = new ArrayList<>();
    private List<Element> arrInternalGrainingList = new ArrayList<>();
    private List<Element> arrSurfaceGrainingList = new ArrayList<>();
    private List<Element> arrContainsKeySymbol = new ArrayList<>();

    /**
     * This instance supplies the helper methods and tag names. The map it fills is static and is
     * reached through the class.
     */
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Passed as the lookup flag for the trade show and inclusion-style fields below. It starts
     * false.
     */
    private boolean isCountryList = false;

    /**
     * Collects the selected search criteria from the screen fields and adapters into the shared search map.
     */
    private void getSelectedSearchData() {
        // The map is static and shared, so it is cleared first. Otherwise criteria from an earlier
        // search would leak into this one.
        GlobalClass.mapSearchSelectedData.clear();

        // Adapters are null-checked because they may not exist yet. loutSizeFromTo, the BGM
        // buttons, rbWhiteColor and the edit texts are used without checks, so this method must
        // run only after the views are bound.
        if (adapterShape != null && !globalClass.isEmpty(adapterShape.selectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ShapeIDList, adapterShape.selectedItems);

        // Which carat input is read depends on which layout is showing. The from/to range is sent
        // only when both ends are filled, for example "0.50" and "1.00" become "0.50-1.00". A
        // single filled end is dropped. In multi mode the text is passed through as typed.
        if (loutSizeFromTo.getVisibility() == View.VISIBLE) {
            if (!globalClass.isEmptyEdt(edtSizeFrom, false) && !globalClass.isEmptyEdt(edtSizeTo, false))
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, globalClass.getEdtVal(edtSizeFrom) + "-" + globalClass.getEdtVal(edtSizeTo));
        } else {
            if (!globalClass.isEmptyEdt(edtSizeMulti, false))
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, globalClass.getEdtVal(edtSizeMulti));
        }

        // The limit-selection adapters expose strSelectedItems, while the image adapters for shape
        // and lab expose selectedItems. Keep the matching field when adding a criterion.
        if (adapterWhiteColor != null && !globalClass.isEmpty(adapterWhiteColor.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ColorIDList, adapterWhiteColor.strSelectedItems);

        // Fancy colour fields hold display text, not ids. getEdtValToId maps that text to ids
        // through the matching list, so the list must be loaded before this runs, or the lookup
        // has nothing to match.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtFancyColorIntensity)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FCIntensityIDList, getEdtValToId(arrFancyColorIntensityList, globalClass.getEdtVal(edtFancyColorIntensity), false));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtFancyColorOvertone)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FCOvertoneIDList, getEdtValToId(arrFancyColorOvertoneList, globalClass.getEdtVal(edtFancyColorOvertone), false));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtFancyColor)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FancyColorIDList, getEdtValToId(arrFancyColorList, globalClass.getEdtVal(edtFancyColor), false));

        if (adapterClarity != null && !globalClass.isEmpty(adapterClarity.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ClarityIDList, adapterClarity.strSelectedItems);

        if (adapterCut != null && !globalClass.isEmpty(adapterCut.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CutIDList, adapterCut.strSelectedItems);

        if (adapterPolish != null && !globalClass.isEmpty(adapterPolish.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PolishIDList, adapterPolish.strSelectedItems);

        if (adapterSymmetry != null && !globalClass.isEmpty(adapterSymmetry.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_SymmetryIDList, adapterSymmetry.strSelectedItems);

        if (adapterFluorColor != null && !globalClass.isEmpty(adapterFluorColor.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FluorColorIDList, adapterFluorColor.strSelectedItems);

        if (adapterFluorIntensity != null && !globalClass.isEmpty(adapterFluorIntensity.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FluorIntensityIDList, adapterFluorIntensity.strSelectedItems);

        if (adapterLab != null && !globalClass.isEmpty(adapterLab.selectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_LabIDList, adapterLab.selectedItems);

        if (labEligibleAdapter != null && !globalClass.isEmpty(labEligibleAdapter.selectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_LabEligibleIDList, labEligibleAdapter.selectedItems);

        // Numeric from/to fields are sent as raw text, and each end is independent. Unlike carat,
        // a lone "from" or "to" is still sent.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtPricePerCtsFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PricePerCtsFrom, globalClass.getEdtVal(edtPricePerCtsFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtPricePerCtsTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PricePerCtsTo, globalClass.getEdtVal(edtPricePerCtsTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtDiscountFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountFrom, globalClass.getEdtVal(edtDiscountFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtDiscountTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountTo, globalClass.getEdtVal(edtDiscountTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtAmountFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_AmountFrom, globalClass.getEdtVal(edtAmountFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtAmountTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_AmountTo, globalClass.getEdtVal(edtAmountTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtLocation)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CountryIDList, getEdtValToId(arrLocationList, globalClass.getEdtVal(edtLocation), true));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtMfgCountry)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_MfgCountryIDList, getEdtValToId(arrMfgCountryList, globalClass.getEdtVal(edtMfgCountry), true));

        // Unlike location and manufacturing country, which always pass true, this lookup and the
        // inclusion-style lookups below pass the current value of isCountryList. Their result
        // therefore follows whatever that field holds when this runs.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtTradeShow)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_TradeShowID, getEdtValToId(arrTradeShowList, globalClass.getEdtVal(edtTradeShow), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtDiameterFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiameterFrom, globalClass.getEdtVal(edtDiameterFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtDiameterTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiameterTo, globalClass.getEdtVal(edtDiameterTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtTotalDepthFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_TotalDepthPerFrom, globalClass.getEdtVal(edtTotalDepthFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtTotalDepthTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_TotalDepthPerTo, globalClass.getEdtVal(edtTotalDepthTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtTableFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_TablePerFrom, globalClass.getEdtVal(edtTableFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtTableTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_TablePerTo, globalClass.getEdtVal(edtTableTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCrownHeightFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CrownHeightFrom, globalClass.getEdtVal(edtCrownHeightFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCrownHeightTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CrownHeightTo, globalClass.getEdtVal(edtCrownHeightTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCrownAngleFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CrownAngleFrom, globalClass.getEdtVal(edtCrownAngleFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCrownAngleTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CrownAngleTo, globalClass.getEdtVal(edtCrownAngleTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtPavHeightFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PavilionHeightFrom, globalClass.getEdtVal(edtPavHeightFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtPavHeightTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PavilionHeightTo, globalClass.getEdtVal(edtPavHeightTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtPavAngleFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PavilionAngleFrom, globalClass.getEdtVal(edtPavAngleFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtPavAngleTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PavilionAngleTo, globalClass.getEdtVal(edtPavAngleTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtGirdlePerFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_GirdlePerFrom, globalClass.getEdtVal(edtGirdlePerFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtGirdlePerTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_GirdlePerTo, globalClass.getEdtVal(edtGirdlePerTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtRatioFrom)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_RatioFrom, globalClass.getEdtVal(edtRatioFrom));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtRatioTo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_RatioTo, globalClass.getEdtVal(edtRatioTo));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtTinge)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_TingeIDList, getEdtValToId(arrTingeList, globalClass.getEdtVal(edtTinge), false));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtTableInclusion)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_TableInclusionIDList, getEdtValToId(arrTableInclusionList, globalClass.getEdtVal(edtTableInclusion), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtSideInclusion)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_SideInclusionIDList, getEdtValToId(arrSideInclusionList, globalClass.getEdtVal(edtSideInclusion), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtOpenInclusion)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_OpenInclusionIDList, getEdtValToId(arrOpenInclusionList, globalClass.getEdtVal(edtOpenInclusion), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCavity)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CavityIDList, getEdtValToId(arrCavityList, globalClass.getEdtVal(edtCavity), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtNatural)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_NaturalIDList, getEdtValToId(arrNaturalList, globalClass.getEdtVal(edtNatural), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtIndentedNatural)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_IndentedNaturalIDList, getEdtValToId(arrIndentedNaturalList, globalClass.getEdtVal(edtIndentedNatural), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtEyeClean)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_EyeCleanIDList, getEdtValToId(arrEyeCleanList, globalClass.getEdtVal(edtEyeClean), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtMilky)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_MilkyIDList, getEdtValToId(arrMilkyList, globalClass.getEdtVal(edtMilky), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtLuster)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_LusterIDList, getEdtValToId(arrLusterList, globalClass.getEdtVal(edtLuster), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtExtraFact)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ExtrafacetIDList, getEdtValToId(arrExtraFactsList, globalClass.getEdtVal(edtExtraFact), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtGirdle)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_GirdleIDList, getEdtValToId(arrGirdleList, globalClass.getEdtVal(edtGirdle), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtHeartAndArrow)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_HandAIDList, getEdtValToId(arrHeartAndArrowList, globalClass.getEdtVal(edtHeartAndArrow), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCulet)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CuletIDList, getEdtValToId(arrCuletList, globalClass.getEdtVal(edtCulet), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtInternalGraining)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_InternalGrainingIDList, getEdtValToId(arrInternalGrainingList, globalClass.getEdtVal(edtInternalGraining), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtSurfaceGraining)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_SurfaceGrainingIDList, getEdtValToId(arrSurfaceGrainingList, globalClass.getEdtVal(edtSurfaceGraining), isCountryList));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtContainsKeySymbol)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_KTSOneIDList, getEdtValToId(arrContainsKeySymbol, globalClass.getEdtVal(edtContainsKeySymbol), false));

        // "Does not contain" resolves its names against the same list as "contains"
        // (arrContainsKeySymbol). The two are told apart only by the key they are stored under.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtDoNotContainsKeySymbol)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_KTSTwoIDList, getEdtValToId(arrContainsKeySymbol, globalClass.getEdtVal(edtDoNotContainsKeySymbol), false));

        // Each selected BGM button adds its code behind a leading comma. The codes always come out
        // in the fixed order 1 to 5, whatever order the buttons were pressed in.
        StringBuilder strBGMColor = new StringBuilder();
        if (btnNoBGM.isSelected())
            strBGMColor.append(",1");
        if (btnBGM.isSelected())
            strBGMColor.append(",2");
        if (btnBrown.isSelected())
            strBGMColor.append(",3");
        if (btnGreen.isSelected())
            strBGMColor.append(",4");
        if (btnMilky.isSelected())
            strBGMColor.append(",5");
        // The substring drops the leading comma. For example, with NoBGM and Brown selected the
        // builder holds ",1,3" and strBGM becomes "1,3". With nothing selected strBGM stays empty
        // and no key is written.
        String strBGM = "";
        if (!strBGMColor.toString().isEmpty())
            strBGM = strBGMColor.substring(1);
        if (!globalClass.isEmpty(strBGM))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_NoBGM, strBGM);

        // When both a stone id and a certificate number are entered, every criterion gathered
        // above is discarded, so only those two lists and the fancy-colour flag below are sent.
        // With just one of them filled, the other criteria stay and that list is added on top.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtStoneId)) && !globalClass.isEmpty(globalClass.getEdtVal(edtCertificateNo)))
            GlobalClass.mapSearchSelectedData.clear();

        // Stone ids and certificate numbers go through getEdtValSpaceToComma rather than
        // getEdtVal, unlike every other text field here.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtStoneId)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_StoneNoList, globalClass.getEdtValSpaceToComma(edtStoneId));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCertificateNo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CertificateNoList, globalClass.getEdtValSpaceToComma(edtCertificateNo));

        // This key is written unconditionally and after the clear above, so the map is never empty
        // when this method returns. It holds "0" when the white colour radio is checked and "1"
        // otherwise.
        GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_IsFancyColor, rbWhiteColor.isChecked() ? "0" : "1");
    }
}
