/*
 * Shows the full detail of one stone, named by the "StoneNo" intent extra, and offers cart,
 * tracking, offer, buy-now, email, download and share actions on it. onCreate reads the navigation
 * type and stone number and binds the views. It then starts an asynchronous SOAP request whose
 * callback stores the single result in arrDetailItem and arrDetailList and calls setDetailData,
 * which builds the media pager, the summary header and four titled tables of properties. The cart,
 * offer and menu actions check that arrDetailList is non-empty, so they do nothing until a stone
 * has loaded. Buy Now first validates the stone with the server and then hands off with request
 * code 103. onActivityResult and the delete callback return RESULT_OK to the caller and close the
 * screen.
 */
package com.galdalix.laxmidiamond;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.galdalix.laxmidiamond.Custom.PVShareMultipleFile;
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
 * Implements OnAddDeleteInterface so each AddRemoveDialog opened here can report back through
 * OnDeleteToSuccess or OnAddToSuccess; this activity is passed as both the context and the
 * listener.
 */
public class DiamondDetailActivity extends AppCompatActivity implements Interface_LD.OnAddDeleteInterface {
    /**
     * Passed to globalClass.initMethod in onCreate; nothing in this class changes it, so
     * initMethod always receives false from here.
     */
    boolean deleted = false;
    //Activity Relative
    SharedPreferences prefs;
    /**
     * Name of the private preferences file opened in onCreate and handed to
     * globalClass.initMethod.
     */
    private static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * The application object, cast from getApplication(). It supplies the user id and source for
     * the detail request, the party id for buy-now and the blind-discount flag, and it receives
     * touch() on every user interaction.
     */
    private LD_Application loginSavedData;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * The screen the user came from, read from the intent. It decides the cart button's label, the
     * mode of each AddRemoveDialog, the more-menu set and whether llView is shown. The caller must
     * supply it, because switching on a null enum in onCreate throws NullPointerException.
     */
    private Enum_LD.NavigationType navigationType;

    //Layout Relative
    private LinearLayout loutHeaderDetail, loutStatus, loutBtnOffers, loutBtnBuyNow, loutBtnAddToCart, loutBtnMore;
    private ImageView imgVerifyCertificate, imgBtnOffers, imgBtnBuyNow, imgBtnAddToCart, imgBtnMore;
    private TextView txtBtnOffers, txtBtnBuyNow, txtBtnAddToCart, txtBtnMore;
    private TabLayout tabHeader;
    private RelativeLayout loutPager;
    private CustomViewPager viewPager;
    private CircleIndicator pagerIndicator;
    private ImageView imgShape, imgDetail;
    private CheckBox chkRaw;
    private PVCustomFontTextView txtShape, txtStoneNo, txtCaratVal, txtStatus, txtCutPolishSymVal, txtRapRate,
            txtDisc, txtDiscValue, txtPricePerCts, txtAmount, txtBlindAmount;
    private PVCustomFontTextView lblBlindAmt;
    private ImageView imgArrowFlag;
    private LinearLayout loutStoneDetail, llView;

    //Pager Relative
    PagerSwipeAdapter pagerSwipeAdapter;
    /**
     * Tab titles for the media pager, filled by PagerSwipeAdapter's constructor. It stays null
     * when there was no connection at that moment, and getCount then reports zero pages.
     */
    List<String> arrTitlePager = null;

    //Class Fields
    private String strStoneNo = "";

    //No Data Binding
    private TextView txtCertificate, txtVideo, txtImages, txtNotAvailable;

