package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.LoginActivity;
import com.galdalix.laxmidiamond.R;

/**
 * Constructing this shows the logout question. Yes ends the login and opens the login screen as
 * a new task; No only closes the dialog.
 */
public class Logout_Dialog {

    public Logout_Dialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton(activity.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // LoginSession's logged-in flag. The saved user name and password stay for
                        // remember me and the fingerprint login.
                        activity.getSharedPreferences("LOGIN_PREF", Context.MODE_PRIVATE).edit().putBoolean("ISLOOGEDIN", false).commit();
                        ((LD_Application) activity.getApplication()).setUSER_ID("");

                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }
}
