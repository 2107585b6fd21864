/*
 * Exercises stone detail and the More menu of the results and detail screens under Robolectric:
 * each test logs in and smart-searches through results, opens a stone through detail when it needs
 * one, and drives menu entries with more, which walks nested menu dialogs by exact text. Effects
 * are checked on three sides: intents read with Harness.next, requests queued in the shadow
 * DownloadManager read by downloads and manager, and records the server keeps through
 * Harness.server().stones(). Expected URLs are built from base(), the server's base URL, and
 * expected file bytes from placeholder files under Data.DIR.
 */
package com.galdalix.laxmidiamond;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdalix.laxmidiamond.Custom.TouchImageView;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import webservice.Data;

/** Stone detail, and share, email, export and download, from a login and a smart search. */
@RunWith(RobolectricTestRunner.class)
public class DetailShareTest
{
    /** The detail icon of a result opens the stone with its fields, tabs, full-screen image and buttons. */
    @Test
    public void stoneDetail() throws Exception
    {
        Activity detail = detail(results("SN1024"));
        assertEquals("SN1024", text(detail, R.id.txtStoneNo));
        assertEquals("A", text(detail, R.id.txtStatus));
        // The status box's background must be exactly the colour resource named after the status
        // letter.
        assertEquals(detail.getColor(R.color.A), ((ColorDrawable) detail.findViewById(R.id.loutStatus).getBackground()).getColor());
        LinearLayout sections = detail.findViewById(R.id.loutStoneDetail);
        // Four detail sections, one of which shows the grading line with its certificate number.
        assertEquals(4, sections.getChildCount());
        assertTrue(shows(sections, "GIA 2141190056"));

        TabLayout tabs = detail.findViewById(R.id.tabHeader);
        assertEquals(7, tabs.getTabCount());
        // Seven tabs; the seventh, at index 6, is the certificate.
        assertEquals("View Certificate", tabs.getTabAt(6).getText().toString());
        View image = tab(detail, 0);
        assertEquals(1, ((ViewPager) image.findViewById(R.id.viewPager)).getAdapter().getCount());

        // A tap on the image opens it full screen, where it can be pinched. The test then stays on
        // the last tab, so no parameter image arrives at a tab already paged away.
        image.findViewById(R.id.imgZoomIn).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        ViewPager pages = full.findViewById(R.id.viewPager);
        // Idling lets the full-screen pager build its pages before its first child is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages.getChildAt(0).findViewById(R.id.imgPager) instanceof TouchImageView);
        // Back closes the full-screen dialog before the next tab is paged to.
        full.findViewById(R.id.imgBack).performClick();
        assertEquals(1, ((ViewPager) tab(detail, 2).findViewById(R.id.viewPager)).getAdapter().getCount());
        WebView certificate = tab(detail, 6).findViewById(R.id.webViewVideoCerti);
        // The web view loads an address whose url= parameter is the certificate PDF, so only that
        // suffix is checked.
        assertTrue(shadowOf(certificate).getLastLoadedUrl().endsWith("url=" + base() + "files/certificate/SN1024.pdf"));

        detail.findViewById(R.id.loutBtnAddToCart).performClick();
        // Add to cart and tracking reach the server asynchronously, so each is awaited in the
        // server's lists.
        Harness.waitUntil(() -> Harness.server().stones().cart("1").contains("SN1024"));
        more(detail, "Track Stone");
        Harness.waitUntil(() -> Harness.server().stones().tracked("1").contains("SN1024"));
        detail.findViewById(R.id.loutBtnOffers).performClick();
        // Offers and Buy Now are checked only by the class their intents target.
        assertEquals(OfferActivity.class.getName(), Harness.next(detail).getComponent().getClassName());
        detail.findViewById(R.id.loutBtnBuyNow).performClick();
        assertEquals(BuyNowActivity.class.getName(), Harness.next(detail).getComponent().getClassName());
    }

