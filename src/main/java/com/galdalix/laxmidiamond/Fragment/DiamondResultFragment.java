/*
 * Shows diamond stones fetched from a SOAP web service in a list or a grid, for the screen picked
 * by the NavigationType argument: a search result, smart search, the shopping cart, tracked stones
 * or forthcoming stones. onCreateView builds the action bar and buttons, then loads page one
 * through resetData or callGetSingleStoneSmartSearch, which first clear the lists, paging counters
 * and selection. Each response appends rows to arrResultList and arrDefaultResultList; the first
 * page creates both adapters, later pages only notify them. The adapters, Summary_Calculation and
 * every action button share arrResultList and sparseSelectArray, the positions the user has
 * ticked.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Adapter.ResultGridAdapter;
import com.galdalix.laxmidiamond.Adapter.ResultListAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVMoreMenuDialog;
import com.galdalix.laxmidiamond.Custom.PVSingleMultiSelectionDialog;
import com.galdalix.laxmidiamond.Dialog.DownloadDialog;
import com.galdalix.laxmidiamond.Dialog.EmailDialog;
import com.galdalix.laxmidiamond.Dialog.ExportEmailPdfDialog;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.Global.Summary_Calculation;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.OfferActivity;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Implements OnAddDeleteInterface so that globalClass.addRemoveValidation can report back.
 * OnAddToSuccess only clears the selection, while OnDeleteToSuccess reloads the whole list so
 * removed stones disappear. The fragment passes itself as that callback from the add, remove,
 * track and compare actions, and to the export dialog.
 */
public class DiamondResultFragment extends Fragment implements Interface_LD.OnAddDeleteInterface {
    /**
     * rootView is set in onCreateView and read by FindViewById, so FindViewById must run after the
     * inflate. topbarView is the custom action bar view from ActionBar, which onResume also passes
     * on for the notification count.
     */
    private View rootView, topbarView;
    /**
     * Read once in onCreate from the "NavigationType" argument. It decides the title, which
     * request runs, which buttons show and whether the add button removes instead of adds.
     */
    private Enum_LD.NavigationType navigationType;
    /**
     * The application object cast to LD_Application; it supplies the user id, source and party id
     * sent with the web service calls.
     */
    private LD_Application loginSavedData;
    private TextView txtActionBarSubTitle, txtBtnModify, txtBtnAddToCart, txtBtnOffers, txtBtnBuyNow, txtBtnMore;
    private ImageView imgBtnModify, imgBtnAddToCart, imgBtnOffers, imgBtnBuyNow, imgBtnMore;
    private LinearLayout loutBtnModify, loutBtnAddToCart, loutBtnOffers, loutBtnBuyNow, loutBtnMore, llSelectAll;
    /**
     * Public, unlike the other views. It is found in FindViewById and is unticked by every reset
     * and clear, so it must be bound before resetData or callGetSingleStoneSmartSearch runs.
     */
    public CheckBox chkboxSelectAll;
    private ListView listResult;
    private GridView listGridResult;
    private View viewModifyAddToCart;
    /**
     * arrResultList is the list the adapters show and the sorts reorder in place.
     * arrDefaultResultList gets a second object built from each same response record, in arrival
     * order, so the DEFAULT sort can rebuild the shown list in server order after any other sort.
     */
    private List<Element> arrResultList = new ArrayList<>(), arrDefaultResultList = new ArrayList<>();
    private ResultListAdapter resultListAdapter;
    private ResultGridAdapter resultGridAdapter;
    /**
     * Maps a row position to its ticked state. It is passed to both adapters, to
     * Summary_Calculation and to the getSelectedArrList calls, so every action sees the same
     * selection. It is keyed by position, so reordering arrResultList by a sort does not move the
     * ticks with their stones.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    /**
     * pageNo is the page number sent as P_PageNo and starts at 1. The response handlers build new
     * adapters only when it is 1. preLast records the last visible row count that already asked
     * for a page, so onScrollList asks for each page once.
     */
    private int pageNo = 1, preLast = 0;
    /**
     * The total record count as text from the last R_RECORD property of a search response. It
     * feeds the "out of" part of the subtitle and the end-of-data test in onScrollList; it stays
     * empty until the first response, and parsing an empty string there throws, which that method
     * catches.
     */
    private String strTOTALRECORD = "";
    // For Smart Search
    String strStoneCount = "";
    /**
     * An instance is kept because most helpers here (web service tags, validation, toasts,
     * parsing) are instance members, while the selected list, search criteria and stone number
     * list are read as static fields of GlobalClass.
     */
    private GlobalClass globalClass = new GlobalClass();

    /**
     * The framework re-creates fragments through a public no-argument constructor, so setup data
     * has to come through getArguments in onCreate rather than through constructor parameters.
     */
    public DiamondResultFragment() {

    }

