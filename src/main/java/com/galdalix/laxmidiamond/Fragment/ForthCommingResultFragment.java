/*
 * Shows paged search results for forthcoming stones in a list view and a grid view, and lets the
 * user ask to be notified about the stones they select. onCreateView sets up the action bar and
 * views, then resetData starts the first SOAP search using the filters stored in
 * GlobalClass.mapSearchSelectedData. Each response appends rows to arrResultList; the first page
 * builds both adapters on that list and the selection array, and later pages only refresh them.
 * Scrolling either view to its end asks for the next page until the loaded count equals the total
 * the server reports. Adapter callbacks either clear the selection or reload from page one.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Adapter.ForthCommingResultGridAdapter;
import com.galdalix.laxmidiamond.Adapter.ForthCommingResultListAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.GoToFragment;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Implements the add/delete callback so that a successful add only clears the selection, while a
 * delete reloads the whole result set.
 */
public class ForthCommingResultFragment extends Fragment implements Interface_LD.OnAddDeleteInterface {

    /**
     * Application object cast in onCreate; it supplies the user ID and source sent with every
     * request.
     */
    private LD_Application loginSavedData;
    private TextView txtActionBarSubTitle;
    private LinearLayout loutBtnSearch, loutBtnReset, loutBtnNotifyMe;
    private LinearLayout loutBtnModify;
    private ImageView imgBtnModify, imgBtnAddToCart, imgBtnOffers, imgBtnBuyNow, imgBtnMore;
    private TextView txtBtnModify, txtBtnAddToCart, txtBtnOffers, txtBtnBuyNow, txtBtnMore;
    private ListView listResult;
    private GridView listGridResult;
    private View rootView, viewModifyAddToCart;

    private ForthCommingResultListAdapter forthCommingResultListAdapter;
    private ForthCommingResultGridAdapter forthCommingResultGridAdapter;
    GoToFragment goToFragment = new GoToFragment();
    /**
     * Read from the fragment arguments and passed to both adapters; stays null if the argument is
     * missing, because the exception is caught.
     */
    private Enum_LD.NavigationType navigationType;
    /**
     * Rows from every loaded page are appended here and passed to both adapters; only resetData
     * empties it.
     */
    private List<Element> arrResultList = new ArrayList<>();
    /**
     * Selection flags keyed by row position, handed to both adapters and read by
     * getSelectedArrList together with arrResultList.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    /**
     * pageNo is the page sent as P_PageNo; preLast holds the last visible position that already
     * triggered a page request, so one bottom edge requests only once.
     */
    private int pageNo = 1, preLast = 0;
    /**
     * Total row count reported by the server, kept as text; it stays empty until a record arrives,
     * so the parseInt in onScrollList throws and is caught before then.
     */
    private String strTOTALRECORD = "";
    private GlobalClass globalClass = new GlobalClass();

    public ForthCommingResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only if the app's Application class is LD_Application; any other type throws
        // ClassCastException here.
        loginSavedData = (LD_Application) getActivity().getApplication();
        try {
            // If no arguments were set, getArguments returns null and the exception is swallowed,
            // leaving navigationType null.
            navigationType = (Enum_LD.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forth_comming_result, container, false);
        // ActionBar must run before resetData, because the search response writes
        // txtActionBarSubTitle. FindViewById must also come first, because the response sets
        // adapters on the two lists.
        ActionBar();
        FindViewById();
        resetData(true);
        init();
        return rootView;
    }

    /*Create layout instance*/
    private void FindViewById() {
        listResult = rootView.findViewById(R.id.listResult);
        listGridResult = rootView.findViewById(R.id.listGridResult);
        viewModifyAddToCart = rootView.findViewById(R.id.viewModifyAddToCart);
        loutBtnModify = rootView.findViewById(R.id.loutBtnModify);
        loutBtnSearch = rootView.findViewById(R.id.loutBtnSearch);
        loutBtnReset = rootView.findViewById(R.id.loutBtnReset);
        loutBtnNotifyMe = rootView.findViewById(R.id.loutBtnNotifyMe);
        imgBtnModify = rootView.findViewById(R.id.imgBtnModify);
        imgBtnAddToCart = rootView.findViewById(R.id.imgBtnAddToCart);
        imgBtnOffers = rootView.findViewById(R.id.imgBtnOffers);
        imgBtnBuyNow = rootView.findViewById(R.id.imgBtnBuyNow);
        imgBtnMore = rootView.findViewById(R.id.imgBtnMore);
        txtBtnModify = rootView.findViewById(R.id.txtBtnModify);
        txtBtnAddToCart = rootView.findViewById(R.id.txtBtnAddToCart);
        txtBtnOffers = rootView.findViewById(R.id.txtBtnOffers);
        txtBtnBuyNow = rootView.findViewById(R.id.txtBtnBuyNow);
        txtBtnMore = rootView.findViewById(R.id.txtBtnMore);
    }

