/*
 * Shows a dialog where the user names the current search selection, then saves it or updates it
 * through a SOAP web service. The constructor builds and shows the dialog, and its title and
 * button labels depend on the navigation type. A Save click with a non-empty name calls
 * callAddUpdateSavedSearch and closes the dialog. That method flattens the static
 * GlobalClass.mapSearchSelectedData into one string and sends it through PVAsyncCall along with
 * user and device details. The callback opens NavigationActivity on a SUCCESS message, or toasts
 * the server's error message.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVViewCorner;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class SaveAndUpdateSearchDialog {

    private Activity activity;
    private LD_Application loginSavedData;
    private Enum_LD.NavigationType navigationType;
    /**
     * The click handler passes the constructor parameter strSavedSearchID, not this field, so
     * these fields only mirror what the caller gave.
     */
    private String strSavedSearchID = "",strSavedSearchName = "",strSearchCriteria = "";
    private Map<String,String> mapSearchSelectedData;
    /**
     * A per-dialog helper instance that supplies empty checks, EditText reading, toasts, the
     * connectivity check and the webServiceTag parameter keys.
     */
    GlobalClass globalClass = new GlobalClass();

    public SaveAndUpdateSearchDialog(Activity activity, String strSavedSearchID, String strSavedSearchName, Enum_LD.NavigationType navigationType){

        this.activity = activity;
        this.strSavedSearchID = strSavedSearchID;
        this.strSavedSearchName = strSavedSearchName;
        this.mapSearchSelectedData = mapSearchSelectedData;
        this.navigationType = navigationType;
        // The cast needs the application object to be an LD_Application; callAddUpdateSavedSearch
        // reads the user ID and Source from it.
        this.loginSavedData = (LD_Application) activity.getApplication();

        // create() instead of show() allows the window background and view to be set before the
        // dialog appears.
        AlertDialog builder = new AlertDialog.Builder(activity).create();
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_saveupdatesearch, null);
        TextView txtStatusDialogTitle = (TextView) dialogLayout.findViewById(R.id.txtStatusDialogTitle);

        // A transparent window lets the rounded title and button backgrounds from PVViewCorner
        // show without the default dialog frame behind them.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PVViewCorner viewCorner = new PVViewCorner();
        viewCorner.setCorner(txtStatusDialogTitle, activity.getResources().getColor(R.color.ThemeColor),
                activity.getResources().getDimension(R.dimen.DP_4dp), PVViewCorner.CornerTypeEnum.C_TOP);

        EditText edtSaveSearchName = (EditText) dialogLayout.findViewById(R.id.edtSaveSearchName);
        edtSaveSearchName.setText(strSavedSearchName);

        Button btnSave = (Button) dialogLayout.findViewById(R.id.btnSave);

        PVViewCorner viewCornerBtn = new PVViewCorner();
        viewCornerBtn.setCorner(btnSave, activity.getResources().getColor(R.color.dialog_button_color),
                activity.getResources().getDimension(R.dimen.DP_4dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        // Only SAVED_UPDATE_SEARCH gets the Update labels; every other navigation type gets the
        // Save labels.
        if (navigationType==Enum_LD.NavigationType.SAVED_UPDATE_SEARCH){
            txtStatusDialogTitle.setText(activity.getResources().getString(R.string.UpdateAndSearch));
            btnSave.setText(activity.getResources().getString(R.string.Update));
        }
        else{
            txtStatusDialogTitle.setText(activity.getResources().getString(R.string.SaveAndSearch));
            btnSave.setText(activity.getResources().getString(R.string.Save));
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty name the toast appears and the dialog stays open for another try.
                if (globalClass.isEmpty(globalClass.getEdtVal(edtSaveSearchName))){
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Search_Name));
                }
                else{
                    // The dialog closes as soon as the request starts; the result is handled only
                    // in the async callback.
                    callAddUpdateSavedSearch(strSavedSearchID,globalClass.getEdtVal(edtSaveSearchName));
                    builder.dismiss();
                }
            }
        });

        builder.setView(dialogLayout);
        builder.show();
    }

    /**
     * Sends the name, the ID and the serialized selection to M_SaveSavedSearch; it does nothing
     * when there is no internet connection.
     */
    private void callAddUpdateSavedSearch(String SavedSearchID,String SearchName){

        // Serialize the current search selection as "key=value;" pairs
        StringBuilder stringBuilder = new StringBuilder();
        // For example, entries Shape=RD and Color=D give "Shape=RD;Color=D;", in the map's
        // iteration order; an empty map gives an empty string.
        for (Map.Entry<String, String> entry : GlobalClass.mapSearchSelectedData.entrySet()) {
            stringBuilder.append(entry.getKey() + "=" + entry.getValue() + ";");
        }

        // No else branch, so with no connection nothing is sent and no message appears, and the
        // dialog is already gone.
        if(globalClass.utility.checkInternetConnection(activity)) {

            // LinkedHashMap keeps the insertion order, so the parameters reach PVAsyncCall in the
            // order they are put below.
            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_SavedSearchID, SavedSearchID);
            params.put(globalClass.webServiceTag.P_Searchname, SearchName);
            params.put(globalClass.webServiceTag.P_SearchSelection, stringBuilder.toString());
            params.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            params.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            params.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));
            params.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));

            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queuing on the default serial executor.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_SaveSavedSearch, params, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject responseData, String webMethods, String ipAddress, String deviceID, boolean isError) {

                    // A null response, such as after a failed call, ends here with no feedback to
                    // the user.
                    if (responseData != null) {
                        String errorMessage = "", message = "";

                        // Each pass overwrites both values, so only the last property's error
                        // message and message remain.
                        for (int x = 0; x < responseData.getPropertyCount(); x++) {
                            SoapObject soapObjectRes = (SoapObject) responseData.getProperty(x);

                            errorMessage = globalClass.getSoapObjectVal(soapObjectRes,globalClass.webServiceTag.R_ERRORMESSAGE);
                            message = globalClass.getSoapObjectVal(soapObjectRes,globalClass.webServiceTag.R_MESSAGE);
                        }

                        // The check ignores case; on success the user goes to the certified stock
                        // result screen with the slider navigation button.
                        if (!globalClass.isEmpty(message)&&message.equalsIgnoreCase("SUCCESS")){

                            activity.startActivity(new Intent(activity, NavigationActivity.class)
                                    .putExtra("NavigationType", Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT)
                                    .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
                        }
                        else{
                            // If the server sent neither SUCCESS nor an error message, nothing is
                            // shown.
                            if (!globalClass.isEmpty(errorMessage)) {
                                globalClass.toastView(activity, errorMessage);
                            }
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
