/*
 * Lets the user rate the app on a rating bar that starts at 5 stars and add optional notes, then
 * sends both to the SaveRateus SOAP service. onCreate caches the application object for the user
 * ID. onCreateView binds the views and keeps the rating field in step with the bar. The submit
 * button calls callSaveRateUs unless the rating is zero. The response is read for a success
 * message or a server error, and the result is reported as a toast.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class RateUsFragment extends Fragment {

    private View rootView;
    private RatingBar ratingBar;
    /**
     * Current bar value, refreshed on every change; both the submit check and the request use it.
     */
    private float rating;
    private EditText edtDescription;
    private Button btnRatingSubmit;
    private GlobalClass globalClass = new GlobalClass();
    private LD_Application loginSavedData;

    public RateUsFragment() {
    }

    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mCustomView = mInflater.inflate(R.layout.actionbar_fragment, null);

        TextView txtActionBarTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.Rate_Us));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here so it exists before any submit, since callSaveRateUs reads the user ID and
        // source from it.
        loginSavedData = (LD_Application) getActivity().getApplicationContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_rateus, container, false);

        // Makes the window resize when the keyboard opens, so the layout shrinks instead of being
        // covered by the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ActionBar();
        FindViewById();

        // Starting at 5 keeps the rating non-zero until the user drags the bar down to zero.
        ratingBar.setRating(5);
        // Read back after setRating so the field matches the bar even if the user submits without
        // touching it.
        rating = ratingBar.getRating();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rating = ratingBar.getRating();
            }
        });

        btnRatingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("RateUsFragment", "get rating float =>" +rating);
                Log.i("RateUsFragment", "get edt value =>" + edtDescription.getText());

                // A zero rating is refused with a toast and nothing is sent.
                if(rating == 0){

                    globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Txt_Rating));

                }else{
                    callSaveRateUs();
                }
            }
        });

        return rootView;
    }


    private void FindViewById() {
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        edtDescription = (EditText) rootView.findViewById(R.id.edtDescription);
        btnRatingSubmit = (Button) rootView.findViewById(R.id.btnRatingSubmit);

    }

    private void callSaveRateUs() {
        // Without a connection the submit does nothing.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapRateUsTemp = new LinkedHashMap<>();
            // Notes are sent as typed, or as an empty string when the box is empty.
            mapRateUsTemp.put(globalClass.webServiceTag.P_Notes, !globalClass.isEmpty(edtDescription.getText().toString()) ? edtDescription.getText().toString() : "");
            // The float is sent as text, e.g. 4.5 stars becomes "4.5" and 5 becomes "5.0".
            mapRateUsTemp.put(globalClass.webServiceTag.P_Rating, String.valueOf(rating));
            mapRateUsTemp.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapRateUsTemp.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapRateUsTemp.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            mapRateUsTemp.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));

            // The call runs on the thread-pool executor, and the callback below only acts on a
            // non-null response.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_SaveRateus, mapRateUsTemp, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject mResponse, String mTitle, String mMessage, String strParam, boolean isParam) {

                    if (mResponse != null) {

                        String strMsg = "", strError = "";

                        // Every row overwrites strError and strMsg, so the outcome depends on the
                        // last row's values.
                        for (int i = 0; i < mResponse.getPropertyCount(); i++) {

                            SoapObject mSelectResult = (SoapObject) mResponse.getProperty(i);

                            strError = globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_ERRORMESSAGE);
                            strMsg = globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_MESSAGE);
                        }
                        // Only a "SUCCESS" message is treated as success. Otherwise the server
                        // error is shown, if any. A null response shows nothing.
                        if (!globalClass.isEmpty(strMsg) && strMsg.equalsIgnoreCase("SUCCESS")) {
                            globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Suc_Rateus));
                        } else {
                            if (!globalClass.isEmpty(strError)) {
                                globalClass.toastView(getActivity(), strError);
                            }
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
