package com.galdalix.laxmidiamond.Global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.LoginActivity;
import com.galdalix.laxmidiamond.SplashScreenActivity;

/**
 * App lock by Touch ID. When a logged-in user comes back to the app after more than LOCK_TIMEOUT
 * without a touch, and "Enable Touch Id" is on (SwitchPref) with a fingerprint enrolled, the login
 * screen opens in place of the app's screens, and the fingerprint there logs in again.
 */
public class ApplockManager implements Application.ActivityLifecycleCallbacks {

    private static final long LOCK_TIMEOUT = 60 * 1000;
    private static ApplockManager instance;
    private LD_Application application;
    private long lastTouch = System.currentTimeMillis();
    // Started activities; 0 means the app is in the background
    private int startedCount = 0;
    private boolean wasInBackground = false;

    public static ApplockManager getInstance() {
        if (instance == null) {
            instance = new ApplockManager();
        }
        return instance;
    }

    /* registers the lock on every activity of the app, once per application object */
    public void enableDefaultAppLockIfAvailable(Application application) {
        if (this.application != application) {
            this.application = (LD_Application) application;
            startedCount = 0;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /* records a user interaction; the timeout counts from the last one */
    public void updateTouch() {
        lastTouch = System.currentTimeMillis();
    }

    private boolean isLockDue(Activity activity) {
        return wasInBackground
                && System.currentTimeMillis() - lastTouch > LOCK_TIMEOUT
                && !(activity instanceof LoginActivity) && !(activity instanceof SplashScreenActivity)
                && !application.getUSER_ID().isEmpty()
                && activity.getSharedPreferences("SwitchPref", Context.MODE_PRIVATE).getBoolean("SwitchFlag", false)
                && new Utility().isFingerExist(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isLockDue(activity)) {
            // The task is cleared, so Back cannot return to the locked screens
            activity.startActivity(new Intent(activity, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        wasInBackground = false;
        updateTouch();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            wasInBackground = true;
        }
    }

    // The other lifecycle steps play no part in the lock
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
