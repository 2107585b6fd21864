/*
 * Shows the stones of the current auction, lets the user select some of them and submit bids, and
 * watches the bidding window. When the view is built, all stones are loaded through the
 * GetBidStone SOAP method into arrResultList. AuctionListAdapter shares that list with
 * sparseSelectArray for row selection. My Bid reloads the same data and keeps only the user's own
 * bids. Saving sends one SaveBid request per selected stone and counts the answers down through
 * pendingSaves before it refreshes the auction details. GetAuction stores the auction id and
 * bidding dates on the application object and arms a CountDownTimer that shows a blocking alert
 * when bidding closes.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Adapter.AuctionListAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Built on the framework android.app.Fragment API, so getActivity and getArguments follow that
 * class. ActionBar casts the host, so the host activity must be an AppCompatActivity with a
 * support action bar.
 */
public class AuctionResultFragment extends Fragment {

    /**
     * Application object used as the session store. Every request reads the user id and source
     * from it, and GetAuction writes the auction id, show-bid flags and bidding dates into it for
     * the stone loaders to read later.
     */
    private LD_Application              loginSavedData;
    private Enum_LD.NavigationType      navigationType;
    private View                        topbarView;
    /**
     * Recreated each time a load returns rows, and null until the first such load. That is why
     * notifyAdapter checks it before use.
     */
    private AuctionListAdapter          auctionListAdapter;
    private LinearLayout                loutBtnMyBid, loutBtnAll;
    private LinearLayout                loutBtnReset, loutBtnSaveBid, loutMain;
    private LinearLayout                llSelectAll, loutBiddingDate;
    private TextView                    txtActionBarSubTitle, txtNoData;
    private TextView                    txtBidStartDate, txtBidEndDate;
    private ListView                    listResult;
    /**
     * The adapter is handed this same list instance, so callGetBidStone and showMyBid clear and
     * refill it in place rather than assigning a new list.
     */
    private List<Element>               arrResultList = new ArrayList<>();
    private View                        rootView;
    private GlobalClass                 globalClass = new GlobalClass();
    /**
     * Selection state keyed by list position, shared with the adapter and read by
     * getSelectedArrList on save. Both loaders clear it because old positions would not match the
     * newly loaded rows.
     */
    private SparseBooleanArray          sparseSelectArray = new SparseBooleanArray();
    public  CheckBox                    chkboxSelectAll;
    /**
     * Collects failure texts during one save round, each prefixed with " , ". It stays empty only
     * when every response in the round reported SUCCESS.
     */
    String errorMessage = "";
    /**
     * Number of SaveBid responses still outstanding in the current round. It is set to the
     * selection size before the requests go out and decremented once in each callback.
     */
    int pendingSaves = 0;
    /**
     * Holds the outcome of the most recently answered SaveBid response, which callSaveBid returns.
     */
    boolean flag = false;
    /**
     * Countdown to the end of the bidding window. It is replaced on each GetAuction response and
     * cancelled in onDestroy.
     */
    CountDownTimer timer;
    /**
     * Created at construction, so its posts run on the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Refresh that schedules itself again. Each run fetches the auction details and then posts
     * itself 15*60*1000 = 900000 ms later, so it keeps repeating until onDestroy removes it.
     */
    Runnable refreshListCallback = new Runnable() {
        public void run() {
            Log.e("Auction Refresh", "Refresh");
            callGetAuction();
            handler.postDelayed(this, 15*60*1000);
        }
    };

    // -------------------------------------------------- Action Bar --------------------------------------------------

    private void ActionBar(){
        // The support action bar of the host activity is switched to a custom view, which replaces
        // the title area for this screen.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);

        // Inflated without a parent; setCustomView at the end of this method attaches it to the
        // action bar.
        topbarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);

        LinearLayout llActionBar = (LinearLayout)topbarView.findViewById(R.id.llActionBar);

        FrameLayout flNotification = (FrameLayout)topbarView.findViewById(R.id.flNotification);
        // The notification bell stays visible on this screen.
        flNotification.setVisibility(View.VISIBLE);

