/*
 * Drives a stone-search form that runs in one of two modes, forthcoming stock or new arrivals,
 * picked by the NavigationType argument. onCreateView binds the views, sets up the action bar and
 * fires five lookup requests whose replies fill the option lists; the parameter-value reply then
 * builds the grid adapters and, when saved criteria exist, restores them into the widgets. Every
 * user change takes the same two-step path: getSelectedSearchData rebuilds the static
 * GlobalClass.mapSearchSelectedData from the widgets, then callGetSingleStoneSearchCount sends
 * those values to a count service and shows the returned number. The search button opens the
 * result screen only when the last count is between 1 and 500, and it leaves the criteria in that
 * shared static map for the next screen to read.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Adapter.DiamondImageAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.Custom.PVLimitSelectionAdapter;
import com.galdalix.laxmidiamond.Custom.PVSegmentGroup;
import com.galdalix.laxmidiamond.Custom.PVSingleMultiSelectionDialog;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements OnSearchCriteriaClickInterface because setSearchData hands this fragment to every
 * grid adapter it builds, and those adapters ask for a rebuild and recount through
 * onSearchCriteria.
 */
public class ForthCommingFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {
    /*Global Data*/
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Read from the arguments in onCreate. It sets the action bar title and whether the
     * manufacturing-location row shows. It also picks the service and parameter set that
     * callGetSingleStoneSearchCount sends, and which result screen the search button opens.
     */
    private Enum_LD.NavigationType navigationType = null;
    /**
     * The host Application cast to LD_Application. Every request takes Source from it, and the
     * count request also takes the user ID.
     */
    private LD_Application loginSavedData = null;
    /**
     * Kept after ActionBar inflates it, so onResume can ask for the notification count on the same
     * view again.
     */
    private View topbarView;
    /**
     * Filled only by setSavedRecentData from the SEARCHNAME and SEARCHID entries of the saved
     * criteria, and left empty when nothing is restored.
     */
    private String strSavedSearchName = "", strSavedSearchId = "";
    /**
     * Sent as the page number in the new-arrival count request. Nothing in this class changes it
     * from 1.
     */
    private int pageNo = 1;
    /**
     * Inflated once in onCreateView. FindViewById looks up every widget from it, so it must be set
     * before that call.
     */
    private View rootView = null;

    /* Layout ids */
    private RecyclerView listShape, listColor, listClarity, listCut, listPolish, listSymmetry, listFluorColor, listFluorIntensity, listLab;
    /**
     * Several of these fields do not hold IDs. They hold comma-joined display titles picked in a
     * PVSingleMultiSelectionDialog, and getEdtValToId turns the titles back into IDs when the
     * criteria are collected.
     */
    private EditText edtSizeFrom, edtSizeTo, edtSizeMulti, edtFancyColorIntensity, edtFancyColorOvertone, edtFancyColor,
            edtStoneId, edtMfgCountry, edtRapnetLotNo;
    /**
     * Toggle buttons whose on/off state lives in View.isSelected. setExVgSelection sets that
     * state, so the text colour and background follow it, and getSelectedSearchData reads it.
     */
    private Button btnNoBGM, btnBGM, btnBrown, btnGreen, btnMilky, btnThreeEx, btnThreeVG, btnExVgPlus;
    /**
     * loutSizeFromTo and loutSizeMulti are shown one at a time. Which of the two is visible
     * decides which size input getSelectedSearchData sends, so any code that switches size mode
     * must change both visibilities.
     */
    private LinearLayout loutBtnReset, loutBtnSearch, loutFancyColor, loutColorBGM, loutSizeFromTo, loutSizeMulti, loutSearch;
    private PVSegmentGroup pvSegmentColorType;
    private RadioButton rbWhiteColor, rbFancyColor;
    private RelativeLayout loutSizePlusBtn, loutSizeCloseBtn, viewMfgLocation;
    /**
     * txtSearchStones shows the latest stone count from the count callbacks, prefixed by the
     * Search_Stones string.
     */
    private TextView txtSave, txtSearchStones, lblMfgLocation;
    private ScrollView scrollMain;

    /*Layout Manager*/
    private GridLayoutManager loutManagerClarity, loutManagerCut, loutManagerPolish, loutManagerSymmetry,
            loutManagerFluorColor, loutManagerFluorIntensity, loutManagerColor;
    /*Adapter*/
    private DiamondImageAdapter adapterShape, adapterLab;
    /**
     * These stay null until setSearchData runs after the parameter reply, and any list that reply
     * left empty keeps a null adapter. getSelectedSearchData, clearMapAndAdapter, setExVGSelected
     * and setEx_Vg_Selection check for null before use.
     */
    private PVLimitSelectionAdapter adapterWhiteColor, adapterClarity, adapterCut, adapterPolish, adapterSymmetry,
            adapterFluorColor, adapterFluorIntensity;

    /*ArrayList*/
    private boolean isCountryList = false;
    /**
     * Option lists filled by the lookup callbacks with Element rows. They are created once per
     * fragment instance and only appended to, so running the same lookup again in this instance
     * would add its rows a second time.
     */
    private List<Element> arrShapeList = new ArrayList<>(), arrSizeList = new ArrayList<>(), arrColorList = new ArrayList<>(),
            arrClarityList = new ArrayList<>(), arrCutList = new ArrayList<>(), arrPolishList = new ArrayList<>(), arrSymmetryList = new ArrayList<>(),
            arrFluorColorList = new ArrayList<>(), arrFluorIntensityList = new ArrayList<>(), arrLabList = new ArrayList<>(),
            arrFancyColorIntensityList = new ArrayList<>(), arrFancyColorOvertoneList = new ArrayList<>(), arrFancyColorList = new ArrayList<>(),
            arrLocationList = new ArrayList<>(), arrMfgCountryList = new ArrayList<>(), arrTradeShowList = new ArrayList<>(),
            arrTingeList = new ArrayList<>(), arrTableInclusionList = new ArrayList<>(), arrSideInclusionList = new ArrayList<>(),
            arrOpenInclusionList = new ArrayList<>(), arrCavityList = new ArrayList<>(), arrNaturalList = new ArrayList<>(),
            arrIndentedNaturalList = new ArrayList<>(), arrMilkyList = new ArrayList<>(), arrLusterList = new ArrayList<>(),
            arrExtraFactsList = new ArrayList<>(), arrGirdleList = new ArrayList<>(), arrHeartAndArrowList = new ArrayList<>(),
            arrEyeCleanList = new ArrayList<>(),
            arrCuletList = new ArrayList<>(), arrInternalGrainingList = new ArrayList<>(), arrSurfaceGrainingList = new ArrayList<>();

