/*
 * Runs a diamond price calculator in which wheel pickers for shape, color, clarity and a rap
 * percentage, plus an on-screen keypad for a carat size, feed a SOAP request whose returned rate
 * and stone count fill the result labels. When the view is created, the parameter lists are
 * fetched once and loaded into the pickers. The shape list also goes into a single-selection
 * adapter, and that adapter's selected id is what the requests send for shape. A change of shape,
 * color, clarity, percentage or carat text, a reset, and a one-second timer after setup each call
 * callFetchPriceCalculator, and each response row goes to setData, which derives the per-carat,
 * rap and final amounts. Search copies the current choices into the static
 * GlobalClass.mapSearchSelectedData and opens the stock result screen only when the last response
 * reported stones.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVSingleSelectionAdapter;
import com.galdalix.laxmidiamond.Custom.PVWheelPicker;
import com.galdalix.laxmidiamond.Global.DecimalDigitsInputFilter;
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
 * The search-criteria callback is implemented with an empty body, so all behaviour comes from the
 * listeners wired in init.
 */
public class PriceCalculatorFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface {

    /**
     * One helper instance serves network checks, SOAP value reads, number formatting, keyboard
     * hiding and the notification badge.
     */
    private GlobalClass globalClass = new GlobalClass();
    private View rootView;
    private View topbarView;
    /**
     * This is set in onCreate, and its Source value is sent with every request, so it must exist
     * before onCreateView builds the screen.
     */
    private LD_Application loginSavedData;
    private EditText edtColor, edtSizeFrom, edtClarity;

    /**
     * These lists are filled by the parameter callback in server order and grouped by
     * PARAMETERTYPE_ID. The shape list also feeds the selection adapter, and the color and clarity
     * lists map picker text back to ids in getValueToID.
     */
    private List<Element> arrShapeList = new ArrayList<>();
    private List<Element> arrWhiteColorList = new ArrayList<>();
    private List<Element> arrClarityList = new ArrayList<>();
    private String[] arrShape, arrColorList, arrClarity;

    private PVWheelPicker pvWPShape, pvWPColor, pvWPClarity;

    private TextView txtAvailableStone, txtRapRate, txtRapAmount, txtFinalAmount, txtAvgPriceCts;
    private Button btnOne, btnTwo, btnThree, btnFour, btnFive,
            btnSix, btnSeven, btnEight, btnNine, btnZero, btnReset, btnSearch, btnDot;
    private ImageView imgCut;

    /**
     * This adapter holds the shape list and the chosen shape, and its selected id, not the wheel
     * text, is what requests and search send for shape.
     */
    private PVSingleSelectionAdapter pvSingleSelectionAdapter;
    private PVWheelPicker pvWheelRapPer;

    /**
     * Both are built by addRapPer, and arrRapPerList becomes the percentage wheel's data.
     */
    private List<Element> arrRapPer = new ArrayList();
    private ArrayList<String> arrRapPerList = new ArrayList<>();

