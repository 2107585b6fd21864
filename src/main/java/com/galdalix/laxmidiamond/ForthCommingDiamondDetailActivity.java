/*
 * Shows the detail page for one forthcoming diamond. The launching intent supplies a stone number
 * and a navigation type. A SOAP request run through PVAsyncCall fetches that stone, and the single
 * Element it returns fills a header, a seven-page media pager and three grouped attribute tables.
 * The fetched element is held both in arrDetailItem and as the only entry of arrDetailList, and
 * the footer and menu actions work on that list, so most of them do nothing until the fetch
 * succeeds. Cart, track, email, download and share go to dialogs, and add/remove dialogs report
 * back through OnAddDeleteInterface; buy-now first asks the server to validate the stone, then
 * hands it to BuyNowActivity through the shared GlobalClass.arrSelectedList.
 */
package com.galdalix.laxmidiamond;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdalix.laxmidiamond.Custom.CustomViewPager;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.Custom.PVMoreMenuDialog;
import com.galdalix.laxmidiamond.Dialog.AddRemoveDialog;
import com.galdalix.laxmidiamond.Dialog.DownloadDialog;
import com.galdalix.laxmidiamond.Dialog.EmailDialog;
import com.galdalix.laxmidiamond.Dialog.ShareDialog;
import com.galdalix.laxmidiamond.Fragment.PagerDetailFragment;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements OnAddDeleteInterface so that each AddRemoveDialog, which is given this activity as
 * its listener, can report a finished add or delete back here.
 */
public class ForthCommingDiamondDetailActivity extends AppCompatActivity implements Interface_LD.OnAddDeleteInterface {

    /**
     * Toolbar icon that ActionBar() makes visible; its click handler is attached only in
     * setDetailData(), so tapping it before the stone has loaded does nothing.
     */
    private ImageView imgVerifyCertificate;

    private TabLayout tabHeader;
    private CustomViewPager viewPager;
    private CircleIndicator pagerIndicator;

    private RelativeLayout loutPager;

    /**
     * The application object, cast from getApplicationContext(). It supplies the user ID and
     * source for each request, and every user interaction is reported to it.
     */
    private LD_Application loginSavedData;
    PagerSwipeAdapter pagerSwipeAdapter;
    /**
     * Stone number read from the launching intent. The same value is sent to all three web
     * methods: as the stone key for the detail fetch, and as the list parameter for notify-me and
     * pair validation.
     */
    private String strStoneNo = "";

    /**
     * Where this screen was opened from. It sets the first footer button's label and action and
     * picks the more-menu layout, and it is passed on to EmailDialog and BuyNowActivity.
     */
    private Enum_LD.NavigationType navigationType;

    /**
     * Titles of the media pager pages; its size is the adapter's page count, so it must hold
     * exactly one entry for each position that getItem() handles.
     */
    List<String> arrTitlePager = null;
    int lastExpandPos = 0;

    private GlobalClass globalClass = new GlobalClass();

    /**
     * Parsed stone detail. It stays null until callGetSingleStoneDetail() receives a result, and
     * setDetailData() and the pager fragments read every displayed value from it.
     */
    private Element arrDetailItem = null;
    /**
     * Gets the fetched element appended to it once the reply arrives; the actions check that it is
     * non-empty, so taps made before loading finishes are passed over.
     */
    private List<Element> arrDetailList = new ArrayList<>();

    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();

    private CheckBox chkRaw;

    private ImageView imgShape, imgDetail, imgBtnAddToCart, imgBtnOffers, imgBtnBuyNow, imgBtnMore;

    private LinearLayout loutHeaderDetail, loutStatus, loutStoneDetail, loutFooter, llRightView, loutBtnAddToCart, loutBtnOffers, loutBtnBuyNow, loutBtnMore;

    private TextView txtBtnAddToCart, txtBtnOffers, txtBtnBuyNow, txtBtnMore;

    private PVCustomFontTextView txtStoneNo, txtCaratVal, txtStatus, txtCutPolishSymVal, txtRapRate, txtDisc, txtPricePerCts, txtAmount;
    private PVCustomFontTextView txtNotifyMe;
    private TextView txtVideo, txtImages, txtCertificate, txtNotAvailable;

    /**
     * Installs the layout's Toolbar as the action bar, with the custom title view and an up arrow,
     * and shows the certificate icon. The up arrow reaches onOptionsItemSelected() as
     * android.R.id.home. This must run after setContentView(), because it looks the views up in
     * the inflated layout.
     */
    private void ActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        imgVerifyCertificate = (ImageView) findViewById(R.id.imgVerifyCertificate);

