/*
 * Shows a web page or PDF, given by the fragment arguments, inside a WebView under a custom action
 * bar that has a title, a notification shortcut and a download button. onCreate reads the title,
 * the download flag and the URL, adding an http scheme when neither scheme appears in it.
 * onCreateView builds the bar and registers a receiver for finished downloads. If the device is
 * online and there is a URL, it then configures and loads the WebView. PDF URLs go through the
 * Google Docs viewer, and a progress callback reveals the download button only after a PDF with
 * downloads enabled has fully loaded.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.DownloadManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Custom.PVUrlToDownload;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Utility;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

public class WebViewFragment extends Fragment {

    private GlobalClass globalClass = new GlobalClass();
    private ProgressBar progressBar;
    private WebView webView;
    private ImageView imgDownload;
    private View rootView, topbarView;
    private LD_Application loginSavedData;
    /**
     * Both start empty and keep that value if reading the arguments fails.
     */
    private String titleActionBar = "", url = "";
    /**
     * Set from ISDOWNLOADVISIBLE and false by default, so the download button stays hidden unless
     * the caller enables it.
     */
    private boolean isDownloadVisible = false;

    private DownloadManager downloadManager;
    /**
     * Assigned in onCreateView after ActionBar runs; the download click listener reads this field
     * only when clicked, by which time it is set.
     */
    private BroadcastReceiver onDownloadCompleteReceiver;

    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        topbarView = mInflater.inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = topbarView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(titleActionBar);
        imgDownload = topbarView.findViewById(R.id.imgDownload);
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a download of the current URL with the type "Pdf" and hands over the
                // completion receiver.
                PVUrlToDownload objPVUrlToDownload = new PVUrlToDownload(getActivity(), url, "Pdf", onDownloadCompleteReceiver);
            }
        });
        FrameLayout flNotification = topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);
        flNotification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the notification screen in a new NavigationActivity configured with a back
                // button.
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });
        // Fills in the count on the newly inflated bar; onResume repeats this call so the count is
        // refreshed whenever the fragment resumes.
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(topbarView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The title and download flag are read before the URL, so they keep their values if
            // the URL step throws.
            titleActionBar = getArguments().getString("TITLE");
            isDownloadVisible = getArguments().getBoolean("ISDOWNLOADVISIBLE", false);
            String urlArg = getArguments().getString("URL");
            if (!urlArg.contains("http://") && !urlArg.contains("https://")) {
                urlArg = "http://" + urlArg;
            }
            url = urlArg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used only for the notification count calls.
        loginSavedData = (LD_Application) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.content_web_view, container, false);
        ActionBar();

        FindViewById();

        // Download
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Handles download-complete broadcasts: it queries the broadcast's download ID (-1 if
        // absent) and, when that row reports STATUS_SUCCESSFUL, toasts the download's title
        // followed by the success message.
        onDownloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            Toast.makeText(context, c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)) + getResources().getString(R.string.Msg_Suc_Download), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Closed whether or not a row was found.
                    c.close();
                }
            }
        };
        // Registered before the early return below, so the unregister in onDestroyView has a
        // matching registration on every path.
        getActivity().registerReceiver(onDownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Without a connection or a URL, the layout is returned without loading anything and
        // without the WebView client or progress callback.
        if (!globalClass.utility.checkInternetConnection(getActivity()) || globalClass.isEmpty(url))
            return rootView;

        // Sends link navigation back into this WebView through the inner client.
        webView.setWebViewClient(new webViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode fits the page to the screen width, and built-in zoom
        // lets the user zoom in from there.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Clears the cache, disk files included, so each open fetches fresh content.
        webView.clearCache(true);
        // Final so the progress callback can read it; an extension of "pdf" in any case loads
        // through the Google Docs viewer embed address, and anything else loads directly.
        final String extension = Utility.getURLExtension(url);
        if (extension.equalsIgnoreCase("Pdf")) {
            webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
        } else {
            webView.loadUrl(url);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar shows and the download button hides, so the button can appear
                // only once loading reaches 100.
                if (newProgress == 100) {
                    // Page is loaded
                    progressBar.setVisibility(View.GONE);
                    if (isDownloadVisible && extension.equalsIgnoreCase("Pdf")) {
                        imgDownload.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    imgDownload.setVisibility(View.GONE);
                }

            }
        });

        return rootView;
    }

    private void FindViewById() {
        webView = rootView.findViewById(R.id.webView);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(onDownloadCompleteReceiver);
    }

    /**
     * WebViewClient that keeps navigation inside the view; the remaining overrides only call
     * through to the superclass.
     */
    public class webViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading here tells the WebView that this code handled the URL,
            // so it is not passed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


}
