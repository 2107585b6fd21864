package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search form fragment whose choice lists feed a set of selection adapters; it receives
 * search-criteria clicks through OnSearchCriteriaClickInterface.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {
    private Button btnBGM, btnNoBGM;
    private Button btnThreeEx, btnExVgPlus, btnThreeVG, btnMilky, btnBrown, btnGreen;
    private EditText edtSizeFrom, edtSizeTo, edtPricePerCtsFrom, edtPricePerCtsTo, edtRatioFrom, edtRatioTo, edtDiscountFrom, edtDiscountTo, edtAmountFrom, edtAmountTo, edtCrownAngleFrom, edtCrownAngleTo, edtCrownHeightFrom, edtCrownHeightTo, edtPavAngleFrom, edtPavAngleTo, edtPavHeightFrom, edtPavHeightTo, edtDiameterFrom, edtDiameterTo, edtTotalDepthFrom, edtTotalDepthTo, edtTableFrom, edtTableTo, edtGirdlePerFrom, edtGirdlePerTo, edtCavity, edtNatural, edtIndentedNatural, edtMilky, edtLuster, edtExtraFact, edtCulet, edtInternalGraining, edtSurfaceGraining, edtGirdle, edtFancyColor, edtFancyColorIntensity, edtFancyColorOvertone;
    private PVCutCopyPasteEditText edtStoneId, edtCertificateNo;
    private EditText edtRapnetLotNo, edtHeartAndArrow, edtEyeClean, edtLocation, edtMfgCountry, edtTradeShow, edtTinge, edtTableInclusion, edtSideInclusion, edtOpenInclusion, edtContainsKeySymbol, edtDoNotContainsKeySymbol;
    private PVSegmentGroup pvSegmentColorType;
    private RadioButton rbWhiteColor, rbFancyColor;
    private LinearLayout loutFancyColor, loutColorBGM;
    private ScrollView scrollMain;
    private ImageView imgAdvanceSearch;
    /**
     * All option lists start empty rather than null, so code that reads them before they are
     * filled sees zero items.
     */
    private List<Element> arrShapeList = new ArrayList<>();
    private List<Element> arrSizeList = new ArrayList<>();
    private List<Element> arrColorList = new ArrayList<>();
    private List<Element> arrClarityList = new ArrayList<>();
    private List<Element> arrCutList = new ArrayList<>();
    private List<Element> arrPolishList = new ArrayList<>();
    private List<Element> arrSymmetryList = new ArrayList<>();
    private List<Element> arrFluorColorList = new ArrayList<>();
    private List<Element> arrFluorIntensityList = new ArrayList<>();
    private List<Element> arrLabList = new ArrayList<>();
    private List<Element> arrLabListEligible = new ArrayList<>();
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
    private List<Element> arrDoNotContainsKeySymbol = new ArrayList<>();
    private LinearLayout loutSearch;
    private LinearLayout loutBtnSavedSearch, loutBtnSearch, loutBtnSave, loutBtnReset, loutSizeFromTo, loutSizeMulti;
    private RelativeLayout loutSizePlusBtn, loutSizeCloseBtn;
    private EditText edtSizeMulti;
    private GlobalClass globalClass = new GlobalClass();
    private Enum_LD.NavigationType navigationType;
    private RecyclerView listShape, listColor, listClarity, listCut, listPolish, listSymmetry, listFluorColor, listFluorIntensity, listLab, listLabEligible;
    private GridLayoutManager loutManagerColor, loutManagerClarity, loutManagerCut, loutManagerPolish, loutManagerSymmetry, loutManagerFluorColor, loutManagerFluorIntensity;
    private PVLimitSelectionAdapter adapterWhiteColor, adapterClarity, adapterCut, adapterPolish, adapterSymmetry, adapterFluorColor, adapterFluorIntensity;
    private DiamondImageAdapter adapterShape, adapterLab, labEligibleAdapter;

    private String strSavedSearchId, strSavedSearchName;
    private boolean isCountryList = false;
    String strStoneCount = "";
    /**
     * Paging starts at 1, not 0.
     */
    private int pageNo = 1;
    private View rootView, topbarView;
    private TextView txtSave, txtSearchStones;
    private LD_Application loginSavedData;
    /**
     * Both bounds start at 0 until set.
     */
    private int From = 0, To = 0;
    private LinearLayout loutAdvanceSearch;

    /**
     * Puts the title and notification button of this screen into the hosting activity's action
     * bar.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated with a null parent, so the root layout parameters in the XML are ignored and
        // the action bar applies its own. Each call builds a fresh view that replaces the previous
        // custom view.
        topbarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionTitle = (TextView) topbarView.findViewById(R.id.txtActionBarTitle);
        txtActionTitle.setText(getActivity().getResources().getString(R.string.Certified_Stock));
        //used to set visibility for custom
        //notification_fragment Image.
        FrameLayout flNotification = (FrameLayout)
                topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tap starts a new NavigationActivity showing notifications, with a back
                // button instead of the drawer toggle.
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(topbarView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If the fragment was created without an arguments bundle, or the stored value is not
            // a NavigationType, the exception is caught here and navigationType stays null, so
            // later code must allow for a null navigation type.
            navigationType = (Enum_LD.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast holds only while the application class is LD_Application; getActivity() is not
        // null here because onCreate runs after the fragment is attached.
        loginSavedData = (LD_Application) getActivity().getApplication();
    }

}