    //Other
    int lastExpandPos = 0;
    //Main Detail Data
    private Element arrDetailItem = null;
    /**
     * Holds the loaded stone as a list, because the dialogs and share helpers take lists. It is
     * empty until the detail callback adds the parsed item. onCreate makes the request once, so it
     * gets at most one entry.
     */
    private List<Element> arrDetailList = new ArrayList<>();
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_detail);
        // The cast and extra lookups sit in a try block. A failure is only printed and leaves
        // navigationType null and strStoneNo at its earlier value.
        try {
            navigationType = (Enum_LD.NavigationType) this.getIntent().getSerializableExtra("NavigationType");
            strStoneNo = this.getIntent().getStringExtra("StoneNo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Prepares the shared helper with this activity and the preferences before it is used
        // below for connectivity checks, toasts and value formatting.
        globalClass.initMethod(this, prefs, deleted);

        // Binds imgVerifyCertificate along with the toolbar; setDetailData later attaches that
        // icon's click handler.
        ActionBar();

        // Must be assigned before the detail request below, which reads the user id and source
        // from it.
        loginSavedData = ((LD_Application) getApplication());
        FindViewId();

        // The request runs on a pool thread and its result arrives later through the callback, so
        // the button listeners below are attached before any stone data exists.
        callGetSingleStoneDetail();

        /********************************* Detail Button Start Here ***************************************/
        switch (navigationType) {
            case TRACKED_STONE:
            case SHOPPING_CART:
                // In the tracked-stone and shopping-cart views the same button removes instead of
                // adds. The click handler matches this by choosing DELETE_TO_TRACK or
                // DELETE_TO_CART for those two types and ADD_TO_CART for every other type.
                imgBtnAddToCart.setImageResource(R.drawable.ic_remove);
                txtBtnAddToCart.setText(getResources().getString(R.string.Remove));
                break;
            default:
                break;
        }

        loutBtnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list means the detail request has not returned yet or produced no
                // stone, so the tap is ignored.
                if (arrDetailList.size() != 0) {
                    switch (navigationType) {
                        case TRACKED_STONE:
                            // A successful delete comes back through OnDeleteToSuccess, which
                            // returns RESULT_OK to the caller and leaves this screen.
                            new AddRemoveDialog(DiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.DELETE_TO_TRACK, DiamondDetailActivity.this);
                            break;
                        case SHOPPING_CART:
                            new AddRemoveDialog(DiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.DELETE_TO_CART, DiamondDetailActivity.this);
                            break;
                        default:
                            new AddRemoveDialog(DiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.ADD_TO_CART, DiamondDetailActivity.this);
                            break;
                    }
                }
            }
        });

        loutBtnOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrDetailList.size() != 0) {
                    // Replaces whatever globalClass.arrSelectedList held with the single loaded
                    // stone before OfferActivity is opened.
                    globalClass.arrSelectedList.clear();
                    globalClass.arrSelectedList.addAll(arrDetailList);
                    if (globalClass.arrSelectedList.size() != 0) {
                        Intent intent = new Intent(DiamondDetailActivity.this, OfferActivity.class);
                        // Launched with request code 1. onActivityResult only acts on 103, so
                        // whatever OfferActivity returns causes no action here.
                        startActivityForResult(intent, 1);
                    } else {
                        globalClass.toastView(DiamondDetailActivity.this, getResources().getString(R.string.Msg_Raw_Stone));
                    }
                }
            }
        });

        loutBtnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buy Now does not check arrDetailList first. The server validation runs, and only
                // its callback decides whether the purchase step starts.
                callValidatePairStones();
            }
        });

        loutBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null for navigation types not listed, such as LIVE_AUCTION, and
                // PVMoreMenuDialog then receives null as its menu type.
                Enum_LD.NavigationType btnMore = null;
                switch (navigationType){
                    case MY_FORTH_COMING:
                    case SMART_SEARCH_RESULT:
                    case NEW_ARRIVAL_RESULT:
                    case SHOPPING_CART:
                    case OFFER_DETAIL_RESULT:
                    case CERTIFIED_STOCK_RESULT:
                        btnMore = Enum_LD.NavigationType.DIAMOND_DETAIL;
                        break;
                    case TRACKED_STONE:
                        btnMore = Enum_LD.NavigationType.TRACKED_STONE_DETAIL;
                        break;
                }

                // The dialog reports the chosen entry through onMenuItemClick. Each entry except
                // SHARE opens its dialog directly, and all of them require a loaded stone.
                new PVMoreMenuDialog(DiamondDetailActivity.this, btnMore, new PVMoreMenuDialog.OnMoreMenuItemClickInterface() {
                    @Override
                    public void onMenuItemClick(Enum_LD.MoreMenuType menuType) {
                        switch (menuType) {
                            case TRACK_STONE:
                                if (arrDetailList.size()!=0) {
                                    new AddRemoveDialog(DiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.ADD_TO_TRACK, DiamondDetailActivity.this);
                                }
                                break;
                            case ADD_TO_CART:
                                if (arrDetailList.size()!=0) {
                                    new AddRemoveDialog(DiamondDetailActivity.this, arrDetailList, Enum_LD.AddRemoveType.ADD_TO_CART, DiamondDetailActivity.this);
                                }
                                break;
                            case EMAIL_STONE:
                                if (arrDetailList.size() != 0) {
                                    new EmailDialog(DiamondDetailActivity.this, arrDetailList, navigationType);
                                }
                                break;
                            case DOWNLOAD_CERTIFICATE:
                                if (arrDetailList.size() != 0) {
                                    new DownloadDialog(DiamondDetailActivity.this, arrDetailList, "Certificate");
                                }
                                break;
                            case SHARE:
                                if (arrDetailList.size() != 0) {

                                    // Share opens a second menu of type SHARE_RESULT so the user
                                    // can pick what to share: images, certificate, video or the
                                    // verification link.
                                    new PVMoreMenuDialog(DiamondDetailActivity.this, Enum_LD.NavigationType.SHARE_RESULT, new PVMoreMenuDialog.OnMoreMenuItemClickInterface() {
                                        @Override
                                        public void onMenuItemClick(Enum_LD.MoreMenuType type) {
                                            switch (type) {
                                                case IMAGES:
                                                case CERTIFICATE:
                                                    // Images and certificates go through
                                                    // PVShareMultipleFile with the whole list. The type
                                                    // chosen in the menu is passed on to select which
                                                    // files it shares.
                                                    new PVShareMultipleFile(DiamondDetailActivity.this, arrDetailList, type);
                                                    break;
                                                case VIDEO:
                                                    // The video and verify-certificate entries are
                                                    // shared only when the loaded stone has a non-empty
                                                    // URL for them. Otherwise the tap does nothing and
                                                    // shows no message.
                                                    List<Element> list = new ArrayList<>();
                                                    list.add(arrDetailItem);
                                                    if (arrDetailItem != null) {
                                                        if (!globalClass.isEmpty(arrDetailItem.getVIDEOURL())) {
                                                            new ShareDialog(DiamondDetailActivity.this, list, type);
                                                        }
                                                    }
                                                    break;
                                                case VERIFY_CERTIFICATE:
                                                    List<Element> list1 = new ArrayList<>();
                                                    list1.add(arrDetailItem);
                                                    if (arrDetailItem != null) {
                                                        if (!globalClass.isEmpty(arrDetailItem.getVERIFYCERTIFICATE())) {
                                                            new ShareDialog(DiamondDetailActivity.this, list1, type);
                                                        }
                                                    }
                                                    break;

                                            }
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
            }
        });

    }

    /**
     * Binds the header, pager, summary and button views from activity_diamond_detail. It must run
     * after setContentView and before onCreate attaches the button listeners, or those calls would
     * hit null fields.
     */
    private void FindViewId() {
        //Header Relative
        loutHeaderDetail = findViewById(R.id.loutHeaderDetail);
        //Status Relative
        loutStatus = findViewById(R.id.loutStatus);
        tabHeader = findViewById(R.id.tabHeader);
        loutPager = findViewById(R.id.loutPager);
        viewPager = findViewById(R.id.viewPager);
        pagerIndicator = findViewById(R.id.pagerIndicator);
        //Stone Detail
        imgShape = findViewById(R.id.imgShape);
        imgDetail = findViewById(R.id.imgDetail);
        chkRaw = findViewById(R.id.chkRaw);
        txtShape = findViewById(R.id.txtShape);
        txtStoneNo = findViewById(R.id.txtStoneNo);
        txtCaratVal = findViewById(R.id.txtCaratVal);
        txtStatus = findViewById(R.id.txtStatus);
        txtCutPolishSymVal = findViewById(R.id.txtCutPolishSymVal);
        txtRapRate = findViewById(R.id.txtRapRate);
        txtDisc = findViewById(R.id.txtDisc);
        txtDiscValue = findViewById(R.id.txtDiscValue);
        txtPricePerCts = findViewById(R.id.txtPricePerCts);
        txtAmount = findViewById(R.id.txtAmount);
        txtBlindAmount = findViewById(R.id.txtBlindAmount);
        lblBlindAmt = findViewById(R.id.lblBlindAmt);
        imgArrowFlag = findViewById(R.id.imgArrowFlag);

        loutStoneDetail = findViewById(R.id.loutStoneDetail);
        llView = findViewById(R.id.llView);
        //Button Relative
        loutBtnAddToCart = findViewById(R.id.loutBtnAddToCart);
        loutBtnOffers = findViewById(R.id.loutBtnOffers);
        loutBtnBuyNow = findViewById(R.id.loutBtnBuyNow);
        loutBtnMore = findViewById(R.id.loutBtnMore);

        imgBtnAddToCart = findViewById(R.id.imgBtnAddToCart);
        imgBtnOffers = findViewById(R.id.imgBtnOffers);

        imgBtnBuyNow = findViewById(R.id.imgBtnBuyNow);
        imgBtnMore = findViewById(R.id.imgBtnMore);

        txtBtnAddToCart = findViewById(R.id.txtBtnAddToCart);
        txtBtnOffers = findViewById(R.id.txtBtnOffers);
        txtBtnBuyNow = findViewById(R.id.txtBtnBuyNow);
        txtBtnMore = findViewById(R.id.txtBtnMore);
    }

    /**
     * Installs the toolbar with a custom title view instead of the default title and shows the up
     * arrow, which onOptionsItemSelected treats as back. The verify-certificate icon is made
     * visible at once, but its handler is attached only in setDetailData, so taps before the stone
     * loads do nothing.
     */
    private void ActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtCrtTab = (TextView) findViewById(R.id.txtActionBarTitle);
        imgVerifyCertificate = findViewById(R.id.imgVerifyCertificate);
        txtCrtTab.setText(getResources().getString(R.string.Diamond_Details));
        imgVerifyCertificate.setVisibility(View.VISIBLE);
    }

    /********************************* Validate Pair API call ***************************************/
    private void callValidatePairStones() {
        // Without a connection no request is sent, and this method shows no message.
        if (globalClass.utility.checkInternetConnection(this)) {
            // The single stone number is sent as the stone-list parameter of the pair-validation
            // method.
            String P_StoneList = strStoneNo;
            Map<String, String> map_callValidatePairStones = new LinkedHashMap<>();
            map_callValidatePairStones.put(globalClass.webServiceTag.P_StoneList, P_StoneList);

            PVAsyncCall pvAsyncCallvalidatestone = new PVAsyncCall(this, globalClass.webServiceTag.M_ValidatePairStones, map_callValidatePairStones, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject resultObject, String message, String strResult, String strResultKey, boolean isResponseError) {
                    // A null result ends the flow silently, with no purchase and no message.
                    if (resultObject != null) {
                        String errMsg = "";
                        // The first property carrying a non-empty error message decides the
                        // outcome, and the loop stops there.
                        for (int i = 0; i < resultObject.getPropertyCount(); i++) {
                            // Each top-level property is cast to SoapObject and searched for an
                            // error message. For example, if the first property has an empty
                            // message and the second carries one, that second message is shown and
                            // the purchase is skipped.
                            SoapObject property = (SoapObject) resultObject.getProperty(i);
                            String propErr = globalClass.getSoapObjectVal(property, globalClass.webServiceTag.R_ERRORMESSAGE);
                            if (!globalClass.isEmpty(propErr)) {
                                errMsg = propErr;
                                break;
                            }
                        }
                        // An empty error means every property passed. The stone is then copied to
                        // the shared selection and handed to buyNowStone with request code 103,
                        // which onActivityResult watches for.
                        if (errMsg.isEmpty()) {
                            if (arrDetailList.size() != 0) {
                                globalClass.arrSelectedList.clear();
                                globalClass.arrSelectedList.addAll(arrDetailList);
                                if (globalClass.arrSelectedList.size() != 0) {
                                    globalClass.buyNowStone(DiamondDetailActivity.this, globalClass.arrSelectedList, loginSavedData.getPARTY_ID(), navigationType, 103);
                                } else {
                                    globalClass.toastView(DiamondDetailActivity.this, getResources().getString(R.string.Msg_Raw_Stone));
                                }
                            }
                        } else {
                            globalClass.customToast(DiamondDetailActivity.this, errMsg);
                        }
                    }
                }
            });
            // THREAD_POOL_EXECUTOR lets this call run in parallel with other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            pvAsyncCallvalidatestone.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /********************************* Call Single Stone Detail ***************************************/
    private void callGetSingleStoneDetail() {
        // Offline, no request is made, so the detail views stay unfilled and the cart, offer and
        // menu actions stay disabled by their empty-list checks.
        if (globalClass.utility.checkInternetConnection(this)) {
            // A LinkedHashMap keeps the parameters in the order they are put: stone number, user
            // id, source, device id, then IP address.
            Map map_callGetSingleStoneDetail = new LinkedHashMap<>();
            map_callGetSingleStoneDetail.put(globalClass.webServiceTag.P_StoneNo, strStoneNo);
            map_callGetSingleStoneDetail.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            map_callGetSingleStoneDetail.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map_callGetSingleStoneDetail.put(globalClass.webServiceTag.P_DeviceID, globalClass.getDeviceID(DiamondDetailActivity.this));
            map_callGetSingleStoneDetail.put(globalClass.webServiceTag.P_IPAddress, globalClass.getIPAddress(DiamondDetailActivity.this, true));

            // Logs the full parameter map, including the device id and IP address, at error level.
            Log.e("mapPassingData  >> ", "" + map_callGetSingleStoneDetail.toString());
            PVAsyncCall pvAsyncCallGetSingleStoneDetail = new PVAsyncCall(this, globalClass.webServiceTag.M_GetSingleStoneDetail, map_callGetSingleStoneDetail, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject resultObject, String message, String strResult, String strResultKey, boolean isResponseError) {
                    if (resultObject != null) {
                        // Only the first property of the result is read and turned into an Element
                        // by getResultPageDataObject.
                        SoapObject soResultDetail = (SoapObject) resultObject.getProperty(0);
                        arrDetailItem = globalClass.getResultPageDataObject(soResultDetail, globalClass);
                        // The parsed item is appended each time this callback runs. That item is
                        // what the cart, offer, buy-now and share actions act on.
                        arrDetailList.add(arrDetailItem);
                    }
                    // setDetailData dereferences arrDetailItem throughout, so it runs only when a
                    // stone was parsed.
                    if (arrDetailItem != null) {
                        setDetailData();
                    }
                }
            });
            pvAsyncCallGetSingleStoneDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /********************************* Set Detail Data ***************************************/
    private void setDetailData() {
        // The adapter is created only here, after the stone has loaded, because every pager
        // fragment is built from arrDetailItem. Its constructor checks the connection again to
        // decide whether there are any tabs.
        pagerSwipeAdapter = new PagerSwipeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerSwipeAdapter);
        // The tab strip takes its labels from getPageTitle and follows the pager's page changes.
        tabHeader.setupWithViewPager(viewPager);

        // In the live-auction flow llView is hidden; every other navigation type shows it.
        if (navigationType == Enum_LD.NavigationType.LIVE_AUCTION) {
            llView.setVisibility(View.GONE);
        } else {
            llView.setVisibility(View.VISIBLE);

        }

        // Attached once data exists, so the handler can read the loaded item. It opens the
        // verification URL in an external viewer, or shows a not-available toast when there is
        // none.
        imgVerifyCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVERIFYCERTIFICATE())) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(arrDetailItem.getVERIFYCERTIFICATE()));
                    startActivity(i);
                } else {
                    globalClass.toastView(DiamondDetailActivity.this, getResources().getString(R.string.Msg_Na_Verify_Certificate));
                }
            }
        });

        //Stone Detail
        if (!globalClass.isEmpty(arrDetailItem.getIMAGEURL())) {
            // Picasso loads the image asynchronously into imgShape; an empty URL shows the
            // not-available drawable instead.
            Picasso.with(DiamondDetailActivity.this).load(arrDetailItem.getIMAGEURL()).into(imgShape);
        } else {
            imgShape.setImageResource(R.drawable.ic_img_not_available);
        }

        // Resource id 0 clears any image from imgDetail, and the raw-stone checkbox is hidden on
        // this screen.
        imgDetail.setImageResource(0);
        chkRaw.setVisibility(View.GONE);
        txtShape.setText(arrDetailItem.getSHAPE());
        txtStoneNo.setText(arrDetailItem.getSTONE_NO());
        //Carat weight color clarity
        String str = arrDetailItem.getWEIGHTINCARATS() + globalClass.addSpaceVal(arrDetailItem.getCOLOR()) + globalClass.addSpaceVal(arrDetailItem.getCLARITY()) + globalClass.addSpaceVal(arrDetailItem.getLABORATORY());
        txtCaratVal.setText(str);
        //CutPolishSymmetry
        String strCutPolishSym = arrDetailItem.getCUT() + globalClass.addSpaceVal(arrDetailItem.getPOLISH()) + globalClass.addSpaceVal(arrDetailItem.getSYMMETRY()) + globalClass.addSpaceVal(arrDetailItem.getFLUORESCENCEINTENSITY());
        txtCutPolishSymVal.setText(strCutPolishSym);
        //LivePrice
        txtRapRate.setText(globalClass.setDecimalFormatter(arrDetailItem.getLIVERAPARATE()));
        //Disc
        txtDisc.setText("DISC" + "(%)");
        txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrDetailItem.getLDDISCOUNT()));
        //Price/Cts
        txtPricePerCts.setText(globalClass.setDecimalFormatter(arrDetailItem.getLDRATE()));
        //$ BuyNow
        txtAmount.setText(globalClass.setDecimalFormatter(arrDetailItem.getLDAMOUNT()));
        //Blind Amount
        txtBlindAmount.setText(globalClass.setDecimalFormatter(arrDetailItem.getBLINDAMOUNT()));

        // Only a case-insensitive "false" hides the blind amount and its label. Any other value,
        // including an empty string, shows them.
        if(loginSavedData.getALLOWBLINDDISCOUNT().equalsIgnoreCase("false")) {
            txtBlindAmount.setVisibility(View.GONE);
            lblBlindAmt.setVisibility(View.GONE);
        } else {
            txtBlindAmount.setVisibility(View.VISIBLE);
            lblBlindAmt.setVisibility(View.VISIBLE);
        }


        //Arrow flag value
        imgArrowFlag.setVisibility(View.GONE);
        // The arrow flag is only logged, and the arrow image stays hidden whatever its value.
        Log.e("1243", "" + arrDetailItem.getARROWFLAG());


        //Status Code
        //Status
        globalClass.setStatusText(txtStatus, arrDetailItem);
        // Stays 0, fully transparent, when the status text is none of A, B, M or S. For example,
        // status "H" leaves both backgrounds transparent behind white text.
        int color = 0;
        // Upper-casing lets a lowercase status such as "a" still pick the A color.
        String status = txtStatus.getText().toString().toUpperCase();

        if (status.equals("A")) {
            color = getResources().getColor(R.color.A);
        } else if (status.equals("B")) {
            color = getResources().getColor(R.color.B);
        } else if (status.equals("M")) {
            color = getResources().getColor(R.color.M);
        } else if (status.equals("S")) {
            color = getResources().getColor(R.color.S);
        }

        loutStatus.setBackgroundColor(color);
        txtStatus.setTextColor(Color.WHITE);
        txtStatus.setBackgroundColor(color);

        // Angle and height are each formatted to two places by isDetailEmptyValOrNot, the angle
        // with a degree sign and the height with a percent sign, then joined with " / ".
        String strCrownAngleHeight = globalClass.isDetailEmptyValOrNot(arrDetailItem.getCROWNANGLE(), Enum_LD.FormatterType.TWOPOINT, "\u00B0") + " / " +
                globalClass.isDetailEmptyValOrNot(arrDetailItem.getCROWNHEIGHT(), Enum_LD.FormatterType.TWOPOINT, "%");
        String strPavillionAngleHeight = globalClass.isDetailEmptyValOrNot(arrDetailItem.getPAVILLIONANGLE(), Enum_LD.FormatterType.TWOPOINT, "\u00B0") + " / " +
                globalClass.isDetailEmptyValOrNot(arrDetailItem.getPAVILLIONHEIGHT(), Enum_LD.FormatterType.TWOPOINT, "%");
        String strTotalDepth = globalClass.isDetailEmptyValOrNot(arrDetailItem.getTOTALDEPTHPER(), Enum_LD.FormatterType.TWOPOINT, "");
        String strTable = globalClass.isDetailEmptyValOrNot(arrDetailItem.getTABLEDIAMETERPER(), Enum_LD.FormatterType.TWOPOINT, "");


        // LinkedHashMap keeps the insertion order, so the sections render as Diamond Details, QC
        // Details, Parameter Details, then Comments.
        Map<String, List<Element>> namedList = new LinkedHashMap<String, List<Element>>();
        List<Element> ldDetailItems = new ArrayList<Element>();
        List<Element> ldQcItems = new ArrayList<Element>();
        List<Element> ldParameterItems = new ArrayList<Element>();
        List<Element> ldCommentItems = new ArrayList<Element>();

        // The variable is reused, but each row gets a fresh Element, so the lists never share an
        // instance.
        Element element = null;

        //Diamond Detail
        element = new Element();
        element.setTitle(getResources().getString(R.string.Stone_No));
        // An empty field shows as "-" in its row. The same rule is applied to each plain text
        // field below.
        element.setValue(globalClass.isEmpty(arrDetailItem.getSTONE_NO()) ? "-" : arrDetailItem.getSTONE_NO());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Lab));
        element.setValue(globalClass.isEmpty(arrDetailItem.getLABORATORY()) ? "-" : arrDetailItem.getLABORATORY());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Report_No));
        element.setValue(globalClass.isEmpty(arrDetailItem.getLABREPORTNO()) ? "-" : arrDetailItem.getLABREPORTNO());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle("Inscription");
        element.setValue(globalClass.isEmpty(arrDetailItem.getLASERINSCRIPTION()) ? "-" : arrDetailItem.getLASERINSCRIPTION());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Shape));
        element.setValue(globalClass.isEmpty(arrDetailItem.getSHAPE()) ? "-" : arrDetailItem.getSHAPE());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Carat_Weight));
        element.setValue(globalClass.isEmpty(arrDetailItem.getWEIGHTINCARATS()) ? "-" : arrDetailItem.getWEIGHTINCARATS());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Color));
        element.setValue(globalClass.isEmpty(arrDetailItem.getCOLOR()) ? "-" : arrDetailItem.getCOLOR());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Clarity));
        element.setValue(globalClass.isEmpty(arrDetailItem.getCLARITY()) ? "-" : arrDetailItem.getCLARITY());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Cut));
        element.setValue(globalClass.isEmpty(arrDetailItem.getCUT()) ? "-" : arrDetailItem.getCUT());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Polish));
        element.setValue(globalClass.isEmpty(arrDetailItem.getPOLISH()) ? "-" : arrDetailItem.getPOLISH());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Symmetry));
        element.setValue(globalClass.isEmpty(arrDetailItem.getSYMMETRY()) ? "-" : arrDetailItem.getSYMMETRY());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Fluorescence_Intensity));
        element.setValue(globalClass.isEmpty(arrDetailItem.getFLUORESCENCEINTENSITY()) ? "-" : arrDetailItem.getFLUORESCENCEINTENSITY());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Availablity));
        element.setValue(globalClass.isEmpty(arrDetailItem.getWEBSTATUS()) ? "-" : arrDetailItem.getWEBSTATUS());
        ldDetailItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Location));
        element.setValue(globalClass.isEmpty(arrDetailItem.getLOCATIONNAME()) ? "-" : arrDetailItem.getLOCATIONNAME());
        ldDetailItems.add(element);

        //QC Detail
        element = new Element();
        element.setTitle(getResources().getString(R.string.Shade));
        element.setValue(globalClass.isEmpty(arrDetailItem.getSHADE()) ? "-" : arrDetailItem.getSHADE());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Tinge));
        element.setValue(globalClass.isEmpty(arrDetailItem.getTINGE()) ? "-" : arrDetailItem.getTINGE());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Luster));
        element.setValue(globalClass.isEmpty(arrDetailItem.getLUSTER()) ? "-" : arrDetailItem.getLUSTER());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Eye_Clean));
        element.setValue(globalClass.isEmpty(arrDetailItem.getEYECLEAN()) ? "-" : arrDetailItem.getEYECLEAN());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Milky));
        element.setValue(globalClass.isEmpty(arrDetailItem.getMILKY()) ? "-" : arrDetailItem.getMILKY());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Table_Inclusion));
        element.setValue(globalClass.isEmpty(arrDetailItem.getTABLEINCLUSION()) ? "-" : arrDetailItem.getTABLEINCLUSION());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle("Side Inclusion");
        element.setValue(globalClass.isEmpty(arrDetailItem.getSIDEINCLUSION()) ? "-" : arrDetailItem.getSIDEINCLUSION());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Open_Inclusion));
        element.setValue(globalClass.isEmpty(arrDetailItem.getOPENINCLUSION()) ? "-" : arrDetailItem.getOPENINCLUSION());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Extra_Facet));
        element.setValue(globalClass.isEmpty(arrDetailItem.getEXTRAFACET()) ? "-" : arrDetailItem.getEXTRAFACET());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Natural));
        element.setValue(globalClass.isEmpty(arrDetailItem.getNATURAL()) ? "-" : arrDetailItem.getNATURAL());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Cavity));
        element.setValue(globalClass.isEmpty(arrDetailItem.getCAVITY()) ? "-" : arrDetailItem.getCAVITY());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Internal_Graining));
        element.setValue(globalClass.isEmpty(arrDetailItem.getINTERNALGRAINING()) ? "-" : arrDetailItem.getINTERNALGRAINING());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Surface_Graining));
        element.setValue(globalClass.isEmpty(arrDetailItem.getSURFACEGRAINING()) ? "-" : arrDetailItem.getSURFACEGRAINING());
        ldQcItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Heart_And_Arrow));
        element.setValue(globalClass.isEmpty(arrDetailItem.getHANDA()) ? "-" : arrDetailItem.getHANDA());
        ldQcItems.add(element);


        //Parameter Detail
        element = new Element();
        element.setTitle(getResources().getString(R.string.Measurement));
        element.setValue(globalClass.isEmpty(arrDetailItem.getMEASUREMENT()) ? "-" : arrDetailItem.getMEASUREMENT());
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Total_Depth_Per));
        // Total depth and table use the strings formatted above, with no suffix.
        element.setValue(strTotalDepth);
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Table_Per));
        element.setValue(strTable);
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Crown_Angle_Height));
        element.setValue(strCrownAngleHeight);
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Pavilion_Angle_Height));
        element.setValue(strPavillionAngleHeight);
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Star_Length));
        element.setValue(globalClass.isDetailEmptyValOrNot(arrDetailItem.getSTARLENGTH(), Enum_LD.FormatterType.TWOPOINT, "%"));
        // This later setValue decides the row: "-" when star length is empty, otherwise the
        // two-point value with a percent suffix. Lower halves below follows the same rule.
        element.setValue(globalClass.isEmpty(arrDetailItem.getSTARLENGTH()) ? "-" : globalClass.isDetailEmptyValOrNot(arrDetailItem.getSTARLENGTH(), Enum_LD.FormatterType.TWOPOINT, "%"));
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Lower_Halves));
        element.setValue(globalClass.isEmpty(arrDetailItem.getLOWERHALVE()) ? "-" : globalClass.isDetailEmptyValOrNot(arrDetailItem.getLOWERHALVE(), Enum_LD.FormatterType.TWOPOINT, "%"));
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Girdle));
        element.setValue(globalClass.isEmpty(arrDetailItem.getGIRDLE()) ? "-" : arrDetailItem.getGIRDLE());
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Culet));
        element.setValue(globalClass.isEmpty(arrDetailItem.getCULETSIZE()) ? "-" : arrDetailItem.getCULETSIZE());
        ldParameterItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Ratio));
        element.setValue(globalClass.isEmpty(arrDetailItem.getRATIO()) ? "-" : arrDetailItem.getRATIO());
        ldParameterItems.add(element);

        //comment Details
        element = new Element();
        element.setTitle(getResources().getString(R.string.Cert_Comment));
        element.setValue(globalClass.isEmpty(arrDetailItem.getCOMMENT()) ? "-" : arrDetailItem.getCOMMENT());
        ldCommentItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Keys_to_Symbols));
        element.setValue(globalClass.isEmpty(arrDetailItem.getKEYTOSYMBOLS()) ? "-" : arrDetailItem.getKEYTOSYMBOLS());
        ldCommentItems.add(element);
        element = new Element();
        element.setTitle(getResources().getString(R.string.Laxmi_Comment));
        element.setValue(globalClass.isEmpty(arrDetailItem.getLAXMICOMMENT()) ? "-" : arrDetailItem.getLAXMICOMMENT());
        ldCommentItems.add(element);

        element = new Element();
        element.setTitle(getResources().getString(R.string.Brand));
        // The Brand row always shows "-", with no field behind it.
        element.setValue("-");
        ldCommentItems.add(element);


        namedList.put("Diamond Details", ldDetailItems);
        namedList.put("QC Details", ldQcItems);
        namedList.put("Parameter Details", ldParameterItems);
        namedList.put("Comments", ldCommentItems);


        if (loutStoneDetail != null) {
            // Clears earlier sections so that building the detail again does not stack duplicate
            // tables.
            loutStoneDetail.removeAllViews();
        }
        //Inflate Data
        for (Map.Entry<String, List<Element>> entry : namedList.entrySet()) {
            // Each map entry becomes one titled section, and each Element in it becomes one
            // key/value row inflated into that section.
            final View rawStoneDetail = LayoutInflater.from(this).inflate(R.layout.raw_stone_detail, null);
            final LinearLayout loutBasicDetail = (LinearLayout) rawStoneDetail.findViewById(R.id.loutRowStoneDetail);
            final TextView txtTitle = (TextView) rawStoneDetail.findViewById(R.id.txtStoneTitle);

            txtTitle.setText(entry.getKey());

            for (int i = 0; i < entry.getValue().size(); i++) {
                View rawDetailStoneRowRawStoneDetail = LayoutInflater.from(this).inflate(R.layout.raw_stone_detail_inflater, null);
                LinearLayout loutDetaistoneRow = (LinearLayout) rawDetailStoneRowRawStoneDetail.findViewById(R.id.loutStoneDetailRawInflater);
                TextView txtDetailTitle = (TextView) rawDetailStoneRowRawStoneDetail.findViewById(R.id.txtDetailKey);
                TextView txtDetailValue = (TextView) rawDetailStoneRowRawStoneDetail.findViewById(R.id.txtDetailValue);

                txtDetailTitle.setText(entry.getValue().get(i).getTitle());
                txtDetailValue.setText(entry.getValue().get(i).getValue());

                // Rows are striped by index within their section, and the index restarts for each
                // section. For example, Stone No at index 0 gets the tinted color, Lab at index 1
                // is white and Report No at index 2 is tinted again.
                if (i % 2 == 0) {
                    loutDetaistoneRow.setBackgroundColor(getResources().getColor(R.color.FFIFFIFFI));
                } else {
                    loutDetaistoneRow.setBackgroundColor(getResources().getColor(R.color.White));
                }
                loutBasicDetail.addView(rawDetailStoneRowRawStoneDetail);
            }
            // Sections are appended in map order below any earlier content of loutStoneDetail.
            loutStoneDetail.addView(rawStoneDetail);
        }

    }

    @Override
    public void onBackPressed() {
        // Defers to the default back handling, which finishes the activity. The up arrow, the
        // delete callback and the buy-now result all route through here.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as back; other items fall through to the default
            // handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the buy-now flow's request code is handled. On RESULT_OK the launching intent is
        // returned to the caller with RESULT_OK and this screen closes. Other codes and results
        // are ignored.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, getIntent());
                onBackPressed();
                finish();
            }
        }

    }

    /**
     * Builds one share-text block: a newline, the title, " : ", then the URL or URLs for the type.
     * IMAGES gives the image, heart and arrow URLs. VIDEO, CERTIFICATE and VERIFY_CERTIFICATE give
     * their one URL, and any other type gives nothing. With type "VIDEO" and title "Video" the
     * text is "\n Video : " plus the video URL and two newlines. A null element gives an empty
     * builder.
     */
    private StringBuilder getSelectedData(String type, Element selectedData, String strTitle) {
        StringBuilder strShareStoneData = new StringBuilder();

        if (selectedData != null) {
            strShareStoneData.append("\n " + strTitle + " : "
                    + (type == "IMAGES" ? selectedData.getIMAGEURL() + "\n\n" +
                    "HeartImage:" + selectedData.getHeartImage() + "\n\n" +
                    "ArrowImage:" + selectedData.getIMAGEARROW() :
                    type == "VIDEO" ? selectedData.getVIDEOURL() :
                            type == "CERTIFICATE" ? selectedData.getCERTIFICATEURL() :
                                    type == "VERIFY_CERTIFICATE" ? selectedData.getVERIFYCERTIFICATE() : "") + "\n\n");
        }
        return strShareStoneData;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key event is reported to the application object through touch().
        loginSavedData.touch();
    }

    @Override
    public void OnDeleteToSuccess(Enum_LD.AddRemoveType addRemoveType) {
        // Called after a successful remove from the cart or tracked list. The launching intent
        // goes back with RESULT_OK and the screen closes.
        setResult(Activity.RESULT_OK, getIntent());
        onBackPressed();
    }

    /**
     * A successful add leaves the user on this screen, so nothing happens here.
     */
    @Override
    public void OnAddToSuccess() {

    }

    //Custom Adapter
    private class PagerSwipeAdapter extends FragmentStatePagerAdapter {

        public PagerSwipeAdapter(FragmentManager fm) {
            super(fm);
            // Titles are filled only if a connection exists when the adapter is built. Without
            // titles, getCount reports an empty pager.
            if (globalClass.utility.checkInternetConnection(DiamondDetailActivity.this)) {
                // Seven titles in a fixed order. getItem maps positions 0 to 6 to share types in
                // this same order, so the two must change together.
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

            // Each position builds a PagerDetailFragment for one media kind of the loaded stone.
            // Positions past 6 return null, which getCount prevents by never reporting more pages
            // than titles.
            if (position == 0) {
                return PagerDetailFragment.init(Enum_LD.ShareType.IMAGE, arrDetailItem);
            }else if(position == 1) {
                return PagerDetailFragment.init(Enum_LD.ShareType.VIDEO, arrDetailItem);
            }else if(position == 2) {
                return PagerDetailFragment.init(Enum_LD.ShareType.HEART, arrDetailItem);
            }else if(position == 3) {
                return PagerDetailFragment.init(Enum_LD.ShareType.ARROW, arrDetailItem);
            }else if(position == 4) {
                return PagerDetailFragment.init(Enum_LD.ShareType.PARAMETER_SIDE, arrDetailItem);
            }else if(position == 5) {
                return PagerDetailFragment.init(Enum_LD.ShareType.PARAMETER_TOP, arrDetailItem);
            }else if(position == 6) {
                return PagerDetailFragment.init(Enum_LD.ShareType.CERTIFICATE, arrDetailItem);
            }
            return null;

        }

        @Override
        public int getCount() {
            // Zero pages when the titles were never filled because the device was offline when the
            // adapter was built.
            return arrTitlePager == null ? 0 : arrTitlePager.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Called only for positions below getCount, so the list is non-null whenever this
            // runs.
            return arrTitlePager.get(position);
        }

    }
}
