package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.R;

/**
 * Shown at start when the version check asks for a newer app. It cannot be dismissed: its only
 * button opens the app's store page and closes the app.
 */
public class UpdateVersionDialog {
    private Activity activity;

    public UpdateVersionDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage("A new version of the app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        activity.finish();
                    }
                })
                .show();
    }
}
