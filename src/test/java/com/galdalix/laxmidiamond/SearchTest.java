/*
 * Drives the Certified Stock search screen after a login, in Robolectric. Each test opens the
 * screen with search() and changes the form through tap, item and pick. After each change it waits
 * in count() for the exact stone-count label before it goes on, so each step acts on the recounted
 * form. Saving goes through the Save Search dialog in save(), and savedRow() reopens Saved
 * Searches from the drawer to find a row by its name. Lists and grids pass through lay() before
 * their children are read, because those children exist only after measure and layout.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.WebServiceTag;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.SoapMethod;

/** Diamond search by criteria and saved searches, from the drawer after a login. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
    /** White stones in stock (not forthcoming); ROUND of them; ROUND with 3EX cut, polish and symmetry. */
    private static final String ALL = "Search Stones 26", ROUND = "Search Stones 15", ROUND_3EX = "Search Stones 12";

    @Test
    public void searchCountsAsTheFormChangesAndOpensTheResults()
    {
        // After Round, the count must drop from ALL (26) to ROUND (15); 3EX then narrows it to
        // ROUND_3EX (12).
        Activity nav = search(Harness.login());
        tap(nav, R.id.listShape, "Round");
        count(nav, ROUND);
        frame(nav).findViewById(R.id.btnThreeEx).performClick();
        count(nav, ROUND_3EX);

        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        // Harness.follow returns the activity the Search tap started; its result list must end
        // with 12 rows, the same number the label showed before the tap.
        ListView results = frame(Harness.follow(nav)).findViewById(R.id.listResult);
        Harness.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 12);
    }

    @Test
    public void savedSearchIsListedRunAndDeleted()
    {
        Activity nav = search(Harness.login("hkbuyer", "hk12345"));
        tap(nav, R.id.listShape, "Round");
        frame(nav).findViewById(R.id.btnThreeEx).performClick();
        count(nav, ROUND_3EX);
        save(nav, "Round 3EX");
        Harness.follow(nav);

        View row = savedRow(nav, "Round 3EX");
        String selection = ((TextView) row.findViewById(R.id.txtSearch)).getText().toString();
        // The row text is the stored selection as key=value; pairs, so only the shape and cut
        // entries are checked, not the whole string.
        assertTrue(selection, selection.contains("ShapeIDList=1;") && selection.contains("CutIDList=71,72;"));
        // imgResult runs the saved search directly, so the results must again hold the 12 stones
        // of ROUND_3EX.
        row.findViewById(R.id.imgResult).performClick();
        ListView results = frame(Harness.follow(nav)).findViewById(R.id.listResult);
        Harness.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 12);

        // The delete is confirmed through the positive button of the latest AlertDialog; after
        // that the test waits for the toast and checks that the saved-search adapter is empty.
        row.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitUntil(() -> "No Record Found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((ListView) frame(nav).findViewById(R.id.listSavedRecentSearch)).getAdapter().getCount());
    }

    /** Shape, carat range, lab and a colour range narrow the count together; reset brings it back. */
    @Test
    public void countMeetsEveryCriterionAtOnceAndResetClearsIt()
    {
        Activity nav = search(Harness.login());
        tap(nav, R.id.listShape, "Round");
        count(nav, ROUND);
        EditText from = frame(nav).findViewById(R.id.edtSizeFrom);
        EditText to = frame(nav).findViewById(R.id.edtSizeTo);
        from.setText("1.00");
        to.setText("1.99");
        // The Done action on the To field commits the 1.00 to 1.99 range, and the count then falls
        // from 15 to 6.
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        count(nav, "Search Stones 6");
        // GIA narrows the 6 stones to 4.
        tap(nav, R.id.listLab, "GIA");
        count(nav, "Search Stones 4");
        // Colour is a range: D, then F, selects D, E and F.
        tap(nav, R.id.listColor, "D");
        tap(nav, R.id.listColor, "F");
        count(nav, "Search Stones 2");
        // BGM on top of shape, size, lab and colour leaves 0, so every criterion applies at the
        // same time.
        frame(nav).findViewById(R.id.btnBGM).performClick();
        count(nav, "Search Stones 0");

        // Reset must bring the count back to ALL and clear the size field, the BGM button and the
        // Round tile, as the asserts below check.
        frame(nav).findViewById(R.id.loutBtnReset).performClick();
        count(nav, ALL);
        assertEquals("", from.getText().toString());
        assertFalse(frame(nav).findViewById(R.id.btnBGM).isSelected());
        assertFalse(item(nav, R.id.listShape, "Round").isSelected());
    }

    /** Search opens the results only for 1 to 500 stones. */
    @Test
    public void searchOpensOnlyForOneToFiveHundredStones()
    {
        Activity nav = search(Harness.login());
        EditText stoneNo = frame(nav).findViewById(R.id.edtStoneId);
        stoneNo.setText("NOSUCHSTONE");
        // A stone id that matches nothing gives a count of 0, and Search then refuses with a toast
        // instead of opening results.
        stoneNo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        count(nav, "Search Stones 0");
        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        assertEquals("Your search result has 0 stones, please search again more precisely.", ShadowToast.getTextOfLatestToast());

        // The map holds the server's handler for each method name; this test swaps the
        // M_GetStoneSearch entry, and the finally block puts the saved handler back even when an
        // assertion fails.
        Map<String, SoapMethod> methods = Harness.server().methods();
        SoapMethod real = methods.get(WebServiceTag.M_GetStoneSearch);
        try
        {
            // 501 is one over the limit: the test expects the toast and no started activity.
            counted(methods, nav, "501");
            assertEquals("Your search result has more then 500 stones, please search again more precisely.",
                    ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(nav).getNextStartedActivity());
            // 500 is the limit itself: Search opens the results, marked with NavigationType
            // CERTIFIED_STOCK_RESULT.
            counted(methods, nav, "500");
            assertEquals("CERTIFIED_STOCK_RESULT",
                    shadowOf(nav).getNextStartedActivity().getSerializableExtra("NavigationType").toString());
        }
        finally
        {
            methods.put(WebServiceTag.M_GetStoneSearch, real);
        }
    }

    /** Lets the replacement count this many stones, shows the count and taps Search. */
    private static void counted(Map<String, SoapMethod> methods, Activity nav, String stones)
    {
        // The handler ignores its parameter and answers one row that holds only R_STONES, the
        // number the label then shows as "Search Stones N".
        methods.put(WebServiceTag.M_GetStoneSearch, p -> Collections.singletonList(
                Collections.singletonMap(WebServiceTag.R_STONES, stones)));
        // Reset makes the screen count again through the swapped handler, so the label reaches the
        // new number before Search is tapped.
        frame(nav).findViewById(R.id.loutBtnReset).performClick();
        count(nav, "Search Stones " + stones);
        frame(nav).findViewById(R.id.loutBtnSearch).performClick();
        // Idling the main looper runs the work queued by the Search tap, so the toast or the
        // started activity is there for the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Editing a saved search refills the form from SEARCHSELECTION, and Update keeps it under the same id. */
    @Test
    public void savedSelectionIsRestoredIntoTheFormAndUpdated()
    {
        Activity nav = search(Harness.login("broker", "broker123"));
        tap(nav, R.id.listShape, "Round");
        // The size plus button opens a selection sheet; pick() ticks 0.70-0.79 and taps Done,
        // which leaves 2 stones.
        frame(nav).findViewById(R.id.loutSizePlusBtn).performClick();
        pick("0.70-0.79");
        count(nav, "Search Stones 2");
        tap(nav, R.id.listLabEligible, "IGI");
        frame(nav).findViewById(R.id.btnBGM).performClick();
        // IGI, BGM and India from the location sheet together bring Round in 0.70 to 0.79 down to
        // 1 stone.
        frame(nav).findViewById(R.id.edtLocation).performClick();
        pick("India");
        count(nav, "Search Stones 1");
        save(nav, "Small round");
        Harness.follow(nav);

        savedRow(nav, "Small round").findViewById(R.id.imgSearch).performClick();
        // imgSearch opens the saved search in a new activity; the form there must count 1 again
        // and label its save button Update Search.
        Activity edit = Harness.follow(nav);
        count(edit, "Search Stones 1");
        assertEquals("Update Search", ((TextView) frame(edit).findViewById(R.id.txtSave)).getText().toString());
        assertTrue(item(edit, R.id.listShape, "Round").isSelected());
        assertTrue(item(edit, R.id.listLabEligible, "IGI").isSelected());
        assertTrue(frame(edit).findViewById(R.id.btnBGM).isSelected());
        assertEquals("0.70", ((TextView) frame(edit).findViewById(R.id.edtSizeFrom)).getText().toString());
        assertEquals("0.79", ((TextView) frame(edit).findViewById(R.id.edtSizeTo)).getText().toString());
        assertEquals("India", ((TextView) frame(edit).findViewById(R.id.edtLocation)).getText().toString());

        // The edit is saved under a new name; the list must still have exactly 1 row, so the entry
        // was updated rather than added.
        save(edit, "Small round IGI");
        Harness.follow(edit);
        View row = savedRow(nav, "Small round IGI");
        assertEquals(1, ((ListView) frame(nav).findViewById(R.id.listSavedRecentSearch)).getAdapter().getCount());
        String selection = ((TextView) row.findViewById(R.id.txtSearch)).getText().toString();
        // The updated selection must carry the eligible lab, BGM, carat range and country entries
        // chosen above.
        assertTrue(selection, selection.contains("LabEligibleIDList=353;") && selection.contains("NoBGM=2;")
                && selection.contains("CaratList=0.70-0.79;") && selection.contains("CountryIDList=1;"));
    }

    @Test
    public void emptySearchNameIsRefused()
    {
        Activity nav = search(Harness.login());
        frame(nav).findViewById(R.id.loutBtnSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save with an empty name shows the toast, and the dialog must stay open so the name can
        // still be typed.
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter a search name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /** Opens Certified Stock from the drawer and waits for the lists and the first count. */
    private static Activity search(Activity nav)
    {
        drawer(nav, "Certified Stock");
        // Waiting for ALL and for the shape grid's adapter means the first count has arrived and
        // tiles exist before any tap() looks for them.
        count(nav, ALL);
        Harness.waitUntil(() -> ((RecyclerView) frame(nav).findViewById(R.id.listShape)).getAdapter() != null);
        return nav;
    }

    private static void count(Activity nav, String text)
    {
        TextView count = frame(nav).findViewById(R.id.txtSearchStones);
        // Only the exact label text ends the wait; a count that never reaches it leaves the
        // failure to waitUntil.
        Harness.waitUntil(() -> count.getText().toString().equals(text));
    }

    /** Saves the form under this name through Save Search. */
    private static void save(Activity nav, String name)
    {
        frame(nav).findViewById(R.id.loutBtnSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtSaveSearchName)).setText(name);
        dialog.findViewById(R.id.btnSave).performClick();
    }

    /** Opens Saved Searches from the drawer and returns the laid-out row with this name. */
    private static View savedRow(Activity nav, String name)
    {
        drawer(nav, "Saved Searches");
        ListView list = frame(nav).findViewById(R.id.listSavedRecentSearch);
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Only rows created by this layout are searched; a row that falls outside the 600 by 5000
        // area is not found and ends in the AssertionError.
        lay(list);
        for (int i = 0; i < list.getChildCount(); i++)
        {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtSearchName)).getText().toString().equals(name))
            {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no saved search " + name);
    }

    /** Ticks the row with this title in the open selection sheet and taps Done. */
    private static void pick(String title)
    {
        // The sheet is taken as the latest dialog, so this must run right after the tap that
        // opened it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = sheet.findViewById(R.id.listBottomSheet);
        lay(list);
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtTitle)).getText().toString().equals(title))
            {
                // The row click ticks the choice, and Done applies it and closes the sheet.
                row.performClick();
                sheet.findViewById(R.id.btnDone).performClick();
                return;
            }
        }
        throw new AssertionError("no choice " + title);
    }

    /** Taps the tile (shape, lab) or button (colour, clarity...) with this title. */
    private static void tap(Activity nav, int list, String title)
    {
        item(nav, list, title).performClick();
    }

    /** The laid-out tile or button with this title in a selection grid. */
    private static View item(Activity nav, int id, String title)
    {
        RecyclerView list = frame(nav).findViewById(id);
        lay(list);
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View child = list.getChildAt(i);
            // Shape and lab tiles hold txtShapeRaw, while colour and clarity buttons hold btnRaw;
            // the click target is the loutShapeRaw container for tiles and the button itself
            // otherwise.
            View text = child.findViewById(R.id.txtShapeRaw) != null ? child.findViewById(R.id.txtShapeRaw) : child.findViewById(R.id.btnRaw);
            if (((TextView) text).getText().toString().equals(title))
            {
                return child.findViewById(R.id.loutShapeRaw) != null ? child.findViewById(R.id.loutShapeRaw) : text;
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static void lay(View view)
    {
        // Fixed EXACTLY specs of 600 by 5000 make the list create enough children for the searches
        // above without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 5000);
    }
}