        txtActionBarTitle.setText(getResources().getString(R.string.Diamond_Details));
        imgVerifyCertificate.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_detail);

        try {
            // Both extras are read inside one try, so a failed read or cast is only logged, and
            // the fields keep whatever value was assigned before the failure.
            navigationType = (Enum_LD.NavigationType) getIntent().getSerializableExtra("NavigationType");
            strStoneNo = getIntent().getStringExtra("StoneNo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toolbar comes first because it assigns imgVerifyCertificate, which setDetailData()
        // later gives a click handler.
        ActionBar();

        loginSavedData = (LD_Application) getApplicationContext();

        // Views are bound before the fetch starts, since the reply handler writes into these
        // fields through setDetailData().
        FindViewId();
        // The fetch is asynchronous. The listeners below are in place before any reply is handled,
        // and arrDetailList stays empty until the reply arrives.
        callGetSingleStoneDetail();
        // When the screen is opened from the cart or from tracked stones, the first footer button
        // becomes Remove; from any other source it keeps the icon and text from the layout.
        switch (navigationType) {
            case SHOPPING_CART:
                imgBtnAddToCart.setImageResource(R.drawable.ic_remove);
                txtBtnAddToCart.setText(getResources().getString(R.string.Remove));
                break;
            case TRACKED_STONE:
                imgBtnAddToCart.setImageResource(R.drawable.ic_remove);
                txtBtnAddToCart.setText(getResources().getString(R.string.Remove));
                break;
        }
        loutBtnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only after the stone has loaded, and follows the same split as the label
                // set above: remove from cart, remove from tracking, or add to cart for every
                // other source.
                if (arrDetailList.size() != 0) {
                    switch (navigationType) {
                        case SHOPPING_CART:
                            new AddRemoveDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.DELETE_TO_CART, ForthCommingDiamondDetailActivity.this);
                            break;
                        case TRACKED_STONE:
                            new AddRemoveDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.DELETE_TO_TRACK, ForthCommingDiamondDetailActivity.this);
                            break;
                        default:
                            new AddRemoveDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.ADD_TO_CART, ForthCommingDiamondDetailActivity.this);
                            break;
                    }
                }
            }
        });
        loutBtnOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrDetailList.size() != 0) {
                    // The offer screen works from the shared static selection, so that selection
                    // is replaced by exactly the one loaded stone before OfferActivity starts.
                    GlobalClass.arrSelectedList.clear();
                    GlobalClass.arrSelectedList.addAll(arrDetailList);
                    if (GlobalClass.arrSelectedList.size() != 0) {
                        Intent intent = new Intent(ForthCommingDiamondDetailActivity.this, OfferActivity.class);
                        startActivityForResult(intent, 102);
                    } else
                        globalClass.toastView(ForthCommingDiamondDetailActivity.this, getResources().getString(R.string.Msg_Raw_Stone));
                }
            }
        });
        loutBtnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buy-now always goes through server validation first; the purchase screen can
                // only be opened from that call's reply handler.
                callValidatePairStones();

            }
        });
        loutBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the source to a menu layout for PVMoreMenuDialog. The four listed sources
                // get the plain detail menu, tracked stones get the tracked-stone detail menu, and
                // any other source leaves navType null.
                Enum_LD.NavigationType navType = null;
                switch (navigationType) {
                    case OFFER_DETAIL_RESULT:
                    case NEW_ARRIVAL:
                    case CERTIFIED_STOCK_RESULT:
                    case SHOPPING_CART:
                        navType = Enum_LD.NavigationType.DIAMOND_DETAIL;
                        break;
                    case TRACKED_STONE:
                        navType = Enum_LD.NavigationType.TRACKED_STONE_DETAIL;
                        break;
                }

                new PVMoreMenuDialog(ForthCommingDiamondDetailActivity.this, navType, new PVMoreMenuDialog.OnMoreMenuItemClickInterface() {
                    @Override
                    public void onMenuItemClick(Enum_LD.MoreMenuType clickedMenuItem) {
                        // Each menu item acts only once the stone has loaded, and always on the
                        // one-element arrDetailList.
                        switch (clickedMenuItem) {
                        case TRACK_STONE:
                                if (arrDetailList.size() != 0)
                                    new AddRemoveDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.ADD_TO_TRACK, ForthCommingDiamondDetailActivity.this);
                                break;
                            case ADD_TO_CART:
                                if (arrDetailList.size() != 0)
                                    new AddRemoveDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.ADD_TO_CART, ForthCommingDiamondDetailActivity.this);
                                break;
                            case EMAIL_STONE:
                                if (arrDetailList.size() != 0)
                                    new EmailDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, navigationType);
                                break;
                            case DOWNLOAD_CERTIFICATE:
                                if (arrDetailList.size() != 0)
                                    new DownloadDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, "Certificate");
                                break;
                            // Share opens a second menu of share kinds. Images, video, certificate
                            // and verify-certificate all go to ShareDialog with the chosen kind,
                            // and any other item is passed over.
                            case SHARE:
                                if (arrDetailList.size() != 0)
                                    new PVMoreMenuDialog(ForthCommingDiamondDetailActivity.this, Enum_LD.NavigationType.SHARE_RESULT, new PVMoreMenuDialog.OnMoreMenuItemClickInterface() {
                                        @Override
                                        public void onMenuItemClick(Enum_LD.MoreMenuType clickedMenuItem) {
                                            switch (clickedMenuItem) {
                                                case IMAGES:
                                                case VIDEO:
                                                case CERTIFICATE:
                                                case VERIFY_CERTIFICATE:
                                                    new ShareDialog(ForthCommingDiamondDetailActivity.this, arrDetailList, clickedMenuItem);
                                                    break;
                                            }
                                        }
                                    });
                                break;
                        }
                    }
                });
            }
        });

        txtNotifyMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers interest in the same stone number that was used to load this page.
                callSaveForthComingNotifyMe();
            }
        });
    }

    /**
     * Binds every view used later and sets the forthcoming-stone layout: footer and right-hand
     * panel hidden, notify-me link shown. It must run before any click handler or setDetailData()
     * touches these fields, because they are null until then.
     */
    private void FindViewId() {

        loutHeaderDetail = (LinearLayout) findViewById(R.id.loutHeaderDetail);
        loutStatus = (LinearLayout) findViewById(R.id.loutStatus);
        loutFooter = (LinearLayout) findViewById(R.id.loutFooter);
        loutFooter.setVisibility(View.GONE);
        llRightView = (LinearLayout) findViewById(R.id.llRightView);
        llRightView.setVisibility(View.GONE);

        tabHeader = (TabLayout) findViewById(R.id.tabHeader);

        loutPager = (RelativeLayout) findViewById(R.id.loutPager);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        pagerIndicator = (CircleIndicator) findViewById(R.id.pagerIndicator);


        imgShape = (ImageView) findViewById(R.id.imgShape);
        imgDetail = (ImageView) findViewById(R.id.imgDetail);
        chkRaw = (CheckBox) findViewById(R.id.chkRaw);

        txtStoneNo = (PVCustomFontTextView) findViewById(R.id.txtStoneNo);
        txtCaratVal = (PVCustomFontTextView) findViewById(R.id.txtCaratVal);
        txtStatus = (PVCustomFontTextView) findViewById(R.id.txtStatus);
        txtCutPolishSymVal = (PVCustomFontTextView) findViewById(R.id.txtCutPolishSymVal);
        txtRapRate = (PVCustomFontTextView) findViewById(R.id.txtRapRate);
        txtDisc = (PVCustomFontTextView) findViewById(R.id.txtDisc);
        txtPricePerCts = (PVCustomFontTextView) findViewById(R.id.txtPricePerCts);
        txtAmount = (PVCustomFontTextView) findViewById(R.id.txtAmount);
        txtNotifyMe = (PVCustomFontTextView) findViewById(R.id.txtNotifyMe);
        txtNotifyMe.setVisibility(View.VISIBLE);

        loutStoneDetail = (LinearLayout) findViewById(R.id.loutStoneDetail);

        loutBtnAddToCart = (LinearLayout) findViewById(R.id.loutBtnAddToCart);
        loutBtnOffers = (LinearLayout) findViewById(R.id.loutBtnOffers);
        loutBtnBuyNow = (LinearLayout) findViewById(R.id.loutBtnBuyNow);
        loutBtnMore = (LinearLayout) findViewById(R.id.loutBtnMore);

        imgBtnAddToCart = (ImageView) findViewById(R.id.imgBtnAddToCart);
        imgBtnOffers = (ImageView) findViewById(R.id.imgBtnOffers);
        imgBtnBuyNow = (ImageView) findViewById(R.id.imgBtnBuyNow);
        imgBtnMore = (ImageView) findViewById(R.id.imgBtnMore);

        txtBtnAddToCart = (TextView) findViewById(R.id.txtBtnAddToCart);
        txtBtnOffers = (TextView) findViewById(R.id.txtBtnOffers);
        txtBtnBuyNow = (TextView) findViewById(R.id.txtBtnBuyNow);
        txtBtnMore = (TextView) findViewById(R.id.txtBtnMore);
    }

    private void callSaveForthComingNotifyMe() {
        // When checkInternetConnection reports no connection, no request is sent and this method
        // does nothing more.
        if (globalClass.utility.checkInternetConnection(ForthCommingDiamondDetailActivity.this)) {

            // LinkedHashMap keeps insertion order, so PVAsyncCall receives the parameters in the
            // order they are added here.
            Map<String, String> parmMap = new LinkedHashMap<String, String>();
            // The single stone number is sent under the stone-list parameter name for this method.
            parmMap.put(globalClass.webServiceTag.P_StoneNoList, strStoneNo);
            parmMap.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            parmMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            parmMap.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(this));
            parmMap.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(this,true));
            new PVAsyncCall(this, globalClass.webServiceTag.M_SaveForthComingNotifyMe, parmMap, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String unitData, String saveData, String getLabCode, boolean isNetworkSlow) {
                    // A null result shows nothing. Any non-null result, including one with no
                    // rows, shows the fixed notify-me toast from resources rather than text from
                    // the reply.
                    if (result != null) {
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            SoapObject objVal = (SoapObject) result.getProperty(i);
                            globalClass.getSoapObjectVal(objVal, globalClass.webServiceTag.R_MESSAGE);

                        }
                        globalClass.toastView(ForthCommingDiamondDetailActivity.this,getString(R.string.notifyme_message));
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches the stone by number, parses the first row of the reply into an Element, and renders
     * the page if an element was built. Without a connection or a result, the page stays as laid
     * out, with empty texts and no pager.
     */
    private void callGetSingleStoneDetail() {
        if (globalClass.utility.checkInternetConnection(ForthCommingDiamondDetailActivity.this)) {

            Map<String, String> parmMap = new LinkedHashMap<String, String>();
            parmMap.put(globalClass.webServiceTag.P_StoneNo, strStoneNo);
            parmMap.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            parmMap.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            parmMap.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(this));
            parmMap.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(this,true));
            new PVAsyncCall(this, globalClass.webServiceTag.M_GetForthComingStoneDetail, parmMap, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String unitData, String saveData, String getLabCode, boolean isNetworkSlow) {
                    if (result != null) {
                        // Only the first row is read. The parsed element is kept both as
                        // arrDetailItem and as an entry of arrDetailList, which the actions use.
                        SoapObject objSubCat = (SoapObject) result.getProperty(0);
                        arrDetailItem = globalClass.getResultPageDataObject(objSubCat, globalClass);
                        arrDetailList.add(arrDetailItem);
                    }
                    // Rendering waits on a non-null element, so it is skipped both when there is
                    // no result and when getResultPageDataObject returns null.
                    if (arrDetailItem != null) {
                        setDetailData();
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Asks the server whether this stone can be bought on its own, sending only the stone number;
     * the reply decides whether BuyNowActivity opens.
     */
    private void callValidatePairStones() {
        if (globalClass.utility.checkInternetConnection(this)) {

            Map<String, String> parmMap = new LinkedHashMap<>();
            parmMap.put(globalClass.webServiceTag.P_StoneList, strStoneNo);

            new PVAsyncCall(this, globalClass.webServiceTag.M_ValidatePairStones, parmMap, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String unitData, String saveData, String getLabCode, boolean isNetworkSlow) {
                    if (result != null) {
                        String strErrorMsg = "";
                        // When several rows come back, the first row with an error message counts.
                        // An empty message opens the purchase screen; any other message is shown
                        // and nothing opens.
                        for (int objIndex = 0; objIndex < result.getPropertyCount(); objIndex++) {
                            SoapObject objOrder = (SoapObject) result.getProperty(objIndex);
                            strErrorMsg = globalClass.getSoapObjectVal(objOrder, globalClass.webServiceTag.R_ERRORMESSAGE);
                            if (!strErrorMsg.isEmpty()) break;
                        }
                        // Worked example: if the rows carry the messages "" and "Pair required",
                        // the loop stops at the second row. "Pair required" is shown as a custom
                        // toast and nothing opens. If every row is empty, or there are no rows at
                        // all, the message stays "" and the purchase screen opens.
                        if (strErrorMsg.isEmpty()) {
                            if (arrDetailList.size() != 0) {
                                GlobalClass.arrSelectedList.clear();
                                GlobalClass.arrSelectedList.addAll(arrDetailList);

                                if (GlobalClass.arrSelectedList.size() != 0) {
                                    Intent intent = new Intent(ForthCommingDiamondDetailActivity.this, BuyNowActivity.class);
                                    // BuyNowActivity receives the source and the stone numbers
                                    // built from the shared selection; request code 103 is the one
                                    // onActivityResult() waits for before closing this screen too.
                                    intent.putExtra("NavigationType", navigationType);
                                    intent.putExtra("StoneIDList", globalClass.getSelectedStoneNo(GlobalClass.arrSelectedList));
                                    startActivityForResult(intent, 103);
                                } else
                                    globalClass.toastView(ForthCommingDiamondDetailActivity.this, getResources().getString(R.string.Msg_Raw_Stone));
                            }
                        } else {
                            globalClass.customToast(ForthCommingDiamondDetailActivity.this, strErrorMsg);
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Renders the loaded stone. It builds the media pager, wires the certificate link, fills the
     * header texts, colors the status strip, then rebuilds the three attribute sections. It
     * requires arrDetailItem to be non-null, which callGetSingleStoneDetail() checks before
     * calling it.
     */
    private void setDetailData() {
        // The adapter is created only here, after the stone exists, because each page fragment is
        // built from arrDetailItem.
        pagerSwipeAdapter = new PagerSwipeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerSwipeAdapter);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle(), so the tabs
        // follow arrTitlePager in order.
        tabHeader.setupWithViewPager(viewPager);

        imgVerifyCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the verification URL with whatever app handles ACTION_VIEW for it; when
                // the URL is empty, a toast explains that none is available.
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVERIFYCERTIFICATE())) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(arrDetailItem.getVERIFYCERTIFICATE()));
                    startActivity(i);
                } else
                    globalClass.toastView(ForthCommingDiamondDetailActivity.this, getResources().getString(R.string.Msg_Na_Verify_Certificate));
            }
        });

        // Picasso loads the stone image into imgShape in the background; without an image URL a
        // "not available" drawable is shown at once.
        if (!globalClass.isEmpty(arrDetailItem.getIMAGEURL())) {
            Picasso.with(this)
                    .load(arrDetailItem.getIMAGEURL())
                    .into(imgShape);
        } else
            imgShape.setImageResource(R.drawable.ic_img_not_available);

        // Resource id 0 clears any image from imgDetail.
        imgDetail.setImageResource(0);
        chkRaw.setVisibility(View.GONE);

        // The header joins shape and stone number, for example "Round" and "123" give "Round
        // #123". The next two lines each join four fields with three spaces between them.
        txtStoneNo.setText(arrDetailItem.getSHAPE() + "  #" + arrDetailItem.getSTONE_NO());
        txtCaratVal.setText(arrDetailItem.getWEIGHTINCARATS() + "   " + arrDetailItem.getCOLOR() + "   " + arrDetailItem.getCLARITY() + "   " + arrDetailItem.getLABORATORY());
        txtCutPolishSymVal.setText(arrDetailItem.getCUT() + "   " + arrDetailItem.getPOLISH() + "   " + arrDetailItem.getSYMMETRY() + "   " + arrDetailItem.getFLUORESCENCEINTENSITY());
        // Rap rate, price per carat and amount go through setDecimalFormatter; only the discount
        // uses the two-decimal formatter.
        txtRapRate.setText(globalClass.setDecimalFormatter(arrDetailItem.getLIVERAPARATE()));
        txtDisc.setText(globalClass.setTwoPointDecimalFormatter(arrDetailItem.getLDDISCOUNT()));
        txtPricePerCts.setText(globalClass.setDecimalFormatter(arrDetailItem.getLDRATE()));
        txtAmount.setText(globalClass.setDecimalFormatter(arrDetailItem.getLDAMOUNT()));

        // setStatusText fills txtStatus, and its text is then read back to pick a color.
        globalClass.setStatusText(txtStatus, arrDetailItem);

        int colorId = 0;
        String strStatus = txtStatus.getText().toString().toUpperCase();
        // The status is compared in upper case, so "a" and "A" both select the A color resource.
        // Any text other than A, B, M or S leaves colorId at 0, which as an ARGB value is fully
        // transparent, for both the strip and the text.
        if (strStatus.equals("A"))
            colorId = getResources().getColor(R.color.A);
        else if (strStatus.equals("B"))
            colorId = getResources().getColor(R.color.B);
        else if (strStatus.equals("M"))
            colorId = getResources().getColor(R.color.M);
        else if (strStatus.equals("S"))
            colorId = getResources().getColor(R.color.S);

        loutStatus.setBackgroundColor(colorId);
        txtStatus.setTextColor(colorId);


        // LinkedHashMap keeps the sections in insertion order, so they appear as Diamond Details,
        // QC Details, then Parameter Details.
        Map<String, List<Element>> arrStoneDetailList = new LinkedHashMap<>();

        List<Element> arrStoneDetail = new ArrayList<>();
        List<Element> arrStoneQC = new ArrayList<>();
        List<Element> arrParameter = new ArrayList<>();

        // Each row pairs a fixed title with the stone's value, or with "-" when
        // globalClass.isEmpty reports the value as empty.
        Element itemStoneNo = new Element();
        itemStoneNo.setTitle("Stone No");
        itemStoneNo.setValue(globalClass.isEmpty(arrDetailItem.getSTONE_NO()) ? "-" : arrDetailItem.getSTONE_NO());
        arrStoneDetail.add(itemStoneNo);

        Element itemLAB = new Element();
        itemLAB.setTitle("Lab");
        itemLAB.setValue(globalClass.isEmpty(arrDetailItem.getLABORATORY()) ? "-" : arrDetailItem.getLABORATORY());
        arrStoneDetail.add(itemLAB);

        Element itemINS = new Element();
        itemINS.setTitle("Inscription");
        itemINS.setValue(globalClass.isEmpty(arrDetailItem.getLASERINSCRIPTION()) ? "-" : arrDetailItem.getLASERINSCRIPTION());
        arrStoneDetail.add(itemINS);

        Element itemSHP = new Element();
        itemSHP.setTitle("Shape");
        itemSHP.setValue(globalClass.isEmpty(arrDetailItem.getSHAPE()) ? "-" : arrDetailItem.getSHAPE());
        arrStoneDetail.add(itemSHP);

        Element itemWGT = new Element();
        itemWGT.setTitle("Carat Weight");
        itemWGT.setValue(globalClass.isEmpty(arrDetailItem.getWEIGHTINCARATS()) ? "-" : arrDetailItem.getWEIGHTINCARATS());
        arrStoneDetail.add(itemWGT);

        Element itemCOL = new Element();
        itemCOL.setTitle("Color");
        itemCOL.setValue(globalClass.isEmpty(arrDetailItem.getCOLOR()) ? "-" : arrDetailItem.getCOLOR());
        arrStoneDetail.add(itemCOL);

        Element itemCLA = new Element();
        itemCLA.setTitle("Clarity");
        itemCLA.setValue(globalClass.isEmpty(arrDetailItem.getCLARITY()) ? "-" : arrDetailItem.getCLARITY());
        arrStoneDetail.add(itemCLA);

        Element itemCUT = new Element();
        itemCUT.setTitle("Cut");
        itemCUT.setValue(globalClass.isEmpty(arrDetailItem.getCUT()) ? "-" : arrDetailItem.getCUT());
        arrStoneDetail.add(itemCUT);

        Element itemPOL = new Element();
        itemPOL.setTitle("Polish");
        itemPOL.setValue(globalClass.isEmpty(arrDetailItem.getPOLISH()) ? "-" : arrDetailItem.getPOLISH());
        arrStoneDetail.add(itemPOL);

        Element itemSYM = new Element();
        itemSYM.setTitle("Symmetry");
        itemSYM.setValue(globalClass.isEmpty(arrDetailItem.getSYMMETRY()) ? "-" : arrDetailItem.getSYMMETRY());
        arrStoneDetail.add(itemSYM);

        Element itemFLO = new Element();
        itemFLO.setTitle("Fluorescence");
        itemFLO.setValue(globalClass.isEmpty(arrDetailItem.getFLUORESCENCEINTENSITY()) ? "-" : arrDetailItem.getFLUORESCENCEINTENSITY());
        arrStoneDetail.add(itemFLO);

        // The QC section uses the same title-and-dash rule for its eight quality fields.
        Element itemTINGE = new Element();
        itemTINGE.setTitle("Tinge");
        itemTINGE.setValue(globalClass.isEmpty(arrDetailItem.getTINGE()) ? "-" : arrDetailItem.getTINGE());
        arrStoneQC.add(itemTINGE);

        Element itemLUSTER = new Element();
        itemLUSTER.setTitle("Luster");
        itemLUSTER.setValue(globalClass.isEmpty(arrDetailItem.getLUSTER()) ? "-" : arrDetailItem.getLUSTER());
        arrStoneQC.add(itemLUSTER);

        Element itemMILKY = new Element();
        itemMILKY.setTitle("Milky");
        itemMILKY.setValue(globalClass.isEmpty(arrDetailItem.getMILKY()) ? "-" : arrDetailItem.getMILKY());
        arrStoneQC.add(itemMILKY);

        Element itemOPENINCL = new Element();
        itemOPENINCL.setTitle("Open Inclusion");
        itemOPENINCL.setValue(globalClass.isEmpty(arrDetailItem.getOPENINCLUSION()) ? "-" : arrDetailItem.getOPENINCLUSION());
        arrStoneQC.add(itemOPENINCL);

        Element itemNATURAL = new Element();
        itemNATURAL.setTitle("Natural");
        itemNATURAL.setValue(globalClass.isEmpty(arrDetailItem.getNATURAL()) ? "-" : arrDetailItem.getNATURAL());
        arrStoneQC.add(itemNATURAL);

        Element iteminternalGrain = new Element();
        iteminternalGrain.setTitle("Internal Graining");
        iteminternalGrain.setValue(globalClass.isEmpty(arrDetailItem.getINTERNALGRAINING()) ? "-" : arrDetailItem.getINTERNALGRAINING());
        arrStoneQC.add(iteminternalGrain);

        Element itemSGRAIN = new Element();
        itemSGRAIN.setTitle("Surface Graining");
        itemSGRAIN.setValue(globalClass.isEmpty(arrDetailItem.getSURFACEGRAINING()) ? "-" : arrDetailItem.getSURFACEGRAINING());
        arrStoneQC.add(itemSGRAIN);

        Element itemHA = new Element();
        itemHA.setTitle("Hearts And Arrow");
        itemHA.setValue(globalClass.isEmpty(arrDetailItem.getHANDA()) ? "-" : arrDetailItem.getHANDA());
        arrStoneQC.add(itemHA);

        // The parameter section starts with the measurement string exactly as received, or "-".
        Element itemMSR = new Element();
        itemMSR.setTitle("Measurement");
        itemMSR.setValue(globalClass.isEmpty(arrDetailItem.getMEASUREMENT()) ? "-" : arrDetailItem.getMEASUREMENT());
        arrParameter.add(itemMSR);

        // Numeric parameters are formatted by isDetailEmptyValOrNot with the two-decimal format
        // and the given suffix; here the suffix is empty.
        Element itemTDP = new Element();
        itemTDP.setTitle("Total Depth (%)");
        itemTDP.setValue(globalClass.isDetailEmptyValOrNot(arrDetailItem.getTOTALDEPTHPER(), Enum_LD.FormatterType.TWOPOINT, ""));
        arrParameter.add(itemTDP);

        Element itemTAB = new Element();
        itemTAB.setTitle("Table (%)");
        itemTAB.setValue(globalClass.isDetailEmptyValOrNot(arrDetailItem.getTABLEDIAMETERPER(), Enum_LD.FormatterType.TWOPOINT, ""));
        arrParameter.add(itemTAB);

        Element itemCA = new Element();
        itemCA.setTitle("Crown Angle/Height");
        // Angle and height share one row joined by " / ". Each half is formatted separately, the
        // angle with "°" and the height with "%".
        itemCA.setValue(globalClass.isDetailEmptyValOrNot(arrDetailItem.getCROWNANGLE(), Enum_LD.FormatterType.TWOPOINT, "°") + " / " + globalClass.isDetailEmptyValOrNot(arrDetailItem.getCROWNHEIGHT(), Enum_LD.FormatterType.TWOPOINT, "%"));
        arrParameter.add(itemCA);

        Element itemPA = new Element();
        itemPA.setTitle("Pavilion Angle/Height");
        itemPA.setValue(globalClass.isDetailEmptyValOrNot(arrDetailItem.getPAVILLIONANGLE(), Enum_LD.FormatterType.TWOPOINT, "°") + " / " + globalClass.isDetailEmptyValOrNot(arrDetailItem.getPAVILLIONHEIGHT(), Enum_LD.FormatterType.TWOPOINT, "%"));
        arrParameter.add(itemPA);

        Element itemStarLen = new Element();
        itemStarLen.setTitle("Star Length");
        itemStarLen.setValue(globalClass.isDetailEmptyValOrNot(arrDetailItem.getSTARLENGTH(), Enum_LD.FormatterType.TWOPOINT, "%"));
        itemStarLen.setValue(globalClass.isEmpty(arrDetailItem.getSTARLENGTH()) ? "-" : globalClass.isDetailEmptyValOrNot(arrDetailItem.getSTARLENGTH(), Enum_LD.FormatterType.TWOPOINT, "%"));
        arrParameter.add(itemStarLen);

        Element itemLowerHalves = new Element();
        itemLowerHalves.setTitle("Lower Halves");
        // An empty lower-halves value shows "-"; otherwise it is formatted to two decimals with a
        // "%" suffix.
        itemLowerHalves.setValue(globalClass.isEmpty(arrDetailItem.getLOWERHALVE()) ? "-" : globalClass.isDetailEmptyValOrNot(arrDetailItem.getLOWERHALVE(), Enum_LD.FormatterType.TWOPOINT, "%"));
        arrParameter.add(itemLowerHalves);

        Element itemGirdle = new Element();
        itemGirdle.setTitle("Girdle");
        itemGirdle.setValue(globalClass.isEmpty(arrDetailItem.getGIRDLE()) ? "-" : arrDetailItem.getGIRDLE());
        arrParameter.add(itemGirdle);

        Element itemCulet = new Element();
        itemCulet.setTitle("Culet");
        itemCulet.setValue(globalClass.isEmpty(arrDetailItem.getCULETSIZE()) ? "-" : arrDetailItem.getCULETSIZE());
        arrParameter.add(itemCulet);

        Element itemRatio = new Element();
        itemRatio.setTitle("Ratio");
        // The same dash rule with the test written the other way round: the ratio as received, or
        // "-" when empty.
        itemRatio.setValue(!globalClass.isEmpty(arrDetailItem.getRATIO()) ? arrDetailItem.getRATIO() : "-");
        arrParameter.add(itemRatio);

        arrStoneDetailList.put("Diamond Details", arrStoneDetail);
        arrStoneDetailList.put("QC Details", arrStoneQC);
        arrStoneDetailList.put("Parameter Details", arrParameter);

        // Earlier sections are removed first, so calling this method again replaces the tables
        // instead of adding a second copy.
        if (loutStoneDetail != null)
            loutStoneDetail.removeAllViews();
        // For each section, a titled block is inflated and then filled with one row per element,
        // in list order.
        for (Map.Entry<String, List<Element>> arrElementVal : arrStoneDetailList.entrySet()) {
            // Inflated without a parent; the block gets its layout parameters when it is added to
            // loutStoneDetail at the end of each pass.
            final View popupLayout = LayoutInflater.from(this).inflate(R.layout.raw_stone_detail, null);

            LinearLayout loutPopupTemplate = (LinearLayout) popupLayout.findViewById(R.id.loutRowStoneDetail);
            TextView txtKey = (TextView) popupLayout.findViewById(R.id.txtStoneTitle);

            txtKey.setText(arrElementVal.getKey());

            for (int i = 0; i < arrElementVal.getValue().size(); i++) {
                final View popupLayoutInflater = LayoutInflater.from(ForthCommingDiamondDetailActivity.this).inflate(R.layout.raw_stone_detail_inflater, null);

                LinearLayout loutPopupTemplateMaster = (LinearLayout) popupLayoutInflater.findViewById(R.id.loutStoneDetailRawInflater);
                TextView txtKeyTemplate = (TextView) popupLayoutInflater.findViewById(R.id.txtDetailKey);
                TextView txtValTemplate = (TextView) popupLayoutInflater.findViewById(R.id.txtDetailValue);

                txtKeyTemplate.setText(arrElementVal.getValue().get(i).getTitle());
                txtValTemplate.setText(arrElementVal.getValue().get(i).getValue());

                // Rows alternate colors by index. In the eleven-row Diamond Details section,
                // indexes 0, 2 … 10 get FFIFFIFFI and 1, 3 … 9 get White, so the section starts
                // and ends on FFIFFIFFI.
                if ((i % 2 == 0))
                    loutPopupTemplateMaster.setBackgroundColor(getResources().getColor(R.color.FFIFFIFFI));
                else
                    loutPopupTemplateMaster.setBackgroundColor(getResources().getColor(R.color.White));

                loutPopupTemplate.addView(popupLayoutInflater);
            }
            this.loutStoneDetail.addView(popupLayout);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled the same way as the system back button.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to a successful return from BuyNowActivity. It passes RESULT_OK with the
        // launching intent back to this screen's caller and closes this screen. Any other request
        // code or result leaves the page open.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, getIntent());
            this.onBackPressed();
            finish();
        }
    }

    /**
     * After a successful add, nothing changes and the page stays open.
     */
    @Override
    public void OnAddToSuccess() {

    }

    /**
     * After a successful removal, RESULT_OK with the launching intent tells the caller that a
     * removal happened, and the screen closes through the back path.
     */
    @Override
    public void OnDeleteToSuccess(Enum_LD.AddRemoveType addRemoveType) {
        setResult(RESULT_OK, getIntent());
        this.onBackPressed();
    }

    /**
     * Every touch or key event on this screen is reported to the application object through
     * touch().
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        loginSavedData.touch();
    }


    /**
     * Serves the media pages of the loaded stone. FragmentStatePagerAdapter keeps only the
     * fragments near the current page alive and rebuilds the others through getItem() when they
     * come back into view.
     */
    private class PagerSwipeAdapter extends FragmentStatePagerAdapter {

        public PagerSwipeAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);

            // Titles are filled on the first build, and later only when checkInternetConnection
            // returns true. Otherwise arrTitlePager keeps its earlier value.
            if (arrTitlePager == null || globalClass.utility.checkInternetConnection(ForthCommingDiamondDetailActivity.this)) {
                // The order here must match getItem(): index 0 is Images, 1 Video, 2 Heart, 3
                // Arrow, 4 and 5 the side and top parameter views, and 6 View Certificate.
                arrTitlePager = new ArrayList<>();

                arrTitlePager.add(getResources().getString(R.string.Images));
                arrTitlePager.add(getResources().getString(R.string.Video));
                arrTitlePager.add(getString(R.string.Heart));
                arrTitlePager.add(getString(R.string.Arrow));
                arrTitlePager.add(getResources().getString(R.string.Parameter_Side));
                arrTitlePager.add(getResources().getString(R.string.Parameter_Top));
                arrTitlePager.add(getResources().getString(R.string.View_Certificate));
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each position maps to a ShareType in the same order as the titles, and every page
            // gets the same arrDetailItem. With seven titles, the pager only asks for positions 0
            // to 6, so the null branch is not reached.
            if (position == 0) {
                return PagerDetailFragment.init(Enum_LD.ShareType.IMAGE, arrDetailItem);
            } else if (position == 1) {
                return PagerDetailFragment.init(Enum_LD.ShareType.VIDEO, arrDetailItem);
            } else if (position == 2) {
                return PagerDetailFragment.init(Enum_LD.ShareType.HEART, arrDetailItem);
            } else if (position == 3) {
                return PagerDetailFragment.init(Enum_LD.ShareType.ARROW, arrDetailItem);
            } else if (position == 4) {
                return PagerDetailFragment.init(Enum_LD.ShareType.PARAMETER_SIDE, arrDetailItem);
            } else if (position == 5) {
                return PagerDetailFragment.init(Enum_LD.ShareType.PARAMETER_TOP, arrDetailItem);
            } else if (position == 6) {
                return PagerDetailFragment.init(Enum_LD.ShareType.CERTIFICATE, arrDetailItem);
            } else
                return null;
        }

        @Override
        public int getCount() {
            // The page count is the number of titles, which is seven once the constructor has
            // filled the list.
            return arrTitlePager.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is looked up by the same position as the page, so a tab label always
            // matches its fragment's ShareType.
            return arrTitlePager.get(position);
        }
    }
}
