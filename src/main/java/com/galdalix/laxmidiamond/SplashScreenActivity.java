/*
 * Shows a splash screen, asks the server whether this app version may be used, then opens either
 * the login screen or an update dialog. callCheckVersion sends the version, source, device id and
 * IP address through PVAsyncCall on the thread-pool executor, and the reply's checkversion field
 * decides the route. While the activity is resumed, a local broadcast receiver listens for two
 * actions. On token registration it subscribes to the "global" topic and logs the stored token; on
 * a push message it shows the message as a toast.
 */
package com.galdalix.laxmidiamond;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Dialog.UpdateVersionDialog;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Built in onCreate but registered only between onResume and onPause, so broadcasts sent while
     * the activity is paused are not received.
     */
    BroadcastReceiver mRegistrationBroadcastReceiver;
    private GlobalClass globalClass;
    private LD_Application loginSavedData;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        globalClass = new GlobalClass();
        loginSavedData = (LD_Application) getApplication();

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    // Subscribing to "global" lets the device receive messages sent to that topic.
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // The check starts at once. Without a connection nothing is sent and the splash screen
        // stays shown.
        callCheckVersion();

    }

    private void displayFirebaseRegId() {
        // A missing or empty "regId" shows a toast instead of logging the token.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // The token is read from the "ah_firebase" preferences, so it must already be stored there
        // when the registration broadcast arrives.
        String regId = pref.getString("regId", null);
        if (!TextUtils.isEmpty(regId)) {
            Log.i("DeviceToken : ", " TEST " + regId);
        } else
            Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
    }

    private void callCheckVersion() {
        if (globalClass.utility.checkInternetConnection(this)) {
            // A LinkedHashMap keeps the four parameters in the order they are put.
            final Map<String, String> _params = new LinkedHashMap<>();
            _params.put(globalClass.webServiceTag.P_Version, globalClass.getAppCurrentVersion(this));
            _params.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            _params.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(this));
            _params.put(globalClass.webServiceTag.P_IPAddress,
                    GlobalClass.getIPAddress(this, true));


            PVAsyncCall work = new PVAsyncCall(this,
                    globalClass.webServiceTag.M_CheckVersion, _params, true,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject result, String strErCode,
                                                    String strErSeverity, String strErDesc,
                                                    boolean isError) {
                            if (result != null) {
                                // The reply's fields sit in the first child of the SOAP response.
                                SoapObject soap_result = (SoapObject) result.getProperty(0);
                                String checkversion = globalClass.getSoapObjectVal(soap_result, globalClass.webServiceTag.R_checkversion);
                                String devicetype = globalClass.getSoapObjectVal(soap_result, globalClass.webServiceTag.R_devicetype);
                                String version = globalClass.getSoapObjectVal(soap_result, globalClass.webServiceTag.R_version);

                                // checkversion "1" opens login, any other non-empty value such as
                                // "0" shows the update dialog, and an empty value also opens
                                // login. A null result does neither, so the splash screen stays.
                                if (!globalClass.isEmpty(checkversion)) {
                                    if (checkversion.equals("1")) {
                                        moveToLoginPage();
                                    } else {
                                        UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(SplashScreenActivity.this);
                                        updateVersionDialog.showDialog();
                                    }
                                } else
                                    moveToLoginPage();
                            }
                        }


                    });
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            work.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void moveToLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the login screen does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered once per action, so either broadcast reaches onReceive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    protected void onPause() {
        // One unregisterReceiver call drops this receiver for both filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
