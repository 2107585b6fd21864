/*
 * Starts an Excel export of the selected stones as soon as it is constructed; only the
 * EXPORT_EXCEL type triggers any work. The selected stone ids are joined and sent to the
 * GenerateExcel SOAP method, and an empty selection shows a toast instead. When the response
 * carries a download address, it is handed to PVUrlToDownload and the add/delete callback is
 * notified. A separate chooser lets the user pick between all searched stones, which sends an
 * empty stone list, and only the selected stones. The export type chosen at construction drives
 * the title, the method name and the response handling.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVUrlToDownload;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class ExportEmailPdfDialog {
    private Activity activity;
    private List<Element> arrSelectedList;
    private Map<String, String> mapSelectedData;
    private Enum_LD.MoreMenuType exportType;
    BroadcastReceiver onDownloadCompleteReceiver;
    /**
     * Told through OnAddToSuccess once a download has been started, not when the download
     * finishes.
     */
    private Interface_LD.OnAddDeleteInterface onAddDeleteInterface;

    private String IsFancy = "";
    private GlobalClass globalClass = new GlobalClass();
    private LD_Application loginSavedData;
    public ExportEmailPdfDialog(Activity activity, List<Element> arrSelectedList, Enum_LD.MoreMenuType exportType,
                         Interface_LD.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.mapSelectedData = mapSelectedData;
        this.exportType = exportType;
        this.IsFancy = IsFancy;
        this.onAddDeleteInterface = onAddDeleteInterface;
        loginSavedData = (LD_Application) activity.getApplication();
        // Any other export type leaves the constructor without doing anything.
        switch (exportType) {
            case EXPORT_EXCEL: {
                if (arrSelectedList.size() != 0) {
                    // Stone ids, not stone numbers, are joined here and then sent under the stone
                    // number list parameter.
                    String selectedStoneId = globalClass.getSelectedStoneId(arrSelectedList);
                    switch (exportType) {
                        case EXPORT_EXCEL: {

                            callExportPdf(selectedStoneId,"", "", "");
                            break;
                        }
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Raw_Download_Export), Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }

    }

    /**
     * Shows a three-item chooser built from two parallel lists: translated labels for display and
     * fixed ids for matching, so index "which" selects the same entry in both.
     */
    private void callAllStoneSelectedStoneDialog() {
        List<CharSequence> listArray = new ArrayList<>();
        List<String> items_Id = new ArrayList<>();
        listArray.add(activity.getResources().getString(R.string.All_Searched_Stones));
        items_Id.add("ALL_SEARCHED_STONES");
        listArray.add(activity.getResources().getString(R.string.Selected_Stones));
        items_Id.add("SELECTED_STONES");
        listArray.add(activity.getResources().getString(R.string.Cancel));
        items_Id.add("CANCEL");

        CharSequence[] items = listArray.toArray(new CharSequence[listArray.size()]);
        // The ids are copied into a final array so the click listener can look up the chosen entry
        // by its position.
        final CharSequence[] items_Id1 = items_Id.toArray(new CharSequence[items_Id.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Only EXPORT_EXCEL gets a title; for other types the chooser has none.
        switch (exportType) {
            case EXPORT_EXCEL: {
                builder.setTitle(activity.getResources().getString(R.string.Download_Excel));
                break;
            }


        }

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Switching on the fixed id rather than the label keeps the choice working in any
                // language.
                switch (items_Id1[which].toString()) {
                    case "ALL_SEARCHED_STONES": {
                        dialog.dismiss();
                        switch (exportType) {
                            case EXPORT_EXCEL: {
                                // All searched stones are requested with an empty stone list,
                                // while the selected branch below sends the joined ids.
                                callExportPdf("", "", "", "");
                                break;
                            }

                        }
                        break;
                    }
                    case "SELECTED_STONES": {
                        // With no stones selected, the user gets the same toast as in the
                        // constructor and no request is made.
                        if (arrSelectedList.size() != 0) {
                            String selectedStoneId = globalClass.getSelectedStoneId(arrSelectedList);
                            switch (exportType) {
                                case EXPORT_EXCEL: {

                                    callExportPdf(selectedStoneId,"", "", "");
                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Raw_Download_Export), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case "CANCEL": {

                        dialog.dismiss();
                        break;
                    }
                }
            }
        });
        builder.show();
    }

    private void callExportPdf(String strStoneNoList,String strTitle,String strReportNo,String strComments) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            // Remains empty unless the export type is EXPORT_EXCEL.
            String strMethodName="";

            // Parameter order is fixed by insertion: user id, stone list, source, device id, IP
            // address.
            final Map<String, String> mapInputProperty = new LinkedHashMap<>();
            mapInputProperty.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapInputProperty.put(globalClass.webServiceTag.P_StoneNoList, strStoneNoList);
            switch (exportType) {
                case EXPORT_EXCEL: {
                    strMethodName = globalClass.webServiceTag.M_GenerateExcel;
                    break;
                }

            }
            mapInputProperty.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapInputProperty.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(activity));
            mapInputProperty.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(activity, true));
            // Unlike the email call, plain execute() runs this task on AsyncTask's default serial
            // executor.
            new PVAsyncCall(activity, strMethodName, mapInputProperty, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject response, String url, String methodName, String callRequest, boolean isStatus) {
                    if (response != null) {
                        String _Message = "";
                        String _errorMessage = "";
                        // Only the last child's message and error survive the loop.
                        for (int i = 0; i < response.getPropertyCount(); i++) {
                            SoapObject soapObject = (SoapObject) response.getProperty(i);
                            _errorMessage = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ERRORMESSAGE);
                            _Message = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_MESSAGE);
                        }
                        // The error branch is taken only when the message is empty; any non-empty
                        // message, such as "FAIL", goes on to read the download address.
                        if (globalClass.isEmpty(_Message) && !_Message.equalsIgnoreCase("SUCCESS")) {
                            if (!globalClass.isEmpty(_errorMessage)) {
                                globalClass.toastView(activity, _errorMessage);
                            }
                        } else {
                            // A missing or non-SoapObject Record property throws, and that
                            // exception is only printed, so the user sees no message.
                            try {
                                switch (exportType) {
                                    case EXPORT_EXCEL: {

                                        SoapObject soapObject = (SoapObject) response.getProperty(globalClass.webServiceTag.R_RECORD);
                                        // The address is taken from the Record's Message field,
                                        // and backslashes are turned into forward slashes, so
                                        // files\a.xlsx becomes files/a.xlsx.
                                        String strExcelUrl = soapObject.getPrimitivePropertySafelyAsString(globalClass.webServiceTag.R_MESSAGE).replace("\\", "/");
                                        if (!globalClass.isEmpty(strExcelUrl)) {
                                            new PVUrlToDownload(activity, strExcelUrl, "Excel", onDownloadCompleteReceiver);
                                            // The callback fires only when a non-empty address has
                                            // been handed to the downloader.
                                            onAddDeleteInterface.OnAddToSuccess();
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).execute();
        }
    }

    /**
     * Returns the stored value for the key, or "" when the key is absent.
     */
    private String isSelectedDataKeyExists(String key) {
        if (mapSelectedData.containsKey(key)) {
            return mapSelectedData.get(key);
        }
        return "";
    }
}
