/*
 * Shows one kind of media for a single Element: a swipeable image pager, a page loaded into a
 * WebView for video and certificates, or a parameter diagram with measurement text painted onto
 * it. init stores the share type in the fragment arguments and the element in a static field.
 * onCreate reads the type back, and onCreateView inflates the layout, binds the views and calls
 * setData, which switches on that type. Parameter diagrams go through a Picasso Target into
 * drawTextToBitmap, which shares the canvas, paint and bitmap fields with setTextToBitmap. WebView
 * content goes through setWebViewUrl, whose progress callback hides the progress bar once loading
 * reaches 100.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdalix.laxmidiamond.Adapter.ImagePagerAdapter;
import com.galdalix.laxmidiamond.Custom.TouchImageView;
import com.galdalix.laxmidiamond.Dialog.DetailFullScreenImageDialog;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.Global.Utility;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PagerDetailFragment extends Fragment {
    private View rootView;

    //views
    private TouchImageView imgView;
    private ImageView imgZoomIn;
    private ViewPager viewPager;
    private WebView webViewVideoCerti;
    private TextView txtNotAvailable, txtParameterMeasurement, txtParameterTableDiameter, txtParameterCrownHeight, txtParameterGirdle,
            txtParameterPavHeight, txtParameterTotalDepth, txtParameterWidth, txtParameterLength;
    private ImageView imgParameterSide, imgParameterTop;
    private RelativeLayout loutParameterSide, loutParameterTop;
    private ProgressBar PB;
    private CircleIndicator pagerIndicator;

    /**
     * Static, so every instance shares it: each init call overwrites it, and onCreateView reads
     * whatever value was stored last, not a value tied to this instance.
     */
    public static Element arrItem;
    /**
     * Read from the arguments in onCreate and used both by setData and by the Picasso target
     * callback, which picks the side or top drawing from it.
     */
    private Enum_LD.ShareType shareType;
    /**
     * Rebuilt on each setData call from a comma-separated URL string; each Element in it carries
     * only an image path for ImagePagerAdapter.
     */
    private List<Element> arrImageList = new ArrayList<>();
    /**
     * Picasso keeps only a weak reference to a Target, so this field holds the strong reference
     * that stops the target from being collected before the bitmap arrives.
     */
    private Target parameterTarget;

    static Interface_LD.OnExpandClickInterface onExpandClickInterface;
    GlobalClass globalClass = new GlobalClass();

    /**
     * Factory the pager uses instead of the constructor: the share type goes into the arguments
     * Bundle, but the element goes into the static field.
     */
    public static PagerDetailFragment init(Enum_LD.ShareType shareType, Element arrItem) {
        PagerDetailFragment pagerDetailFragment = new PagerDetailFragment();
        // Supply share type as an argument.
        Bundle args = new Bundle();
        // The enum is stored as a Serializable so that onCreate can cast it back to
        // Enum_LD.ShareType.
        args.putSerializable("ShareType", shareType);
        pagerDetailFragment.setArguments(args);
        PagerDetailFragment.arrItem = arrItem;
        return pagerDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework restores arguments when the fragment is recreated, so the share type
        // survives; with no arguments shareType stays null.
        shareType = getArguments() != null ? (Enum_LD.ShareType) getArguments().getSerializable("ShareType") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pager_detail, container, false);

        FindViewById();
        // Must follow FindViewById, because setData writes straight into the bound view fields.
        setData(shareType, arrItem);

        imgZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current pager index so the dialog can start from the image the user
                // is looking at.
                new DetailFullScreenImageDialog(getActivity(), arrItem, viewPager.getCurrentItem(), shareType);
            }
        });

        return rootView;
    }

    private void FindViewById() {
        //text
        txtNotAvailable = rootView.findViewById(R.id.txtNotAvailable);
        txtParameterMeasurement = rootView.findViewById(R.id.txtParameterMeasurement);
        txtParameterTableDiameter = rootView.findViewById(R.id.txtParameterTableDiameter);
        txtParameterCrownHeight = rootView.findViewById(R.id.txtParameterCrownHeight);
        txtParameterGirdle = rootView.findViewById(R.id.txtParameterGirdle);
        txtParameterPavHeight = rootView.findViewById(R.id.txtParameterPavHeight);
        txtParameterTotalDepth = rootView.findViewById(R.id.txtParameterTotalDepth);
        txtParameterWidth = rootView.findViewById(R.id.txtParameterWidth);
        txtParameterLength = rootView.findViewById(R.id.txtParameterLength);

        //image
        imgParameterSide = rootView.findViewById(R.id.imgParameterSide);
        imgParameterTop = rootView.findViewById(R.id.imgParameterTop);
        loutParameterSide = rootView.findViewById(R.id.loutParameterSide);
        loutParameterTop = rootView.findViewById(R.id.loutParameterTop);
        imgView = rootView.findViewById(R.id.imgView);
        imgZoomIn = rootView.findViewById(R.id.imgZoomIn);
        viewPager = rootView.findViewById(R.id.viewPager);
        pagerIndicator = rootView.findViewById(R.id.pagerIndicator);

        //web view
        webViewVideoCerti = rootView.findViewById(R.id.webViewVideoCerti);
        PB = rootView.findViewById(R.id.PB);
    }

    /**
     * Picks what to show from shareType: IMAGE, HEART and ARROW fill the ViewPager; VIDEO,
     * CERTIFICATE and VERIFY_CERTIFICATE load a URL into the WebView; PARAMETER_SIDE and
     * PARAMETER_TOP draw an annotated diagram. A null item leaves every view untouched.
     */
    public void setData(Enum_LD.ShareType shareType, Element arrItem) {
        if (arrItem != null) {
            // Cleared first so that a repeated call does not append to the pages of the previous
            // call.
            arrImageList.clear();
            switch (shareType) {
                case IMAGE:
                    // The existence flag is accepted as "true" or "1", compared
                    // case-insensitively, so "TRUE" also passes; any other value shows the
                    // not-available text.
                    if (arrItem.getIMAGEEXIST().equalsIgnoreCase("true") || arrItem.getIMAGEEXIST().equalsIgnoreCase("1")) {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.GONE);
                        // Example: "a.jpg,b.jpg" splits into two items and gives two pages. A
                        // string with no comma gives a single page, and split drops trailing empty
                        // strings, so ",," gives an empty list.
                        List<String> items = Arrays.asList(arrItem.getIMAGEURL().split(","));
                        if (items.size() != 0) {
                            for (int i = 0; i < items.size(); i++) {
                                Element element = new Element();
                                element.setImagePath(items.get(i));
                                arrImageList.add(element);
                            }
                        }
                        // The adapter and indicator are only attached when at least one path was
                        // found; otherwise the pager keeps any earlier adapter.
                        if (arrImageList.size() != 0) {
                            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(), arrImageList);
                            viewPager.setAdapter(imagePagerAdapter);
                            pagerIndicator.setViewPager(viewPager);
                        }

                        // The dot indicator is shown only for two or more pages, because a single
                        // page needs no position marker.
                        if (arrImageList.size() > 1){
                            pagerIndicator.setVisibility(View.VISIBLE);
                        }else{
                            pagerIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Image));
                    }
                    break;
                case VIDEO:
                    if (arrItem.getVIDEOEXIST().equalsIgnoreCase("true") || arrItem.getVIDEOEXIST().equalsIgnoreCase("1")) {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.VISIBLE);
                        txtNotAvailable.setVisibility(View.GONE);
                        // Shown before loading starts; the WebChromeClient set in setWebViewUrl
                        // hides it again once progress reaches 100.
                        PB.setVisibility(View.VISIBLE);
                        setWebViewUrl(webViewVideoCerti, arrItem.getVIDEOURL(), PB);
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        PB.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Video));
                    }
                    break;
                case PARAMETER_SIDE:
                    // Here the URL is tested with isEmpty instead of an existence flag; the bitmap
                    // arrives asynchronously through setParameterImage.
                    if (!globalClass.isEmpty(arrItem.getPARAMETERSIDE())) {
                        imgView.setVisibility(View.GONE);
                        loutParameterSide.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.GONE);
                        setParameterImage(arrItem.getPARAMETERSIDE(), imgParameterSide, arrItem);
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Image));
                    }
                    break;
                case PARAMETER_TOP:
                    if (!globalClass.isEmpty(arrItem.getPARAMETERTOP())) {
                        imgView.setVisibility(View.GONE);
                        loutParameterTop.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        // The top branch hides both parameter containers, while the side branch
                        // hides only the side one.
                        loutParameterSide.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.GONE);
                        setParameterImage(arrItem.getPARAMETERTOP(), imgParameterTop, arrItem);
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Image));
                    }
                    break;
                case CERTIFICATE:
                    // Same flag rule as images: "true" or "1" in any case means a certificate URL
                    // is available.
                    if (arrItem.getCERTIFICATEEXIST().equalsIgnoreCase("true") || arrItem.getCERTIFICATEEXIST().equalsIgnoreCase("1")) {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.VISIBLE);
                        txtNotAvailable.setVisibility(View.GONE);
                        PB.setVisibility(View.VISIBLE);
                        setWebViewUrl(webViewVideoCerti, arrItem.getCERTIFICATEURL(), PB);
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        PB.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Certificate));
                    }
                    break;
                case VERIFY_CERTIFICATE:
                    // No existence flag exists for verification, so a non-empty URL alone decides
                    // whether the WebView is used.
                    if (!globalClass.isEmpty(arrItem.getVERIFYCERTIFICATE())) {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.VISIBLE);
                        txtNotAvailable.setVisibility(View.GONE);
                        PB.setVisibility(View.VISIBLE);
                        setWebViewUrl(webViewVideoCerti, arrItem.getVERIFYCERTIFICATE(), PB);
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        PB.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Verify_Certificate));
                    }
                    break;
                case HEART:
                    if (!globalClass.isEmpty(arrItem.getHeartImage())) {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.GONE);
                        // Same comma splitting and pager setup as the IMAGE branch, fed from the
                        // heart image string.
                        List<String> items = Arrays.asList(arrItem.getHeartImage().split(","));
                        if (items.size() != 0) {
                            for (int i = 0; i < items.size(); i++) {
                                Element element = new Element();
                                element.setImagePath(items.get(i));
                                arrImageList.add(element);
                            }
                        }
                        if (arrImageList.size() != 0) {
                            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(), arrImageList);
                            viewPager.setAdapter(imagePagerAdapter);
                            pagerIndicator.setViewPager(viewPager);
                        }
                        if (arrImageList.size() > 1){
                            pagerIndicator.setVisibility(View.VISIBLE);
                        }else{
                            pagerIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Image));
                    }
                    break;
                case ARROW:
                    if (!globalClass.isEmpty(arrItem.getIMAGEARROW())) {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.GONE);
                        // Same comma splitting and pager setup as the IMAGE branch, fed from the
                        // arrow image string.
                        List<String> items = Arrays.asList(arrItem.getIMAGEARROW().split(","));
                        if (items.size() != 0) {
                            for (int i = 0; i < items.size(); i++) {
                                Element element = new Element();
                                element.setImagePath(items.get(i));
                                arrImageList.add(element);
                            }
                        }
                        if (arrImageList.size() != 0) {
                            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(), arrImageList);
                            viewPager.setAdapter(imagePagerAdapter);
                            pagerIndicator.setViewPager(viewPager);
                        }
                        if (arrImageList.size() > 1){
                            pagerIndicator.setVisibility(View.VISIBLE);
                        }else{
                            pagerIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        imgView.setVisibility(View.GONE);
                        webViewVideoCerti.setVisibility(View.GONE);
                        txtNotAvailable.setVisibility(View.VISIBLE);
                        txtNotAvailable.setText(getActivity().getResources().getString(R.string.Msg_Na_Image));
                    }
                    break;
            }
        }
    }

    private void setImage(String strUrl, final ImageView imageView) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            if (!globalClass.isEmpty(strUrl)) {
                Picasso.with(getActivity()).load(strUrl).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * Loads the diagram only when checkInternetConnection reports a connection and the URL is not
     * empty; otherwise nothing is requested and the image view keeps its content.
     */
    private void setParameterImage(String strUrl, final ImageView imageView, final Element element) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            if (!globalClass.isEmpty(strUrl)) {
                // The assignment inside the call stores the target in the field while handing it
                // to Picasso, so one expression both registers and retains it.
                Picasso.with(getActivity()).load(strUrl).into(parameterTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The load can finish after the fragment is detached; without this check
                        // setTextToBitmap would skip its setup and the drawing would run on stale
                        // state.
                        if (getActivity() == null) {
                            return;
                        }
                        // The result is written to imgParameterSide or imgParameterTop according
                        // to shareType, and also stored on the element, so the imageView argument
                        // does not decide the target.
                        switch (shareType) {
                            case PARAMETER_SIDE:
                                // Joins the two diameter values with an asterisk, for example
                                // "5.10" and "5.15" give "5.10*5.15".
                                String diameterRange = element.getDIAMETERMIN() + "*" + element.getDIAMETERMAX();
                                String tableDiameterRange = element.getTABLEDIAMETERPER();
                                String crownHeight = element.getCROWNHEIGHT();
                                String pavillionHeight = element.getPAVILLIONHEIGHT();
                                String totaldepthper = element.getTOTALDEPTHPER();
                                // Arguments go in by position, so diameterRange lands in the
                                // Flouts slot, the table value in uprColor, crown height in
                                // lowerColor, pavilion height in clarity and total depth in
                                // polishSymmetry. Width, Length and Bellyaloy are empty and draw
                                // nothing.
                                Bitmap bitmapside = drawTextToBitmap("", "", diameterRange, "", tableDiameterRange, crownHeight, pavillionHeight, totaldepthper, bitmap);
                                element.setBiTmapSide(bitmapside);
                                imgParameterSide.setImageBitmap(bitmapside);

                                break;
                            case PARAMETER_TOP:

                                String width = element.getDIAMETERMIN();
                                String length = element.getDIAMETERMAX();

                                // The top view labels only the two diameter values, passed as
                                // width and length.
                                Bitmap bitmaptop = drawTextToBitmap(width, length, bitmap);
                                element.setBiTmapTop(bitmaptop);
                                imgParameterTop.setImageBitmap(bitmaptop);

                                break;
                        }

                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }

        }
    }

    /**
     * Scratch state shared by setTextToBitmap and drawTextToBitmap; each drawing call resets it,
     * so it holds only the most recent drawing.
     */
    private Canvas canvas;
    private Paint paint;
    private Bitmap bitmap;

    /**
     * Short form for the top diagram: it fills the other six labels with empty strings.
     */
    public Bitmap drawTextToBitmap(String Width, String Length, Bitmap bitmap) {
        return drawTextToBitmap(Width, Length, "", "", "", "", "", "", bitmap);
    }

    /**
     * Draws up to eight labels onto a mutable copy of the given bitmap and returns that copy. Each
     * position is derived from the bitmap size and the label's measured bounds, so an empty label
     * measures zero and adds nothing.
     */
    public Bitmap drawTextToBitmap(String Width, String Length, String Flouts, String Bellyaloy, String uprColor, String lowerColor, String clarity, String polishSymmetry, Bitmap bitmap) {
        // Must run first: it creates the paint and loads this.bitmap, both of which every step
        // below uses.
        setTextToBitmap(bitmap);


        // Hardware or unusual bitmaps can report a null config, so ARGB_8888 is used as the
        // fallback for the copy.
        Bitmap.Config bitmapConfig = this.bitmap.getConfig();

        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // Canvas needs a mutable bitmap; copy with true as the second argument gives one and
        // leaves the source bitmap untouched.
        this.bitmap = this.bitmap.copy(bitmapConfig, true);

        canvas = new Canvas(this.bitmap);


        Rect bounds = new Rect();
        // Bounds give the rendered width and height of the label at the current text size, which
        // the position formulas below need.
        paint.getTextBounds(Width, 0, Width.length(), bounds);

        // Example on a 300x200 bitmap with a label 40 wide and 10 high: x = (300 + 40) / 2 = 170
        // and y = (200 - 10) / 9 + 3 = 24, a point near the top middle.
        int x = (this.bitmap.getWidth() + bounds.width()) / 2;
        int y = ((this.bitmap.getHeight() - bounds.height()) / 9) + 3;
        canvas.drawText(Width, x, y, paint);


        Rect boundsLength = new Rect();
        paint.getTextBounds(Length, 0, Length.length(), boundsLength);

        // With the same 300x200 bitmap and 40x10 label: xLength = 260 / 45 = 5 and yLength = 210 /
        // 2 + 7 = 112, near the left edge at mid height.
        int xLength = (this.bitmap.getWidth() - boundsLength.width()) / 45;
        int yLength = ((this.bitmap.getHeight() + boundsLength.height()) / 2) + 7;
        canvas.drawText(Length, xLength, yLength, paint);


        Rect bounds2 = new Rect();
        paint.getTextBounds(Flouts, 0, Flouts.length(), bounds2);

        // Upper-left labels divide the bitmap size by constants; integer division rounds each
        // result down.
        int x2 = (this.bitmap.getWidth() + bounds2.width()) / 4;
        int y2 = (this.bitmap.getHeight() - bounds2.height()) / 7;
        canvas.drawText(Flouts, x2, y2, paint);


        Rect bounds3 = new Rect();
        paint.getTextBounds(uprColor, 0, uprColor.length(), bounds3);

        int x3 = (this.bitmap.getWidth() + bounds3.width()) / 3;
        int y3 = (this.bitmap.getHeight() - bounds3.height()) / 4;
        canvas.drawText(uprColor, x3, y3, paint);


        Rect bounds4 = new Rect();
        paint.getTextBounds(lowerColor, 0, lowerColor.length(), bounds4);

        // Right-hand labels are set back from the right edge by their own width plus a fixed pixel
        // margin, so longer text moves left instead of clipping.
        int xa = this.bitmap.getWidth() - bounds4.width() - 50;
        int ya = (this.bitmap.getHeight() - bounds4.height()) / 5;
        canvas.drawText(lowerColor, xa, ya, paint);

        Rect bounds6 = new Rect();
        paint.getTextBounds(Bellyaloy, 0, Bellyaloy.length(), bounds6);

        // Bottom labels are placed by subtracting the text height plus a fixed pixel offset from
        // the bitmap height; a bitmap smaller than that offset gives negative y and the text is
        // drawn off-canvas.
        int xc = this.bitmap.getWidth() - bounds6.width() - 25;
        int yc = this.bitmap.getHeight() - bounds6.height() - 80;
        canvas.drawText(Bellyaloy, xc, yc, paint);

        Rect bounds5 = new Rect();
        paint.getTextBounds(clarity, 0, clarity.length(), bounds5);

        int xb = this.bitmap.getWidth() - bounds5.width() - 70;
        int yb = this.bitmap.getHeight() - bounds5.height() - 17;
        canvas.drawText(clarity, xb, yb, paint);

        Rect bounds8 = new Rect();
        paint.getTextBounds(polishSymmetry, 0, polishSymmetry.length(), bounds8);

        int xe = this.bitmap.getWidth() - bounds8.width() - 20;
        int ye = this.bitmap.getHeight() - bounds8.height() - 27;
        canvas.drawText(polishSymmetry, xe, ye, paint);


        // Returns the field itself, so the caller gets the same object that the next call will
        // replace.
        return this.bitmap;
    }

    /**
     * Prepares the paint and a copy of the source bitmap for drawTextToBitmap. When the fragment
     * is detached the paint keeps default settings and this.bitmap is left unchanged.
     */
    public void setTextToBitmap(Bitmap bitmap) {
        paint = new Paint();
        if (getActivity() != null) {
            Resources r = getActivity().getResources();
            this.bitmap = Bitmap.createBitmap(bitmap);
            final float scale = r.getDisplayMetrics().density;
            int color = Color.rgb(61, 61, 61);
            paint.setColor(color);
            // Text size scales with screen density: at density 3 it is 15 pixels, at density 1 it
            // is 5.
            paint.setTextSize((int) (5 * scale));
            // A one-pixel white shadow, offset down, keeps the dark grey text readable on dark
            // parts of the diagram.
            paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
        }
    }

    /**
     * Configures the WebView and loads the URL only when checkInternetConnection reports a
     * connection; otherwise nothing loads and the progress bar keeps the visibility the caller
     * set.
     */
    private void setWebViewUrl(WebView webView, String url, ProgressBar PB) {

        if (globalClass.utility.checkInternetConnection(getActivity())) {
            try {
                webView.setWebViewClient(new myWebClient());
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                // True also clears disk files, so each load fetches fresh content instead of an
                // earlier cached page.
                webView.clearCache(true);

                if (!url.contains("http://") && !url.contains("https://")) {
                    url = "http://" + url;
                }

                // PDFs are shown through the Google Docs viewer
                if (Utility.getURLExtension(url).equalsIgnoreCase("Pdf")) {
                    webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                } else {
                    webView.loadUrl(url);
                    Log.e("Video  -->> ", "LOAD");
                }

                // Set after loadUrl; progress reports from the already started load still reach
                // it, because it is registered before the load runs.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        // Only a full 100 hides the bar; every intermediate value, including a
                        // later navigation starting over, shows it again.
                        if (progress == 100) {
                            PB.setVisibility(View.GONE);

                        } else {
                            PB.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs page start, finish and errors, and keeps link navigation inside this WebView.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("Video Started ", "url  >> " + url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading the URL here and returning true keeps clicked links inside this WebView, so they
         * do not open in another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("Video Loading ", "url  >> " + url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Video Finished ", "url  >> " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Uses the request-based overload, which reports errors for subresources as well as
            // the main page, then defers to the default handling.
            Log.e("video ", "error >>" + error.toString());
            super.onReceivedError(view, request, error);

        }
    }
}
