/*
 * Drives the forthcoming-stock and new-arrivals screens through real activities under Robolectric:
 * it logs in through Harness, taps drawer rows, and reads the form's count, the result lists,
 * toasts and the server's recorded notify-me requests. The count and search web calls finish on
 * background threads, and their answers reach the views only when the main looper runs. So each
 * step first waits for the shown count and for AsyncTask's pool to drain. The helpers lay lists
 * and grids out at a fixed size so their rows exist as children that can be clicked and read. One
 * test swaps the shared server's count and search handlers and puts the originals back in a
 * finally block.
 */
package com.galdalix.laxmidiamond;

import static com.galdalix.laxmidiamond.Harness.drawer;
import static com.galdalix.laxmidiamond.Harness.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.WebServiceTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.SoapMethod;

/** Forthcoming stock and new arrivals, from the drawer after a login. */
@RunWith(RobolectricTestRunner.class)
public class ForthCommingTest
{
    /**
     * Toast text shown once a notify-me request has been answered; the tests wait for it as the
     * sign that the server call came back.
     */
    private static final String NOTIFIED = "We will notify you when this stone arrives";

    /** Forthcoming stones in the replacement's data; SN1021, SN1022 and SN1026 are white fresh stock. */
    private static final List<String> FORTHCOMING = Arrays.asList("SN1027", "SN1028", "SN1029", "SN1030");

    @Before
    public void noSavedSearch()
    {
        // The form takes up a saved search left in this shared map, maybe by another test class.
        GlobalClass.mapSavedRecentData.clear();
    }

