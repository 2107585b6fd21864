/*
 * Exercises the results screen, reached from Certified Stock or from Home's smart search: helpers
 * open the search, wait for the result list to fill, lay the ListView out so its rows exist, tap
 * rows to select them and drive the More and sort dialogs by item title. Tests compare selection
 * counts, the list and grid switch, the compare screen, cart and track lists, totals and sort
 * orders against both the views and the replacement server's stone store from Harness.server().
 * That store keeps cart and track changes across tests, so cart checks use contains rather than
 * exact lists, except after user 3's cart is emptied. Clicks post work to the main looper, so
 * helpers idle it before reading views or dialogs.
 */
package com.galdalix.laxmidiamond;

import static com.galdalix.laxmidiamond.Harness.drawer;
import static com.galdalix.laxmidiamond.Harness.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.WebServiceTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Results, compare, and cart and tracked stones, through DiamondResultFragment after a login. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest
{
    /** A criteria search lists its stones; list and grid, select, select all and the More menu. */
    @Test
    public void searchResultsShowListGridSelectionAndMoreMenu()
    {
        Activity nav = Harness.login();
        drawer(nav, "Certified Stock");
        TextView count = frame(nav).findViewById(R.id.txtSearchStones);
        // The regex accepts only a count of 1 or more without a leading zero; the number is then
        // cut after the prefix, so "Search Stones 24" gives "24".
        Harness.waitUntil(() -> count.getText().toString().matches("Search Stones [1-9]\\d*"));
        String found = count.getText().toString().substring("Search Stones ".length());
        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        Activity result = Harness.follow(nav);
        ListView list = loaded(result);
        // With nothing selected the list, the subtitle "Total (N) out of N" and the pieces total
        // all show the full count N.
        assertEquals(Integer.parseInt(found), list.getAdapter().getCount());
        assertEquals("Total (" + found + ") out of " + found, text(result, R.id.txtActionBarSubTitle));
        assertEquals(found, text(result, R.id.txtTotalPcs));

        // Selecting one stone makes the pieces total count only the selection.
        tap(list, 0);
        assertEquals("1", text(result, R.id.txtTotalPcs));
        // The toggle hides the list and shows a grid over the same stones, keeping the selection.
        result.findViewById(R.id.imgListGrid).performClick();
        GridView grid = frame(result).findViewById(R.id.listGridResult);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(Integer.parseInt(found), grid.getAdapter().getCount());
        selectAll(result);
        assertEquals(found, text(result, R.id.txtTotalPcs));
        // With a null title, more returns every item title and dismisses the menu.
        assertEquals(Arrays.asList("Clear Selection", "Track Stone", "Compare Stones", "Share", "Email Stone",
                "Download Certificate", "Download Excel"), more(result, null));

        // Clearing hides select all and the pieces total returns to the full count.
        more(result, "Clear Selection");
        assertEquals(View.GONE, frame(result).findViewById(R.id.llSelectAll).getVisibility());
        assertEquals(found, text(result, R.id.txtTotalPcs));
        // With no stone selected, Email Stone only shows a toast.
        more(result, "Email Stone");
        assertEquals("Please select a stone", ShadowToast.getTextOfLatestToast());
    }

    /** The selected stones open side by side, and the stone numbers scroll with the values. */
    @Test
    public void compareShowsSelectedStonesInColumnsScrolledTogether()
    {
        Activity result = smartSearch(Harness.login(), "SN1001 SN1002 SN1003 SN1004");
        for (int i = 0; i < 4; i++)
        {
            // loaded is called each time so every tap waits for the list and lays it out again.
            tap(loaded(result), i);
        }
        more(result, "Compare Stones");
        Activity compare = Harness.follow(result);
        assertTrue(compare instanceof DiamondCompareActivity);
        RecyclerView stoneNos = compare.findViewById(R.id.listStoneNo);
        RecyclerView values = compare.findViewById(R.id.listData);
        assertEquals(4, stoneNos.getAdapter().getItemCount());
        assertEquals(4, values.getAdapter().getItemCount());
        // The first child of each RecyclerView is the first selected stone.
        assertEquals("SN1001", ((TextView) stoneNos.getChildAt(0).findViewById(R.id.txtStoneNo)).getText().toString());
        assertEquals("0.30", ((TextView) values.getChildAt(0).findViewById(R.id.txtCaratWeight)).getText().toString());
        assertEquals("Report No", ((TextView) ((LinearLayout) compare.findViewById(R.id.loutTitle))
                .getChildAt(0).findViewById(R.id.txt_title)).getText().toString());

        HorizontalScrollView data = compare.findViewById(R.id.scrollData);
        HorizontalScrollView head = compare.findViewById(R.id.scrollStoneNo);
        // The scrolled content must be more than 30 px wider than its viewport, else scrollTo(30,
        // 0) would be clamped and the check below would prove nothing.
        assertTrue(data.getChildAt(0).getWidth() > data.getWidth() + 30);
        data.scrollTo(30, 0);
        // Scrolling either view must move the other to the same x, checked both ways.
        assertEquals(30, head.getScrollX());
        head.scrollTo(10, 0);
        assertEquals(10, data.getScrollX());
    }

    /** Add to cart and track from the results; the cart and tracked lists show them and remove them. */
    @Test
    public void cartAndTrackedStonesAreKeptListedAndRemoved()
    {
        // The broker's cart and track list are stored under user id "2".
        Activity result = smartSearch(Harness.login("broker", "broker123"), "SN1005 SN1006");
        ListView list = loaded(result);
        tap(list, 0);
        tap(list, 1);
        frame(result).findViewById(R.id.loutBtnAddToCart).performClick();
        Harness.waitUntil(() -> ShadowToast.showedToast("Stones added to the cart"));
        assertTrue(Harness.server().stones().cart("2").containsAll(Arrays.asList("SN1005", "SN1006")));
        // Adding to the cart clears the selection, so row 1 is tapped again to track only SN1006.
        assertEquals(View.GONE, frame(result).findViewById(R.id.llSelectAll).getVisibility());
        tap(list, 1);
        more(result, "Track Stone");
        Harness.waitUntil(() -> ShadowToast.showedToast("Stones added to the track list"));
        assertTrue(Harness.server().stones().tracked("2").contains("SN1006"));

        drawer(result, "Shopping Cart");
        ListView cart = loaded(result);
        // The cart may hold stones from other tests, so rows are found by indexOf rather than
        // fixed positions.
        List<String> before = stoneNos(cart);
        assertTrue(before.containsAll(Arrays.asList("SN1005", "SN1006")));
        tap(cart, before.indexOf("SN1005"));
        // On the cart list the same button removes the selected stones after a question.
        frame(result).findViewById(R.id.loutBtnAddToCart).performClick();
        answer("Do you want to remove the selected stones from the cart?", DialogInterface.BUTTON_POSITIVE);
        // Waits for both the toast and the shorter list, since the toast can show before the list
        // reloads.
        Harness.waitUntil(() -> ShadowToast.showedToast("Stones removed from the cart")
                && cart.getCount() == before.size() - 1);
        assertFalse(Harness.server().stones().cart("2").contains("SN1005"));
        // Sorting again and reading the rows checks the removed stone is gone from the rows shown,
        // not only from the count.
        sort(result, "Default");
        assertEquals(before.size() - 1, cart.getCount());
        assertFalse(stoneNos(cart).contains("SN1005"));

        drawer(result, "Tracked Stones");
        ListView tracked = loaded(result);
        // The tracked list's More menu must not offer Track Stone.
        assertFalse(more(result, null).contains("Track Stone"));
        tap(tracked, stoneNos(tracked).indexOf("SN1006"));
        frame(result).findViewById(R.id.loutBtnAddToCart).performClick();
        answer("Do you want to remove the selected stones from the track list?", DialogInterface.BUTTON_POSITIVE);
        Harness.waitUntil(() -> ShadowToast.showedToast("Stones removed from the track list"));
        assertFalse(Harness.server().stones().tracked("2").contains("SN1006"));
    }

    /** The totals count every stone while none is selected, else the selected ones; the volume band
     * of the blind amount gives the final amount. */
    @Test
    public void summaryTotalsFollowTheSelectionAndVolumeBand()
    {
        Activity result = smartSearch(Harness.login(), "SN1005 SN1009");
        // In totals order: with nothing selected both stones count, 2 pieces and 3.01 ct; the
        // -2.00 volume discount turns the 51,095.00 blind amount into 51,095.00 × 0.98 =
        // 50,073.10, and 50,073.10 / 3.01 gives the final 16,635.58 per carat.
        assertEquals(Arrays.asList("2", "3.01", "-24.85", "17,204.03", "22,894.35", "-1.3308", "51,095.00", "-2.00",
                "50,073.10", "16,635.58", "-27.34"), totals(result));
        ListView list = loaded(result);
        tap(list, 0);
        // Row 0 alone is 1.00 ct of 4,061.00, in a band with no volume discount, so the final
        // amount equals the blind amount.
        assertEquals(Arrays.asList("1", "1.00", "-33.50", "4,123.00", "6,200.00", "-1.5038", "4,061.00", "-0.00",
                "4,061.00", "4,061.00", "-34.50"), totals(result));
        // A second tap on row 0 deselects it, leaving only row 1: 3.01 − 1.00 = 2.01 ct, and -1.00
        // gives 47,034.00 × 0.99 = 46,563.66, or 23,166.00 per carat.
        tap(list, 0);
        tap(list, 1);
        assertEquals(Arrays.asList("1", "2.01", "-24.00", "23,712.00", "31,200.00", "-1.3158", "47,034.00", "-1.00",
                "46,563.66", "23,166.00", "-25.75"), totals(result));
        // The total amount field is checked apart from the summary list and differs from the final
        // amount.
        assertEquals("47,661.12", text(result, R.id.txtTotalAmount));
    }

    /** Amount and discount, each way, and back to the order the server sent. */
    @Test
    public void sortOrdersRearrangeTheResults()
    {
        Activity result = smartSearch(Harness.login(), "SN1001 SN1005 SN1009 SN1024");
        ListView list = loaded(result);
        // Each sort reorders the same four rows; stoneNos reads them as laid out from the top.
        sort(result, "Amount: Low to High");
        assertEquals(Arrays.asList("SN1001", "SN1005", "SN1024", "SN1009"), stoneNos(list));
        sort(result, "Amount: High to Low");
        assertEquals(Arrays.asList("SN1009", "SN1024", "SN1005", "SN1001"), stoneNos(list));
        // Discounts are below the Rapaport price: low to high runs from the smallest discount.
        sort(result, "Discount: Low to High");
        assertEquals(Arrays.asList("SN1001", "SN1024", "SN1009", "SN1005"), stoneNos(list));
        sort(result, "Discount: High to Low");
        assertEquals(Arrays.asList("SN1005", "SN1009", "SN1024", "SN1001"), stoneNos(list));
        // Default restores the order the server answered, which here is the order the numbers were
        // asked for.
        sort(result, "Default");
        assertEquals(Arrays.asList("SN1001", "SN1005", "SN1009", "SN1024"), stoneNos(list));
    }

    /** Compare takes 2 to 4 selected stones; none, one or five give the code's message and open nothing. */
    @Test
    public void compareNeedsTwoToFourSelectedStones()
    {
        Activity result = smartSearch(Harness.login(), "SN1001 SN1002 SN1003 SN1004 SN1005");
        ListView list = loaded(result);
        // Three limits are checked in turn: no selection, a single stone, then all five stones.
        more(result, "Compare Stones");
        assertEquals("Please select a stone", ShadowToast.getTextOfLatestToast());
        tap(list, 2);
        more(result, "Compare Stones");
        assertEquals("Please select at least 2 stones to compare", ShadowToast.getTextOfLatestToast());
        selectAll(result);
        more(result, "Compare Stones");
        assertEquals("You can compare at most 4 stones", ShadowToast.getTextOfLatestToast());
        // Idling runs any posted work before confirming no compare screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /** Removing the last stone leaves an empty cart, which sends the user to the search. */
    @Test
    public void removingTheLastCartStoneGoesToTheSearch() throws Exception
    {
        // Empties user 3's cart through the server's DeleteCart handler, passing every stone
        // number joined with commas, so the cart afterwards holds only SN1007.
        Map<String, String> empty = new HashMap<>();
        empty.put(WebServiceTag.P_StoneNoList, String.join(",", Harness.server().stones().cart("3")));
        empty.put(WebServiceTag.P_UserID, "3");
        Harness.server().methods().get(WebServiceTag.M_DeleteCart).call(empty);
        Activity result = smartSearch(Harness.login("hkbuyer", "hk12345"), "SN1007");
        tap(loaded(result), 0);
        frame(result).findViewById(R.id.loutBtnAddToCart).performClick();
        // Waits on the server store itself, since this add is not followed by a toast check.
        Harness.waitUntil(() -> Harness.server().stones().cart("3").contains("SN1007"));

        drawer(result, "Shopping Cart");
        ListView cart = loaded(result);
        assertEquals(Arrays.asList("SN1007"), stoneNos(cart));
        tap(cart, 0);
        frame(result).findViewById(R.id.loutBtnAddToCart).performClick();
        answer("Do you want to remove the selected stones from the cart?", DialogInterface.BUTTON_POSITIVE);
        // Removing the last stone starts the search screen with NavigationType CERTIFIED_STOCK;
        // Harness.next gives that started intent.
        assertEquals(Enum_LD.NavigationType.CERTIFIED_STOCK, Harness.next(result).getSerializableExtra("NavigationType"));
        assertTrue(Harness.server().stones().cart("3").isEmpty());
        assertEquals("", text(result, R.id.txtActionBarSubTitle));
    }

    /** Smart search from Home for these stone numbers; returns the results screen once loaded. */
    private static Activity smartSearch(Activity nav, String stoneNos)
    {
        // The smart search also sends the last criteria search; an earlier test's must not narrow it.
        GlobalClass.mapSearchSelectedData.clear();
        ((EditText) frame(nav).findViewById(R.id.edtSmartSearch)).setText(stoneNos);
        // The click starts the results screen, which follow returns.
        frame(nav).findViewById(R.id.imgSmartSearch).performClick();
        Activity result = Harness.follow(nav);
        // Waiting here lets callers read rows straight away.
        loaded(result);
        return result;
    }

    /** The result list once the current load has filled it. */
    private static ListView loaded(Activity result)
    {
        // The fragment and its list are looked up on each check because the fragment can be absent
        // or replaced while a load runs, for example after a drawer switch.
        Harness.waitUntil(() -> frame(result) != null && ((ListView) frame(result).findViewById(R.id.listResult)).getAdapter() != null
                && ((ListView) frame(result).findViewById(R.id.listResult)).getCount() > 0);
        return frame(result).findViewById(R.id.listResult);
    }

    /** Ticks select all, which shows once a stone is selected. */
    private static void selectAll(Activity result)
    {
        // Checked first so a call made with no stone selected fails here, not on the click.
        assertEquals(View.VISIBLE, frame(result).findViewById(R.id.llSelectAll).getVisibility());
        frame(result).findViewById(R.id.chkboxSelectAll).performClick();
    }

    private static void tap(ListView list, int position)
    {
        // Robolectric does not lay out views by itself; without this, getChildAt would return
        // null. The position must fall within the rows a 5000 px height holds.
        layout(list);
        list.getChildAt(position).findViewById(R.id.loutResultListRaw).performClick();
        // Idling applies the selection changes the click posted before totals or menus are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> stoneNos(ListView list)
    {
        layout(list);
        List<String> stoneNos = new ArrayList<>();
        // Only laid-out children are read, in their order on screen.
        for (int i = 0; i < list.getChildCount(); i++)
        {
            stoneNos.add(((TextView) list.getChildAt(i).findViewById(R.id.txtStoneNo)).getText().toString());
        }
        return stoneNos;
    }

    private static void layout(View view)
    {
        // The exact 600 × 5000 px size gives a list tall enough to lay out every row these tests
        // use.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 5000);
    }

    /** Opens the More menu and taps the item with this title; with null, returns the titles and closes it. */
    private static List<String> more(Activity result, String title)
    {
        // The More menu is a dialog; the latest dialog is the one this click showed.
        frame(result).findViewById(R.id.loutBtnMore).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup items = menu.findViewById(R.id.loutMoreMoreMenuData);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++)
        {
            TextView item = items.getChildAt(i).findViewById(R.id.btnMoreMoreMenuRaw);
            titles.add(item.getText().toString());
            // The returned titles end at the tapped item; with a null title nothing matches and
            // every title is collected.
            if (item.getText().toString().equals(title))
            {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return titles;
            }
        }
        // The menu is closed so it is not taken as the latest dialog by later steps.
        menu.dismiss();
        return titles;
    }

    /** Opens the sort menu and taps the order with this title. */
    private static void sort(Activity result, String title)
    {
        result.findViewById(R.id.imgSortList).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.loutSortingMenu);
        for (int i = 0; i < items.getChildCount(); i++)
        {
            // Orders are matched by their shown title; the click goes to the row's layout rather
            // than the text.
            if (((TextView) items.getChildAt(i).findViewById(R.id.Txt_Title)).getText().toString().equals(title))
            {
                items.getChildAt(i).findViewById(R.id.Lout_Menu_Raw).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An unknown title fails the test instead of leaving the order unchanged.
        throw new AssertionError("no sort " + title);
    }

    /** Checks the yes/no question shown and presses one of its buttons. */
    private static void answer(String question, int button)
    {
        // Idling first lets the question posted by the last click appear; idling after runs what
        // the button starts.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The summary: pieces, carats, discount, price per carat, average rap, blind discount and amount,
     * volume discount, final amount, final price per carat and final discount. */
    private static List<String> totals(Activity result)
    {
        // The ids follow the order of the summary described above, so each expected list reads
        // left to right in that order.
        int[] ids = {R.id.txtTotalPcs, R.id.txtTotalCts, R.id.txtTotalDiscount, R.id.txtTotalPricePerCts,
                R.id.txtAvgRap, R.id.txtBlindDiscount, R.id.txtTotalBlindAmt, R.id.txtVolumeDisc, R.id.txtFinalAmount,
                R.id.txtFinalPrice, R.id.txtFinalDisc};
        List<String> values = new ArrayList<>();
        for (int id : ids)
        {
            values.add(text(result, id));
        }
        return values;
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
