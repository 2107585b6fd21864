package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.galdalix.laxmidiamond.R;

import java.net.MalformedURLException;
import java.net.URL;

public class PVUrlToDownload {

    private Activity activity;
    private String Path, subFolderName;
    private DownloadManager downloadManager;

    BroadcastReceiver onDownloadCompleteReceiver;

    public PVUrlToDownload(Activity activity, String Path, String subFolder, BroadcastReceiver receiver) {
        this.activity = activity;
        this.Path = Path;
        this.subFolderName = subFolder;
        this.onDownloadCompleteReceiver = receiver;


        if (Path != null && !Path.isEmpty()) {

            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

            Path = Path.replaceAll(" ", "%20");

            Uri UrlPath = Uri.parse(Path);

            DownloadManager.Request request = new DownloadManager.Request(UrlPath);

            // download via any network type
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            request.setTitle(getFileNameFromURL(Path));
            request.setVisibleInDownloadsUi(true);
            // The notification stays visible after completion until the user dismisses it.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    activity.getResources().getString(R.string.app_name) + "/" + subFolder + "/" + getFileNameFromURL(Path));
            Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Download_starting), Toast.LENGTH_SHORT).show();
            downloadManager.enqueue(request);

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Na_URL), Toast.LENGTH_SHORT).show();
        }
    }

    public String getFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        try {
            // "%20" is turned back into spaces only for this parse check. The substring below is
            // still taken from the original text.
            URL resource = new URL(url.replaceAll("%20", " "));
            String host = resource.getHost();
            if (host.length() > 0 && url.endsWith(host)) {
                return "";
            }
        } catch (MalformedURLException e) {
            return "";
        }

        int length = url.length();

        int firstQMPos = url.indexOf('?');
        int firstHashPos = url.indexOf('#');

        int end = (firstQMPos == -1) ? length : firstQMPos;
        int hashEnd = (firstHashPos == -1) ? length : firstHashPos;
        // Whichever of '?' or '#' comes first bounds the name, so slashes inside a query or
        // fragment are never used as the start.
        end = Math.min(end, hashEnd);
        int startIndex = url.lastIndexOf('/', end - 1) + 1;
        return url.substring(startIndex, end);
    }

}