    /**
     * Builds the custom action bar: sort and list/grid icons, the notification icon and a title
     * picked from navigationType. It also stores the subtitle view that the response handlers
     * write counts into. It reads navigationType, so it only works once onCreate has set it.
     */
    private void ActionBar() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated with a null parent because setCustomView at the end of the method attaches it
        // to the support action bar.
        topbarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = topbarView.findViewById(R.id.txtActionBarTitle);
        LinearLayout llActionBar = topbarView.findViewById(R.id.llActionBar);
        FrameLayout flNotification = topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);
        // For Sorting Result List
        ImageView imgSortList = topbarView.findViewById(R.id.imgSortList);
        imgSortList.setVisibility(View.VISIBLE);
        // Opens the sorting dialog; the dialog returns the tag string of the tapped row, and the
        // callback converts it to a SortingType and sorts the rows already loaded, with no new
        // request.
        imgSortList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Sorting_Result_Dialog(getActivity(), new Interface_LD.ClickInterface() {
                    @Override
                    public void OnClick(String value) {
                        // getStringToSortingType turns the dialog's tag into the enum; the tags
                        // are written in Sorting_Result_Dialog with the same spelling as the
                        // SortingType constants that sortingResult switches on.
                        sortingResult(Enum_LD.SortingType.getStringToSortingType(value));
                    }
                }).show();
            }
        });
        // For Notification
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notification screen inside NavigationActivity with a back button;
                // onResume refreshes the badge count when the user returns.
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });
        // For ActionBar Title
        String strTitle = "";
        // Types without a case here, such as NEW_ARRIVAL, keep the empty title.
        switch (navigationType) {
            case SMART_SEARCH_RESULT:
            case CERTIFIED_STOCK_RESULT:
            case NEW_ARRIVAL_RESULT:
                strTitle = getActivity().getResources().getString(R.string.Search_Result);
                break;
            case SHOPPING_CART:
                strTitle = getActivity().getResources().getString(R.string.Shopping_Cart);
                break;
            case TRACKED_STONE:
                strTitle = getActivity().getResources().getString(R.string.Tracked_Stone);
                break;
            case MY_FORTH_COMING:
                strTitle = getActivity().getResources().getString(R.string.Forth_Coming);
                break;

        }
        txtActionBarTitle.setText(strTitle);
        // For sub title
        txtActionBarSubTitle = topbarView.findViewById(R.id.txtActionBarSubTitle);
        // Shown but empty until a response handler writes the total into it; reset paths and empty
        // responses set it back to an empty string.
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        // For ListGrid
        final ImageView imgListGrid = topbarView.findViewById(R.id.imgListGrid);
        imgListGrid.setVisibility(View.VISIBLE);
        imgListGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching is ignored while nothing is loaded, because the adapters are created
                // only when a first page brings rows. The icon is set to the mode the user can
                // switch to next: grid showing shows the list icon, list showing shows the grid
                // icon.
                if (arrResultList.size() != 0) {
                    // Only one of the two views is visible at a time, and this visibility is also
                    // what the select-all checkbox uses to choose which adapter to update.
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
        ((AppCompatActivity)getActivity()).getSupportActionBar().setCustomView(topbarView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is read here because every later request needs the user id it
        // holds.
        loginSavedData = ((LD_Application) getActivity().getApplication());
        try {
            // getSerializable returns the enum passed by the creator of this fragment. Any
            // exception, such as a missing argument bundle, is caught and printed, and
            // navigationType keeps its earlier value.
            navigationType = (Enum_LD.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_diamondresult, container, false);
        // ActionBar must run first so txtActionBarSubTitle exists, and FindViewById second,
        // because the loads started by the switch below touch the checkbox, the select-all bar and
        // the list views.
        ActionBar();
        FindViewById();
        // Picks the first request. Smart search sends the stone number list from GlobalClass; the
        // other types go through resetData, which clears state and calls callGetSingleStoneSearch
        // for page one.
        switch (navigationType) {
            case SMART_SEARCH_RESULT:
                callGetSingleStoneSmartSearch();
                break;
            case CERTIFIED_STOCK_RESULT:
            case NEW_ARRIVAL_RESULT:
                resetData(true);
                break;
            // SHOPPING_CART has no break and falls into TRACKED_STONE, so both load the same way,
            // hide the Modify button and its divider, and turn the add button into a Remove button
            // with its icon and label.
            case SHOPPING_CART:
                // For Shopping Cart
                // For Remove Button
            case TRACKED_STONE:
                resetData(true);
                loutBtnModify.setVisibility(View.GONE);
                viewModifyAddToCart.setVisibility(View.GONE);
                imgBtnAddToCart.setImageResource(R.drawable.ic_remove);
                txtBtnAddToCart.setText(getActivity().getResources().getString(R.string.Remove));
                break;
            // Forthcoming and new arrival lists load normally but hide Modify, since there is no
            // search form to return to; the add button keeps its add-to-cart role.
            case MY_FORTH_COMING:
            case NEW_ARRIVAL:
                resetData(true);
                loutBtnModify.setVisibility(View.GONE);
                viewModifyAddToCart.setVisibility(View.GONE);
                break;
        }
        // Scroll listeners (paging is not triggered from here)
        if (navigationType != Enum_LD.NavigationType.TRACKED_STONE) {
            // Both listeners are attached for every type except TRACKED_STONE, and their bodies
            // are empty, so scrolling the list or grid does not fetch more pages.
            listResult.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            listGridResult.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                }
            });
        }
        // For Modify Button
        loutBtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modify goes back to the screen that opened the results, where the search
                // criteria can be changed; nothing here reloads on return.
                getActivity().onBackPressed();
            }
        });
        // For Shopping Cart - Add to Cart & Delete to Cart Button Click
        loutBtnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button removes from the cart on the cart screen, removes from tracking
                // on the tracked screen and adds to the cart everywhere else. The fragment passes
                // itself so the helper can call OnAddToSuccess or OnDeleteToSuccess.
                switch (navigationType) {
                    case SHOPPING_CART:
                        globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_LD.AddRemoveType.DELETE_TO_CART, DiamondResultFragment.this);
                        break;
                    case TRACKED_STONE:
                        globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_LD.AddRemoveType.DELETE_TO_TRACK, DiamondResultFragment.this);
                        break;
                    default:
                        globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_LD.AddRemoveType.ADD_TO_CART, DiamondResultFragment.this);
                        break;
                }
            }
        });
        // For Offers Click
        loutBtnOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrResultList.size() != 0) {
                    // GlobalClass.arrSelectedList is a static list shared with other screens, so
                    // it is cleared and refilled with the ticked stones just before OfferActivity
                    // starts. OfferActivity can read it there instead of through the intent.
                    GlobalClass.arrSelectedList.clear();
                    GlobalClass.arrSelectedList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                    if (GlobalClass.arrSelectedList.size() != 0) {
                        Intent intent = new Intent(getActivity(), OfferActivity.class);
                        // Request code 102; when OfferActivity returns RESULT_OK, onActivityResult
                        // reloads the current list.
                        startActivityForResult(intent, 102);
                    } else {
                        globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                    }
                }
            }
        });
        // For BuyNow Click
        loutBtnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrResultList.size() != 0) {
                    // Fills the shared selected list before the pair check, because
                    // callValidatePairStones builds its stone list from it and later passes it to
                    // buyNowStone.
                    GlobalClass.arrSelectedList.clear();
                    GlobalClass.arrSelectedList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                    callValidatePairStones();
                }
            }
        });
        // For More Menu
        loutBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PVMoreMenuDialog(getActivity(), navigationType, new PVMoreMenuDialog.OnMoreMenuItemClickInterface() {
                    @Override
                    public void onMenuItemClick(Enum_LD.MoreMenuType moreMenuType) {
                        // Each menu choice works on the stones ticked in sparseSelectArray. Most
                        // choices go through globalClass helpers; only SHARE builds its output
                        // here.
                        switch (moreMenuType) {
                            case CLEAR_SELECTION:
                                clearSelection();
                                break;
                            case TRACK_STONE:
                                globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_LD.AddRemoveType.ADD_TO_TRACK, DiamondResultFragment.this);
                                break;
                            case SHARE:
                                // Share first asks which media links to include (images, video,
                                // certificate, verify link) through a dialog with four fixed
                                // options, then composes one plain text message for every ticked
                                // stone.
                                List<Element> arrMoreList = arrListOption();
                                if (arrMoreList.size() != 0) {
                                    if (arrResultList.size() != 0) {
                                        // The ticked stones are copied out before the dialog
                                        // opens, so the message uses the selection as it was when
                                        // Share was tapped.
                                        final List<Element> arrSelectedList = new ArrayList<>();
                                        arrSelectedList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                                        new PVSingleMultiSelectionDialog(getActivity(), arrMoreList, false, false, new Interface_LD.OnSheetDialogClickInterface() {
                                            @Override
                                            public void onDone(List<Element> arrSelectedValue) {
                                                // Example with two ticked stones and the Images and
                                                // Video options: stone one's header and grade line,
                                                // its images block and its video block, then the
                                                // same for stone two, and finally "Thank You !". The
                                                // grades of each stone appear once, with one block
                                                // per chosen option.
                                                StringBuilder mSb = new StringBuilder();
                                                if (arrSelectedValue.size() > 0) {
                                                    if (arrSelectedList.size() > 0) {
                                                        for (int i = 0; i < arrSelectedList.size(); i++) {
                                                            for (int j = 0; j < arrSelectedValue.size(); j++) {
                                                                // The header is written only with the first option
                                                                // of each stone, so each stone gets it once even
                                                                // though the inner loop runs once per option.
                                                                if (j == 0) {
                                                                    mSb.append("Stone No: " + arrSelectedList.get(i).getSTONE_NO() + "\n");
                                                                    // Grade line with weight, clarity, color, cut,
                                                                    // polish, symmetry and lab joined by dashes, such as
                                                                    // weight-clarity-color-cut-polish-symmetry-lab. It
                                                                    // has no trailing newline because each block from
                                                                    // getSelectedData begins with "\n ".
                                                                    mSb.append(arrSelectedList.get(i).getWEIGHTINCARATS() + "-" + arrSelectedList.get(i).getCLARITY() + "-" + arrSelectedList.get(i).getCOLOR() + "-" + arrSelectedList.get(i).getCUT() + "-" + arrSelectedList.get(i).getPOLISH() + "-" + arrSelectedList.get(i).getSYMMETRY() + "-" + arrSelectedList.get(i).getLABORATORY());
                                                                    mSb.append(getSelectedData(arrSelectedValue.get(j).getRawId(), arrSelectedList.get(i), arrSelectedValue.get(j).getTitle()));
                                                                } else {
                                                                    mSb.append(getSelectedData(arrSelectedValue.get(j).getRawId(), arrSelectedList.get(i), arrSelectedValue.get(j).getTitle()));
                                                                }
                                                            }
                                                        }
                                                        // The closing line is added after all stones, so the
                                                        // message text is never empty once this point is
                                                        // reached.
                                                        mSb.append("Thank You !");
                                                        if (mSb.toString().length() != 0) {
                                                            // A plain text ACTION_SEND intent, so the user picks
                                                            // any app that can share text; it starts from the
                                                            // activity rather than the fragment, so no result
                                                            // comes back here.
                                                            Intent sendIntent = new Intent();
                                                            sendIntent.setAction(Intent.ACTION_SEND);
                                                            sendIntent.putExtra(Intent.EXTRA_TEXT, mSb.toString());
                                                            sendIntent.setType("text/plain");
                                                            getActivity().startActivity(sendIntent);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                    }
                                }
                                break;
                            case COMPARE_STONE:
                                // Compare is validated by the same helper as the cart and track
                                // actions, with the COMPARE_STONE type deciding what it does with
                                // the ticked stones.
                                globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_LD.AddRemoveType.COMPARE_STONE, DiamondResultFragment.this);
                                break;
                            case EMAIL_STONE:
                                if (arrResultList.size() != 0) {
                                    List<Element> arrEmailList = new ArrayList<>();
                                    arrEmailList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                                    if (arrEmailList.size() != 0) {
                                        // The email dialog gets the ticked stones and the screen
                                        // type. Constructing it is all this code does; the dialog
                                        // itself decides what to show. With nothing ticked a toast
                                        // is shown instead.
                                        new EmailDialog(getActivity(), arrEmailList, navigationType);
                                    } else {
                                        globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                                    }
                                }
                                break;
                            case DOWNLOAD_CERTIFICATE:
                                if (arrResultList.size() != 0) {
                                    List<Element> arrDownloadList = new ArrayList<>();
                                    arrDownloadList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                                    if (arrDownloadList.size() != 0) {
                                        // "Certificate" is passed as the kind of file to download
                                        // for each ticked stone; with nothing ticked the same
                                        // Msg_Raw_Stone toast is shown.
                                        new DownloadDialog(getActivity(), arrDownloadList, "Certificate");
                                    } else {
                                        globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                                    }
                                }
                                break;
                            case EXPORT_EXCEL:
                                // The ticked stones go straight to the export dialog with no size
                                // check here, and this fragment is passed as its add/delete
                                // callback.
                                new ExportEmailPdfDialog(getActivity(), globalClass.getSelectedArrList(arrResultList, sparseSelectArray), Enum_LD.MoreMenuType.EXPORT_EXCEL, DiamondResultFragment.this);
                                break;
                        }
                    }
                });
            }
        });
        return rootView;
    }

    /**
     * Asks the server to check the pairing of the stones in GlobalClass.arrSelectedList before
     * buying. Only when no response item has an error message does it call buyNowStone with
     * request code 102; without a network connection nothing happens.
     */
    private void callValidatePairStones() {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            // getSelectedStoneNo builds the one P_StoneList value from the stones in the shared
            // selected list, which the Buy Now click filled just before this call.
            map.put(globalClass.webServiceTag.P_StoneList, globalClass.getSelectedStoneNo(GlobalClass.arrSelectedList));
            // Shows a progress dialog and runs on the thread pool executor, so it is not queued
            // behind list loads on the serial executor.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ValidatePairStones, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String strRes, String ErrorMessage, String strMsg, boolean isKeyPropertyExists) {
                    if (soapObject!=null) {
                        String Error="";
                        // The first property carrying an error message decides whether the purchase
                        // goes ahead. A null response does nothing at all.
                        for (int i=0;i<soapObject.getPropertyCount(); i++) {
                            // Each property of the response is cast to SoapObject, so every item
                            // must be a complex object. The loop stops at the first non-empty
                            // error message, and that message is the one shown.
                            SoapObject innerObj = (SoapObject) soapObject.getProperty(i);
                            Error = globalClass.getSoapObjectVal(innerObj, globalClass.webServiceTag.R_ERRORMESSAGE);
                            if (!Error.isEmpty()) break;
                        }
                        // An empty error means the pairing passed, but the purchase still needs at
                        // least one selected stone; if the list is empty the same "raw stone"
                        // toast is shown as for other actions.
                        if (Error.isEmpty()) {
                            if (GlobalClass.arrSelectedList.size() != 0) {
                                globalClass.buyNowStone(getActivity(), GlobalClass.arrSelectedList, loginSavedData.getPARTY_ID(), navigationType, 102);
                            } else {
                                globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                            }
                        } else {
                            globalClass.customToast(getActivity(), Error);
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Binds the result views and bottom buttons from rootView. Several button images and labels
     * are kept as fields so onCreateView can hide Modify or turn the add button into Remove.
     */
    private void FindViewById() {
        listResult = rootView.findViewById(R.id.listResult);
        listGridResult = rootView.findViewById(R.id.listGridResult);
        viewModifyAddToCart = rootView.findViewById(R.id.viewModifyAddToCart);
        loutBtnModify = rootView.findViewById(R.id.loutBtnModify);
        loutBtnAddToCart = rootView.findViewById(R.id.loutBtnAddToCart);
        loutBtnOffers = rootView.findViewById(R.id.loutBtnOffers);
        loutBtnBuyNow = rootView.findViewById(R.id.loutBtnBuyNow);
        loutBtnMore = rootView.findViewById(R.id.loutBtnMore);
        // For ImageView
        imgBtnModify = rootView.findViewById(R.id.imgBtnModify);
        imgBtnAddToCart = rootView.findViewById(R.id.imgBtnAddToCart);
        imgBtnOffers = rootView.findViewById(R.id.imgBtnOffers);
        imgBtnBuyNow = rootView.findViewById(R.id.imgBtnBuyNow);
        imgBtnMore = rootView.findViewById(R.id.imgBtnMore);
        // For TextView
        txtBtnModify = rootView.findViewById(R.id.txtBtnModify);
        txtBtnAddToCart = rootView.findViewById(R.id.txtBtnAddToCart);
        txtBtnOffers = rootView.findViewById(R.id.txtBtnOffers);
        txtBtnBuyNow = rootView.findViewById(R.id.txtBtnBuyNow);
        txtBtnMore = rootView.findViewById(R.id.txtBtnMore);

        chkboxSelectAll = rootView.findViewById(R.id.chkboxSelectAll);
        llSelectAll = rootView.findViewById(R.id.llSelectAll);
    }

    /**
     * Paging test for a scroll position. Example: firstVisibleItem 10, visibleItemCount 10,
     * totalItemCount 20, strTOTALRECORD "57": lastInScreen is 20, equal to the loaded count and
     * not 57, and preLast is 0, so pageNo goes to 2, preLast to 20 and the next page is requested.
     * Another scroll event at the same position finds preLast already 20 and does nothing.
     */
    private void onScrollList(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastInScreen = firstVisibleItem + visibleItemCount;
        try {
            // The preLast test stops one bottom position from sending several requests, and the
            // TOTALRECORD test stops at the last page. If strTOTALRECORD is empty or not a number,
            // parseInt throws and the catch below skips the request.
            if (preLast != lastInScreen && lastInScreen == totalItemCount && totalItemCount != Integer.parseInt(strTOTALRECORD)) {
                pageNo = pageNo + 1;
                preLast = lastInScreen;
                callGetSingleStoneSearch(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call Get Single Stone Search
     */
    private void callGetSingleStoneSearch(@SuppressWarnings("SameParameterValue") final boolean isDialogShow) {
        // Builds the request for the current navigationType and page, then appends rows from the
        // response to the shared lists. Page one rebuilds the adapters; later pages only notify
        // them.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // mTag is the web method name. It stays empty for a type without a case in the switch
            // below.
            String mTag = "";
            final Map<String, String> map = new LinkedHashMap<>();
            // The cart and tracked lists send only an empty search criteria. Search and new
            // arrival results send every filter from GlobalClass.mapSearchSelectedData.
            // Forthcoming sends every filter empty with the forthcoming flag set to 1.
            switch (navigationType) {
                case SHOPPING_CART:
                    mTag = globalClass.webServiceTag.M_GetCart;
                    map.put(globalClass.webServiceTag.P_SearchCriteria, "");
                    break;
                case TRACKED_STONE:
                    mTag = globalClass.webServiceTag.M_GetTrack;
                    map.put(globalClass.webServiceTag.P_SearchCriteria, "");
                    break;
                case CERTIFIED_STOCK_RESULT:
                case NEW_ARRIVAL_RESULT:
                    mTag = globalClass.webServiceTag.M_GetStoneSearch;
                    map.put(globalClass.webServiceTag.P_IsCountOrData, "0");
                    map.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
                    // isSelectedDataKeyExists looks up each key in the static
                    // mapSearchSelectedData filled by the search screen, so the filters come from
                    // the last search, not from this fragment.
                    map.put(globalClass.webServiceTag.P_ShapeIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ShapeIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_LabIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ClarityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ClarityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CaratList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CaratList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CutIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CutIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PolishIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PolishIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SymmetryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SymmetryIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_IsFancyColor, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IsFancyColor, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FancyColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FancyColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FCIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCIntensityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FCOvertoneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCOvertoneIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FluorIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorIntensityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FluorColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorColorIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_StoneNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_StoneNoList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CertificateNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateNoList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_RapnetLotNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RapnetLotNoList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CountryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CountryIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_MfgCountryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_MfgCountryIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PricePerCtsFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PricePerCtsFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PricePerCtsTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PricePerCtsTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_AmountFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_AmountFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_AmountTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_AmountTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiscountFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiscountFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiscountTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiscountTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiameterFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiameterFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_DiameterTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiameterTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TotalDepthPerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TotalDepthPerFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TotalDepthPerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TotalDepthPerTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TablePerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TablePerFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TablePerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TablePerTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownHeightFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownHeightFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownHeightTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownHeightTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownAngleFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownAngleFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CrownAngleTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownAngleTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionHeightFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionHeightFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionHeightTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionHeightTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionAngleFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionAngleFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_PavilionAngleTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionAngleTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_GirdlePerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdlePerFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_GirdlePerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdlePerTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_GirdleIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdleIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_RatioFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RatioFrom, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_RatioTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RatioTo, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TingeIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TingeIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TableInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TableInclusionIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SideInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SideInclusionIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_OpenInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_OpenInclusionIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ExtrafacetIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ExtrafacetIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_NaturalIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NaturalIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_IndentedNaturalIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IndentedNaturalIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_MilkyIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_MilkyIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_LusterIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LusterIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_HandAIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_HandAIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CuletIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CuletIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_InternalGrainingIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_InternalGrainingIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SurfaceGrainingIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SurfaceGrainingIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_EyeCleanIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_EyeCleanIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CavityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CavityIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_BrokeragePer, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_BrokeragePer, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CommissionPer, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CommissionPer, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_TradeShowID, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TradeShowID, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_NoBGM, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NoBGM, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_SpecialDeal, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SpecialDeal, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FreshStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FreshStock, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_RevisedPrice, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RevisedPrice, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FullStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FullStock, GlobalClass.mapSearchSelectedData));
                    // Forth Coming Arrival
                    map.put(globalClass.webServiceTag.P_ForthComingArrival, "0");
                    map.put(globalClass.webServiceTag.P_ArrivalFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalFromDate, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_ArrivalToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalToDate, GlobalClass.mapSearchSelectedData));
                    // Certification Date
                    map.put(globalClass.webServiceTag.P_CertificateFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateFromDate, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_CertificateToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateToDate, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_KTSOneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSOneIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_KTSTwoIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSTwoIDList, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_LabEligibleIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabEligibleIDList, GlobalClass.mapSearchSelectedData));
                    // Other Details
                    map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                    // The map is a LinkedHashMap, so this put replaces the P_FreshStock value
                    // written above and keeps its first position in the order. New arrival results
                    // always send fresh stock as "1", whatever the search screen stored.
                    if (navigationType == Enum_LD.NavigationType.NEW_ARRIVAL_RESULT) {
                        map.put(globalClass.webServiceTag.P_FreshStock, "1");
                    } else {
                        map.put(globalClass.webServiceTag.P_FreshStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FreshStock, GlobalClass.mapSearchSelectedData));
                    }
                    map.put(globalClass.webServiceTag.P_RevisedPrice, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RevisedPrice, GlobalClass.mapSearchSelectedData));
                    map.put(globalClass.webServiceTag.P_FullStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FullStock, GlobalClass.mapSearchSelectedData));
                    break;
                // Forthcoming ignores the saved search: every filter is sent as an empty string
                // and P_ForthComingArrival as "1", so the result depends only on the user and the
                // page number.
                case MY_FORTH_COMING:
                    mTag = globalClass.webServiceTag.M_GetStoneSearch;
                    map.put(globalClass.webServiceTag.P_IsCountOrData, "0");
                    map.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
                    map.put(globalClass.webServiceTag.P_ShapeIDList, "");
                    map.put(globalClass.webServiceTag.P_LabIDList, "");
                    map.put(globalClass.webServiceTag.P_ColorIDList, "");
                    map.put(globalClass.webServiceTag.P_ClarityIDList, "");
                    map.put(globalClass.webServiceTag.P_CaratList, "");
                    map.put(globalClass.webServiceTag.P_CutIDList, "");
                    map.put(globalClass.webServiceTag.P_PolishIDList, "");
                    map.put(globalClass.webServiceTag.P_SymmetryIDList, "");
                    map.put(globalClass.webServiceTag.P_IsFancyColor, "");
                    map.put(globalClass.webServiceTag.P_FancyColorIDList, "");
                    map.put(globalClass.webServiceTag.P_FCIntensityIDList, "");
                    map.put(globalClass.webServiceTag.P_FCOvertoneIDList, "");
                    map.put(globalClass.webServiceTag.P_FluorIntensityIDList, "");
                    map.put(globalClass.webServiceTag.P_FluorColorIDList, "");
                    map.put(globalClass.webServiceTag.P_StoneNoList, "");
                    map.put(globalClass.webServiceTag.P_CertificateNoList, "");
                    map.put(globalClass.webServiceTag.P_RapnetLotNoList, "");
                    map.put(globalClass.webServiceTag.P_CountryIDList, "");
                    map.put(globalClass.webServiceTag.P_MfgCountryIDList, "");
                    map.put(globalClass.webServiceTag.P_PricePerCtsFrom, "");
                    map.put(globalClass.webServiceTag.P_PricePerCtsTo, "");
                    map.put(globalClass.webServiceTag.P_AmountFrom, "");
                    map.put(globalClass.webServiceTag.P_AmountTo, "");
                    map.put(globalClass.webServiceTag.P_DiscountFrom, "");
                    map.put(globalClass.webServiceTag.P_DiscountTo, "");
                    map.put(globalClass.webServiceTag.P_DiameterFrom, "");
                    map.put(globalClass.webServiceTag.P_DiameterTo, "");
                    map.put(globalClass.webServiceTag.P_TotalDepthPerFrom, "");
                    map.put(globalClass.webServiceTag.P_TotalDepthPerTo, "");
                    map.put(globalClass.webServiceTag.P_TablePerFrom, "");
                    map.put(globalClass.webServiceTag.P_TablePerTo, "");
                    map.put(globalClass.webServiceTag.P_CrownHeightFrom, "");
                    map.put(globalClass.webServiceTag.P_CrownHeightTo, "");
                    map.put(globalClass.webServiceTag.P_CrownAngleFrom, "");
                    map.put(globalClass.webServiceTag.P_CrownAngleTo, "");
                    map.put(globalClass.webServiceTag.P_PavilionHeightFrom, "");
                    map.put(globalClass.webServiceTag.P_PavilionHeightTo, "");
                    map.put(globalClass.webServiceTag.P_PavilionAngleFrom, "");
                    map.put(globalClass.webServiceTag.P_PavilionAngleTo, "");
                    map.put(globalClass.webServiceTag.P_GirdlePerFrom, "");
                    map.put(globalClass.webServiceTag.P_GirdlePerTo, "");
                    map.put(globalClass.webServiceTag.P_GirdleIDList, "");
                    map.put(globalClass.webServiceTag.P_RatioFrom, "");
                    map.put(globalClass.webServiceTag.P_RatioTo, "");
                    map.put(globalClass.webServiceTag.P_TingeIDList, "");
                    map.put(globalClass.webServiceTag.P_TableInclusionIDList, "");
                    map.put(globalClass.webServiceTag.P_SideInclusionIDList, "");
                    map.put(globalClass.webServiceTag.P_OpenInclusionIDList, "");
                    map.put(globalClass.webServiceTag.P_ExtrafacetIDList, "");
                    map.put(globalClass.webServiceTag.P_NaturalIDList, "");
                    map.put(globalClass.webServiceTag.P_IndentedNaturalIDList, "");
                    map.put(globalClass.webServiceTag.P_MilkyIDList, "");
                    map.put(globalClass.webServiceTag.P_LusterIDList, "");
                    map.put(globalClass.webServiceTag.P_HandAIDList, "");
                    map.put(globalClass.webServiceTag.P_CuletIDList, "");
                    map.put(globalClass.webServiceTag.P_InternalGrainingIDList, "");
                    map.put(globalClass.webServiceTag.P_SurfaceGrainingIDList, "");
                    map.put(globalClass.webServiceTag.P_EyeCleanIDList, "");
                    map.put(globalClass.webServiceTag.P_CavityIDList, "");
                    map.put(globalClass.webServiceTag.P_BrokeragePer, "");
                    map.put(globalClass.webServiceTag.P_CommissionPer, "");
                    map.put(globalClass.webServiceTag.P_TradeShowID, "");
                    map.put(globalClass.webServiceTag.P_NoBGM, "");
                    map.put(globalClass.webServiceTag.P_SpecialDeal, "");
                    map.put(globalClass.webServiceTag.P_FreshStock, "");
                    map.put(globalClass.webServiceTag.P_RevisedPrice, "");
                    map.put(globalClass.webServiceTag.P_FullStock, "");
                    // Forth Coming Arrival
                    map.put(globalClass.webServiceTag.P_ForthComingArrival, "1");
                    map.put(globalClass.webServiceTag.P_ArrivalFromDate, "");
                    map.put(globalClass.webServiceTag.P_ArrivalToDate, "");
                    // Certification Date
                    map.put(globalClass.webServiceTag.P_CertificateFromDate, "");
                    map.put(globalClass.webServiceTag.P_CertificateToDate, "");
                    map.put(globalClass.webServiceTag.P_KTSOneIDList, "");
                    map.put(globalClass.webServiceTag.P_KTSTwoIDList, "");
                    map.put(globalClass.webServiceTag.P_LabEligibleIDList, "");
                    // Other Details
                    map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                    map.put(globalClass.webServiceTag.P_RevisedPrice, "");
                    map.put(globalClass.webServiceTag.P_FullStock, "");
                    break;
            }
            // Added for every type. P_UserID is already in the map for search and forthcoming, so
            // this put keeps its place and writes the same value; for cart and track it is
            // appended after the search criteria.
            map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
            // The serial executor runs list requests one at a time in submission order, so pages
            // arrive in order. isDialogShow is passed through to PVAsyncCall.
            new PVAsyncCall(getActivity(), mTag, map, isDialogShow, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String strRes, String ErrorMessage, String strMsg, boolean isKeyPropertyExists) {
                    // A null SoapObject clears the subtitle and only refreshes the adapters,
                    // keeping any rows from earlier pages.
                    if (soapObject != null) {
                        String Error = "";
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            PropertyInfo propertyInfo = new PropertyInfo();
                            soapObject.getPropertyInfo(i, propertyInfo);
                            SoapObject innerObj = (SoapObject) soapObject.getProperty(i);
                            // Only properties named R_RECORD (compared in upper case) are read as
                            // rows; other properties in the response are skipped.
                            if (propertyInfo.getName().toUpperCase().equals(globalClass.webServiceTag.R_RECORD)) {
                                // Each record carries the total count and an optional error
                                // message; the last record read sets strTOTALRECORD, and only
                                // records with an empty error message become rows.
                                strTOTALRECORD = globalClass.getSoapObjectVal(innerObj, globalClass.webServiceTag.R_TOTALRECORD);
                                Error = globalClass.getSoapObjectVal(innerObj, globalClass.webServiceTag.R_ERRORMESSAGE);
                                // Each kept record is turned into an Element twice, once for the
                                // shown list and once for the default-order list.
                                if (globalClass.isEmpty(Error)) {
                                    arrResultList.add(globalClass.getResultPageDataObject(innerObj, globalClass));
                                    arrDefaultResultList.add(globalClass.getResultPageDataObject(innerObj, globalClass));
                                }
                            }
                        }
                        // Rows present means the adapters get built or refreshed; no rows means
                        // any error text is toasted and the subtitle is cleared.
                        if (arrResultList.size() != 0) {
                            // pageNo is 1 after resetData or after a reload, so this is where the
                            // adapters are created with the shared list and selection and the
                            // select-all listeners are attached. Other pages only notify the
                            // existing adapters.
                            if (pageNo == 1) {
                                resultListAdapter = new ResultListAdapter(getActivity(), arrResultList,sparseSelectArray, navigationType);
                                listResult.setAdapter(resultListAdapter);
                                resultGridAdapter = new ResultGridAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType);
                                listGridResult.setAdapter(resultGridAdapter);
                                selectAllView();
                            } else {
                                notifyAdapter();
                            }
                            // Cart and tracked lists show only the row count, such as the Total
                            // text then "(4)". Other types add the server total, such as the Total
                            // text, "(20)", the out_of text and 57.
                            switch (navigationType) {
                                case SHOPPING_CART:
                                case TRACKED_STONE:
                                    txtActionBarSubTitle.setText(getResources().getString(R.string.Total) + " (" + arrResultList.size() + ")");
                                    break;
                                default:
                                    txtActionBarSubTitle.setText(getResources().getString(R.string.Total) + " (" +
                                            arrResultList.size() + ") " + getResources().getString(R.string.out_of) + " " + strTOTALRECORD);
                                    break;
                            }
                        } else {
                            if (!globalClass.isEmpty(Error)) {
                                Toast.makeText(getActivity(), Error, Toast.LENGTH_SHORT).show();
                            }
                            notifyAdapter();
                            txtActionBarSubTitle.setText("");
                            // An empty shopping cart sends the user to the certified stock screen
                            // in NavigationActivity, with the slider button instead of back.
                            if (navigationType == Enum_LD.NavigationType.SHOPPING_CART) {
                                startActivity(new Intent(getActivity(), NavigationActivity.class)
                                        .putExtra("NavigationType", Enum_LD.NavigationType.CERTIFIED_STOCK)
                                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
                            }
                        }
                    } else {
                        // Summary_Calculation is created after every response path, so the summary
                        // reflects the current rows and selection even when the request failed or
                        // brought nothing.
                        txtActionBarSubTitle.setText("");
                        notifyAdapter();
                    }
                    // Calculation
                    new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);
                }
            }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * select all view
     */
    private void selectAllView() {
        // For list view
        resultListAdapter.setEventListener(new ResultListAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                // Row taps in list or grid show the select-all bar while at least one row is
                // ticked and hide it when none is, and set the checkbox to whether every row is
                // ticked. Both adapters share one bar and one checkbox.
                if (resultListAdapter.atListOneSelected()) {
                    llSelectAll.setVisibility(View.VISIBLE);
                } else {
                    llSelectAll.setVisibility(View.GONE);
                }
                chkboxSelectAll.setChecked(resultListAdapter.isAllSelect());
            }
        });
        // For grid view
        resultGridAdapter.setEventListener(new ResultGridAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                if (resultGridAdapter.atListOneSelected()) {
                    llSelectAll.setVisibility(View.VISIBLE);
                } else {
                    llSelectAll.setVisibility(View.GONE);
                }
                chkboxSelectAll.setChecked(resultGridAdapter.isAllSelect());
            }
        });
        // For SelectAll
        chkboxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select all acts on whichever view is visible; both adapters were built on the
                // same selection array, so the other view reads the same ticks.
                if (listResult.getVisibility() == View.VISIBLE) {
                    resultListAdapter.selectAll(chkboxSelectAll.isChecked());
                    if (!resultListAdapter.atListOneSelected()) {
                        llSelectAll.setVisibility(View.GONE);
                    }
                } else if (listGridResult.getVisibility() == View.VISIBLE) {
                    resultGridAdapter.selectAll(chkboxSelectAll.isChecked());
                    if (!resultGridAdapter.atListOneSelected()) {
                        llSelectAll.setVisibility(View.GONE);
                    }
                }
                // Calculation
                new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);
            }
        });
    }

    /**
     * call get StoneNo Single Stone SmartSearch
     */
    private void callGetSingleStoneSmartSearch() {
        // Resets paging, both lists, the selection and the select-all controls before the smart
        // search request. With pageNo set back to 1, the response builds new adapters instead of
        // appending.
        pageNo = 1;
        preLast = 0;
        arrResultList.clear();
        arrDefaultResultList.clear();
        sparseSelectArray.clear();
        // The adapters are null until a first page with rows has loaded, so each is unticked only
        // if it exists.
        if (resultListAdapter != null) {
            resultListAdapter.selectAll(false);
        }
        if (resultGridAdapter != null) {
            resultGridAdapter.selectAll(false);
        }
        chkboxSelectAll.setChecked(false);
        llSelectAll.setVisibility(View.GONE);
        // For NotifyAdapter
        notifyAdapter();
        // Without a network connection the fragment keeps the cleared, empty list and sends
        // nothing.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> map = new LinkedHashMap<>();
            // Search Details
            map.put(globalClass.webServiceTag.P_IsCountOrData, "0");
            map.put(globalClass.webServiceTag.P_PageNo, String.valueOf(pageNo));
            map.put(globalClass.webServiceTag.P_ShapeIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ShapeIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_LabIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_ColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ColorIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_ClarityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ClarityIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CaratList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CaratList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CutIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CutIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_PolishIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PolishIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_SymmetryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SymmetryIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_IsFancyColor, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IsFancyColor, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FancyColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FancyColorIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FCIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCIntensityIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FCOvertoneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FCOvertoneIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FluorIntensityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorIntensityIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FluorColorIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FluorColorIDList, GlobalClass.mapSearchSelectedData));
            // The stone number filter is the static GlobalClass.stoneNoList instead of the saved
            // search map; every other filter still comes from mapSearchSelectedData.
            map.put(globalClass.webServiceTag.P_StoneNoList, GlobalClass.stoneNoList);
            map.put(globalClass.webServiceTag.P_CertificateNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateNoList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_RapnetLotNoList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RapnetLotNoList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CountryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CountryIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_MfgCountryIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_MfgCountryIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_PricePerCtsFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PricePerCtsFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_PricePerCtsTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PricePerCtsTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_AmountFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_AmountFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_AmountTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_AmountTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_DiscountFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiscountFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_DiscountTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiscountTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_DiameterFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiameterFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_DiameterTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_DiameterTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_TotalDepthPerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TotalDepthPerFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_TotalDepthPerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TotalDepthPerTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_TablePerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TablePerFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_TablePerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TablePerTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CrownHeightFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownHeightFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CrownHeightTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownHeightTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CrownAngleFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownAngleFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CrownAngleTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CrownAngleTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_PavilionHeightFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionHeightFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_PavilionHeightTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionHeightTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_PavilionAngleFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionAngleFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_PavilionAngleTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_PavilionAngleTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_GirdlePerFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdlePerFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_GirdlePerTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdlePerTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_GirdleIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_GirdleIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_RatioFrom, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RatioFrom, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_RatioTo, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RatioTo, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_TingeIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TingeIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_TableInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TableInclusionIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_SideInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SideInclusionIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_OpenInclusionIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_OpenInclusionIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_ExtrafacetIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ExtrafacetIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_NaturalIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NaturalIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_IndentedNaturalIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_IndentedNaturalIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_MilkyIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_MilkyIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_LusterIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LusterIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_HandAIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_HandAIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CuletIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CuletIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_InternalGrainingIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_InternalGrainingIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_SurfaceGrainingIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SurfaceGrainingIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_EyeCleanIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_EyeCleanIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CavityIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CavityIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_BrokeragePer, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_BrokeragePer, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CommissionPer, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CommissionPer, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_TradeShowID, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_TradeShowID, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_NoBGM, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_NoBGM, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_SpecialDeal, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_SpecialDeal, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FreshStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FreshStock, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_RevisedPrice, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_RevisedPrice, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_FullStock, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_FullStock, GlobalClass.mapSearchSelectedData));
            // Forth Coming Arrival
            map.put(globalClass.webServiceTag.P_ForthComingArrival, "0");
            map.put(globalClass.webServiceTag.P_ArrivalFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalFromDate, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_ArrivalToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_ArrivalToDate, GlobalClass.mapSearchSelectedData));
            // Certification Date
            map.put(globalClass.webServiceTag.P_CertificateFromDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateFromDate, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_CertificateToDate, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_CertificateToDate, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_KTSOneIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSOneIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_KTSTwoIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_KTSTwoIDList, GlobalClass.mapSearchSelectedData));
            map.put(globalClass.webServiceTag.P_LabEligibleIDList, globalClass.isSelectedDataKeyExists(globalClass.webServiceTag.P_LabEligibleIDList, GlobalClass.mapSearchSelectedData));
            // Other Details
            map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            map.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));
            map.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
            // The smart search always calls the stone search method, shows a progress dialog and
            // uses the serial executor, the same as the paged list loads.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetStoneSearch, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String strRes, String ErrorMessage, String strMsg, boolean isKeyPropertyExists) {
                    if (soapObject != null) {
                        String Error = "";
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            // Unlike the paged loads, this handler does not check property names;
                            // it reads every property as a record.
                            SoapObject innerObj = (SoapObject) soapObject.getProperty(i);
                            // strStoneCount is overwritten by each property, so after the loop it
                            // holds the value from the last one.
                            strStoneCount = globalClass.getSoapObjectVal(innerObj, globalClass.webServiceTag.R_STONES);
                            Error = globalClass.getSoapObjectVal(innerObj, globalClass.webServiceTag.R_ERRORMESSAGE);
                            if (globalClass.isEmpty(Error)) {
                                arrResultList.add(globalClass.getResultPageDataObject(innerObj, globalClass));
                                arrDefaultResultList.add(globalClass.getResultPageDataObject(innerObj, globalClass));
                            }
                        }
                        if (arrResultList.size() != 0) {
                            if (pageNo == 1) {
                                resultListAdapter = new ResultListAdapter(getActivity(), arrResultList,sparseSelectArray, navigationType);
                                listResult.setAdapter(resultListAdapter);
                                resultGridAdapter = new ResultGridAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType);
                                listGridResult.setAdapter(resultGridAdapter);
                                selectAllView();
                            } else {
                                notifyAdapter();
                            }
                            // Both numbers in the subtitle are the loaded row count, so three
                            // stones give the Total text, "3", the out_of text and "3"; the server
                            // total is not used here.
                            txtActionBarSubTitle.setText(getResources().getString(R.string.Total) + " " + arrResultList.size() + " " + getResources().getString(R.string.out_of) + " " + arrResultList.size());
                        } else {
                            if (!globalClass.isEmpty(Error)) {
                                Toast.makeText(getActivity(), Error, Toast.LENGTH_SHORT).show();
                            }
                            notifyAdapter();
                            txtActionBarSubTitle.setText("");
                        }
                    } else {
                        txtActionBarSubTitle.setText("");
                        notifyAdapter();
                    }
                    // Calculation
                    new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);
                }
            }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * reset data
     */
    private void resetData(boolean showProgress) {
        // Resets paging, clears both lists and the selection, refreshes the empty adapters and the
        // summary, then asks for page one. Every reload except smart search goes through here, so
        // a reload always starts from a clean list.
        pageNo = 1;
        preLast = 0;
        arrResultList.clear();
        arrDefaultResultList.clear();
        sparseSelectArray.clear();
        if (resultListAdapter != null) {
            resultListAdapter.selectAll(false);
        }
        if (resultGridAdapter != null) {
            resultGridAdapter.selectAll(false);
        }
        chkboxSelectAll.setChecked(false);
        llSelectAll.setVisibility(View.GONE);
        // Notifying before the request makes both views show the cleared list at once instead of
        // stale rows while the request runs.
        notifyAdapter();
        // Calculation
        new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);
        // showProgress is forwarded as the progress dialog flag of the request.
        callGetSingleStoneSearch(showProgress);
    }

    /**
     * clear selection
     */
    private void clearSelection() {
        // Clears the ticks without reloading; invalidateViews redraws the visible rows so their
        // checkboxes match the cleared array.
        sparseSelectArray.clear();
        listResult.invalidateViews();
        listGridResult.invalidateViews();
        // selectAll(false) also runs on each adapter; they are null only before the first page
        // with rows.
        if (resultListAdapter != null) {
            resultListAdapter.selectAll(false);
        }
        if (resultGridAdapter != null) {
            resultGridAdapter.selectAll(false);
        }
        chkboxSelectAll.setChecked(false);
        llSelectAll.setVisibility(View.GONE);
        // Calculation
        new Summary_Calculation(getActivity(), arrResultList, sparseSelectArray);
    }

    /**
     * Refreshes whichever adapters exist; before the first page with rows both are null and
     * nothing happens.
     */
    private void notifyAdapter() {
        if (resultListAdapter != null) {
            resultListAdapter.notifyDataSetChanged();
        }
        if (resultGridAdapter != null) {
            resultGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 with RESULT_OK passes the result on to the hosting activity and closes it; 102
        // with RESULT_OK, from the offer or buy flow, reloads this list.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent mIntent = getActivity().getIntent();
            getActivity().setResult(Activity.RESULT_OK, mIntent);
            getActivity().onBackPressed();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Smart search results are reloaded with the stone number request, since resetData has
            // no smart search case.
            if (navigationType == Enum_LD.NavigationType.SMART_SEARCH_RESULT) {
                callGetSingleStoneSmartSearch();
            } else {
                resetData(true);
            }
        }
    }

    @Override
    public void OnAddToSuccess() {
        // After a successful add, such as add to cart or track, the rows stay the same and only
        // the ticks are cleared.
        clearSelection();
    }

    @Override
    public void OnDeleteToSuccess(Enum_LD.AddRemoveType addRemoveType) {
        // After a successful delete the whole list is requested again, so removed stones leave the
        // screen and paging restarts at page one.
        resetData(true);
    }

    @Override
    public void onResume() {
        // The notification count is fetched on each resume, including after returning from the
        // notification screen, and written into topbarView, which onCreateView has built before
        // the first resume.
        super.onResume();
        // For get Notification Count
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
    }

    private void sortingResult(Enum_LD.SortingType sortingType) {
        // Sorts the loaded rows in place and refreshes both views. DEFAULT puts back the server
        // order from arrDefaultResultList. Only the rows already fetched are sorted.
        switch (sortingType) {
            case LOW_TO_HIGH_AMT:
                Collections.sort(arrResultList, new Comparator<Element>() {
                    @Override
                    public int compare(Element element, Element t1) {
                        // LDAMOUNT is kept as a string, so each value is parsed with
                        // Double.valueOf; every amount must be a valid decimal number for the sort
                        // to finish.
                        Double ele = Double.valueOf(element.getLDAMOUNT());
                        Double nextele = Double.valueOf(t1.getLDAMOUNT());
                        // Ascending amount: amounts of 500, 120 and 900 give the order 120, 500,
                        // 900.
                        return ele.compareTo(nextele);
                    }
                });
                break;
            case HIGH_TO_LOW_AMT:
                Collections.sort(arrResultList, new Comparator<Element>() {
                    @Override
                    public int compare(Element element, Element t1) {
                        Double ele = Double.valueOf(element.getLDAMOUNT());
                        Double nextele = Double.valueOf(t1.getLDAMOUNT());
                        // The comparison is reversed, so the same amounts give 900, 500, 120.
                        return nextele.compareTo(ele);
                    }
                });
                break;
            case LOW_TO_HIGH_PER:
                Collections.sort(arrResultList, new Comparator<Element>() {
                    @Override
                    public int compare(Element element, Element t1) {
                        Double ele = Double.valueOf(element.getLDDISCOUNT());
                        Double nextele = Double.valueOf(t1.getLDDISCOUNT());
                        return nextele.compareTo(ele);
                    }
                });
                break;
            case HIGH_TO_LOW_PER:
                Collections.sort(arrResultList, new Comparator<Element>() {
                    @Override
                    public int compare(Element element, Element t1) {
                        Double ele = Double.valueOf(element.getLDDISCOUNT());
                        Double nextele = Double.valueOf(t1.getLDDISCOUNT());
                        return ele.compareTo(nextele);
                    }
                });
                break;
            case DEFAULT:
                // Rebuilds the shown list from the default list, in the order the rows arrived.
                // The selection array is keyed by position and is left as it is.
                arrResultList.clear();
                arrResultList.addAll(arrDefaultResultList);
                break;
        }
        notifyAdapter();
    }

    /**
     * Full screen dialog that lists the five sort choices. A tap calls the given ClickInterface
     * with that row's tag and closes the dialog; a tap on the background only closes it.
     */
    public class Sorting_Result_Dialog extends Dialog {
        Dialog dialog;
        Activity Activity;
        Interface_LD.ClickInterface ClickInterface;

        /**
         * The activity is kept to read strings and inflate rows; the callback receives the chosen
         * tag.
         */
        public Sorting_Result_Dialog(Activity activity, Interface_LD.ClickInterface clickInterface) {
            super(activity);
            Activity = activity;
            ClickInterface = clickInterface;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must be called before setContentView, so the title bar is
            // removed first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(R.color.MenuDialogBgColor);
            setContentView(R.layout.dialog_sorting);
            // The outer layout covers the window, so a tap on it outside a menu row dismisses the
            // dialog without choosing a sort.
            RelativeLayout dialogLayout = (RelativeLayout) findViewById(R.id.Lout_Menu_Dialog);
            dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            LinearLayout loutSortingMenu = (LinearLayout) findViewById(R.id.loutSortingMenu);
            // Removes any rows left in the container so the five rows below are the only ones.
            if (loutSortingMenu != null) {
                loutSortingMenu.removeAllViews();
            }
            View rawMenuView;
            LinearLayout loutMenu;
            ImageView imgMenu;
            TextView txtTitle;
            // For Sorting menu dialog
            String[] strSortingList = new String[5];
            strSortingList[0] = Activity.getResources().getString(R.string.Low_to_High_Amt);
            strSortingList[1] = Activity.getString(R.string.High_to_Low_Amt);
            strSortingList[2] = Activity.getString(R.string.Low_to_High_Per);
            strSortingList[3] = Activity.getString(R.string.High_to_Low_Per);
            strSortingList[4] = Activity.getString(R.string.Default);
            // The tag of each row has the same spelling as a SortingType constant and is what the
            // click passes back; labels come from resources and may be translated, so the tag, not
            // the label, names the sort.
            final String[] strTAGList = {"LOW_TO_HIGH_AMT", "HIGH_TO_LOW_AMT", "LOW_TO_HIGH_PER", "HIGH_TO_LOW_PER", "DEFAULT"};
            // Icons by position: up arrow for the two low-to-high choices, down arrow for
            // high-to-low, a plain arrow for default. The three arrays must keep the same order
            // and length.
            int[] imgMenuList = {R.drawable.icn_up_arrow, R.drawable.icn_down_arrow, R.drawable.icn_up_arrow, R.drawable.icn_down_arrow, R.drawable.icn_arrow};
            // Inflates one row per sort choice and adds it to the container, with its label, tag
            // and icon set from the same index.
            for (int i = 0; i < strSortingList.length; i++) {
                rawMenuView = LayoutInflater.from(Activity).inflate(R.layout.raw_dialog_menu, null);
                loutMenu = (LinearLayout) rawMenuView.findViewById(R.id.Lout_Menu_Raw);
                imgMenu = (ImageView) rawMenuView.findViewById(R.id.Img_Menu);
                txtTitle = (TextView) rawMenuView.findViewById(R.id.Txt_Title);
                txtTitle.setText(strSortingList[i]);
                txtTitle.setTag(strTAGList[i]);
                imgMenu.setImageResource(imgMenuList[i]);
                final TextView finalTxtTitle = txtTitle;
                loutMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is read from the captured TextView of this row, so each row
                        // reports its own choice.
                        ClickInterface.OnClick(finalTxtTitle.getTag().toString().trim());
                        dismiss();
                    }
                });
                loutSortingMenu.addView(rawMenuView);
                WindowManager.LayoutParams lParam = null;
                Activity.getWindowManager().getDefaultDisplay();
                setCanceledOnTouchOutside(true);
                lParam = getWindow().getAttributes();
                lParam.width = WindowManager.LayoutParams.MATCH_PARENT;
                lParam.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(lParam);
            }
        }
    }

    /**
     * Added Options - Image,Video,Certificate & Verify Certificate
     */
    private List<Element> arrListOption() {
        // Builds the four options offered by Share. Each rawId is matched by getSelectedData to
        // pick which link of a stone to write, and each title is printed before that link in the
        // message.
        List<Element> mList = new ArrayList<>();
        Element mMorePopup;
        // Images
        mMorePopup = new Element();
        mMorePopup.setRawId("IMAGES");
        mMorePopup.setTitle(getActivity().getResources().getString(R.string.Images));
        mList.add(mMorePopup);
        // Video
        mMorePopup = new Element();
        mMorePopup.setRawId("VIDEO");
        mMorePopup.setTitle(getActivity().getResources().getString(R.string.Video));
        mList.add(mMorePopup);
        // Certificate
        mMorePopup = new Element();
        mMorePopup.setRawId("CERTIFICATE");
        mMorePopup.setTitle(getActivity().getResources().getString(R.string.Certificate));
        mList.add(mMorePopup);
        // Verify Certificate
        mMorePopup = new Element();
        mMorePopup.setRawId("VERIFY_CERTIFICATE");
        mMorePopup.setTitle(getActivity().getResources().getString(R.string.Verify_Certificate));
        mList.add(mMorePopup);
        return mList;
    }

    /**
     * Builds the share text of one selected option for a stone
     *
     * @param rawId   option id
     * @param element stone
     * @param title   option title
     */
    private StringBuilder getSelectedData(String rawId, Element element, String title) {
        // Returns one block of share text for one stone and option, such as "\n Video : link\n\n".
        // A null element gives an empty builder, and an unknown rawId gives the title with an
        // empty value.
        String strValue = "";
        StringBuilder mSb = new StringBuilder();
        if (element != null) {
            // For images, up to three links are joined: the main image as is, then the heart and
            // arrow images each after a blank line and its label. Empty links are skipped.
            if ("IMAGES".equals(rawId)) {
                String imageOne = element.getIMAGEURL();
                String imageTwo = element.getHeartImage();
                Log.e("Heart:", imageTwo);
                String imageThree = element.getIMAGEARROW();
                Log.e("Arrow:", imageThree);
                if (!imageOne.equals("")) {
                    strValue = strValue.concat(imageOne);
                }
                if (!imageTwo.equals("")) {
                    strValue = strValue.concat("\n\nHeartImage:" + imageTwo);
                }
                if (!imageThree.equals("")) {
                    strValue = strValue.concat("\n\nArrowImage:" + imageThree);
                }
                Log.e("URL:", strValue);
            } else if ("VIDEO".equals(rawId)) {
                strValue = element.getVIDEOURL();
            } else if ("CERTIFICATE".equals(rawId)) {
                strValue = element.getCERTIFICATEURL();
            } else if ("VERIFY_CERTIFICATE".equals(rawId)) {
                strValue = element.getVERIFYCERTIFICATE();
            }
            // The leading "\n " starts each block on its own line after the grade line or the
            // previous block, and the two trailing newlines leave a blank line before the next
            // one.
            mSb.append("\n " + title + " : " + strValue + "\n\n");
        }
        return mSb;
    }
}
