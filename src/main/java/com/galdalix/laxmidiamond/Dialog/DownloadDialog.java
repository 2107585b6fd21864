/*
 * Downloads the certificate of every element in the given list through the system DownloadManager,
 * each saved under the public Downloads folder in a subfolder named after the app, then a second
 * subfolder named by the caller, using a file name taken from the URL. The work starts in the
 * constructor and shows no UI of its own. Progress and completion appear only in the system
 * download notifications. When storage permission or network access is missing, that element is
 * skipped without any message.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class DownloadDialog
{
    private Activity activity;
    private DownloadManager downloadManager;
    private Element element;
    private List<Element> arrSelectedList;
    private String subFolderName;
    private GlobalClass globalClass = new GlobalClass();

    public DownloadDialog(Activity activity, List<Element> arrSelectedList,String folderName)
    {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.subFolderName = folderName;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (arrSelectedList.size() != 0)
        {
            for (int i = 0; i < arrSelectedList.size(); i++)
            {
                element = arrSelectedList.get(i);
                downloadCertificate(element.getCERTIFICATEURL());
            }
        }
    }

    /**
     * A null URL throws at startsWith.
     */
    private void downloadCertificate(String certificateUrl)
    {

        String url = certificateUrl;

        if (!url.startsWith("https") && !url.startsWith("http"))
        {
            url = "http://" + url;
        }

        if (globalClass.utility.isWriteStoragePermissionGranted(activity) && globalClass.utility.checkInternetConnection(activity))
        {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
            // Allows Wi-Fi or mobile data but not roaming, and the notification stays after the
            // download finishes.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(globalClass.utility.getFileNameFromURL(url.trim()));
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.getResources().getString(R.string.app_name)+"/"+subFolderName+"/" + globalClass.utility.getFileNameFromURL(url));
            downloadManager.enqueue(request);
        }
    }
}
