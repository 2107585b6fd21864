package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Spinning progress indicator shown over the activity while a web-service call runs. The user
 * cannot cancel it; the caller dismisses it when the call ends.
 */
public class PVProgressDialog
{
    private Activity activity;
    private Dialog dialog;

    /**
     * Only keeps the activity. PVAsyncCall creates one for every call, so the dialog itself is
     * built on the first show().
     */
    public PVProgressDialog(Activity activity)
    {
        this.activity = activity;
    }

    public void show()
    {
        // A finishing activity can no longer show a window
        if (activity.isFinishing())
        {
            return;
        }
        if (dialog == null)
        {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * Does nothing when the dialog is not showing or the activity is already destroyed (the call
     * may end after the user left the screen).
     */
    public void dismiss()
    {
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed())
        {
            dialog.dismiss();
        }
    }
}