    /**
     * Reads the navigation mode inside a try, so a missing bundle or a wrong type only prints a
     * stack trace and leaves navigationType null. The Application object is fetched here, so it is
     * ready before onCreateView sends requests that read Source and the user ID from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            navigationType = (Enum_LD.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getActivity() is used directly, so the fragment must already be attached when onCreate
        // runs, which the Fragment lifecycle provides.
        loginSavedData = (LD_Application) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_forth_comming, container, false);

        // FindViewById must run first, because ActionBar shows or hides the manufacturing-location
        // views and every listener below is attached to a bound widget.
        FindViewById();
        ActionBar();
        // All five lookups run on the thread pool, so their replies can arrive in any order. Only
        // the parameter reply builds adapters and restores saved criteria. The others just fill
        // lists that dialogs and the restore step read later.
        callGetTradeShow();
        callGetMfgCountry();
        callGetParameterValue();
        callGetSizeGroup();
        callGetCountry();
        // The listener holds the list object, not a copy of its rows. A tap made after the
        // manufacturing-country reply arrives therefore hands the filled list to the dialog, even
        // though the list may be empty at this point.
        setPVSingleMultiSelectionDialog(edtMfgCountry, arrMfgCountryList, false);
        /*--------Size--------*/
        loutSizePlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size dialog stays closed until the size-group reply has put at least one row
                // in arrSizeList, so taps before that do nothing.
                if (arrSizeList.size() != 0) {
                    // The dialog writes the chosen size-group names into edtSizeMulti as
                    // comma-joined text. onDone only inspects that field, not arrFinalList.
                    new PVSingleMultiSelectionDialog(getActivity(), arrSizeList, edtSizeMulti, false, true, new Interface_LD.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> arrFinalList) {
                            // A non-empty multi-size text switches the form to multi mode.
                            // getSelectedSearchData picks the size source by the visibility of
                            // loutSizeFromTo, so the visibility change must happen before the
                            // rebuild. An empty pick reverts to from/to mode without a recount.
                            if (!globalClass.isEmpty(globalClass.getEdtVal(edtSizeMulti))) {
                                loutSizeMulti.setVisibility(View.VISIBLE);
                                loutSizeFromTo.setVisibility(View.GONE);
                                getSelectedSearchData();
                                callGetSingleStoneSearchCount(true);
                            } else {
                                loutSizeMulti.setVisibility(View.GONE);
                                loutSizeFromTo.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
        loutSizeCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text and showing the from/to row again puts sizing back on the two
                // range fields. The following recount sends a range only if both of those fields
                // hold values.
                edtSizeMulti.setText("");
                loutSizeMulti.setVisibility(View.GONE);
                loutSizeFromTo.setVisibility(View.VISIBLE);
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        /*----------Color----------*/
        pvSegmentColorType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // White mode shows the colour grid and the BGM buttons and clears the three
                // fancy-colour fields. getSelectedSearchData adds a fancy ID list whenever its
                // field has text, so clearing them stops those lists being sent. Fancy mode only
                // hides views, so colour-grid picks stay in their adapter.
                switch (id) {
                    case R.id.rbWhiteColor:
                        listColor.setVisibility(View.VISIBLE);
                        loutFancyColor.setVisibility(View.GONE);
                        loutColorBGM.setVisibility(View.VISIBLE);
                        /*Clear Fancy Color data*/
                        edtFancyColorIntensity.setText("");
                        edtFancyColorOvertone.setText("");
                        edtFancyColor.setText("");
                        break;
                    case R.id.rbFancyColor:
                        listColor.setVisibility(View.GONE);
                        loutFancyColor.setVisibility(View.VISIBLE);
                        loutColorBGM.setVisibility(View.GONE);
                        break;
                }
                // This runs on every segment change, including ones made by
                // pvSegmentColorType.check in code, such as the check just below, the reset, or a
                // restored ISFANCYCOLOR value.
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        // The listener is attached first, so this call fires it if the segment was not already on
        // white. At that point no adapter exists yet, and the rebuilt map holds little more than
        // the colour-type flag.
        pvSegmentColorType.check(R.id.rbWhiteColor);
        btnNoBGM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoBGM and BGM each exclude all four other buttons when switched on. Switching
                // either one off leaves the rest as they are.
                setExVgSelection(btnNoBGM, !btnNoBGM.isSelected());
                if (btnNoBGM.isSelected()) {
                    setExVgSelection(btnBGM, false);
                    setExVgSelection(btnGreen, false);
                    setExVgSelection(btnBrown, false);
                    setExVgSelection(btnMilky, false);
                }
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        btnBGM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setExVgSelection(btnBGM, !btnBGM.isSelected());
                if (btnBGM.isSelected()) {
                    setExVgSelection(btnNoBGM, false);
                    setExVgSelection(btnGreen, false);
                    setExVgSelection(btnBrown, false);
                    setExVgSelection(btnMilky, false);
                }
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        btnBrown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brown, Green and Milky can be on together, but pressing any of them, on or off,
                // clears NoBGM and BGM. The toggle goes through setSelected first, and
                // setExVgSelection then reapplies the same state so the colour and background
                // match it.
                if (btnBrown.isSelected()) {
                    btnBrown.setSelected(false);
                } else {
                    btnBrown.setSelected(true);
                }
                setExVgSelection(btnNoBGM, false);
                setExVgSelection(btnBGM, false);
                setExVgSelection(btnBrown, btnBrown.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        // Same rule as the brown button: it toggles itself and clears NoBGM and BGM.
        btnGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnGreen.isSelected()) {
                    btnGreen.setSelected(false);
                } else {
                    btnGreen.setSelected(true);
                }
                setExVgSelection(btnNoBGM, false);
                setExVgSelection(btnBGM, false);
                setExVgSelection(btnGreen, btnGreen.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        // Same rule as the brown button: Milky combines with Brown and Green but clears NoBGM and
        // BGM.
        btnMilky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnMilky.isSelected()) {
                    btnMilky.setSelected(false);
                } else {
                    btnMilky.setSelected(true);
                }
                setExVgSelection(btnNoBGM, false);
                setExVgSelection(btnBGM, false);
                setExVgSelection(btnMilky, btnMilky.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        /*-------Ex Vg For ThreeEx,Three Vg, Ex Vg+--------*/
        btnThreeEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The requested state is the inverse of this button's current one.
                // setEx_Vg_Selection turns all three preset buttons off before applying it, so at
                // most one preset is lit. If the cut, polish or symmetry adapter is not built yet,
                // no button changes and only the recount runs.
                setEx_Vg_Selection(Enum_LD.Ex_Type.THREE_EX, !btnThreeEx.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        btnThreeVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path as the triple-excellent preset, but with the three-ID lists for cut,
                // polish and symmetry.
                setEx_Vg_Selection(Enum_LD.Ex_Type.THREE_VG, !btnThreeVG.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        btnExVgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This preset uses a single cut ID but the same polish and symmetry lists as the
                // triple-VG preset.
                setEx_Vg_Selection(Enum_LD.Ex_Type.EX_VG, !btnExVgPlus.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });

        /*-----Fancy Color Data----*/
        setPVSingleMultiSelectionDialog(edtFancyColorIntensity, arrFancyColorIntensityList, false);
        setPVSingleMultiSelectionDialog(edtFancyColorOvertone, arrFancyColorOvertoneList, false);
        setPVSingleMultiSelectionDialog(edtFancyColor, arrFancyColorList, false);

        /*------Size To------*/
        onKeyboardClickDone(edtSizeTo);
        /*----Stone ID: refresh count on keyboard click done---*/
        onKeyboardClickDone(edtStoneId);
        // resetData only clears widgets. This rebuild of the shared map and the recount are what
        // remove the old criteria from the next request.
        loutBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetData();
                getSelectedSearchData();
                callGetSingleStoneSearchCount(true);
            }
        });
        loutBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // strStoneCount is the text of the last count reply. A blank or non-numeric value
                // fails the parse and leaves totalStones at 0, which shows the zero-result toast.
                // For example, "" or "0" is refused, "620" is over the limit and refused, and "37"
                // goes on.
                Log.e("strStoneCount >> ", " is " + strStoneCount);
                int totalStones = 0;
                try {
                    totalStones = Integer.parseInt(strStoneCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (totalStones <= 0) {
                    globalClass.toastView(getActivity(), "Your search result has 0 stones, please search again more precisely.");
                } else if (totalStones > 500) {
                    globalClass.toastView(getActivity(), "Your search result has more then 500 stones, please search again more precisely.");
                } else {
                    // getSelectedSearchData runs once more just before the result screen starts.
                    // The criteria reach that screen only through the static
                    // GlobalClass.mapSearchSelectedData, and the Intent carries only the two
                    // navigation extras.
                    switch (navigationType) {
                        case FORTH_COMING_STOCK:
                            getSelectedSearchData();
                            // The result screen opens in a new NavigationActivity with the slider
                            // navigation button. This fragment stays on the back stack and
                            // recounts in onResume when it returns.
                            startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_LD.NavigationType.FORTH_COMMING_STOCK_RESULT).
                                    putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
                            break;
                        case NEW_ARRIVAL:
                            getSelectedSearchData();
                            startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_LD.NavigationType.NEW_ARRIVAL_RESULT).
                                    putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
                            break;
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Only the keyboard's Done action triggers a recount, so typing in the size-to or stone-ID
     * field sends nothing by itself. Returning false lets the TextView carry on with its own
     * handling of the action.
     */
    private void onKeyboardClickDone(final EditText edtText) {
        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getSelectedSearchData();
                    callGetSingleStoneSearchCount(true);
                    edtText.requestFocus();
                }
                return false;
            }
        });
    }

