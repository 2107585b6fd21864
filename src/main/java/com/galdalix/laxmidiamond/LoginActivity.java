/*
 * Signs a user in against a SOAP web service, either from typed credentials or from a fingerprint
 * prompt, and then opens the navigation screen. onCreate applies any saved language, builds the
 * form and wires its buttons, and fetches a Firebase token in the background. Both sign-in paths
 * end in callUserLogin. It posts the credentials with device details through PVAsyncCall and
 * copies every returned field into the Application object. When the reply has no error message, it
 * applies a language, creates a LoginSession and starts NavigationActivity. onResume starts
 * fingerprint listening when a saved switch allows it, running generateKey before cipherInit
 * because both share the keyStore field, and onPause cancels that listening.
 */
package com.galdalix.laxmidiamond;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVFingerprintHandler;
import com.galdalix.laxmidiamond.Custom.PVRememberMe;
import com.galdalix.laxmidiamond.Dialog.BannerDialog;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.LoginSession;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements the fingerprint callback so that a successful scan is routed into the same login call
 * as the button.
 */
public class LoginActivity extends AppCompatActivity  implements PVFingerprintHandler.OnFingerPrintLoginInterface {

    private EditText edtUsername,edtPassword;
    private Button btnLogin,btnForgotPassword,btnSignUp;

    /**
     * Helper instance used for validation, toasts, SOAP value reads and the web service tag names
     * throughout this activity.
     */
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Assigned in onCreate by casting getApplication(); callUserLogin writes each user field from
     * the login reply into it, so the values outlive this activity.
     */
    private LD_Application loginSavedData;
    private LoginSession loginSession;
    /**
     * Starts empty and is filled only when the Firebase success listener fires, so a login sent
     * before that moment carries an empty notification device ID.
     */
    private String firebaseToken = "";

    private CheckBox chkRememberMe;
    private LinearLayout loutTouchID;
    private TextView txtTouchID;
    private Cipher cipher;
    private KeyStore keyStore;
    /**
     * Keystore alias shared by generateKey, which creates the key under it, and cipherInit, which
     * reads the key back.
     */
    private String KEY_NAME = "PI_KEY";
    /**
     * Set only when fingerprint listening actually starts; onPause cancels it when it is non-null.
     */
    private PVFingerprintHandler helper;
    public ImageView imgBanner;
    /**
     * Context used by callFetchAdvertise; only the private BannerDialog method assigns it.
     */
    private Activity activity;
    /**
     * Banner dialog that is built hidden and shown only after its image loads.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language choice is read before setContentView so that the layout inflates with
        // strings for the saved locale; a missing or empty code leaves the device locale in place.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("language", Context.MODE_PRIVATE);
        final String Language_Code = sharedPreferences.getString("Language_Code", null);
        if (!TextUtils.isEmpty(Language_Code)) {
            Change_Language(Language_Code);
        }

          setContentView(R.layout.activity_login);

        FindViewById();

        // Constructs the BannerDialog class from the Dialog package, not the private method of the
        // same name below.
        new BannerDialog(LoginActivity.this,true);

        //Ask for WriteStorage Permission
        globalClass.utility.isWriteStoragePermissionGranted(LoginActivity.this);

        loginSavedData = (LD_Application) getApplication();

        // Passing null instead of the checkbox, unlike the call after a successful login.
        new PVRememberMe(this,null);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginValidation();
            }
        });

        btnForgotPassword.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,ForgotPasswordActivity.class));
            }
        }));

        btnSignUp.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,SignUpActivity.class));
            }
        }));

        // The token arrives asynchronously and only the success case is handled, so firebaseToken
        // stays empty if the request fails.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        firebaseToken = instanceIdResult.getToken();
                        Log.e("fcmToken",firebaseToken);
                    }
                });
    }

    /**
     * Caches the form views in fields; it must run after setContentView, or every lookup returns
     * null.
     */
    private void FindViewById() {

        edtUsername = (EditText) findViewById(R.id.edtUsername);
        edtPassword = (EditText) findViewById(R.id.edtPassword);

        chkRememberMe = (CheckBox) findViewById(R.id.chkRememberMe);

        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnForgotPassword = (Button) findViewById(R.id.btnForgotPassword);
        btnSignUp = (Button) findViewById(R.id.btnSignUp);

        loutTouchID = (LinearLayout)findViewById(R.id.loutTouchID);
        txtTouchID = (TextView) findViewById(R.id.txtTouchID);

    }

