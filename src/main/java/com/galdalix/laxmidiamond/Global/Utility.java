package com.galdalix.laxmidiamond.Global;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Device helpers: network state, permissions, fingerprint, and intents for the contact icons.
 * GlobalClass holds one instance in its utility field.
 */
public class Utility {

    /* true when the active network is connected */
    public boolean checkInternetConnection(Activity activity) {
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /* file name at the end of the url path: the text after the last '/', before any '?' or '#' */
    public static String getFileNameFromURL(String url) {
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /* extension of the url's file name without the dot, e.g. "pdf"; "" when there is none */
    public static String getURLExtension(String url) {
        String fileName = getFileNameFromURL(url);
        int dot = fileName.lastIndexOf('.');
        return (dot == -1) ? "" : fileName.substring(dot + 1);
    }

    /* Calls the number. Without CALL_PHONE it asks for it first; the answer goes to the caller's
     * onRequestPermissionsResult with requestCode, which may call again. */
    public void goToCall(Activity activity, String phone, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    /* opens a WhatsApp chat with the number (digits only, country code first) */
    public void goToWhatsApp(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number.replaceAll("[^0-9]", ""))));
    }

    /* opens a Skype chat with the Skype name */
    public void goToSkype(Activity activity, String skypeId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + skypeId + "?chat")));
    }

    /* opens the mail app with a new mail to the address */
    public void goToEmail(Activity activity, String email) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public void goToDefaultBrowser(Activity activity, String url) {
        new GlobalClass().openDefaultBrowser(activity, url);
    }

    /* true while this app's process is in the foreground, false when it is in the background */
    public boolean isAppBackgroundOrNot(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(activity.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /* true when the device has a fingerprint sensor with at least one fingerprint enrolled */
    public boolean isFingerExist(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    /* True when the app may write to external storage. Otherwise it asks for the permission with
     * request code 2 (LoginActivity.onRequestPermissionsResult) and returns false. From Android 11
     * on, the permission grants nothing and is refused at once, while DownloadManager needs none. */
    public boolean isWriteStoragePermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        return false;
    }
}
