/*
 * Shows the signed-in user's saved searches in a list that is loaded from a SOAP web service. When
 * the view is created, it sets a custom action bar, locks the screen to portrait and calls
 * resetData. resetData clears the shared list, refreshes any adapter and starts the request. The
 * asynchronous callback turns each returned record without an error message into an Element and,
 * if any were collected, binds a new SavedRecentSearchAdapter to the list. The adapter gets this
 * fragment as its callback, so a successful delete comes back through OnDeleteToSuccess and
 * repeats the reset-and-reload cycle.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Adapter.SavedRecentSearchAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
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

/**
 * Implements the add/delete callback so list rows can tell the fragment about changes; only the
 * delete path does anything.
 */
public class SavedRecentFragment extends Fragment implements Interface_LD.OnAddDeleteInterface {

    private GlobalClass globalClass = new GlobalClass();
    /**
     * Read from the arguments in onCreate and passed to the adapter; it stays null when the
     * arguments or that key are missing, because the exception is caught.
     */
    private Enum_LD.NavigationType navigationType;
    private View rootView;
    private TextView txtActionBarSubTitle;
    private ListView listSavedRecentSearch;
    private SavedRecentSearchAdapter savedRecentSearchAdapter;

    /**
     * Backing list shared with the adapter: resetData empties it and the service callback appends
     * to it, so the screen reflects changes only after notifyDataSetChanged or a new adapter.
     */
    private List<Element> arrSavedRecentSearchList = new ArrayList<>();
    private int pageNo = 1;
    private int preLast = 0;

    private LD_Application loginSavedData;

    /**
     * Replaces the default action bar content with the inflated custom layout, titled with the
     * saved-search string and with the subtitle hidden; it casts the host activity to
     * AppCompatActivity.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mCustomView = mInflater.inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = mCustomView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.SavedSearch));
        txtActionBarSubTitle = mCustomView.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            navigationType = (Enum_LD.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Its user ID and Source fill the request parameters in callGetSavedRecentSearch.
        loginSavedData = ((LD_Application) getActivity().getApplication());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_saved_recent_search, container,
                false);
        ActionBar();
        FindViewById();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must follow FindViewById, because the request callback writes into
        // listSavedRecentSearch.
        resetData(true);

        listSavedRecentSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        return rootView;
    }


    private void FindViewById() {
        listSavedRecentSearch = rootView.findViewById(R.id.listSavedRecentSearch);
    }

    /**
     * Sends the user, source, device ID and IP address to the saved-search method on the
     * thread-pool executor; with no connection nothing is sent, and the list that resetData
     * cleared stays empty.
     */
    private void callGetSavedRecentSearch(boolean isProgressShow) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps the parameters in the order they are put when it is iterated.
            Map<String, String> request = new LinkedHashMap<>();
            request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
            PVAsyncCall mAsyncCall = new PVAsyncCall(getActivity(),
                    globalClass.webServiceTag.M_GetSavedSearch, request, isProgressShow,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject result, String methodtype,
                                                    String errorMsg, String validationError, boolean IsError) {

                            if (result != null) {
                                // Overwritten for every record, so after the loop it holds only
                                // the last record's error message.
                                String strErrMsg = "";
                                Element objSavedRecentSearch;
                                for (int i = 0; i < result.getPropertyCount(); i++) {
                                    SoapObject objSoapRecord = (SoapObject) result
                                            .getProperty(i);
                                    strErrMsg = globalClass.getSoapObjectVal(objSoapRecord, globalClass.webServiceTag.R_ERRORMESSAGE);

                                    // Records carrying an error message are skipped; for example,
                                    // three records where the second has an error give two list
                                    // entries.
                                    if (globalClass.isEmpty(strErrMsg)) {
                                        objSavedRecentSearch = new Element();
                                        objSavedRecentSearch
                                                .setSAVEDSEARCH_ID(globalClass.getSoapObjectVal(objSoapRecord,globalClass.webServiceTag.R_SAVEDSEARCH_ID));
                                        objSavedRecentSearch
                                                .setSEARCHNAME(globalClass.getSoapObjectVal(objSoapRecord, globalClass.webServiceTag.R_SEARCHNAME));
                                        objSavedRecentSearch
                                                .setSEARCHSELECTION(globalClass
                                                        .getSoapObjectVal(objSoapRecord, globalClass.webServiceTag.R_SEARCHSELECTION));
                                        arrSavedRecentSearchList.add(objSavedRecentSearch);
                                    }
                                }

                                // A fresh adapter is built on every load that yields rows, rather
                                // than reusing the old one.
                                if (arrSavedRecentSearchList.size() != 0) {
                                    savedRecentSearchAdapter = new SavedRecentSearchAdapter(
                                            getActivity(), arrSavedRecentSearchList,
                                            navigationType, SavedRecentFragment.this);
                                    listSavedRecentSearch.setAdapter(savedRecentSearchAdapter);
                                } else {
                                    // Reached when no usable record came back; for example, a
                                    // single record with its error message set leaves the list
                                    // empty, and that message is toasted.
                                    if (!globalClass.isEmpty(strErrMsg)) {
                                        Toast.makeText(getActivity(), strErrMsg, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                    if (savedRecentSearchAdapter != null) {
                                        savedRecentSearchAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A null result adds nothing; the notify only redraws the list
                                // already emptied by resetData.
                                if (savedRecentSearchAdapter != null) {
                                    savedRecentSearchAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    });
            mAsyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void OnAddToSuccess() {
    }

    @Override
    public void OnDeleteToSuccess(Enum_LD.AddRemoveType AddremoveType) {
        // Reloads the whole list with the progress indicator shown, instead of removing one row
        // locally.
        resetData(true);
    }

    /**
     * Clearing before the call keeps the reload from appending copies of rows already shown.
     */
    private void resetData(boolean isProgressShow) {
        arrSavedRecentSearchList.clear();
        if (savedRecentSearchAdapter != null) {
            savedRecentSearchAdapter.notifyDataSetChanged();
        }
        callGetSavedRecentSearch(isProgressShow);
    }

}
