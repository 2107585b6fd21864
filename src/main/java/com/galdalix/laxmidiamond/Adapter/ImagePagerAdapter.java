/*
 * Shows the image of each Element on its own ViewPager page, using the raw_detail_image layout.
 * Picasso loads the image path while a progress bar shows. instantiateItem adds each page to the
 * container and destroyItem removes it. The page view itself is the key object that
 * isViewFromObject compares by identity.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    Activity activity;
    LayoutInflater layoutInflater;
    List<Element> arrayList;

    public ImagePagerAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayList = arrList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        if (arrayList != null) {
            return arrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.raw_detail_image, container, false);
        final ImageView imgPager = (ImageView) view.findViewById(R.id.imgPager);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        final Element arrItem = arrayList.get(position);

        // Both callbacks hide the progress bar; on failure the not-available drawable also
        // replaces the image.
        Picasso.with(activity).load(arrItem.getImagePath()).into(imgPager, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                imgPager.setImageResource(R.drawable.ic_img_not_available);
            }
        });

        // The page has to be attached to the container here, because PagerAdapter does not add it
        // itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
