/*
 * Backs a ListView of notifications, one row per Element, showing subject, message and date. Each
 * text goes through GlobalClass.nullSafeDefault with an empty default. The row background marks
 * read rows, and recycled rows reuse a ResultHolder kept in the view's tag.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class NotificationResultAdapter extends BaseAdapter {

    Activity activity;
    List<Element> arrResultList;
    GlobalClass globalClass;

    public NotificationResultAdapter(Activity activity, List<Element> resultList) {
        this.activity = activity;
        this.arrResultList = resultList;
        // In this adapter the GlobalClass instance is used only for nullSafeDefault.
        globalClass = new GlobalClass();
    }

    @Override
    public int getCount() {
        return arrResultList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself; row data is read from arrResultList by index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the container and the three text views for one inflated row.
     */
    public class ResultHolder {
        public LinearLayout llContainer;
        public TextView txtTitle, txtMessage, txtTime;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ResultHolder viewHolder;
        Element itemTag = arrResultList.get(i);
        // A fresh row is inflated and tagged with its holder only when nothing is recycled.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            view = layoutInflater.inflate(R.layout.raw_notification_result, null);
            viewHolder = new ResultHolder();
            viewHolder.llContainer = (LinearLayout) view.findViewById(R.id.llContainer);

            viewHolder.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            viewHolder.txtMessage = (TextView) view.findViewById(R.id.txtMessage);
            viewHolder.txtTime = (TextView) view.findViewById(R.id.txtTime);


            view.setTag(viewHolder);
        } else {
            viewHolder = (ResultHolder) view.getTag();
        }
        // Any exception is printed and swallowed. The row is still
        // returned with whatever was bound before the failure.
        try {
            // The literal comes first, so a null read flag counts as unread without a
            // NullPointerException. "TRUE" or "true" picks result_selection_color, and any other
            // value picks White.
            if("True".equalsIgnoreCase(itemTag.getISREAD())){
                viewHolder.llContainer.setBackgroundColor(activity.getResources().getColor(R.color.result_selection_color));
            }else {
                // Both branches set a color, so a recycled row never keeps the previous row's
                // background.
                viewHolder.llContainer.setBackgroundColor(activity.getResources().getColor(R.color.White));

            }
            viewHolder.txtTitle.setText(globalClass.nullSafeDefault(itemTag.getSUBJECT(), ""));
            viewHolder.txtMessage.setText(globalClass.nullSafeDefault(itemTag.getNOTIFICATION(), ""));
            viewHolder.txtTime.setText(globalClass.nullSafeDefault(itemTag.getNOTIFICATIONDATE(), ""));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