        // The sort icon is hidden here, and its click handler does nothing.
        ImageView imgSortList = (ImageView)topbarView.findViewById(R.id.imgSortList);
        imgSortList.setVisibility(View.GONE);
        imgSortList.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { }
        });

        // Opens the notification screen in a new NavigationActivity with a back button instead of
        // the slider button.
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });

        TextView actionBarTitle = (TextView) topbarView.findViewById(R.id.txtActionBarTitle);
        actionBarTitle.setText("Auction Results");

        // Kept as a field because both loaders write the row count into it and clear it when no
        // rows are shown.
        txtActionBarSubTitle = (TextView) topbarView.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);

        // Toggles the list between shown and hidden and swaps the icon each time. The toggle
        // itself starts hidden here.
        final ImageView imgListGrid = (ImageView)topbarView.findViewById(R.id.imgListGrid);
        imgListGrid.setVisibility(View.GONE);
        imgListGrid.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // There is nothing to toggle while no rows are loaded.
                if(arrResultList.size() == 0) return;

                if(listResult.getVisibility() == View.VISIBLE){
                    imgListGrid.setImageResource(R.drawable.icon_list);
                    listResult.setVisibility(View.GONE);

                }else{
                    imgListGrid.setImageResource(R.drawable.icon_grid);
                    listResult.setVisibility(View.VISIBLE);
                }
            }
        });

        actionBar.setCustomView(topbarView);
    }

    // ----------------------------------------------- OnCreate Start -----------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be LD_Application, because every web call
        // built below reads session values from it.
        loginSavedData = (LD_Application) getActivity().getApplication();

        // A missing arguments bundle throws here and the exception is swallowed, leaving
        // navigationType null. The value is only passed on to the adapter.
        try {
            navigationType = (Enum_LD.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because ActionBar, FindViewById and the click wiring below
        // all reach their views through rootView.
        rootView = inflater.inflate(R.layout.fragment_auctionresult, container, false);

        ActionBar();
        FindViewById();

        // The first load of all stones uses whatever auction id is already stored on the
        // application object. onResume may fetch fresh auction details after this call.
        callGetBidStone();
        // The first periodic refresh fires 15 minutes after the view is built. From then on the
        // callback posts itself again.
        handler.postDelayed(refreshListCallback, 15*60*1000);

        // showMyBid and callGetBidStone each flip the My Bid and All buttons, so only one of the
        // pair is visible at any time.
        loutBtnMyBid.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showMyBid(); }
        });
        loutBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { callGetBidStone(); }
        });
        // Reset reloads the full list. The current Element objects and the selection are discarded
        // and rebuilt from the response.
        loutBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { callGetBidStone(); }
        });
        loutBtnSaveBid.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A tap is ignored when no stones are loaded.
                if(arrResultList.size() == 0) return;

                // arrSelectedList is static and shared. It is rebuilt from the current selection
                // on every save.
                GlobalClass.arrSelectedList.clear();
                GlobalClass.arrSelectedList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));

                // An empty selection shows the Msg_Raw_Stone message instead of sending any
                // request.
                if(GlobalClass.arrSelectedList.size() != 0){
                    // The validation pass runs before any request is sent. The first stone whose
                    // entered amount, after setTwoDecimal, is not above its base amount stops the
                    // whole save with a toast, so either all selected stones are sent or none. A
                    // bid equal to the current amount is rejected as well as a lower one.
                    for(int i=0;i<GlobalClass.arrSelectedList.size();i++) {
                        Element arrItem = GlobalClass.arrSelectedList.get(i);
                        if(globalClass.setTwoDecimal(arrItem.getCustomBIDAMOUNT()) <=
                                globalClass.setTwoDecimal(arrItem.getBaseBIDAMOUNT())){
                            globalClass.toastView(getActivity(), "Bid Amount should be greater than " +
                                    "Current Amount in Stone No " +arrItem.getSTONE_NO());
                            return;
                        }
                    }
                    // Errors are collected per save round
                    errorMessage = "";
                    // Set to the full count before any request goes out, so the callbacks count
                    // down from the right total and only the last answer triggers the summary.
                    pendingSaves = GlobalClass.arrSelectedList.size();
                    for(int i=0;i<GlobalClass.arrSelectedList.size();i++) {
                        Element arrItem = GlobalClass.arrSelectedList.get(i);
                        // Each stone goes out as its own request. The callback counts the
                        // responses to recognise when every selected stone has answered.
                        callSaveBid(arrItem, i);
                    }
                }else{
                    globalClass.toastView(getActivity(),
                            getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Auction Refresh", "Stop");
        handler.removeCallbacks(refreshListCallback); // stop the periodic refresh
        // Cancelling the countdown stops its onFinish from opening the alert dialog after the
        // fragment has been destroyed.
        if(timer!=null)timer.cancel();
    }

    // --------------------------------------------- FindById ------------------------------------------

    private void FindViewById() {
        listResult = (ListView)rootView.findViewById(R.id.listResult);
        loutMain = (LinearLayout) rootView.findViewById(R.id.loutMain);
        txtNoData = (TextView) rootView.findViewById(R.id.txtNoData);
        txtBidStartDate = (TextView) rootView.findViewById(R.id.txtBidStartDate);
        txtBidEndDate = (TextView) rootView.findViewById(R.id.txtBidEndDate);
        chkboxSelectAll = (CheckBox) rootView.findViewById(R.id.chkboxSelectAll);
        llSelectAll = (LinearLayout) rootView.findViewById(R.id.llSelectAll);
        loutBiddingDate = (LinearLayout) rootView.findViewById(R.id.loutBiddingDate);

        loutBtnMyBid = (LinearLayout) rootView.findViewById(R.id.loutBtnMyBid);
        loutBtnAll = (LinearLayout) rootView.findViewById(R.id.loutBtnAll);
        loutBtnReset = (LinearLayout) rootView.findViewById(R.id.loutBtnReset);
        loutBtnSaveBid = (LinearLayout) rootView.findViewById(R.id.loutBtnSaveBid);

        // Starting state: the screen opens in all-stones mode, so only My Bid is offered.
        loutBtnMyBid.setVisibility(View.VISIBLE);
        loutBtnAll.setVisibility(View.GONE);
    }

    // -------------------------------------------------- GetAuction -------------------------------------------------

    private void callGetAuction() {
        // Without a connection nothing is requested, and the stored auction details and any
        // running timer are left as they are.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // A LinkedHashMap keeps the parameters in insertion order for whatever iterates them
            // when the request is built.
            Map<String, String> envelopeObj = new LinkedHashMap<>();
            envelopeObj.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            envelopeObj.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            envelopeObj.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(),true));
            envelopeObj.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetAuction, envelopeObj,
                    true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject resultObj, String sResponse, String sStatus,
                                            String sError, boolean onException) {
                    if(resultObj != null) {
                        // Each property overwrites the same application fields, so when the
                        // response holds several auctions, the values of the last one are the ones
                        // kept.
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            SoapObject soapObject = (SoapObject)resultObj.getProperty(i);
                            loginSavedData.setAUCTION_ID(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_AUCTION_ID));
                            loginSavedData.setISSHOWBID(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ISSHOWBID));
                            loginSavedData.setISSHOWWINBID(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ISSHOWWINBID));
                            loginSavedData.setBIDDINGSTARTDATE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_BIDDINGSTARTDATE));
                            loginSavedData.setBIDDINGENDDATE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_BIDDINGENDDATE));
                        }

                        // Both dates are needed to judge the bidding window. If either is missing,
                        // the alert is shown straight away in the else branch.
                        if(!globalClass.isEmpty(loginSavedData. getBIDDINGSTARTDATE())
                                && !globalClass.isEmpty(loginSavedData.getBIDDINGENDDATE())){
                            try {
                                // The pattern expects day, short month name, four-digit year, a
                                // 12-hour clock and an AM/PM marker, parsed with US month names. A
                                // string in any other shape throws ParseException, and the catch
                                // below shows the alert.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss a", Locale.US);
                                String dateStart =loginSavedData. getBIDDINGSTARTDATE();
                                String dateStop= loginSavedData.getBIDDINGENDDATE();

                                Date d1 = simpleDateFormat.parse(dateStart);
                                Date d2 = simpleDateFormat.parse(dateStop);

                                //in milliseconds
                                Calendar value1 = Calendar.getInstance();
                                value1.setTime(d1);
                                long startMillis = value1.getTimeInMillis();

                                value1.setTime(d2);
                                long endMillis = value1.getTimeInMillis();

                                // Any earlier countdown is stopped before a new one may start, so
                                // repeated refreshes leave at most one timer running.
                                if(timer!=null)timer.cancel();


                                Date nowdate = new Date();


                                Calendar calender1 = Calendar.getInstance();
                                calender1.setTime(d1);

                                Calendar calender2 = Calendar.getInstance();
                                calender2.setTime(d2);

                                Calendar calender3 = Calendar.getInstance();
                                calender3.setTime(nowdate);

                                Date dateStart1 = calender1.getTime();
                                Date dateStop1 = calender2.getTime();
                                Date now = calender3.getTime();

                                // Outside the bidding window: alert now, otherwise alert when it ends
                                if (dateStart1.compareTo(now) > 0 || dateStop1.compareTo(now) < 0) {
                                    dialogAuctionAlert(getActivity());
                                } else {
                                    // The remaining time in the window. An end 90 minutes ahead
                                    // gives 90*60*1000 = 5400000 ms, after which onFinish shows
                                    // the alert.
                                    long timediff =dateStop1.getTime()-nowdate.getTime();

                                    // The timer ticks every second, but only onFinish does
                                    // anything.
                                    timer = new CountDownTimer(timediff, 1000) {
                                        public void onTick(long millisUntilFinished) {}
                                        public void onFinish() {

                                            dialogAuctionAlert(getActivity());

                                        }
                                    }.start();
                                }
                            }catch (Exception e){
                                // A parse failure is handled the same way as a closed bidding
                                // window.
                                e.printStackTrace();
                                dialogAuctionAlert(getActivity());
                            }
                        }else{
                            dialogAuctionAlert(getActivity());
                        }
                    }else{
                        // With a null response the list area is hidden and the no-data text is
                        // shown, but arrResultList itself is not cleared here.
                        notifyAdapter();
                        txtActionBarSubTitle.setText("");
                        loutMain.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. Its only way out is Close, which dismisses it and
     * starts the home screen in a new NavigationActivity with the slider button. The current
     * activity is not finished here.
     */
    private void dialogAuctionAlert(Activity activity){
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogNotification = inflater.inflate(R.layout.dialog_auction_alert, null);

        Button btnClose = (Button) dialogNotification.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses the activity parameter captured by the listener rather than calling
                // getActivity again when Close is tapped.
                startActivity(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.HOME)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
            }
        });

        // The window is first set to match the parent and then to 90% of the display in each
        // direction. A 1080 x 1920 pixel display gives 972 x 1728.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels);
        int newWidth = (int) (width*.90);
        int newHeight = (int) (height*.90);
        dialog.getWindow().setLayout(newWidth, newHeight);

        // The content view is set before show, so the dialog opens with the inflated layout
        // already in place.
        dialog.setView(dialogNotification);
        dialog.show();
    }

    // ------------------------------------------------ Call Get Bid Stone - Start -------------------------------------------------

    private void callGetBidStone() {

        // The reset runs before the connectivity check. With no connection, the screen is left
        // with neither the list nor the no-data text visible.
        arrResultList.clear();
        sparseSelectArray.clear();
        loutMain.setVisibility(View.GONE);
        txtNoData.setVisibility( View.GONE);
        loutBtnMyBid.setVisibility(View.VISIBLE);
        loutBtnAll.setVisibility(View.GONE);

        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> envelopeObj = new LinkedHashMap<>();
            // showMyBid sends the same parameters to the same method. It differs only in filtering
            // the response on the device.
            envelopeObj.put(globalClass.webServiceTag.P_IsCountOrData, "0");
            envelopeObj.put(globalClass.webServiceTag.P_AuctionID, loginSavedData.getAUCTION_ID());
            envelopeObj.put(globalClass.webServiceTag.P_StoneNos, "");
            envelopeObj.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            envelopeObj.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            envelopeObj.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(),true));
            envelopeObj.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetBidStone, envelopeObj,
                    true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject resultObj, String sResponse, String sStatus,
                                            String sError, boolean onException) {
                    if(resultObj != null) {
                        // Each response property becomes one Element through
                        // getResultPageDataObject, appended in response order.
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            SoapObject soapInnerObj = (SoapObject)resultObj.getProperty(i);
                            arrResultList.add(globalClass.getResultPageDataObject(soapInnerObj, globalClass));
                        }

                        if(arrResultList.size() != 0) {
                            // A new adapter is built over the shared list and selection array each
                            // time. selectAllView must follow because its listeners attach to this
                            // adapter instance.
                            auctionListAdapter = new AuctionListAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType);
                            listResult.setAdapter(auctionListAdapter);
                            selectAllView();
                            // Both numbers are the same count here, so for 12 rows the subtitle
                            // shows 12 after the Total string and 12 after the out_of string.
                            txtActionBarSubTitle.setText(getResources().getString(R.string.Total) + " "
                                    + arrResultList.size() + " " + getResources().getString(R.string.out_of) + " " + arrResultList.size());

                            loutMain.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);
                            // The bidding dates come from the last GetAuction response and are
                            // shown only when both are present.
                            if(!globalClass.isEmpty(loginSavedData. getBIDDINGSTARTDATE())
                                    && !globalClass.isEmpty(loginSavedData.getBIDDINGENDDATE())){
                                loutBiddingDate.setVisibility(View.VISIBLE);
                                txtBidStartDate.setText(loginSavedData. getBIDDINGSTARTDATE());
                                txtBidEndDate.setText(loginSavedData. getBIDDINGENDDATE());
                            }else{
                                loutBiddingDate.setVisibility(View.GONE);
                            }

                        }else{
                            // A response that is not null but has no rows shows a toast along with
                            // the no-data view.
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Msg_Error_No_Record_Found), Toast.LENGTH_SHORT).show();
                            loutMain.setVisibility(View.GONE);
                            txtNoData.setVisibility( View.VISIBLE);
                            notifyAdapter();
                            txtActionBarSubTitle.setText("");
                        }
                    }else{
                        notifyAdapter();
                        txtActionBarSubTitle.setText("");
                        loutMain.setVisibility(View.GONE);
                        txtNoData.setVisibility( View.VISIBLE);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // ------------------------------------------------ Call Get Bid Stone - END -------------------------------------------------

    //  -------------------------------------------- Select All View - Start --------------------------------------------

    private void selectAllView() {
        // After each row tap, the select-all bar is shown only while at least one row is selected,
        // and its checkbox reflects whether every row is selected.
        auctionListAdapter.setEventListener(new AuctionListAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                if(auctionListAdapter.atListOneSelected()) {
                    llSelectAll.setVisibility(View.VISIBLE);
                } else {
                    llSelectAll.setVisibility(View.GONE);
                }

                chkboxSelectAll.setChecked(auctionListAdapter.isAllSelect());
            }
        });

        chkboxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the checkbox state to every row. The bar is only hidden here, and only
                // when no row remains selected after the change.
                auctionListAdapter.selectAll(chkboxSelectAll.isChecked());

                if(!auctionListAdapter.atListOneSelected())
                    llSelectAll.setVisibility(View.GONE);
            }
        });
    }

    //  -------------------------------------------- Select All View - END --------------------------------------------

    //  -------------------------------------------- Notify List - Start --------------------------------------------

    private void notifyAdapter(){
        // The null check is needed because the adapter stays null until a load returns rows.
        if(auctionListAdapter!= null) auctionListAdapter.notifyDataSetChanged();
    }

    // -------------------------------------------------- Call Save Bid - Start -------------------------------------------------

    private boolean callSaveBid(final Element arrItem, final int position) {

        // Without a connection no request is sent, so no response will ever reach the response
        // count check.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> envelopeObj = new LinkedHashMap<>();
            envelopeObj.put(globalClass.webServiceTag.P_AuctionID, loginSavedData.getAUCTION_ID());
            envelopeObj.put(globalClass.webServiceTag.P_StoneID, arrItem.getSTONE_ID());
            // Discount, rate and amount are the values entered in the row, sent as their
            // String.valueOf text.
            envelopeObj.put(globalClass.webServiceTag.P_BidDiscount, String.valueOf(arrItem.getCustomBIDDISCOUNT()));
            envelopeObj.put(globalClass.webServiceTag.P_BidRate, String.valueOf(arrItem.getCustomBIDRATE()));
            envelopeObj.put(globalClass.webServiceTag.P_BidAmount, String.valueOf(arrItem.getCustomBIDAMOUNT()));
            // Notes are always sent empty.
            envelopeObj.put(globalClass.webServiceTag.P_Notes, "");
            envelopeObj.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            envelopeObj.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            envelopeObj.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(),true));
            envelopeObj.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_SaveBid, envelopeObj,
                    true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject resultObj, String sResponse, String sStatus,
                                            String sError, boolean onException) {
                    // Decremented before the result is examined, so failed and null responses also
                    // count toward completing the round.
                    pendingSaves--;
                    if (resultObj != null) {
                        // Only the first result property is read for the status and the message.
                        SoapObject lstSaveBidResult = (SoapObject) resultObj.getProperty(0);
                        String error = globalClass.getSoapObjectVal(lstSaveBidResult, globalClass.webServiceTag.R_STATUS);
                        String message = globalClass.getSoapObjectVal(lstSaveBidResult, globalClass.webServiceTag.R_ERRORMESSAGE);
                        // The status is compared with SUCCESS ignoring case. Any other status,
                        // including an empty one, appends the server message, or a default text
                        // when that is empty, for this stone.
                        if (!globalClass.isEmpty(error) && error.equalsIgnoreCase("SUCCESS")) {

                            flag = true;
                        }else{
                            flag = false;
                            // Each failure appends " , " followed by its text. Two failures give "
                            // , A in Stone No 1 , B in Stone No 2", and substring(2) below drops
                            // the first two characters " ," before the toast.
                            errorMessage = errorMessage +" , "+ (globalClass.isEmpty(message) ? "Bid not saved" : message) +" in Stone No "+arrItem.getSTONE_NO();
                        }
                    }else{
                        errorMessage = errorMessage +" , Bid not saved in Stone No "+arrItem.getSTONE_NO();
                    }
                    // Once every selected stone has answered, either the success toast or the
                    // collected failures are shown, followed by the auction refresh.
                    if(pendingSaves == 0){
                        if(globalClass.isEmpty(errorMessage)){
                            globalClass.toastView(getActivity(), "Bid Save Successfully.");
                        }else{
                            globalClass.toastView(getActivity(), errorMessage.substring(2));
                        }
                        // The auction details are refreshed once per round, not once per stone.
                        // The stone list itself is not reloaded here.
                        callGetAuction();
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Returned as soon as the request has been queued. The value is whatever the most recently
        // completed SaveBid callback stored.
        return flag;
    }

    // -------------------------------------------------- Call Save Bid - End -------------------------------------------------


    // -------------------------------------------------- Show My Bid - Start -------------------------------------------------

    private void showMyBid() {

        // The same reset as callGetBidStone, but with the button pair flipped so that All is
        // offered to leave this mode.
        arrResultList.clear();
        sparseSelectArray.clear();
        loutMain.setVisibility(View.GONE);
        txtNoData.setVisibility(View.GONE);
        loutBtnMyBid.setVisibility(View.GONE);
        loutBtnAll.setVisibility(View.VISIBLE);

        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> envelopeObj = new LinkedHashMap<>();
            envelopeObj.put(globalClass.webServiceTag.P_IsCountOrData, "0");
            envelopeObj.put(globalClass.webServiceTag.P_AuctionID, loginSavedData.getAUCTION_ID());
            envelopeObj.put(globalClass.webServiceTag.P_StoneNos, "");
            envelopeObj.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            envelopeObj.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            envelopeObj.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(),true));
            envelopeObj.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetBidStone, envelopeObj,
                    true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject resultObj, String sResponse, String sStatus,
                                            String sError, boolean onException) {
                    if(resultObj != null) {
                        for (int i = 0; i < resultObj.getPropertyCount(); i++) {
                            SoapObject soapInnerObj = (SoapObject)resultObj.getProperty(i);
                            arrResultList.add(globalClass.getResultPageDataObject(soapInnerObj, globalClass));
                        }

                        // The filter runs over the full response, and a new list is built so the
                        // shared list can be replaced afterwards.
                        if(arrResultList != null && arrResultList.size() > 0) {
                            // Keep only stones the current user has bid on
                            List<Element> filterList = new ArrayList<>();
                            for (int i=0;i<arrResultList.size();i++){
                                Element arrItem = arrResultList.get(i);
                                // A row is kept when the user id equals its TRANSACTIONBY and its
                                // BIDCOUNT parses to more than zero. With a matching user,
                                // BIDCOUNT "2" keeps the row and "0" drops it.
                                if( loginSavedData.getUSER_ID().equals(arrItem.getTRANSACTIONBY())
                                        && !globalClass.isEmpty(arrItem.getBIDCOUNT())
                                        && Integer.parseInt(arrItem.getBIDCOUNT()) > 0) {
                                    filterList.add(arrItem);
                                }
                            }

                            if(filterList.size() > 0) {
                                // The shared list is replaced in place, so the adapter and the
                                // sparseSelectArray positions match the filtered rows.
                                arrResultList.clear();
                                arrResultList.addAll(filterList);
                                auctionListAdapter = new AuctionListAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType);
                                listResult.setAdapter(auctionListAdapter);
                                selectAllView();
                                // Both counts use the filtered size, so the unfiltered number of
                                // stones never appears in the subtitle.
                                txtActionBarSubTitle.setText(getResources().getString(R.string.Total) + " " + arrResultList.size()
                                        + " " + getResources().getString(R.string.out_of) + " " + arrResultList.size());

                                loutMain.setVisibility(View.VISIBLE);
                                txtNoData.setVisibility(View.GONE);

                                if(!globalClass.isEmpty(loginSavedData. getBIDDINGSTARTDATE())
                                        && !globalClass.isEmpty(loginSavedData.getBIDDINGENDDATE())){
                                    loutBiddingDate.setVisibility(View.VISIBLE);
                                    txtBidStartDate.setText(loginSavedData. getBIDDINGSTARTDATE());
                                    txtBidEndDate.setText(loginSavedData. getBIDDINGENDDATE());
                                }else{
                                    loutBiddingDate.setVisibility(View.GONE);
                                }

                            }else{
                                // Rows came back, but none of them are bids by this user.
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                                loutMain.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                                notifyAdapter();
                                txtActionBarSubTitle.setText("");
                            }
                        } else {
                            Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                            loutMain.setVisibility(View.GONE);
                            txtNoData.setVisibility(View.VISIBLE);
                            notifyAdapter();
                            txtActionBarSubTitle.setText("");
                        }
                    }else{
                        notifyAdapter();
                        txtActionBarSubTitle.setText("");
                        loutMain.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // -------------------------------------------------- Show My Bid - End -------------------------------------------------

    // ---------------------------------------------- onResume - Start -------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Auction details are fetched on each resume only when ALLOWAUCTION is "1" or "true" in
        // any letter case. The isEmpty check runs before the comparisons.
        if(!globalClass.isEmpty(loginSavedData. getALLOWAUCTION()) && (loginSavedData. getALLOWAUCTION().equals("1") || loginSavedData. getALLOWAUCTION().equalsIgnoreCase("true"))) {
            callGetAuction();
        }
    }

    // ---------------------------------------------- onResume - End -------------------------------------------------
}
