package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galdalix.laxmidiamond.Custom.PVCommaAppend;
import com.galdalix.laxmidiamond.Custom.PVCutCopyPasteEditText;
import com.galdalix.laxmidiamond.Custom.PVSegmentGroup;
import com.galdalix.laxmidiamond.Custom.PVSingleMultiSelectionDialog;
import com.galdalix.laxmidiamond.Dialog.SaveAndUpdateSearchDialog;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search form. Almost every change to a filter calls getSelectedSearchData and then
 * callGetSingleStoneSearchCount, so the stone count follows the form.
 */
public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {

    private LinearLayout loutBtnSave, loutBtnReset, loutBtnSavedSearch, loutBtnSearch;
    private View rootView;
    private TextView txtSave;
    private ImageView imgAdvanceSearch;
    private ScrollView scrollMain;

    //FANCY
    private LinearLayout loutFancyColor;

    //COLOR
    private RecyclerView listColor;

    private PVSegmentGroup pvSegmentColorType;
    private RadioButton rbWhiteColor, rbFancyColor;

    //SIZE
    private LinearLayout loutSizeFromTo;
    private EditText edtSizeMulti;
    private LinearLayout loutSizeMulti;
    private RelativeLayout loutSizePlusBtn;
    private RelativeLayout loutSizeCloseBtn;
    private EditText edtSizeTo;

    //BGM
    private LinearLayout loutColorBGM;
    private Button btnNoBGM, btnBGM, btnBrown, btnGreen, btnMilky;

    //THREE EX, THREE VG, EX+VG
    private Button btnThreeEx, btnThreeVG, btnExVgPlus;

    private GlobalClass globalClass = new GlobalClass();

    //Single Multi Selection
    private EditText edtFancyColorIntensity, edtFancyColorOvertone, edtFancyColor;
    private EditText edtLocation;
    private EditText edtMfgCountry;
    private EditText edtTradeShow;
    private EditText edtTinge;
    private EditText edtTableInclusion, edtSideInclusion, edtOpenInclusion;
    private EditText edtCavity;
    private EditText edtNatural, edtIndentedNatural, edtEyeClean;
    private EditText edtMilky, edtLuster;
    private EditText edtExtraFact,
            edtGirdle,
            edtHeartAndArrow,
            edtCulet,
            edtInternalGraining,
            edtSurfaceGraining,
            edtDoNotContainsKeySymbol,
            edtContainsKeySymbol;


    private List<Element> arrSizeList = new ArrayList<>();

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


    private EditText edtDiscountFrom, edtDiscountTo;
    /**
     * The last parsed discount range, written only by the discount Done handler.
     */
    private int From = 0, To = 0;

    private PVCutCopyPasteEditText edtStoneId;
    private PVCutCopyPasteEditText edtCertificateNo;
    private EditText edtPricePerCtsTo;
    private EditText edtAmountTo;
    private EditText edtDiameterFrom, edtDiameterTo;
    private EditText edtTotalDepthTo;
    private EditText edtTableTo;
    private EditText edtCrownHeightTo;
    private EditText edtCrownAngleTo;
    private EditText edtPavHeightTo;
    private EditText edtPavAngleTo;
    private EditText edtGirdlePerTo;
    private EditText edtRatioTo;

    //Advance Search
    private LinearLayout loutAdvanceSearch;

    private Enum_LD.NavigationType navigationType;
    /**
     * Latest stone count as text. An empty value means no count is known, and the search button
     * treats that as zero.
     */
    String strStoneCount = "";

    private String strSavedSearchId, strSavedSearchName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container. The fragment framework adds
        // the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_diamondsearch, container, false);

        // FindViewById must run before the listener setup below, because every listener
        // dereferences the view fields it assigns.
        ActionBar();
        FindViewById();
        callGetTradeShow();
        callGetCountry();
        callGetMfgCountry();
        callGetParameterValue();
        callGetSizeGroup();


        loutSizePlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the size list is empty, a tap does nothing and no dialog opens.
                if (arrSizeList.size() != 0) {
                    new PVSingleMultiSelectionDialog(getActivity(), arrSizeList, edtSizeMulti, false, false, new Interface_LD.OnSheetDialogClickInterface() {
                        @Override
                        public void onDone(List<Element> selectedList) {

                            // The text left in the multi-size field decides the layout. With text,
                            // the multi-size row replaces the from/to range and the count
                            // refreshes. With no text, the from/to range returns and no count is
                            // requested.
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

        loutSizeCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the multi-size text puts the from/to range back in effect before the
                // count is recomputed.
                edtSizeMulti.setText("");
                loutSizeMulti.setVisibility(View.GONE);
                loutSizeFromTo.setVisibility(View.VISIBLE);
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        pvSegmentColorType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing white clears the fancy intensity, overtone and colour fields, so values
                // hidden from view are not sent. Choosing fancy leaves the white colour list as it
                // is and only hides it.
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
        // Set after the listener is attached, so that if this button is not already checked, the
        // check runs the listener once. That hides the fancy fields, clears them and requests the
        // first stone count.
        pvSegmentColorType.check(R.id.rbWhiteColor);

        //BGM Button
        btnNoBGM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No BGM and BGM exclude each other and exclude Brown, Green and Milky. Selecting
                // either one clears all the other four.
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
                // Brown, Green and Milky can be combined with each other. Selecting or clearing
                // any of them always clears No BGM and BGM.
                if (btnBrown.isSelected()) {
                    btnBrown.setSelected(false);
                } else {
                    btnBrown.setSelected(true);
                }

                setExVgSelection(btnNoBGM, false);
                setExVgSelection(btnBGM, false);

                // Applies the state flipped above through setExVgSelection, so the button ends in
                // its new state.
                setExVgSelection(btnBrown, btnBrown.isSelected());

                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Each of these three buttons passes the opposite of its current state, so a
                // second tap clears it.
                setEx_Vg_Selection(Enum_LD.Ex_Type.THREE_EX, !btnThreeEx.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnThreeVG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEx_Vg_Selection(Enum_LD.Ex_Type.THREE_VG, !btnThreeVG.isSelected());
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });

        btnExVgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The Do Not Contain and Contain fields use the same option list, so both offer the same
        // key symbols.
        setPVSingleMultiSelectionDialog(edtDoNotContainsKeySymbol, arrContainsKeySymbol, false);
        setPVSingleMultiSelectionDialog(edtContainsKeySymbol, arrContainsKeySymbol, false);

        // The after-text-changed callback is empty, so typing a stone id does not refresh the
        // count. Only paste and the keyboard Done action do.
        edtStoneId.addTextChangedListener(new PVCommaAppend(edtStoneId, true, new PVCommaAppend.OnPVCommaAppendListener() {
            @Override
            public void onAfterTextChanged(Editable s) {

            }
        }));

        edtStoneId.setPVCutCopyPasteInterfaceListener(new PVCutCopyPasteEditText.PVCutCopyPasteInterface() {
            @Override
            public void onCutCopyPaste(PVCutCopyPasteEditText.PVCutCopyPasteEnum pvCutCopyPasteEnum) {
                // Only a paste refreshes the count. Cut and copy are ignored.
                if (pvCutCopyPasteEnum == PVCutCopyPasteEditText.PVCutCopyPasteEnum.PV_PASTE) {
                    getSelectedSearchData();
                    callGetSingleStoneSearchCount();
                }
            }
        });

        // As with the stone id, typing does not refresh the count. Only paste and Done do.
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
                if (loutAdvanceSearch.getVisibility() == View.GONE) {
                    loutAdvanceSearch.setVisibility(View.VISIBLE);
                    imgAdvanceSearch.setImageResource(R.drawable.ic_round_minus);
                    // The scroll is posted so it runs after the layout pass. Only then does getTop
                    // return the position of the newly visible section.
                    edtDiameterFrom.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollMain.smoothScrollTo(0, loutAdvanceSearch.getTop());
                        }
                    });
                } else {
                    // Collapsing scrolls back to the top before the section is hidden.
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
                // Runs on a hardware Enter key or on the keyboard Done action.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // If either discount field is empty, nothing is swapped or refreshed.
                    if (globalClass.isEmpty(edtDiscountFrom.getText().toString())
                            || globalClass.isEmpty(edtDiscountTo.getText().toString())) {
                        return false;
                    }
                    // Both fields are parsed with Integer.parseInt, so only whole-number text is
                    // accepted here.
                    From = Integer.parseInt(edtDiscountFrom.getText().toString());
                    To = Integer.parseInt(edtDiscountTo.getText().toString());
                    // Swaps the two fields when From is greater than To. For example, From 30 and
                    // To 10 become From 10 and To 30. The count refreshes only when a swap
                    // happens.
                    if (From > To) {
                        edtDiscountFrom.setText(String.valueOf(To));
                        edtDiscountTo.setText(String.valueOf(From));
                        getSelectedSearchData();
                        callGetSingleStoneSearchCount();
                    }

                    // Returning false leaves the key event unconsumed, so the editor's default
                    // handling for Done or Enter still runs.
                    return false;

                }
                return false;
            }
        });


        // Each of these fields gets a keyboard Done handler through onKeyboardClickDone.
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


        // The save button reads Update Search only in saved-update mode and Save Search otherwise.
        if (navigationType == Enum_LD.NavigationType.SAVED_UPDATE_SEARCH) {
            txtSave.setText(getActivity().getResources().getString(R.string.Update_Search));
        } else {
            txtSave.setText(getActivity().getResources().getString(R.string.Save_Search));
        }

        loutBtnSavedSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.SAVED_SEARCH)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
            }
        });

        loutBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the current criteria before the save dialog opens.
                getSelectedSearchData();

                if (navigationType == Enum_LD.NavigationType.SAVED_UPDATE_SEARCH) {
                    new SaveAndUpdateSearchDialog(getActivity(), strSavedSearchId, strSavedSearchName, navigationType);
                } else {
                    // A new search is passed id "0" and an empty name. Only update mode passes the
                    // stored id and name.
                    new SaveAndUpdateSearchDialog(getActivity(), "0", "", navigationType);
                }

            }
        });

        //Reset
        loutBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the reset, the criteria are collected again and the count is requested, so
                // the shown count matches the cleared form.
                resetData(true);
                getSelectedSearchData();
                callGetSingleStoneSearchCount();
            }
        });


        loutBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search opens only for a count from 1 to 500. For example, 500 opens results
                // and 501 shows the "more than 500" toast. An empty count gets the same toast as a
                // count of zero.
                if (!globalClass.isEmpty(strStoneCount) && Integer.parseInt(strStoneCount) > 0) {
                    if (Integer.parseInt(strStoneCount) > 500) {
                        globalClass.toastView(getActivity(), "Your search result has more then 500 stones, please search again more precisely.");
                    } else {
                        getSelectedSearchData();
                        Intent intent = new Intent(getActivity(), NavigationActivity.class);
                        intent.putExtra("NavigationType", Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT);
                        intent.putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER);
                        // Request code 101 identifies the result coming back from the results
                        // screen.
                        startActivityForResult(intent, 101);
                    }
                } else {
                    globalClass.toastView(getActivity(), "Your search result has 0 stones, please search again more precisely.");
                }


            }
        });


        return rootView;
    }

}
