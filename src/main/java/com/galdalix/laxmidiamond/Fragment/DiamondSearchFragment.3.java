package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Adapter.DiamondImageAdapter;
import com.galdalix.laxmidiamond.Custom.PVLimitSelectionAdapter;
import com.galdalix.laxmidiamond.Custom.PVSegmentGroup;
import com.galdalix.laxmidiamond.Global.Interface_LD;

/**
 * Search screen that implements the search-criteria click callback from Interface_LD.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {

    /*
     * ----------------------------------------------------------------------------------------------
     * Enables or disables the search criteria while a stone id is entered
     * ----------------------------------------------------------------------------------------------
     */
    private void searchViewEnableDisable(String stoneID){
        // Runs only when the stone id has exactly one character: on the first character typed, and
        // again whenever editing brings it back to one. resetData(false) is therefore not repeated
        // on every keystroke. A null stoneID throws here, so callers must pass at least an empty
        // string.
        if (stoneID.toString().length()==1){
            resetData(false);
        }

        // Any non-empty stone id locks every other search criterion, and an empty id unlocks them
        // all. The two branches must stay mirror images, so a new criterion control needs a line
        // in both.
        if(stoneID.toString().length()>0){
            // The views are not null-checked, so this method must run only after they have been
            // assigned.
            edtSizeFrom.setEnabled(false);edtSizeTo.setEnabled(false);
            loutSizePlusBtn.setClickable(false);
            // setEnabled on a RecyclerView does not reach its item views, so item taps are also
            // blocked through the adapters below.
            pvSegmentColorType.setClickable(false);rbWhiteColor.setClickable(false);	rbFancyColor.setClickable(false);listColor.setEnabled(false);
            btnNoBGM.setClickable(false);btnBGM.setClickable(false);btnBrown.setClickable(false);btnGreen.setClickable(false);btnMilky.setClickable(false);
            listClarity.setEnabled(false);btnThreeEx.setClickable(false);btnThreeVG.setClickable(false);btnExVgPlus.setClickable(false);listCut.setEnabled(false);listPolish.setEnabled(false);listSymmetry.setEnabled(false);
            listFluorColor.setEnabled(false);listFluorIntensity.setEnabled(false);listLab.setEnabled(false);listLabEligible.setEnabled(false);
            edtPricePerCtsFrom.setEnabled(false);edtPricePerCtsTo.setEnabled(false);edtDiscountFrom.setEnabled(false);edtDiscountTo.setEnabled(false);
            edtAmountFrom.setEnabled(false);edtAmountTo.setEnabled(false);edtLocation.setEnabled(false);edtMfgCountry.setEnabled(false);edtTradeShow.setEnabled(false);
            imgAdvanceSearch.setClickable(false);

            // Adapters are null-checked because they may not exist yet when the stone id changes.
            if(adapterShape != null)
                adapterShape.setItemCliecked(false);
            if(adapterClarity != null)
                adapterClarity.setItemCliecked(false);
            if(adapterCut != null)
                adapterCut.setItemCliecked(false);
            if(adapterWhiteColor != null)
                adapterWhiteColor.setItemCliecked(false);
            if(adapterFluorIntensity != null)
                adapterFluorIntensity.setItemCliecked(false);
            if(adapterLab != null)
                adapterLab.setItemCliecked(false);
            if(labEligibleAdapter != null)
                labEligibleAdapter.setItemCliecked(false);
            if(adapterPolish != null)
                adapterPolish.setItemCliecked(false);
            if(adapterSymmetry != null)
                adapterSymmetry.setItemCliecked(false);
            if(adapterFluorColor != null)
                adapterFluorColor.setItemCliecked(false);

            Log.e("stone Id", " length >> " +stoneID.toString().length());
        }else{
            Log.e("stone Id", " length 0  ");


            edtSizeFrom.setEnabled(true);edtSizeTo.setEnabled(true);
            loutSizePlusBtn.setClickable(true);
            pvSegmentColorType.setClickable(true);rbWhiteColor.setClickable(true);	rbFancyColor.setClickable(true);listColor.setEnabled(true);
            btnNoBGM.setClickable(true);btnBGM.setClickable(true);btnBrown.setClickable(true);btnGreen.setClickable(true);btnMilky.setClickable(true);
            listClarity.setEnabled(true);btnThreeEx.setClickable(true);btnThreeVG.setClickable(true);btnExVgPlus.setClickable(true);listCut.setEnabled(true);listPolish.setEnabled(true);listSymmetry.setEnabled(true);
            listFluorColor.setEnabled(true);listFluorIntensity.setEnabled(true);listLab.setEnabled(true);listLabEligible.setEnabled(true);
            edtPricePerCtsFrom.setEnabled(true);edtPricePerCtsTo.setEnabled(true);edtDiscountFrom.setEnabled(true);edtDiscountTo.setEnabled(true);
            edtAmountFrom.setEnabled(true);edtAmountTo.setEnabled(true);edtLocation.setEnabled(true);edtMfgCountry.setEnabled(true);edtTradeShow.setEnabled(true);
            imgAdvanceSearch.setClickable(true);

            if(adapterShape != null)
                adapterShape.setItemCliecked(true);
            if(adapterClarity != null)
                adapterClarity.setItemCliecked(true);
            if(adapterCut != null)
                adapterCut.setItemCliecked(true);
            if(adapterWhiteColor != null)
                adapterWhiteColor.setItemCliecked(true);
            if(adapterFluorIntensity != null)
                adapterFluorIntensity.setItemCliecked(true);
            if(adapterLab != null)
                adapterLab.setItemCliecked(true);
            if(labEligibleAdapter != null)
                labEligibleAdapter.setItemCliecked(true);
            if(adapterPolish != null)
                adapterPolish.setItemCliecked(true);
            if(adapterSymmetry != null)
                adapterSymmetry.setItemCliecked(true);
            if(adapterFluorColor != null)
                adapterFluorColor.setItemCliecked(true);
        }
    }

    /*
     * ----------------------------------------------------------------------------------------------
     * Keyboard Search Click Listener
     * ----------------------------------------------------------------------------------------------
     */
    private void onKeyboardClickDone(final EditText edtText){
        // This replaces any editor-action listener already set on the field.
        edtText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action triggers a search, and all other actions are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The selected criteria are collected first so that the count request uses the
                    // current values.
                    getSelectedSearchData();
                    callGetSingleStoneSearchCount();
                    edtText.requestFocus();
                }
                // Returning false leaves the action unconsumed, so the system's default Done
                // handling still runs.
                return false;
            }
        });

    }

    /*
     * -----------------------------------------------------------------------------------------------
     * Declaration
     * -----------------------------------------------------------------------------------------------
     */
    private EditText edtSizeFrom,edtSizeTo,edtPricePerCtsFrom,edtPricePerCtsTo,
        edtDiscountFrom,edtDiscountTo,edtAmountFrom,edtAmountTo,edtLocation,edtMfgCountry,
        edtTradeShow;
    private RadioButton rbWhiteColor, rbFancyColor;
    private PVSegmentGroup pvSegmentColorType;
    private RecyclerView listColor,listClarity,listCut,listFluorColor,listFluorIntensity,listPolish,
        listSymmetry,listLabEligible,listLab;

    private PVLimitSelectionAdapter adapterWhiteColor,adapterClarity,adapterCut,adapterFluorIntensity,
        adapterPolish,adapterSymmetry,adapterFluorColor;
    private DiamondImageAdapter adapterShape,adapterLab,labEligibleAdapter;

    private Button btnNoBGM,btnBGM,btnBrown,btnGreen,btnMilky,btnThreeEx,btnThreeVG,btnExVgPlus;
    private RelativeLayout loutSizePlusBtn;

    private ImageView imgAdvanceSearch;

}
