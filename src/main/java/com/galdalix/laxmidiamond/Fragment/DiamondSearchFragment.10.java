package com.galdalix.laxmidiamond.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Adapter.DiamondImageAdapter;
import com.galdalix.laxmidiamond.Custom.PVCutCopyPasteEditText;
import com.galdalix.laxmidiamond.Custom.PVLimitSelectionAdapter;
import com.galdalix.laxmidiamond.Custom.PVSegmentGroup;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;
import java.util.Arrays;
import java.util.List;

public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {

    private Enum_LD.NavigationType navigationType;
    private LD_Application loginSavedData;
    private View topbarView;
    private ScrollView scrollMain;
    private ImageView imgAdvanceSearch;
    private LinearLayout loutAdvanceSearch;

    private EditText edtFancyColorIntensity, edtFancyColorOvertone, edtFancyColor;
    private TextView txtSave;
    private EditText edtAmountFrom, edtAmountTo, edtPricePerCtsFrom, edtPricePerCtsTo, edtDiscountFrom, edtDiscountTo,
             edtLocation, edtMfgCountry, edtTradeShow;
    private EditText edtDiameterFrom, edtDiameterTo, edtTotalDepthFrom, edtTotalDepthTo, edtTableFrom, edtTableTo,
            edtCrownHeightFrom, edtCrownHeightTo, edtCrownAngleFrom, edtCrownAngleTo, edtPavHeightFrom,
            edtPavHeightTo, edtPavAngleFrom, edtPavAngleTo, edtGirdlePerFrom, edtGirdlePerTo, edtRatioFrom,
            edtRatioTo, edtTinge, edtTableInclusion, edtSideInclusion, edtOpenInclusion, edtCavity, edtNatural, edtIndentedNatural,
            edtEyeClean, edtMilky, edtLuster, edtExtraFact, edtGirdle, edtHeartAndArrow, edtCulet, edtInternalGraining,
            edtSurfaceGraining, edtContainsKeySymbol, edtDoNotContainsKeySymbol;

    private Button btnNoBGM, btnBGM, btnBrown, btnGreen, btnMilky;
    private Button btnThreeEx, btnThreeVG, btnExVgPlus;

    private EditText edtSizeFrom, edtSizeTo, edtSizeMulti;

    private LinearLayout loutSizeFromTo, loutSizeMulti;

    private PVSegmentGroup pvSegmentColorType;

    private DiamondImageAdapter adapterShape, adapterLab, labEligibleAdapter;
    private PVLimitSelectionAdapter adapterWhiteColor, adapterClarity, adapterCut, adapterPolish, adapterSymmetry,
            adapterFluorColor, adapterFluorIntensity;

    private PVCutCopyPasteEditText edtStoneId, edtCertificateNo;

    private RecyclerView listShape, listColor ,listClarity, listCut, listPolish, listSymmetry, listFluorColor,
            listFluorIntensity;

    private GlobalClass globalClass = new GlobalClass();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 returning RESULT_OK triggers a full reset, which also clears the stone ID
        // and certificate number.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                resetData(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
        getSelectedSearchData();
    }

    @Override
    public void onSearchCriteria() {
        getSelectedSearchData();
        callGetSingleStoneSearchCount();
    }

    /**
     * Maps comma-separated titles to their IDs, using COUNTRY_ID when isCountry is set and
     * PARAMETERVALUE_ID otherwise. If mapValues is empty, the result is "". Titles must match
     * exactly, because the split does not trim spaces. For example, "Round,Oval" with Round→12 and
     * Oval→15 gives "12,15", but "Round, Oval" only finds " Oval" and so gives "12".
     */
    private String getEdtValToId(List<Element> mapValues, String values, boolean isCountry) {
        StringBuilder valID = new StringBuilder();
        if (mapValues.size() != 0) {
            List spValList = Arrays.asList(values.split(","));
            for (int i = 0; i < spValList.size(); i++) {
                for (int j = 0; j < mapValues.size(); j++) {
                    if (isCountry) {
                        if (mapValues.get(j).getTitle().equals(spValList.get(i))) {
                            // Only the first element whose title matches is used. A title with no
                            // match is silently dropped, and a repeated title adds its ID again.
                            valID.append("," + mapValues.get(j).getCOUNTRY_ID());
                            break;
                        }
                    } else {
                        if (mapValues.get(j).getTitle().equals(spValList.get(i))) {
                            valID.append("," + mapValues.get(j).getPARAMETERVALUE_ID());
                            break;
                        }
                    }
                }
            }
        }
        // Each ID was appended with a leading comma, so the first character is cut off. ",12,15"
        // becomes "12,15".
        return !globalClass.isEmpty(valID.toString()) ? valID.toString().substring(1) : "";
    }

    /**
     * Clears every search filter back to its default state. Stone ID and certificate number are
     * cleared only when isReset is true, so a partial reset keeps them.
     */
    private void resetData(boolean isReset) {
        scrollMain.smoothScrollTo(0, 0);
        imgAdvanceSearch.setImageResource(R.drawable.ic_round_plus);
        if (loutAdvanceSearch.getVisibility() == View.VISIBLE) {
            loutAdvanceSearch.setVisibility(View.GONE);
        }

        // The adapter may not exist yet. In that case its list is left untouched.
        if (adapterShape != null) {
            listShape.smoothScrollToPosition(0);
            adapterShape.mapSelect.clear();
            adapterShape.selectedItems = "";
            adapterShape.notifyDataSetChanged();
        }
        setExVgSelection(btnThreeEx, false);
        setExVgSelection(btnThreeVG, false);
        setExVgSelection(btnExVgPlus, false);

        pvSegmentColorType.check(R.id.rbWhiteColor);
        clearMapAndAdapter(listColor, adapterWhiteColor);
        clearMapAndAdapter(listClarity, adapterClarity);
        clearMapAndAdapter(listCut, adapterCut);
        clearMapAndAdapter(listPolish, adapterPolish);
        clearMapAndAdapter(listSymmetry, adapterSymmetry);
        clearMapAndAdapter(listFluorColor, adapterFluorColor);
        clearMapAndAdapter(listFluorIntensity, adapterFluorIntensity);
        clearMapAndAdapter(listFluorIntensity, adapterFluorIntensity);

        if (adapterLab != null) {
            adapterLab.selectedItems = "";
            adapterLab.mapSelect.clear();
            adapterLab.notifyDataSetChanged();
        }
        if (labEligibleAdapter != null) {
            labEligibleAdapter.selectedItems = "";
            labEligibleAdapter.mapSelect.clear();
            labEligibleAdapter.notifyDataSetChanged();
        }

        // Size entry returns to from/to mode, with the multi-size field hidden.
        loutSizeFromTo.setVisibility(View.VISIBLE);
        loutSizeMulti.setVisibility(View.GONE);

        edtFancyColorIntensity.setText("");
        edtFancyColorOvertone.setText("");
        edtFancyColor.setText("");

        //Size EditText reset
        edtSizeFrom.setText("");
        edtSizeTo.setText("");
        edtSizeMulti.setText("");

        if (isReset) {
            edtStoneId.setText("");
            edtCertificateNo.setText("");
        }
        edtPricePerCtsFrom.setText("");
        edtPricePerCtsTo.setText("");
        edtAmountFrom.setText("");
        edtAmountTo.setText("");
        edtDiscountFrom.setText("");
        edtDiscountTo.setText("");
        edtLocation.setText("");
        edtMfgCountry.setText("");
        edtTradeShow.setText("");
        edtDiameterFrom.setText("");
        edtDiameterTo.setText("");
        edtTotalDepthFrom.setText("");
        edtTotalDepthTo.setText("");
        edtTableFrom.setText("");
        edtTableTo.setText("");
        edtCrownHeightFrom.setText("");
        edtCrownHeightTo.setText("");
        edtCrownAngleFrom.setText("");
        edtCrownAngleTo.setText("");
        edtPavHeightFrom.setText("");
        edtPavHeightTo.setText("");
        edtPavAngleFrom.setText("");
        edtPavAngleTo.setText("");
        edtGirdlePerFrom.setText("");
        edtGirdlePerTo.setText("");
        edtRatioFrom.setText("");
        edtRatioTo.setText("");
        edtTinge.setText("");
        edtTableInclusion.setText("");
        edtSideInclusion.setText("");
        edtOpenInclusion.setText("");
        edtCavity.setText("");
        edtNatural.setText("");
        edtIndentedNatural.setText("");
        edtEyeClean.setText("");
        edtMilky.setText("");
        edtLuster.setText("");
        edtExtraFact.setText("");
        edtGirdle.setText("");
        edtHeartAndArrow.setText("");
        edtCulet.setText("");
        edtInternalGraining.setText("");
        edtSurfaceGraining.setText("");
        edtContainsKeySymbol.setText("");
        edtDoNotContainsKeySymbol.setText("");

        setExVgSelection(btnNoBGM, false);
        setExVgSelection(btnBGM, false);
        setExVgSelection(btnBrown, false);
        setExVgSelection(btnGreen, false);
        setExVgSelection(btnMilky, false);

        // The tags are reset to false together with the button selection, so the stored flag and
        // the look of each button stay in step.
        btnNoBGM.setTag(false);
        btnBGM.setTag(false);
        btnBrown.setTag(false);
        btnGreen.setTag(false);
        btnMilky.setTag(false);
        // Leaving saved-search editing switches the screen to certified stock, restores the save
        // label, and empties the shared static saved-search map. Later screens therefore see no
        // saved criteria.
        if (navigationType == Enum_LD.NavigationType.SAVED_UPDATE_SEARCH) {
            navigationType = Enum_LD.NavigationType.CERTIFIED_STOCK;
            txtSave.setText(getActivity().getResources().getString(R.string.Save_Search));
            GlobalClass.mapSavedRecentData.clear();
        }
    }
    /**
     * Does nothing when the adapter is null. Otherwise it scrolls the list to the top, then clears
     * the selection map and the selected-items string before redrawing.
     */
    private void clearMapAndAdapter(RecyclerView recyclerList, PVLimitSelectionAdapter adapter) {
        if (adapter != null) {
            recyclerList.smoothScrollToPosition(0);
            adapter.mapSelect.clear();
            adapter.strSelectedItems = "";
            adapter.notifyDataSetChanged();
        }
    }
}
