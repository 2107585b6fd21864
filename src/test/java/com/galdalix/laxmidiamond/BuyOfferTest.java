/*
 * Drives the app's buying screens under Robolectric, starting each test from a login and usually a
 * smart search on Home, then checking both what the screens show and what the web-service server
 * recorded through Harness.server().stones(). The private helpers chain in a fixed order: search
 * returns the results screen once its list is filled, buyNow or offer select every row and follow
 * to the next screen, and confirm or send finish that flow. Some tests first seed the server
 * through call, which runs a named server method directly while holding the server object's lock.
 * Toasts and dialogs are read back through Robolectric's shadows, and message and the text
 * overloads turn their views into strings.
 */
package com.galdalix.laxmidiamond;

import static android.os.Looper.getMainLooper;
import static com.galdalix.laxmidiamond.Global.WebServiceTag.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.GlobalClass;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy now, offers, my offers and purchase history, from a login against the web-service replacement. */
@RunWith(RobolectricTestRunner.class)
public class BuyOfferTest
{
    @Before
    public void noSearchCriteria()
    {
        // The smart search sends the last search's criteria too; another test class may have left some in this shared map.
        GlobalClass.mapSearchSelectedData.clear();
    }

    /** A pair from the smart search is bought once the terms are ticked; the replacement keeps the order. */
    @Test
    public void buyNowPlacesTheOrder()
    {
        // Two stone numbers separated by a space go into one smart search; a piece count of 2 on
        // the buy screen shows that both reached it.
        Activity buy = buyNow(search(Harness.login(), "SN1013 SN1014"));
        assertEquals("2", text(buy, R.id.txtTotalPcs));
        ((EditText) buy.findViewById(R.id.edtRemark)).setText("ship to Mumbai");
        // This first Confirm tap comes before the terms box is ticked, so it must only raise the
        // terms toast; confirm then ticks the box and taps again.
        buy.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        confirm(buy);
        // The order is placed asynchronously, so the test waits for the confirmation dialog's text
        // before reading the server.
        Harness.waitUntil(() -> message().startsWith("Your order is confirmed"));
        // Takes the newest order stored under user "1"; last throws if the list is empty.
        Map<String, String> order = last(Harness.server().stones().orders("1"));
        assertEquals("2", order.get(R_TOTALSTONE));
        assertEquals("ship to Mumbai", order.get(P_Notes));
    }

    /** An offer at the stone's offer price, with a remark, is stored as the user's offer. */
    @Test
    public void offerIsSaved()
    {
        // The offer row is left untouched, so the stored discount and rate below are the values
        // the screen filled in for SN1005.
        Activity offer = offer(search(Harness.login(), "SN1005"));
        send(offer, "please consider");
        // Submitting finishes the offer screen, so isFinishing is the point after which the toast
        // and the stored offer are checked.
        Harness.waitUntil(offer::isFinishing);
        assertEquals("Your offer has been sent", ShadowToast.getTextOfLatestToast());
        Map<String, String> line = last(Harness.server().stones().offers("1"));
        assertEquals("SN1005", line.get(R_STONE_NO));
        assertEquals("-33.50", line.get(R_OFFERDISCOUNT));
        assertEquals("4123.00", line.get(R_OFFERRATE));
        assertEquals("please consider", line.get(P_Notes));
    }

