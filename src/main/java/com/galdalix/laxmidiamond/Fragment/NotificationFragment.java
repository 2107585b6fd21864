/*
 * Fetches the user's notifications once when the view is created and shows them in a list, or a
 * no-data layout when none come back. onCreateView sets the action bar title, caches the
 * application object, binds the views and then starts the request through init. The response
 * callback clears arrNotificationList, turns each row without an error message into an Element and
 * builds a fresh adapter over the list.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Adapter.NotificationResultAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class NotificationFragment extends Fragment {
    private View rootView;

    private ListView listNotification;
    /**
     * Shown in place of the list when a response yields no usable rows.
     */
    private RelativeLayout loutNoData;

    /**
     * Set in onCreateView before init, whose request reads the user ID and source from it.
     */
    private LD_Application loginSavedData;
    private GlobalClass globalClass = new GlobalClass();

    private NotificationResultAdapter notificationResultAdapter;
    /**
     * Cleared at the start of each response, so it holds only the latest result.
     */
    private List<Element> arrNotificationList = new ArrayList<>();


    private String strTOTALRECORD = "";

    private void ActionBar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);

        // This bar only gets a title; nothing else in the inflated layout is set here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);

        TextView txtActionBarTitle = (TextView) view.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.Notification));

        appCompatActivity.getSupportActionBar().setCustomView(view);
    }

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);

        ActionBar();

        // Must come before init, because getNotification reads the session from it.
        loginSavedData = (LD_Application) getActivity().getApplication();
        findViewById();
        // Runs after findViewById so the callback can reach listNotification and loutNoData.
        init();

        return rootView;
    }

    private void findViewById() {
        listNotification = (ListView) rootView.findViewById(R.id.listNotification);
        loutNoData = (RelativeLayout) rootView.findViewById(R.id.loutNoData);
    }

    private void init() {
        getNotification();
    }

    private void getNotification() {
        // Without a connection no request is made and neither the list nor the no-data layout is
        // changed.
        if (globalClass.utility.checkInternetConnection(getActivity())) {

            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_NotificationNo, "0");
            params.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            params.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            params.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            params.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetUserNotification, params, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String Namespace, String MethodName, String WebServiceURL, boolean isError) {

                    if (result != null) {
                        // Clearing first means a repeated call replaces the rows instead of
                        // appending them.
                        arrNotificationList.clear();
                        String strErrorMessage = "";
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            SoapObject soapObjectNotification = (SoapObject) result.getProperty(i);

                            // Overwritten by each row, so only the last row's values remain after
                            // the loop.
                            strTOTALRECORD = globalClass.getSoapObjectVal(soapObjectNotification, globalClass.webServiceTag.R_TOTALRECORD);
                            strErrorMessage = globalClass.getSoapObjectVal(soapObjectNotification, globalClass.webServiceTag.R_ERRORMESSAGE);

                            // Rows carrying an error message are skipped silently, with no toast.
                            if (globalClass.isEmpty(strErrorMessage)) {
                                Element objNotification = globalClass.getResultPageDataObject(soapObjectNotification, globalClass);

                                arrNotificationList.add(objNotification);
                            }
                        }

                        if (arrNotificationList.size() != 0) {
                            loutNoData.setVisibility(View.GONE);

                            // A new adapter is built on every response rather than notifying an
                            // existing one.
                            notificationResultAdapter = new NotificationResultAdapter(getActivity(), arrNotificationList);
                            listNotification.setAdapter(notificationResultAdapter);
                        } else {
                            // When nothing usable came back the no-data layout appears, and any
                            // adapter already on the list is left as it was.
                            loutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
