/*
 * Shows the signed-in user's offers in a list that requests more rows from the offer web method as
 * the user scrolls to the bottom. onCreate caches the application object, and onCreateView then
 * builds the custom action bar, binds the list, requests the first batch and attaches the scroll
 * listener. Each response appends parsed rows to arrMyOffersList, which the adapter shares, so the
 * first batch creates the adapter and later batches only notify it. pageNo, preLast and
 * strTOTALRECORD are shared between the scroll listener and the response callback to decide when
 * the next batch is requested.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Adapter.MyOffersListAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class MyOffersFragment extends Fragment {

    private View rootView;
    private GlobalClass globalClass = new GlobalClass();

    //region Load View
    private View topbarView;
    /**
     * Application object holding the login session, set in onCreate; ActionBar and callGetOffer
     * read it, so it must be set before onCreateView runs.
     */
    private LD_Application loginSavedData;
    /**
     * Kept as a field so the response callback can write the loaded row count into it.
     */
    private TextView txtActionBarSubTitle;
    //endregion

    //region Load List
    private MyOffersListAdapter myOffersListAdapter;
    private ListView listMyOffers;
    //endregion

    //region Bind Objects
    private List<Element> arrMyOffersList = new ArrayList<>();
    /**
     * Handed to the adapter when it is created and kept for the life of the fragment; nothing here
     * clears it between batches.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    //endregion

    //region Variables
    private int pageNo = 1;
    /**
     * Value of lastItem when the last paging request was sent; onScroll fires repeatedly while the
     * bottom row stays visible, and this stops a second request for the same position.
     */
    private int preLast = 0;
    /**
     * Total row count reported in every response row; it stays empty until the first response
     * arrives.
     */
    private String strTOTALRECORD = "";
    //endregion


    public MyOffersFragment() {
        // Required empty public constructor
    }

    //region ActionBar
    private void ActionBar() {
        // Requires the host activity to be an AppCompatActivity with a support action bar, or the
        // cast or the call fails.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Kept in topbarView because onResume refreshes the notification count on this same view.
        topbarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);

        TextView txtActionBarTitle = (TextView) topbarView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.My_Offers));

        txtActionBarSubTitle = (TextView) topbarView.findViewById(R.id.txtActionBarSubTitle);
        // Made visible here but filled only after a response with at least one row.
        txtActionBarSubTitle.setVisibility(View.VISIBLE);


        FrameLayout flNotification = (FrameLayout) topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notification screen with a back button; both extras are enum values,
                // so they are stored as Serializable.
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });

        // Fills the notification badge in topbarView using loginSavedData, which onCreate has
        // already set.
        globalClass.getNotificationCount(getActivity(),loginSavedData,topbarView);
        appCompatActivity.getSupportActionBar().setCustomView(topbarView);
    }
    //endregion

    //region Life Cycle Event
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application class to be LD_Application.
        loginSavedData = (LD_Application) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myoffers, container, false);

        // ActionBar runs first so txtActionBarSubTitle exists before any response writes to it,
        // and FindViewById must run before callGetOffer and the scroll listener use listMyOffers.
        ActionBar();
        FindViewById();

        //Bind Data
        callGetOffer();

        //region Scroll Listener
        listMyOffers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Count of rows up to and including the bottom visible one; it equals
                // totalItemCount only when the last row is on screen.
                int lastItem = firstVisibleItem + visibleItemCount;
                try {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        if (lastItem == totalItemCount) {
                            // Stops paging once every reported row is shown. Example: 10 rows
                            // loaded, first visible 3 and 7 visible gives 10, and 10 differs from
                            // a total of 25, so a request is sent.
                            if (totalItemCount != Integer.parseInt(strTOTALRECORD)) {
                                // Set from the loaded row count rather than incremented by one:
                                // with 10 rows loaded it becomes 11.
                                pageNo = arrMyOffersList.size() + 1;
                                callGetOffer();
                                // Updated only when a request is sent, so reaching the same bottom
                                // position again sends nothing.
                                preLast = lastItem;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failed parse, such as the empty total before the first response, lands
                    // here and no request is made.
                    e.printStackTrace();
                }
            }
        });
        //endregion

        return rootView;
    }

    private void callGetOffer() {
        // Without a connection nothing is requested and the list keeps its current rows.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps insertion order, so the parameters reach PVAsyncCall in the
            // order written here.
            Map<String, String> params = new LinkedHashMap<>();
            params.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
            // Filter values are all sent empty; only the paging, user and device fields carry
            // data.
            params.put(globalClass.webServiceTag.P_OfferNoList, "");
            params.put(globalClass.webServiceTag.P_OfferFromDate, "");
            params.put(globalClass.webServiceTag.P_OfferToDate, "");
            params.put(globalClass.webServiceTag.P_FromTotalStone, "");
            params.put(globalClass.webServiceTag.P_ToTotalStone, "");
            params.put(globalClass.webServiceTag.P_FromTotalCarat, "");
            params.put(globalClass.webServiceTag.P_ToTotalCarat, "");
            params.put(globalClass.webServiceTag.P_FromTotalAmount, "");
            params.put(globalClass.webServiceTag.P_ToTotalAmount, "");
            params.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            params.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            params.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            params.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetOffer, params, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String Namespace, String MethodName, String WebServiceURL, boolean isError) {

                    if (result != null) {

                        String strErrorMessage = "";

                        // Each property is one row; every row carries the total and an error
                        // message, so strTOTALRECORD ends up with the last row's value.
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            SoapObject soapObject = (SoapObject) result.getProperty(i);

                            strTOTALRECORD = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTALRECORD);
                            strErrorMessage = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ERRORMESSAGE);

                            // A row with an empty error message is offer data; any other row only
                            // produces a toast.
                            if (strErrorMessage.equals("")) {

                                Element objElement = new Element();
                                objElement.setOFFER_ID(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_OFFER_ID));
                                objElement.setOFFERNO(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_OFFERNO));
                                objElement.setOFFERDATE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_OFFERDATE));
                                objElement.setOFFERSTATUS(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_OFFERSTATUS));
                                objElement.setCOUNTEROFFERNO(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_COUNTEROFFERNO));
                                objElement.setTOTALSTONE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTALSTONE));
                                objElement.setTOTALCARAT(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTALCARAT));
                                objElement.setAVGRAPARATE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_AVGRAPARATE));
                                objElement.setOFFERAVGDISCOUNT(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_OFFERAVGDISCOUNT));
                                objElement.setOFFERAVGRATE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_OFFERAVGRATE));
                                objElement.setOFFERTOTALAMOUNT(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_OFFERTOTALAMOUNT));

                                arrMyOffersList.add(objElement);

                            } else {
                                Toast.makeText(getActivity(), strErrorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Tests the whole accumulated list, so a later empty batch still takes
                        // this branch when earlier rows exist.
                        if (arrMyOffersList.size() != 0) {

                            // The first batch creates the adapter over arrMyOffersList; later
                            // batches only notify it, since it already shares that list.
                            if (pageNo == 1) {
                                myOffersListAdapter = new MyOffersListAdapter(getActivity(), arrMyOffersList, sparseSelectArray);
                                listMyOffers.setAdapter(myOffersListAdapter);
                            } else {
                                if (myOffersListAdapter != null) {
                                    myOffersListAdapter.notifyDataSetChanged();
                                }
                            }

                            //region Set Total
                            txtActionBarSubTitle.setText(getResources().getString(R.string.Total) + " (" + arrMyOffersList.size() + ")");
                            //endregion

                        } else {
                            // Reached only when no row has ever loaded; the last row's error
                            // message, if any, is shown.
                            if (!globalClass.isEmpty(strErrorMessage)) {
                                Toast.makeText(getActivity(), strErrorMessage, Toast.LENGTH_SHORT).show();
                            }

                            if (myOffersListAdapter != null) {
                                myOffersListAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // A null result leaves the list unchanged apart from a refresh of any
                        // existing adapter.
                        if (myOffersListAdapter != null) {
                            myOffersListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void FindViewById() {
        listMyOffers = (ListView) rootView.findViewById(R.id.listMyOffers);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the notification count each time the fragment returns to the foreground, such
        // as after the notification screen opened from the badge is closed.
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
    }

    //endregion
}
