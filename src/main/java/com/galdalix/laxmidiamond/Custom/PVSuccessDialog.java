/*
 * Shows a non-cancelable alert as soon as it is constructed, titled with the app name and showing
 * the given message, with a single Ok button that dismisses it.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.R;

public class PVSuccessDialog {
    private Activity activity;
    private String strMessage = "";
    public PVSuccessDialog(Activity activity , String strMessage)
    {
        this.activity  = activity;
        this.strMessage = strMessage;

        // Because of setCancelable(false), back and outside touches do nothing, and only Ok closes
        // the dialog.
        new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(strMessage)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
