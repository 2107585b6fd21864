/*
 * Shared helpers for a stone-listing Android app: null and empty string checks, number formatting,
 * copying SOAP response properties into Element and discountElement objects, and actions on stones
 * picked in a list. The selection actions take a list plus a SparseBooleanArray of checked
 * positions, filter it through getSelectedArrList, and then open a dialog or screen or show a
 * toast. State shared across screens lives in static fields, and the compare and buy-now flows
 * overwrite arrCompareList and arrSelectedList. The instance fields webServiceTag and utility
 * supply SOAP tag names and the connectivity check. The other helpers cover toasts, the keyboard,
 * device id and IP address, opening a browser, and deleting a cached folder on external storage
 * when a saved day string differs from today.
 */
package com.galdalix.laxmidiamond.Global;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalix.laxmidiamond.BuyNowActivity;
import com.galdalix.laxmidiamond.Custom.DMMoreMoreMenuDialog;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Dialog.AddRemoveDialog;
import com.galdalix.laxmidiamond.Dialog.ShareDialog;
import com.galdalix.laxmidiamond.Dialog.ShareMultipleDataDialog;
import com.galdalix.laxmidiamond.DiamondCompareActivity;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.io.File;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class GlobalClass {
    public static String tempLanguage_Code = "en";
    /**
     * The pattern gives day, abbreviated month and four-digit year, and Locale.US keeps month
     * abbreviations in English whatever the device language.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.US);
    /**
     * Static maps live as long as the process, so values one screen writes here stay visible to
     * every later screen until something clears them.
     */
    public static Map<String, String> mapSearchSelectedData = new HashMap<>();
    public static Map<String, String> mapSavedRecentData = new HashMap<>();
    /**
     * addRemoveValidation clears and refills this list on each compare request, even when its
     * count check then rejects the selection.
     */
    public static List<Element> arrCompareList = new ArrayList<>();
    /**
     * The buy-now confirm button in showDialog assigns a new list object here, so any code still
     * holding the old list object does not see the new selection.
     */
    public static List<Element> arrSelectedList = new ArrayList<>();
    public static String strCounter = "";
    public static String loginSellerId, stoneNoList;
    /**
     * Holds the SOAP property and parameter names used by the mapping methods and
     * getNotificationCount; each GlobalClass instance creates its own.
     */
    public WebServiceTag webServiceTag = new WebServiceTag();
    /**
     * Supplies the internet check that getNotificationCount runs before it makes its call.
     */
    public Utility utility = new Utility();

    public static final String SHARED_PREF = "ah_firebase";
    public static final String TOPIC_GLOBAL = "global";
    public static final String LANGUAGE_PREF = "language";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    /* null safety default check */
    public String nullSafeDefault(String value, String defaultValue) {
        // Empty text and the word "null" in any letter case both fall back, so ("NULL", "-") gives
        // "-"; text of only spaces is returned unchanged, unlike in isEmpty.
        if (value == null || value.length() <= 0)
            return defaultValue;
        if (value.equalsIgnoreCase("null"))
            return defaultValue;
        return value;
    }


    /* get All Selected Stone No, each prefixed with a comma */
    public String getSelectedStoneId(List<Element> mList) {
        String locStrStoneIDList;
        StringBuilder stoneList = new StringBuilder();
        if (mList.size() != 0) {
            // Each stone number gets a leading comma, so stones 101 and 205 give ",101,205"; an
            // empty list leaves the builder empty, and the result is "".
            for (int i = 0; i < mList.size(); i++) {
                stoneList.append("," + mList.get(i).getSTONE_NO());
            }
        }
        locStrStoneIDList = stoneList.toString();
        if (!isEmpty(locStrStoneIDList)) {
            locStrStoneIDList = stoneList.toString();
        } else {
            locStrStoneIDList = "";
        }
        return locStrStoneIDList;
    }

    /* get All Selected Stone No as a comma separated list */
    public String getSelectedStoneNo(List<Element> mList) {
        String locStrStoneIDList;
        StringBuilder stoneList = new StringBuilder();
        if (mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Builds the same ",101,205" form as getSelectedStoneId before the leading comma
                // is removed below.
                stoneList.append("," + mList.get(i).getSTONE_NO());
            }
        }
        locStrStoneIDList = stoneList.toString();
        if (!isEmpty(locStrStoneIDList)) {
            // substring(1) drops the leading comma, so ",101,205" becomes "101,205"; buyNowStone
            // and showDialog send this form as the StoneIDList extra.
            locStrStoneIDList = stoneList.toString().substring(1);
        } else {
            locStrStoneIDList = "";
        }
        return locStrStoneIDList;
    }

    /* this function check string value is empty or not */
    public boolean isEmpty(String value) {
        // Null is checked first so the later calls cannot throw; only the exact lowercase "null"
        // counts, so "NULL" or " null " is not empty here, while nullSafeDefault ignores case.
        return value == null || value.equals("null") || value.trim().equals("") || value.isEmpty();
    }

    /* get edit text value */
    public String getEdtVal(EditText edtText) {
        return edtText.getText().toString().trim();
    }

    public String getEdtValSpaceToComma(EditText edtText) {
        String locStrText = edtText.getText().toString().trim();
        // Each run of whitespace, including newlines, becomes a single comma, so "A1  B2\nC3"
        // gives "A1,B2,C3"; trimming first stops trailing spaces from turning into a comma.
        locStrText = locStrText.replaceAll("\\s+", ",");
        // Only one trailing comma is removed, and it can only come from typed text, so "A1 B2,"
        // gives "A1,B2".
        if (!locStrText.isEmpty() && locStrText.endsWith(","))
            locStrText = locStrText.substring(0, locStrText.length() - 1);
        return locStrText;
    }

    /* If Editext is empty then set focus on perticular edit text */
    public boolean isEmptyEdt(EditText edtText, Boolean isFocus) {
        boolean is_Empty = false;
        // Uses isEmpty, so a field with only spaces or the word "null" counts as empty; focus is
        // requested only when isFocus is true, and a null isFocus throws on unboxing when the
        // field is empty.
        if (isEmpty(edtText.getText().toString())) {
            is_Empty = true;
            if (isFocus)
                edtText.requestFocus();
        }
        return is_Empty;
    }

    /* check mapRecent have any data or not */
    public String isSelectedDataKeyExists(String strKey, Map<String, String> mapRecent) {
        String tempStr = "";
        // A missing key gives "", but a key that is present and mapped to null returns null.
        if (mapRecent.containsKey(strKey)) {
            tempStr = mapRecent.get(strKey);
        }
        return tempStr;
    }

    /* if we have key and val will return data otherwise empty string */
    public String getSoapObjectVal(SoapObject soapObject, String key) {
        String tempStrValue = "";
        // hasProperty is checked first, so a tag absent from the row gives ""; every mapping
        // method below relies on this empty default.
        if (soapObject.hasProperty(key)) {
            tempStrValue = soapObject.getPrimitivePropertySafelyAsString(key);
        }
        return tempStrValue;
    }

    /* if value is not empty then prefix it with spaces, otherwise return empty string */
    public String addSpaceVal(String data) {
        String temp = "";
        if (!isEmpty(data)) {
            // Five spaces are prefixed, so "VG" gives "     VG"; null, blank or "null" input gives
            // "".
            temp = "     " + data;
        }
        return temp;
    }

    /* set two point decimal formate */
    public String setTwoPointDecimalFormatter(String str){
        String data = "";
        if (!isEmpty(str)) {
            // Double.parseDouble throws NumberFormatException for text that is not a number;
            // Locale.US fixes a dot separator so getResultPageDataObject can parse the result
            // back, e.g. "3.5" gives "3.50" and blank input gives "0.00".
            double mDoubleVal = Double.parseDouble(str);
            data = String.format(Locale.US, "%.2f", mDoubleVal);
        }else {
            data = "0.00";
        }
        return data;
    }

    /* set four point decimal formate */
    public String setFourPointDecimalFormatter(String str){
        String data = "";
        if (!isEmpty(str)) {
            double mDoubleVal = Double.parseDouble(str);
            // String.format without a locale uses the device default locale for the decimal
            // separator; "1.5" gives "1.5000" where that separator is a dot, and blank input gives
            // "0.0000".
            data = String.format("%.4f", mDoubleVal);
        }else {
            data = "0.0000";
        }
        return data;
    }

    /* set Decimal formate */
    public String setDecimalFormatter(String str) {
        // The cast relies on NumberFormat.getInstance returning a DecimalFormat; US symbols fix a
        // comma for grouping and a dot for decimals.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        // Only the listed zero spellings get the "0.00" pattern, because the grouped pattern has
        // no required integer digit and would print zero as ".00".
        if (isEmpty(str) || str.equals("0") || str.equals("-0") || str.equals("0.0") || str.equals("-0.0") || str.equals("0.00") || str.equals("-0.00")){
            decimalFormat.applyPattern("0.00");
        }else {
            // DecimalFormat uses only the last grouping interval, so this pattern groups digits by
            // three: 1234567.5 gives "1,234,567.50".
            decimalFormat.applyPattern("#,##,###.00");
        }
        String data = "";
        if (!isEmpty(str)) {
            double mDoubleVal = Double.parseDouble(str);
            data = decimalFormat.format(mDoubleVal);
        } else {
            data = "0.00";
        }
        return data;
    }

    /* set detail val formate */
    public String isDetailEmptyValOrNot(String strValue, Enum_LD.FormatterType formatterType, String strName) {
        // Blank, null or "null" values show as "-", so ("", DECIMAL, "ct") gives "-"; otherwise
        // the result is the formatted value, a space and strName, so ("1.5", TWOPOINT, "ct") gives
        // "1.50 ct".
        if (!isEmpty(strValue)) {
            String temp = "";
            switch (formatterType) {
                case NONE:
                    temp = strValue + " " + strName;
                    break;
                case TWOPOINT:
                    temp = setTwoPointDecimalFormatter(strValue) + " " + strName;
                    break;
                case DECIMAL:
                    temp = setDecimalFormatter(strValue) + " " + strName;
                    break;
                default:
                    // Any other formatter type drops the value and returns only a space followed
                    // by the name.
                    temp = " " + strName;
                    break;
            }
            return temp;
        } else {
            return "-";
        }
    }

    /* Share the selected stones */
    public void addRemoveShare(final Activity mActivity, List<Element> mListMain, List<Element> mList, SparseBooleanArray mSparseArray, DMMoreMoreMenuDialog.OnMoreMenuItemClickInterface menuItemClickInterface) {
        int mSize = mList.size();
        final List<Enum_LD.MoreMenuType> moreMenuTypeList = new ArrayList<>();
        // An empty mList does nothing; when rows exist but none is checked, the share dialog still
        // opens with empty selected and menu-type lists.
        if (mSize != 0) {
            List<Element> arrList = new ArrayList<>();
            arrList.addAll(getSelectedArrList(mList, mSparseArray));
            if (arrList.size() != 0) {
                for (int i = 0; i < arrList.size(); i++) {
                    // Each selected element's raw id must equal the name of a MoreMenuType
                    // constant, because valueOf throws IllegalArgumentException otherwise; the
                    // menu types keep the order of the selected elements.
                    String menuType = arrList.get(i).getRawId();
                    moreMenuTypeList.add(Enum_LD.MoreMenuType.valueOf(menuType));
                }
            }
            new ShareMultipleDataDialog(mActivity, mListMain, arrList, moreMenuTypeList);
        }
    }

    /* Add or Remove to Cart Or Track */
    public void addRemoveValidation(final Activity mActivity, List<Element> mList, SparseBooleanArray mSparseArray, Enum_LD.AddRemoveType mStrType, Interface_LD.OnAddDeleteInterface mOnAddDeleteInterface) {
        int mSize = mList.size();
        String strMsg = "";
        // An empty mList does nothing and shows no toast; when rows exist but none is checked,
        // every action type shows the same Msg_Raw_Stone message.
        if (mSize != 0) {
            final List<Element> arrList = new ArrayList<>();
            arrList.addAll(getSelectedArrList(mList, mSparseArray));
            if (arrList.size() != 0) {
                switch (mStrType) {
                    case COMPARE_STONE:
                        // The shared static list is cleared and refilled before the count checks,
                        // so a rejected selection still leaves its stones in arrCompareList; the
                        // compare intent carries only navigation extras.
                        arrCompareList.clear();
                        arrCompareList.addAll(getSelectedArrList(mList, mSparseArray));
                        // Two to four stones are accepted: five checked stones show the maximum
                        // message, one shows the minimum message, and three opens the compare
                        // screen.
                        if (arrCompareList.size() > 4) {
                            strMsg = mActivity.getResources().getString(R.string.Msg_Max_Comapre_Stone);
                        } else if (arrCompareList.size() < 2) {
                            strMsg = mActivity.getResources().getString(R.string.Msg_Min_Comapre_Stone);
                        } else {
                            Intent intent = new Intent(mActivity, DiamondCompareActivity.class);
                            intent.putExtra("NavigationType", Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT);
                            intent.putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK);
                            mActivity.startActivity(intent);
                        }
                        break;
                    case SHARE_DETAILS:
                        // arrList is final so the anonymous listener can capture it; only IMAGES,
                        // VIDEO, CERTIFICATE and VERIFY_CERTIFICATE open ShareDialog, and any
                        // other menu choice does nothing.
                        new DMMoreMoreMenuDialog(mActivity, arrList, Enum_LD.NavigationType.SHARE_RESULT, new DMMoreMoreMenuDialog.OnMoreMenuItemClickInterface() {
                            @Override
                            public void onMenuItemClick(Enum_LD.MoreMenuType mMoreMenuType) {
                                switch (mMoreMenuType) {
                                    case IMAGES:
                                    case VIDEO:
                                    case CERTIFICATE:
                                    case VERIFY_CERTIFICATE:
                                        new ShareDialog(mActivity, arrList, mMoreMenuType);
                                        break;
                                }
                            }
                        });
                        break;
                    case ADD_TO_CART:
                    case DELETE_TO_CART:
                    case ADD_TO_TRACK:
                    case DELETE_TO_TRACK:
                        // The four cart and track actions share one dialog, which receives the
                        // selected stones, the action type and the caller's callback.
                        new AddRemoveDialog(mActivity, arrList, mStrType, mOnAddDeleteInterface);
                        break;
                }
            } else {
                switch (mStrType) {
                    case COMPARE_STONE:
                        strMsg = mActivity.getResources().getString(R.string.Msg_Raw_Stone);
                        break;
                    case SHARE_DETAILS:
                        strMsg = mActivity.getResources().getString(R.string.Msg_Raw_Stone);
                        break;
                    default:
                        strMsg = mActivity.getResources().getString(R.string.Msg_Raw_Stone);
                        break;
                }
            }
        }
        // A toast appears only when a branch above set a message; opening a screen or dialog
        // leaves strMsg empty.
        if (!isEmpty(strMsg))
            Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
    }

    public List<Element> getSelectedArrList(List<Element> mList, SparseBooleanArray mSparseArray) {
        List<Element> tempArr = new ArrayList<>();
        if (mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Index i in the sparse array matches row i of mList, and positions never set read
                // as false; with three rows and positions 0 and 2 set, the result holds rows 0 and
                // 2 in that order.
                if (mSparseArray.get(i, false)) {
                    tempArr.add(mList.get(i));
                }
            }
        }
        return tempArr;
    }

    /* Call Buy Now Activity */
    public void buyNowStone(Activity mActivity, List<Element> selectedList, String strLoginPARTY_ID, Enum_LD.NavigationType navigationType, int requestCode) {
        // When every stone passes isBuyNow, the buy screen opens at once with the comma list of
        // stone numbers; otherwise showDialog lists the blocked stones and lets the user continue
        // with the rest.
        if (isBuyNow(selectedList, strLoginPARTY_ID)) {
            Intent intent = new Intent(mActivity, BuyNowActivity.class);
            intent.putExtra("NavigationType", navigationType);
            intent.putExtra("StoneIDList", getSelectedStoneNo(selectedList));
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            showDialog(mActivity, selectedList, strLoginPARTY_ID, navigationType, requestCode);
        }
    }

    /* False if any not available stone belongs to another party */
    private boolean isBuyNow(List<Element> mTransactionList, String strLoginPARTY_ID) {
        String strPartyId = "";
        // A stone blocks the purchase only when its WEBSTATUS2 is not "A" and it has a non-empty
        // party id different from the login id: status "B" with party 7 and login 9 returns false,
        // and status "A" with party 7 passes. An empty list returns true.
        for (int i = 0; i < mTransactionList.size(); i++) {
            strPartyId = mTransactionList.get(i).getOFFLINEPARTY_ID();
            if (!mTransactionList.get(i).getWEBSTATUS2().equalsIgnoreCase("A")) {
                if (!isEmpty(strPartyId) && !strPartyId.equals(strLoginPARTY_ID)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void showDialog(Activity mActivity, List<Element> arrSelectedList, String strLoginPARTY_ID, Enum_LD.NavigationType navigationType, int requestCode) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(1);
        // The dialog cannot be cancelled, so it closes only through the Yes or No button, and each
        // button dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_business_stone_error);

        String strPartyId = "";
        String strStoneNo = "";
        // Uses the same blocking rule as isBuyNow to collect the blocked stone numbers, each
        // followed by a comma.
        for (int i = 0; i < arrSelectedList.size(); i++) {
            strPartyId = arrSelectedList.get(i).getOFFLINEPARTY_ID();
            if (!arrSelectedList.get(i).getWEBSTATUS2().equalsIgnoreCase("A")) {
                if (!isEmpty(strPartyId) && !strPartyId.equals(strLoginPARTY_ID)) {
                    strStoneNo = strStoneNo + arrSelectedList.get(i).getSTONE_NO() + ",";
                }
            }
        }
        if (strStoneNo.length() > 0) {
            // Drops the final comma, so "101,205," becomes "101,205"; when no stone is blocked the
            // text stays empty.
            strStoneNo = strStoneNo.substring(0, strStoneNo.length() - 1);
        }
        TextView txtShowMsg = (TextView) dialog.findViewById(R.id.txtShowMsg);
        // Every stone is checked in order, so the message set for the last matching stone is the
        // one shown. If no stone has status "B" or "L", the layout's own text stays.
        for (int i = 0; i < arrSelectedList.size(); i++) {
            Log.e("orvell", "" + arrSelectedList.get(i).getWEBSTATUS2());
            // Status "B", or "L" while some stone in the list has "B", chooses between the first
            // two messages, taking the long one when any "L" stone is present. Statuses B and L
            // give the long combined text, B and B give the short text, and L alone gives the
            // third text.
            if (arrSelectedList.get(i).getWEBSTATUS2().equalsIgnoreCase("B") || (arrSelectedList.get(i).getWEBSTATUS2().equalsIgnoreCase("L") && hasWebStatus(arrSelectedList, "B"))) {
                if (hasWebStatus(arrSelectedList, "L")) {
                    txtShowMsg.setText("Dear Customer," +
                            "The selected stones are on Business in Progress or Memo with other Customer or In Transit or in Trade Show." +
                            "If you want to buy these stones, kindly contact your K.A.M. for availability of stones & expected time of delivery.");

                } else {
                    txtShowMsg.setText("You Can Not Buy Business In Progress Stones.");
                }
            } else if (arrSelectedList.get(i).getWEBSTATUS2().equalsIgnoreCase("L")) {
                txtShowMsg.setText("Dear Customer," +
                        "The selected stones are on Memo with other Customer or In Transit or in Trade Show." +
                        "If you want to buy these stones, kindly contact your K.A.M. for availability of stones & expected time of delivery.");
            }
        }
        TextView txtStoneId = (TextView) dialog.findViewById(R.id.txtStoneId);
        txtStoneId.setText(strStoneNo);

        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strPartyID = "";
                List<Element> mList = new ArrayList<>();
                for (int i = 0; i < arrSelectedList.size(); i++) {
                    strPartyID = arrSelectedList.get(i).getOFFLINEPARTY_ID();
                    // Keeps the stones that pass the isBuyNow rule: status "A", no party id, or
                    // the login party id. From one "B" stone of another party and one "A" stone,
                    // only the "A" stone remains.
                    if (arrSelectedList.get(i).getWEBSTATUS2().equalsIgnoreCase("A")) {
                        mList.add(arrSelectedList.get(i));
                    } else {
                        if (isEmpty(strPartyID) || strPartyID.equals(strLoginPARTY_ID)) {
                            mList.add(arrSelectedList.get(i));
                        }
                    }
                }
                if (mList.size() != 0) {
                    // The shared static selection is replaced by the kept stones before the screen
                    // opens, and the StoneIDList extra is built from that same list.
                    GlobalClass.arrSelectedList = mList;
                    Intent intent = new Intent(mActivity, BuyNowActivity.class);
                    intent.putExtra("NavigationType", navigationType);
                    intent.putExtra("StoneIDList", getSelectedStoneNo(GlobalClass.arrSelectedList));
                    mActivity.startActivityForResult(intent, requestCode);
                } else {
                    // When every stone is blocked, only a toast appears, and the dialog still
                    // closes on the line below.
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.Msg_Raw_AvailableStone), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /* true if any stone in the list has the given WEBSTATUS2, in any case */
    private boolean hasWebStatus(List<Element> mList, String status) {
        for (Element element : mList) {
            if (element.getWEBSTATUS2().equalsIgnoreCase(status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * hide soft keyboard
     *
     * @param context
     * @param view
     */
    public void hideKeyBoard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window for getWindowToken to return the token the input
        // manager needs.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /* round value up to two decimals */
    public Double setTwoDecimal(double value) {
        // Locale.US symbols give a dot separator, so parseDouble can read the formatted text back.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // RoundingMode.UP rounds away from zero at the second decimal: 2.341 gives 2.35 and -2.341
        // gives -2.35, while 2.34 stays 2.34.
        df.setRoundingMode(RoundingMode.UP);
        return Double.parseDouble(df.format(value));
    }

    public Element getBidHistoryDataObject(SoapObject soapData, GlobalClass gc){
        Element element = new Element();
        // Copies the ten bid-history tags into a new Element as strings; the gc argument supplies
        // both the lookup and the tag names, and any tag the row lacks leaves its field as "".
        element.setSTONE_ID(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_STONE_ID));
        element.setSTONE_NO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_STONE_NO));
        element.setLABORATORY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LABORATORY));
        element.setWEIGHTINCARATS(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WEIGHTINCARATS));
        element.setLABREPORTNO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LABREPORTNO));
        element.setBIDDATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BIDDATE));
        element.setLIVERAPARATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LIVERAPARATE));
        element.setBIDDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BIDDISCOUNT));
        element.setBIDRATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BIDRATE));
        element.setBIDAMOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BIDAMOUNT));
        return element;
    }

    public Element getResultPageDataObject(SoapObject soapData, GlobalClass gc){
        Element element = new Element();
        // Copies every result-row tag into a new Element as a raw string, with "" for tags the row
        // lacks; WEBSTATUS2 and OFFLINEPARTY_ID, set here, are the fields that isBuyNow and
        // showDialog test.
        element.setRECORDNO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_recordno));
        element.setPAGENO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_PAGENO));
        element.setWEBSTATUS(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WEBSTATUS));
        element.setWEBSTATUS2(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WEBSTATUS2));

        element.setSTONE_ID(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_STONE_ID));
        element.setSTONE_NO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_STONE_NO));
        element.setLABORATORY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LABORATORY));
        element.setLABREPORTNO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LABREPORTNO));
        element.setOFFLINEPARTY_ID(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_OFFLINEPARTY_ID));

        element.setSHAPE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SHAPE));
        element.setSEEN(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SEEN));
        element.setSHAPEURL(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SHAPEURL));
        element.setWEIGHTINCARATS(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WEIGHTINCARATS));
        element.setCOLOR(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_COLOR));
        element.setCLARITY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CLARITY));
        element.setCUT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CUT));
        element.setPOLISH(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_POLISH));
        element.setSYMMETRY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SYMMETRY));
        element.setFLUORESCENCEINTENSITY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_FLUORESCENCEINTENSITY));

        element.setLIVERAPARATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LIVERAPARATE));

        element.setWEBSITEDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WEBSITEDISCOUNT));
        element.setWEBSITERATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WEBSITERATE));
        element.setWEBSITEAMOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WEBSITEAMOUNT));

        element.setLDDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LDDISCOUNT));
        element.setLDRATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LDRATE));
        element.setLDAMOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LDAMOUNT));

        element.setBLINDDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BLINDDISCOUNT));
        element.setBLINDRATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BLINDRATE));
        element.setBLINDAMOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BLINDAMOUNT));

        element.setOFFERDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_OFFERDISCOUNT));
        element.setOFFERRATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_OFFERRATE));
        element.setOFFERAMOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_OFFERAMOUNT));

        element.setMEASUREMENT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_MEASUREMENT));
        element.setTOTALDEPTHPER(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_TOTALDEPTHPER));
        element.setTABLEDIAMETERPER(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_TABLEDIAMETERPER));
        element.setLOCATIONNAME(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LOCATIONNAME));

        element.setHANDA(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_HANDA));
        element.setBLACKINCLUSION(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BLACKINCLUSION));
        element.setTINGE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_TINGE));
        element.setMILKY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_MILKY));
        element.setLUSTER(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LUSTER));
        element.setEYECLEAN(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_EYECLEAN));
        element.setCROWNHEIGHT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CROWNHEIGHT));
        element.setCROWNANGLE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CROWNANGLE));
        element.setPAVILLIONHEIGHT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_PAVILLIONHEIGHT));
        element.setRATIO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_RATIO));
        element.setPAVILLIONANGLE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_PAVILLIONANGLE));
        element.setKEYTOSYMBOLS(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_KEYTOSYMBOLS));

        element.setIMAGEEXIST(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_IMAGEEXIST));
        element.setCERTIFICATEEXIST(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CERTIFICATEEXIST));
        element.setVIDEOEXIST(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_VIDEOEXIST));
        element.setCERTIFICATEURL(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CERTIFICATEURL));
        element.setVERIFYCERTIFICATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_VERIFYCERTIFICATE));

        element.setVIDEOURL(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_VIDEOURL));
        element.setIMAGEURL(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_IMAGEURL));
        element.setLASERINSCRIPTION(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LASERINSCRIPTION));

        element.setISFANCYCOLOR(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_ISFANCYCOLOR));
        element.setSHADE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SHADE));
        element.setTABLEINCLUSION(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_TABLEINCLUSION));
        element.setSIDEINCLUSION(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SIDEINCLUSION));
        element.setOPENINCLUSION(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_OPENINCLUSION));

        element.setEXTRAFACET(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_EXTRAFACET));
        element.setNATURAL(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_NATURAL));
        element.setINTERNALGRAINING(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_INTERNALGRAINING));
        element.setSURFACEGRAINING(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SURFACEGRAINING));
        element.setGRAINING(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_GRAINING));
        element.setAVAILIBILITY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AVAILIBILITY));
        element.setCAVITY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CAVITY));
        element.setSTARLENGTH(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_STARLENGTH));
        element.setLOWERHALVE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LOWERHALVE));

        element.setCULETSIZE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_CULETSIZE));
        element.setDIAMETERMIN(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_DIAMETERMIN));
        element.setDIAMETERMAX(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_DIAMETERMAX));

        element.setTOTALDEPTH(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_TOTALDEPTH));
        element.setGIRDLE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_GIRDLE));
        element.setCOMMENT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_COMMENT));
        element.setLAXMICOMMENT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_LAXMICOMMENT));
        element.setPARAMETERSIDE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_PARAMETERSIDE));
        element.setPARAMETERTOP(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_PARAMETERTOP));

        // The heart image comes from the R_IMAGEHEART tag but is stored through setHeartImage, so
        // the setter name does not follow the tag name as the other lines here do.
        element.setHeartImage(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_IMAGEHEART));
        element.setIMAGEARROW(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_IMAGEARROW));
        element.setARROWFLAG(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_ARROWFLAG));

        element.setNOTIFICATION(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_NOTIFICATION));
        element.setNOTIFICATION_ID(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_NOTIFICATION_ID));
        element.setNOTIFICATIONDATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_NOTIFICATIONDATE));
        element.setSUBJECT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SUBJECT));
        element.setISREAD(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_ISREAD));

        element.setREFERENCENO(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_REFERENCENO));
        element.setBIDCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_BIDCOUNT));
        element.setYOURDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_YOURDISCOUNT));
        element.setWINDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_WINDISCOUNT));

        element.setAUCTIONDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONDISCOUNT));
        element.setAUCTIONRATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONRATE));
        element.setAUCTIONAMOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONAMOUNT));
        element.setAUCTIONDISCOUNTGAP(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONDISCOUNTGAP));
        element.setAUCTIONMINDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONMINDISCOUNT));
        element.setAUCTIONMAXDISCOUNT(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONMAXDISCOUNT));

        // The numeric bid fields start from the auction values, passed through
        // setTwoPointDecimalFormatter and parseDouble. A missing tag becomes "0.00" and then 0.0,
        // non-numeric text throws NumberFormatException, and "12.346" becomes 12.35.
        element.setCustomBIDDISCOUNT(Double.parseDouble(gc.setTwoPointDecimalFormatter(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONDISCOUNT))));
        element.setCustomBIDRATE(Double.parseDouble(gc.setTwoPointDecimalFormatter(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONRATE))));
        element.setCustomBIDAMOUNT(Double.parseDouble(gc.setTwoPointDecimalFormatter(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONAMOUNT))));
        // The custom and base bid amounts both start from the same auction amount.
        element.setBaseBIDAMOUNT(Double.parseDouble(gc.setTwoPointDecimalFormatter(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_AUCTIONAMOUNT))));

        element.setTRANSACTIONBY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_TRANSACTIONBY));
        return element;
    }

    public discountElement getDiscountDataObject(SoapObject soapData, GlobalClass gc) {
        discountElement discountElement = new discountElement();
        // Copies the discount-rule tags into a new discountElement as strings, with "" where a tag
        // is absent; the active flag is read from the R_IS_DISC_ACTIVE tag.
        discountElement.setDISCOUNT_ID(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_DISCOUNT_ID));
        discountElement.setDISCOUNTTYPE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_DISCOUNTTYPE));
        discountElement.setFROMVALUE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_FROMVALUE));
        discountElement.setTOVALUE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_TOVALUE));
        discountElement.setDISCOUNTPERWOB(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_DISCOUNTPERWOB));
        discountElement.setDISCOUNTPERWB(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_DISCOUNTPERWB));
        discountElement.setSHIPPINGCHARGE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_SHIPPINGCHARGE));
        discountElement.setISACTIVE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_IS_DISC_ACTIVE));
        discountElement.setENTEREDBY(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_ENTEREDBY));
        discountElement.setENTEREDDATE(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_ENTEREDDATE));
        discountElement.setENTEREDDATE1(gc.getSoapObjectVal(soapData, gc.webServiceTag.R_ENTEREDDATE1));
        return discountElement;
    }

    public void setStatusText(TextView txt_Status, Element data){
        // Shows the raw WEBSTATUS2 code as it came from the server, with no mapping to display
        // text.
        txt_Status.setText(data.getWEBSTATUS2());
    }

    /* the grid view, when given, decides whether pull to refresh is enabled */
    public void setSwipeRefreshLayoutScroll(ListView mListView, GridView mGridView, SwipeRefreshLayout mSwipeRefresh) {
        // Starts at 0, so an absent or empty list and grid leave pull-to-refresh enabled.
        int topRowVerticalPosition = 0;
        if (mListView != null && mListView.getChildCount() != 0) {
            topRowVerticalPosition = mListView.getChildAt(0).getTop();
        }
        if (mGridView != null) {
            // A non-null grid overrides any value read from the list, even when the grid has no
            // children.
            topRowVerticalPosition = 0;
            if (mGridView.getChildCount() != 0) {
                topRowVerticalPosition = mGridView.getChildAt(0).getTop();
            }
        }
        // Refresh stays enabled only while the first visible child's top is at or below the view's
        // top edge; a first child at top -40 after scrolling disables it.
        mSwipeRefresh.setEnabled((topRowVerticalPosition >= 0));
    }

    /*********TO Set Text In Toast ****************/
    public void toastView(Activity mActivity, String mString) {
        Toast.makeText(mActivity, mString, Toast.LENGTH_SHORT).show();
    }

    /**
     * new  make text toast  & used with custom color
     */
    public void newToastView(Activity mActivity, String mString) {
        Toast toast = Toast.makeText(mActivity, mString, Toast.LENGTH_LONG);
        // Reaches the default message TextView through toast.getView() and android.R.id.message,
        // and recolours it to the theme colour before the long toast is shown.
        View view = toast.getView();
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTextColor(mActivity.getResources().getColor(R.color.ThemeColor));
        toast.show();
    }

    /**
     * custom make text toast
     **/
    public void customToast(Activity activity, String text) {
        // A null activity shows nothing; otherwise the custom_toast layout is inflated, its text
        // is set in the theme colour, and the toast is shown at the bottom for the long duration.
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) activity.findViewById(R.id.custom_toast_layout));
            TextView txtToast = (TextView) layout.findViewById(R.id.txtToast);
            txtToast.setTextColor(activity.getResources().getColor(R.color.ThemeColor));
            txtToast.setText(text);
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }

    /* get Device ID */
    public static String getDeviceID(Activity mActivity) {
        // Reads Settings.Secure.ANDROID_ID; getNotificationCount sends this value as the DeviceID
        // parameter.
        return Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /* get IP addresses from network interfaces */
    public static String getIPAddress(Activity mActivity, boolean useIPv4) {
        try {
            // Walks the networks in the order the system lists them and answers from the first
            // connected Wi-Fi or mobile one; with no connected network, or on any outer exception,
            // the result is "".
            ConnectivityManager connManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfoList = connManager.getAllNetworkInfo();

            for (NetworkInfo netInfo : netInfoList) {
                if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (netInfo.isConnected()) {
                        WifiManager wm = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        // On Wi-Fi this is this device's own address, and useIPv4 has no
                        // effect on this path.
                        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                        return ip;
                    }
                } else if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (netInfo.isConnected()) {
                        try {
                            // On mobile data, every non-loopback address of every interface is
                            // scanned. It returns the first IPv4 address when useIPv4 is true,
                            // otherwise the first IPv6 address without its zone suffix, so
                            // "FE80::1%RMNET0" gives "FE80::1".
                            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                            for (NetworkInterface intf : interfaces) {
                                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                                for (InetAddress addr : addrs) {
                                    if (!addr.isLoopbackAddress()) {
                                        String sAddr = addr.getHostAddress().toUpperCase();
                                        // An address whose text has no colon is treated as IPv4.
                                        boolean isIPv4 = addr.getHostAddress().indexOf(':') < 0;
                                        if (useIPv4) {
                                            if (isIPv4)
                                                return sAddr;
                                        } else {
                                            if (!isIPv4) {
                                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("Current IP", ex.toString());
                        }
                        return "0.0.0.0";
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Long Time Display Toast
     *
     * @param mActiviy
     * @param mString
     * @param time     Example :- 5 * 1000 => for 5 Seconds to Display
     */
    public static void makeLongToast(Activity mActiviy, String mString, long time) {
        // set the duration of the toast msg
        final Toast toast = Toast.makeText(mActiviy, mString, Toast.LENGTH_LONG);
        // set the toast to the center of the screen
        toast.setGravity(Gravity.CENTER, 0, 0);
        CountDownTimer toastCountDown;
        // The timer shows the toast again each second until time milliseconds pass, then cancels
        // it, so 5 * 1000 keeps it visible about five seconds; CountDownTimer needs a Looper on
        // the calling thread, such as the main thread.
        toastCountDown = new CountDownTimer(time, 1000 /* tick = one second*/) {
            public void onTick(long millisUntilFinished) {
                // Displays the toast msg
                toast.show();
            }

            public void onFinish() {
                // Stops all toast
                toast.cancel();
            }
        };
        // show the toast msg until the given time has passed
        toast.show();
        toastCountDown.start();
    }

    /* this function for email is match with the regx then return true otherwise return false */
    public boolean isValidEmail(String target) {
        // matches requires the whole string to fit: a local part of letters, digits, dots,
        // underscores or hyphens, an @, domain labels, and a final letters-only suffix after a
        // dot; a domain with no dot fails, and null input throws.
        return target.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+");
    }


    /**
     * Get Notification Cout
     */
    public void getNotificationCount(Activity mActivity, LD_Application mApplication, View mView) {
        // Does nothing without a connection; otherwise a LinkedHashMap keeps the four parameters
        // in the order they are put, and the call runs on AsyncTask.SERIAL_EXECUTOR, so it waits
        // behind other tasks on that executor.
        if (utility.checkInternetConnection(mActivity)) {
            Map<String, String> mMapData = new LinkedHashMap<>();
            mMapData.put(webServiceTag.P_UserID, mApplication.getUSER_ID());
            mMapData.put(webServiceTag.P_Source, mApplication.Source);
            mMapData.put(webServiceTag.P_DeviceID, getDeviceID(mActivity));
            mMapData.put(webServiceTag.P_IPAddress, getIPAddress(mActivity, true));
            new PVAsyncCall(mActivity, webServiceTag.M_FetchUserNotificationCount, mMapData, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject mainSoapData, String mResponseData, String mResponseMessage, String mResponse, boolean isOK) {
                    TextView txtNotification = (TextView) mView.findViewById(R.id.txtNotificationCount);
                    if (mainSoapData != null) {
                        int locIntCount = 0;
                        // Each child row overwrites the count, so the last row's value is the one
                        // shown; its count tag must hold an integer, because a missing tag gives
                        // "" and Integer.parseInt rejects that.
                        for (int index = 0; index < mainSoapData.getPropertyCount(); index++) {
                            SoapObject soapData = (SoapObject) mainSoapData.getProperty(index);
                            locIntCount = Integer.parseInt(getSoapObjectVal(soapData, webServiceTag.R_NEWNOTIFICATIONCOUNT));
                        }
                        // A positive count shows the badge with the number; zero, no rows or a
                        // null response hides the badge with GONE.
                        if (locIntCount > 0) {
                            txtNotification.setVisibility(View.VISIBLE);
                            txtNotification.setText(locIntCount + "");
                        } else {
                            txtNotification.setVisibility(View.GONE);
                        }
                    } else {
                        txtNotification.setVisibility(View.GONE);
                    }
                }
            }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /* This Function For if any URL not has http: or https: prefix the add http: in URL */
    public void openDefaultBrowser(Activity mActivity, String mStrURL) {
        if (!mStrURL.startsWith("http://") && !mStrURL.startsWith("https://"))
            mStrURL = "http://" + mStrURL;

        // If no app can handle ACTION_VIEW, startActivity throws, and a toast is shown instead.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mStrURL));
            mActivity.startActivity(browserIntent);
        } catch (Exception e) {
            Toast.makeText(mActivity, "Browser not installed", Toast.LENGTH_SHORT).show();
        }
        Log.e("123", "" + mStrURL);
    }

    public void initMethod(Activity mActivity, SharedPreferences mSharedPreferences, boolean isDelete) {
        if (mSharedPreferences != null) {
            // The default "mm/dd/yyyy" literal can never equal a formatted date, so a missing
            // saved value also causes the deletion.
            String mSaveTime = mSharedPreferences.getString("time", "mm/dd/yyyy");
            // Today's date is formatted month/day/year in the device default locale and compared
            // as plain text with the saved "time" value; this method reads that value but never
            // writes it.
            String localTime = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
            Log.e("Current Date", "Current Date:" + localTime + " & Saved Date:" + mSaveTime);
            if (!(mSaveTime.equals(localTime))) {
                deleteFile(true);
            }
        }
    }

    /**
     * these function will format like only show last 12 digits of original name  and replace / with _
     */
    public String getFileName(String str) {
        int lenStr = str.length();
        // Keeps the last 12 characters, lowercased, with slashes turned into underscores, so
        // "photos/AB/CD-9876.JPG" gives "_cd-9876.jpg"; input shorter than 12 characters throws
        // StringIndexOutOfBoundsException.
        str = str.substring(lenStr - 12, lenStr).toLowerCase();
        str = str.replaceAll("/", "_");
        return str;
    }

    /**
     * deletes the LaxmiDiamond directory on external storage
     * @param isDelete
     */
    public void deleteFile(boolean isDelete) {
        // With isDelete false nothing happens; otherwise the app's folder at the external storage
        // root is removed, and any exception is only printed.
        if (isDelete) {
            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/" + "LaxmiDiamond");
                deleteRecursive(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete removes a directory only when it is
        // empty; the path is logged after the delete call whatever that call returned.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
        Log.e("File Deleted!!!", fileOrDirectory.toString());
    }

    /* This Function To get App Current Version :- set Textview Value */
    public String getAppCurrentVersion(Activity mActivity) {
        String currentVersion = "";
        try {
            // Returns the manifest versionName of this package, or "" when the lookup throws
            // NameNotFoundException.
            PackageInfo pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersion;
    }

}
