/*
 * Builds and shows a full-screen dialog for one stone item, choosing what to display from the
 * share type: a swipeable pager of image paths (a comma-separated image list, or a single heart or
 * arrow image), a ready-made side or top parameter bitmap, or a video or certificate page in a
 * WebView. When the chosen source is empty, a "not available" message takes the content's place.
 * arrPagerList is filled during construction and read later by the share button, which takes the
 * current page's path, has PVImageWithText turn it into a bitmap with the stone number, stores it
 * through getImageUri and opens a share chooser. drawTextToBitmap depends on setTextToBitmap,
 * called inside it, to reset the paint and base bitmap fields before drawing.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galdalix.laxmidiamond.Adapter.DetailFullScreenImageAdapter;
import com.galdalix.laxmidiamond.Custom.PVImageWithText;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DetailFullScreenImageDialog
{
    private Activity activity;
    private ViewPager viewPager;
    /**
     * imgTypeShare is the share button; it is made visible only in the pager-based cases with a
     * non-empty source.
     */
    private ImageView imgTypeShare, imgParameterSide, imgParameterTop;
    /**
     * Page index to open at; ViewPager clamps it to the page count, so a value past the end lands
     * on the last page.
     */
    private int selectedPos = 0;
    private GlobalClass globalClass = new GlobalClass();
    private Bitmap bitmap;
    private Paint paint;
    private Canvas canvas;
    /**
     * The item being shown; its STONE_NO labels every image that gets shared.
     */
    private Element arrDetailItem;
    /**
     * One entry per pager page, in the same order the adapter receives them, because the share
     * handler indexes this list with the pager's current item.
     */
    List<Element> arrPagerList = new ArrayList<>();

    /**
     * All setup happens here, and the dialog is shown before the constructor returns, so callers
     * only need to create the object.
     */
    public DetailFullScreenImageDialog(Activity parent, final Element arrItem, int fromposition, Enum_LD.ShareType shareType)
    {
        this.activity = parent;
        this.selectedPos = fromposition;
        this.arrDetailItem = arrItem;
        Log.e("DetailFullScreen","shart type Dialog => "+shareType);

        // A full-screen theme with no title bar, plus a transparent window background, lets the
        // layout fill the whole screen.
        final Dialog alertDialog = new Dialog(parent, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.dialog_detailfullscreenimage);

        viewPager = alertDialog.findViewById(R.id.viewPager);
        CircleIndicator circleIndicator = alertDialog.findViewById(R.id.pagerIndicator);
        ImageView imgBack = alertDialog.findViewById(R.id.imgBack);
        ImageView imgZoomOut = alertDialog.findViewById(R.id.imgZoomOut);
        imgTypeShare = alertDialog.findViewById(R.id.imgTypeShare);
        imgParameterSide = alertDialog.findViewById(R.id.imgParameterSide);
        imgParameterTop = alertDialog.findViewById(R.id.imgParameterTop);
        WebView webViewVideoCerti = alertDialog.findViewById(R.id.webViewVideoCerti);
        TextView txtNotAvailable = alertDialog.findViewById(R.id.txtNotAvailable);
        ProgressBar progressBar = alertDialog.findViewById(R.id.PB);

        // Each case sets visibility for the share button, WebView and message itself; views a case
        // does not touch keep their visibility from the layout.
        switch (shareType){

            case IMAGE :
                if(!globalClass.isEmpty(arrItem.getIMAGEURL())){
                    imgTypeShare.setVisibility(View.VISIBLE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.GONE);

                    // String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two pages,
                    // while a lone "," gives an empty array and therefore no pages.
                    List<String> arrImageList = Arrays.asList(arrItem.getIMAGEURL().split(","));
                    // Guards the ",", style inputs above, which pass the isEmpty test but produce
                    // no paths.
                    if (arrImageList.size() != 0) {
                        for (int j = 0; j < arrImageList.size(); j++) {
                            Element pagerListItem = new Element();
                            pagerListItem.setImagePath(arrImageList.get(j));
                            arrPagerList.add(pagerListItem);
                        }
                    }
                    if (arrPagerList.size() != 0) {
                        // The adapter is set before the indicator, since setViewPager builds its
                        // dots from the pager's adapter.
                        viewPager.setAdapter(new DetailFullScreenImageAdapter(activity,arrItem,arrPagerList,shareType));
                        circleIndicator.setViewPager(viewPager);
                        viewPager.setCurrentItem(selectedPos, true);
                    }
                    // Dots appear only when there is something to swipe to; for example, two image
                    // paths show two dots, while one path hides the indicator.
                    if (arrPagerList.size() > 1) {
                        circleIndicator.setVisibility(View.VISIBLE);
                    } else {
                        circleIndicator.setVisibility(View.GONE);
                    }
                }else {
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(parent.getResources().getString(R.string.Msg_Na_Image));
                }

                break;

            case VIDEO :

                if(!globalClass.isEmpty(arrItem.getVIDEOURL())){
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.VISIBLE);
                    txtNotAvailable.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    setWebViewUrl(webViewVideoCerti,arrItem.getVIDEOURL(),progressBar);
                }else {
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(parent.getResources().getString(R.string.Msg_Na_Video));
                }

                break;

            case HEART :

                if(!globalClass.isEmpty(arrItem.getHeartImage())){
                    imgTypeShare.setVisibility(View.VISIBLE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.GONE);

                    // Heart and arrow images always make exactly one page, so the indicator ends
                    // up hidden and any selectedPos above zero is clamped to the first page.
                    Element pagerListItem = new Element();
                    pagerListItem.setImagePath(arrItem.getHeartImage());
                    arrPagerList.add(pagerListItem);

                    if (arrPagerList.size() != 0) {
                        viewPager.setAdapter(new DetailFullScreenImageAdapter(activity,arrItem,arrPagerList,shareType));
                        circleIndicator.setViewPager(viewPager);
                        viewPager.setCurrentItem(selectedPos, true);
                    }
                    if (arrPagerList.size() > 1) {
                        circleIndicator.setVisibility(View.VISIBLE);
                    } else {
                        circleIndicator.setVisibility(View.GONE);
                    }
                }else {
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(parent.getResources().getString(R.string.Msg_Na_Image));
                }

                break;

            case ARROW:

                if(!globalClass.isEmpty(arrItem.getIMAGEARROW())){
                    imgTypeShare.setVisibility(View.VISIBLE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.GONE);
                    Element pagerListItem = new Element();
                    pagerListItem.setImagePath(arrItem.getIMAGEARROW());
                    arrPagerList.add(pagerListItem);

                    if (arrPagerList.size() != 0) {
                        viewPager.setAdapter(new DetailFullScreenImageAdapter(activity,arrItem,arrPagerList,shareType));
                        circleIndicator.setViewPager(viewPager);
                        viewPager.setCurrentItem(selectedPos, true);
                    }
                    if (arrPagerList.size() > 1) {
                        circleIndicator.setVisibility(View.VISIBLE);
                    } else {
                        circleIndicator.setVisibility(View.GONE);
                    }
                }else {
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(parent.getResources().getString(R.string.Msg_Na_Image));
                }
                break;

            case PARAMETER_SIDE:

                // The URL only decides whether anything is available; the image shown is the
                // bitmap already stored on the item, and nothing is loaded here.
                if(!globalClass.isEmpty(arrItem.getPARAMETERSIDE())){
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.GONE);

                    // If the item holds no bitmap yet, the view keeps whatever the layout gives
                    // it.
                    if(arrItem.getBiTmapSide() != null){
                        imgParameterSide.setImageBitmap(arrItem.getBiTmapSide());
                    }

                }else {
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(parent.getResources().getString(R.string.Msg_Na_Image));
                }

                break;

            case PARAMETER_TOP:

                if(!globalClass.isEmpty(arrItem.getPARAMETERTOP())){
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.GONE);

                    if(arrItem.getBiTmapTop() != null){
                        imgParameterTop.setImageBitmap(arrItem.getBiTmapTop());
                    }

                }else {
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(parent.getResources().getString(R.string.Msg_Na_Image));
                }

                break;

            case CERTIFICATE:
                if(!globalClass.isEmpty(arrItem.getCERTIFICATEURL())){
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.VISIBLE);
                    txtNotAvailable.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // For certificates the zoom-out button is hidden, which leaves imgBack as the
                    // only button that closes the dialog.
                    imgZoomOut.setVisibility(View.GONE);
                    setWebViewUrl(webViewVideoCerti,arrItem.getCERTIFICATEURL(),progressBar);
                }else {
                    imgTypeShare.setVisibility(View.GONE);
                    webViewVideoCerti.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(parent.getResources().getString(R.string.Msg_Na_Certificate));
                }
                break;
        }

        // The share listener is attached in every case, but the button can only be tapped in the
        // cases that make it visible.
        shareClick();
        imgZoomOut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both imgZoomOut and imgBack simply close the dialog; no other state is cleared.
                alertDialog.dismiss();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                alertDialog.dismiss();
            }
        });
        ImageView imgDownload = alertDialog.findViewById(R.id.imgDownload);
        alertDialog.show();
    }

    /**
     * Attaches the share action; the page is read when the button is tapped, not when the listener
     * is attached, so the page the user has swiped to is the one shared.
     */
    private void shareClick()
    {
        imgTypeShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // An empty arrPagerList makes get throw; the catch below logs it, so the tap
                    // does nothing.
                    String stringUrl = arrPagerList.get(viewPager.getCurrentItem()).getImagePath();
                    Log.e("123", "" + stringUrl);
                    final String Stone_NO = arrDetailItem.getSTONE_NO();
                    PVImageWithText.ProcessingBitmap(activity, stringUrl, Stone_NO, new PVImageWithText.OnSuccessInterface()
                    {
                        @Override
                        public void OnBitmapConvert(Bitmap bitmap)
                        {
                            // Runs when PVImageWithText hands back the labelled bitmap; that
                            // bitmap is stored first so the chooser receives a content URI and not
                            // raw pixels.
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, bitmap));
                            share.setType("image/*");
                            // Lets the app the user picks read the MediaStore URI without holding
                            // storage permission itself.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(share, "send"));

                        }
                    });
                    Log.i("str", "" + stringUrl);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call adds a new "Title" entry to the device's image gallery and returns its URI;
     * insertImage returns null if the insert fails, and Uri.parse then throws.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        Uri fileURI = Uri.parse(path);
        return fileURI;
    }

    /**
     * Loads the image only when online and the URL is not empty, then draws the item's
     * measurements onto it and shows the result in imgParameterSide; a failed load leaves the view
     * unchanged.
     */
    private void setParameterImage(String stringUrl, ImageView imgParameterTop, final Element arrItem){
        if (globalClass.utility.checkInternetConnection(activity))
        {
            if (!globalClass.isEmpty(stringUrl))
            {

                Picasso.with(activity).load(stringUrl).into(new Target()
                {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
                    {
                        // Min and max diameter are joined with "*", e.g. "6.50" and "6.55" become
                        // "6.50*6.55".
                        String diamentermenmax = arrItem.getDIAMETERMIN() +"*"+ arrItem.getDIAMETERMAX();
                        String tabledaimentperc = arrItem.getTABLEDIAMETERPER();
                        String crownheight = arrItem.getCROWNHEIGHT();
                        String pavallionheight = arrItem.getPAVILLIONHEIGHT();
                        String totaldepth = arrItem.getTOTALDEPTHPER();
                        String diamenterMin = arrItem.getDIAMETERMIN();
                        String diamenterMAx = arrItem.getDIAMETERMAX();

                        // The first two labels are passed as empty strings, so nothing visible is
                        // drawn at their spots; "0.00" fills the extra value slot.
                        Bitmap bitmapSideText = drawTextToBitmap("","",
                                diamentermenmax,"0.00",
                                tabledaimentperc,crownheight,pavallionheight,totaldepth,bitmap);
                        imgParameterSide.setImageBitmap(bitmapSideText);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable)
                    {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable)
                    {
                    }
                });
            }
        }

    }

    // Draws each value at its own fixed spot on a mutable copy of the image.
    public Bitmap drawTextToBitmap(String kt, String stoneNo, String diamentermenmax, String extraValue,
                                   String tabledaimentperc, String crownheight,
                                   String pavallionheight, String totaldepth, Bitmap image)
    {
        // Rebuilds paint and bitmap from the image, so no text from an earlier call carries over.
        setTextToBitmap(image);
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null)
        {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, so the text goes onto a mutable copy and the caller's
        // image is not drawn on.
        bitmap = bitmap.copy(bitmapConfig, true);
        canvas = new Canvas(bitmap);
        Rect bounds = new Rect();
        // Every label must be non-null, because length() is called on each; an empty label has
        // zero-size bounds.
        paint.getTextBounds(kt, 0, kt.length(), bounds);
        // Positions use integer division, so fractions are dropped; for a 1000x800 bitmap and an
        // empty kt, x = 1000/2 = 500 and y = 800/9 = 88.
        int x = (bitmap.getWidth() + bounds.width()) / 2;
        int y = (bitmap.getHeight() - bounds.height()) / 9;

        canvas.drawText(kt, x, y, paint);

        Rect bounds1 = new Rect();
        paint.getTextBounds(stoneNo, 0, stoneNo.length(), bounds1);
        int x1 = (bitmap.getWidth() - bounds1.width()) / 50;
        int y1 = (bitmap.getHeight() + bounds1.height()) / 2;
        canvas.drawText(stoneNo, x1, y1, paint);

        Rect bounds2 = new Rect();
        paint.getTextBounds(diamentermenmax, 0, diamentermenmax.length(), bounds2);
        // For a 1000x800 bitmap and text bounds 100x20, this gives x2 = 1100/4 = 275 and y2 =
        // 780/7 = 111, placing the diameter text near the upper left.
        int x2 = (bitmap.getWidth() + bounds2.width()) / 4;
        int y2 = (bitmap.getHeight() - bounds2.height()) / 7;


        canvas.drawText(diamentermenmax, x2, y2, paint);

        Rect bounds3 = new Rect();
        paint.getTextBounds(tabledaimentperc, 0, tabledaimentperc.length(), bounds3);
        int x3 = (bitmap.getWidth() + bounds3.width()) / 3;
        int y3 = (bitmap.getHeight() - bounds3.height()) / 4;


        canvas.drawText(tabledaimentperc, x3, y3, paint);

        Rect bounds4 = new Rect();
        paint.getTextBounds(crownheight, 0, crownheight.length(), bounds4);
        // Right-aligned against the edge with a 50 px margin: for width 1000 and text width 100,
        // x4 = 850, and y4 = (800-20)/5 = 156.
        int x4 = bitmap.getWidth() - bounds4.width() - 50;
        int y4 = (bitmap.getHeight() - bounds4.height()) / 5;

        canvas.drawText(crownheight, x4, y4, paint);

        Rect bounds5 = new Rect();

        paint.getTextBounds(extraValue, 0, extraValue.length(), bounds5);
        int x5 = bitmap.getWidth() - bounds5.width() - 30;
        // The remaining three values sit near the bottom-right corner, each offset by fixed pixel
        // margins, so on small bitmaps they can overlap or fall outside the image.
        int y5 = bitmap.getHeight() - bounds5.height() - 80;

        canvas.drawText(extraValue, x5, y5, paint);

        Rect bounds6 = new Rect();

        paint.getTextBounds(pavallionheight, 0, pavallionheight.length(), bounds6);
        int x6 = bitmap.getWidth() - bounds6.width() - 70;
        int y6 = bitmap.getHeight() - bounds6.height() - 20;

        canvas.drawText(pavallionheight, x6, y6, paint);

        Rect bounds7 = new Rect();
        paint.getTextBounds(totaldepth, 0, totaldepth.length(), bounds7);
        int x7 = ( bitmap.getWidth() - bounds7.width() - 20);
        int y7 = ( bitmap.getHeight() - bounds7.height() - 30);
        canvas.drawText(totaldepth, x7, y7, paint);
        return bitmap;

    }

    /**
     * Prepares drawing state in the shared fields: a fresh paint and a bitmap made from the image,
     * which drawTextToBitmap then copies.
     */
    public void setTextToBitmap(Bitmap image)
    {
        paint = new Paint();
        Resources resources = activity.getResources();
        float scale = resources.getDisplayMetrics().density;
        bitmap = Bitmap.createBitmap(image);
        int color = Color.rgb(61, 61, 61);
        paint.setColor(color);
        // The text size is 5 density-independent units; at density 3.0 that gives a 15 px text
        // size.
        paint.setTextSize((int) (5 * scale));
        // A white shadow 1 px below keeps the dark grey text readable on dark backgrounds.
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
    }

    /**
     * Does nothing when offline, so the WebView stays blank with the progress bar still showing.
     */
    private void setWebViewUrl(WebView webViewVideoUrl, String videoUrl, ProgressBar progressBar)
    {
        if (globalClass.utility.checkInternetConnection(activity))
        {
            webViewVideoUrl.setWebViewClient(new myWebClient());
            WebSettings webSettings = webViewVideoUrl.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            // Passing true also clears the disk cache, so each opening fetches the page again.
            webViewVideoUrl.clearCache(true);

            String url = "";
            if (!videoUrl.contains("http://") && !videoUrl.contains("https://"))
                url = "http://" + videoUrl;
            else
                url = videoUrl;

            // PDFs are shown through the Google Docs viewer
            if (globalClass.utility.getURLExtension(url).equalsIgnoreCase("Pdf"))
                webViewVideoUrl.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
            else
                webViewVideoUrl.loadUrl(url);

            webViewVideoUrl.setWebChromeClient(new WebChromeClient()
            {
                @Override
                public void onProgressChanged(WebView view, int progress)
                {
                    // The bar is hidden only once loading reaches 100, and it reappears when the
                    // page starts loading again.
                    if (progress == 100)
                    {
                        progressBar.setVisibility(View.GONE);
                    }
                    else
                    {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
    /**
     * Keeps navigation inside the dialog's WebView; apart from that, its methods only log or call
     * the default behaviour.
     */
    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loads every link in the same WebView and returns true, so the default handling (such
            // as opening a browser) does not run.
            view.loadUrl(url);
            Log.d("Url", url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            Log.d("url1", url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(view, request, error);
        }
    }
}