    /**
     * Replaces the action bar content with a custom view. The host activity must be an
     * AppCompatActivity with a support action bar, or the cast or the first call on actionBar
     * fails.
     */
    private void ActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);

        topbarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) topbarView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.Price_Calculator));

        FrameLayout flNotification = (FrameLayout) topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);

        // Tapping the notification frame opens NavigationActivity on the notification screen with
        // a back button.
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });

        // topbarView is kept in a field because onResume refreshes the badge on this same view.
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
        actionBar.setCustomView(topbarView);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application class to be LD_Application.
        loginSavedData = (LD_Application) getActivity().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_price_calculator, viewGroup, false);

        // resize the layout when the soft keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Order matters here: the action bar needs loginSavedData from onCreate, and init uses the
        // views that FindViewById looks up.
        ActionBar();
        FindViewById();
        init();
        return rootView;
    }

    private void FindViewById() {
        pvWheelRapPer = (PVWheelPicker) rootView.findViewById(R.id.pvWheelRapPer);
        txtAvgPriceCts = (TextView) rootView.findViewById(R.id.txtAvgPriceCts);
        txtRapRate = (TextView) rootView.findViewById(R.id.txtRapRate);
        txtRapAmount = (TextView) rootView.findViewById(R.id.txtRapAmount);
        txtFinalAmount = (TextView) rootView.findViewById(R.id.txtFinalAmount);
        txtAvailableStone = (TextView) rootView.findViewById(R.id.txtAvailableStone);
        edtSizeFrom = (EditText) rootView.findViewById(R.id.edtSizeFrom);
        pvWPShape = (PVWheelPicker) rootView.findViewById(R.id.pvWPShape);
        pvWPColor = (PVWheelPicker) rootView.findViewById(R.id.pvWPColor);
        pvWPClarity = (PVWheelPicker) rootView.findViewById(R.id.pvWPClarity);
        btnOne = (Button) rootView.findViewById(R.id.btnOne);
        btnTwo = (Button) rootView.findViewById(R.id.btnTwo);
        btnThree = (Button) rootView.findViewById(R.id.btnThree);
        btnFour = (Button) rootView.findViewById(R.id.btnFour);
        btnFive = (Button) rootView.findViewById(R.id.btnFive);
        btnSix = (Button) rootView.findViewById(R.id.btnSix);
        btnSeven = (Button) rootView.findViewById(R.id.btnSeven);
        btnEight = (Button) rootView.findViewById(R.id.btnEight);
        btnNine = (Button) rootView.findViewById(R.id.btnNine);
        btnZero = (Button) rootView.findViewById(R.id.btnZero);
        btnDot = (Button) rootView.findViewById(R.id.btnDot);
        btnReset = (Button) rootView.findViewById(R.id.btnReset);
        btnSearch = (Button) rootView.findViewById(R.id.btnSearch);
        imgCut = (ImageView) rootView.findViewById(R.id.imgCut);
    }


    /**
     * Wires every control to a new price request and starts the first loads. addRapPer must run
     * before any request, because callFetchPriceCalculator reads the rap wheel's selected item.
     */
    private void init() {

        // to add rap percentage value from -100 to 100 in the list
        addRapPer();

        // to get shape and color list
        callGetParameterValue();

        // The shape wheel and this adapter are both filled from arrShapeList in the same order, so
        // a wheel position is also the adapter position.
        pvSingleSelectionAdapter = new PVSingleSelectionAdapter(getActivity());

        pvWPShape.setOnWheelChangeListener(new PVWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int scrollOffsetX) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Selecting the same index in the adapter keeps the shape id sent with the next
                // request in step with the wheel.
                pvSingleSelectionAdapter.changeSelection(position);
                callFetchPriceCalculator(true);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        pvWPColor.setOnWheelChangeListener(new PVWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int scrollOffsetX) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Color and clarity are read straight from their wheels when the request is built,
                // so nothing needs storing here.
                callFetchPriceCalculator(false);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        pvWPClarity.setOnWheelChangeListener(new PVWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int scrollOffsetX) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                callFetchPriceCalculator(false);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        pvWheelRapPer.setOnWheelChangeListener(new PVWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int scrollOffsetX) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                edtSizeFrom.length();
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts every input back to its default by the text each wheel shows, then asks for
                // prices for those defaults.
                edtSizeFrom.setText("");

                pvWheelRapPer.setSelectedItem("0.00");
                pvWPShape.setSelectedItem("Round");
                pvWPColor.setSelectedItem("D");
                pvWPClarity.setSelectedItem("FL");

                callFetchPriceCalculator(true);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only when the available stone count is above zero. Text that does
                // not parse as a number counts as zero.
                if (parseOrZero(txtAvailableStone.getText().toString()) > 0) {
                    // The static search map is filled before the result screen is started.
                    getSelectedSearchData();
                    startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT)
                            .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
                } else {
                    Toast.makeText(getActivity(), "Stone not available.", Toast.LENGTH_LONG).show();
                }
            }
        });


        imgCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeLastChar();
            }
        });

        pvWheelRapPer.setOnWheelChangeListener(new PVWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i, String s) {
                // A new percentage changes both the discount sent and the derived amounts, so
                // prices are fetched again.
                callFetchPriceCalculator(true);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        // Consumes every touch after hiding the soft keyboard and taking focus, so the carat can
        // only be typed with the on-screen digit buttons and removed with the cut image.
        edtSizeFrom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                globalClass.hideKeyBoard(getActivity(), edtSizeFrom);
                edtSizeFrom.requestFocus();
                return true;
            }
        });

        edtSizeFrom.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Every edit, whether from a keypad digit, the cut image or reset, sends a new
                // price request.
                callFetchPriceCalculator(false);
            }
        });

        // The filter is built with 2, and Android input filters also apply to text added through
        // append, so keypad input passes through it too.
        edtSizeFrom.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        setButtonClickListner(btnOne, "1");
        setButtonClickListner(btnTwo, "2");
        setButtonClickListner(btnThree, "3");
        setButtonClickListner(btnFour, "4");
        setButtonClickListner(btnFive, "5");
        setButtonClickListner(btnSix, "6");
        setButtonClickListner(btnSeven, "7");
        setButtonClickListner(btnEight, "8");
        setButtonClickListner(btnNine, "9");
        setButtonClickListner(btnZero, "0");

        setButtonClickListner(btnDot, ".");

        // One more request is sent a second after setup, with false as the flag, so the labels
        // show values for the initial selections.
        timerDelayCallFetchPriceCalculator(1000);
    }

    /**
     * Each digit or dot button appends its fixed key through setCaratEdtVal.
     */
    private void setButtonClickListner(Button mButton, final String key) {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCaratEdtVal(key);
            }
        });
    }

    /**
     * Appends only while edtSizeFrom holds window focus. With focus elsewhere, or with no focus at
     * all, the key press is ignored.
     */
    private void setCaratEdtVal(String key) {
        View currentFocus = getActivity().getCurrentFocus();
        EditText edtFocused = currentFocus == edtSizeFrom ? edtSizeFrom : null;

        if (edtFocused != null) {
            edtSizeFrom.append(key);
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * thread that has one, such as the main thread that runs init. Any exception from the request
     * is caught and dropped.
     */
    public void timerDelayCallFetchPriceCalculator(long time) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    callFetchPriceCalculator(false);
                } catch (Exception exception) {
                }
            }
        }, time);
    }

    /**
     * Runs 201 iterations of two entries each: first a half step below the whole number, then the
     * whole number itself. For example, i = 1 adds the values 0.5 and 1, so arrRapPerList holds
     * 402 entries that run from -100.5 to 100 before formatting. The wheel is then set to "0.00"
     * and made cyclic.
     */
    private void addRapPer() {
        for (int i = -100; i <= 100; i++) {
            Element element = new Element();
            float half = (float) (i - 0.5);
            element.setTitle("" + globalClass.setTwoPointDecimalFormatter(String.valueOf(half)));
            arrRapPerList.add("" + globalClass.setTwoPointDecimalFormatter(String.valueOf(half)));
            arrRapPer.add(element);

            float j = i;
            element.setTitle("" + globalClass.setTwoPointDecimalFormatter(String.valueOf(j)));
            arrRapPerList.add("" + globalClass.setTwoPointDecimalFormatter(String.valueOf(j)));
            arrRapPer.add(element);
        }

        pvWheelRapPer.setData(arrRapPerList);
        pvWheelRapPer.setSelectedItem("0.00");
        pvWheelRapPer.setCyclic(true);
    }

    public void callGetParameterValue() {
        // The request is sent only when a network connection is reported; otherwise nothing is
        // requested.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapInsertData = new LinkedHashMap<>();
            mapInsertData.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapInsertData.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            mapInsertData.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));

            PVAsyncCall getShapes = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetParameterValue, mapInsertData, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String MethodName, String ParameterType, String ParameterID, boolean isHandlerCalling) {
                    // A null response is ignored, which leaves the lists as they were.
                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject soapResult = (SoapObject) soapObject.getProperty(i);

                            // get PARAMETERTYPE_ID
                            String PARAMETERTYPE_ID = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_PARAMETERTYPE_ID);
                            Element objDataClass = new Element();
                            objDataClass.setPARAMETERTYPE_ID(PARAMETERTYPE_ID);

                            // get PARAMETERTYPE
                            String PARAMETERTYPE = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_PARAMETERTYPE);
                            objDataClass.setPARAMETERTYPE(PARAMETERTYPE);

                            // get PARAMETERVALUE_ID
                            String PARAMETERVALUE_ID = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_PARAMETERVALUE_ID);
                            objDataClass.setPARAMETERVALUE_ID(PARAMETERVALUE_ID);

                            // get PARAMETERVALUE
                            String PARAMETERVALUE = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_PARAMETERVALUE);
                            objDataClass.setPARAMETERVALUE(PARAMETERVALUE);
                            // get setTitle
                            objDataClass.setTitle(objDataClass.getPARAMETERVALUE());

                            // get IMAGEURL
                            String IMAGEURL = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_IMAGEURL);
                            objDataClass.setIMAGEURL(IMAGEURL);

                            // get SEQUENCENO
                            String SEQUENCENO = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_SEQUENCENO);
                            objDataClass.setSEQUENCENO(SEQUENCENO);

                            // Values that are empty or that start with + or - are dropped. The
                            // rest go into a list by type id: 40 for shape, 6 for color and 5 for
                            // clarity, and any other type is skipped.
                            if (!globalClass.isEmpty(objDataClass.getPARAMETERVALUE()) && !objDataClass.getPARAMETERVALUE().startsWith("+") && !objDataClass.getPARAMETERVALUE().startsWith("-")) {
                                switch (PARAMETERTYPE_ID) {
                                    case "40":
                                        arrShapeList.add(objDataClass);
                                        break;

                                    case "6":
                                        arrWhiteColorList.add(objDataClass);
                                        break;

                                    case "5":
                                        arrClarityList.add(objDataClass);
                                        break;
                                }
                            }
                        }

                        // A picker is loaded only when its list has entries.
                        if (arrShapeList.size() != 0) {
                            setParameterValue(arrShapeList, arrShape, pvWPShape);
                        }

                        if (arrWhiteColorList.size() != 0) {
                            setParameterValue(arrWhiteColorList, arrColorList, pvWPColor);
                        }

                        if (arrClarityList.size() != 0) {
                            setParameterValue(arrClarityList, arrClarity, pvWPClarity);
                        }

                        // The shape adapter is loaded after the shape wheel, from the same list,
                        // so their positions line up.
                        setSearchData();
                    }
                }
            });
            getShapes.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Copies each element's PARAMETERVALUE, in list order, into a new array, which then becomes
     * the wheel's data with cyclic scrolling on.
     */
    private void setParameterValue(List<Element> arrElement, String[] arrData, PVWheelPicker pvWheelPicker) {
        arrData = new String[arrElement.size()];
        for (int i = 0; i < arrElement.size(); i++) {
            arrData[i] = arrElement.get(i).getPARAMETERVALUE();
        }
        pvWheelPicker.setData(Arrays.asList(arrData));
        pvWheelPicker.setCyclic(true);
    }


    /**
     * Sends the shape id, carat, color and clarity text and discount, along with Source, device id
     * and IP address. The single carat value goes to both from and to, so the price is for one
     * exact size. isHandller is passed on to PVAsyncCall unchanged.
     */
    public void callFetchPriceCalculator(boolean isHandller) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapInsertData = new LinkedHashMap<>();
            mapInsertData.put(globalClass.webServiceTag.P_ShapeID, pvSingleSelectionAdapter.getSingleSelectedId());
            mapInsertData.put(globalClass.webServiceTag.P_FromCarat, globalClass.nullSafeDefault(edtSizeFrom.getText().toString().trim(), "0"));
            mapInsertData.put(globalClass.webServiceTag.P_ToCarat, globalClass.nullSafeDefault(edtSizeFrom.getText().toString().trim(),"0"));
            mapInsertData.put(globalClass.webServiceTag.P_Color_, pvWPColor.getSelectedItem());
            mapInsertData.put(globalClass.webServiceTag.P_Clarity_, pvWPClarity.getSelectedItem());
            mapInsertData.put(globalClass.webServiceTag.P_Discount, globalClass.nullSafeDefault(pvWheelRapPer.getSelectedItem().toString().trim(),"0"));
            mapInsertData.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapInsertData.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            mapInsertData.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));

            PVAsyncCall fetchPriceCalc = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_FetchPriceCalculator, mapInsertData, isHandller, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String MethodName, String ParameterType, String ParameterID, boolean isHandlerCalling) {
                    // setData runs for every returned row, so when several rows come back the last
                    // one is what stays on screen.
                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject soapResult = (SoapObject) soapObject.getProperty(i);
                            String TRAY_ID = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_RAPAPORTRATE);

                            String TRAY = globalClass.getSoapObjectVal(soapResult, globalClass.webServiceTag.R_STONES);
                            setData(TRAY_ID, TRAY);
                        }
                    }
                }
            });
            fetchPriceCalc.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Takes the rap rate and stone count from one response row. rapRate is the rate adjusted by
     * the wheel percentage, rapAmount is the rate times the carat, and the final amount is the
     * adjusted rate times the carat; an empty rate makes all three zero. For example, rate 5000,
     * percentage -20 and carat 1.5 give rapRate 5000 + 5000 × -20 / 100 = 4000, rapAmount 7500 and
     * a final amount of 6000, with 4000 shown as the average per carat.
     */
    private void setData(String TRAY_ID, String TRAY) {
        double priceAmt, rapAmount, rapRate, totalAmt;
        txtRapRate.setText(globalClass.nullSafeDefault(globalClass.setDecimalFormatter(  TRAY_ID + ""), "0.00"));
        // The stone count shown here is the text the search button later parses to decide whether
        // to open the results.
        txtAvailableStone.setText(globalClass.nullSafeDefault(TRAY, "0.00"));

        if (globalClass.isEmpty(TRAY_ID)) {
            rapRate = Double.parseDouble("0");
            // Zero times any percentage is still zero, so this branch leaves rapRate at 0 even
            // though the wheel text is parsed.
            rapRate += Double.parseDouble("0") * Double.parseDouble(pvWheelRapPer.getSelectedItem().toString().trim()) / 100;
        } else {
            rapRate = Double.parseDouble(TRAY_ID);
            rapRate += Double.parseDouble(TRAY_ID) * Double.parseDouble(pvWheelRapPer.getSelectedItem().toString().trim()) / 100;
        }

        if (globalClass.isEmpty(TRAY_ID)) {
            rapAmount = Double.parseDouble("0");
            // Carat text that does not parse as a number, such as an empty or lone "." field,
            // counts as zero.
            rapAmount *= parseOrZero(edtSizeFrom.getText().toString());
        } else {
            rapAmount = Double.parseDouble(TRAY_ID);
            rapAmount *= parseOrZero(edtSizeFrom.getText().toString());
        }

        txtRapAmount.setText(globalClass.setDecimalFormatter("" + rapAmount));

        if (globalClass.isEmpty(TRAY_ID)) {
            priceAmt = Double.parseDouble("0");
            priceAmt *=  parseOrZero(edtSizeFrom.getText().toString());
        } else {
            priceAmt = Double.parseDouble("" + rapRate);
            priceAmt *=  parseOrZero(edtSizeFrom.getText().toString());
        }

        // No other charge is added, so the final amount equals the adjusted per-carat rate times
        // the carat.
        totalAmt = priceAmt;

        txtFinalAmount.setText(globalClass.setDecimalFormatter("" + totalAmt));
        txtAvgPriceCts.setText(globalClass.setDecimalFormatter("" + rapRate));
    }

    /**
     * Trims the text before parsing, and any NumberFormatException, such as one from empty text,
     * gives 0.
     */
    private double parseOrZero(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rebuilds the static search map from scratch each time, keyed by web service parameter names.
     */
    private void getSelectedSearchData() {
        GlobalClass.mapSearchSelectedData.clear();

        // get selected Shape
        if (!globalClass.isEmpty(pvWPShape.getSelectedItem())) {
            String myString = pvSingleSelectionAdapter.getSingleSelectedId();
            // Shape goes in as the adapter's selected id rather than the wheel text.
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ShapeIDList, myString);
        }

        //Get Selected Carat
        if (!globalClass.isEmptyEdt(edtSizeFrom, true)) {
            String sizeFrom = globalClass.getEdtVal(edtSizeFrom);
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, sizeFrom + "-" + globalClass.getEdtVal(edtSizeFrom));
        } else {
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_CaratList, "0.00- 0.00");
        }


        // get clarity list
        if (!globalClass.isEmpty(pvWPClarity.getSelectedItem())){
            // Clarity and color text are turned back into ids with getValueToID, and a name with
            // no match stores an empty id.
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ClarityIDList, getValueToID(arrClarityList, pvWPClarity.getSelectedItem()));
        }

        // get color list
        if (pvWPColor.getSelectedItem().toString().trim().length() > 0) {
            String MyString = getValueToID(arrWhiteColorList, pvWPColor.getSelectedItem());
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_ColorIDList, MyString);
        }

        // Get selected Rap Percentage
        if (pvWheelRapPer.getSelectedItem().toString().trim().length() > 0) {
            Double myPer = Double.parseDouble(globalClass.setDecimalFormatter(pvWheelRapPer.getSelectedItem().toString().trim()));
            Double myToPer = Double.parseDouble(globalClass.setDecimalFormatter(pvWheelRapPer.getSelectedItem().toString().trim()));

            if (Double.valueOf(pvWheelRapPer.getSelectedItem().toString().trim()) > 97) {
                myPer = (myPer + (-3));
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountFrom, "" + myPer);
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountTo, "" + 100.0);

            } else if (Double.valueOf(pvWheelRapPer.getSelectedItem().toString().trim()) < -97) {
                myToPer = (myToPer - (-3));
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountFrom, "" + (-100.0));
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountTo, "" + myToPer);
            } else {
                myPer = myPer + (-3.0);
                myToPer = (myToPer - (-3.0));

                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountFrom, "" + myPer);
                GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountTo, "" + myToPer);
            }
        } else {
            // With no wheel text, the window is -3 to 3 around zero.
            Double MyPer = Double.parseDouble(globalClass.setDecimalFormatter("-3"));
            Double myToPer = Double.parseDouble(globalClass.setDecimalFormatter("3"));
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountFrom, MyPer + "");
            GlobalClass.mapSearchSelectedData.put(globalClass.webServiceTag.P_DiscountTo, myToPer + "");
        }
    }

    /**
     * Fills the adapter with the shape list and selects the first shape, so requests carry a shape
     * id before the user picks one.
     */
    private void setSearchData() {
        // Shape List
        if (arrShapeList.size() != 0) {
            pvSingleSelectionAdapter.addAll(arrShapeList);
            pvSingleSelectionAdapter.selectDefault(0);
        }
    }

    @Override
    public void onSearchCriteria() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back to the front, using the bar view
        // made in onCreateView.
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
    }

    /**
     * Acts only on edtSizeFrom, and only while it has focus. It drops the last character and moves
     * the cursor to the end, and the new text passes through the TextWatcher, which starts a price
     * request.
     */
    private void removeLastChar() {
        View currentFocus = getActivity().getCurrentFocus();
        EditText edtFocused = currentFocus == edtSizeFrom ? edtSizeFrom : null;

        if (edtFocused != null) {
            int textLength = edtFocused.getText().toString().length();
            if (textLength > 0) {
                edtFocused.setText(edtFocused.getText().toString().substring(0, textLength - 1));
                edtFocused.setSelection(edtFocused.getText().toString().length());
            }
        }
    }

    /**
     * Returns the PARAMETERVALUE_ID of the first element whose PARAMETERVALUE equals Value,
     * ignoring case. An empty list or no match returns an empty string, and every entry checked
     * along the way is logged.
     */
    public String getValueToID(List<Element> list, String Value) {
        String ID = "";
        for (int i = 0; i < list.size(); i++) {
            Log.i("Devon : ", "ACME " + list.get(i).getPARAMETERVALUE() + "     " + list.get(i).getPARAMETERVALUE_ID());
            if ((list.get(i).getPARAMETERVALUE().toUpperCase()).equals(Value.toUpperCase())) {
                ID = list.get(i).getPARAMETERVALUE_ID();
                break;
            }
        }
        return ID;
    }
}