    /**
     * Does nothing without a connection, so the label keeps the previous count. Callers must run
     * getSelectedSearchData first, because the values come from GlobalClass.mapSearchSelectedData.
     * Each key goes through globalClass.isSelectedDataKeyExists, including keys this screen never
     * writes. The isProgressVisible flag is passed on only in new-arrival mode.
     */
    private void callGetSingleStoneSearchCount(boolean isProgressVisible) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // A LinkedHashMap keeps insertion order, so the parameters reach PVAsyncCall in the
            // order they are put below.
            Map<String, String> map = new LinkedHashMap<>();
            switch (navigationType) {
                // Forthcoming mode sends sixteen search keys with no paging or identity-free
                // extras, and the identity fields are added after the switch.
                case FORTH_COMING_STOCK:
                    map.put(globalClass.webServiceTag.P_ShapeIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ShapeIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_LabIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ClarityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ClarityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CaratList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CaratList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CutIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CutIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PolishIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PolishIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SymmetryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SymmetryIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_IsFancyColor, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IsFancyColor, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FancyColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FancyColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FCIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCIntensityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FCOvertoneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCOvertoneIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FluorIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorIntensityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FluorColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_StoneNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_StoneNoList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_NoBGM, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NoBGM, GlobalClass.mapSearchSelectedData));
                    break;
                case NEW_ARRIVAL:
                    // New-arrival mode starts with a fixed flag and the page number, then adds the
                    // long criteria list. In this class getSelectedSearchData never writes the
                    // price, proportion, inclusion or date keys. Those get values only from
                    // entries that setSavedRecentData copies into the map, and they last only
                    // until the next rebuild clears it.
                    map.put(globalClass.webServiceTag.P_IsCountOrData, "1");
                    map.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
                    map.put(globalClass.webServiceTag.P_ShapeIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ShapeIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_LabIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ClarityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ClarityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CaratList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CaratList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CutIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CutIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PolishIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PolishIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SymmetryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SymmetryIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_IsFancyColor, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IsFancyColor, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FancyColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FancyColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FCIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCIntensityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FCOvertoneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCOvertoneIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FluorIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorIntensityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FluorColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_StoneNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_StoneNoList, GlobalClass.mapSearchSelectedData));
                    // Certificate, Rapnet lot, country, price, amount and discount keys appear
                    // only in the new-arrival request, so forthcoming mode sends none of them even
                    // when the shared map holds them.
                    map.put(globalClass.webServiceTag.P_CertificateNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateNoList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_RapnetLotNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RapnetLotNoList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CountryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CountryIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_MfgCountryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_MfgCountryIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PricePerCtsFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PricePerCtsFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PricePerCtsTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PricePerCtsTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_AmountFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_AmountFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_AmountTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_AmountTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiscountFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiscountFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiscountTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiscountTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiameterFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiameterFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiameterTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiameterTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TotalDepthPerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TotalDepthPerFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TotalDepthPerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TotalDepthPerTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TablePerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TablePerFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TablePerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TablePerTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownHeightFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownHeightFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownHeightTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownHeightTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownAngleFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownAngleFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownAngleTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownAngleTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionHeightFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionHeightFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionHeightTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionHeightTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionAngleFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionAngleFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionAngleTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionAngleTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_GirdlePerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdlePerFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_GirdlePerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdlePerTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_GirdleIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdleIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_RatioFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RatioFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_RatioTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RatioTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TingeIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TingeIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TableInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TableInclusionIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SideInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SideInclusionIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_OpenInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_OpenInclusionIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ExtrafacetIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ExtrafacetIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_NaturalIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NaturalIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_IndentedNaturalIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IndentedNaturalIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_MilkyIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_MilkyIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_LusterIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LusterIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_HandAIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_HandAIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CuletIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CuletIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_InternalGrainingIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_InternalGrainingIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SurfaceGrainingIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SurfaceGrainingIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_EyeCleanIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_EyeCleanIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CavityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CavityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_BrokeragePer, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_BrokeragePer, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CommissionPer, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CommissionPer, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TradeShowID, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TradeShowID, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_NoBGM, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NoBGM, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SpecialDeal, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SpecialDeal, GlobalClass.mapSearchSelectedData));
                    // FreshStock and ForthComingArrival are fixed literals here and are not read
                    // from the selection map.
                    map.put(globalClass.webServiceTag.P_FreshStock, "1");
                    map.put(globalClass.webServiceTag.P_RevisedPrice, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RevisedPrice, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FullStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FullStock, GlobalClass.mapSearchSelectedData));
                    /*---Arrival and Certificate Dates---*/
                    map.put(globalClass.webServiceTag.P_ForthComingArrival, "0");
                    // The arrival and certificate date bounds are taken from the shared map like
                    // the other keys. No widget on this screen sets them.
                    map.put(globalClass.webServiceTag.P_ArrivalFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalFromDate, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ArrivalToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalToDate, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CertificateFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateFromDate, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CertificateToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateToDate, GlobalClass.mapSearchSelectedData));
                    /*---Laboratory Option, KTSOne, KTSTwo---*/
                    map.put(globalClass.webServiceTag.P_KTSOneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSOneIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_KTSTwoIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSTwoIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_LabEligibleIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabEligibleIDList, GlobalClass.mapSearchSelectedData));

                    break;
            }
            // The four identity fields are added after the mode block, so they come last in both
            // requests. The IP address call passes true as its second argument.
            map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(getActivity(), true));

            PVAsyncCall asyncCall;
            switch (navigationType) {
                case FORTH_COMING_STOCK:
                    // This call passes false for the progress flag whatever isProgressVisible
                    // says. It runs on the serial executor, so responses arrive in request order
                    // and the newest one sets the label.
                    asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetForthComingStoneCount, map, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject soapObject, String requestType, String strTag, String strLoadMorePage, boolean status) {
                            // Each property of the reply is read in turn and overwrites
                            // strStoneCount and strErrMsg, so the last row's values win. A reply
                            // with no properties leaves strStoneCount at its earlier value.
                            if (soapObject != null) {
                                String strErrMsg = "";
                                for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                                    SoapObject rootObj = (SoapObject) soapObject.getProperty(i);
                                    strStoneCount = globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_STONES);
                                    strErrMsg = globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_ERRORMESSAGE);
                                }
                                // A blank count shows the label followed by " 0000". The error
                                // message is toasted only when a non-blank count came with it.
                                if (globalClass.isEmpty(strStoneCount)) {
                                    txtSearchStones.setText(getActivity().getResources().getString(R.string.Search_Stones) + " 0000");
                                } else {
                                    txtSearchStones.setText(getActivity().getResources().getString(R.string.Search_Stones) + " " + strStoneCount);
                                    if (!globalClass.isEmpty(strErrMsg)) {
                                        Toast.makeText(getActivity(), strErrMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                    // On the serial executor, count requests run one after another in the order
                    // they were queued, so a burst of quick changes ends with the newest
                    // criteria's count on the label.
                    asyncCall.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    break;
                case NEW_ARRIVAL:
                    // New-arrival mode calls the stone-search method instead of a count method. It
                    // honours isProgressVisible and queues on the same serial executor.
                    asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetStoneSearch, map, isProgressVisible, new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject soapObject, String requestType, String strTag, String strLoadMorePage, boolean status) {
                            // Same reading as the forthcoming callback: the last property's stones
                            // and error values win, and a blank count shows the " 0000" label.
                            if (soapObject != null) {
                                String strErrMsg = "";
                                for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                                    SoapObject rootObj = (SoapObject) soapObject.getProperty(i);
                                    strStoneCount = globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_STONES);
                                    strErrMsg = globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_ERRORMESSAGE);
                                }
                                if (globalClass.isEmpty(strStoneCount)) {
                                    txtSearchStones.setText(getActivity().getResources().getString(R.string.Search_Stones) + " 0000");
                                } else {
                                    txtSearchStones.setText(getActivity().getResources().getString(R.string.Search_Stones) + " " + strStoneCount);
                                    if (!globalClass.isEmpty(strErrMsg)) {
                                        Toast.makeText(getActivity(), strErrMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                    // This queues behind any forthcoming or earlier new-arrival request already on
                    // the serial executor.
                    asyncCall.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    break;
            }
        }
    }

    /**
     * Written by both count callbacks and read by the search button. It starts empty, which the
     * search button treats as zero stones.
     */
    String strStoneCount = "";

    /**
     * Returns the adapter's strSelectedItems, or an empty string when the adapter has not been
     * built.
     */
    private String getSelectedItemVal(PVLimitSelectionAdapter adapterName) {
        return (adapterName != null) ? adapterName.strSelectedItems : "";
    }

    /*---------------------Actionbar--------------------*/
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Installs a freshly inflated custom view on the host's support action bar. The host must
        // be an AppCompatActivity with a support action bar, or the cast or call fails. Each call
        // inflates a new view and replaces topbarView.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        topbarView = layoutInflater.inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) topbarView.findViewById(R.id.txtActionBarTitle);
        String title = "";
        // The mode decides the title string and the visibility of the manufacturing-location label
        // and picker. Only new-arrival mode shows them.
        switch (navigationType) {
            case FORTH_COMING_STOCK:
                title = getActivity().getResources().getString(R.string.Forth_Coming_Stock);
                /*Mfg Location*/
                viewMfgLocation.setVisibility(View.GONE);
                lblMfgLocation.setVisibility(View.GONE);
                break;
            case NEW_ARRIVAL:
                title = getActivity().getResources().getString(R.string.New_Arrival);
                /*Mfg Location*/
                viewMfgLocation.setVisibility(View.VISIBLE);
                lblMfgLocation.setVisibility(View.VISIBLE);
                break;
        }
        txtActionBarTitle.setText(title);

        /*-----Notification Data-----*/
        FrameLayout flNotification = (FrameLayout) topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);
        // The notification frame opens a separate NavigationActivity in notification mode with a
        // back button, instead of swapping fragments in this host.
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION).
                        putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });
        // topbarView is passed to globalClass.getNotificationCount. onResume makes the same call
        // on the same view, which is why the view is kept in a field.
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(topbarView);
    }

    /**
     * Binds every widget this class touches from rootView, so it must run right after inflation
     * and before any listener or the action-bar setup. lblMfgLocation is found as a
     * PVCustomFontTextView and stored in a TextView field.
     */
    private void FindViewById() {
        /*ScrollView*/
        scrollMain = (ScrollView) rootView.findViewById(R.id.scrollMain);
        /*----Total Stone Count---*/
        loutSearch = (LinearLayout) rootView.findViewById(R.id.loutSearch);
        txtSearchStones = (TextView) rootView.findViewById(R.id.txtSearchStones);
        /*Mfg Location*/
        lblMfgLocation = (PVCustomFontTextView) rootView.findViewById(R.id.lblMfgLocation);
        viewMfgLocation = (RelativeLayout) rootView.findViewById(R.id.viewMfgLocation);

        /*-----Color--Fancy Color Detail------*/
        pvSegmentColorType = (PVSegmentGroup) rootView.findViewById(R.id.pvSegmentColorType);
        rbWhiteColor = (RadioButton) rootView.findViewById(R.id.rbWhiteColor);
        rbFancyColor = (RadioButton) rootView.findViewById(R.id.rbFancyColor);

        /*--------Size--------*/
        loutSizeFromTo = (LinearLayout) rootView.findViewById(R.id.loutSizeFromTo);
        // Both size rows are bound here. Their visibility, not a flag, is the size-mode state that
        // getSelectedSearchData and the restore code rely on.
        loutSizeMulti = (LinearLayout) rootView.findViewById(R.id.loutSizeMulti);
        loutSizePlusBtn = (RelativeLayout) rootView.findViewById(R.id.loutSizePlusBtn);
        loutSizeCloseBtn = (RelativeLayout) rootView.findViewById(R.id.loutSizeCloseBtn);

        /*-------Color--------*/
        loutFancyColor = (LinearLayout) rootView.findViewById(R.id.loutFancyColor);
        loutColorBGM = (LinearLayout) rootView.findViewById(R.id.loutColorBGM);
        btnNoBGM = (Button) rootView.findViewById(R.id.btnNoBGM);
        btnBGM = (Button) rootView.findViewById(R.id.btnBGM);
        btnBrown = (Button) rootView.findViewById(R.id.btnBrown);
        btnGreen = (Button) rootView.findViewById(R.id.btnGreen);
        btnMilky = (Button) rootView.findViewById(R.id.btnMilky);

        /*--------Ex Vg ThreeEx,Three Vg, Ex Vg+-----*/
        btnThreeEx = (Button) rootView.findViewById(R.id.btnThreeEx);
        btnThreeVG = (Button) rootView.findViewById(R.id.btnThreeVG);
        btnExVgPlus = (Button) rootView.findViewById(R.id.btnExVgPlus);

        /*--------Lists--------*/
        listShape = (RecyclerView) rootView.findViewById(R.id.listShape);
        listColor = (RecyclerView) rootView.findViewById(R.id.listColor);
        listClarity = (RecyclerView) rootView.findViewById(R.id.listClarity);
        listCut = (RecyclerView) rootView.findViewById(R.id.listCut);
        listPolish = (RecyclerView) rootView.findViewById(R.id.listPolish);
        listSymmetry = (RecyclerView) rootView.findViewById(R.id.listSymmetry);
        listFluorColor = (RecyclerView) rootView.findViewById(R.id.listFluorColor);
        listFluorIntensity = (RecyclerView) rootView.findViewById(R.id.listFluorIntensity);
        listLab = (RecyclerView) rootView.findViewById(R.id.listLab);

        /*--------EditTxt-----*/
        edtSizeFrom = (EditText) rootView.findViewById(R.id.edtSizeFrom);
        edtSizeTo = (EditText) rootView.findViewById(R.id.edtSizeTo);
        edtSizeMulti = (EditText) rootView.findViewById(R.id.edtSizeMulti);
        edtFancyColorIntensity = (EditText) rootView.findViewById(R.id.edtFancyColorIntensity);
        edtFancyColorOvertone = (EditText) rootView.findViewById(R.id.edtFancyColorOvertone);
        edtFancyColor = (EditText) rootView.findViewById(R.id.edtFancyColor);
        edtStoneId = (EditText) rootView.findViewById(R.id.edtStoneId);
        edtMfgCountry = (EditText) rootView.findViewById(R.id.edtMfgCountry);

        /*------btnLayout----*/
        loutBtnReset = (LinearLayout) rootView.findViewById(R.id.loutBtnReset);
        loutBtnSearch = (LinearLayout) rootView.findViewById(R.id.loutBtnSearch);

        /*------Save txt---*/
        txtSave = (TextView) rootView.findViewById(R.id.txtSave);
    }

    /**
     * Fetches every option value in one reply and sorts each row into a list by its parameter-type
     * ID string. A row whose type ID matches no case is dropped. The request runs on the thread
     * pool and may finish before or after the size, country and trade-show replies.
     */
    public void callGetParameterValue() {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(getActivity(), true));

            PVAsyncCall asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetParameterValue, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String requestType, String strTag, String strLoadMorePage, boolean status) {
                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject rootObj = (SoapObject) soapObject.getProperty(i);
                            String strParameterTypeId = globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_PARAMETERTYPE_ID);
                            // Title is set to the value text because the selection dialogs and
                            // getEdtValToId match rows by title. The grids and the restore code
                            // match by PARAMETERVALUE_ID instead.
                            Element element = new Element();
                            element.setPARAMETERTYPE_ID(strParameterTypeId);
                            element.setPARAMETERTYPE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_PARAMETERTYPE));
                            element.setPARAMETERVALUE_ID(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_PARAMETERVALUE_ID));
                            element.setPARAMETERVALUE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_PARAMETERVALUE));
                            element.setTitle(element.getPARAMETERVALUE());
                            element.setIMAGEURL(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_IMAGEURL));
                            element.setSEQUENCENO(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_SEQUENCENO));

                            // Rows with an empty value, or a value starting with '+' or '-', are
                            // kept out of every list.
                            if (!globalClass.isEmpty(element.getPARAMETERVALUE()) && !element.getPARAMETERVALUE().startsWith("+") && !element.getPARAMETERVALUE().startsWith("-")) {
                                switch (strParameterTypeId) {
                                    case "40":
                                        arrShapeList.add(element);
                                        break;
                                    case "6":
                                        arrColorList.add(element);
                                        break;
                                    case "16":
                                        arrFancyColorList.add(element);
                                        break;
                                    case "17":
                                        arrFancyColorIntensityList.add(element);
                                        break;
                                    case "18":
                                        arrFancyColorOvertoneList.add(element);
                                        break;
                                    case "5":
                                        arrClarityList.add(element);
                                        break;
                                    case "10":
                                        arrCutList.add(element);
                                        break;
                                    case "38":
                                        arrPolishList.add(element);
                                        break;
                                    case "49":
                                        arrSymmetryList.add(element);
                                        break;
                                    case "21":
                                        arrFluorColorList.add(element);
                                        break;
                                    case "20":
                                        arrFluorIntensityList.add(element);
                                        break;
                                    case "25":
                                        arrLabList.add(element);
                                        break;
                                    case "57":
                                        arrTingeList.add(element);
                                        break;
                                    case "50":
                                        arrTableInclusionList.add(element);
                                        break;
                                    case "41":
                                        arrSideInclusionList.add(element);
                                        break;
                                    case "31":
                                        arrOpenInclusionList.add(element);
                                        break;
                                    case "65":
                                        arrCavityList.add(element);
                                        break;
                                    case "7":
                                        arrNaturalList.add(element);
                                        break;
                                    case "64":
                                        arrIndentedNaturalList.add(element);
                                        break;
                                    case "15":
                                        arrEyeCleanList.add(element);
                                        break;
                                    case "28":
                                        arrMilkyList.add(element);
                                        break;
                                    case "27":
                                        arrLusterList.add(element);
                                        break;
                                    case "11":
                                        arrExtraFactsList.add(element);
                                        break;
                                    case "22":
                                        arrGirdleList.add(element);
                                        break;
                                    case "24":
                                        arrHeartAndArrowList.add(element);
                                        break;
                                    case "9":
                                        arrCuletList.add(element);
                                        break;
                                    case "60":
                                        arrInternalGrainingList.add(element);
                                        break;
                                    case "61":
                                        arrSurfaceGrainingList.add(element);
                                        break;
                                }
                            }
                        }
                        // setSearchData runs once, after every row of the reply is sorted, so each
                        // adapter is built on a complete list. Restoring saved criteria happens
                        // inside it, so restore waits for this reply and only then sends its
                        // count.
                        setSearchData();
                    }
                }
            });
            asyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /*----------------------Size-----------------------*/
    public void callGetSizeGroup() {
        // Loads size groups into arrSizeList for the multi-size dialog. Each row uses its group
        // name as both title and PARAMETERVALUE_ID, so a chosen size is carried by name. No view
        // is refreshed, because the list is read only when the plus button is pressed.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(getActivity(), true));

            PVAsyncCall asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetSizeGroup, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String requestType, String strTag, String strLoadMorePage, boolean status) {
                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject rootObj = (SoapObject) soapObject.getProperty(i);
                            Element element = new Element();
                            element.setSIZEGROUP_ID(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_SIZEGROUP_ID));
                            element.setSIZEGROUPNAME(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_SIZEGROUPNAME));
                            element.setFROMSIZE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_FROMSIZE));
                            element.setTOSIZE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_TOSIZE));
                            element.setPARAMETERVALUE_ID(element.getSIZEGROUPNAME());
                            element.setTitle(element.getSIZEGROUPNAME());
                            arrSizeList.add(element);
                        }
                    }
                }
            });
            asyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /*=========Trade Show Data=========*/
    public void callGetTradeShow() {
        // Fills arrTradeShowList. The trade-show title serves as both display title and
        // PARAMETERVALUE, and the trade-show ID becomes PARAMETERVALUE_ID, so the row works with
        // the dialog and with ID matching.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(getActivity(), true));

            PVAsyncCall asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetTradeShow, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String requestType, String strTag, String strLoadMorePage, boolean status) {

                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject rootObj = (SoapObject) soapObject.getProperty(i);
                            Element element = new Element();
                            element.setTRADESHOW_ID(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_TRADESHOW_ID));
                            element.setTRADESHOWCODE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_TRADESHOWCODE));
                            element.setTITLE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_TITLE));
                            element.setWEBSTARTDATE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_WEBSTARTDATE));
                            element.setWEBENDDATE(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_WEBENDDATE));
                            element.setTitle(element.getTITLE());
                            element.setPARAMETERVALUE(element.getTITLE());
                            element.setPARAMETERVALUE_ID(element.getTRADESHOW_ID());
                            arrTradeShowList.add(element);
                        }
                    }
                }
            });
            asyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /*=========Location Data=========*/
    public void callGetCountry() {
        // Same request as callGetMfgCountry except that P_OnlyLDOfficeCountry is "1" instead of
        // "2". The rows go to arrLocationList with the country name as title.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_OnlyLDOfficeCountry, "1");
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(getActivity(), true));

            PVAsyncCall asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetCountry, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String requestType, String strTag, String strLoadMorePage, boolean status) {

                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject rootObj = (SoapObject) soapObject.getProperty(i);
                            Element element = new Element();
                            element.setCOUNTRY_ID(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_COUNTRY_ID));
                            element.setCOUNTRYNAME(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_COUNTRYNAME));
                            element.setTitle(element.getCOUNTRYNAME());
                            arrLocationList.add(element);
                        }
                    }
                }
            });
            asyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /*=========Mfg Country Data=========*/
    public void callGetMfgCountry() {
        // Rows go to arrMfgCountryList, the list behind the manufacturing-country dialog. The
        // country name becomes the title, and getEdtValToId later matches that title to recover
        // COUNTRY_ID.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_OnlyLDOfficeCountry, "2");
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(getActivity(), true));

            PVAsyncCall asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetCountry, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String requestType, String strTag, String strLoadMorePage, boolean status) {

                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject rootObj = (SoapObject) soapObject.getProperty(i);
                            Element element = new Element();
                            element.setCOUNTRY_ID(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_COUNTRY_ID));
                            element.setCOUNTRYNAME(globalClass.getSoapObjectVal(rootObj, globalClass.webServiceTag.R_COUNTRYNAME));
                            element.setTitle(element.getCOUNTRYNAME());
                            arrMfgCountryList.add(element);
                        }
                    }
                }

            });
            asyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds one adapter per non-empty list and passes this fragment as the criteria listener. An
     * empty list leaves its adapter null and its grid with no adapter. Saved criteria are applied
     * last, because restore writes into the mapSelect maps of these adapters.
     */
    private void setSearchData() {
        /*------Shape Data-----*/
        if (arrShapeList.size() != 0) {
            // Shape and lab use DiamondImageAdapter on a fixed four-column grid whatever the row
            // count. The other grids are sized by setLayoutManager.
            GridLayoutManager loutShape = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            listShape.setLayoutManager(loutShape);
            adapterShape = new DiamondImageAdapter(getActivity(), arrShapeList, true, this);
            listShape.setAdapter(adapterShape);
        }
        /*------Color Data-----*/
        if (arrColorList.size() != 0) {
            setLayoutManager(arrColorList, loutManagerColor, listColor);
            // The layout-manager field passed in above stays null, because setLayoutManager can
            // only replace its own parameter. The grid gets its manager directly.
            adapterWhiteColor = new PVLimitSelectionAdapter(getActivity(), arrColorList, true, null, this);
            listColor.setAdapter(adapterWhiteColor);
        }
        /*------Clarity Data-----*/
        if (arrClarityList.size() != 0) {
            setLayoutManager(arrClarityList, loutManagerClarity, listClarity);
            adapterClarity = new PVLimitSelectionAdapter(getActivity(), arrClarityList, true, null, this);
            listClarity.setAdapter(adapterClarity);
        }
        /*------Cut Data-----*/
        if (arrCutList.size() != 0) {
            setLayoutManager(arrCutList, loutManagerCut, listCut);
            adapterCut = new PVLimitSelectionAdapter(getActivity(), arrCutList, true, null, this);
            listCut.setAdapter(adapterCut);
        }
        /*------Polish Data-----*/
        if (arrPolishList.size() != 0) {
            setLayoutManager(arrPolishList, loutManagerPolish, listPolish);
            adapterPolish = new PVLimitSelectionAdapter(getActivity(), arrPolishList, true, null, this);
            listPolish.setAdapter(adapterPolish);
        }
        /*------Symmetry Data-----*/
        if (arrSymmetryList.size() != 0) {
            setLayoutManager(arrSymmetryList, loutManagerSymmetry, listSymmetry);
            adapterSymmetry = new PVLimitSelectionAdapter(getActivity(), arrSymmetryList, true, null, this);
            listSymmetry.setAdapter(adapterSymmetry);
        }
        /*------Fluor Color Data-----*/
        if (arrFluorColorList.size() != 0) {
            setLayoutManager(arrFluorColorList, loutManagerFluorColor, listFluorColor);
            adapterFluorColor = new PVLimitSelectionAdapter(getActivity(), arrFluorColorList, true, null, this);
            listFluorColor.setAdapter(adapterFluorColor);
        }
        /*------Fluor Intensity Data-----*/
        if (arrFluorIntensityList.size() != 0) {
            setLayoutManager(arrFluorIntensityList, loutManagerFluorIntensity, listFluorIntensity);
            adapterFluorIntensity = new PVLimitSelectionAdapter(getActivity(), arrFluorIntensityList, true, null, this);
            listFluorIntensity.setAdapter(adapterFluorIntensity);
        }
        /*------Lab Data-----*/
        if (arrLabList.size() != 0) {
            GridLayoutManager loutLab = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            listLab.setLayoutManager(loutLab);
            adapterLab = new DiamondImageAdapter(getActivity(), arrLabList, false, this);
            listLab.setAdapter(adapterLab);
        }
        /*----Saved Recent Data on this Activity List----*/
        if (GlobalClass.mapSavedRecentData.size() != 0) {
            setSavedRecentData();
        }
    }

    /**
     * Walks the static saved map and matches keys case-insensitively by upper-casing them, then
     * pushes each value into its widget. Keys with no case do not show on the form, but they still
     * reach the shared map through the putAll at the end.
     */
    private void setSavedRecentData() {
        Log.e("DiamondSearchFragment", "map entry set => " + GlobalClass.mapSavedRecentData.entrySet());

        for (Map.Entry<String, String> itemData : GlobalClass.mapSavedRecentData.entrySet()) {
            switch (itemData.getKey().toUpperCase()) {
                case "SHAPEIDLIST":
                    setSavedRecentShapeSelection(arrShapeList, itemData.getValue(), adapterShape);
                    break;
                case "CARATLIST":
                    int caratLen = itemData.getValue().length();
                    // A value with no comma that splits on '-' into exactly two parts fills the
                    // from/to fields, so "0.30-0.39" gives from 0.30 and to 0.39. Any other
                    // non-empty value, such as "0.30-0.39,0.50-0.59", switches the form to multi
                    // mode and is shown as it stands.
                    if (caratLen != 0 && !itemData.getValue().contains(",") && itemData.getValue().split("-").length == 2) {/*size Form To*/
                        List<String> arrCaratList = Arrays.asList(itemData.getValue().split("-"));
                        if (arrCaratList.size() != 0) {
                            edtSizeFrom.setText(arrCaratList.get(0));
                            if (edtSizeTo != null) {
                                edtSizeTo.setText(arrCaratList.get(1));
                            }
                        }
                    } else if (caratLen != 0) {/*Size Multi*/
                        loutSizeFromTo.setVisibility(View.GONE);
                        loutSizeMulti.setVisibility(View.VISIBLE);
                        edtSizeMulti.setText((globalClass.isEmpty(itemData.getValue())) ? "" : itemData.getValue());
                    }
                    break;
                case "COLORIDLIST":
                    setSavedRecentSelection(arrColorList, itemData.getValue(), adapterWhiteColor);
                    break;
                case "CLARITYIDLIST":
                    setSavedRecentSelection(arrClarityList, itemData.getValue(), adapterClarity);
                    break;
                case "CUTIDLIST":
                    setSavedRecentSelection(arrCutList, itemData.getValue(), adapterCut);
                    break;
                case "POLISHIDLIST":
                    setSavedRecentSelection(arrPolishList, itemData.getValue(), adapterPolish);
                    break;
                case "SYMMETRYIDLIST":
                    setSavedRecentSelection(arrSymmetryList, itemData.getValue(), adapterSymmetry);
                    break;
                // Checking a radio here fires the colour-type listener, which rebuilds the shared
                // map and sends a count partway through the restore. The putAll after the loop
                // puts the saved entries back.
                case "ISFANCYCOLOR":
                    if (itemData.getValue() != null) {
                        String strIsFancyColor = itemData.getValue();
                        if (!globalClass.isEmpty(strIsFancyColor) && strIsFancyColor.equals("1")) {
                            pvSegmentColorType.check(R.id.rbFancyColor);
                        } else {
                            pvSegmentColorType.check(R.id.rbWhiteColor);
                        }
                    }
                    break;
                case "FANCYCOLORIDLIST":
                    // isCountryList is false here, so the saved IDs are matched against
                    // PARAMETERVALUE_ID and the field shows parameter values.
                    edtFancyColor.setText(getSavedRecentSelectionEdtVal(arrFancyColorList, itemData.getValue(), isCountryList));
                    break;
                case "FCINTENSITYIDLIST":
                    edtFancyColorIntensity.setText(getSavedRecentSelectionEdtVal(arrFancyColorIntensityList, itemData.getValue(), isCountryList));
                    break;
                case "FCOVERTONEIDLIST":
                    edtFancyColorOvertone.setText(getSavedRecentSelectionEdtVal(arrFancyColorOvertoneList, itemData.getValue(), isCountryList));
                    break;
                case "LABIDLIST":
                    setSavedRecentShapeSelection(arrLabList, itemData.getValue(), adapterLab);
                    break;
                case "STONENOLIST":
                    // null as the second field means only the stone-ID field is filled with the
                    // saved text.
                    setSavedRecentFromToEdtVal(itemData.getValue(), edtStoneId, null);
                    break;
                case "MFGCOUNTRYIDLIST":
                    // true makes the lookup match COUNTRY_ID and show country names. If the
                    // manufacturing-country reply has not arrived, arrMfgCountryList is empty and
                    // the field is set to empty text.
                    edtMfgCountry.setText(getSavedRecentSelectionEdtVal(arrMfgCountryList, itemData.getValue(), true));
                    break;
                case "FLUORINTENSITYIDLIST":
                    setSavedRecentSelection(arrFluorIntensityList, itemData.getValue(), adapterFluorIntensity);
                    break;
                case "FLUORCOLORIDLIST":
                    setSavedRecentSelection(arrFluorColorList, itemData.getValue(), adapterFluorColor);
                    break;
                case "SEARCHNAME":
                    strSavedSearchName = (itemData.getValue() != null) ? itemData.getValue() : "";
                    break;
                case "SEARCHID":
                    strSavedSearchId = (itemData.getValue() != null) ? itemData.getValue() : "";
                    break;
            }
        }
        // Copied after the loop, so the saved values, including keys the form has no widget for,
        // override whatever the listener-triggered rebuild left in the map. The count below then
        // sends them.
        GlobalClass.mapSearchSelectedData.putAll(GlobalClass.mapSavedRecentData);

        callGetSingleStoneSearchCount(true);
    }

    /**
     * For each saved ID, marks in the adapter's mapSelect the first list position whose
     * PARAMETERVALUE_ID equals it, and skips IDs with no match. For example, IDs "12,15" against
     * list IDs 10, 12 and 15 mark positions 1 and 2. Only mapSelect is written, and
     * strSelectedItems is left as it is.
     */
    private void setSavedRecentSelection(List<Element> arrList, String strSearchIds, PVLimitSelectionAdapter adapterList) {
        List<String> arrSearchIds = Arrays.asList(strSearchIds.split(","));
        if (arrList.size() != 0 && arrSearchIds.size() != 0) {
            for (int i = 0; i < arrSearchIds.size(); i++) {
                for (int j = 0; j < arrList.size(); j++) {
                    if (arrSearchIds.get(i).equals(arrList.get(j).getPARAMETERVALUE_ID())) {
                        adapterList.mapSelect.put(j, true);
                        break;
                    }
                }
            }
            if (adapterList != null) {
                adapterList.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same matching as setSavedRecentSelection, applied to the DiamondImageAdapter grids for shape
     * and lab.
     */
    private void setSavedRecentShapeSelection(List<Element> arrList, String strSearchIds, DiamondImageAdapter adapterList) {
        List<String> arrSearchIds = Arrays.asList(strSearchIds.split(","));
        if (arrList.size() != 0 && arrSearchIds.size() != 0) {
            for (int i = 0; i < arrSearchIds.size(); i++) {
                for (int j = 0; j < arrList.size(); j++) {
                    if (arrSearchIds.get(i).equals(arrList.get(j).getPARAMETERVALUE_ID())) {
                        adapterList.mapSelect.put(j, true);
                        break;
                    }
                }
            }
            if (adapterList != null) {
                adapterList.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the same text to both fields when a second field is given. With null, only the first
     * field is set.
     */
    private void setSavedRecentFromToEdtVal(String strEdtVal, EditText edtFrom, EditText edtTo) {
        edtFrom.setText(strEdtVal);
        if (edtTo != null) {
            edtTo.setText(strEdtVal);
        }
    }

    /**
     * Turns saved IDs into the comma-joined display text the dialogs use. Country mode compares
     * COUNTRY_ID and appends COUNTRYNAME; otherwise it compares PARAMETERVALUE_ID and appends
     * PARAMETERVALUE.
     */
    private String getSavedRecentSelectionEdtVal(List<Element> arrList, String strSearchIds, boolean isCountryList) {
        List<String> arrSearchIds = Arrays.asList(strSearchIds.split(","));
        StringBuilder strMultiSelected = new StringBuilder();
        if (arrList.size() != 0 && arrSearchIds.size() != 0) {
            for (int i = 0; i < arrSearchIds.size(); i++) {
                for (int j = 0; j < arrList.size(); j++) {
                    if (isCountryList) {
                        if (arrSearchIds.get(i).equals(arrList.get(j).getCOUNTRY_ID())) {
                            strMultiSelected.append("," + arrList.get(j).getCOUNTRYNAME());
                            break;
                        }
                    } else {
                        if (arrSearchIds.get(i).equals(arrList.get(j).getPARAMETERVALUE_ID())) {
                            strMultiSelected.append("," + arrList.get(j).getPARAMETERVALUE());
                            break;
                        }
                    }
                }
            }
        }
        // Each match was appended with a leading comma, so the first character is cut off: matches
        // A and B build ",A,B" and return "A,B". No match returns an empty string.
        return (!globalClass.isEmpty(strMultiSelected.toString())) ? strMultiSelected.toString().substring(1) : "";
    }

    /* Set Layout Manager On Adapter list */
    public void setLayoutManager(List<Element> arrList, GridLayoutManager loutManager, RecyclerView listView) {
        // Up to four options get one column each, with at least one column even for an empty list,
        // and the grid is stretched to full width and wrapped height. For example, three options
        // give three columns. More than four options get five columns, so twelve make three rows.
        // Only the RecyclerView receives the new manager.
        if (arrList.size() <= 4) {
            loutManager = new GridLayoutManager(getActivity(), (arrList.size() != 0) ? arrList.size() : 1, GridLayoutManager.VERTICAL, false);
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (arrList.size() <= 16) {
            loutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        } else {
            loutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        }
        listView.setLayoutManager(loutManager);
    }

    /**
     * Each tap opens a new dialog that writes its picks into edtTxt. Only Done triggers a rebuild
     * and recount, and Cancel leaves the criteria as they were.
     */
    private void setPVSingleMultiSelectionDialog(final EditText edtTxt, final List<Element> arrList, final boolean isSingleSelection) {
        edtTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PVSingleMultiSelectionDialog(getActivity(), arrList, edtTxt, isSingleSelection, true, new Interface_LD.OnSheetDialogClickInterface() {
                    @Override
                    public void onDone(List<Element> arrFinalList) {
                        getSelectedSearchData();
                        callGetSingleStoneSearchCount(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /*-----All Three Ex, Three Vg, Ex Vg+ Select Data-----*/
    private void setEx_Vg_Selection(Enum_LD.Ex_Type exVgType, boolean isSelected) {
        // Returns without touching any button while any of the three adapters is missing, which
        // holds until the parameter reply builds them. Otherwise all three preset buttons are
        // turned off first, so at most one stays lit.
        if (adapterCut == null || adapterPolish == null || adapterSymmetry == null) {
            return;
        }
        setExVgSelection(btnThreeEx, false);
        setExVgSelection(btnThreeVG, false);
        setExVgSelection(btnExVgPlus, false);

        // Each preset writes fixed ID strings straight into the strSelectedItems of the cut,
        // polish and symmetry adapters, and setExVGSelected mirrors them into mapSelect. Turning a
        // preset off empties all three.
        switch (exVgType) {
            case THREE_EX:
                setExVgSelection(btnThreeEx, isSelected);
                if (isSelected) {
                    // strSelectedItems is set directly, so getSelectedSearchData sends these IDs
                    // even if a list has no row with one of them. In that case only the grid
                    // marking is missing.
                    adapterCut.strSelectedItems = "71,72";
                    adapterPolish.strSelectedItems = "207,208";
                    adapterSymmetry.strSelectedItems = "279,280";
                } else {
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "71,72", isSelected);
                setExVGSelected(arrPolishList, adapterPolish, "207,208", isSelected);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280", isSelected);

                break;
            case THREE_VG:
                setExVgSelection(btnThreeVG, isSelected);
                if (isSelected) {
                    adapterCut.strSelectedItems = "71,72,73";
                    adapterPolish.strSelectedItems = "207,208,209";
                    adapterSymmetry.strSelectedItems = "279,280,281";
                } else {
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "71,72,73", isSelected);
                setExVGSelected(arrPolishList, adapterPolish, "207,208,209", isSelected);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280,281", isSelected);

                break;
            case EX_VG:
                setExVgSelection(btnExVgPlus, isSelected);
                if (isSelected) {
                    adapterCut.strSelectedItems = "72";
                    adapterPolish.strSelectedItems = "207,208,209";
                    adapterSymmetry.strSelectedItems = "279,280,281";
                } else {
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "72", isSelected);
                setExVGSelected(arrPolishList, adapterPolish, "207,208,209", isSelected);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280,281", isSelected);

                break;
        }
    }

    /*---Set Ex , Vg Stroke Color and Back Color---*/
    private void setExVgSelection(Button exVgBtnName, boolean isSelected) {
        // Keeps a toggle button's text colour, background and selected flag in step. The click
        // handlers and getSelectedSearchData read only the selected flag.
        exVgBtnName.setTextColor(getResources().getColor((isSelected) ? R.color.White : R.color.ThemeColor));
        exVgBtnName.setBackgroundResource((isSelected) ? R.drawable.bg_search_raw_selected : R.drawable.bg_search_raw_unselected);
        exVgBtnName.setSelected(isSelected);
    }

    /*---All Three Ex, Three Vg, Ex Vg+ Data---*/
    private void setExVGSelected(List<Element> arrList, PVLimitSelectionAdapter exVgAdapter, String idList, boolean isSelected) {
        // Selecting clears mapSelect, then marks the first position matching each ID. For example,
        // "207,208" against list IDs 206, 207 and 208 marks positions 1 and 2. Deselecting just
        // clears the map. Either way the grid is redrawn.
        if (exVgAdapter != null) {
            if (isSelected) {
                exVgAdapter.mapSelect.clear();
                List<String> arrID = Arrays.asList(idList.split(","));
                for (int i = 0; i < arrID.size(); i++) {
                    for (int j = 0; j < arrList.size(); j++) {
                        if (arrList.get(j).getPARAMETERVALUE_ID().equals(arrID.get(i))) {
                            exVgAdapter.mapSelect.put(j, true);
                            break;
                        }
                    }
                }
            } else {
                exVgAdapter.mapSelect.clear();
            }
            exVgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one Element per comma-separated piece and uses the piece as its title. A blank value
     * adds nothing.
     */
    private void setStringToSplitList(List<Element> arrList, String strValue) {
        if (!globalClass.isEmpty(strValue)) {
            List<String> arrData = Arrays.asList(strValue.split(","));
            for (int i = 0; i < arrData.size(); i++) {
                Element element = new Element();
                element.setTitle(arrData.get(i));
                arrList.add(element);
            }
        }
    }

    /*----------Collect Selected Search Data---------*/
    private void getSelectedSearchData() {
        // The shared map is cleared before the rebuild, so a criterion that is no longer set is
        // removed instead of staying behind. Any keys other code put in
        // GlobalClass.mapSearchSelectedData are lost too. Each criterion is added only when
        // non-empty, except the colour-type flag, which is written on every rebuild.
        GlobalClass.mapSearchSelectedData.clear();
        /*------ Search Data ------*/
        /*__Color Type__*/
        GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_IsFancyColor, (rbWhiteColor.isChecked()) ? "0" : "1");
        /*__Shape__*/
        if (adapterShape != null) {
            // Image grids expose their picks as selectedItems, while the other grids use
            // strSelectedItems. Both are stored as they stand, with no ID conversion.
            if (!globalClass.isEmpty(adapterShape.selectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ShapeIDList, adapterShape.selectedItems);
            }
        }
        /*__Size__*/
        if (loutSizeFromTo.getVisibility() == View.VISIBLE) {
            // The size source follows layout visibility. In from/to mode the range is sent only
            // when both fields are filled, joined with '-', so 0.5 and 1.0 give "0.5-1.0". In
            // multi mode the multi field's text is sent unchanged.
            if (!globalClass.isEmptyEdt(edtSizeFrom, true) && !globalClass.isEmptyEdt(edtSizeTo, true)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, globalClass.getEdtVal(edtSizeFrom) + "-" + globalClass.getEdtVal(edtSizeTo));
            }
        } else {
            if (!globalClass.isEmptyEdt(edtSizeMulti, false)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, globalClass.getEdtVal(edtSizeMulti));
            }
        }
        /*__Color__*/
        if (adapterWhiteColor != null) {
            if (!globalClass.isEmpty(adapterWhiteColor.strSelectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ColorIDList, adapterWhiteColor.strSelectedItems);
            }
        }
        /*------FancyColor Data----*/
        /*__FancyColorIntensity ID's__*/
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtFancyColorIntensity))) {
            // The fancy-colour fields hold titles that are converted to IDs here. A title with no
            // match is dropped, and if none match, an empty string is still stored under the key
            // because only the field text was checked.
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FCIntensityIDList, getEdtValToId(arrFancyColorIntensityList, globalClass.getEdtVal(edtFancyColorIntensity), false));
        }
        /*__FancyColorOvertone ID's__*/
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtFancyColorOvertone))) {
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FCOvertoneIDList, getEdtValToId(arrFancyColorOvertoneList, globalClass.getEdtVal(edtFancyColorOvertone), false));
        }
        /*__FancyColor ID's__*/
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtFancyColor))) {
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FancyColorIDList, getEdtValToId(arrFancyColorList, globalClass.getEdtVal(edtFancyColor), false));
        }

        /*__Clarity__*/
        if (adapterClarity != null) {
            if (!globalClass.isEmpty(adapterClarity.strSelectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ClarityIDList, adapterClarity.strSelectedItems);
            }
        }
        /*__Cut__*/
        if (adapterCut != null) {
            if (!globalClass.isEmpty(adapterCut.strSelectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CutIDList, adapterCut.strSelectedItems);
            }
        }
        /*__Polish__*/
        if (adapterPolish != null) {
            if (!globalClass.isEmpty(adapterPolish.strSelectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_PolishIDList, adapterPolish.strSelectedItems);
            }
        }
        /*__Symmetry__*/
        if (adapterSymmetry != null) {
            if (!globalClass.isEmpty(adapterSymmetry.strSelectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_SymmetryIDList, adapterSymmetry.strSelectedItems);
            }
        }
        /*__Fluor Color__*/
        if (adapterFluorColor != null) {
            if (!globalClass.isEmpty(adapterFluorColor.strSelectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FluorColorIDList, adapterFluorColor.strSelectedItems);
            }
        }
        /*__Fluor Intensity__*/
        if (adapterFluorIntensity != null) {
            if (!globalClass.isEmpty(adapterFluorIntensity.strSelectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_FluorIntensityIDList, adapterFluorIntensity.strSelectedItems);
            }
        }
        /*__Lab Ids__*/
        if (adapterLab != null) {
            if (!globalClass.isEmpty(adapterLab.selectedItems)) {
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_LabIDList, adapterLab.selectedItems);
            }
        }
        /*__Stone ID__*/
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtStoneId))) {
            // The stone-ID text is sent as typed, with no splitting or ID lookup.
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_StoneNoList, globalClass.getEdtVal(edtStoneId));
        }
        /*__MfgCountry__*/
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtMfgCountry))) {
            // true makes the conversion compare titles against country names and return COUNTRY_ID
            // values.
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_MfgCountryIDList, getEdtValToId(arrMfgCountryList, globalClass.getEdtVal(edtMfgCountry), true));
        }
        /*__Color BGM__*/
        StringBuilder strBGMIds = new StringBuilder();
        if (btnNoBGM.isSelected()) {
            strBGMIds.append("," + 1);
        }
        if (btnBGM.isSelected()) {
            strBGMIds.append("," + 2);
        }
        if (btnBrown.isSelected()) {
            strBGMIds.append("," + 3);
        }
        if (btnGreen.isSelected()) {
            strBGMIds.append("," + 4);
        }
        if (btnMilky.isSelected()) {
            strBGMIds.append("," + 5);
        }
        String strBGMVal = (!strBGMIds.toString().isEmpty()) ? strBGMIds.substring(1).toString() : "";

        if (!globalClass.isEmpty(strBGMVal)) {
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_NoBGM, strBGMVal);
        }
    }

    /**
     * Splits the field text on commas. For each piece it takes the first master row whose title
     * equals it exactly and appends that row's COUNTRY_ID or PARAMETERVALUE_ID. For example, "X,Y"
     * where only X exists with ID 9 returns "9". An empty master list returns an empty string.
     * Matching is exact, so a space after a comma stops that piece from matching.
     */
    private String getEdtValToId(List<Element> masterList, String edtVal, boolean isCountryList) {
        StringBuilder strParameterId = new StringBuilder();
        if (masterList.size() != 0) {
            List<String> strEdtValID = Arrays.asList(edtVal.split(","));
            for (int i = 0; i < strEdtValID.size(); i++) {
                for (int j = 0; j < masterList.size(); j++) {
                    if (isCountryList) {
                        if (masterList.get(j).getTitle().equals(strEdtValID.get(i))) {
                            strParameterId.append("," + masterList.get(j).getCOUNTRY_ID());
                            break;
                        }
                    } else {
                        if (masterList.get(j).getTitle().equals(strEdtValID.get(i))) {
                            strParameterId.append("," + masterList.get(j).getPARAMETERVALUE_ID());
                            break;
                        }
                    }
                }
            }
        }
        // The leading comma added before each ID is removed here. No match gives an empty string
        // instead of a lone comma.
        return (!globalClass.isEmpty(strParameterId.toString())) ? strParameterId.toString().substring(1) : "";
    }

    /*----------Reset Data-------*/
    private void resetData() {
        /*__Scroll View Home__*/
        scrollMain.smoothScrollTo(0, 0);

        // Puts every widget back to its start state but neither touches the shared map nor sends a
        // request itself. The reset button follows it with getSelectedSearchData and a recount.
        edtSizeFrom.clearFocus();
        // Image grids have their selectedItems string cleared as well as their position map,
        // because getSelectedSearchData reads the string.
        if (adapterShape != null) {
            listShape.smoothScrollToPosition(0);
            adapterShape.mapSelect.clear();
            adapterShape.selectedItems = "";
            adapterShape.notifyDataSetChanged();
        }
        /*___Reset Ex,Vg,Ex Vg+__*/
        setExVgSelection(btnThreeEx, false);
        setExVgSelection(btnThreeVG, false);
        setExVgSelection(btnExVgPlus, false);

        // Switching back to white fires the colour-type listener if fancy was on. That also clears
        // the fancy fields and sends a count before the reset finishes.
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
        /*----SizeFromTo/Multi-----*/
        loutSizeFromTo.setVisibility(View.VISIBLE);
        loutSizeMulti.setVisibility(View.GONE);

        /*__Color Data__*/
        edtFancyColorIntensity.setText("");
        edtFancyColorOvertone.setText("");
        edtFancyColor.setText("");

        /*------Size Data------*/
        edtSizeFrom.setText("");
        edtSizeTo.setText("");
        edtSizeMulti.setText("");
        edtStoneId.setText("");
        edtMfgCountry.setText("");

        /*__Stoke Color Button BGM Stroke and Backcolor remove__*/
        setExVgSelection(btnNoBGM, false);
        setExVgSelection(btnBGM, false);
        setExVgSelection(btnBrown, false);
        setExVgSelection(btnGreen, false);
        setExVgSelection(btnMilky, false);
        btnNoBGM.setTag(false);
        btnBGM.setTag(false);
        btnBrown.setTag(false);
        btnGreen.setTag(false);
        btnMilky.setTag(false);
    }

    /**
     * Clears both the position map and the selection string, because getSelectedSearchData reads
     * strSelectedItems while the restore and preset code write mapSelect. A null adapter is
     * skipped, along with its scroll.
     */
    private void clearMapAndAdapter(RecyclerView clarList, PVLimitSelectionAdapter clarAdapter) {
        if (clarAdapter != null) {
            clarList.smoothScrollToPosition(0);
            clarAdapter.mapSelect.clear();
            clarAdapter.strSelectedItems = "";
            clarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Invoked through OnSearchCriteriaClickInterface by the adapters that were given this
     * fragment, and goes through the same rebuild-then-count path as every other control.
     */
    @Override
    public void onSearchCriteria() {
        getSelectedSearchData();
        callGetSingleStoneSearchCount(true);
    }

    /**
     * Asks for the notification count again on the kept action-bar view, then recounts from the
     * current widgets. If it runs before the parameter reply, the adapters are still null and
     * their criteria are skipped. On return from the result screen, the rebuild drops any
     * saved-only keys that setSavedRecentData had copied in.
     */
    @Override
    public void onResume() {
        super.onResume();
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);

        getSelectedSearchData();
        callGetSingleStoneSearchCount(true);
    }
}
