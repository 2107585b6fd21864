package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galdalix.laxmidiamond.Custom.PVCutCopyPasteEditText;
import com.galdalix.laxmidiamond.Custom.PVSegmentGroup;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;

/**
 * Search form screen for stones. Every view field below stays null until FindViewById runs against
 * an inflated rootView.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {

    /**
     * Root of the inflated layout. FindViewById searches only under this view, so it must be
     * assigned before that call.
     */
    private View rootView;

    private ScrollView scrollMain;
    private LinearLayout loutSearch, loutAdvanceSearch;
    private TextView txtSearchStones, txtSave;
    private PVSegmentGroup pvSegmentColorType;
    private RadioButton rbWhiteColor, rbFancyColor;

    // Size
    private ImageView imgAdvanceSearch;
    private LinearLayout loutSizeFromTo, loutSizeMulti;
    private RelativeLayout loutSizePlusBtn, loutSizeCloseBtn;
    private EditText edtSizeFrom, edtSizeTo, edtSizeMulti;

    // Fancy Color

    private LinearLayout loutFancyColor, loutColorBGM;
    private EditText edtFancyColorIntensity, edtFancyColorOvertone, edtFancyColor;
    private Button btnNoBGM, btnBGM, btnBrown, btnGreen, btnMilky, btnThreeEx, btnThreeVG, btnExVgPlus;

    private RecyclerView listShape, listColor, listClarity, listCut, listPolish, listSymmetry,
            listFluorColor, listFluorIntensity, listLab, listLabEligible;

    /**
     * The layout entries for these ids must be PVCutCopyPasteEditText or a subclass. A plain
     * EditText there makes the generic findViewById cast throw ClassCastException when the field
     * is assigned.
     */
    private PVCutCopyPasteEditText edtStoneId, edtCertificateNo;

    private EditText edtPricePerCtsFrom, edtPricePerCtsTo, edtAmountFrom, edtAmountTo,
            edtDiscountFrom, edtDiscountTo, edtLocation, edtMfgCountry, edtTradeShow, edtDiameterFrom, edtDiameterTo,
            edtTotalDepthFrom, edtTotalDepthTo, edtTableFrom, edtTableTo, edtCrownHeightFrom, edtCrownHeightTo, edtCrownAngleFrom, edtCrownAngleTo,
            edtPavHeightFrom, edtPavHeightTo, edtPavAngleFrom, edtPavAngleTo, edtGirdlePerFrom, edtGirdlePerTo, edtRatioFrom, edtRatioTo,
            edtTinge, edtTableInclusion, edtSideInclusion, edtOpenInclusion, edtCavity, edtNatural, edtIndentedNatural,
            edtEyeClean, edtMilky, edtLuster, edtExtraFact, edtGirdle, edtHeartAndArrow, edtCulet,
            edtInternalGraining, edtSurfaceGraining, edtContainsKeySymbol, edtDoNotContainsKeySymbol;

    private LinearLayout loutBtnSavedSearch, loutBtnSave, loutBtnReset, loutBtnSearch;

    /**
     * Binds every view field to its view in rootView's tree. A NullPointerException follows if
     * rootView is still null. An id missing from the layout leaves its field null rather than
     * failing here. An id whose view has a different type than its field throws ClassCastException
     * at that line. If rootView is replaced by a new inflation, this must run again, or the fields
     * keep pointing at views of the old tree.
     */
    private void FindViewById() {

        // scrollView
        scrollMain = rootView.findViewById(R.id.scrollMain);
        loutSearch = rootView.findViewById(R.id.loutSearch);
        loutAdvanceSearch = rootView.findViewById(R.id.loutAdvanceSearch);
        txtSearchStones = rootView.findViewById(R.id.txtSearchStones);
        pvSegmentColorType = rootView.findViewById(R.id.pvSegmentColorType);
        rbWhiteColor = rootView.findViewById(R.id.rbWhiteColor);
        rbFancyColor = rootView.findViewById(R.id.rbFancyColor);

        // Size Layout
        imgAdvanceSearch = rootView.findViewById(R.id.imgAdvanceSearch);
        loutSizeFromTo = rootView.findViewById(R.id.loutSizeFromTo);
        loutSizeMulti = rootView.findViewById(R.id.loutSizeMulti);
        loutSizePlusBtn = rootView.findViewById(R.id.loutSizePlusBtn);
        loutSizeCloseBtn = rootView.findViewById(R.id.loutSizeCloseBtn);

        // Fancy Color Layout
        loutFancyColor = rootView.findViewById(R.id.loutFancyColor);
        loutColorBGM = rootView.findViewById(R.id.loutColorBGM);

        btnNoBGM = rootView.findViewById(R.id.btnNoBGM);
        btnBGM = rootView.findViewById(R.id.btnBGM);
        btnBrown = rootView.findViewById(R.id.btnBrown);
        btnGreen = rootView.findViewById(R.id.btnGreen);
        btnMilky = rootView.findViewById(R.id.btnMilky);
        btnThreeEx = rootView.findViewById(R.id.btnThreeEx);
        btnThreeVG = rootView.findViewById(R.id.btnThreeVG);
        btnExVgPlus = rootView.findViewById(R.id.btnExVgPlus);

        // This only looks up the lists. Adapters and layout managers are not set in this method.
        // The layout must declare these as androidx.recyclerview.widget.RecyclerView for the cast
        // to hold.
        listShape = rootView.findViewById(R.id.listShape);
        listColor = rootView.findViewById(R.id.listColor);
        listClarity = rootView.findViewById(R.id.listClarity);
        listCut = rootView.findViewById(R.id.listCut);
        listPolish = rootView.findViewById(R.id.listPolish);
        listSymmetry = rootView.findViewById(R.id.listSymmetry);
        listFluorColor = rootView.findViewById(R.id.listFluorColor);
        listFluorIntensity = rootView.findViewById(R.id.listFluorIntensity);
        listLab = rootView.findViewById(R.id.listLab);
        listLabEligible = rootView.findViewById(R.id.listLabEligible);


        // Size can be given as a from/to pair or through the multi field. Both sets are bound here
        // whichever one the layout currently shows.
        edtSizeFrom = rootView.findViewById(R.id.edtSizeFrom);
        edtSizeTo = rootView.findViewById(R.id.edtSizeTo);
        edtSizeMulti = rootView.findViewById(R.id.edtSizeMulti);
        edtFancyColorIntensity = rootView.findViewById(R.id.edtFancyColorIntensity);
        edtFancyColorOvertone = rootView.findViewById(R.id.edtFancyColorOvertone);
        edtFancyColor = rootView.findViewById(R.id.edtFancyColor);
        // Stone id and certificate number use the custom edit text, unlike the other text inputs.
        edtStoneId = rootView.findViewById(R.id.edtStoneId);
        edtCertificateNo = rootView.findViewById(R.id.edtCertificateNo);
        edtPricePerCtsFrom = rootView.findViewById(R.id.edtPricePerCtsFrom);
        edtPricePerCtsTo = rootView.findViewById(R.id.edtPricePerCtsTo);
        edtAmountFrom = rootView.findViewById(R.id.edtAmountFrom);
        edtAmountTo = rootView.findViewById(R.id.edtAmountTo);
        edtDiscountFrom = rootView.findViewById(R.id.edtDiscountFrom);
        edtDiscountTo = rootView.findViewById(R.id.edtDiscountTo);
        edtLocation = rootView.findViewById(R.id.edtLocation);
        edtMfgCountry = rootView.findViewById(R.id.edtMfgCountry);
        edtTradeShow = rootView.findViewById(R.id.edtTradeShow);
        edtDiameterFrom = rootView.findViewById(R.id.edtDiameterFrom);
        edtDiameterTo = rootView.findViewById(R.id.edtDiameterTo);
        edtTotalDepthFrom = rootView.findViewById(R.id.edtTotalDepthFrom);
        edtTotalDepthTo = rootView.findViewById(R.id.edtTotalDepthTo);
        edtTableFrom = rootView.findViewById(R.id.edtTableFrom);
        edtTableTo = rootView.findViewById(R.id.edtTableTo);
        edtCrownHeightFrom = rootView.findViewById(R.id.edtCrownHeightFrom);
        edtCrownHeightTo = rootView.findViewById(R.id.edtCrownHeightTo);
        edtCrownAngleFrom = rootView.findViewById(R.id.edtCrownAngleFrom);
        edtCrownAngleTo = rootView.findViewById(R.id.edtCrownAngleTo);
        edtPavHeightFrom = rootView.findViewById(R.id.edtPavHeightFrom);
        edtPavHeightTo = rootView.findViewById(R.id.edtPavHeightTo);
        edtPavAngleFrom = rootView.findViewById(R.id.edtPavAngleFrom);
        edtPavAngleTo = rootView.findViewById(R.id.edtPavAngleTo);
        edtGirdlePerFrom = rootView.findViewById(R.id.edtGirdlePerFrom);
        edtGirdlePerTo = rootView.findViewById(R.id.edtGirdlePerTo);
        edtRatioFrom = rootView.findViewById(R.id.edtRatioFrom);
        edtRatioTo = rootView.findViewById(R.id.edtRatioTo);

        edtTinge = rootView.findViewById(R.id.edtTinge);
        edtTableInclusion = rootView.findViewById(R.id.edtTableInclusion);
        edtSideInclusion = rootView.findViewById(R.id.edtSideInclusion);
        edtOpenInclusion = rootView.findViewById(R.id.edtOpenInclusion);
        edtCavity = rootView.findViewById(R.id.edtCavity);
        edtNatural = rootView.findViewById(R.id.edtNatural);
        edtIndentedNatural = rootView.findViewById(R.id.edtIndentedNatural);
        edtEyeClean = rootView.findViewById(R.id.edtEyeClean);
        edtMilky = rootView.findViewById(R.id.edtMilky);
        edtLuster = rootView.findViewById(R.id.edtLuster);

        edtExtraFact = rootView.findViewById(R.id.edtExtraFact);
        edtGirdle = rootView.findViewById(R.id.edtGirdle);
        edtHeartAndArrow = rootView.findViewById(R.id.edtHeartAndArrow);
        edtCulet = rootView.findViewById(R.id.edtCulet);
        edtInternalGraining = rootView.findViewById(R.id.edtInternalGraining);
        edtSurfaceGraining = rootView.findViewById(R.id.edtSurfaceGraining);
        edtContainsKeySymbol = rootView.findViewById(R.id.edtContainsKeySymbol);
        edtDoNotContainsKeySymbol = rootView.findViewById(R.id.edtDoNotContainsKeySymbol);

        // These action buttons are LinearLayouts, not Button views. Only their layout type is
        // needed here.
        loutBtnSavedSearch = rootView.findViewById(R.id.loutBtnSavedSearch);
        loutBtnSave = rootView.findViewById(R.id.loutBtnSave);
        loutBtnReset = rootView.findViewById(R.id.loutBtnReset);
        loutBtnSearch = rootView.findViewById(R.id.loutBtnSearch);
        // txtSave is bound separately from loutBtnSave, so its text can be changed apart from its
        // container.
        txtSave = rootView.findViewById(R.id.txtSave);

    }
}