    @Test
    public void forthcomingStockCountsSearchesAndNotifies()
    {
        Activity nav = Harness.login();
        drawer(nav, "Forthcoming Stock");
        // The form asks for its count as soon as it opens; 4 is every stone in FORTHCOMING.
        waitForCount(nav, "Search Stones 4");
        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        // The search button only fires an intent; follow waits for it and builds the result
        // activity, which Robolectric does not start by itself.
        Activity result = Harness.follow(nav);
        ListView list = results(result, 4);
        // Forthcoming rows carry the stone number inside the shape text, so stoneNos cuts each
        // label from its first SN.
        assertEquals(FORTHCOMING, stoneNos(list, R.id.txtShapeStoneNo));
        assertEquals("Total (4) out of 4", text(result, R.id.txtActionBarSubTitle));

        // Notify me for the stone ticked in the list
        row(list, 0).findViewById(R.id.loutResultListRaw).performClick();
        frame(result).findViewById(R.id.loutBtnNotifyMe).performClick();
        Harness.waitUntil(() -> NOTIFIED.equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps notify-me stones per user id; the demo login is user 1, as
        // LoginJobsTest's session check shows.
        assertTrue(Harness.server().stones().notifyMe("1").contains("SN1027"));

        // and from the detail of another, opened from the grid
        result.findViewById(R.id.imgListGrid).performClick();
        // The grid lives in the same fragment as the list and becomes visible when the toggle is
        // pressed.
        GridView grid = frame(result).findViewById(R.id.listGridResult);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // A 5000 px tall layout makes the grid cells real children; child 1 is the second stone,
        // SN1028.
        layout(grid, 5000);
        grid.getChildAt(1).findViewById(R.id.imgDetail).performClick();
        Activity detail = Harness.follow(result);
        // The detail screen fills in after its own web call, so the title is polled rather than
        // read at once.
        Harness.waitUntil(() -> text(detail, R.id.txtStoneNo).equals("ROUND  #SN1028"));
        assertEquals("1.00   E   VS1   GIA", text(detail, R.id.txtCaratVal));
        // Without this reset the wait below could pass on the first notify-me toast, which has the
        // same text.
        ShadowToast.reset();
        detail.findViewById(R.id.txtNotifyMe).performClick();
        Harness.waitUntil(() -> NOTIFIED.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Harness.server().stones().notifyMe("1").contains("SN1028"));
    }

    @Test
    public void newArrivalsCountAndListFreshStock()
    {
        Activity nav = Harness.login();
        drawer(nav, "New Arrivals");
        // The title is set by the drawer tap itself, so it is read without waiting.
        assertEquals("New Arrivals", text(nav, R.id.txtActionBarTitle));
        waitForCount(nav, "Search Stones 3");
        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        Activity result = Harness.follow(nav);
        // New-arrival rows show the number in txtStoneNo, not in the shape text used by
        // forthcoming rows.
        assertEquals(Arrays.asList("SN1021", "SN1022", "SN1026"), stoneNos(results(result, 3), R.id.txtStoneNo));
        assertEquals("Total (3) out of 3", text(result, R.id.txtActionBarSubTitle));
    }

    /** Forthcoming stones are counted and listed apart from the stock on hand, new arrivals included. */
    @Test
    public void forthcomingCountIsApartFromRegularStock()
    {
        Activity nav = Harness.login();
        drawer(nav, "Forthcoming Stock");
        waitForCount(nav, "Search Stones 4");
        // SN1021 is fresh stock, not forthcoming, so the forthcoming count for it falls to 0.
        stoneNo(nav, "SN1021");
        waitForCount(nav, "Search Stones 0");
        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        assertEquals("Your search result has 0 stones, please search again more precisely.", ShadowToast.getTextOfLatestToast());
        // With a zero count the search button only shows the toast and starts no activity.
        assertNull(shadowOf(nav).getNextStartedActivity());
        stoneNo(nav, "SN1028");
        // SN1028 is forthcoming, so it alone is counted.
        waitForCount(nav, "Search Stones 1");
        // Reset counts every forthcoming stone again and leaves the size field usable
        frame(nav).findViewById(R.id.loutBtnReset).performClick();
        waitForCount(nav, "Search Stones 4");
        assertEquals("", ((EditText) frame(nav).findViewById(R.id.edtStoneId)).getText().toString());
        assertTrue(frame(nav).findViewById(R.id.edtSizeFrom).requestFocus());

        drawer(nav, "New Arrivals");
        waitForCount(nav, "Search Stones 3");
        // The reverse check: a forthcoming stone is not counted among new arrivals.
        stoneNo(nav, "SN1028");
        waitForCount(nav, "Search Stones 0");

        // My Forthcoming lists what the forthcoming count counts
        drawer(nav, "My Forthcoming");
        assertEquals("Forthcoming", text(nav, R.id.txtActionBarTitle));
        // My Forthcoming shows its list directly in the navigation frame with no search step, and
        // its rows use txtStoneNo.
        assertEquals(FORTHCOMING, stoneNos(results(nav, 4), R.id.txtStoneNo));
    }

    /** The count asks for the fancy intensity picked, and the list end asks for the next page. */
    @Test
    public void countTakesTheIntensityAndResultsPage()
    {
        // The method map belongs to the one server shared by all tests, so the wrappers below are
        // undone in finally even when an assertion fails.
        Map<String, SoapMethod> methods = Harness.server().methods();
        SoapMethod count = methods.get(WebServiceTag.M_GetForthComingStoneCount);
        SoapMethod search = methods.get(WebServiceTag.M_GetForthComingStoneSearch);
        List<Map<String, String>> asked = new ArrayList<>();
        methods.put(WebServiceTag.M_GetForthComingStoneCount, p ->
        {
            // Each count request's parameters are kept so the last one can be checked for the
            // intensity sent.
            asked.add(p);
            return count.call(p);
        });
        // Pages of two of the four stones
        methods.put(WebServiceTag.M_GetForthComingStoneSearch, p ->
        {
            // A request without P_PageNo counts as page 1.
            int page = Integer.parseInt(p.getOrDefault(WebServiceTag.P_PageNo, "1"));
            Map<String, String> all = new HashMap<>(p);
            all.remove(WebServiceTag.P_PageNo);
            // The original handler is called without the page number, so it returns all four
            // stones; page 1 gives subList(0, 2) and page 2 gives subList(2, 4), and a page 3
            // would ask for subList(4, 6) and throw.
            return search.call(all).subList(2 * page - 2, 2 * page);
        });
        try
        {
            Activity nav = Harness.login();
            drawer(nav, "Forthcoming Stock");
            waitForCount(nav, "Search Stones 4");
            // Choosing fancy colour is what lets the intensity field open its bottom-sheet list.
            frame(nav).findViewById(R.id.rbFancyColor).performClick();
            frame(nav).findViewById(R.id.edtFancyColorIntensity).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ListView intensities = sheet.findViewById(R.id.listBottomSheet);
            // Laying the sheet's list out creates its rows so a child can be clicked.
            layout(intensities, 5000);
            // LIGHT, id 132
            intensities.getChildAt(1).performClick();
            sheet.findViewById(R.id.btnDone).performClick();
            // No forthcoming stone has that intensity, so the count drops to 0 and the last
            // recorded request carries the id.
            waitForCount(nav, "Search Stones 0");
            assertEquals("132", asked.get(asked.size() - 1).get(WebServiceTag.P_FCIntensityIDList));

            // Going back to white colour drops the intensity filter, and the count returns to 4.
            frame(nav).findViewById(R.id.rbWhiteColor).performClick();
            waitForCount(nav, "Search Stones 4");
            frame(nav).findViewById(R.id.loutBtnSearch).performClick();
            Activity result = Harness.follow(nav);
            // The first page brings two rows; a tall layout shows the list end, which makes the
            // screen ask for page 2, after which results waits for four.
            layout(results(result, 2), 5000);
            assertEquals(FORTHCOMING, stoneNos(results(result, 4), R.id.txtShapeStoneNo));
        }
        finally
        {
            // Restores the server's own handlers for the tests that follow.
            methods.put(WebServiceTag.M_GetForthComingStoneCount, count);
            methods.put(WebServiceTag.M_GetForthComingStoneSearch, search);
        }
    }

    @Test
    public void notifyMeNeedsASelectedStone()
    {
        // A login other than demo; at the end the test reads the server's notify-me list for user
        // id 3.
        Activity nav = Harness.login("hkbuyer", "hk12345");
        drawer(nav, "Forthcoming Stock");
        waitForCount(nav, "Search Stones 4");
        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        Activity result = Harness.follow(nav);
        ListView list = results(result, 4);
        View notifyMe = frame(result).findViewById(R.id.loutBtnNotifyMe);
        // With no row ticked, the button answers only with a toast.
        notifyMe.performClick();
        assertEquals("Please select a stone", ShadowToast.getTextOfLatestToast());

        // A stone ticked, then the selection reset
        row(list, 0).findViewById(R.id.loutResultListRaw).performClick();
        frame(result).findViewById(R.id.loutBtnReset).performClick();
        // Cleared so the next assertion cannot read the toast shown just before.
        ShadowToast.reset();
        notifyMe.performClick();
        assertEquals("Please select a stone", ShadowToast.getTextOfLatestToast());
        // Lets any background call the click may have started finish before the server's list is
        // read.
        idle();
        assertTrue(Harness.server().stones().notifyMe("3").isEmpty());
    }

    /** Types a stone number into the form and presses Done, which asks for a new count. */
    private static void stoneNo(Activity nav, String stoneNo)
    {
        EditText edtStoneId = frame(nav).findViewById(R.id.edtStoneId);
        edtStoneId.setText(stoneNo);
        // onEditorAction with IME_ACTION_DONE runs the field's editor-action listener, as the
        // keyboard's Done key would.
        edtStoneId.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Waits until the form shows this count and no web-service call is left to answer. */
    private static void waitForCount(Activity nav, String count)
    {
        TextView txtSearchStones = frame(nav).findViewById(R.id.txtSearchStones);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The text alone is not enough, because a later count call could still be running and
        // overwrite it; so the pool must also have no active or queued task.
        Harness.waitUntil(() -> txtSearchStones.getText().toString().equals(count) && pool.getActiveCount() == 0
                && pool.getQueue().isEmpty());
    }

    private static void idle()
    {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits until AsyncTask's pool has nothing running or queued, whatever the screen shows.
        Harness.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** The result list of the screen, once it holds this many stones. */
    private static ListView results(Activity activity, int count)
    {
        ListView list = frame(activity).findViewById(R.id.listResult);
        // The adapter can still be null before data arrives, so it is checked before its count.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The stone numbers the list rows show, from the row text with this id. */
    private static List<String> stoneNos(ListView list, int textId)
    {
        // A ListView has child rows only after layout, and only as many as fit in the height
        // given.
        layout(list, 5000);
        List<String> stoneNos = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            String text = ((TextView) list.getChildAt(i).findViewById(textId)).getText().toString();
            // A label with no SN would make indexOf return -1 and substring throw.
            stoneNos.add(text.substring(text.indexOf("SN")));
        }
        return stoneNos;
    }

    private static View row(ListView list, int position)
    {
        layout(list, 5000);
        // getChildAt counts laid-out rows from the top, so it matches the adapter position only
        // while the list is not scrolled.
        return list.getChildAt(position);
    }

    private static void layout(View view, int height)
    {
        // Fixed 720 px width and given height, both EXACTLY, so the view lays out without a real
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
