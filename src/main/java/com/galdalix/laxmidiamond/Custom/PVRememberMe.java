package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galdalix.laxmidiamond.Global.LoginSession;
import com.galdalix.laxmidiamond.R;

import java.util.HashMap;

/**
 * Remember me on the login screen, kept in the default preferences under LoginSession's keys.
 * Without a checkbox it fills the login form from the saved values; with the checkbox (after a
 * good login) it saves the entered user name and password when ticked and clears them when not.
 */
public class PVRememberMe
{
    public PVRememberMe(Activity activity, CheckBox chkRememberMe)
    {
        LoginSession loginSession = new LoginSession(activity);
        EditText edtUsername = (EditText) activity.findViewById(R.id.edtUsername);
        EditText edtPassword = (EditText) activity.findViewById(R.id.edtPassword);

        if (chkRememberMe == null)
        {
            // USER_FLAG is "false" until remember me is ticked at a login
            HashMap<String, String> user = loginSession.getUserDetails();
            if (user.get(loginSession.User_Flag).equals("true"))
            {
                edtUsername.setText(user.get(loginSession.User_Name));
                edtPassword.setText(user.get(loginSession.User_Pass));
                ((CheckBox) activity.findViewById(R.id.chkRememberMe)).setChecked(true);
            }
        }
        else
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            if (chkRememberMe.isChecked())
            {
                editor.putString(loginSession.User_Name, edtUsername.getText().toString().trim());
                editor.putString(loginSession.User_Pass, edtPassword.getText().toString().trim());
                editor.putString(loginSession.User_Flag, "true");
            }
            else
            {
                editor.remove(loginSession.User_Name);
                editor.remove(loginSession.User_Pass);
                editor.putString(loginSession.User_Flag, "false");
            }
            editor.commit();
        }
    }
}
