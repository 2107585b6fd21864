package com.galdalix.laxmidiamond;

import static com.galdalix.laxmidiamond.Harness.drawer;
import static com.galdalix.laxmidiamond.Harness.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Custom.PVWheelPicker;
import com.galdalix.laxmidiamond.Fragment.HomeFragment;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Live auction and price calculator, after a login. */
@RunWith(RobolectricTestRunner.class)
public class AuctionPriceTest
{
    private static final String SAVED = "Bid Save Successfully.";

    private ExecutorService calls;

    /** Web-service calls run one at a time in the order made, so the screens' last-answer-wins updates are not a race. */
    @Before
    public void inOrder()
    {
        calls = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(calls);
    }

    /** Waits until every web-service call made so far has answered on the main thread. */
    private void answered()
    {
        Future<?> mark = calls.submit(() -> { });
        Harness.waitUntil(mark::isDone);
    }

    @Test
    public void liveAuctionBidFromHomeIsSavedAndListed()
    {
        Activity nav = Harness.login();
        auctionEntry(nav).performClick();
        ListView list = auctionList(nav);
        assertTrue(text(frame(nav), R.id.txtBidEndDate).matches("\\d\\d/[A-Z][a-z]{2}/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));
        assertEquals("SN1024", text(row(list, 0), R.id.txtStoneNo));

        // Minus raises the discount by the stone's gap (0.50), then the row's Save Bid sends it
        double bid = number(disc(row(list, 0))) + 0.5;
        row(list, 0).findViewById(R.id.imgMinus).performClick();
        row(list, 0).findViewById(R.id.imgSaveBid).performClick();
        Harness.waitUntil(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        // The row shows 0.00 until the stone's new values come back
        Harness.waitUntil(() -> Math.abs(number(text(row(list, 0), R.id.txtYourBidDisc)) - bid) < 0.001);

        row(list, 0).findViewById(R.id.imgBidHistory).performClick();
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycleBidHistory) != null);
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.recycleBidHistory);
        history.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 600, 1000);
        assertEquals(1, history.getChildCount());
        assertEquals(bid, number(text(history.getChildAt(0), R.id.txtBidDisc)), 0.001);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();

        // Reset brings the row back to the replacement's values
        row(list, 0).findViewById(R.id.imgMinus).performClick();
        row(list, 0).findViewById(R.id.imgResetBid).performClick();
        Harness.waitUntil(() -> number(disc(row(list, 0))) == bid);

