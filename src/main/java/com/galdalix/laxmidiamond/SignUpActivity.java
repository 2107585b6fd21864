/*
 * Runs a registration form. It binds the form fields, fills pick lists from fixed in-code entries
 * or from SOAP web-service calls, checks the required fields in a fixed order and posts the whole
 * form to a save service. Pick-list fields are tapped, not typed: each tap loads its list once
 * into a List field, and singleSelectionDialog's onDone stores the chosen id in a str…ID field
 * that callSignUpService later sends. Country and state form a chain: picking a country clears
 * state and city, stores the country id and prefetches that country's states. Leaving the user-id
 * or primary e-mail field asks the server to check the value, and a language toggle saves a new
 * locale and restarts at the login screen.
 */
package com.galdalix.laxmidiamond;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.Custom.PVSingleMultiSelectionDialog;
import com.galdalix.laxmidiamond.Custom.PVSuccessDialog;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Holds every form view, the cached option lists and the selected ids. All network work goes
 * through PVAsyncCall, whose OnPVPostExecuteInterface callback receives the SOAP result that the
 * anonymous handlers here unpack.
 */
public class SignUpActivity extends AppCompatActivity {
    /**
     * The EditText fields stay null until FindViewById runs in onCreate, after setContentView. Any
     * listener or method that touches them must run after that point.
     */
    private EditText edtUserid, edtPassword, edtConfirmPassword, edtInitName, edtFirstName, edtLastName, edtCompanyName;
    private EditText edtDepartment, edtDesignation, edtBuildingUnitNo, edtStreet, edtArea, edtCountry, edtState, edtCity;
    private EditText edtZipCode, edtPhoneNoCountryCode, edtPhoneNoCityCode, edtPhoneNo, edtFaxNoCountryCode;
    private EditText edtFaxNoCityCode, edtFaxNo, edtMobileNoCountryCode, edtMobileNo, edtPrimaryEmail, edtSecondaryEmail;
    private EditText edtWebsite, edtBusinessType, edtOrganizationType, edtDidYouKnow, edtDidYouKnowOther, edtSalesPerson,edtRapnetId,edtMemberofOtherName,edtMemberofOtherId;
    private EditText edtSkype, edtQQ, edtWeChat, edtWhatsApp;
    private TextView txtTermsAndCondition;
    private CheckBox chkTermsAndCondition;
    private Button btnSignUp, btnCancel;
    /**
     * Helper instance that supplies the empty and e-mail checks, the web-service tag and method
     * names, device id, IP address and toast display used throughout the class.
     */
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Set in onCreate by casting the Application object. Only its Source value is read here, and
     * every request sends it as P_Source.
     */
    private LD_Application loginSavedData;
    /**
     * Option caches. Each one starts empty: a tap loads it while its size is 0 and reuses it
     * afterwards. Loads append rather than replace. arrGetStateName is the only one ever cleared
     * (when a new country is picked), so the others keep their first load for the life of the
     * activity.
     */
    private List<Element> arrGetCountryName = new ArrayList<>();
    private List<Element> arrGetStateName = new ArrayList<>();
    private List<Element> arrSalesManList = new ArrayList<>();
    private List<Element> arrGetBuisnessType = new ArrayList<>();
    private List<Element> arrGetOrganizationType = new ArrayList<>();
    private List<Element> arrGetDidYouKnow = new ArrayList<>();
    private List<Element> arrInitName = new ArrayList<>();
    /**
     * Ids chosen in the pick dialogs, sent by callSignUpService. Each stays "" until its dialog
     * reports a choice. resetData clears only text fields, so these keep their last values.
     */
    private String strCountryID = "", strBusinessTypeID = "", strOrganizationTypeID = "", strDidYouKnowID = "";
    private String strSalesPersonID = "", strStateID = "";

    /**
     * Shows the name of the language the toggle will switch to, not the current one.
     */
    private PVCustomFontTextView txtChange;
    private TextView txtActionBarTitle;

