/*
 * Handles fingerprint authentication callbacks and, on success, logs the user in with credentials
 * stored in LoginSession. The constructor casts the hosting Activity to
 * OnFingerPrintLoginInterface, so it throws ClassCastException for any other activity. That
 * activity must also contain a TextView with id txtTouchID. startAuth begins a scan with a fresh
 * CancellationSignal that cancel() can later stop. A failed match updates that label, shakes it
 * and vibrates; success resets the label and passes the saved user name and password to the
 * activity. update() receives a status line for every callback but has an empty body.
 */
package com.galdalix.laxmidiamond.Custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.LoginSession;
import com.galdalix.laxmidiamond.R;

import java.util.HashMap;

public class PVFingerprintHandler extends FingerprintManager.AuthenticationCallback {
    private Activity activity;
    private CancellationSignal cancellationSignal;
    private OnFingerPrintLoginInterface onFingerPrintLoginInterface;
    GlobalClass globalClass = new GlobalClass();
    private boolean flag = false;

    public PVFingerprintHandler(Activity activity) {
        this.activity = activity;
        this.onFingerPrintLoginInterface = (OnFingerPrintLoginInterface) activity;
    }

    public interface OnFingerPrintLoginInterface {
        public void OnFingerPrintLogin(String UserName, String Password);
    }

    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        // A new signal per call means cancel() always targets the most recent scan.
        cancellationSignal = new CancellationSignal();

        // Without the USE_FINGERPRINT permission it returns silently, so no callback on this
        // object ever fires.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        try {
            // Flags 0 and a null handler; this object is registered as the callback receiver. A
            // SecurityException is only logged.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        } catch (SecurityException ex) {
            Log.i("EXsce", "" + ex);
        }
    }

    public void cancel() {
        // Does nothing if startAuth was never called.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        this.update("Fingerprint Authentication error\n" + errString, false);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update("Fingerprint Authentication help\n" + helpString, false);
    }

    @Override
    public void onAuthenticationFailed() {
        this.update("Fingerprint Authentication failed.", false);
        // On a non-matching finger the label shows the Try_Again string, shakes with R.anim.shake,
        // and the device vibrates for 300 ms.
        TextView txtTouchID = (TextView) activity.findViewById(R.id.txtTouchID);
        txtTouchID.setText(activity.getResources().getString(R.string.Try_Again));
        txtTouchID.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(300);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        this.update("Fingerprint Authentication succeeded.", true);
        // The login continues only when GlobalClass.utility.isAppBackgroundOrNot returns true for
        // this activity.
        if (globalClass.utility.isAppBackgroundOrNot(activity)) {

            TextView txtTouchID = (TextView) activity.findViewById(R.id.txtTouchID);
            txtTouchID.setText(activity.getResources().getString(R.string.Use_Touch_ID));

            LoginSession loginSession = new LoginSession(activity);
            HashMap<String, String> user = new HashMap<>();
            user = loginSession.getUserDetails();

            // An empty map means no saved login, so the activity is not called.
            if (user.size() != 0) {
                String UserName = user.get(loginSession.User_Name);
                String Password = user.get(loginSession.User_Pass);
                onFingerPrintLoginInterface.OnFingerPrintLogin(UserName, Password);
            }
        }
    }

    public void update(String e, Boolean success) {

    }
}
