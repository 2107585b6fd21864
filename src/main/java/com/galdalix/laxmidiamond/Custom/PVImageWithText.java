/*
 * Downloads an image from a URL off the main thread and redraws it onto a new bitmap with a text
 * layer, handing the result to an OnSuccessInterface. ProcessingBitmap starts Async_Bitmap. The
 * task shows a PVProgressDialog and fetches the image with getBitmapFromURL in doInBackground.
 * Back on the main thread it either calls the Async_Bitmap_Response callback or shows a toast when
 * nothing was decoded. The callback copies the image onto a canvas and draws the text there
 * through a StaticLayout spanning the canvas width.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.Toast;

import com.galdalix.laxmidiamond.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PVImageWithText {
    OnSuccessInterface onSuccessInterface;

    public static void ProcessingBitmap(final Activity activity, final String img_url, final String text, final OnSuccessInterface onSuccessInterface) {
        // One-element arrays let the anonymous callback assign results while the captured
        // variables stay final.
        final Bitmap[] bitmaps = {null};
        final Bitmap[] b = {null};
        try {
            new Async_Bitmap(activity, img_url, new Async_Bitmap_Response() {
                @Override
                public void onPostExecute(Bitmap bitmap) {
                    bitmaps[0] = bitmap;
                    android.graphics.Bitmap.Config bitmapConfig = bitmaps[0].getConfig();
                    // set default bitmap config if none
                    if(bitmapConfig == null) {
                        bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
                    }

                    // With null text only the "Image Not Available" toast is shown and
                    // onSuccessInterface is never called, even though the image downloaded.
                    if (text != null) {
                        Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG
                                | Paint.HINTING_ON);
                        // This paint is used only to measure the text; bounds.left later becomes
                        // the horizontal offset of the text layer.
                        paint.setTextSize((int) (activity.getResources().getDimensionPixelSize(R.dimen.paintTxtSize)));
                        // get bounds of the text
                        Rect bounds = new Rect();
                        paint.getTextBounds(text, 0, text.length(), bounds);


                        TextPaint textPaint = new TextPaint();
                        textPaint.setAntiAlias(true);
                        textPaint.setAntiAlias(true);
                        textPaint.setTextSize((int) (0 * Resources.getSystem().getDisplayMetrics().density));


                        // The canvas height is line_y plus the image height plus margin; both
                        // factors are zero, so an 800x600 image with three text lines gives 0*3 +
                        // 600 + 0 = 600, a canvas the same size as the image.
                        int line_count = getCountLines(text);
                        int line_y = 0 * line_count;
                        int margin = 0;
                        int height = line_y + bitmaps[0].getHeight() + margin;
                        int width = bitmaps[0].getWidth() ;
                        // createBitmap returns a mutable bitmap, which the Canvas below needs to
                        // draw into.
                        b[0] = Bitmap.createBitmap(width, height, bitmapConfig);
                        Bitmap bmp = b[0];
                        Canvas canvas = new Canvas(bmp);
                        canvas.drawBitmap(bitmaps[0], 0, 0, null);

                        int canvas_width = canvas.getWidth();
                        int spacing = 0;
                        float density = activity.getResources().getDisplayMetrics().density;

                        // The layout wraps the text to the canvas width and centres each line,
                        // with a 1.0 line multiplier, zero extra spacing and no font padding.
                        StaticLayout textLayout = new StaticLayout(text, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, spacing, false);
                        // save/restore confine the translate to this text draw.
                        canvas.save();
                        // Shifts the text by the measured left bound horizontally and 50 pixels
                        // down from the image top.
                        canvas.translate(bounds.left, 50);
                        textLayout.draw(canvas);
                        canvas.restore();

                        onSuccessInterface.OnBitmapConvert(b[0]);
                    } else {
                        Toast.makeText(activity, "Image Not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();
        } catch (Exception e) {
            // Only failures while creating or starting the task land here; the callback runs later
            // on the main thread, outside this try.
            e.printStackTrace();
        }
    }



    /**
     * Blocking network read, so it must run off the main thread, as doInBackground does. It
     * returns null on any IOException, which includes a malformed URL, and also when BitmapFactory
     * cannot decode the stream.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream input = null;
            try {
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                // The finally block runs after the decoded bitmap is taken as the return value,
                // closing the stream and disconnecting on both paths.
                release(input, connection);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The String parameters and result are unused; the downloaded bitmap travels from the worker
     * thread to onPostExecute through the myBitmap field.
     */
    static class Async_Bitmap extends AsyncTask<String, Void, String> {
        String url;
        Activity activity;
        Bitmap myBitmap;
        Async_Bitmap_Response responseCallback;
        private PVProgressDialog progressDialog;

        public Async_Bitmap(Activity activity, String url, Async_Bitmap_Response responseCallback) {
            this.activity = activity;
            this.url = url;
            this.responseCallback = responseCallback;
            this.progressDialog = new PVProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Any other exception during the download also leaves myBitmap null, which
                // onPostExecute reports as a toast.
                this.myBitmap = getBitmapFromURL(this.url);
            } catch (Exception e) {
                myBitmap = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (myBitmap != null) {
                responseCallback.onPostExecute(myBitmap);
            } else {
                Toast.makeText(activity, "Image not sharing please try again", Toast.LENGTH_SHORT).show();
            }
            // Dismissed after the callback, so the dialog stays up while the composite bitmap is
            // drawn.
            progressDialog.dismiss();

        }
    }

    public interface Async_Bitmap_Response {
        public void onPostExecute(Bitmap bitmap);
    }

    public interface OnSuccessInterface {
        public void OnBitmapConvert(Bitmap bitmap);
    }

    private static void release(InputStream input, HttpURLConnection connection) {
        // input is null when connect() or getInputStream() threw; close errors are ignored so
        // disconnect() still runs.
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
        connection.disconnect();
    }

    private static int getCountLines(String str) {
        // Splits on CRLF, CR or LF, so "a\nb\r\nc" counts 3. String.split drops trailing empty
        // pieces, so "a\n" counts 1, and "" counts 1.
        String[] lines = str.split("\r\n|\r|\n");
        return lines.length;
    }
}