    /**
     * Installs the layout's toolbar as the action bar and turns off the default title so the
     * custom title view is shown instead. It also turns on the Up arrow, which
     * onOptionsItemSelected routes to onBackPressed. It must run after setContentView because it
     * looks up views in that layout.
     */
    private void ActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        // The title comes from string resources, so it follows the current locale. The language
        // toggle sets it again when switching to English.
        txtActionBarTitle.setText(getResources().getString(R.string.Registration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because ActionBar and FindViewById both look up their
        // views in it.
        setContentView(R.layout.activity_sign_up);
        loginSavedData = (LD_Application) getApplication();
        ActionBar();
        FindViewById();

        // Builds the consent sentence so that only its trailing link text is clickable.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("I have read and agree to the ");
        spanTxt.append("Terms & Conditions");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens NavigationActivity, with extras telling it to show the terms page with a
                // back button.
                startActivity(new Intent(SignUpActivity.this, NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.TERMS_AND_CONDITION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        }, spanTxt.length() - "Terms & Conditions".length(), spanTxt.length(), 0);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. Without this
        // line the link text is drawn but does nothing.
        txtTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsAndCondition.setText(spanTxt, TextView.BufferType.SPANNABLE);
        // The user id is checked on the server when the field loses focus, not on each keystroke.
        // callValidateUsername has no empty-text guard, so leaving the field blank still sends a
        // request.
        edtUserid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    callValidateUsername();
                }
            }
        });
        // The primary e-mail gets the same focus-loss server check, through callValidateEmail.
        edtPrimaryEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    callValidateEmail();
                }
            }
        });
        // Each pick field follows one pattern. The first tap builds or fetches the list, and that
        // method opens the dialog once the list exists. Later taps go straight to the dialog with
        // the cached list.
        edtInitName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrInitName.size() == 0) {
                    callInitName();
                } else {
                    singleSelectionDialog(edtInitName, arrInitName, true);
                }
            }
        });
        edtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrGetCountryName.size() == 0) {
                    // The fetch shows progress (true), and its result handler opens the country
                    // dialog only when rows come back.
                    GetCountryList(true);
                } else {
                    singleSelectionDialog(edtCountry, arrGetCountryName, true);
                }
            }
        });
        edtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A state needs a country first. The list is normally prefetched when a country is
                // picked, so the GetStateList branch only runs if that prefetch brought back
                // nothing or has not finished yet; it then fetches for strCountryID and opens the
                // dialog.
                if (globalClass.isEmptyEdt(edtCountry, true)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Country));
                } else if (arrGetStateName.size() == 0) {
                    GetStateList(true, true);
                } else {
                    singleSelectionDialog(edtState, arrGetStateName, true);
                }
            }
        });
        // City is typed, not picked. This tap only shows a toast naming the first missing
        // prerequisite, country before state; when both are filled it does nothing.
        edtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalClass.isEmptyEdt(edtCountry, true)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Country));
                } else if (globalClass.isEmptyEdt(edtState, true)) {
                    globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_State));
                }
            }
        });
        // Salespeople come from the server and are fetched on the first tap only.
        edtSalesPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrSalesManList.size() == 0) {
                    callGetSalesmanList();
                } else {
                    singleSelectionDialog(edtSalesPerson, arrSalesManList, true);
                }
            }
        });
        // Business type, organization type and did-you-know use fixed local lists, built on the
        // first tap.
        edtBusinessType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrGetBuisnessType.size() == 0) {
                    callBusinessType();
                } else {
                    singleSelectionDialog(edtBusinessType, arrGetBuisnessType, true);
                }
            }
        });
        edtOrganizationType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrGetOrganizationType.size() == 0) {
                    callOrganizationType();
                } else {
                    singleSelectionDialog(edtOrganizationType, arrGetOrganizationType, true);
                }
            }
        });
        edtDidYouKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrGetDidYouKnow.size() == 0) {
                    callDidYouKnow();
                } else {
                    singleSelectionDialog(edtDidYouKnow, arrGetDidYouKnow, true);
                }
            }
        });

        // Sign-up runs the ordered validation, which calls the save service only when every check
        // passes.
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpValidation();
            }
        });
        // Clears the form and opens LoginActivity. This activity is not finished here.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
            }
        });


        // Reads the saved language code from the "language" preferences. With no saved code,
        // neither the label nor GlobalClass.tempLanguage_Code is touched.
        SharedPreferences pref = getApplicationContext().
                getSharedPreferences("language", MODE_PRIVATE);
        String lang_Code = pref.getString("Language_Code", null);
        if (!TextUtils.isEmpty(lang_Code)) {
            // "en" shows the Chinese label and "zh" shows "English". Any other code leaves the
            // label alone but is still copied into the static field below.
            if (lang_Code.equals("en")) {
                txtChange.setText("中文");
            } else if (lang_Code.equals("zh")) {
                txtChange.setText("English");

            }
            // Mirrors the saved code into the static GlobalClass.tempLanguage_Code, which the
            // toggle below reads instead of the preferences.
            GlobalClass.tempLanguage_Code = lang_Code;
        }

        // Switches between the two supported codes. A static value other than "en" or "zh" makes
        // the tap do nothing.
        txtChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalClass.tempLanguage_Code.equals("en")) {
                    // Change_Language calls finishAffinity and starts LoginActivity. The label,
                    // title and static-code updates that follow therefore act on this activity
                    // while it is being finished.
                    Change_Language("zh");
                    txtChange.setText("English");
                    GlobalClass.tempLanguage_Code = "zh";
                } else if (GlobalClass.tempLanguage_Code.equals("zh")) {
                    Change_Language("en");
                    txtChange.setText("中文");
                    // Only the switch to English sets the title again; the Chinese branch does
                    // not.
                    txtActionBarTitle.setText(getResources().getString(R.string.Registration));
                    GlobalClass.tempLanguage_Code = "en";
                }

            }
        });

    }

    /**
     * Fetches the salesperson list. When checkInternetConnection reports no connection, no request
     * is made and the tap has no visible effect here.
     */
    private void callGetSalesmanList() {
        if (globalClass.utility.checkInternetConnection(this)) {
            // A LinkedHashMap keeps the parameters in the order they are put, so each request
            // carries its parameters in a fixed order.
            Map< String, String> hashMap = new LinkedHashMap<>();
            hashMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            hashMap.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(SignUpActivity.this));
            hashMap.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(SignUpActivity.this, true));
            // The true argument asks PVAsyncCall to show progress while the request runs.
            new PVAsyncCall(SignUpActivity.this, globalClass.webServiceTag.M_GetEmployeeMessanger, hashMap, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObjectResult, String token, String error, String responseFile, boolean isAPICalled) {
                    // A null result ends the handler with nothing shown and the cache left empty,
                    // so the next tap fetches again.
                    if (soapObjectResult != null) {
                        SoapObject objRoot;
                        String strErrorMessage = "";
                        // Each top-level property is one row and is cast to SoapObject.
                        // strErrorMessage is overwritten on every pass, so only the last row's
                        // error text survives the loop. For three rows, three Elements are added
                        // and the third row's message is kept.
                        for (int i = 0; i < soapObjectResult.getPropertyCount(); i++) {
                            objRoot = (SoapObject) soapObjectResult.getProperty(i);
                            strErrorMessage = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_ERRORMESSAGE);
                            Element _getSet = new Element();
                            _getSet.setSELLER_ID(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_SELLER_ID));
                            _getSet.setSELLERNAME(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_SELLER));
                            // Title is given the same seller name. Title is the field that every
                            // list here, fixed or fetched, fills for each entry.
                            _getSet.setTitle(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_SELLER));
                            arrSalesManList.add(_getSet);
                        }
                        // With any rows the dialog opens. Otherwise the last error text is shown
                        // as a short Toast, and only when it is non-empty. A row that carries only
                        // an error message is still added as an Element.
                        if (arrSalesManList.size() != 0) {
                            singleSelectionDialog(edtSalesPerson, arrSalesManList, true);
                        } else {
                            if (!globalClass.isEmpty(strErrorMessage))
                                Toast.makeText(SignUpActivity.this, strErrorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches countries. The P_OnlyLDOfficeCountry parameter is sent as "0".
     */
    private void GetCountryList(final boolean isProgressShow) {
        if (globalClass.utility.checkInternetConnection(this)) {
            Map< String, String> hashMap = new LinkedHashMap<>();
            hashMap.put(globalClass.webServiceTag.P_OnlyLDOfficeCountry, "0");
            hashMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            hashMap.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(SignUpActivity.this));
            hashMap.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(SignUpActivity.this, true));
            new PVAsyncCall(SignUpActivity.this, globalClass.webServiceTag.M_GetCountry, hashMap, isProgressShow, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObjectResult, String token, String error, String responseFile, boolean isAPICalled) {
                    if (soapObjectResult != null) {
                        SoapObject objRoot;
                        String strErrorMessage = "";
                        for (int i = 0; i < soapObjectResult.getPropertyCount(); i++) {
                            objRoot = (SoapObject) soapObjectResult.getProperty(i);
                            // As with salespeople, every row is turned into an entry, and only the
                            // last row's error message is kept.
                            strErrorMessage = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_ERRORMESSAGE);
                            Element _getSet = new Element();
                            _getSet.setCOUNTRY_ID(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_COUNTRY_ID));
                            _getSet.setCOUNTRYNAME(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_COUNTRYNAME));
                            _getSet.setTitle(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_COUNTRYNAME));
                            arrGetCountryName.add(_getSet);
                        }
                        if (arrGetCountryName.size() != 0) {
                            singleSelectionDialog(edtCountry, arrGetCountryName, true);
                        } else {
                            if (!globalClass.isEmpty(strErrorMessage))
                                Toast.makeText(SignUpActivity.this, strErrorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches states for the current strCountryID, so a country must have been picked first.
     * isOpenDialog false is the silent prefetch made from the country dialog.
     */
    private void GetStateList(final boolean isProgressShow, final boolean isOpenDialog) {
        if (globalClass.utility.checkInternetConnection(this)) {
            Map< String, String> hashMap = new LinkedHashMap<>();
            // strCountryID is read when the request is built. A country picked later does not
            // affect a request already in flight.
            hashMap.put(globalClass.webServiceTag.P_CountryID, strCountryID);
            hashMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            hashMap.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(SignUpActivity.this));
            hashMap.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(SignUpActivity.this, true));
            new PVAsyncCall(SignUpActivity.this, globalClass.webServiceTag.M_GetState, hashMap, isProgressShow, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObjectResult, String token, String error, String responseFile, boolean isAPICalled) {
                    if (soapObjectResult != null) {
                        SoapObject objRoot;
                        String strErrorMessage = "";
                        for (int i = 0; i < soapObjectResult.getPropertyCount(); i++) {
                            objRoot = (SoapObject) soapObjectResult.getProperty(i);
                            strErrorMessage = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_ERRORMESSAGE);
                            Element _getSet = new Element();
                            _getSet.setSTATE_ID(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_STATE_ID));
                            _getSet.setSTATENAME(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_STATENAME));
                            _getSet.setTitle(globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_STATENAME));
                            arrGetStateName.add(_getSet);
                        }
                        // When isOpenDialog is false, control falls to the else branch even if
                        // rows arrived. In that case a non-empty error text from the last row is
                        // still toasted during the prefetch.
                        if (isOpenDialog && arrGetStateName.size() != 0) {
                            singleSelectionDialog(edtState, arrGetStateName, true);
                        } else {
                            if (!globalClass.isEmpty(strErrorMessage))
                                Toast.makeText(SignUpActivity.this, strErrorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the four honorific entries with ids "1" to "4" and opens the dialog. It is called
     * only while arrInitName is empty, so the entries are never added twice. onDone has no case
     * for this field, so no id is stored for the choice.
     */
    private void callInitName() {
        Element _getSet = new Element();
        _getSet.setInitNameID("1");
        _getSet.setTitle("Mr.");
        arrInitName.add(_getSet);
        Element _getSet1 = new Element();
        _getSet1.setInitNameID("2");
        _getSet1.setTitle("Ms.");
        arrInitName.add(_getSet1);
        Element _getSet2 = new Element();
        _getSet2.setInitNameID("3");
        _getSet2.setTitle("Miss");
        arrInitName.add(_getSet2);
        Element _getSet3 = new Element();
        _getSet3.setInitNameID("4");
        _getSet3.setTitle("Mrs.");
        arrInitName.add(_getSet3);

        // After four appends the size is 4, so this check always passes here.
        if (arrInitName.size() != 0) {
            singleSelectionDialog(edtInitName, arrInitName, true);
        }
    }

    /**
     * Builds the fixed business-type entries. Their PARAMETERVALUE_ID strings become
     * strBusinessTypeID and are sent unchanged to the save service, so they must stay as the
     * values that service accepts.
     */
    private void callBusinessType() {
        Element _getSet = new Element();
        _getSet.setPARAMETERVALUE_ID("626");
        _getSet.setTitle("Jewellery Mfg");
        arrGetBuisnessType.add(_getSet);
        Element _getSet1 = new Element();
        _getSet1.setPARAMETERVALUE_ID("627");
        _getSet1.setTitle("Wholesaler/ Trader/ Distributor");
        arrGetBuisnessType.add(_getSet1);
        Element _getSet2 = new Element();
        _getSet2.setPARAMETERVALUE_ID("628");
        _getSet2.setTitle("Chain Store/ Departmental Store/ Retailors");
        arrGetBuisnessType.add(_getSet2);
        Element _getSet3 = new Element();
        _getSet3.setPARAMETERVALUE_ID("629");
        _getSet3.setTitle("Ecommerce");
        arrGetBuisnessType.add(_getSet3);
        Element _getSet4 = new Element();
        _getSet4.setPARAMETERVALUE_ID("630");
        _getSet4.setTitle("Manufacturer");
        arrGetBuisnessType.add(_getSet4);
        Element _getSet5 = new Element();
        _getSet5.setPARAMETERVALUE_ID("631");
        _getSet5.setTitle("Others");
        arrGetBuisnessType.add(_getSet5);
        if (arrGetBuisnessType.size() != 0) {
            singleSelectionDialog(edtBusinessType, arrGetBuisnessType, true);
        }
    }

    /**
     * Builds the fixed organization-type entries. Their ids are sent as strOrganizationTypeID in
     * the same way.
     */
    private void callOrganizationType() {
        Element _getSet = new Element();
        _getSet.setPARAMETERVALUE_ID("622");
        _getSet.setTitle("Limited Company");
        arrGetOrganizationType.add(_getSet);
        Element _getSet1 = new Element();
        _getSet1.setPARAMETERVALUE_ID("623");
        _getSet1.setTitle("Partnership");
        arrGetOrganizationType.add(_getSet1);
        Element _getSet2 = new Element();
        _getSet2.setPARAMETERVALUE_ID("624");
        _getSet2.setTitle("Sole Proprietor");
        arrGetOrganizationType.add(_getSet2);
        Element _getSet3 = new Element();
        _getSet3.setPARAMETERVALUE_ID("625");
        _getSet3.setTitle("Organization / Society");
        arrGetOrganizationType.add(_getSet3);
        if (arrGetOrganizationType.size() != 0) {
            singleSelectionDialog(edtOrganizationType, arrGetOrganizationType, true);
        }
    }

    /**
     * Builds the fixed did-you-know entries with ids "1" to "5". The save request sends the
     * field's text as P_RegistrationType.
     */
    private void callDidYouKnow() {
        Element _getSet = new Element();
        _getSet.setDidYouKnowID("1");
        _getSet.setTitle("Online search");
        arrGetDidYouKnow.add(_getSet);
        Element _getSet1 = new Element();
        _getSet1.setDidYouKnowID("2");
        _getSet1.setTitle("Website banner Ads.");
        arrGetDidYouKnow.add(_getSet1);
        Element _getSet2 = new Element();
        _getSet2.setDidYouKnowID("3");
        _getSet2.setTitle("Friends recommendation");
        arrGetDidYouKnow.add(_getSet2);
        Element _getSet3 = new Element();
        _getSet3.setDidYouKnowID("4");
        _getSet3.setTitle("Magazine");
        arrGetDidYouKnow.add(_getSet3);
        Element _getSet4 = new Element();
        _getSet4.setDidYouKnowID("5");
        _getSet4.setTitle("Other");
        arrGetDidYouKnow.add(_getSet4);
        if (arrGetDidYouKnow.size() != 0) {
            singleSelectionDialog(edtDidYouKnow, arrGetDidYouKnow, true);
        }
    }

    /**
     * Opens the shared selection dialog for edtTxt. onDone dispatches on the view id and reads
     * only element 0 of the selection. An empty selection is ignored, fields with no case (such as
     * the honorific) store no id, and onCancel changes nothing.
     */
    private void singleSelectionDialog(final EditText edtTxt, List<Element> arrGetData, boolean isSingleSelect) {
        new PVSingleMultiSelectionDialog(this, arrGetData, edtTxt, isSingleSelect, true, new Interface_LD.OnSheetDialogClickInterface() {
            @Override
            public void onDone(List< Element> getSelectedArray) {
                if (getSelectedArray.size() != 0) {
                    switch (edtTxt.getId()) {
                        case R.id.edtCountry:
                            // A new country makes the old state and city invalid. The cached
                            // states are dropped and both fields are blanked, so an old state
                            // cannot be sent with the new country id. The new country's states are
                            // then prefetched with progress but without opening the dialog.
                            arrGetStateName.clear();
                            edtState.setText("");
                            edtCity.setText("");
                            strCountryID = getSelectedArray.get(0).getCOUNTRY_ID();
                            GetStateList(true, false);
                            break;
                        case R.id.edtState:
                            // A new state blanks the typed city, since the old city may belong to
                            // the previous state.
                            edtCity.setText("");
                            strStateID = getSelectedArray.get(0).getSTATE_ID();
                            break;
                        case R.id.edtBusinessType:
                            // Logs the chosen id at error level under the tag shown. The
                            // organization-type case logs in the same way.
                            Log.e("Organaization", "" + getSelectedArray.get(0).getPARAMETERVALUE_ID());
                            strBusinessTypeID = getSelectedArray.get(0).getPARAMETERVALUE_ID();
                            break;
                        case R.id.edtDidYouKnow:
                            strDidYouKnowID = getSelectedArray.get(0).getDidYouKnowID();
                            break;
                        case R.id.edtOrganizationType:
                            Log.e("Organaization", "" + getSelectedArray.get(0).getPARAMETERVALUE_ID());
                            strOrganizationTypeID = getSelectedArray.get(0).getPARAMETERVALUE_ID();
                            break;
                        case R.id.edtSalesPerson:
                            strSalesPersonID = getSelectedArray.get(0).getSELLER_ID();
                            break;
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Checks run top to bottom. The first failure shows its message and stops, so the order
     * decides which message the user sees; only a full pass calls callSignUpService. Country,
     * state, did-you-know, salesperson and the type fields are checked with false as the second
     * argument, while typed fields use true.
     */
    private void signUpValidation() {
        if (globalClass.isEmptyEdt(edtUserid, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_UserId));
        } else if (globalClass.isEmptyEdt(edtPassword, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_PassWord));
        } else if (globalClass.isEmptyEdt(edtConfirmPassword, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Confirm_PassWord));
        } else if (!globalClass.getEdtVal(edtConfirmPassword).equals(globalClass.getEdtVal(edtPassword))) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_PassWord_Error));
        } else if (globalClass.isEmptyEdt(edtFirstName, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_First_Name));
        } else if (globalClass.isEmptyEdt(edtLastName, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Last_Name));
        } else if (globalClass.isEmptyEdt(edtCompanyName, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Company));
        } else if (globalClass.isEmptyEdt(edtBuildingUnitNo, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_BuildingUnitNo));
        } else if (globalClass.isEmptyEdt(edtCountry, false)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Country));
        } else if (globalClass.isEmptyEdt(edtState, false)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_State));
        } else if (globalClass.isEmptyEdt(edtCity, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_City));
        } else if (globalClass.isEmptyEdt(edtZipCode, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_ZipCode));
        } else if (globalClass.isEmptyEdt(edtPhoneNoCountryCode, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Phone_Con_Code));
        } else if (globalClass.isEmptyEdt(edtPhoneNoCityCode, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Phone_City_Code));
        } else if (globalClass.isEmptyEdt(edtPhoneNo, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Phone_No));
        } else if (globalClass.isEmptyEdt(edtPrimaryEmail, true)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Primary_Email));
        } else if (!globalClass.isValidEmail(globalClass.getEdtVal(edtPrimaryEmail))) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Email_Valid));
        } else if (globalClass.isEmptyEdt(edtDidYouKnow, false)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Did_You_Know));
        } else if (globalClass.isEmptyEdt(edtSalesPerson, false)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_SalesPerson));
        } else if (globalClass.isEmptyEdt(edtWhatsApp, false) && globalClass.isEmptyEdt(edtWeChat, false) && globalClass.isEmptyEdt(edtQQ, false) && globalClass.isEmptyEdt(edtSkype, false)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_IM_Detail));
        } else if (globalClass.isEmptyEdt(edtBusinessType, false)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Business_Type));
        } else if (globalClass.isEmptyEdt(edtOrganizationType, false)) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Organization_Type));
        } else if (!chkTermsAndCondition.isChecked()) {
            globalClass.toastView(SignUpActivity.this, getResources().getString(R.string.Msg_Txt_Check_Terms_Condition));
        } else {
            callSignUpService(true);
        }
    }

    /**
     * Builds the full save request. Required fields are sent as typed. Optional ones go through
     * isEmptyEdt and are sent as "" when empty. Picked values are sent either as their stored ids
     * or as field text. Offline, nothing is sent.
     */
    private void callSignUpService(boolean isProgressShow) {
        if (globalClass.utility.checkInternetConnection(this)) {
            Map< String, String> hashMap = new LinkedHashMap<>();
            hashMap.put(globalClass.webServiceTag.P_UserName, globalClass.getEdtVal(edtUserid));
            hashMap.put(globalClass.webServiceTag.P_PassWord, globalClass.getEdtVal(edtPassword));
            hashMap.put(globalClass.webServiceTag.P_PartyName, globalClass.getEdtVal(edtCompanyName));
            // The honorific is sent as its displayed text, because no id is stored for it.
            hashMap.put(globalClass.webServiceTag.P_Initname, globalClass.getEdtVal(edtInitName));
            hashMap.put(globalClass.webServiceTag.P_FirstName, globalClass.getEdtVal(edtFirstName));
            hashMap.put(globalClass.webServiceTag.P_LastName, globalClass.getEdtVal(edtLastName));
            hashMap.put(globalClass.webServiceTag.P_Department, globalClass.isEmptyEdt(edtDepartment, true) ? "" : globalClass.getEdtVal(edtDepartment));
            hashMap.put(globalClass.webServiceTag.P_Designation, globalClass.isEmptyEdt(edtDesignation, true) ? "" : globalClass.getEdtVal(edtDesignation));
            hashMap.put(globalClass.webServiceTag.P_Address1, globalClass.getEdtVal(edtBuildingUnitNo));
            hashMap.put(globalClass.webServiceTag.P_Address2, globalClass.isEmptyEdt(edtStreet, true) ? "" : globalClass.getEdtVal(edtStreet));
            hashMap.put(globalClass.webServiceTag.P_Address3, globalClass.isEmptyEdt(edtArea, true) ? "" : globalClass.getEdtVal(edtArea));
            hashMap.put(globalClass.webServiceTag.P_City, globalClass.getEdtVal(edtCity));
            hashMap.put(globalClass.webServiceTag.P_PinCode, globalClass.getEdtVal(edtZipCode));
            // State and country are sent as the ids picked in the dialogs, not as field text,
            // while city goes as typed. The ids are "" if no pick ever reached onDone.
            hashMap.put(globalClass.webServiceTag.P_StateID, strStateID);
            hashMap.put(globalClass.webServiceTag.P_CountryID, strCountryID);
            hashMap.put(globalClass.webServiceTag.P_PhoneCountryCode, globalClass.getEdtVal(edtPhoneNoCountryCode));
            hashMap.put(globalClass.webServiceTag.P_PhoneCityCode, globalClass.getEdtVal(edtPhoneNoCityCode));
            hashMap.put(globalClass.webServiceTag.P_PhoneNo, globalClass.getEdtVal(edtPhoneNo));
            hashMap.put(globalClass.webServiceTag.P_FaxCountryCode, globalClass.isEmptyEdt(edtFaxNoCountryCode, true) ? "" : globalClass.getEdtVal(edtFaxNoCountryCode));
            hashMap.put(globalClass.webServiceTag.P_FaxCityCode, globalClass.isEmptyEdt(edtFaxNoCityCode, true) ? "" : globalClass.getEdtVal(edtFaxNoCityCode));
            hashMap.put(globalClass.webServiceTag.P_Fax, globalClass.isEmptyEdt(edtFaxNo, true) ? "" : globalClass.getEdtVal(edtFaxNo));
            hashMap.put(globalClass.webServiceTag.P_MobileCountryCode, globalClass.isEmptyEdt(edtMobileNoCountryCode, true) ? "" : globalClass.getEdtVal(edtMobileNoCountryCode));
            hashMap.put(globalClass.webServiceTag.P_Mobile, globalClass.isEmptyEdt(edtMobileNo, true) ? "" : globalClass.getEdtVal(edtMobileNo));
            hashMap.put(globalClass.webServiceTag.P_PrimaryEmail, globalClass.getEdtVal(edtPrimaryEmail));
            hashMap.put(globalClass.webServiceTag.P_SecondaryEmail, globalClass.isEmptyEdt(edtSecondaryEmail, true) ? "" : globalClass.getEdtVal(edtSecondaryEmail));
            hashMap.put(globalClass.webServiceTag.P_WebSite, globalClass.isEmptyEdt(edtWebsite, true) ? "" : globalClass.getEdtVal(edtWebsite));
            // Registration type takes the did-you-know field's text.
            hashMap.put(globalClass.webServiceTag.P_RegistrationType, globalClass.getEdtVal(edtDidYouKnow));
            // The salesperson id is sent as "" when no salesperson was picked.
            hashMap.put(globalClass.webServiceTag.P_SellerID, globalClass.isEmpty(strSalesPersonID) ? "" : strSalesPersonID);
            hashMap.put(globalClass.webServiceTag.P_RapnetID,(globalClass.isEmptyEdt(edtRapnetId,true)?"":globalClass.getEdtVal(edtRapnetId)));
            hashMap.put(globalClass.webServiceTag.P_OtherName,(globalClass.isEmptyEdt(edtMemberofOtherName,true)?"":globalClass.getEdtVal(edtMemberofOtherName)));
            hashMap.put(globalClass.webServiceTag.P_OtherID,(globalClass.isEmptyEdt(edtMemberofOtherId,true)?"":globalClass.getEdtVal(edtMemberofOtherId)));
            hashMap.put(globalClass.webServiceTag.P_BusinessTypeID, strBusinessTypeID);
            hashMap.put(globalClass.webServiceTag.P_OrganizationTypeID, strOrganizationTypeID);
            hashMap.put(globalClass.webServiceTag.P_Skype, globalClass.isEmptyEdt(edtSkype, true) ? "" : globalClass.getEdtVal(edtSkype));
            hashMap.put(globalClass.webServiceTag.P_QQ, globalClass.isEmptyEdt(edtQQ, true) ? "" : globalClass.getEdtVal(edtQQ));
            hashMap.put(globalClass.webServiceTag.P_WeChat, globalClass.isEmptyEdt(edtWeChat, true) ? "" : globalClass.getEdtVal(edtWeChat));
            hashMap.put(globalClass.webServiceTag.P_WhatsApp, globalClass.isEmptyEdt(edtWhatsApp, true) ? "" : globalClass.getEdtVal(edtWhatsApp));
            hashMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            hashMap.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(SignUpActivity.this));
            hashMap.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(SignUpActivity.this, true));
            // M_SavePartyNew is the save method. isProgressShow comes from signUpValidation as
            // true.
            new PVAsyncCall(SignUpActivity.this, globalClass.webServiceTag.M_SavePartyNew, hashMap, isProgressShow, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObjectResult, String token, String error, String responseFile, boolean isAPICalled) {
                    if (soapObjectResult != null) {
                        SoapObject objRoot;
                        String strMessage = "", strErrorMessage = "";
                        // As in the list fetches, each row overwrites both messages, so only the
                        // last row's values are judged.
                        for (int i = 0; i < soapObjectResult.getPropertyCount(); i++) {
                            objRoot = (SoapObject) soapObjectResult.getProperty(i);
                            strMessage = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_MESSAGE);
                            strErrorMessage = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_ERRORMESSAGE);
                        }
                        // "SUCCESS" in any letter case counts as success. The user gets a toast,
                        // LoginActivity is started and the form is cleared. Otherwise the server's
                        // message is shown, or failing that its error message; if both are empty
                        // nothing is shown.
                        if (!globalClass.isEmpty(strMessage) && strMessage.equalsIgnoreCase("SUCCESS")) {
                            globalClass.toastView(SignUpActivity.this, "REGISTRATION SUCCESS");
                            startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                            resetData();
                        } else if (!globalClass.isEmpty(strMessage)) {
                            globalClass.toastView(SignUpActivity.this, strMessage);
                        } else if (!globalClass.isEmpty(strErrorMessage)) {
                            globalClass.toastView(SignUpActivity.this, strErrorMessage);
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Clears the text of the listed fields only. The honorific field, the terms checkbox, the
     * cached lists and the stored ids are left as they are.
     */
    void resetData() {
        edtUserid.setText("");
        edtPassword.setText("");
        edtConfirmPassword.setText("");
        edtFirstName.setText("");
        edtLastName.setText("");
        edtCompanyName.setText("");
        edtDepartment.setText("");
        edtDesignation.setText("");
        edtBuildingUnitNo.setText("");
        edtStreet.setText("");
        edtArea.setText("");
        edtCountry.setText("");
        edtState.setText("");
        edtCity.setText("");
        edtZipCode.setText("");
        edtPhoneNoCountryCode.setText("");
        edtPhoneNoCityCode.setText("");
        edtPhoneNo.setText("");
        edtFaxNoCountryCode.setText("");
        edtFaxNoCityCode.setText("");
        edtFaxNo.setText("");
        edtMobileNoCountryCode.setText("");
        edtMobileNo.setText("");
        edtPrimaryEmail.setText("");
        edtSecondaryEmail.setText("");
        edtWebsite.setText("");
        edtBusinessType.setText("");
        edtOrganizationType.setText("");
        edtDidYouKnow.setText("");
        edtDidYouKnowOther.setText("");
        edtSalesPerson.setText("");
        edtRapnetId.setText("");
        edtMemberofOtherName.setText("");
        edtMemberofOtherId.setText("");
        edtSkype.setText("");
        edtQQ.setText("");
        edtWeChat.setText("");
        edtWhatsApp.setText("");
    }

    /**
     * Binds every view field to its layout id. It must run after setContentView, and before any
     * listener setup in onCreate, which dereferences these fields.
     */
    private void FindViewById() {
        edtUserid = (EditText) findViewById(R.id.edtUserid);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        edtInitName = (EditText) findViewById(R.id.edtInitName);
        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtCompanyName = (EditText) findViewById(R.id.edtCompanyName);
        edtDepartment = (EditText) findViewById(R.id.edtDepartment);
        edtDesignation = (EditText) findViewById(R.id.edtDesignation);
        edtBuildingUnitNo = (EditText) findViewById(R.id.edtBuildingUnitNo);
        edtStreet = (EditText) findViewById(R.id.edtStreet);
        edtArea = (EditText) findViewById(R.id.edtArea);
        edtCountry = (EditText) findViewById(R.id.edtCountry);
        edtState = (EditText) findViewById(R.id.edtState);
        edtCity = (EditText) findViewById(R.id.edtCity);
        edtZipCode = (EditText) findViewById(R.id.edtZipCode);
        edtPhoneNoCountryCode = (EditText) findViewById(R.id.edtPhoneNoCountryCode);
        edtPhoneNoCityCode = (EditText) findViewById(R.id.edtPhoneNoCityCode);
        edtPhoneNo = (EditText) findViewById(R.id.edtPhoneNo);
        edtFaxNoCountryCode = (EditText) findViewById(R.id.edtFaxNoCountryCode);
        edtFaxNoCityCode = (EditText) findViewById(R.id.edtFaxNoCityCode);
        edtFaxNo = (EditText) findViewById(R.id.edtFaxNo);
        edtMobileNoCountryCode = (EditText) findViewById(R.id.edtMobileNoCountryCode);
        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtPrimaryEmail = (EditText) findViewById(R.id.edtPrimaryEmail);
        edtSecondaryEmail = (EditText) findViewById(R.id.edtSecondaryEmail);
        edtWebsite = (EditText) findViewById(R.id.edtWebsite);
        edtBusinessType = (EditText) findViewById(R.id.edtBusinessType);
        edtOrganizationType = (EditText) findViewById(R.id.edtOrganizationType);
        edtDidYouKnow = (EditText) findViewById(R.id.edtDidYouKnow);
        edtDidYouKnowOther = (EditText) findViewById(R.id.edtDidYouKnowOther);
        edtSalesPerson = (EditText) findViewById(R.id.edtSalesPerson);
        edtRapnetId = (EditText) findViewById(R.id.edtRapnetId);
        edtMemberofOtherName = (EditText) findViewById(R.id.edtMemberofOtherName);
        edtMemberofOtherId = (EditText) findViewById(R.id.edtMemberofOtherId);

        edtSkype = (EditText) findViewById(R.id.edtSkype);
        edtWeChat = (EditText) findViewById(R.id.edtWeChat);
        edtWhatsApp = (EditText) findViewById(R.id.edtWhatsApp);
        edtQQ = (EditText) findViewById(R.id.edtQQ);

        chkTermsAndCondition = (CheckBox) findViewById(R.id.chkTermsAndCondition);
        txtTermsAndCondition = (TextView) findViewById(R.id.txtTermsAndCondition);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        // txtChange is cast to the custom font view type used for the language toggle.
        txtChange = (PVCustomFontTextView) findViewById(R.id.txtChange);
    }

    // Asks the server whether the entered user id is accepted; shows its error message otherwise.
    public void callValidateUsername() {
        // Unlike the list and save calls, this skips the connection check and is made on every
        // focus loss.
        Map< String, String> hashMap = new LinkedHashMap<>();
        hashMap.put(globalClass.webServiceTag.P_UserName, globalClass.getEdtVal(edtUserid));
        hashMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        hashMap.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(SignUpActivity.this));
        hashMap.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(SignUpActivity.this, true));
        // false runs the check without a progress display, so it does not block typing in other
        // fields.
        new PVAsyncCall(SignUpActivity.this, globalClass.webServiceTag.M_ValidateUsername, hashMap, false, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject soapObjectResult, String token, String error, String responseFile, boolean isAPICalled) {
                if (soapObjectResult != null) {
                    // Only the first property of the result is read. A status that is empty or not
                    // "SUCCESS" in any case leads to a PVSuccessDialog built with the server's
                    // error text; the reference is not kept.
                    SoapObject objRoot = (SoapObject) soapObjectResult.getProperty(0);
                    String strStatus = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_STATUS);
                    String strErrorMessage = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_ERRORMESSAGE);
                    if (globalClass.isEmpty(strStatus) || !strStatus.equalsIgnoreCase("SUCCESS")) {
                        PVSuccessDialog mSuccessDialog = new PVSuccessDialog(SignUpActivity.this, strErrorMessage);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Asks the server whether the entered primary e-mail is accepted; shows its error message otherwise.
    public void callValidateEmail() {
        Map< String, String> hashMap = new LinkedHashMap<>();
        // Sends the primary e-mail text as P_Email. No connection or empty check is made first.
        hashMap.put(globalClass.webServiceTag.P_Email, globalClass.getEdtVal(edtPrimaryEmail));
        hashMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        hashMap.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(SignUpActivity.this));
        hashMap.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(SignUpActivity.this, true));
        new PVAsyncCall(SignUpActivity.this, globalClass.webServiceTag.M_ValidateEmail, hashMap, false, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject soapObjectResult, String token, String error, String responseFile, boolean isAPICalled) {
                if (soapObjectResult != null) {
                    // Reads the first row only. A status that is not "SUCCESS" (any case) brings
                    // up the dialog with the error text, as in the user-id check.
                    SoapObject objRoot = (SoapObject) soapObjectResult.getProperty(0);
                    String strStatus = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_STATUS);
                    String strErrorMessage = globalClass.getSoapObjectVal(objRoot, globalClass.webServiceTag.R_ERRORMESSAGE);
                    if (globalClass.isEmpty(strStatus) || !strStatus.equalsIgnoreCase("SUCCESS")) {
                        PVSuccessDialog mDialog = new PVSuccessDialog(SignUpActivity.this, strErrorMessage);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow arrives as android.R.id.home and is handled as a back press.
        // Other items go to the default handling.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the JVM default locale and applies a fresh Configuration with that locale to the base
     * context's resources. It then saves the code under Language_Code with apply, which commits in
     * memory at once and writes to disk in the background. finishAffinity closes this activity and
     * the ones below it in the task, and LoginActivity starts fresh so its screens load with the
     * new locale.
     */
    private void Change_Language(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // A new Configuration is built with only its locale set before it is handed to
        // updateConfiguration.
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, null);
        SharedPreferences pref = getApplicationContext().
                getSharedPreferences("language", MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = pref.edit();
        editor.putString("Language_Code", language);
        editor.apply();
        Intent intent = new Intent(this, LoginActivity.class);
        // finishAffinity only finishes activities once the current callback returns, so
        // startActivity on the next line still runs from this context.
        finishAffinity();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
