/*
 * Lists the user's past sale orders in a paged ListView, filtered by order number and a from/to
 * date range. onCreateView binds the views and calls callGetSaleOrder. That method sends the
 * filters, page value and device details to the GetSaleOrder SOAP service and appends each
 * returned row to arrPurchaseHistoryList. A scroll listener asks for more rows when the last item
 * becomes visible and fewer rows than the server's total count are loaded. Search and clear go
 * through resetData, which empties the list and paging state before reloading, so results from
 * different filters are not mixed.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Adapter.PurchaseHistoryListAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVDatePickerDialog;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class PurchaseHistoryFragment extends Fragment {

    private View rootView;
    private Enum_LD.NavigationType navigationType;
    private GlobalClass globalClass = new GlobalClass();
    private LD_Application loginSavedData;

    /**
     * Backing list shared with the adapter; each response appends rows to it, and only resetData
     * clears it.
     */
    private List<Element> arrPurchaseHistoryList = new ArrayList<>();
    private PurchaseHistoryListAdapter purchaseHistoryListAdapter;
    /**
     * Selection state handed to every adapter this fragment creates; it is not reset when the data
     * reloads.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();


    private EditText edtOrderNo, edtOrderDateFrom, edtOrderDateTo;
    private TextView txtOrderSearch, txtOrderClear;
    /**
     * Value sent as the page parameter; it starts at 1 and after the first load is set by the
     * scroll listener from the loaded row count.
     */
    private int pageNo = 1;
    /**
     * Last visible position that already started a load, so the same scroll position does not fire
     * a second request.
     */
    private int preLast = 0;
    /**
     * Server's total record count as text, taken from the last row of the latest response; it
     * stays empty until a response with rows arrives.
     */
    private String strTOTALRECORD = "";
    private ListView listPurcahseHistory;

    public PurchaseHistoryFragment() {
    }

    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mCustomView = mInflater.inflate(R.layout.actionbar_fragment, null);

        TextView txtActionBarTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.Purchase_History));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_purchasehistory, container, false);

        // Must be set before callGetSaleOrder below, which reads the user ID and source from it.
        loginSavedData = (LD_Application) getActivity().getApplicationContext();

        ActionBar();
        // Views must be bound before the first request, because the request reads the filter
        // fields and its callback fills the list view.
        FindViewById();

        callGetSaleOrder();

        listPurcahseHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Example: rows 10 to 19 visible gives firstVisibleItem 10 and visibleItemCount
                // 10, so lastItem is 20; with 20 items loaded that is the bottom of the list.
                final int lastItem = firstVisibleItem + visibleItemCount;

                try {
                    if (preLast != lastItem) { //to avoid multiple calls for last item

                        if (lastItem == totalItemCount) {
                            // While strTOTALRECORD is still empty, parseInt throws and the catch
                            // below skips paging; once the item count equals the total, no further
                            // request is made.
                            if (totalItemCount != Integer.parseInt(strTOTALRECORD)) {
                                // The next request's page value is the loaded row count plus one,
                                // e.g. 20 rows loaded sends 21.
                                pageNo = arrPurchaseHistoryList.size() + 1;
                                // Recorded before the call so later onScroll events at the same
                                // bottom position do not repeat the request while it is in flight.
                                preLast = lastItem;
                                callGetSaleOrder();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /* Purchase History From Date Picker */
        edtOrderDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PVDatePickerDialog mWdw = new PVDatePickerDialog(getActivity(), edtOrderDateFrom);
            }
        });

        /* Purchase History To Date Picker */
        edtOrderDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end date can only be picked after a start date is filled in; otherwise a
                // short toast asks for the start date first.
                if (globalClass.isEmptyEdt(edtOrderDateFrom, true)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.Msg_Edt_OrderDateFromFirst), Toast.LENGTH_SHORT).show();
                } else {
                    PVDatePickerDialog mWdw = new PVDatePickerDialog(getActivity(), edtOrderDateTo);
                }
            }
        });

        /* Purchase History Order search click */
        txtOrderSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either way the search reloads from the first page with whatever the three fields
                // currently hold.
                if (!globalClass.isEmptyEdt(edtOrderNo, true)
                        && !globalClass.isEmptyEdt(edtOrderDateFrom, true)
                        && !globalClass.isEmptyEdt(edtOrderDateTo, true)) {
                    resetData();
                } else {
                    resetData();
                }

            }
        });

        /* Purchase History Order clear click */
        txtOrderClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are emptied before resetData so the reload sends empty filters.
                edtOrderNo.setText("");
                edtOrderDateFrom.setText("");
                edtOrderDateTo.setText("");

                resetData();
            }
        });

        return rootView;
    }

    /**
     * Restarts paging: it clears the rows, sets the page to 1 and preLast to 0, and notifies the
     * adapter so the list shows empty until the response from callGetSaleOrder refills it.
     */
    private void resetData() {
        arrPurchaseHistoryList.clear();
        pageNo = 1;
        preLast = 0;

        if (purchaseHistoryListAdapter != null) {
            purchaseHistoryListAdapter.notifyDataSetChanged();
        }
        callGetSaleOrder();
    }

    private void callGetSaleOrder() {
        // With no connection nothing is requested and the list stays as it is.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // A LinkedHashMap keeps the parameters in insertion order for the SOAP call.
            Map<String, String> mapSaleOrderTemp = new LinkedHashMap<>();
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_OrderNoList, globalClass.getEdtVal(edtOrderNo));
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_OrderFromDate, globalClass.getEdtVal(edtOrderDateFrom));
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_OrderToDate, globalClass.getEdtVal(edtOrderDateTo));
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            mapSaleOrderTemp.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetSaleOrder, mapSaleOrderTemp, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject mResponse, String mTitle, String mMessage, String strParam, boolean isParam) {

                    String strError = "";

                    if (mResponse != null) {
                        // Each property is one result row; every row overwrites strTOTALRECORD and
                        // strError, so after the loop they hold the last row's values.
                        for (int i = 0; i < mResponse.getPropertyCount(); i++) {
                            SoapObject mSelectResult = (SoapObject) mResponse.getProperty(i);

                            strTOTALRECORD = globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_TOTALRECORD);
                            String strGetOrder_id = globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_ORDER_ID);
                            strError = globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_ERRORMESSAGE);

                            // A row with an empty error message is an order and is appended; a row
                            // with an error is skipped and its message is shown as a toast.
                            if (strError.equals("")) {

                                Element E_PHistory = new Element();
                                E_PHistory.setORDER_ID(strGetOrder_id);
                                E_PHistory.setORDERNO(globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_ORDERNO));
                                E_PHistory.setORDERDATE(globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_ORDERDATE));
                                E_PHistory.setTOTALSTONE(globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_TOTALSTONE));
                                E_PHistory.setTOTALCARAT(globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_TOTALCARAT));
                                E_PHistory.setTOTALAMOUNT(globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_TOTALAMOUNT));
                                E_PHistory.setNETAMOUNT(globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_NETAMOUNT));
                                E_PHistory.setORDERSTATUS(globalClass.getSoapObjectVal(mSelectResult, globalClass.webServiceTag.R_ORDERSTATUS));
                                arrPurchaseHistoryList.add(E_PHistory);
                            } else {
                                Toast.makeText(getActivity(), strError, Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (arrPurchaseHistoryList.size() != 0) {
                            // The first page gets a new adapter bound to the list; later pages
                            // only notify the existing adapter, since their rows were appended to
                            // the same list.
                            if (pageNo == 1) {
                                purchaseHistoryListAdapter = new PurchaseHistoryListAdapter(getActivity(), arrPurchaseHistoryList, sparseSelectArray);
                                listPurcahseHistory.setAdapter(purchaseHistoryListAdapter);
                            } else {
                                if (purchaseHistoryListAdapter != null) {
                                    purchaseHistoryListAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // When nothing is loaded, the last row's error, if any, is also shown
                            // through toastView, and the adapter is refreshed so a cleared list
                            // shows empty.
                            if (!globalClass.isEmpty(strError)) {
                                globalClass.toastView(getActivity(), strError);
                            }

                            if (purchaseHistoryListAdapter != null) {
                                purchaseHistoryListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A null response leaves the data untouched and only refreshes an existing
                        // adapter.
                        if (purchaseHistoryListAdapter != null) {
                            purchaseHistoryListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void FindViewById() {

        edtOrderNo = (EditText) rootView.findViewById(R.id.edtPurchaseNo);
        edtOrderDateFrom = (EditText) rootView.findViewById(R.id.edtPurchaseDateFrom);
        edtOrderDateTo = (EditText) rootView.findViewById(R.id.edtPurchaseDateTo);
        txtOrderSearch = (TextView) rootView.findViewById(R.id.txtPurchaseSearch);
        txtOrderClear = (TextView) rootView.findViewById(R.id.txtPurchaseClear);
        listPurcahseHistory = (ListView) rootView.findViewById(R.id.listPurcahseHistory);
    }
}