    /** My Offers pages through the user's offers; an offer opens its stones, and a stone its detail. */
    @Test
    public void myOffersPageAndOpenDetail() throws Exception
    {
        // Seeds eleven offers on SN1002 for user 3, each a stone*discount*rate string with rates
        // 3525 to 3535, so one page of ten is full and a second page exists.
        for (int i = 0; i < 11; i++)
        {
            // The server method is called directly, as if another session had made these offers
            // before hkbuyer logs in.
            call(M_SaveOffer, P_StoneNoList, "SN1002*-25.00*" + (3525 + i), P_ExcludeSold, "0", P_UserID, "3", P_Notes, "");
        }
        Activity nav = Harness.login("hkbuyer", "hk12345");
        Harness.drawer(nav, nav.getString(R.string.My_Offers));
        ListView list = nav.findViewById(R.id.listMyOffers);
        // The first page must hold exactly ten rows; the paging check below relies on that page
        // size.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // The total comes from the server's own first page because other tests may have stored
        // more offers for user 3; with 11 offers the list grows to 11, with 25 it stops at 20.
        String total = call(M_GetOffer, P_PageNo, "1", P_UserID, "3").get(0).get(R_TOTALRECORD);
        // Selecting the last row of the first page is what makes the list ask for the next page.
        list.setSelection(9);
        Harness.waitUntil(() -> list.getAdapter().getCount() == Math.min(20, Integer.parseInt(total)));

        // Scrolling back to the top gives row 0 a view again, so its offer number and detail icon
        // can be read.
        list.setSelection(0);
        Harness.waitUntil(() -> list.getChildCount() > 0);
        String offerNo = ((TextView) list.getChildAt(0).findViewById(R.id.txtOfferNo)).getText().toString();
        list.getChildAt(0).findViewById(R.id.imgDetail).performClick();
        Activity detail = Harness.follow(nav);
        ListView stones = detail.findViewById(R.id.listMyOffersDetail);
        Harness.waitUntil(() -> stones.getAdapter() != null && stones.getChildCount() == 1);
        // Drops the title's first character and requires the list's offer number to end with what
        // remains.
        assertTrue(offerNo.endsWith(text(detail, R.id.txtActionBarTitle).substring(1)));
        assertEquals("1", text(detail, R.id.txtTotalPcs));
        stones.getChildAt(0).findViewById(R.id.imgDetail).performClick();
        Activity stone = Harness.follow(detail);
        // The stone detail fills asynchronously, so the wait is on its stone number appearing.
        Harness.waitUntil(() -> text(stone, R.id.txtStoneNo).equals("SN1002"));
    }

    /** Purchase History lists the user's order; the order opens with its totals. */
    @Test
    public void purchaseHistoryOpensOrderDetail() throws Exception
    {
        // Stores an order for SN1018 under user 3 before hkbuyer logs in, so the history has this
        // order to list.
        call(M_SaveSaleOrder, P_StoneNoList, "SN1018", P_ExcludeSold, "0", P_VolumeDiscount, "0.00", P_Notes, "", P_UserID, "3");
        // Reads back the order number the server assigned, for matching the list row and the
        // detail title.
        String orderNo = last(Harness.server().stones().orders("3")).get(R_ORDERNO);
        Activity nav = Harness.login("hkbuyer", "hk12345");
        Harness.drawer(nav, nav.getString(R.string.Purchase_History));
        ListView list = nav.findViewById(R.id.listPurcahseHistory);
        Harness.waitUntil(() -> list.getChildCount() > 0);
        // The first row must be this order, so the history is expected to put the newest order at
        // the top.
        assertTrue(text(list.getChildAt(0), R.id.txtOrderNo).endsWith(orderNo));
        list.getChildAt(0).findViewById(R.id.imgDetail).performClick();
        Activity detail = Harness.follow(nav);
        Harness.waitUntil(() -> ((ListView) detail.findViewById(R.id.listPurchaseDetail)).getAdapter() != null);
        assertEquals("#" + orderNo, text(detail, R.id.txtActionBarTitle));
        assertEquals("3,423.70", text(detail, R.id.txtTotalAmount));
        assertEquals("-27.00", text(detail, R.id.txtTotalDiscount));
        assertEquals("50.00", text(detail, R.id.txtShipping));
        assertEquals("3,423.70", text(detail, R.id.txtNetAmount));
    }

