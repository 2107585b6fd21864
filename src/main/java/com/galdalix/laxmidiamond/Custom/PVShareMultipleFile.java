/*
 * Downloads the image or certificate files of a set of selected items and hands them to the
 * Android share chooser, with the whole flow started from the constructor. goToShare collects
 * links into urlList, and setUrlData turns each link into an Element holding the link and a file
 * name. When there are at most ten links, LoadContentFromServer downloads them in the background
 * into a LaxmiDiamond folder on external storage. If every download left a non-empty file,
 * onPostExecute calls finalShareFile, which wraps the files in FileProvider URIs and opens an
 * ACTION_SEND_MULTIPLE chooser.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PVShareMultipleFile {
    private Enum_LD.MoreMenuType itemMoreMenuType;
    private LD_Application loginSavedData;
    private GlobalClass globalClass = new GlobalClass();
    PVProgressDialog pvProgressDialog;
    private Element element;
    /**
     * One Element per entry of urlList, in the same order; the background task and onPostExecute
     * both read it by index.
     */
    private List<Element> urlShareList;
    private List<Element> arrList;
    /**
     * Reused by getSelectedData as scratch space, then replaced in shareList by the combined list
     * of every selected element's links.
     */
    List<String> urlList = new ArrayList<>();
    ArrayList<Uri> arrResult, uris;
    /**
     * Filled by finalShareFile and never cleared, so a second call would append the same paths
     * again.
     */
    List<File> arrListPaths = new ArrayList<>();
    private List<Element> arrSelectedList;
    private Activity activity;
    /**
     * Size of the copy buffer used for each download, 1,048,576 bytes per read.
     */
    private static final int MEGABYTE = 1024 * 1024;

    /**
     * Preferences file where the date of the last download run is stored under the key "time".
     */
    private static final String MY_PREFS_NAME = "MyPrefsFile";


    public PVShareMultipleFile(Activity activity, List<Element> arrSelectedList, Enum_LD.MoreMenuType itemMoreMenuType) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.itemMoreMenuType = itemMoreMenuType;
        // The cast throws ClassCastException unless the application object is an LD_Application.
        loginSavedData = (LD_Application) activity.getApplicationContext();
        globalClass = new GlobalClass();
        pvProgressDialog = new PVProgressDialog(activity);
        // goToShare must run before setUrlData, which reads urlList, and setUrlData must run
        // before the size check, because urlShareList is null until it does.
        goToShare(itemMoreMenuType);
        setUrlData();
        // With more than ten links nothing is downloaded or shared; only the toast is shown.
        if(urlShareList.size() <= 10) {
            new LoadContentFromServer().execute();
        }else {
            Toast.makeText(activity, "There is a limit of 10 attachments. Only the first 10 will be added", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Duplicate links produce duplicate entries with the same file name, so they later map to one
     * file on disk.
     */
    private void setUrlData() {
        urlShareList = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            Element element = new Element();
            element.setUrlLink(urlList.get(i));
            element.setUrlName(globalClass.getFileName(urlList.get(i)));
            urlShareList.add(element);
        }
        Log.e("List Data", urlShareList.toString());
    }


    //For clicking share Menu Option event outputs
    private void goToShare(Enum_LD.MoreMenuType itemMoreMenuType) {

        // Any other menu type leaves urlList empty, so the download task finds nothing and no
        // chooser opens.
        switch (itemMoreMenuType) {

            case IMAGES:
                //Collect image links for sharing
                shareList(itemMoreMenuType);
                break;
            case CERTIFICATE:
                //Collect certificate links for sharing
                shareList(itemMoreMenuType);
                break;
        }
    }

    /**
     * Each pass refills urlList for one selected element, and those links are gathered so the
     * links of every selected element remain.
     */
    private void shareList(Enum_LD.MoreMenuType itemMoreMenuType) {
        // If no selected element has the matching exist flag set, urlList keeps its initial empty
        // contents.
        boolean isConfirm = getShareType(itemMoreMenuType);
        if (isConfirm) {
            List<String> allUrls = new ArrayList<>();
            for (int i = 0; i < arrSelectedList.size(); i++) {
                // addAll copies the returned list, which is needed because the next call clears
                // that same list object.
                allUrls.addAll(getSelectedData(itemMoreMenuType, arrSelectedList.get(i)));
            }
            urlList = allUrls;
            Log.e("UrlList", String.valueOf(urlList));
        }
    }

    /**
     * For IMAGES, an element with heart image "a", an empty arrow image and main image "b" yields
     * [a, b]. A null element yields an empty list.
     */
    private List<String> getSelectedData(Enum_LD.MoreMenuType itemMoreMenuType, Element elementList) {
        urlList.clear();
        if (elementList != null) {
            switch (itemMoreMenuType) {

                case IMAGES:
                    String IMAGEURL = elementList.getIMAGEURL();

                    String secondImg = elementList.getHeartImage();

                    String thirdImg = elementList.getIMAGEARROW();
                    if (!secondImg.equals("")) {
                        urlList.add(secondImg);
                    }
                    if (!thirdImg.equals("")) {

                        urlList.add(thirdImg);

                    }
                    // The main image link is always added, and always last, without the empty
                    // check applied to the other two.
                    urlList.add(IMAGEURL);
                    break;
                case CERTIFICATE:
                    String CERTIFICATEURL = elementList.getCERTIFICATEURL();
                    Log.e("Certificate", "" + elementList.getCERTIFICATEURL());
                    urlList.add(CERTIFICATEURL);
                    break;

            }
        }
        return urlList;
    }

    /**
     * Boolean.parseBoolean is case-insensitive, so flags "false" then "TRUE" return true at the
     * second element. An empty selection or any other menu type returns false.
     */
    private boolean getShareType(Enum_LD.MoreMenuType itemMoreMenuType) {
        boolean isEnable = false;
        for (int i = 0; i < arrSelectedList.size(); i++) {
            Element element = arrSelectedList.get(i);

            if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.IMAGES)) {
                isEnable = Boolean.parseBoolean(element.getIMAGEEXIST());
            } else if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.CERTIFICATE)) {
                isEnable = Boolean.parseBoolean(element.getCERTIFICATEEXIST());
            }
            if (isEnable)
                break;
        }

        return isEnable;

    }


    /**
     * Rebuilds the same paths that downloadData wrote, so file names must match those of
     * urlShareList.
     */
    private void finalShareFile() {
        uris = new ArrayList<>();
        for (int i = 0; i < urlShareList.size(); i++) {
            File file = new File(Environment.getExternalStorageDirectory() + "/LaxmiDiamond/" + urlShareList.get(i).getUrlName());
            Log.e("Path", Environment.getExternalStorageDirectory() + "/LaxmiDiamond/" + urlShareList.get(i).getUrlName());

            arrListPaths.add(file);
        }

        if (arrListPaths != null && arrListPaths.size() > 0) {
            for (int i = 0; i < arrListPaths.size(); i++) {

                String filepath = arrListPaths.get(i).toString();
                // For Removing file:// from names
                if (filepath.substring(0, 7).matches("file://")) {
                    filepath = filepath.substring(7);
                }
                File imagePath = new File(filepath);
                Log.e("File latest Uris", imagePath.toString());

                // The authority string must match a FileProvider configured for the app, or
                // getUriForFile throws. The contains check keeps one URI when two entries share a
                // file name.
                if (!uris.contains(FileProvider.getUriForFile(activity, "com.galdalix.laxmidiamond", imagePath))) {

                    uris.add(FileProvider.getUriForFile(activity, "com.galdalix.laxmidiamond", imagePath));
                    Log.e("Uris", uris.toString());

                }

            }
        }
        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Certificates are shared as PDF and images as any image type. Other menu types fall back
        // to any type.
        switch (itemMoreMenuType) {

            case CERTIFICATE:
                intent.setType("application/pdf");
                break;
            case IMAGES:
                intent.setType("image/*");
                break;
            default:
                intent.setType("*/*");
                break;
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(Intent.createChooser(intent, "Share Data"));
    }


    //For downloading the files from their URLs
    class LoadContentFromServer extends AsyncTask<Object, Integer, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, and the dialog stays up until
            // onPostExecute.
            pvProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {
            if (urlShareList != null && urlShareList.size() > 0) {
                if(urlShareList.size() <= 10) {
                    // Downloads run one after another. Each failure is caught inside downloadData,
                    // so the loop goes on to the next file.
                    for (int i = 0; i < urlShareList.size(); i++) {
                        downloadData(i);
                    }
                    String format = "MM/dd/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(format);

                    // The date is saved after the loop even if some downloads failed.
                    String currentDate = sdf.format(Calendar.getInstance().getTime());
                    SharedPreferences.Editor editor = activity.getSharedPreferences(MY_PREFS_NAME, (activity.MODE_PRIVATE)).edit();
                    editor.putString("time", currentDate);
                    editor.apply();
                    Log.e("Date at Save time", currentDate);
                }else {
                    Toast.makeText(activity, "There is a limit of 10 attachments. Only the first 10 will be added", Toast.LENGTH_SHORT).show();
                }

            }
            return null;
        }

        /**
         * Copies the file at index i to LaxmiDiamond/<urlName> on external storage, deleting
         * whatever it wrote if any step fails.
         */
        public void downloadData(int i) {
            HttpURLConnection c = null;
            InputStream fis = null;
            FileOutputStream fos = null;
            boolean completed = false;
            try {
                String urlLink = urlShareList.get(i).getUrlLink();


                String name = urlShareList.get(i).getUrlName();
                c = (HttpURLConnection)
                        new URL(urlLink).openConnection();
                c.connect();
                Log.e("Connected", urlLink);
                Log.e("Length of file:", String.valueOf(c.getContentLength()));

                fis = c.getInputStream();
                String path = Environment.getExternalStorageDirectory().toString();

                File file = new File(path, "LaxmiDiamond");
                // The return value is ignored, so an existing folder is fine. Only the last
                // directory level is created.
                file.mkdir();
                File fileWithinMyDir = new File(file, name);
                Log.e("File Location", fileWithinMyDir.toString());

                // createNewFile returns false for an existing file, and the stream then truncates
                // it, so a repeated name overwrites the earlier download.
                fileWithinMyDir.createNewFile();
                fos = new FileOutputStream(fileWithinMyDir);

                byte[] buffer = new byte[MEGABYTE];
                int len = 0;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }

                fos.flush();
                fos.close();
                fis.close();
                // Set only after the whole body was written and both streams closed.
                completed = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
                closeQuietly(fis);
                if (c != null) {
                    c.disconnect();
                }
                // Removing the partial file makes the length check in onPostExecute treat it as
                // missing.
                if (!completed) {
                    new File(Environment.getExternalStorageDirectory() + "/LaxmiDiamond/" + urlShareList.get(i).getUrlName()).delete();
                }
            }
        }

        /**
         * On success both streams are already closed here. Close errors are logged rather than
         * thrown, so the rest of the finally block still runs.
         */
        private void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Object s) {
            super.onPostExecute(s);
            pvProgressDialog.dismiss();
            List<String> bitmap = new ArrayList<>();
            for (int i = 0; i < urlShareList.size(); i++) {
                File f = new File(Environment.getExternalStorageDirectory() + "/LaxmiDiamond/" + urlShareList.get(i).getUrlName());


                // File.length returns 0 for a missing file, so missing and empty files are both
                // left out.
                if (f.length() > 0) {

                    bitmap.add(String.valueOf(f));
                    Log.e("File Exist", bitmap.toString());
                }
            }

            // The chooser opens only if every link produced a file. With 3 links and one failed
            // download, 2 ≠ 3, so nothing is shared and no message is shown.
            if (bitmap.size() > 0 && bitmap.size() == urlList.size()) {
                finalShareFile();
            }
        }


    }
}
