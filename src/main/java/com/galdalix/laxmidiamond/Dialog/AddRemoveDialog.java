/*
 * Adds the selected stones to, or removes them from, the cart or the track list through a SOAP
 * web-service call. The constructor picks a prompt, asks a Yes/No question for the two delete
 * types, and otherwise calls the service straight away. callAddRemoveAsync builds the request from
 * the stone numbers and the user and device details held by the application object. It runs
 * PVAsyncCall on the thread pool. A "SUCCESS" reply shows a success toast and notifies
 * OnAddDeleteInterface; any other reply toasts the server's message.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class AddRemoveDialog {
    private Activity activity;
    private String methodName = "" ,alertMessage = "";
    private LD_Application loginSavedData;
    private List<Element>  arrSelectedList ;
    private Enum_LD.AddRemoveType addRemoveType;
    private GlobalClass globalClass = new GlobalClass();
    private Interface_LD.OnAddDeleteInterface onAddDeleteInterface;

    public AddRemoveDialog(Activity activity,List<Element> arrSelectedList,Enum_LD.AddRemoveType addRemoveType,Interface_LD.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.addRemoveType = addRemoveType;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // The application object supplies the user id and Source sent with every request.
        loginSavedData = (LD_Application) activity.getApplicationContext();


        // ADD_TO_TRACK has no case here and keeps alertMessage as "". It is never asked to
        // confirm, so that message is never shown.
        switch (addRemoveType)
        {
            case ADD_TO_CART:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Add_To_Cart);
                break;

            case DELETE_TO_CART:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Delete_From_Cart);
                break;

            case DELETE_TO_TRACK:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Delete_From_TrackList);
                break;
        }

        // Only deletes are confirmed. "No" just closes the dialog, and nothing is sent.
        if(addRemoveType == Enum_LD.AddRemoveType.DELETE_TO_CART || addRemoveType ==  Enum_LD.AddRemoveType.DELETE_TO_TRACK)
        {
            new AlertDialog.Builder(activity).setCancelable(false)
                    .setTitle(activity.getResources().getString(R.string.app_name))
                    .setMessage(alertMessage)
                    .setPositiveButton(activity.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callAddRemoveAsync();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(activity.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        else
        {
            callAddRemoveAsync();
        }
    }

    private void callAddRemoveAsync()
    {
        // Without a connection this method does nothing further: no request and no toast from this
        // code.
        if(globalClass.utility.checkInternetConnection(activity))
        {
            String stoneNumbers = globalClass.getSelectedStoneNo(arrSelectedList);
            Map<String,String> param = new LinkedHashMap<>();
            // All four types send the same five parameters and differ only in the service method
            // name. LinkedHashMap keeps them in the order they are put.
            switch (addRemoveType) {
                case ADD_TO_CART:
                    methodName = globalClass.webServiceTag.M_SaveCart;

                    param.put(globalClass.webServiceTag.P_StoneNoList, stoneNumbers);
                    param.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                    param.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
                    param.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));
                    param.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));
                    break;

                case DELETE_TO_CART:
                    methodName = globalClass.webServiceTag.M_DeleteCart;

                    param.put(globalClass.webServiceTag.P_StoneNoList, stoneNumbers);
                    param.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                    param.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
                    param.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));
                    param.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));
                    break;

                case ADD_TO_TRACK:
                    methodName = globalClass.webServiceTag.M_SaveTrack;

                    param.put(globalClass.webServiceTag.P_StoneNoList, stoneNumbers);
                    param.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                    param.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
                    param.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));
                    param.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));
                    break;

                case DELETE_TO_TRACK:
                    methodName = globalClass.webServiceTag.M_DeleteTrack;

                    param.put(globalClass.webServiceTag.P_StoneNoList, stoneNumbers);
                    param.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                    param.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
                    param.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));
                    param.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));
                    break;
            }

            // An empty stone list sends no request and shows a "no stone" toast instead.
            if(!globalClass.isEmpty(stoneNumbers))
            {
                new PVAsyncCall(activity, methodName, param, true,
                        new PVAsyncCall.OnPVPostExecuteInterface() {
                            @Override
                            public void onPVPostExecute(SoapObject object, String A, String In, String M, boolean isCache) {
                                // A null response, or a null first property, ends here without any
                                // message.
                                if (object != null) {

                                    SoapObject temp = (SoapObject) object.getProperty(0);

                                    if (temp != null) {

                                        String Message = globalClass.getSoapObjectVal(temp, globalClass.webServiceTag.R_MESSAGE);

                                        String strData = Message;
                                        // The comparison ignores case. strData starts as the
                                        // server's own message, so any other reply is shown to the
                                        // user unchanged.
                                        if (!globalClass.isEmpty(Message) && Message.equalsIgnoreCase("SUCCESS")) {
                                            // Adds call OnAddToSuccess. Deletes call
                                            // OnDeleteToSuccess with the type, so the caller can
                                            // tell a cart delete from a track delete.
                                            switch (addRemoveType) {
                                                case ADD_TO_CART:
                                                    strData = activity.getResources().getString(R.string.Msg_Suc_Add_To_Cart);
                                                    onAddDeleteInterface.OnAddToSuccess();
                                                    break;

                                                case DELETE_TO_CART:
                                                    strData = activity.getResources().getString(R.string.Msg_Suc_Delete_From_Cart);
                                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                                    break;
                                                case DELETE_TO_TRACK:
                                                    strData = activity.getResources().getString(R.string.Msg_Suc_Delete_From_Track);

                                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                                    break;
                                                case ADD_TO_TRACK:
                                                    strData = activity.getResources().getString(R.string.Msg_Suc_Add_To_Track);

                                                    onAddDeleteInterface.OnAddToSuccess();
                                                    break;
                                            }
                                            Toast.makeText(activity, strData, Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                        {
                                            Toast.makeText(activity, strData, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Na_Stone_Id), Toast.LENGTH_SHORT).show();

            }
        }
    }

}