    /** A stone of a pair alone is refused; a stone on business with another party is left out after the dialog. */
    @Test
    public void pairAndBlockedStonesAreHeldBack()
    {
        // Both halves reuse one Home screen; each search opens a fresh results screen from it.
        Activity home = Harness.login();
        Activity results = search(home, "SN1021");
        results.findViewById(R.id.chkboxSelectAll).performClick();
        results.findViewById(R.id.loutBtnBuyNow).performClick();
        // The pair warning is a toast with its own view, so its text is read from that view's
        // txtToast instead of the toast's plain text.
        Harness.waitUntil(() -> ShadowToast.getLatestToast() != null
                && text(ShadowToast.getLatestToast().getView(), R.id.txtToast).contains("pair with SN1022"));
        // No screen may have been started, since SN1021 is refused without its pair SN1022.
        assertNull(shadowOf(results).getNextStartedActivity());

        results = search(home, "SN1005 SN1008");
        results.findViewById(R.id.chkboxSelectAll).performClick();
        results.findViewById(R.id.loutBtnBuyNow).performClick();
        // The blocked-stone dialog is recognised by its txtStoneId view, as another dialog could
        // already be the latest.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtStoneId) != null);
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertEquals("SN1008", text(blocked.findViewById(R.id.txtStoneId)));
        assertEquals("You Can Not Buy Business In Progress Stones.", text(blocked.findViewById(R.id.txtShowMsg)));
        // Yes goes on without the blocked stone, so only SN1005 is passed to the buy screen in its
        // StoneIDList extra.
        blocked.findViewById(R.id.btnYes).performClick();
        Activity buy = Harness.follow(results);
        assertEquals("1", text(buy, R.id.txtTotalPcs));
        assertEquals("SN1005", buy.getIntent().getStringExtra("StoneIDList"));
    }

    /** A sold stone stops the order; Yes orders the rest without it. */
    @Test
    public void soldStoneIsLeftOutOnRetry()
    {
        Activity buy = buyNow(search(Harness.login(), "SN1010 SN1032"));
        confirm(buy);
        // SN1010 is sold, so the order stops with a message naming it and asking whether to go on.
        Harness.waitUntil(() -> message().contains("SN1010"));
        assertTrue(message().endsWith("Do you want to continue with the remaining stones?"));
        // Yes reorders the rest, leaving SN1032 alone; 935.00 is the total stored for that single
        // stone.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitUntil(() -> message().startsWith("Your order is confirmed"));
        Map<String, String> order = last(Harness.server().stones().orders("1"));
        assertEquals("1", order.get(R_TOTALSTONE));
        assertEquals("935.00", order.get(R_TOTALAMOUNT));
    }

    /** The volume-discount band loaded at login gives 1% off 38,710 to a buyer and 0.5% to a broker. */
    @Test
    public void volumeDiscountFollowsTheBand()
    {
        // Each row holds user, password, expected discount, discount amount and total: 1% of
        // 38,710 is 387.10, leaving 38,322.90; 0.5% is 193.55, leaving 38,516.45.
        String[][] cases = {{"demo", "demo123", "-1.00", "387.10", "38,322.90"},
                {"broker", "broker123", "-0.50", "193.55", "38,516.45"}};
        for (String[] c : cases)
        {
            Activity results = search(Harness.login(c[0], c[1]), "SN1019");
            // The bands arrive asynchronously into the application object; waiting here keeps the
            // buy screen from opening before they exist.
            Harness.waitUntil(() -> !((LD_Application) results.getApplication()).getArrDiscountList().isEmpty());
            Activity buy = buyNow(results);
            // The same percentage must show on the results screen and on the buy screen.
            assertEquals(c[2], text(results, R.id.txtVolumeDisc));
            assertEquals(c[2], text(buy, R.id.txtVolumeDisc));
            assertEquals(c[3], text(buy, R.id.txtVolumeAmount));
            assertEquals(c[4], text(buy, R.id.txtTotalAmount));
        }
    }