    /*Perform operation and listener*/
    private void init() {
        loutBtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Modify button just goes back, returning to whatever screen opened these
                // results.
                getActivity().onBackPressed();
            }
        });

        loutBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Search button opens the forthcoming stock screen through GoToFragment
                // instead of going back.
                goToFragment.goFragment(getActivity(), Enum_LD.NavigationType.FORTH_COMING_STOCK);
            }
        });

        loutBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the checked rows; the loaded results and the page position
                // stay as they are.
                clearSelection();
            }
        });

        loutBtnNotifyMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static selection list is rebuilt from the current flags on every tap, so
                // leftovers from other screens are dropped first.
                GlobalClass.arrSelectedList.clear();
                GlobalClass.arrSelectedList.addAll(globalClass.getSelectedArrList(arrResultList,
                        sparseSelectArray));
                if (GlobalClass.arrSelectedList.size() != 0) {
                    // Only when at least one row is checked are the stone numbers sent to the
                    // notify service; otherwise the user gets a toast.
                    callSaveForthComingNotifyMe(globalClass.getSelectedStoneNo(GlobalClass.arrSelectedList));
                } else {
                    globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                }
            }
        });
        // Both views feed the same paging logic, so paging works whichever view is visible.
        listResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                onScrollList(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        listGridResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                onScrollList(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /*function for scroll load list data*/
    private void onScrollList(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position just past the last visible row; for example, firstVisibleItem 12 with 8 visible
        // gives 20.
        final int lastItem = firstVisibleItem + visibleItemCount;
        try {
            // onScroll fires again and again while the bottom stays in view; comparing with
            // preLast stops repeated requests for the same edge.
            if (preLast != lastItem) {
                if (lastItem == totalItemCount) {
                    // When 20 of 45 rows are loaded and row 20 is reached, pageNo goes from 1 to 2
                    // and one request is sent; when the count equals the total, nothing more is
                    // requested.
                    if (totalItemCount != Integer.parseInt(strTOTALRECORD)) {
                        pageNo = pageNo + 1;
                        preLast = lastItem;
                        callGetSingleStoneSearch(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches with the stored filters and the current pageNo. Rows are appended to arrResultList,
     * so callers reset pageNo and the list first when they need a fresh search.
     */
    private void callGetSingleStoneSearch(boolean isOpenDialog) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapPassingData = new LinkedHashMap<String, String>();

            // Each filter value is looked up by the same tag in the shared search map;
            // LinkedHashMap keeps the parameters in the order they are put.
            mapPassingData.put(globalClass.webServiceTag.P_ShapeIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ShapeIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_LabIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_ColorIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ColorIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_ClarityIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ClarityIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_CaratList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CaratList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_CutIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CutIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_PolishIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PolishIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_SymmetryIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SymmetryIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_IsFancyColor,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IsFancyColor, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_FancyColorIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FancyColorIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_FCIntensityIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCIntensityIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_FCOvertoneIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCOvertoneIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_FluorIntensityIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorIntensityIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_FluorColorIDList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorColorIDList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_StoneNoList,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_StoneNoList, GlobalClass.mapSearchSelectedData));
            mapPassingData.put(globalClass.webServiceTag.P_NoBGM,
                    globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NoBGM, GlobalClass.mapSearchSelectedData));
            // pageNo is set by resetData or onScrollList before this call; this method never
            // changes it.
            mapPassingData.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
            mapPassingData.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapPassingData.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapPassingData.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            mapPassingData.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
            Log.e("mapPassingData >> ", "" + mapPassingData.toString());
            // isOpenDialog is passed to PVAsyncCall, and the callback handles the response once
            // the task finishes.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetForthComingStoneSearch, mapPassingData, isOpenDialog, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String strJsonResponse, String strMessage, String strDialogMsg, boolean isConnection) {
                    if (soapObject != null) {
                        String strErrorMsg = "";
                        // Only child properties named R_RECORD, compared after upper-casing the
                        // name, are read; each child is cast to SoapObject before the name is
                        // checked.
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            PropertyInfo propertyInfo = new PropertyInfo();
                            soapObject.getPropertyInfo(i, propertyInfo);
                            SoapObject data = (SoapObject) soapObject.getProperty(i);
                            if (propertyInfo.getName().toUpperCase().equals(globalClass.webServiceTag.R_RECORD)) {
                                // Each record overwrites the total and the error message, so the
                                // values from the last record are the ones used afterwards.
                                strTOTALRECORD = globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_TOTALRECORD);
                                strErrorMsg = globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_ERRORMESSAGE);
                                // A record becomes a row only if its error message is empty, so a
                                // record that only carries an error adds nothing.
                                if (globalClass.isEmpty(strErrorMsg))
                                    arrResultList.add(globalClass.getResultPageDataObject(data, globalClass));
                            }
                        }
                        if (arrResultList.size() != 0) {
                            // The first page builds both adapters; later pages only notify them,
                            // since arrResultList now holds the added rows.
                            if (pageNo == 1) {
                                forthCommingResultListAdapter = new ForthCommingResultListAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType);
                                listResult.setAdapter(forthCommingResultListAdapter);
                                forthCommingResultGridAdapter = new ForthCommingResultGridAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType);
                                listGridResult.setAdapter(forthCommingResultGridAdapter);
                            } else {
                                notifyAdapter();
                            }
                            // Subtitle shows loaded versus total using the Total and out_of
                            // strings, for example 20 loaded of 45 reported.
                            txtActionBarSubTitle.setText(getResources().getString(R.string.Total) + " (" + arrResultList.size() + ") " + getResources().getString(R.string.out_of) + " " + strTOTALRECORD);
                        } else {
                            // An empty result shows the server's error message if one was sent,
                            // then clears the subtitle.
                            if (!globalClass.isEmpty(strErrorMsg))
                                Toast.makeText(getActivity(), strErrorMsg, Toast.LENGTH_SHORT).show();
                            notifyAdapter();
                            txtActionBarSubTitle.setText("");
                        }
                    } else {
                        // A null response leaves the loaded rows in place and only clears the
                        // subtitle.
                        txtActionBarSubTitle.setText("");
                        notifyAdapter();
                    }

                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Sends the chosen stone numbers with the user and device details; a toast confirms once any
     * response object comes back.
     */
    private void callSaveForthComingNotifyMe(String strStoneList) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapPassingData = new LinkedHashMap<String, String>();

            mapPassingData.put(globalClass.webServiceTag.P_StoneNoList, strStoneList);
            mapPassingData.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapPassingData.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapPassingData.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            mapPassingData.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_SaveForthComingNotifyMe, mapPassingData, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String strJsonResponse, String strMessage, String strDialogMsg, boolean isConnection) {
                    if (soapObject != null) {
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject data = (SoapObject) soapObject.getProperty(i);
                            globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_MESSAGE);
                        }
                        // The confirmation is shown whenever soapObject is not null, whatever the
                        // returned records contain.
                        globalClass.toastView(getActivity(), getString(R.string.notifyme_message));
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Starts over from page one: resets the paging counters, the rows and the selection, then
     * searches again.
     */
    private void resetData(boolean isOpenDialog) {
        pageNo = 1;
        preLast = 0;
        arrResultList.clear();
        sparseSelectArray.clear();
        // Notifying before the new request lets any existing adapters show the emptied list while
        // the search runs.
        notifyAdapter();
        callGetSingleStoneSearch(isOpenDialog);
    }

    //function used to clear the selection
    private void clearSelection() {
        // invalidateViews redraws the visible rows so check marks disappear without rebuilding the
        // adapters.
        sparseSelectArray.clear();
        listResult.invalidateViews();
        listGridResult.invalidateViews();
    }

    /**
     * The adapters exist only after a first page with rows, so both may still be null here.
     */
    private void notifyAdapter() {
        if (forthCommingResultListAdapter != null)
            forthCommingResultListAdapter.notifyDataSetChanged();
        if (forthCommingResultGridAdapter != null)
            forthCommingResultGridAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the support action bar content with a custom view that holds the title, the count
     * subtitle and the list/grid toggle.
     */
    private void ActionBar() {
        // Show the custom view in the action bar.
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The subtitle reference taken from this view is kept in a field, so search results can
        // update it later.
        View actionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = actionBar.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText("Forth Coming Result");

        txtActionBarSubTitle = actionBar.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);

        final ImageView imgListGrid = actionBar.findViewById(R.id.imgListGrid);
        imgListGrid.setVisibility(View.VISIBLE);
        imgListGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle does nothing until there are results; otherwise it swaps which view
                // is shown and sets the icon for the other mode.
                if (arrResultList.size() != 0) {
                    if (listResult.getVisibility() == View.VISIBLE) {
                        imgListGrid.setImageResource(R.drawable.icon_list);
                        listResult.setVisibility(View.GONE);
                        listGridResult.setVisibility(View.VISIBLE);
                    } else {
                        imgListGrid.setImageResource(R.drawable.icon_grid);
                        listResult.setVisibility(View.VISIBLE);
                        listGridResult.setVisibility(View.GONE);
                    }
                }
            }
        });

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 101 with code -1, the value of Activity.RESULT_OK, reloads the
        // results from page one.
        if (requestCode == 101) {
            if (resultCode == -1) {
                resetData(true);
            }
        }
    }

    @Override
    public void OnAddToSuccess() {
        // An add leaves the rows unchanged, so only the selection is cleared.
        clearSelection();
    }

    @Override
    public void OnDeleteToSuccess(Enum_LD.AddRemoveType addRemoveType) {
        // A delete can change which rows the server returns, so the search restarts from page one.
        resetData(true);
    }
}
