/*
 * Builds and immediately shows a modal email form for the stones in the selected list, prefilled
 * with the signed-in user's primary email. The email format label is fixed from the navigation
 * type before the Send listener reads it. On Send, callSendEmail packs the stone numbers, format,
 * recipient, note and device details into an ordered parameter map and runs the SendEmail SOAP
 * call in the background. The outcome is reported to the user only by toast, because the dialog is
 * dismissed as soon as the call starts.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVViewCorner;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class EmailDialog {
    private Activity activity;
    private List<Element> arrSelectedList;
    private Enum_LD.NavigationType navigationType;
    private LD_Application loginSavedData;
    GlobalClass globalClass = new GlobalClass();

    /**
     * Stays empty for any navigation type other than the three mapped in the constructor, and that
     * empty value is then sent as the email format.
     */
    private String strEmailFormat = "";

    public EmailDialog(final Activity _activity, List<Element> arrSelectedList, Enum_LD.NavigationType navigationType) {
        this.activity = _activity;
        this.arrSelectedList = arrSelectedList;
        this.navigationType = navigationType;
        loginSavedData = (LD_Application) activity.getApplication();
        AlertDialog.Builder alertProgressDialog = new AlertDialog.Builder(_activity);
        LayoutInflater layoutInflater = LayoutInflater.from(_activity);
        final View emailDialogView = layoutInflater.inflate(R.layout.dialog_email, null);

        TextView txtDialogTitle = emailDialogView.findViewById(R.id.txtStatusDialogTitle);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.ThemeColor), activity.getResources().getDimension(R.dimen.DP_4dp), PVViewCorner.CornerTypeEnum.C_TOP);
        final EditText edtToEmail = emailDialogView.findViewById(R.id.edtToEmail);
        // The recipient defaults to the saved primary email, and the cursor is placed after it so
        // the user can append to it or edit it.
        edtToEmail.setText(loginSavedData.getPRIMARYEMAIL());
        edtToEmail.setSelection(edtToEmail.getText().length());
        EditText edtEmailNote = emailDialogView.findViewById(R.id.edtEmailNote);
        LinearLayout llBtnEmail = emailDialogView.findViewById(R.id.loutBtnEmail);
        Button btnSend = emailDialogView.findViewById(R.id.btnSubmit);
        Button btnCancel = emailDialogView.findViewById(R.id.btnCancel);
        new PVViewCorner().setCorner(llBtnEmail, activity.getResources().getColor(R.color.dialog_button_color), activity.getResources().getDimension(R.dimen.DP_4dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);
        // Maps the calling screen to the format label the server receives, for example
        // SHOPPING_CART sends "Cart".
        if (navigationType == Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT) {
            strEmailFormat = "Search Result";
        } else if (navigationType == Enum_LD.NavigationType.SHOPPING_CART) {
            strEmailFormat = "Cart";
        } else if (navigationType == Enum_LD.NavigationType.TRACKED_STONE) {
            strEmailFormat = "Track";
        }

        // The dialog is created before the listeners are attached so that both buttons can capture
        // it and dismiss it; its view is set just before it is shown.
        final AlertDialog alertDialog = alertProgressDialog.create();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both fields before dismissing, so no typed text stays in the inflated
                // view.
                edtToEmail.setText("");
                edtEmailNote.setText("");
                alertDialog.dismiss();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty recipient is rejected, with no format check, and the dialog stays
                // open so the user can enter one.
                if (globalClass.isEmpty(globalClass.getEdtVal(edtToEmail))) {
                    globalClass.toastView(activity, _activity.getResources().getString(R.string.Msg_Txt_Email));
                } else {
                    // The dialog is closed right after the request starts, so success or error
                    // toasts are shown on the activity rather than in this form.
                    callSendEmail(globalClass.getEdtVal(edtEmailNote), globalClass.getEdtVal(edtToEmail), strEmailFormat);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.setView(emailDialogView);
        alertDialog.show();

    }

    private void callSendEmail(String strNote, String strToEmail, String strEmailFormat) {
        // When the connection check fails, the method returns without building or sending
        // anything.
        if (globalClass.utility.checkInternetConnection(activity)) {
            String strStoneNoList = globalClass.getSelectedStoneNo(arrSelectedList);
            // LinkedHashMap keeps insertion order, so the SOAP parameters are added in exactly the
            // order they are put here.
            Map<String, String> mapSendEmailInputProp = new LinkedHashMap<>();
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_StoneNoList, strStoneNoList);
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_EmailFormat, strEmailFormat);
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_ToEmailID, strToEmail);
            // An empty note is sent as "", and any other note is trimmed of surrounding whitespace
            // first.
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_Notes, !globalClass.isEmpty(strNote) ? strNote.trim() : "");
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(activity));
            mapSendEmailInputProp.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(activity, true));

            // The thread-pool executor lets this request run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_SendEmail, mapSendEmailInputProp, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject response, String url, String methodName, String callRequest, boolean isStatus) {
                    // A null response gives no feedback to the user.
                    if (response != null) {
                        String _Message = "";
                        String _errorMessage = "";
                        // Each child overwrites both values, so only the last child counts; with
                        // two children, the second one's message decides the result.
                        for (int i = 0; i < response.getPropertyCount(); i++) {
                            SoapObject soapObject = (SoapObject) response.getProperty(i);
                            _errorMessage = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ERRORMESSAGE);
                            _Message = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_MESSAGE);
                        }
                        // Success requires the message to equal "SUCCESS" ignoring case; otherwise
                        // the server's error text is toasted when there is one, and nothing is
                        // shown when there is not.
                        if (globalClass.isEmpty(_Message) || !_Message.equalsIgnoreCase("SUCCESS")) {
                            if (!globalClass.isEmpty(_errorMessage)) {
                                globalClass.toastView(activity, _errorMessage);
                            }
                        } else {
                            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Suc_Sent_Email));
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
