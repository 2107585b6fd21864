/*
 * Drives the logged-in main screen under Robolectric: each test gets an activity from
 * Harness.login, taps drawer rows, action-bar views or Home views, then either follows the
 * activity that was started or waits with Harness.waitUntil for background answers to change the
 * views. The static helpers at the end read the fragment in R.id.loutFrame, the custom action-bar
 * view and its title, the activity that replaced a recreated one, the smart-search hint and a
 * result row's stone number. Server state reached through Harness.server() outlives a single test,
 * so tests that change it restore the GetAuction handler and the demo user's language in finally
 * blocks. GlobalClass.mapSearchSelectedData is static and is cleared before searches so criteria
 * left by another test do not narrow them.
 */
package com.galdalix.laxmidiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Fragment.HomeFragment;
import com.galdalix.laxmidiamond.Fragment.NotificationFragment;
import com.galdalix.laxmidiamond.Fragment.RateUsFragment;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.LoginSession;
import com.galdalix.laxmidiamond.Global.WebServiceTag;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import webservice.SoapMethod;

/** The main screen, its drawer and Home, after a login. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
    /** Drawer rows open their screens; Touch Id flips its setting; Back closes a NAV_BACK screen. */
    @Test
    public void drawerOpensScreensAndBackClosesThem()
    {
        // Drawer rows are picked by their shown text, so these steps rely on the English labels
        // the demo login starts with.
        Activity nav = Harness.login();
        Harness.drawer(nav, "Rate Us");
        assertTrue(frame(nav) instanceof RateUsFragment);
        Harness.drawer(nav, "Notifications");
        assertTrue(frame(nav) instanceof NotificationFragment);
        Harness.drawer(nav, "Home");
        assertTrue(frame(nav) instanceof HomeFragment);

        // Only the switch inside the row is clicked; the assert reads SwitchFlag from the
        // SwitchPref preferences with a default of false, so it passes only if the click stored
        // true.
        Harness.drawerRow(nav, "Enable Touch Id").findViewById(R.id.swFingerEnable).performClick();
        assertTrue(nav.getSharedPreferences("SwitchPref", Context.MODE_PRIVATE).getBoolean("SwitchFlag", false));

        // The bell starts a separate activity instead of swapping the fragment, so follow is used
        // to reach it and check its own fragment and Up button.
        bar(nav).findViewById(R.id.flNotification).performClick();
        Activity notifications = Harness.follow(nav);
        assertTrue(frame(notifications) instanceof NotificationFragment);
        // android.R.id.home is the Up button; on this screen it must finish the activity.
        shadowOf(notifications).clickMenuItem(android.R.id.home);
        assertTrue(notifications.isFinishing());
    }

    /** Logout_Dialog, and the session it clears: Yes forgets the login and opens a fresh login screen. */
    @Test
    public void logoutClearsTheSession()
    {
        Activity nav = Harness.login();
        assertTrue(new LoginSession(nav).isLoggedIn());
        Harness.drawer(nav, "Logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested with a bit mask because other flags may be set on the same intent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(nav.isFinishing());
        assertFalse(new LoginSession(nav).isLoggedIn());
        // Besides the stored session, the user id held by the application must be reset to the
        // empty string.
        assertEquals("", ((LD_Application) nav.getApplication()).getUSER_ID());
    }

    /** The badge counts the user's unread notifications, the auction entry shows in the window,
     * the contact icons start their intents and the smart search lists the stones asked for. */
    @Test
    public void homeShowsBadgeAuctionContactsAndSmartSearch()
    {
        // A new process starts without criteria from an earlier search
        GlobalClass.mapSearchSelectedData.clear();
        Activity nav = Harness.login("broker", "broker123");
        TextView badge = bar(nav).findViewById(R.id.txtNotificationCount);
        View auction = nav.findViewById(R.id.loutAuction);
        // Both the badge and the auction entry wait on background calls, so the test waits for
        // both before reading the count; "1" is the broker's unread total.
        Harness.waitUntil(() -> badge.getVisibility() == View.VISIBLE && auction.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // The permission is granted before the loop because the call icon is among the icons
        // clicked.
        shadowOf(nav.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // icons and uris are parallel arrays: clicking icons[i] must start an activity whose data
        // is uris[i], and each getNextStartedActivity call takes the next intent off the queue.
        int[] icons = {R.id.imgCall, R.id.imgWhatsApp, R.id.imgSkype, R.id.imgEmail, R.id.imgBrowser};
        String[] uris = {"tel:+3232001002", "https://api.whatsapp.com/send?phone=32470001002", "skype:anna.peeters.gems?chat",
                "mailto:broker@buyer.example", "http://www.gemtrader.example"};
        for (int i = 0; i < icons.length; i++)
        {
            nav.findViewById(icons[i]).performClick();
            assertEquals(uris[i], shadowOf(nav).getNextStartedActivity().getData().toString());
        }

        ((EditText) nav.findViewById(R.id.edtSmartSearch)).setText("SN1001 SN1003");
        nav.findViewById(R.id.imgSmartSearch).performClick();
        Activity results = Harness.follow(nav);
        ListView list = results.findViewById(R.id.listResult);
        // The adapter is set only after the search answers, so the wait needs both a non-null
        // adapter and at least one row.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("SN1001", stoneNo(list, 0));
        assertEquals("SN1003", stoneNo(list, 1));
    }

    /** An empty box asks for a stone number; numbers no stone has give the service's message and no rows. */
    @Test
    public void smartSearchWithoutStones()
    {
        GlobalClass.mapSearchSelectedData.clear();
        Activity nav = Harness.login();
        // With an empty box the click only shows a toast; the null next activity proves no results
        // screen was started.
        nav.findViewById(R.id.imgSmartSearch).performClick();
        assertEquals("Please enter a stone number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nav).getNextStartedActivity());

        ((EditText) nav.findViewById(R.id.edtSmartSearch)).setText("XX999");
        nav.findViewById(R.id.imgSmartSearch).performClick();
        Activity results = Harness.follow(nav);
        // For a number no stone has, the results screen still opens and the service's message
        // arrives as a toast, after which the list has either no adapter or an empty one.
        Harness.waitUntil(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = results.findViewById(R.id.listResult);
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
    }

    /** The auction entry stays hidden when the window of GetAuction has closed. */
    @Test
    public void auctionEntryHiddenOutsideTheWindow() throws Exception
    {
        // methods() maps method names to handlers of the replacement server; the real GetAuction
        // handler is kept so the wrapper can call it and the finally block can put it back.
        Map<String, SoapMethod> methods = Harness.server().methods();
        SoapMethod real = methods.get(WebServiceTag.M_GetAuction);
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss a", Locale.US);
        // An end time one hour (3600 * 1000 ms) before now, formatted with Locale.US so month
        // names and AM/PM stay English whatever the default locale is.
        String closed = format.format(new Date(System.currentTimeMillis() - 3600 * 1000L));
        // The same auction, its bidding ended an hour ago
        methods.put(WebServiceTag.M_GetAuction, p ->
        {
            List<Map<String, String>> rows = real.call(p);
            // Only the first row's end date is replaced; every other field comes from the real
            // handler.
            rows.get(0).put(WebServiceTag.R_BIDDINGENDDATE, closed);
            return rows;
        });
        try
        {
            Activity nav = Harness.login();
            LD_Application app = (LD_Application) nav.getApplication();
            // Waiting until the application holds the replaced end date shows the auction answer
            // was processed, so GONE is not merely the state before loading.
            Harness.waitUntil(() -> closed.equals(app.getBIDDINGENDDATE()));
            assertEquals(View.GONE, nav.findViewById(R.id.loutAuction).getVisibility());
        }
        finally
        {
            // Restored even when an assert fails, so later tests get the real auction again.
            methods.put(WebServiceTag.M_GetAuction, real);
        }
    }

    /** A user with no notifications, no auction and no volume discount: no badge, no auction entry, no such rows. */
    @Test
    public void userWithoutNotificationsAuctionOrDiscount()
    {
        Activity nav = Harness.login("hkbuyer", "hk12345");
        // Without this wait, GONE could simply be the state before the badge count answers.
        serialCallsDone();
        assertEquals(View.GONE, bar(nav).findViewById(R.id.txtNotificationCount).getVisibility());
        assertEquals(View.GONE, nav.findViewById(R.id.loutAuction).getVisibility());
        // drawerRow gives null when no row carries that text.
        assertNull(Harness.drawerRow(nav, "Live Auction"));
        assertNull(Harness.drawerRow(nav, "Volume Discount Offer"));
    }

    /** 中文 stores LANGUAGEID 2 and switches the locale; a later login on another device starts in
     * Chinese from the stored value; EN switches back. */
    @Test
    public void languageSwitchIsKeptForTheNextLogin() throws Exception
    {
        Activity nav = Harness.login();
        try
        {
            nav.findViewById(R.id.btnChinese).performClick();
            // The screen is recreated in the new locale
            Harness.waitUntil(() -> "2".equals(Harness.server().accounts().language("demo")) && nav.isDestroyed());
            assertEquals("zh", Locale.getDefault().getLanguage());
            // Views must be read from the new instance; the destroyed one still shows the English
            // layout.
            Activity zh = recreated(nav);
            assertNotNull(Harness.drawerRow(zh, "现场拍卖"));
            assertEquals("钻石编号，用逗号分隔", hint(zh));

            // Another device: no saved language, English resources
            nav.getSharedPreferences("language", 0).edit().clear().commit();
            Locale.setDefault(Locale.US);
            RuntimeEnvironment.setQualifiers("en-rUS");
            Activity again = Harness.login();
            assertEquals("首页", title(again));

            again.findViewById(R.id.btnEnglish).performClick();
            // Same wait as above, now for LANGUAGEID "1".
            Harness.waitUntil(() -> "1".equals(Harness.server().accounts().language("demo")) && again.isDestroyed());
            assertEquals("en", Locale.getDefault().getLanguage());
            Activity en = recreated(again);
            assertNotNull(Harness.drawerRow(en, "Live Auction"));
            assertEquals("Stone numbers, comma separated", hint(en));
        }
        finally
        {
            // Other tests log in as demo in English
            Map<String, String> english = new HashMap<>();
            // UserID 1 is demo, the login whose rating carries user id 1 in rateUsStoresTheRating;
            // calling the handler directly resets the stored language without any screen.
            english.put(WebServiceTag.P_UserID, "1");
            english.put(WebServiceTag.P_LanguageID, "1");
            Harness.server().methods().get(WebServiceTag.M_SaveUserLanguage).call(english);
        }
    }

    /** The notifications of the user, listed from the bell; once read, the badge is gone. */
    @Test
    public void notificationsListTheUsersOwn()
    {
        Activity nav = Harness.login();
        bar(nav).findViewById(R.id.flNotification).performClick();
        Activity screen = Harness.follow(nav);
        ListView list = screen.findViewById(R.id.listNotification);
        // Only a non-null adapter is awaited; the count of 3 is then read straight from it.
        Harness.waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView inflates the row on its own, so the text is read without
        // laying out the ListView.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Offer accepted", ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Your offer OF-1003 was accepted.", ((TextView) first.findViewById(R.id.txtMessage)).getText().toString());

        // A second login after the list was opened; the badge is checked only after
        // serialCallsDone so the count call has answered.
        Activity home = Harness.login();
        serialCallsDone();
        assertEquals(View.GONE, bar(home).findViewById(R.id.txtNotificationCount).getVisibility());
    }

    /** The rating and notes are stored; no stars gives the code's message and stores nothing. */
    @Test
    public void rateUsStoresTheRating()
    {
        Activity nav = Harness.login();
        Harness.drawer(nav, "Rate Us");
        View rate = frame(nav).getView();
        // The number of stored ratings before submitting lets the test show a rejected submit adds
        // nothing and locate the new rating at index before.
        int before = Harness.server().accounts().ratings().size();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(0);
        // With zero stars the submit must stop at the toast without reaching the server.
        rate.findViewById(R.id.btnRatingSubmit).performClick();
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Harness.server().accounts().ratings().size());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rate.findViewById(R.id.edtDescription)).setText("Quick answers");
        rate.findViewById(R.id.btnRatingSubmit).performClick();
        Harness.waitUntil(() -> "Thank you for your rating".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> rating = Harness.server().accounts().ratings().get(before);
        assertEquals("1", rating.get(WebServiceTag.R_USER_ID));
        // The rating is stored as the float's text, so 4 stars becomes "4.0".
        assertEquals("4.0", rating.get(WebServiceTag.P_Rating));
        assertEquals("Quick answers", rating.get(WebServiceTag.P_Notes));
    }

    /** Each web-page row loads its page from the replacement in the WebView. */
    @Test
    public void webPagesLoadFromTheService()
    {
        Activity nav = Harness.login();
        // Each pair is a drawer label and the page path expected after the server's baseUrl.
        String[][] pages = {{"News", "news.aspx"}, {"Terms & Conditions", "termcondition.aspx"},
                {"QR Code", "qrcode.aspx"}, {"Key Account Handler", "seller.aspx?id=1"}, {"About Us", "aboutus.aspx"},
                {"Grading Chart", "grading.aspx"}, {"Contact Us", "contactus.aspx"},
                {"Volume Discount Offer", "volumediscount.aspx"}};
        for (String[] page : pages)
        {
            Harness.drawer(nav, page[0]);
            // The action-bar title must follow each row, so a stale title from the previous page
            // fails here.
            assertEquals(page[0], title(nav));
            // The shadow WebView records the last URL given to loadUrl, so no page actually loads.
            String url = shadowOf((WebView) frame(nav).getView().findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(Harness.server().baseUrl() + page[1], url);
        }
    }

    /** Waits until the calls queued on AsyncTask's serial executor (the badge count) have answered. */
    private static void serialCallsDone()
    {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this task runs only
        // after every task queued before it; once the flag is set, those calls have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        Harness.waitUntil(done::get);
    }

    private static Fragment frame(Activity nav)
    {
        // Uses the platform FragmentManager and android.app.Fragment, not the support library's.
        return nav.getFragmentManager().findFragmentById(R.id.loutFrame);
    }

    private static View bar(Activity nav)
    {
        // The action bar shows a custom view, which holds the title, bell and badge.
        return ((AppCompatActivity) nav).getSupportActionBar().getCustomView();
    }

    private static String title(Activity nav)
    {
        return ((TextView) bar(nav).findViewById(R.id.txtActionBarTitle)).getText().toString();
    }

    /** The activity that recreate() put in place of this one. */
    private static Activity recreated(Activity old)
    {
        // Robolectric's shadow keeps its ActivityController in a private field named controller;
        // after recreate() the controller returns the new activity instance.
        return ReflectionHelpers.<ActivityController<Activity>>getField(shadowOf(old), "controller").get();
    }

    /** Home's smart-search hint. */
    private static String hint(Activity nav)
    {
        return ((EditText) nav.findViewById(R.id.edtSmartSearch)).getHint().toString();
    }

    private static String stoneNo(ListView list, int position)
    {
        // A null convertView makes the adapter inflate a fresh row, so no layout pass is needed.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txtStoneNo)).getText().toString();
    }
}
