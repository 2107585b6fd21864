/*
 * Stores and reads the login state and user credentials in shared preferences. The logged-in flag
 * goes to the LOGIN_PREF file through the editor made in the constructor. The user id, name and
 * password go to the app's default preferences, so isLoggedIn and getUserDetails read from two
 * different stores.
 */
package com.galdalix.laxmidiamond.Global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

public class LoginSession {

    private final String PREF_NAME = "LOGIN_PREF";
    public final String User_Id = "USER_ID";
    public final String User_Name = "USER_NAME";
    public final String User_Pass = "PASSWORD";
    public final String IS_LOGIN = "ISLOOGEDIN";
    public final String User_Flag = "USER_FLAG";
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _Context;

    public LoginSession(Context context) {
        this._Context = context;
        pref = _Context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createLoginSession(String USERID, String USERNAME, String USERPASSWORD) {
        // The flag is only staged here and is written by editor.commit() at the end, while each
        // default-preference value is committed at once on its own.
        editor.putBoolean(IS_LOGIN, true);
        PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Id, USERID).commit();
        PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Pass, USERPASSWORD).commit();
        PreferenceManager.getDefaultSharedPreferences(_Context).edit().putString(User_Name, USERNAME).commit();
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(User_Id, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Id, null));
        user.put(User_Name, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Name, null));
        user.put(User_Pass, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Pass, null));
        // No method in this class writes USER_FLAG, so with no stored value the map holds the
        // string "false". The other three entries are null when their keys are absent.
        user.put(User_Flag, PreferenceManager.getDefaultSharedPreferences(_Context).getString(User_Flag, "false"));
        return user;
    }
}
