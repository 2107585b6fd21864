/*
 * Builds a diamond stock search form, fills its choice lists from several SOAP calls, and keeps a
 * live stone count that follows the form. onCreateView inflates the layout, binds views, wires
 * listeners and queues the list requests. The parameter-value reply sorts rows into lists and
 * calls setSearchData, which builds the grid adapters and, if a saved or recent search map is
 * present, refills the form through setSavedRecentData. After each filter change,
 * getSelectedSearchData rebuilds the static GlobalClass.mapSearchSelectedData from the fields and
 * adapters, and callGetSingleStoneSearchCount sends that map to update the label. The search
 * button opens the results screen only when the last known count is between 1 and 500.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.galdalix.laxmidiamond.Adapter.LabEligibleAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVCommaAppend;
import com.galdalix.laxmidiamond.Custom.PVCutCopyPasteEditText;
import com.galdalix.laxmidiamond.Custom.PVLimitSelectionAdapter;
import com.galdalix.laxmidiamond.Custom.PVSegmentGroup;
import com.galdalix.laxmidiamond.Custom.PVSingleMultiSelectionDialog;
import com.galdalix.laxmidiamond.Dialog.SaveAndUpdateSearchDialog;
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
 * Search form fragment whose choice lists feed a set of selection adapters; it receives
 * search-criteria clicks through OnSearchCriteriaClickInterface. Almost every change to a filter
 * calls getSelectedSearchData and then callGetSingleStoneSearchCount, so the stone count follows
 * the form. It can refill the whole form from a saved or recent search.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {
    /**
     * btnNoBGM, btnBGM, btnBrown, btnGreen and btnMilky are the targets of the NOBGM codes 1 to 5
     * in setSavedRecentData.
     */
    private Button btnBGM, btnNoBGM;
    /**
     * btnThreeEx, btnThreeVG and btnExVgPlus exclude each other through setEx_Vg_Selection.
     * btnBrown, btnGreen and btnMilky can be combined with each other, but selecting any of them
     * clears btnNoBGM and btnBGM. The form state is their isSelected flag, which
     * getSelectedSearchData reads.
     */
    private Button btnThreeEx, btnExVgPlus, btnThreeVG, btnMilky, btnBrown, btnGreen;
    /**
     * Range fields come in From/To pairs and are sent as typed text. The single fields such as
     * edtCavity or edtGirdle hold comma-joined display titles written by a picker dialog, and
     * getEdtValToId turns those titles back into IDs.
     */
    private EditText edtSizeFrom, edtSizeTo, edtPricePerCtsFrom, edtPricePerCtsTo, edtRatioFrom, edtRatioTo, edtDiscountFrom, edtDiscountTo, edtAmountFrom, edtAmountTo, edtCrownAngleFrom, edtCrownAngleTo, edtCrownHeightFrom, edtCrownHeightTo, edtPavAngleFrom, edtPavAngleTo, edtPavHeightFrom, edtPavHeightTo, edtDiameterFrom, edtDiameterTo, edtTotalDepthFrom, edtTotalDepthTo, edtTableFrom, edtTableTo, edtGirdlePerFrom, edtGirdlePerTo, edtCavity, edtNatural, edtIndentedNatural, edtMilky, edtLuster, edtExtraFact, edtCulet, edtInternalGraining, edtSurfaceGraining, edtGirdle, edtFancyColor, edtFancyColorIntensity, edtFancyColorOvertone;
    /**
     * Stone and certificate number fields. A paste here triggers a recount, and on read their
     * spaces are turned into commas by getEdtValSpaceToComma.
     */
    private PVCutCopyPasteEditText edtStoneId, edtCertificateNo;
    /**
     * edtContainsKeySymbol and edtDoNotContainsKeySymbol both pick from arrContainsKeySymbol and
     * are sent as the KTSOne and KTSTwo ID lists. edtLocation and edtMfgCountry hold country names
     * that are mapped back to COUNTRY_ID values.
     */
    private EditText edtRapnetLotNo, edtHeartAndArrow, edtEyeClean, edtLocation, edtMfgCountry, edtTradeShow, edtTinge, edtTableInclusion, edtSideInclusion, edtOpenInclusion, edtContainsKeySymbol, edtDoNotContainsKeySymbol;
    /**
     * The checked button decides which colour controls are visible. getSelectedSearchData reads
     * rbWhiteColor to send IsFancyColor as "0" for white or "1" for fancy.
     */
    private PVSegmentGroup pvSegmentColorType;
    private RadioButton rbWhiteColor, rbFancyColor;
    /**
     * Only one of these is visible at a time: loutFancyColor in fancy mode, or loutColorBGM (the
     * BGM button row) in white mode.
     */
    private LinearLayout loutFancyColor, loutColorBGM;
    /**
     * The advanced toggle scrolls this view to the advanced section, and resetData scrolls it back
     * to the top.
     */
    private ScrollView scrollMain;
    /**
     * Its icon tracks loutAdvanceSearch: a minus icon while the section is shown and a plus icon
     * while it is gone.
     */
    private ImageView imgAdvanceSearch;
    /**
     * All option lists start empty rather than null, so code that reads them before they are
     * filled sees zero items. Calls only append and never clear, so running a call twice adds its
     * items twice.
     */
    private List<Element> arrShapeList = new ArrayList<>();
    /**
     * Filled by callGetSizeGroup. The plus button opens the size dialog only once this list has
     * items.
     */
    private List<Element> arrSizeList = new ArrayList<>();
    private List<Element> arrColorList = new ArrayList<>();
    private List<Element> arrClarityList = new ArrayList<>();
    private List<Element> arrCutList = new ArrayList<>();
    private List<Element> arrPolishList = new ArrayList<>();
    private List<Element> arrSymmetryList = new ArrayList<>();
    private List<Element> arrFluorColorList = new ArrayList<>();
    private List<Element> arrFluorIntensityList = new ArrayList<>();
    /**
     * Lab options come from parameter type 25, and eligible-lab options from type 79. Each feeds
     * its own DiamondImageAdapter grid.
     */
    private List<Element> arrLabList = new ArrayList<>();
    private List<Element> arrLabListEligible = new ArrayList<>();
    private List<Element> arrFancyColorIntensityList = new ArrayList<>();
    private List<Element> arrFancyColorOvertoneList = new ArrayList<>();
    private List<Element> arrFancyColorList = new ArrayList<>();
    /**
     * Filled by callGetCountry. These items carry COUNTRY_ID instead of PARAMETERVALUE_ID, so
     * every lookup on this list and arrMfgCountryList passes the country flag as true.
     */
    private List<Element> arrLocationList = new ArrayList<>();
    private List<Element> arrMfgCountryList = new ArrayList<>();
    /**
     * Filled by callGetTradeShow. Each item's PARAMETERVALUE_ID is set to the trade show ID so the
     * generic non-country lookups can use it.
     */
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
    /**
     * Filled from parameter type 73. Both key-symbol fields read it, for picking and for
     * title-to-ID mapping.
     */
    private List<Element> arrContainsKeySymbol = new ArrayList<>();
    private List<Element> arrDoNotContainsKeySymbol = new ArrayList<>();
    private LinearLayout loutSearch;
    /**
     * Exactly one of loutSizeFromTo and loutSizeMulti is shown. getSelectedSearchData takes the
     * carat value from whichever one is visible.
     */
    private LinearLayout loutBtnSavedSearch, loutBtnSearch, loutBtnSave, loutBtnReset, loutSizeFromTo, loutSizeMulti;
    /**
     * The plus button opens the multi-size picker. The close button empties that picker's field
     * and brings back the From/To pair.
     */
    private RelativeLayout loutSizePlusBtn, loutSizeCloseBtn;
    private EditText edtSizeMulti;
    /**
     * This instance supplies the helper methods and tag names. Each fragment instance creates its
     * own GlobalClass, while the selection map it fills and reads is static and reached through
     * the class.
     */
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Read from the fragment arguments in onCreate. SAVED_UPDATE_SEARCH makes the save button
     * update the saved search, while resetData moves it back to CERTIFIED_STOCK.
     */
    private Enum_LD.NavigationType navigationType;
    /**
     * Each grid shows one parameter list. searchViewEnableDisable turns them on and off together
     * with their adapters.
     */
    private RecyclerView listShape, listColor, listClarity, listCut, listPolish, listSymmetry, listFluorColor, listFluorIntensity, listLab, listLabEligible;
    /**
     * setLayoutManager receives one of these but builds and installs its own manager, so the call
     * does not change the field.
     */
    private GridLayoutManager loutManagerColor, loutManagerClarity, loutManagerCut, loutManagerPolish, loutManagerSymmetry, loutManagerFluorColor, loutManagerFluorIntensity;
    /**
     * For each adapter, strSelectedItems holds the comma-joined selected IDs that
     * getSelectedSearchData sends, and mapSelect maps list positions to a selected flag. Both are
     * cleared by clearMapAndAdapter.
     */
    private PVLimitSelectionAdapter adapterWhiteColor, adapterClarity, adapterCut, adapterPolish, adapterSymmetry, adapterFluorColor, adapterFluorIntensity;
    /**
     * These image-grid adapters expose selectedItems, not strSelectedItems, along with mapSelect.
     * The shape adapter is built with the flag true and both lab adapters with false.
     */
    private DiamondImageAdapter adapterShape, adapterLab, labEligibleAdapter;

    /**
     * Set from the SEARCHID and SEARCHNAME entries. A null value is stored as "", so after those
     * keys are processed these fields are never null.
     */
    private String strSavedSearchId, strSavedSearchName;
    /**
     * Always false here. It is passed as the country flag to many lookups, so those lookups match
     * on PARAMETERVALUE_ID and the display value.
     */
    private boolean isCountryList = false;
    /**
     * Latest stone count as text, from the latest reply. An empty value means no count is known:
     * the count callback shows it as the " 0000" label and the search button treats it as zero.
     */
    String strStoneCount = "";
    /**
     * Paging starts at 1, not 0. Sent as a decimal string, so 1 becomes "1".
     */
    private int pageNo = 1;
    /**
     * rootView is the root of the inflated layout. FindViewById searches only under this view, so
     * it must be assigned before that call.
     */
    private View rootView, topbarView;
    /**
     * txtSave reads Save Search or Update Search depending on navigationType. txtSearchStones
     * shows the latest count reply.
     */
    private TextView txtSave, txtSearchStones;
    /**
     * The application object, cast to LD_Application. It supplies the user ID and Source that
     * every request sends.
     */
    private LD_Application loginSavedData;
    /**
     * The last parsed discount range, written only by the discount Done handler. Both bounds start
     * at 0 until set.
     */
    private int From = 0, To = 0;
    /**
     * Shown and hidden by imgAdvanceSearch and hidden again by resetData.
     */
    private LinearLayout loutAdvanceSearch;

    /**
     * Installs a custom action bar view with the screen title and a notification frame. The
     * activity must be an AppCompatActivity or the cast fails. topbarView is kept so that onResume
     * can pass it to getNotificationCount.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated with no parent, because setCustomView attaches it to the action bar afterwards.
        topbarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionTitle = (TextView) topbarView.findViewById(R.id.txtActionBarTitle);
        txtActionTitle.setText(getActivity().getResources().getString(R.string.Certified_Stock));
        //used to set visibility for custom
        //notification_fragment Image.
        FrameLayout flNotification = (FrameLayout)
                topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);
        // A tap on the notification frame opens NavigationActivity in notification mode with a
        // back button.
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
            // If the arguments bundle is missing, the exception is caught and navigationType stays
            // null. A missing key also gives null. The code treats null like any type other than
            // SAVED_UPDATE_SEARCH, so the button reads Save Search.
            navigationType = (Enum_LD.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Done in onCreate so loginSavedData already exists when onCreateView starts the requests
        // that read loginSavedData.Source.
        loginSavedData = (LD_Application) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_diamondsearch, container, false);

        ActionBar();
        // Every later step uses the view fields, so FindViewById must run after the inflate and
        // before any listener is wired.
        FindViewById();
        // The trade show call goes to the thread pool. The other four calls are queued on the
        // serial executor in this order, so the country lists are filled before the parameter
        // reply runs setSearchData. The trade show list has no such ordering guarantee.
        callGetTradeShow();
        callGetCountry();
        callGetMfgCountry();
        callGetParameterValue();
        callGetSizeGroup();


        // The size dialog writes its choices into edtSizeMulti. On Done, a non-empty result
        // switches to the multi-size layout and recounts. An empty result brings back the From/To
        // pair without recounting.
        loutSizePlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the size group reply arrives the list is empty and the tap does nothing.
                if (arrSizeList.size() != 0) {
                    new PVSingleMultiSelectionDialog(getActivity(), arrSizeList, edtSizeMulti, false, false, new Interface_LD.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> selectedList) {

                            if (!globalClass.isEmpty(globalClass.getEdtVal(edtSizeMulti))) {
                                loutSizeMulti.setVisibility(View.VISIBLE);
                                loutSizeFromTo.setVisibility(View.GONE);
                                getSelectedSearchData();
                                callGetSingleStoneSearchCount();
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

        // Empties the multi-size text and shows From/To again. The recount then takes the carat
        // from the From/To fields, and sends no carat if either one is blank.
        loutSizeCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSizeMulti.setText("");
                loutSizeMulti.setVisibility(View.GONE);
                loutSizeFromTo.setVisibility(View.VISIBLE);
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        // White mode shows the colour grid and BGM row and empties the three fancy fields. Fancy
        // mode hides the grid and BGM row and shows the fancy pickers. Both branches rebuild the
        // map and recount, so the IsFancyColor value sent always matches the checked button.
        pvSegmentColorType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbWhiteColor:
                        listColor.setVisibility(View.VISIBLE);
                        loutFancyColor.setVisibility(View.GONE);
                        loutColorBGM.setVisibility(View.VISIBLE);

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
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });
        // RadioGroup.check fires the listener only when the checked button changes. On first
        // display this sends an initial count request while the adapters are still null, so only
        // field values and IsFancyColor are in the map.
        pvSegmentColorType.check(R.id.rbWhiteColor);

        //BGM Button
        btnNoBGM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning No BGM on clears the other four BGM buttons. Turning it off leaves them
                // as they are.
                setExVgSelection(btnNoBGM, !btnNoBGM.isSelected());
                if (btnNoBGM.isSelected()) {
                    setExVgSelection(btnBGM, false);
                    setExVgSelection(btnGreen, false);
                    setExVgSelection(btnBrown, false);
                    setExVgSelection(btnMilky, false);
                }

                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnBGM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exclusivity as No BGM: turning BGM on clears No BGM, Green, Brown and
                // Milky.
                setExVgSelection(btnBGM, !btnBGM.isSelected());
                if (btnBGM.isSelected()) {
                    setExVgSelection(btnNoBGM, false);
                    setExVgSelection(btnGreen, false);
                    setExVgSelection(btnBrown, false);
                    setExVgSelection(btnMilky, false);
                }

                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnBrown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelected only flips the state. The setExVgSelection call below reapplies the
                // same state to restyle the text colour and background. For example, an unselected
                // Brown becomes selected, No BGM and BGM are cleared, and Brown is then drawn as
                // selected.
                if (btnBrown.isSelected()) {
                    btnBrown.setSelected(false);
                } else {
                    btnBrown.setSelected(true);
                }

                setExVgSelection(btnNoBGM, false);
                setExVgSelection(btnBGM, false);

                setExVgSelection(btnBrown, btnBrown.isSelected());

                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as Brown: flip the state, clear No BGM and BGM, then restyle
                // Green to its new state.
                if (btnGreen.isSelected()) {
                    btnGreen.setSelected(false);
                } else {
                    btnGreen.setSelected(true);
                }

                setExVgSelection(btnNoBGM, false);
                setExVgSelection(btnBGM, false);

                setExVgSelection(btnGreen, btnGreen.isSelected());

                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnMilky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as Brown and Green, applied to Milky.
                if (btnMilky.isSelected()) {
                    btnMilky.setSelected(false);
                } else {
                    btnMilky.setSelected(true);
                }

                setExVgSelection(btnNoBGM, false);
                setExVgSelection(btnBGM, false);

                setExVgSelection(btnMilky, btnMilky.isSelected());

                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });


        btnThreeEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negated state is passed on, so a second tap turns the preset off.
                // setEx_Vg_Selection returns early while the cut, polish or symmetry adapter is
                // null, but the recount still runs.
                setEx_Vg_Selection(Enum_LD.Ex_Type.THREE_EX, !btnThreeEx.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnThreeVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning 3VG on replaces any 3EX or EX-VG+ preset, because setEx_Vg_Selection
                // clears all three buttons first.
                setEx_Vg_Selection(Enum_LD.Ex_Type.THREE_VG, !btnThreeVG.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnExVgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two presets, this one puts a single ID into the cut list and
                // three IDs into polish and symmetry.
                setEx_Vg_Selection(Enum_LD.Ex_Type.EX_VG, !btnExVgPlus.isSelected());

                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        //Single Multi Selection
        setPVSingleMultiSelectionDialog(edtFancyColorIntensity, arrFancyColorIntensityList, false);
        setPVSingleMultiSelectionDialog(edtFancyColorOvertone, arrFancyColorOvertoneList, false);
        setPVSingleMultiSelectionDialog(edtFancyColor, arrFancyColorList, false);
        setPVSingleMultiSelectionDialog(edtLocation, arrLocationList, false);
        setPVSingleMultiSelectionDialog(edtMfgCountry, arrMfgCountryList, false);
        setPVSingleMultiSelectionDialog(edtTradeShow, arrTradeShowList, true);
        setPVSingleMultiSelectionDialog(edtTinge, arrTingeList, false);
        setPVSingleMultiSelectionDialog(edtTableInclusion, arrTableInclusionList, false);
        setPVSingleMultiSelectionDialog(edtSideInclusion, arrSideInclusionList, false);
        setPVSingleMultiSelectionDialog(edtOpenInclusion, arrOpenInclusionList, false);
        setPVSingleMultiSelectionDialog(edtCavity, arrCavityList, false);
        setPVSingleMultiSelectionDialog(edtNatural, arrNaturalList, false);
        setPVSingleMultiSelectionDialog(edtIndentedNatural, arrIndentedNaturalList, false);
        setPVSingleMultiSelectionDialog(edtEyeClean, arrEyeCleanList, false);
        setPVSingleMultiSelectionDialog(edtMilky, arrMilkyList, false);
        setPVSingleMultiSelectionDialog(edtLuster, arrLusterList, false);
        setPVSingleMultiSelectionDialog(edtExtraFact, arrExtraFactsList, false);
        setPVSingleMultiSelectionDialog(edtGirdle, arrGirdleList, false);
        setPVSingleMultiSelectionDialog(edtHeartAndArrow, arrHeartAndArrowList, false);
        setPVSingleMultiSelectionDialog(edtCulet, arrCuletList, false);
        setPVSingleMultiSelectionDialog(edtInternalGraining, arrInternalGrainingList, false);
        setPVSingleMultiSelectionDialog(edtSurfaceGraining, arrSurfaceGrainingList, false);
        // Both key-symbol fields pick from arrContainsKeySymbol. Their IDs go to separate request
        // keys, KTSTwo here and KTSOne below.
        setPVSingleMultiSelectionDialog(edtDoNotContainsKeySymbol, arrContainsKeySymbol, false);
        setPVSingleMultiSelectionDialog(edtContainsKeySymbol, arrContainsKeySymbol, false);

        // The comma-append watcher's callback is empty, so typing alone never recounts. For these
        // fields a recount comes only from a paste or the keyboard Done action.
        edtStoneId.addTextChangedListener(new PVCommaAppend(edtStoneId, true, new PVCommaAppend.OnPVCommaAppendListener() {
            @Override
            public void onAfterTextChanged(Editable s) {

            }
        }));

        // Only a paste triggers a recount here. Cut and copy are ignored.
        edtStoneId.setPVCutCopyPasteInterfaceListener(new PVCutCopyPasteEditText.PVCutCopyPasteInterface() {
            @Override
            public void onCutCopyPaste(PVCutCopyPasteEditText.PVCutCopyPasteEnum pvCutCopyPasteEnum) {
                if (pvCutCopyPasteEnum == PVCutCopyPasteEditText.PVCutCopyPasteEnum.PV_PASTE) {
                    getSelectedSearchData();
                    callGetSingleStoneSearchCount();
                }
            }
        });

        edtCertificateNo.addTextChangedListener(new PVCommaAppend(edtCertificateNo, true, new PVCommaAppend.OnPVCommaAppendListener() {
            @Override
            public void onAfterTextChanged(Editable s) {

            }
        }));


        edtCertificateNo.setPVCutCopyPasteInterfaceListener(new PVCutCopyPasteEditText.PVCutCopyPasteInterface() {
            @Override
            public void onCutCopyPaste(PVCutCopyPasteEditText.PVCutCopyPasteEnum pvCutCopyPasteEnum) {
                if (pvCutCopyPasteEnum == PVCutCopyPasteEditText.PVCutCopyPasteEnum.PV_PASTE) {
                    getSelectedSearchData();
                    callGetSingleStoneSearchCount();
                }
            }
        });


        //Advance Search
        imgAdvanceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On expand, the scroll is posted so it runs after the newly visible section is
                // laid out. Before that, loutAdvanceSearch.getTop may not reflect its shown
                // position.
                if (loutAdvanceSearch.getVisibility() == View.GONE) {
                    loutAdvanceSearch.setVisibility(View.VISIBLE);
                    imgAdvanceSearch.setImageResource(R.drawable.ic_round_minus);
                    edtDiameterFrom.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollMain.smoothScrollTo(0, loutAdvanceSearch.getTop());
                        }
                    });
                } else {
                    // On collapse, the view scrolls to the top before the section is hidden.
                    scrollMain.smoothScrollTo(0, 0);
                    loutAdvanceSearch.setVisibility(View.GONE);
                    imgAdvanceSearch.setImageResource(R.drawable.ic_round_plus);
                }
            }
        });

        // Swaps the discount range when From is greater than To
        edtDiscountTo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Reacts to the Enter key or the Done action. Both discount fields must hold text,
                // which is parsed as whole numbers.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (globalClass.isEmpty(edtDiscountFrom.getText().toString())
                            || globalClass.isEmpty(edtDiscountTo.getText().toString())) {
                        return false;
                    }
                    From = Integer.parseInt(edtDiscountFrom.getText().toString());
                    To = Integer.parseInt(edtDiscountTo.getText().toString());
                    // Puts the range in order. For example, From 30 and To 10 become From 10 and
                    // To 30, and then a recount runs. An ordered range causes no recount here, and
                    // this field is not among those wired by onKeyboardClickDone.
                    if (From > To) {
                        edtDiscountFrom.setText(String.valueOf(To));
                        edtDiscountTo.setText(String.valueOf(From));
                        getSelectedSearchData();
                        callGetSingleStoneSearchCount();
                    }

                    // Returning false lets the default editor action handling continue after the
                    // swap.
                    return false;

                }
                return false;
            }
        });


        // Done on these fields rebuilds the map and recounts. Only the To side of each range, plus
        // the stone and certificate fields, is wired this way.
        onKeyboardClickDone(edtSizeTo);
        onKeyboardClickDone(edtStoneId);
        onKeyboardClickDone(edtCertificateNo);
        onKeyboardClickDone(edtPricePerCtsTo);
        onKeyboardClickDone(edtAmountTo);
        onKeyboardClickDone(edtDiameterTo);
        onKeyboardClickDone(edtTotalDepthTo);
        onKeyboardClickDone(edtTableTo);
        onKeyboardClickDone(edtCrownHeightTo);
        onKeyboardClickDone(edtCrownAngleTo);
        onKeyboardClickDone(edtPavHeightTo);
        onKeyboardClickDone(edtPavAngleTo);
        onKeyboardClickDone(edtGirdlePerTo);
        onKeyboardClickDone(edtRatioTo);


        // The label is chosen once here. resetData changes it back to Save Search when it leaves
        // update mode.
        if (navigationType == Enum_LD.NavigationType.SAVED_UPDATE_SEARCH) {
            txtSave.setText(getActivity().getResources().getString(R.string.Update_Search));
        } else {
            txtSave.setText(getActivity().getResources().getString(R.string.Save_Search));
        }

        loutBtnSavedSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the saved search list in NavigationActivity with the slider button type.
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.SAVED_SEARCH)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
            }
        });

        loutBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the shared map first so that it holds the current form when the dialog
                // opens.
                getSelectedSearchData();

                if (navigationType == Enum_LD.NavigationType.SAVED_UPDATE_SEARCH) {
                    // Update mode passes the saved search ID and name that setSavedRecentData
                    // stored. A new search passes "0" and an empty name.
                    new SaveAndUpdateSearchDialog(getActivity(), strSavedSearchId, strSavedSearchName, navigationType);
                } else {
                    new SaveAndUpdateSearchDialog(getActivity(), "0", "", navigationType);
                }

            }
        });

        //Reset
        loutBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true also empties the stone and certificate fields. The map is then
                // rebuilt from the empty form and recounted.
                resetData(true);
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });


        loutBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the last count reply. For example, "742" shows the too-many toast,
                // "35" opens the results, and "" or "0" shows the zero toast. The count can lag
                // the form if a request is still running.
                if (!globalClass.isEmpty(strStoneCount) && Integer.parseInt(strStoneCount) > 0) {
                    if (Integer.parseInt(strStoneCount) > 500) {
                        globalClass.toastView(getActivity(), "Your search result has more then 500 stones, please search again more precisely.");
                    } else {
                        // Rebuilds the shared map so the results screen sees the current criteria
                        // before it is started.
                        getSelectedSearchData();
                        Intent intent = new Intent(getActivity(), NavigationActivity.class);
                        intent.putExtra("NavigationType", Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT);
                        intent.putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER);
                        // Request code 101 is matched in onActivityResult, where RESULT_OK resets
                        // the form.
                        startActivityForResult(intent, 101);
                    }
                } else {
                    globalClass.toastView(getActivity(), "Your search result has 0 stones, please search again more precisely.");
                }


            }
        });


        return rootView;
    }

    /*
     * ----------------------------------------------------------------------------------------------
     * Enables or disables the search criteria while a stone id is entered
     * ----------------------------------------------------------------------------------------------
     */
    private void searchViewEnableDisable(String stoneID){
        // When the text reaches exactly one character, all other criteria are cleared with
        // resetData(false), which keeps the stone and certificate fields.
        if (stoneID.toString().length()==1){
            resetData(false);
        }

        // Any non-empty stone ID locks every other criterion control and stops item clicks in all
        // ten grid adapters. An empty value unlocks them again.
        if(stoneID.toString().length()>0){
            edtSizeFrom.setEnabled(false);edtSizeTo.setEnabled(false);
            loutSizePlusBtn.setClickable(false);
            pvSegmentColorType.setClickable(false);rbWhiteColor.setClickable(false);	rbFancyColor.setClickable(false);listColor.setEnabled(false);
            btnNoBGM.setClickable(false);btnBGM.setClickable(false);btnBrown.setClickable(false);btnGreen.setClickable(false);btnMilky.setClickable(false);
            listClarity.setEnabled(false);btnThreeEx.setClickable(false);btnThreeVG.setClickable(false);btnExVgPlus.setClickable(false);listCut.setEnabled(false);listPolish.setEnabled(false);listSymmetry.setEnabled(false);
            listFluorColor.setEnabled(false);listFluorIntensity.setEnabled(false);listLab.setEnabled(false);listLabEligible.setEnabled(false);
            edtPricePerCtsFrom.setEnabled(false);edtPricePerCtsTo.setEnabled(false);edtDiscountFrom.setEnabled(false);edtDiscountTo.setEnabled(false);
            edtAmountFrom.setEnabled(false);edtAmountTo.setEnabled(false);edtLocation.setEnabled(false);edtMfgCountry.setEnabled(false);edtTradeShow.setEnabled(false);
            imgAdvanceSearch.setClickable(false);

            // Each adapter is null-checked because it exists only if its list had items when
            // setSearchData ran.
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


            // The same controls as the lock branch, switched back on in the same order.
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
        // Replaces any earlier editor action listener on the field. It reacts only to
        // IME_ACTION_DONE, not to the Enter key.
        edtText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getSelectedSearchData();
                    callGetSingleStoneSearchCount();
                    // Focus stays on the edited field. Returning false leaves the platform's
                    // default Done handling in place.
                    edtText.requestFocus();
                }
                return false;
            }
        });

    }

    private void callGetSingleStoneSearchCount() {
        // Offline, the method returns silently and the label keeps its previous count.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // The LinkedHashMap keeps insertion order, so parameters go out in the order they are
            // put here.
            Map<String, String> map = new LinkedHashMap<>();
            // "1" is sent for IsCountOrData, and the reply is read only for a stone count and an
            // error message.
            map.put(globalClass.webServiceTag.P_IsCountOrData, "1");
            map.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
            // Each criterion value is looked up in the static map by its tag through
            // isSelectedDataKeyExists, so the request reflects the last getSelectedSearchData or
            // setSavedRecentData, not the fields directly.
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
            map.put(globalClass.webServiceTag.P_FreshStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FreshStock, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_RevisedPrice, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RevisedPrice, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FullStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FullStock, GlobalClass.mapSearchSelectedData));
            // Always "0", whatever the map holds.
            map.put(globalClass.webServiceTag.P_ForthComingArrival, "0");
            map.put(globalClass.webServiceTag.P_ArrivalFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalFromDate, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_ArrivalToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalToDate, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CertificateFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateFromDate, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CertificateToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateToDate, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_KTSOneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSOneIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_KTSTwoIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSTwoIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_LabEligibleIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabEligibleIDList, GlobalClass.mapSearchSelectedData));
            // User, source, device and IP identify the caller on every request. They come from the
            // application object and GlobalClass helpers.
            map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
            // SERIAL_EXECUTOR runs tasks one at a time in submission order. If this method is
            // called again before an earlier PVAsyncCall finishes, the new task waits for it
            // instead of running alongside it. All input travels in map.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetStoneSearch, map, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String first, String second, String third, boolean z) {
                    // A null reply changes nothing, so both the label and strStoneCount keep their
                    // previous values.
                    if (soapObject != null) {
                        String strErrorMessage = "";
                        // Each row overwrites the count and the error message, so with several
                        // rows the last row's values are kept.
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject stoneObject = (SoapObject) soapObject.getProperty(i);
                            strStoneCount = globalClass.getSoapObjectVal(stoneObject, globalClass.webServiceTag.R_STONES);
                            strErrorMessage = globalClass.getSoapObjectVal(stoneObject, globalClass.webServiceTag.R_ERRORMESSAGE);
                        }
                        // With no count, the method returns before the error message is checked,
                        // so an error without a count is never shown.
                        if (globalClass.isEmpty(strStoneCount)) {
                            txtSearchStones.setText(getActivity().getResources().getString(R.string.Search_Stones) + " 0000");
                            return;
                        }
                        txtSearchStones.setText(getActivity().getResources().getString(R.string.Search_Stones) + " " + strStoneCount);
                        if (globalClass.isEmpty(strErrorMessage)) {
                            return;
                        }
                        // An error message that arrives with a count is shown as a short toast
                        // after the label is updated.
                        Toast.makeText(getActivity(), strErrorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * Binds every view field from rootView. All listener wiring and form code dereferences these
     * fields, so this must run right after the inflate.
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


        edtSizeFrom = rootView.findViewById(R.id.edtSizeFrom);
        edtSizeTo = rootView.findViewById(R.id.edtSizeTo);
        edtSizeMulti = rootView.findViewById(R.id.edtSizeMulti);
        edtFancyColorIntensity = rootView.findViewById(R.id.edtFancyColorIntensity);
        edtFancyColorOvertone = rootView.findViewById(R.id.edtFancyColorOvertone);
        edtFancyColor = rootView.findViewById(R.id.edtFancyColor);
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

        loutBtnSavedSearch = rootView.findViewById(R.id.loutBtnSavedSearch);
        loutBtnSave = rootView.findViewById(R.id.loutBtnSave);
        loutBtnReset = rootView.findViewById(R.id.loutBtnReset);
        loutBtnSearch = rootView.findViewById(R.id.loutBtnSearch);
        txtSave = rootView.findViewById(R.id.txtSave);

    }

    /**
     * Fetches all parameter value lists from the server.
     * Parameter types returned by the API determine which search category list
     * each item is added to (shape, color, clarity, etc.).
     * After the data is loaded, {@link #setSearchData()} is called.
     */
    public void callGetParameterValue() {
        // Offline, no list is filled and setSearchData never runs. All grid adapters stay null,
        // which the null checks throughout the class allow for.
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }
        Map<String, String> request = new LinkedHashMap<>();
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetParameterValue, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    // Each property is one parameter value row, tagged with its parameter type ID.
                    int cnt = response.getPropertyCount();

                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        String PARAMETERTYPE_ID = globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERTYPE_ID);

                        Element eleRetail = new Element();

                        eleRetail.setPARAMETERTYPE_ID(PARAMETERTYPE_ID);
                        eleRetail.setPARAMETERTYPE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERTYPE));
                        eleRetail.setPARAMETERVALUE_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERVALUE_ID));
                        eleRetail.setPARAMETERVALUE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_PARAMETERVALUE));
                        // The title is set to the value text. The picker fields display this
                        // title, and getEdtValToId matches on it.
                        eleRetail.setTitle(eleRetail.getPARAMETERVALUE());
                        eleRetail.setIMAGEURL(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_IMAGEURL));
                        eleRetail.setSEQUENCENO(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_SEQUENCENO));

                        // Rows with an empty value are skipped, as are values whose first
                        // character is + or -. For example, "-X" is dropped but "X-" is kept.
                        if (!globalClass.isEmpty(eleRetail.getPARAMETERVALUE())) {
                            if (!eleRetail.getPARAMETERVALUE().startsWith("+") && !eleRetail.getPARAMETERVALUE().startsWith("-")) {
                                // The type ID string chooses the target list, and IDs without a
                                // case are dropped. List order follows the reply, and adapter
                                // positions in mapSelect are indexes into these lists.
                                switch (PARAMETERTYPE_ID) {
                                    case "6":
                                        arrColorList.add(eleRetail);
                                        break;
                                    case "7":
                                        arrNaturalList.add(eleRetail);
                                        break;
                                    case "10":
                                        arrCutList.add(eleRetail);
                                        break;
                                    case "11":
                                        arrExtraFactsList.add(eleRetail);
                                        break;
                                    case "15":
                                        arrEyeCleanList.add(eleRetail);
                                        break;
                                    case "16":
                                        arrFancyColorList.add(eleRetail);
                                        break;
                                    case "17":
                                        arrFancyColorIntensityList.add(eleRetail);
                                        break;
                                    case "18":
                                        arrFancyColorOvertoneList.add(eleRetail);
                                        break;
                                    case "20":
                                        arrFluorIntensityList.add(eleRetail);
                                        break;
                                    case "21":
                                        arrFluorColorList.add(eleRetail);
                                        break;
                                    case "22":
                                        arrGirdleList.add(eleRetail);
                                        break;
                                    case "24":
                                        arrHeartAndArrowList.add(eleRetail);
                                        break;
                                    case "25":
                                        arrLabList.add(eleRetail);
                                        break;
                                    case "27":
                                        arrLusterList.add(eleRetail);
                                        break;
                                    case "28":
                                        arrMilkyList.add(eleRetail);
                                        break;
                                    case "31":
                                        arrOpenInclusionList.add(eleRetail);
                                        break;
                                    case "38":
                                        arrPolishList.add(eleRetail);
                                        break;
                                    case "40":
                                        arrShapeList.add(eleRetail);
                                        break;
                                    case "41":
                                        arrSideInclusionList.add(eleRetail);
                                        break;
                                    case "49":
                                        arrSymmetryList.add(eleRetail);
                                        break;
                                    case "5":
                                        arrClarityList.add(eleRetail);
                                        break;
                                    case "50":
                                        arrTableInclusionList.add(eleRetail);
                                        break;
                                    case "57":
                                        arrTingeList.add(eleRetail);
                                        break;
                                    case "60":
                                        arrInternalGrainingList.add(eleRetail);
                                        break;
                                    case "61":
                                        arrSurfaceGrainingList.add(eleRetail);
                                        break;
                                    case "64":
                                        arrIndentedNaturalList.add(eleRetail);
                                        break;
                                    case "65":
                                        arrCavityList.add(eleRetail);
                                        break;
                                    case "73":
                                        arrContainsKeySymbol.add(eleRetail);
                                        break;
                                    case "79":
                                        arrLabListEligible.add(eleRetail);
                                        break;
                                    case "9":
                                        arrCuletList.add(eleRetail);
                                        break;
                                }
                            }
                        }
                    }
                    // Runs once after all rows are sorted, and only when the reply was not null.
                    setSearchData();
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches diamond size group ranges from the server and
     * stores them in {@link #arrSizeList} for use in the size filter.
     */
    public void callGetSizeGroup() {
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }

        Map<String, String> request = new LinkedHashMap<>();
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetSizeGroup, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        // The group name is used as both the ID and the title, so the multi-size
                        // field shows and sends names. FROMSIZE and TOSIZE are stored but not read
                        // in this class.
                        eleRetail.setSIZEGROUP_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_SIZEGROUP_ID));
                        eleRetail.setSIZEGROUPNAME(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_SIZEGROUPNAME));
                        eleRetail.setFROMSIZE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_FROMSIZE));
                        eleRetail.setTOSIZE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TOSIZE));
                        eleRetail.setPARAMETERVALUE_ID(eleRetail.getSIZEGROUPNAME());
                        eleRetail.setTitle(eleRetail.getSIZEGROUPNAME());

                        arrSizeList.add(eleRetail);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches available trade shows from the server and stores them
     * in {@link #arrTradeShowList}.
     */
    public void callGetTradeShow() {
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }

        Map<String, String> request = new LinkedHashMap<>();

        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        // Runs on the thread pool, so it can finish before or after the serial queue.
        // setSavedRecentData may therefore run before this list is filled.
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetTradeShow, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        eleRetail.setTRADESHOW_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TRADESHOW_ID));
                        eleRetail.setTRADESHOWCODE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TRADESHOWCODE));
                        eleRetail.setTITLE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_TITLE));
                        eleRetail.setWEBSTARTDATE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_WEBSTARTDATE));
                        eleRetail.setWEBENDDATE(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_WEBENDDATE));

                        // Title, value and ID are mirrored from the trade show fields. Title
                        // lookup in getEdtValToId and ID lookup in getSavedRecentSelectionEdtVal
                        // then work without the country flag.
                        eleRetail.setTitle(eleRetail.getTITLE());
                        eleRetail.setPARAMETERVALUE(eleRetail.getTITLE());
                        eleRetail.setPARAMETERVALUE_ID(eleRetail.getTRADESHOW_ID());

                        arrTradeShowList.add(eleRetail);
                    }

                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches office location countries from the server and stores them
     * in {@link #arrLocationList}.
     */
    public void callGetCountry() {
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }
        Map<String, String> request = new LinkedHashMap<>();
        // The same endpoint is called twice with different OnlyLDOfficeCountry values. "1" fills
        // the location list here, and callGetMfgCountry sends "2".
        request.put(globalClass.webServiceTag.P_OnlyLDOfficeCountry, "1");
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetCountry, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        eleRetail.setCOUNTRY_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRY_ID));
                        eleRetail.setCOUNTRYNAME(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRYNAME));
                        // The title is the country name, which getEdtValToId matches when it
                        // returns COUNTRY_ID.
                        eleRetail.setTitle(eleRetail.getCOUNTRYNAME());

                        arrLocationList.add(eleRetail);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches manufacturing countries from the server and stores them
     * in {@link #arrMfgCountryList}.
     */
    public void callGetMfgCountry() {
        if (!globalClass.utility.checkInternetConnection(getActivity())) {
            return;
        }

        Map<String, String> request = new LinkedHashMap<>();
        // "2" selects the manufacturing country list from the same M_GetCountry endpoint.
        request.put(globalClass.webServiceTag.P_OnlyLDOfficeCountry, "2");
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetCountry, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject response, String errorMessage, String message, String status, boolean isNetworkError) {
                if (response != null) {
                    int cnt = response.getPropertyCount();
                    for (int i = 0; i < cnt; i++) {
                        SoapObject ojVal = (SoapObject) response.getProperty(i);
                        Element eleRetail = new Element();

                        eleRetail.setCOUNTRY_ID(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRY_ID));
                        eleRetail.setCOUNTRYNAME(globalClass.getSoapObjectVal(ojVal, globalClass.webServiceTag.R_COUNTRYNAME));

                        eleRetail.setTitle(eleRetail.getCOUNTRYNAME());

                        arrMfgCountryList.add(eleRetail);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Builds an adapter only for a non-empty list, so an empty list leaves its grid without an
     * adapter and its field null. Passing this as the listener makes adapter clicks call
     * onSearchCriteria.
     */
    private void setSearchData() {
        // Shape
        if (arrShapeList.size() != 0) {
            // Shape, lab and eligible-lab grids always use four columns. The other grids size
            // their columns through setLayoutManager.
            GridLayoutManager loutManagerShape = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            listShape.setLayoutManager(loutManagerShape);
            adapterShape = new DiamondImageAdapter(getActivity(), arrShapeList, true, this);
            listShape.setAdapter(adapterShape);
        } // Color
        if (arrColorList.size() != 0) {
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
            setSavedRecentData();
        }
    }

    // Saved Recent Data as per Map Key and Value Set -------------------------------------------------------------------
    private void setSavedRecentData() {
        Log.e("DiamondSearchFragment", "map entry set => " + GlobalClass.mapSavedRecentData.entrySet());
        // Keys are upper-cased before matching, so case does not matter. Keys without a case are
        // ignored here but still copied into the search map by the putAll below.
        for (Map.Entry<String, String> map : GlobalClass.mapSavedRecentData.entrySet()) {
            switch (map.getKey().toUpperCase()) {
                case "CERTIFICATENOLIST":
                    String strCertNo = map.getValue();
                    // The stored text is written as is. Only the first field gets it, because to
                    // is null.
                    setSavedRecentFromToEdtVal(strCertNo, edtCertificateNo, null);
                    break;

                case "CARATLIST":
                    // carat is the length of the stored string, not a count of ranges. Only a
                    // single from-to pair with no comma takes the from/to branch. For example,
                    // "0.30-0.39" fills From and To; any other value goes to the multi-size field
                    // as text.
                    int carat = map.getValue().length();
                    if (carat != 0) {
                        if (!map.getValue().contains(",") && map.getValue().split("-").length == 2) {
                            List<String> arrCaraFromToVal = Arrays.asList(map.getValue().split("-"));
                            if (arrCaraFromToVal.size() != 0) {
                                edtSizeFrom.setText(arrCaraFromToVal.get(0));
                                // Only a value with exactly one dash and no comma reaches this
                                // branch, so index 1 exists.
                                if (edtSizeTo != null) {
                                    edtSizeTo.setText(arrCaraFromToVal.get(1));
                                }
                            }
                        } else {
                            loutSizeFromTo.setVisibility(View.GONE);
                            loutSizeMulti.setVisibility(View.VISIBLE);
                            edtSizeMulti.setText(globalClass.isEmpty(map.getValue()) ? "" : map.getValue());
                        }
                    }
                    break;

                case "SHAPEIDLIST":
                    // Only mapSelect is written for the saved IDs. They reach the next count
                    // request through the putAll after the loop.
                    setSavedRecentShapeSelection(arrShapeList, map.getValue(), adapterShape);
                    break;

                case "COLORIDLIST":
                    setSavedRecentSelection(arrColorList, map.getValue(), adapterWhiteColor);
                    break;

                case "ISFANCYCOLOR":
                    // A null value leaves the colour type unchanged.
                    if (map.getValue() == null) {
                        break;
                    }
                    String strClrType = map.getValue();
                    if (globalClass.isEmpty(strClrType)) {
                        // An empty value or anything other than "1" selects white. Changing the
                        // checked button fires the colour listener, which rebuilds the shared map
                        // and recounts during the loop.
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
                    // Lab and eligible-lab IDs mark positions in the image-grid adapters, the same
                    // way as shape.
                    setSavedRecentShapeSelection(arrLabList, map.getValue(), adapterLab);
                    break;

                case "LABELIGIBLEIDLIST":
                    setSavedRecentShapeSelection(arrLabListEligible, map.getValue(), labEligibleAdapter);
                    break;

                case "STONENOLIST":
                    String strStoneId = map.getValue();
                    // Written as stored. If this is non-empty, the next getSelectedSearchData also
                    // keeps the certificate value and may clear the other criteria.
                    setSavedRecentFromToEdtVal(strStoneId, edtStoneId, null);
                    break;

                case "DISCOUNTFROM":
                    String strDiscFrom = map.getValue();
                    // Range values are copied into their own field with no ordering check. The
                    // swap runs only on the keyboard action.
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

                case "NOBGM":
                    // A null value leaves the BGM buttons unchanged.
                    if (map.getValue() == null) {
                        break;
                    }
                    String strExcludeVg = map.getValue();
                    // Each comma part from 1 to 5 selects one button, and other values are
                    // ignored. setExVgSelection skips the exclusivity that the click handlers
                    // apply, so "1,2" selects both No BGM and BGM.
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
                    // Advanced pickers use the same ID-to-title lookup as the fancy colour fields.
                    // IDs not in the list are dropped from the shown text.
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
                    // Do-not-contain uses the same list as contains. Only the target field
                    // differs.
                    edtDoNotContainsKeySymbol.setText(getSavedRecentSelectionEdtVal(arrContainsKeySymbol, map.getValue(), isCountryList));
                    break;

                case "EYECLEANIDLIST":
                    edtEyeClean.setText(getSavedRecentSelectionEdtVal(arrEyeCleanList, map.getValue(), isCountryList));
                    break;

                case "CAVITYIDLIST":
                    edtCavity.setText(getSavedRecentSelectionEdtVal(arrCavityList, map.getValue(), isCountryList));
                    break;

                case "TRADESHOWID":
                    // Depends on arrTradeShowList, which may still be empty at this point. In that
                    // case the field is left empty.
                    edtTradeShow.setText(getSavedRecentSelectionEdtVal(arrTradeShowList, map.getValue(), isCountryList));
                    break;

                // Advanced Search Selected Data End -------------------------------------------------------------------

                // Country List -------------------------------------------------

                case "COUNTRYIDLIST":
                    // The flag true makes the lookup match COUNTRY_ID and show COUNTRYNAME.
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
        // Copies the saved raw strings over any keys the listener rebuilds put in. The count
        // request below sends the saved values rather than ones read back from the form.
        GlobalClass.mapSearchSelectedData.putAll(GlobalClass.mapSavedRecentData);

        // One recount for the whole refill, on top of any the colour listener fired during the
        // loop.
        callGetSingleStoneSearchCount();

    }

    // Set Saved Search Criteria Data for Multi Selection of Recycler Views
    private void setSavedRecentSelection(List<Element> arrSelectionList, String strSavedRecentSelection, PVLimitSelectionAdapter adapter) {
        // Marks the position of the first item whose PARAMETERVALUE_ID equals each saved ID. For
        // example, saved "3,9" against IDs [1,3,5,9] marks positions 1 and 3. Unknown IDs are
        // skipped, and strSelectedItems is not touched. split always returns at least one element,
        // even for "".
        List<String> arrSavedRecentData = Arrays.asList(strSavedRecentSelection.split(","));
        if (arrSelectionList.size() != 0 && arrSavedRecentData.size() != 0) {
            for (int i = 0; i < arrSavedRecentData.size(); i++) {
                for (int j = 0; j < arrSelectionList.size(); j++) {
                    if (arrSavedRecentData.get(i).equals(arrSelectionList.get(j).getPARAMETERVALUE_ID())) {
                        // Set Item Selected at Index
                        adapter.mapSelect.put(j, true);
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The same position marking for the image-grid adapters. The overload is picked from the
     * adapter's declared type.
     */
    private void setSavedRecentShapeSelection(List<Element> tempArrList, String savedSelectedIDs, DiamondImageAdapter adapter) {
        List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
        if (tempArrList.size() != 0 && selectedIdArr.size() != 0) {
            for (int i = 0; i < selectedIdArr.size(); i++) {
                for (int j = 0; j < tempArrList.size(); j++) {
                    if (selectedIdArr.get(i).equals(tempArrList.get(j).getPARAMETERVALUE_ID())) {
                        adapter.mapSelect.put(j, true);
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The same position marking for a LabEligibleAdapter argument. The loop is identical to the
     * DiamondImageAdapter overload.
     */
    private void setSavedRecentShapeSelection(List<Element> tempArrList, String savedSelectedIDs, LabEligibleAdapter adapter) {
        List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
        if (tempArrList.size() != 0 && selectedIdArr.size() != 0) {
            for (int i = 0; i < selectedIdArr.size(); i++) {
                for (int j = 0; j < tempArrList.size(); j++) {
                    if (selectedIdArr.get(i).equals(tempArrList.get(j).getPARAMETERVALUE_ID())) {
                        adapter.mapSelect.put(j, true);
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes pvTitle into from, and into to as well when to is non-null.
     */
    private void setSavedRecentFromToEdtVal(String pvTitle,EditText from, EditText to) {
        from.setText(pvTitle);
        if(to != null){
            to.setText(pvTitle);
        }
    }

    /**
     * Turns saved IDs into display text. With isCountry true it matches COUNTRY_ID and yields
     * COUNTRYNAME; otherwise it matches PARAMETERVALUE_ID and yields PARAMETERVALUE. For example,
     * "4,7" with 4 mapped to A and 7 to B builds ",A,B" and returns "A,B". Output follows the
     * order of the saved IDs.
     */
    private String getSavedRecentSelectionEdtVal(List<Element> tempArrList, String savedSelectedIDs, boolean isCountry) {
        List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
        StringBuilder stringBuilder = new StringBuilder();
        if (tempArrList.size() != 0 && selectedIdArr.size() != 0) {
            for (int i = 0; i < selectedIdArr.size(); i++) {
                for (int j = 0; j < tempArrList.size(); j++) {
                    if(isCountry){
                        if (selectedIdArr.get(i).equals(tempArrList.get(j).getCOUNTRY_ID())) {
                            stringBuilder.append("," + tempArrList.get(j).getCOUNTRYNAME());
                            break;
                        }
                    }else{
                        if (selectedIdArr.get(i).equals(tempArrList.get(j).getPARAMETERVALUE_ID())) {
                            stringBuilder.append("," + tempArrList.get(j).getPARAMETERVALUE());
                            break;
                        }
                    }
                }
            }
        }
        // The first character, a leading comma, is dropped. If nothing matched, the result is "".
        return globalClass.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.toString().substring(1);
    }

    /**
     * Up to four items get one column per item, at least one, with match_parent width and
     * wrap_content height. Anything larger gets five columns. For example, 3 items give 3 columns,
     * and 12 items give 5 columns over 3 rows.
     */
    public void setLayoutManager(List<Element> arrList, GridLayoutManager gridLayoutManager, RecyclerView recyclerView) {
        if (arrList.size() <= 4) {
            gridLayoutManager = new GridLayoutManager(getActivity(),arrList.size() != 0 ? arrList.size() : 1,GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        } else if (arrList.size() <= 16) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 5 , GridLayoutManager.VERTICAL, false);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 5,  GridLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * The dialog is created on each tap with the list as it is at that time. Done rebuilds the map
     * and recounts, and cancel does nothing.
     */
    private void setPVSingleMultiSelectionDialog(final EditText edtTxt, final List<Element> arrList, boolean isSingle){
        edtTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PVSingleMultiSelectionDialog(getActivity(), arrList, edtTxt, isSingle, true, new Interface_LD.OnSheetDialogClickInterface() {
                    @Override
                    public void onDone(List<Element> selectedPostList) {
                        getSelectedSearchData();
                        callGetSingleStoneSearchCount();
                    }
                    @Override
                    public void onCancel() {}
                });
            }
        });
    }

    /**
     * Returns early until the cut, polish and symmetry adapters exist. All three preset buttons
     * are then cleared, so at most one stays selected.
     */
    private void setEx_Vg_Selection(Enum_LD.Ex_Type type,boolean isCheck){
        if (adapterCut == null || adapterPolish == null || adapterSymmetry == null) {
            return;
        }
        setExVgSelection(btnThreeEx,false);
        setExVgSelection(btnThreeVG,false);
        setExVgSelection(btnExVgPlus,false);
        switch (type){
            case THREE_EX:
                setExVgSelection(btnThreeEx,isCheck);
                if(isCheck){
                    // The strSelectedItems string is what gets sent. setExVGSelected marks only
                    // the IDs that exist in the lists, so an ID missing from a list is still sent
                    // but not highlighted.
                    adapterCut.strSelectedItems = "71,72";
                    adapterPolish.strSelectedItems = "207,208";
                    adapterSymmetry.strSelectedItems = "279,280";
                }else{
                    // Turning a preset off clears cut, polish and symmetry completely, including
                    // items chosen by hand.
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "71,72", isCheck);
                setExVGSelected(arrPolishList, adapterPolish, "207,208", isCheck);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280", isCheck);
                break;
            case THREE_VG:
                setExVgSelection(btnThreeVG,isCheck);
                if(isCheck){
                    adapterCut.strSelectedItems = "71,72,73";
                    adapterPolish.strSelectedItems = "207,208,209";
                    adapterSymmetry.strSelectedItems = "279,280,281";
                }else{
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "71,72,73", isCheck);
                setExVGSelected(arrPolishList, adapterPolish, "207,208,209", isCheck);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280,281", isCheck);
                break;
            case EX_VG:
                setExVgSelection(btnExVgPlus,isCheck);
                if(isCheck){
                    adapterCut.strSelectedItems = "72";
                    adapterPolish.strSelectedItems = "207,208,209";
                    adapterSymmetry.strSelectedItems = "279,280,281";
                }else{
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "72", isCheck);
                setExVGSelected(arrPolishList, adapterPolish, "207,208,209", isCheck);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280,281", isCheck);
                break;
        }
    }

    /**
     * Restyles the button's text colour and background for the given state, then sets the selected
     * flag that getSelectedSearchData and the click handlers read.
     */
    private void setExVgSelection(Button button,boolean isSelection){
        button.setTextColor((getResources().getColor(isSelection ? R.color.White : R.color.ThemeColor)));
        button.setBackgroundResource(isSelection ? R.drawable.bg_search_raw_selected : R.drawable.bg_search_raw_unselected);
        button.setSelected(isSelection);
    }

    /**
     * Replaces the adapter's marks instead of adding to them. When isSelected is true, mapSelect
     * is cleared and the first matching position for each ID is marked. Otherwise mapSelect is
     * just cleared. A null adapter is skipped.
     */
    private void setExVGSelected(List<Element> arrList,PVLimitSelectionAdapter adapter, String savedSelectedIDs, boolean isSelected) {
        if (adapter != null) {
            if(isSelected){
                adapter.mapSelect.clear();
                List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
                for (int i = 0; i < selectedIdArr.size(); i++) {
                    for (int j = 0; j < arrList.size(); j++) {
                        if (arrList.get(j).getPARAMETERVALUE_ID().equals(selectedIdArr.get(i))) {
                            adapter.mapSelect.put(j, true);
                            break;
                        }
                    }
                }
            }else{
                adapter.mapSelect.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one Element per comma part, with only the title set. Empty input adds nothing.
     */
    private void setStringToSplitList(List<Element> arrList,String strSelectedList){
        if(!globalClass.isEmpty(strSelectedList)){
            List<String> listSelectedID = Arrays.asList(strSelectedList.split(","));
            Element element;
            for (int i = 0; i < listSelectedID.size(); i++) {
                element = new Element();
                element.setTitle(listSelectedID.get(i));
                arrList.add(element);
            }
        }
    }

    /**
     * Collects the selected search criteria from the screen fields and adapters into the shared search map.
     */
    private void getSelectedSearchData() {
        // The map is cleared first, so a criterion removed from the form also disappears from the
        // next request. An empty criterion gets no key at all.
        GlobalClass.mapSearchSelectedData.clear();

        // Image-grid adapters expose selectedItems. The grid adapters below expose
        // strSelectedItems.
        if (adapterShape != null && !globalClass.isEmpty(adapterShape.selectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ShapeIDList, adapterShape.selectedItems);

        // From/To needs both ends. For example, 0.50 and 0.99 give "0.50-0.99", and a blank end
        // sends no carat. The multi layout sends its text as is.
        if (loutSizeFromTo.getVisibility() == View.VISIBLE) {
            if (!globalClass.isEmptyEdt(edtSizeFrom, false) && !globalClass.isEmptyEdt(edtSizeTo, false))
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, globalClass.getEdtVal(edtSizeFrom) + "-" + globalClass.getEdtVal(edtSizeTo));
        } else {
            if (!globalClass.isEmptyEdt(edtSizeMulti, false))
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, globalClass.getEdtVal(edtSizeMulti));
        }

        if (adapterWhiteColor != null && !globalClass.isEmpty(adapterWhiteColor.strSelectedItems))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ColorIDList, adapterWhiteColor.strSelectedItems);

        // Picker fields hold titles, which getEdtValToId maps back to IDs. A title not found in
        // the list is dropped.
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

        // The country flag is true here, so the location and manufacturing country names map to
        // COUNTRY_ID values.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtLocation)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CountryIDList, getEdtValToId(arrLocationList, globalClass.getEdtVal(edtLocation), true));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtMfgCountry)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_MfgCountryIDList, getEdtValToId(arrMfgCountryList, globalClass.getEdtVal(edtMfgCountry), true));

        // With the flag false, the title match returns PARAMETERVALUE_ID, which callGetTradeShow
        // set to the trade show ID.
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

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtDoNotContainsKeySymbol)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_KTSTwoIDList, getEdtValToId(arrContainsKeySymbol, globalClass.getEdtVal(edtDoNotContainsKeySymbol), false));

        // Builds the BGM codes in a fixed order. For example, Brown and Milky give ",3,5" and then
        // "3,5", the format that the NOBGM case in setSavedRecentData reads.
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
        String strBGM = "";
        if (!strBGMColor.toString().isEmpty())
            strBGM = strBGMColor.substring(1);
        if (!globalClass.isEmpty(strBGM))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_NoBGM, strBGM);

        // When both stone and certificate numbers are given, every other criterion is dropped. If
        // only one is given, the other criteria stay.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtStoneId)) && !globalClass.isEmpty(globalClass.getEdtVal(edtCertificateNo)))
            GlobalClass.mapSearchSelectedData.clear();

        // Spaces in the typed list are sent as commas.
        if (!globalClass.isEmpty(globalClass.getEdtVal(edtStoneId)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_StoneNoList, globalClass.getEdtValSpaceToComma(edtStoneId));

        if (!globalClass.isEmpty(globalClass.getEdtVal(edtCertificateNo)))
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CertificateNoList, globalClass.getEdtValSpaceToComma(edtCertificateNo));

        // Written after any clear, so this key is present in every map this method builds.
        GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_IsFancyColor, rbWhiteColor.isChecked() ? "0" : "1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with RESULT_OK resets the form, including the stone and certificate
        // fields. No count is requested here, and onResume rebuilds the map afterwards.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                resetData(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the notification badge in the custom action bar view kept by ActionBar.
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
        // Rebuilds the shared map from the form on every resume, without requesting a new count.
        getSelectedSearchData();
    }

    @Override
    public void onSearchCriteria() {
        // Called by the grid adapters that received this fragment as their listener, after a
        // selection changes.
        getSelectedSearchData();
        callGetSingleStoneSearchCount();
    }

    /**
     * The reverse of getSavedRecentSelectionEdtVal. It matches each comma-split title against the
     * item title and returns COUNTRY_ID in country mode or PARAMETERVALUE_ID otherwise. For
     * example, "A,B" with A mapped to 4 and B to 7 returns "4,7". An empty list or no match
     * returns "".
     */
    private String getEdtValToId(List<Element> mapValues, String values, boolean isCountry) {
        StringBuilder valID = new StringBuilder();
        if (mapValues.size() != 0) {
            List spValList = Arrays.asList(values.split(","));
            for (int i = 0; i < spValList.size(); i++) {
                for (int j = 0; j < mapValues.size(); j++) {
                    if (isCountry) {
                        if (mapValues.get(j).getTitle().equals(spValList.get(i))) {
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
        return !globalClass.isEmpty(valID.toString()) ? valID.toString().substring(1) : "";
    }

    /**
     * Clears every criterion. isReset decides whether the stone and certificate fields are emptied
     * too; the stone field path passes false to keep them.
     */
    private void resetData(boolean isReset) {
        scrollMain.smoothScrollTo(0, 0);
        imgAdvanceSearch.setImageResource(R.drawable.ic_round_plus);
        if (loutAdvanceSearch.getVisibility() == View.VISIBLE) {
            loutAdvanceSearch.setVisibility(View.GONE);
        }

        // The shape adapter is cleared here directly, because it is not a PVLimitSelectionAdapter
        // and cannot go through clearMapAndAdapter.
        if (adapterShape != null) {
            listShape.smoothScrollToPosition(0);
            adapterShape.mapSelect.clear();
            adapterShape.selectedItems = "";
            adapterShape.notifyDataSetChanged();
        }
        setExVgSelection(btnThreeEx, false);
        setExVgSelection(btnThreeVG, false);
        setExVgSelection(btnExVgPlus, false);

        // If fancy was checked, this fires the colour listener, which rebuilds the map and
        // recounts while the rest of the reset is still pending.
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

        // Brings back the From/To size pair and hides the multi-size layout.
        loutSizeFromTo.setVisibility(View.VISIBLE);
        loutSizeMulti.setVisibility(View.GONE);

        edtFancyColorIntensity.setText("");
        edtFancyColorOvertone.setText("");
        edtFancyColor.setText("");

        //Size EditText reset
        edtSizeFrom.setText("");
        edtSizeTo.setText("");
        edtSizeMulti.setText("");

        // The stone and certificate fields are emptied only on a full reset.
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

        // Restyles and deselects all BGM buttons, so the next map build sends no NoBGM value.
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
        // Leaving update mode changes the button back to Save Search and empties the saved map, so
        // a later setSearchData does not refill the form from it.
        if (navigationType == Enum_LD.NavigationType.SAVED_UPDATE_SEARCH) {
            navigationType = Enum_LD.NavigationType.CERTIFIED_STOCK;
            txtSave.setText(getActivity().getResources().getString(R.string.Save_Search));
            GlobalClass.mapSavedRecentData.clear();
        }
    }

    /**
     * Skips a null adapter. Otherwise it scrolls the grid to the top, empties both the position
     * marks and the sent ID string, and redraws.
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
