/*
 * Shows a swipeable list of images, one per element, reusing the full-screen page layout but
 * always hiding its share icon. Each page starts with a spinner. Picasso's callback then either
 * reveals the image or hides it and shows the not-available message, and an empty path goes
 * straight to that message. instantiateItem adds the page to the ViewPager and returns it as the
 * key that isViewFromObject and destroyItem use.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DetailImageAdapter extends PagerAdapter {
    private Activity activity;
    private List<Element> arrList;
    private boolean isExpand = false;

    public DetailImageAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Element arrItem = arrList.get(position);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.raw_detailfullscreenpager, null);

        final ImageView imgPager = (ImageView) view.findViewById(R.id.imgPager);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        final TextView txtNotAvailable = (TextView) view.findViewById(R.id.txtNotAvailable);
        final ImageView imgTypeShare = (ImageView) view.findViewById(R.id.imgTypeShare);
        // The shared layout includes a share icon, which this adapter keeps hidden on every page.
        imgTypeShare.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // An empty path skips the network request and shows the not-available message with no
        // image view.
        if (!arrItem.getImagePath().isEmpty()) {

            Picasso.with(activity).load(arrItem.getImagePath()).into(imgPager, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.GONE);
                    imgPager.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(activity.getResources().getString(R.string.Msg_Na_Image));
                    // On a failed load the image view is hidden, so only the message stays on the
                    // page.
                    imgPager.setVisibility(View.GONE);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            txtNotAvailable.setVisibility(View.VISIBLE);
            txtNotAvailable.setText(activity.getResources().getString(R.string.Msg_Na_Image));
            imgPager.setVisibility(View.GONE);
        }
        imgPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The page must be attached here, because ViewPager displays only views that its adapter
        // added to the container.
        container.addView(view);
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the page view is its own key; the cast assumes the
        // layout root is a RelativeLayout.
        return view == ((RelativeLayout) object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);


    }

}
