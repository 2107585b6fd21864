/*
 * Asks the web service for an advertisement and, if the reply carries an image URL, shows it in a
 * non-cancelable dialog. The request starts in the constructor. The dialog is built when the reply
 * arrives but is shown only after Picasso has loaded the image into it. A close icon in the layout
 * is the only way to dismiss it.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class BannerDialog {


    private GlobalClass globalClass = new GlobalClass();
    private Activity activity;




    /**
     * The application object supplies the Source value sent with the request.
     */
    private final LD_Application loginSavedData;

    private AlertDialog alertDialog;

    private ImageView imgBanner;


    public BannerDialog(Activity activity, boolean isFromSplashScreen) {

        this.activity = activity;

        loginSavedData = (LD_Application) activity.getApplication();
        callFetchAdvertise();

    }

    public void callFetchAdvertise()
    {
        // With no connection there is no request and no dialog.
        if(globalClass.utility.checkInternetConnection(activity)) {
            Map<String,String> params = new LinkedHashMap<>();

            params.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            params.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));
            params.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));

            new PVAsyncCall(activity, globalClass.webServiceTag.M_FetchAdvertise, params, true,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject object, String A, String In, String M, boolean isCache) {
                            if (object != null) {

                                // The first property of the response holds the advertisement
                                // fields. Of the values read, only the image URL decides whether
                                // anything is shown and what.
                                SoapObject temp = (SoapObject) object.getProperty(0);

                                String _advertisement_id = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_advertisement_id);
                                String _imagename = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_imagename);
                                String _imageurl = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_imageurl);
                                String _startdate = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_startdate);
                                String _enddate = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_enddate);
                                String _isactive = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_isactive);
                                String _enteredby = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_enteredby);
                                String _entereddate = globalClass.getSoapObjectVal(temp,globalClass.webServiceTag. R_entereddate);

                                if(_imageurl != null && !globalClass.isEmpty(_imageurl))
                                {
                                    // Created here but given its view and shown only in onSuccess.
                                    // A failed load therefore never shows an empty dialog.
                                    alertDialog = new AlertDialog.Builder(activity).create();
                                    alertDialog.setCancelable(false);

                                    final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_banner,null);
                                    imgBanner = view.findViewById(R.id.imgBanner);

                                    Picasso.with(activity).load(_imageurl).into(imgBanner, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            // If the activity is finishing by the time the image
                                            // arrives, the dialog is not shown.
                                            if (activity.isFinishing()) {
                                                return;
                                            }
                                            alertDialog.setView(view);
                                            alertDialog.show();
                                        }

                                        @Override
                                        public void onError() {
                                            // A load failure only writes a log entry, and no
                                            // dialog appears.
                                            Log.i("ERROR : ", "ERROR");
                                        }
                                    });

                                    // The close listener is attached to the same inflated view
                                    // that onSuccess later puts into the dialog, so it works once
                                    // the dialog is shown.
                                    ImageView imgClose = view.findViewById(R.id.imgClose);
                                    imgClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });

                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