    /**
     * Checks the username first, then the password, so at most one toast appears per tap; the
     * request is sent only when both fields pass isEmptyEdt.
     */
    private void loginValidation(){
        if (globalClass.isEmptyEdt(edtUsername, true)){
            Toast.makeText(LoginActivity.this,getResources().getString(R.string.Msg_Txt_UserName),Toast.LENGTH_SHORT).show();
        }else if(globalClass.isEmptyEdt(edtPassword, true)){
            Toast.makeText(LoginActivity.this,getResources().getString(R.string.Msg_Txt_PassWord),Toast.LENGTH_SHORT).show();
        }else{
            callUserLogin(globalClass.getEdtVal(edtUsername),globalClass.getEdtVal(edtPassword));
        }
    }

    /**
     * Entry point for both typed and fingerprint logins. Without an internet connection the method
     * returns without sending a request.
     */
    public void callUserLogin(final String strUserName, final String strPassword){

        if (globalClass.utility.checkInternetConnection(LoginActivity.this)){

            // LinkedHashMap keeps insertion order, so the parameters reach PVAsyncCall in the
            // order listed below.
            Map<String, String> mapVal = new LinkedHashMap<String, String>();

            mapVal.put(globalClass.webServiceTag.P_UserName,strUserName);
            mapVal.put(globalClass.webServiceTag.P_PassWord,strPassword);
            mapVal.put(globalClass.webServiceTag.P_Source,loginSavedData.Source);
            mapVal.put(globalClass.webServiceTag.P_DeviceID,GlobalClass.getDeviceID(LoginActivity.this));
            mapVal.put(globalClass.webServiceTag.P_IPAddress,GlobalClass.getIPAddress(LoginActivity.this,true));
            // Sends whatever token has arrived so far, which may still be the empty initial value.
            mapVal.put(globalClass.webServiceTag.P_NotificationDeviceID,firebaseToken);

            // Calls the validate-user method; the callback below runs once the reply is available,
            // and a null result leaves the screen unchanged with no message.
            new PVAsyncCall(LoginActivity.this ,globalClass.webServiceTag.M_ValidateUser, mapVal, true,
                    new PVAsyncCall.OnPVPostExecuteInterface(){

                        @Override
                        public void onPVPostExecute(SoapObject results, String mRequestType, String mResponseType, String mReqResMessage, boolean mIsException) {

                            String strErrorMessage = "", strSellerId = "";

                            // Every property in the reply is read in turn, and each one overwrites
                            // the same fields, so with several entries the last one decides both
                            // the error message and the stored user data.
                            if (results != null)
                            {
                                for (int i=0;i< results.getPropertyCount();i++)
                                {
                                    SoapObject mSoapObject = (SoapObject) results.getProperty(i);

                                    strErrorMessage = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ERRORMESSAGE);
                                    loginSavedData.setUSER_ID(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_USER_ID));
                                    loginSavedData.setPARTY_ID(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PARTY_ID));
                                    loginSavedData.setSELLER_ID(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_SELLER_ID));
                                    loginSavedData.setPARTYNAME(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PARTYNAME));
                                    loginSavedData.setUSERNAME(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_USERNAME));
                                    loginSavedData.setFIRSTNAME(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_FIRSTNAME));
                                    loginSavedData.setLASTNAME(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_LASTNAME));
                                    loginSavedData.setADDRESS1(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ADDRESS1));
                                    loginSavedData.setADDRESS2(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ADDRESS2));
                                    loginSavedData.setADDRESS3(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ADDRESS3));
                                    loginSavedData.setCITY(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_CITY));
                                    loginSavedData.setSTATENAME(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_STATENAME));
                                    loginSavedData.setPHONE1COUNTRY(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PHONE1COUNTRY));
                                    loginSavedData.setPHONE1CITY(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PHONE1CITY));
                                    loginSavedData.setPHONE1(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PHONE1));
                                    loginSavedData.setMOBILE1COUNTRY(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_MOBILE1COUNTRY));
                                    loginSavedData.setMOBILE1(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_MOBILE1));
                                    loginSavedData.setPRIMARYEMAIL(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PRIMARYEMAIL));
                                    loginSavedData.setISACTIVE(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ISACTIVE));
                                    loginSavedData.setALLOWONLINEBUY(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ALLOWONLINEBUY));
                                    loginSavedData.setDISCOUNTMESSAGE(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_DISCOUNTMESSAGE));
                                    loginSavedData.setDISCOUNTIMAGEURL(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_DISCOUNTIMAGEURL));
                                    loginSavedData.setGRADINGCHARTMESSAGE(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_GRADINGCHARTMESSAGE));
                                    loginSavedData.setGRADINGCHARTPDFURL(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_GRADINGCHARTPDFURL));
                                    loginSavedData.setPHONE(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PHONE));
                                    loginSavedData.setWHATSAPP(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_WHATSAPP));
                                    loginSavedData.setSKYPE(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_SKYPE));
                                    loginSavedData.setWEBSITE(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_WEBSITE));
                                    loginSavedData.setWECHAT(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_WECHAT));
                                    loginSavedData.setQQ(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_QQ));
                                    loginSavedData.setCATEGORY_ID(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_CATEGORY_ID));
                                    loginSavedData.setPARTYCATEGORY(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_PARTYCATEGORY));
                                    loginSavedData.setSELLEREMAIL(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_SELLEREMAIL));
                                    loginSavedData.setSELLERNAME(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_SELLERNAME));
                                    loginSavedData.setLanguageID(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_LANGUAGEID));
                                    loginSavedData.setEMPLOYEE_ID(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_EMPLOYEE_ID));
                                    loginSavedData.setROLE_ID(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ROLE_ID));
                                    loginSavedData.setALLOWAUCTION(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ALLOWAUCTION));
                                    loginSavedData.setWEBNOTIFICATION(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_WEBNOTIFICATION));
                                    loginSavedData.setDISCOUNTIMAGEMOBILEURL(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_DISCOUNTIMAGEMOBILEURL));

                                    loginSavedData.setISPARTYBROKER(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ISPARTYBROKER));

                                    loginSavedData.setALLOWBLINDDISCOUNT(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ALLOWBLINDDISCOUNT));
                                    loginSavedData.setALLOWVOLUMEDISCOUNT(globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_ALLOWVOLUMEDISCOUNT));


                                    // Reset on every successful read so that later screens treat
                                    // the popup as not yet shown for this login.
                                    loginSavedData.setPopupShown(false);

                                }

                                // Publishes the seller ID through a static field for the rest of
                                // the app; when the reply carried none, it falls back to
                                // strSellerId, which is still the empty string here.
                                GlobalClass.loginSellerId = (!globalClass.isEmpty(loginSavedData.getSELLER_ID())) ? loginSavedData.getSELLER_ID() : strSellerId;

                                // An empty error message is treated as success; any text in it,
                                // whatever it says, leads to the generic invalid username or
                                // password toast.
                                if (globalClass.isEmpty(strErrorMessage)){

                                    // A language saved earlier takes priority over the one the
                                    // server assigns. Otherwise language ID "1" selects "en" and
                                    // "2" selects "zh", and any other value leaves the locale
                                    // unchanged. Because Change_Language saves the code, the
                                    // server value is applied only on the first login without a
                                    // saved choice.
                                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("language", Context.MODE_PRIVATE);
                                    final String Language_Code = sharedPreferences.getString("Language_Code", null);
                                    if (!TextUtils.isEmpty(Language_Code)) {
                                        Change_Language(Language_Code);
                                    } else {
                                        if (loginSavedData.getLanguageID().equals("1")) {
                                            Change_Language("en");
                                        } else if (loginSavedData.getLanguageID().equals("2")) {
                                            Change_Language("zh");
                                        }
                                    }

                                    // Passes the checkbox only after a successful login, unlike
                                    // the null passed in onCreate.
                                    new PVRememberMe(LoginActivity.this,chkRememberMe);

                                    loginSession = new LoginSession(LoginActivity.this);

                                    // The session stores the user ID from the reply together with
                                    // the username and password exactly as they were sent.
                                    loginSession.createLoginSession(loginSavedData.getUSER_ID(),strUserName,strPassword);

                                    // Opens the navigation screen on its home page with the slider
                                    // button type; this activity is not finished, so it stays on
                                    // the back stack.
                                    startActivity(new Intent(LoginActivity.this,NavigationActivity.class)
                                                .putExtra("NavigationType", Enum_LD.NavigationType.HOME)
                                                .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));

                                }else{
                                    globalClass.toastView(LoginActivity.this,getResources().getString(R.string.Msg_Invalid_Username_Password));
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Only delegates to the superclass; the language is applied through Change_Language, not here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the JVM default locale and updates the base context resources. Strings resolved
     * afterwards use the new locale, while views already inflated keep their text. The code is
     * then saved under "Language_Code", which onCreate and the login reply both read first on
     * later runs.
     */
    private void Change_Language(String code){
        Locale myLocale = new Locale(code);
        Locale.setDefault(myLocale);
        Resources res = getBaseContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("language", Context.MODE_PRIVATE).edit();
        editor.putString("Language_Code", code);
        editor.apply();
    }

    /**
     * Builds the banner dialog without showing it. activity is assigned before callFetchAdvertise
     * runs because that method reads the field for its connection check and its request.
     */
    private void BannerDialog(Activity activity,boolean isAuto){
        this.activity = activity;

        callFetchAdvertise();
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_banner,null);

        // The second setLayout below replaces this one. It sizes the window to 90 percent of each
        // screen dimension, truncated to int; for example, 1080 by 1920 pixels gives 972 by 1728.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        alertDialog.getWindow().setLayout((int)((double) width * (0.9)),(int)((double) height * (0.9)));

        // Stored in a field because the advertisement callback loads the image into it later.
        imgBanner = (ImageView) dialogView.findViewById(R.id.imgBanner);
        ImageView imgClose = dialogView.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The dialog is not shown here; only the Picasso success callback in callFetchAdvertise
        // shows it.
        alertDialog.setView(dialogView);
    }

    /**
     * Requests the advertisement with source, device ID and IP address. It depends on the activity
     * field, which the private BannerDialog method sets.
     */
    public void callFetchAdvertise(){

        if (globalClass.utility.checkInternetConnection(activity)){

            Map<String, String> mapVal = new LinkedHashMap<String, String>();

            mapVal.put(globalClass.webServiceTag.P_Source,loginSavedData.Source);
            mapVal.put(globalClass.webServiceTag.P_DeviceID,GlobalClass.getDeviceID(activity));
            mapVal.put(globalClass.webServiceTag.P_IPAddress,GlobalClass.getIPAddress(activity,true));

            new PVAsyncCall(activity ,globalClass.webServiceTag.M_FetchAdvertise, mapVal, true,
                    new PVAsyncCall.OnPVPostExecuteInterface(){

                        @Override
                        public void onPVPostExecute(SoapObject results, String mRequestType, String mResponseType, String mReqResMessage, boolean mIsException) {

                            if (results != null)
                            {
                                // Reads only the first property of the reply; an empty reply with
                                // a non-null result would fail at this call.
                                SoapObject mSoapObject = (SoapObject) results.getProperty(0);

                                String advertisement_id = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_advertisement_id);
                                String imagename = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_imagename);
                                String imageurl = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_imageurl);
                                String startdate = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_startdate);
                                String enddate = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_enddate);
                                String isactive = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_isactive);
                                String enteredby = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_enteredby);
                                String entereddate = globalClass.getSoapObjectVal(mSoapObject,globalClass.webServiceTag.R_entereddate);

                                // Of the values read above, only imageurl decides what happens
                                // here. A null or empty URL skips loading, so no dialog appears.
                                if (imageurl != null && !globalClass.isEmpty(imageurl)){
                                    Picasso.with(activity)
                                            .load(imageurl)
                                            .into(imgBanner, new Callback() {
                                                // The dialog appears only after the image is in
                                                // place, so the user never sees an empty banner.
                                                @Override
                                                public void onSuccess() {

                                                    alertDialog.show();
                                                }

                                                // A failed image load is ignored, and the dialog
                                                // stays hidden.
                                                @Override
                                                public void onError() {
                                                }
                                            });
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * For request code 2, an empty result array, which Android returns when the request is
     * interrupted, or a denial runs the write-storage permission check again. Other request codes
     * are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                globalClass.utility.isWriteStoragePermissionGranted(LoginActivity.this);
            }
        }
    }

    /**
     * The Touch ID row is visible only when the saved "SwitchPref" flag "SwitchFlag" is true, and
     * fingerprint setup runs only in that case. On devices below Android M, only the visibility
     * changes.
     */
    private void setFingerPrint(){
        if(globalClass.utility.isFingerExist(LoginActivity.this)){

            SharedPreferences sharedpreferences = getSharedPreferences("SwitchPref", Context.MODE_PRIVATE);

            loutTouchID.setVisibility((sharedpreferences.getBoolean("SwitchFlag", false)) ? View.VISIBLE : View.GONE);
            if (sharedpreferences.getBoolean("SwitchFlag", false)) {
                try {
                    KeyguardManager keyguardManager;
                    FingerprintManager fingerprintManager;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                        fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);

                        // Checks run in a fixed order: hardware, permission, enrolled
                        // fingerprints, then a secure lock screen. The first one that fails shows
                        // its own toast, and no key is created.
                        if (!fingerprintManager.isHardwareDetected()) {
                            globalClass.toastView(LoginActivity.this, getResources().getString(R.string.Msg_Error_Fingerprint));
                        } else if (ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                            globalClass.toastView(LoginActivity.this, getResources().getString(R.string.Msg_Error_Fingerprint_Auth));
                        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                            globalClass.toastView(LoginActivity.this, getResources().getString(R.string.Msg_Error_Fingerprint_Register_Setting));
                        } else if (!keyguardManager.isKeyguardSecure()) {
                            globalClass.toastView(LoginActivity.this, getResources().getString(R.string.Msg_Error_Fingerprint_LockScreen_Setting));
                        } else {
                            // A key is generated on every resume before the cipher is initialized.
                            // If cipherInit fails, no authentication starts and no message is
                            // shown.
                            generateKey();
                            if (cipherInit()) {
                                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager
                                        .CryptoObject(cipher);
                                // Fingerprint listening is tied to this cipher. The handler
                                // reports back through OnFingerPrintLogin.
                                helper = new PVFingerprintHandler(LoginActivity.this);
                                helper.startAuth(fingerprintManager, cryptoObject);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates an AES key under KEY_NAME in the Android Keystore for CBC mode with PKCS7 padding.
     * The key requires user authentication, so a cipher using it works only once the fingerprint
     * check succeeds. Failures are logged and the method returns quietly.
     */
    protected void generateKey() {
        try {
            // If this lookup fails, keyStore stays null; the load below then throws, and that
            // exception is caught and logged.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            Log.i("Ex : ", "" + e.getMessage());
            return;
        }

        try {
            // The Android Keystore must be loaded, with null as its parameter, before keys can be
            // generated or read.
            keyStore.load(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                                KeyProperties.ENCRYPTION_PADDING_PKCS7);

                keyGenerator.init(builder.build());
            }
            // Outside Android M and later the generator is used without init, but setFingerPrint
            // only calls this method on M and later.
            keyGenerator.generateKey();
        } catch (Exception e) {
            Log.i("Ex : ", "" + e.getMessage());
        }
    }

    /**
     * Returns true only when the cipher is ready for encryption with the key stored under
     * KEY_NAME. Any exception, including a missing key or a null keyStore left by generateKey,
     * returns false.
     */
    public boolean cipherInit() {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            Log.i("Ex Cipher: ", "" + e.getMessage());
            return false;
        }

        try {
            // The store is loaded again because this method reads from the shared keyStore field,
            // which generateKey assigned earlier.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME,
                    null);
            // Encrypt mode is chosen only to bind the cipher to the key for the fingerprint
            // CryptoObject; this activity encrypts nothing with it.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            //Return true if the cipher has been initialized successfully
            return true;
        } catch (Exception e) {
            Log.i("Ex Cipher: ", "" + e.getMessage());
            //Return false if cipher initialization failed
            return false;
        }
    }

    /**
     * Called by PVFingerprintHandler with stored credentials; sending them through callUserLogin
     * gives fingerprint logins the same request and post-login steps as typed ones.
     */
    @Override
    public void OnFingerPrintLogin(String username, String password) {
        callUserLogin(username,password);
    }

    /**
     * Runs setFingerPrint on every resume, so returning to this screen regenerates the key and
     * restarts fingerprint listening.
     */
    @Override
    protected void onResume() {
        setFingerPrint();
        super.onResume();
    }


    /**
     * Stops fingerprint listening while the screen is paused; onResume starts it again. The helper
     * is only set on Android M and later, where this check applies.
     */
    @Override
    protected void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (helper != null) {
                if (helper instanceof PVFingerprintHandler) {
                    helper.cancel();
                }
            }
        }
        super.onPause();
    }
}