    /** Sharing from the results: text links, a mail the service keeps, certificate downloads and the Excel export. */
    @Test
    public void shareEmailExportDownload() throws Exception
    {
        Activity results = results("SN1001 SN1024");
        ListView list = results.findViewById(R.id.listResult);
        for (int i = 0; i < 2; i++)
        {
            // Each row is built straight from the adapter and its body tapped, which selects both
            // results without relying on laid-out children.
            list.getAdapter().getView(i, null, list).findViewById(R.id.loutResultListRaw).performClick();
        }

        more(results, "Share");
        Dialog options = ShadowDialog.getLatestDialog();
        // Select-all ticks every share field before Done builds the text.
        options.findViewById(R.id.loutSelectAll).performClick();
        options.findViewById(R.id.btnDone).performClick();
        Intent share = Harness.next(results);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The heart image and certificate belong to SN1024, the video to SN1001; the message
        // argument names whichever part is missing.
        for (String part : new String[] {"Stone No: SN1001", "Stone No: SN1024", "HeartImage:" + base() + "files/heart/SN1024.png",
                "Video : " + base() + "files/video/SN1001.html", "Certificate : " + base() + "files/certificate/SN1024.pdf"})
        {
            assertTrue(part, text.contains(part));
        }

        // The count before sending marks where the new mail will sit in the server's list.
        int mails = Harness.server().stones().sentMails().size();
        more(results, "Email Stone");
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.edtToEmail)).setText("buyer@example.com");
        email.findViewById(R.id.btnSubmit).performClick();
        Harness.waitUntil(() -> "Email sent".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> mail = Harness.server().stones().sentMails().get(mails);
        assertEquals("buyer@example.com", mail.get("ToEmailID"));
        // The stone list is joined by commas without spaces, in result order.
        assertEquals("SN1001,SN1024", mail.get("StoneNoList"));

        more(results, "Download Certificate");
        // Both certificate downloads are queued at once, in result order, so no wait is needed.
        assertEquals(Arrays.asList(base() + "files/certificate/SN1001.pdf", base() + "files/certificate/SN1024.pdf"), downloads(results));
        more(results, "Download Excel");
        // The Excel file is queued later, as the third download.
        Harness.waitUntil(() -> downloads(results).size() == 3);
        // Fetches that third download from the server and decodes it as UTF-8 text.
        String csv = new String(read(new URL(downloads(results).get(2)).openStream()), StandardCharsets.UTF_8);
        assertTrue(csv.startsWith("STONE_NO,"));
        assertTrue(csv.contains("\"SN1001\"") && csv.contains("\"SN1024\""));
    }

    /** Sharing from the detail: shared and downloaded files are named from their URLs (the three image links
     * stay under the ten-attachment limit), the video goes as a link, the full-screen image through the gallery. */
    @Test
    public void detailSharesFilesNamedFromTheirUrls() throws Exception
    {
        Activity detail = detail(results("SN1024"));
        // Share opens a submenu, and Images is tapped in it.
        more(detail, "Share", "Images");
        Intent chooser = Harness.next(detail);
        // The started intent is a chooser; the actual send intent is inside it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> names = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM))
        {
            names.add(uri.toString());
        }
        String shared = "content://com.galdalix.laxmidiamond/shared_files/";
        // The three files are named from their URLs, lowercased and with t_, w_ and e_ prefixes.
        assertEquals(Arrays.asList(shared + "t_sn1024.png", shared + "w_sn1024.png", shared + "e_sn1024.png"), names);
        File folder = new File(Environment.getExternalStorageDirectory(), "LaxmiDiamond");
        // The local copies must match the server's placeholder heart and stone images byte for
        // byte.
        assertArrayEquals(placeholder("heart.png"), Files.readAllBytes(new File(folder, "t_sn1024.png").toPath()));
        assertArrayEquals(placeholder("stone.png"), Files.readAllBytes(new File(folder, "e_sn1024.png").toPath()));
        // Nothing was toasted during the share.
        assertNull(ShadowToast.getTextOfLatestToast());

        more(detail, "Share", "Video");
        assertTrue(Harness.next(detail).getStringExtra(Intent.EXTRA_TEXT).contains("Video : " + base() + "files/video/SN1024.html"));

        // Download Certificate on the detail queues the first request, index 0, titled and saved
        // under the stone's PDF name.
        more(detail, "Download Certificate");
        DownloadManager.Request request = manager(detail).getRequest(0);
        assertEquals("SN1024.pdf", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Laxmi Diamond/Certificate/SN1024.pdf"));

        // The full-screen share draws the image into the gallery and sends that
        ShadowContentResolver gallery = shadowOf(detail.getContentResolver());
        // Together with the registered stream, bytes the app writes to this gallery row are
        // captured in jpeg.
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Uri image = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        gallery.registerOutputStream(image, jpeg);
        tab(detail, 0).findViewById(R.id.imgZoomIn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgTypeShare).performClick();
        send = Harness.next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // 0xFF is the first byte of every JPEG start marker, so the image reached the gallery as a
        // JPEG.
        assertEquals((byte) 0xFF, jpeg.toByteArray()[0]);
    }

    /** A stone without a certificate: the tab and the verify icon say so, and nothing opens. */
    @Test
    public void stoneWithoutCertificate()
    {
        Activity detail = detail(results("SN1015"));
        TextView none = tab(detail, 6).findViewById(R.id.txtNotAvailable);
        assertEquals("Certificate not available", none.getText().toString());
        // The verify icon only toasts, and no screen may start.
        detail.findViewById(R.id.imgVerifyCertificate).performClick();
        assertEquals("Certificate verification link not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** An empty address keeps the mail dialog open with the code's message and sends nothing. */
    @Test
    public void emptyEmailAddress()
    {
        Activity detail = detail(results("SN1001"));
        int mails = Harness.server().stones().sentMails().size();
        more(detail, "Email Stone");
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.edtToEmail)).setText("");
        // With an empty address Submit keeps the dialog open and leaves the server's mail count
        // unchanged.
        email.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter an email address", ShadowToast.getTextOfLatestToast());
        assertTrue(email.isShowing());
        assertEquals(mails, Harness.server().stones().sentMails().size());
    }

    /** Logs in and searches the stone numbers from Home; returns the results screen once it lists them. */
    private static Activity results(String stoneNos)
    {
        Activity home = Harness.login();
        ((EditText) home.findViewById(R.id.edtSmartSearch)).setText(stoneNos);
        home.findViewById(R.id.imgSmartSearch).performClick();
        Activity results = Harness.follow(home);
        ListView list = results.findViewById(R.id.listResult);
        // Waits for as many rows as space-separated stone numbers, so each number must yield
        // exactly one result.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == stoneNos.split(" ").length);
        return results;
    }

    /** Taps the detail icon of the first result and waits for the stone to load. */
    private static Activity detail(Activity results)
    {
        ListView list = results.findViewById(R.id.listResult);
        // The first result's row is built from the adapter and its detail icon tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imgDetail).performClick();
        Activity detail = Harness.follow(results);
        // A non-empty stone number shows the detail has loaded.
        Harness.waitUntil(() -> ((TextView) detail.findViewById(R.id.txtStoneNo)).length() > 0);
        return detail;
    }

    /** Pages the detail to a tab and returns that tab's view. */
    private static View tab(Activity detail, int position)
    {
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((AppCompatActivity) detail).getSupportFragmentManager().getFragments())
        {
            // The fragment marked visible with a view is the current page; position is only used
            // in the error message.
            if (fragment.getUserVisibleHint() && fragment.getView() != null)
            {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + position);
    }

    /** Taps More, then each option in turn in the menu it opens. */
    private static void more(Activity activity, String... options)
    {
        activity.findViewById(R.id.loutBtnMore).performClick();
        for (String option : options)
        {
            ArrayList<View> found = new ArrayList<>();
            // Text search also finds partial and case-different matches, so the next line keeps
            // only exact ones.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !((TextView) view).getText().toString().equals(option));
            // The option is sought in the latest dialog, so a submenu opened by the previous
            // option is searched next.
            found.get(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ShadowDownloadManager manager(Activity activity)
    {
        // Wraps the activity's DownloadManager in its Robolectric shadow, which records queued
        // requests.
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The addresses of the downloads enqueued so far. */
    private static List<String> downloads(Activity activity)
    {
        List<String> urls = new ArrayList<>();
        // The device stand-in numbers downloads from 0
        for (int id = 0; id < manager(activity).getRequestCount(); id++)
        {
            // Reads each queued request's address in queue order.
            urls.add(shadowOf(manager(activity).getRequest(id)).getUri().toString());
        }
        return urls;
    }

    private static boolean shows(View view, String text)
    {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // True when any view under the given one shows the text, even as part of a longer string.
        return !found.isEmpty();
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String base()
    {
        return Harness.server().baseUrl();
    }

    private static byte[] placeholder(String name) throws Exception
    {
        // Reads the file the server serves for this name, for byte comparison.
        return Files.readAllBytes(new File(Data.DIR, "files/" + name).toPath());
    }

    private static byte[] read(InputStream in) throws Exception
    {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream stream = in)
        {
            return stream.readAllBytes();
        }
    }
}