        row(list, 0).findViewById(R.id.imgDetail).performClick();
        Activity detail = Harness.follow(nav);
        TextView stoneNo = detail.findViewById(R.id.txtStoneNo);
        Harness.waitUntil(() -> stoneNo.getText().toString().equals("SN1024"));
    }

    @Test
    public void myBidShowsOnlyStonesTheUserBidOn()
    {
        Activity nav = Harness.login("broker", "broker123");
        ListView list = drawerAuction(nav);
        // A step selects the row; the bottom Save Bid sends every selected row
        row(list, 1).findViewById(R.id.imgMinus).performClick();
        row(list, 2).findViewById(R.id.imgMinus).performClick();
        frame(nav).findViewById(R.id.loutBtnSaveBid).performClick();
        Harness.waitUntil(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));

        frame(nav).findViewById(R.id.loutBtnMyBid).performClick();
        Harness.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("SN1025", text(row(list, 0), R.id.txtStoneNo));
        assertEquals("SN1026", text(row(list, 1), R.id.txtStoneNo));

        frame(nav).findViewById(R.id.loutBtnAll).performClick();
        Harness.waitUntil(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void bidOutsideTheDiscountLimitsIsRefused()
    {
        Activity nav = Harness.login();
        ListView list = drawerAuction(nav);

        // A typed discount above SN1024's limit (-40 to -15) is refused on the phone
        EditText field = discField(row(list, 0));
        String before = field.getText().toString();
        field.setText("-10");
        row(list, 0).findViewById(R.id.imgSaveBid).performClick();
        assertEquals("Please Add Bid Dis % Between -40.00 To -15.00", ShadowToast.getTextOfLatestToast());
        assertEquals(before, field.getText().toString());

        // An emptied field gets its stored discount back on Save
        field.setText("");
        row(list, 0).findViewById(R.id.imgSaveBid).performClick();
        assertEquals(before, field.getText().toString());

        // The steps do not check the limits: the replacement refuses SN1026 (-43 to -18) past -18
        View third = row(list, 2);
        while (number(disc(third)) <= -18)
        {
            third.findViewById(R.id.imgMinus).performClick();
        }
        frame(nav).findViewById(R.id.loutBtnSaveBid).performClick();
        Harness.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .endsWith("Bid discount must be between -43.00 and -18.00 in Stone No SN1026"));
    }

    @Test
    public void closedAuctionWindowSendsTheUserHome()
    {
        Activity nav = Harness.login();
        drawerAuction(nav);
        // onResume's GetAuction starts the end-of-bidding timer; the replacement's window closes
        // 48 hours after it starts
        answered();
        ShadowSystemClock.advanceBy(Duration.ofHours(49));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
        {
            if (dialog.isShowing() && dialog.findViewById(R.id.btnClose) != null)
            {
                alert = dialog;
            }
        }
        assertFalse(shadowOf(alert).isCancelable());
        alert.findViewById(R.id.btnClose).performClick();
        Activity home = Harness.follow(nav);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.loutFrame) instanceof HomeFragment);
    }

    @Test
    public void priceCalculatorPricesAStoneAndSearchesIt()
    {
        Activity nav = Harness.login();
        View calc = calculator(nav);
        assertEquals("Round", ((PVWheelPicker) calc.findViewById(R.id.pvWPShape)).getSelectedItem());

        // G VVS2 1.51 ct at -30%: SN1025's kind
        turn(nav, calc.findViewById(R.id.pvWPColor), 3);
        turn(nav, calc.findViewById(R.id.pvWPClarity), 3);
        keys(nav, calc, "1.51");
        turn(nav, calc.findViewById(R.id.pvWheelRapPer), -60);
        Harness.waitUntil(() -> text(calc, R.id.txtAvailableStone).equals("1"));
        assertEquals("14,400.00", text(calc, R.id.txtRapRate));
        assertEquals("10,080.00", text(calc, R.id.txtAvgPriceCts));
        assertEquals("15,220.80", text(calc, R.id.txtFinalAmount));

        // Pear, then Reset: the request carries Round D FL again; 1.00 ct at -23% is SN1024
        turn(nav, calc.findViewById(R.id.pvWPShape), 4);
        calc.findViewById(R.id.btnReset).performClick();
        keys(nav, calc, "1.00");
        turn(nav, calc.findViewById(R.id.pvWheelRapPer), -46);
        Harness.waitUntil(() -> text(calc, R.id.txtAvailableStone).equals("1"));
        assertEquals("26,000.00", text(calc, R.id.txtRapRate));

        calc.findViewById(R.id.btnSearch).performClick();
        Activity results = Harness.follow(nav);
        ListView list = frame(results).findViewById(R.id.listResult);
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("SN1024", text(row(list, 0), R.id.txtStoneNo));
    }

    @Test
    public void calculatorAmountForCaratAndDiscountTakesTwoDecimals()
    {
        Activity nav = Harness.login();
        View calc = calculator(nav);

        // ROUND D FL: the third decimal is refused, so 1.50 ct at -23%
        keys(nav, calc, "1.505");
        assertEquals("1.50", text(calc, R.id.edtSizeFrom));
        turn(nav, calc.findViewById(R.id.pvWheelRapPer), -46);
        Harness.waitUntil(() -> text(calc, R.id.txtFinalAmount).equals("42,735.00"));
        assertEquals("37,000.00", text(calc, R.id.txtRapRate));
        assertEquals("55,500.00", text(calc, R.id.txtRapAmount));
        assertEquals("28,490.00", text(calc, R.id.txtAvgPriceCts));
    }

    /** Home's auction entry, once shown: the auction's list asks for the AUCTION_ID that Home's GetAuction stores. */
    private static View auctionEntry(Activity nav)
    {
        View entry = frame(nav).findViewById(R.id.loutAuction);
        Harness.waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        return entry;
    }

    /** Opens Live Auction from the drawer once Home's auction entry shows, and waits for its list. */
    private static ListView drawerAuction(Activity nav)
    {
        auctionEntry(nav);
        drawer(nav, "Live Auction");
        return auctionList(nav);
    }

    /** Opens the price calculator from the drawer and waits for its wheels' values (Round D FL). */
    private static View calculator(Activity nav)
    {
        drawer(nav, "Price Calculator");
        View calc = frame(nav);
        PVWheelPicker clarity = calc.findViewById(R.id.pvWPClarity);
        Harness.waitUntil(() -> clarity.getSelectedItem().equals("FL"));
        return calc;
    }

    /** Opens the auction's list and waits for its three stones. */
    private static ListView auctionList(Activity nav)
    {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = frame(nav).findViewById(R.id.listResult);
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /** Taps the carat field, then the key pad. */
    private static void keys(Activity nav, View calc, String keys)
    {
        View field = calc.findViewById(R.id.edtSizeFrom);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Robolectric's activity reports focus only as told
        shadowOf(nav).setCurrentFocus(nav.getWindow().getDecorView().findFocus());
        int[] ids = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour, R.id.btnFive,
                R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine};
        for (char key : keys.toCharArray())
        {
            calc.findViewById(key == '.' ? R.id.btnDot : ids[key - '0']).performClick();
        }
    }

    /** Drags the wheel by whole items (negative: back towards the first) and lets it come to rest. */
    private static void turn(Activity activity, View wheel, int items)
    {
        // PVWheelPicker's item is twice its 18sp text
        int item = (int) (2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()));
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 5000 - items * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 5000 - items * item, 0));
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 3; i++)
        {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The row's discount field: the adapter gives it the row position as its id. */
    private static EditText discField(View row)
    {
        View minus = row.findViewById(R.id.imgMinus);
        ViewGroup bar = (ViewGroup) minus.getParent();
        return (EditText) bar.getChildAt(bar.indexOfChild(minus) + 1);
    }

    private static String disc(View row)
    {
        return discField(row).getText().toString();
    }

    private static double number(String text)
    {
        return Double.parseDouble(text.replace(",", ""));
    }

    private static String text(View view, int id)
    {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list row at this position, laid out. */
    private static View row(ListView list, int position)
    {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        return list.getChildAt(position);
    }
}