    /** Bands that could not be loaded offline as the main screen opened are loaded by the next screen. */
    @Test
    public void volumeDiscountLoadsOnceOnline()
    {
        // tapLogin and next give the main screen's intent without starting it, so the network can
        // be switched off before that screen opens.
        Activity login = Harness.tapLogin("demo", "demo123");
        Intent home = Harness.next(login);
        ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Activity nav = Harness.start(home);
        // The saved network info is restored before searching, so the results screen is the first
        // one that can load the bands.
        shadowOf(network).setActiveNetworkInfo(online);
        Activity results = search(nav, "SN1019");
        Harness.waitUntil(() -> !((LD_Application) results.getApplication()).getArrDiscountList().isEmpty());
    }

    /** A discount or price outside 5 points of the offer discount is refused, and the steps stop at the limit. */
    @Test
    public void offerStaysWithinItsLimits()
    {
        Activity offer = offer(search(Harness.login(), "SN1006"));
        View row = firstRow(offer.findViewById(R.id.recyclerView));
        EditText discount = row.findViewById(R.id.edtOfferDis);
        EditText price = row.findViewById(R.id.edtOfferCTS);
        // -45 is beyond the allowed range and becomes -35.00 once Done is pressed.
        discount.setText("-45");
        discount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("-35.00", discount.getText().toString());
        // A typed price of 5000 is not kept either: after one plus step the field reads 3836.00.
        price.setText("5000");
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);
        row.findViewById(R.id.txtPlus).performClick();
        assertEquals("3836.00", price.getText().toString());
        // Fifteen minus taps are more than the range needs, yet the discount ends at -30.00 and
        // goes no further.
        for (int i = 0; i < 15; i++)
        {
            row.findViewById(R.id.txtMinus_).performClick();
        }
        assertEquals("-30.00", discount.getText().toString());
        // An emptied discount box makes the steps do nothing
        discount.setText("");
        row.findViewById(R.id.txtMinus_).performClick();
        row.findViewById(R.id.txtPlus).performClick();
        assertEquals("", discount.getText().toString());
        // A typed discount within half a step of the upper limit (-35 + 5) steps to the limit
        discount.setText("-30.30");
        row.findViewById(R.id.txtMinus_).performClick();
        assertEquals("-30.00", discount.getText().toString());
        // The offer goes with an empty remark; the stored discount is the clamped -30.00, with its
        // rate of 4130.00.
        send(offer, "");
        Harness.waitUntil(offer::isFinishing);
        Map<String, String> line = last(Harness.server().stones().offers("1"));
        assertEquals("-30.00", line.get(R_OFFERDISCOUNT));
        assertEquals("4130.00", line.get(R_OFFERRATE));
    }

    /** Purchase history: To needs a From first; a past range finds nothing, a range to today finds the order. */
    @Test
    public void purchaseHistoryFiltersByDate() throws Exception
    {
        // Seeds an order for user 3 so that a range running to today has something to find.
        call(M_SaveSaleOrder, P_StoneNoList, "SN1020", P_ExcludeSold, "0", P_VolumeDiscount, "0.00", P_Notes, "", P_UserID, "3");
        Activity nav = Harness.login("hkbuyer", "hk12345");
        Harness.drawer(nav, nav.getString(R.string.Purchase_History));
        ListView list = nav.findViewById(R.id.listPurcahseHistory);
        Harness.waitUntil(() -> list.getChildCount() > 0);
        EditText from = nav.findViewById(R.id.edtPurchaseDateFrom);
        EditText to = nav.findViewById(R.id.edtPurchaseDateTo);
        // Tapping To before any From is chosen must only raise the toast, without opening a
        // picker.
        to.performClick();
        assertEquals("Please select the from date first", ShadowToast.getTextOfLatestToast());

        pickDate(from, 2020, Calendar.JANUARY, 1);
        pickDate(to, 2020, Calendar.JANUARY, 31);
        // The picked day is written into the field as day, short month name and year.
        assertEquals("01/Jan/2020", from.getText().toString());
        nav.findViewById(R.id.txtPurchaseSearch).performClick();
        // A January 2020 range finds nothing, shown both by the toast and by an empty adapter.
        Harness.waitUntil(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());

        Calendar today = Calendar.getInstance();
        // Only To moves to today; From stays at 1 January 2020, so the range covers the seeded
        // order.
        pickDate(to, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        nav.findViewById(R.id.txtPurchaseSearch).performClick();
        Harness.waitUntil(() -> list.getAdapter().getCount() > 0);
    }

    /** Smart search from Home; returns the results screen once its list is filled. */
    private static Activity search(Activity home, String stoneNos)
    {
        ((EditText) home.findViewById(R.id.edtSmartSearch)).setText(stoneNos);
        home.findViewById(R.id.imgSmartSearch).performClick();
        // The wait needs at least one row, so a search that matches nothing never satisfies it.
        Activity results = Harness.follow(home);
        ListView list = results.findViewById(R.id.listResult);
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return results;
    }

    /** Selects every stone of the results and taps Buy Now; returns the BuyNowActivity it opens. */
    private static Activity buyNow(Activity results)
    {
        // Select-all ticks every result before Buy Now, so the buy screen gets all searched
        // stones.
        results.findViewById(R.id.chkboxSelectAll).performClick();
        results.findViewById(R.id.loutBtnBuyNow).performClick();
        return Harness.follow(results);
    }

    /** Ticks the terms, taps Confirm and answers Yes. */
    private static void confirm(Activity buy)
    {
        ((CheckBox) buy.findViewById(R.id.chkTermsAndCondition)).setChecked(true);
        buy.findViewById(R.id.btnConfirm).performClick();
        // The positive button of the latest dialog is the Yes of the confirmation; latestDialog
        // fails if that dialog is not an AlertDialog.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Selects every stone of the results and taps Offers; returns the OfferActivity with its rows. */
    private static Activity offer(Activity results)
    {
        results.findViewById(R.id.chkboxSelectAll).performClick();
        results.findViewById(R.id.loutBtnOffers).performClick();
        return Harness.follow(results);
    }

    /** Make Offer, the remark, Submit. */
    private static void send(Activity offer, String remark)
    {
        offer.findViewById(R.id.llMakeOffer).performClick();
        // Make Offer opens the remark dialog, which is then the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtRemark)).setText(remark);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Returns the first offer row, waiting until the RecyclerView has bound position 0.
     */
    private static View firstRow(RecyclerView recycler)
    {
        Harness.waitUntil(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        return recycler.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Opens the date picker of the field, sets the day and taps Ok. */
    private static void pickDate(EditText field, int year, int month, int day)
    {
        field.performClick();
        // The cast assumes the field's click opened a DatePickerDialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the Ok button posts, so the field's text is set
        // before the caller checks it.
        shadowOf(getMainLooper()).idle();
    }

    /** Calls a method of the replacement directly, to set up what another user or session left there. */
    private static List<Map<String, String>> call(String method, String... paramsAndValues) throws Exception
    {
        // Arguments come as name, value pairs kept in order; an odd count throws on the missing
        // value.
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < paramsAndValues.length; i += 2)
        {
            params.put(paramsAndValues[i], paramsAndValues[i + 1]);
        }
        // Holds the server object's lock, so the call cannot run alongside other code that locks
        // the same object.
        synchronized (Harness.server())
        {
            // An unknown method name finds no entry, and calling it then throws.
            return Harness.server().methods().get(method).call(params);
        }
    }

    private static AlertDialog latestDialog()
    {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any other dialog, or none at all, yields an empty string, so the waits above simply keep
        // polling.
        TextView message = dialog instanceof AlertDialog ? dialog.findViewById(android.R.id.message) : null;
        return message == null ? "" : message.getText().toString();
    }

    private static <T> T last(List<T> list)
    {
        // Throws on an empty list, so a missing order or offer fails the test here.
        return list.get(list.size() - 1);
    }

    private static String text(Activity activity, int id)
    {
        return text(activity.findViewById(id));
    }

    private static String text(View parent, int id)
    {
        return text(parent.findViewById(id));
    }

    private static String text(View view)
    {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
