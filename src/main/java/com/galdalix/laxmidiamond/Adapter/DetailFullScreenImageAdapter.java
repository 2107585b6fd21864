/*
 * Pages through a list of image records, showing one Picasso-loaded image per page with a progress
 * spinner, a not-available message and a share button. instantiateItem inflates and fills a page
 * and adds it to the ViewPager container. destroyItem removes that page, and isViewFromObject
 * matches it to the view returned as its key. Tapping share turns the image path into a bitmap
 * through PVImageWithText, stores it in the shared image store with getImageUri, and opens the
 * system share chooser with the resulting URI. saveImageToGallery writes a bitmap as a JPEG under
 * the public Downloads folder and registers the file with MediaStore.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.galdalix.laxmidiamond.Custom.PVImageWithText;
import com.galdalix.laxmidiamond.Custom.PVViewCorner;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class DetailFullScreenImageAdapter extends PagerAdapter {
    private Activity activity;
    private List<Element> arrList;
    private GlobalClass globalClass;
    private DownloadManager downloadManager;
    private boolean isExpand = false;
    private Element arrDetailItem = null;
    private ImageView imgTypeShare;
    private Enum_LD.ShareType shareType;

    public DetailFullScreenImageAdapter(Activity activity, Element arrDetailItem, List<Element> arrList, Enum_LD.ShareType shareType) {
        this.globalClass = new GlobalClass();
        this.activity = activity;
        this.arrList = arrList;
        this.arrDetailItem = arrDetailItem;
        this.shareType = shareType;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per element; ViewPager uses this count to bound the positions it passes to
        // instantiateItem.
        return arrList.size();
    }

    private void saveImageToGallery(Bitmap bitmap) {
        // The file name is the app name plus a random number from 0 to 9999; drawing 4821 gives
        // "<app_name>4821.jpg". Drawing the same number again reuses that path, and
        // FileOutputStream truncates the existing file, so the new image replaces it.
        int n = 10000;
        Random generator = new Random();
        n = generator.nextInt(n);
        String fname = activity.getResources().getString(R.string.app_name) + n;

        // A missing or recycled bitmap can't be compressed, so the method returns before creating
        // any folder or file.
        if (bitmap == null || bitmap.isRecycled())
            return;

        File baseDir;
        baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getResources().getString(R.string.app_name) + "//Images/");

        // mkdirs creates both the app folder and its Images subfolder in one call when either is
        // missing.
        if (!baseDir.isDirectory())
            baseDir.mkdirs();

        File myFile = new File(baseDir, String.format("%s.jpg", fname));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myFile);
            // Quality 90 of 100 gives a smaller JPEG at the cost of some detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (Exception e) {
            // write failures are ignored; the stream is still closed below
        } finally {
            try {
                // out stays null if the stream could not be opened, so the guard skips flushing
                // and closing in that case.
                if (out != null) {
                    out.flush();
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The row records the title, MIME type and absolute path of the file written above, so the
        // gallery can list it.
        ContentValues content = new ContentValues(4);
        content.put(MediaStore.Images.ImageColumns.TITLE, activity.getResources().getString(R.string.app_name));
        content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        content.put(MediaStore.Images.Media.DATA, myFile.getAbsolutePath());

        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a fresh page; views are not reused between positions.
        final Element arrItem = arrList.get(position);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.raw_detailfullscreenpager, null);

        final ImageView imgPager = (ImageView) view.findViewById(R.id.imgPager);
        final ImageView imgTypeShare = (ImageView) view.findViewById(R.id.imgTypeShare);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        final TextView txtNotAvailable = (TextView) view.findViewById(R.id.txtNotAvailable);
        // The spinner shows and the share icon stays hidden until Picasso reports the load, so
        // sharing is offered only once an image is on screen.
        progressBar.setVisibility(View.VISIBLE);
        imgTypeShare.setVisibility(View.GONE);

        // An empty path skips the network request and shows the not-available message at once.
        if (!arrItem.getImagePath().isEmpty()) {

            // Picasso delivers these callbacks on the main thread, so they can change view
            // visibility directly.
            Picasso.with(activity).load(arrItem.getImagePath()).into(imgPager, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.GONE);
                    imgTypeShare.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(activity.getResources().getString(R.string.Msg_Na_Image));
                    imgTypeShare.setVisibility(View.GONE);
                }
            });
        } else {
            imgTypeShare.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            txtNotAvailable.setVisibility(View.VISIBLE);
            txtNotAvailable.setText(activity.getResources().getString(R.string.Msg_Na_Image));
        }
        imgPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Passing true gives the share icon a rounded background in the theme colour.
        setDetailTypeSelected(imgTypeShare, true);
        imgTypeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String Photo_Link = arrItem.getImagePath();
                    // The share intent is built only inside OnBitmapConvert, after PVImageWithText
                    // has produced a bitmap from the image path.
                    PVImageWithText.ProcessingBitmap(activity, Photo_Link, "-", new PVImageWithText.OnSuccessInterface() {
                        @Override
                        public void OnBitmapConvert(Bitmap bitmap) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_STREAM, getImageUri(activity, bitmap));
                            share.setType("image/*");
                            // The read grant lets the app picked in the chooser open the content
                            // URI.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(share, "send"));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The page must be attached here, because ViewPager displays only views that its adapter
        // added to the container.
        container.addView(view);
        return view;
    }

    /**
     * insertImage stores the bitmap in the shared image store under the title "Title" and returns
     * a content URI string. Uri.parse turns that string into the stream extra the share intent
     * carries.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return Uri.parse(MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null));
    }

    /**
     * Draws a rounded background on the given image view, using the theme colour when selected and
     * pink otherwise, with a corner radius taken from DP_2dp.
     */
    private void setDetailTypeSelected(ImageView imageView, boolean isSelected) {

        PVViewCorner pvViewCornerGrey = new PVViewCorner();
        pvViewCornerGrey.setCorner(imageView, isSelected ? activity.getResources().getColor(R.color.ThemeColor) : activity.getResources().getColor(R.color.pink),
                activity.getResources().getDimension(R.dimen.DP_2dp), PVViewCorner.CornerTypeEnum.C_ROUND);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the inflated page itself, so an identity check
        // matches each page to its key. The cast assumes the layout's root is a RelativeLayout.
        return view == ((RelativeLayout) object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches a page that ViewPager no longer keeps; the RelativeLayout cast from
        // isViewFromObject applies here as well.
        container.removeView((RelativeLayout) object);


    }

}
