/*
 * Backs a ListView of the user's offers. Each row shows labelled offer figures from an Element
 * list, colors its status text and side strip by offer status, and has an image that opens
 * MyOffersDetailActivity for that offer. getView inflates raw_myofferslist only when no recycled
 * view is given and keeps the child views in a Holder stored as the view's tag. Every field, both
 * colors and the click listener are then rebound on each call. The constructor keeps the caller's
 * list and activity as given, without copying.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.MyOffersDetailActivity;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class MyOffersListAdapter extends BaseAdapter {

    /**
     * The activity supplies string and color resources and is the context that starts the detail
     * screen.
     */
    private Activity activity;
    private List<Element> arrList;
    private SparseBooleanArray sparseArray;

    public MyOffersListAdapter(Activity activity, List<Element> arrOfferList, SparseBooleanArray sparseArray) {
        this.activity = activity;
        this.arrList = arrOfferList;
        this.sparseArray = sparseArray;
    }

    @Override
    public int getCount() {
        // The row count follows the list size, so getView is only asked for positions 0 to size-1,
        // which it indexes directly.
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the Element, so data for a row must be read
        // from the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's child views so a recycled row skips the findViewById lookups; it lives in
     * the row view's tag.
     */
    public class Holder {
        View viewStatusColor;
        TextView txtOfferNo, txtAvgDisc, txtAvgPriceCts, txtStatus, txtOfferDate, txtTotalStone, txtTotalCarat, txtTotalAmount;
        ImageView imgDetail;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final Element arrItem = arrList.get(position);
        Holder holder;

        // A null view means nothing can be recycled, so the row is inflated and its holder is
        // built and tagged; otherwise the tagged holder is reused.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_myofferslist, null);
            holder = new Holder();

            holder.viewStatusColor = (View) view.findViewById(R.id.viewStatusColor);
            holder.txtOfferNo = (TextView) view.findViewById(R.id.txtOfferNo);
            holder.txtAvgDisc = (TextView) view.findViewById(R.id.txtAvgDisc);
            holder.txtAvgPriceCts = (TextView) view.findViewById(R.id.txtAvgPriceCts);
            holder.txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            holder.txtOfferDate = (TextView) view.findViewById(R.id.txtOfferDate);
            holder.txtTotalStone = (TextView) view.findViewById(R.id.txtTotalStone);
            holder.txtTotalCarat = (TextView) view.findViewById(R.id.txtTotalCarat);
            holder.txtTotalAmount = (TextView) view.findViewById(R.id.txtTotalAmount);
            holder.imgDetail = (ImageView) view.findViewById(R.id.imgDetail);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Each label is a localized prefix, a space, then the value converted to text, so a prefix
        // "P" with value 15 shows "P 15". A null value would show as "null".
        holder.txtOfferNo.setText(activity.getResources().getString(R.string.Offer_No) +" "+ arrItem.getOFFERNO());
        holder.txtAvgDisc.setText(activity.getResources().getString(R.string.Avg_Disc_Per)  +" "+ arrItem.getOFFERAVGDISCOUNT());
        holder.txtAvgPriceCts.setText(activity.getResources().getString(R.string.Avg_Price_Cts)  +" "+ arrItem.getOFFERAVGRATE());
        holder.txtStatus.setText(activity.getResources().getString(R.string.Status)  +" "+ arrItem.getOFFERSTATUS());
        holder.txtOfferDate.setText(activity.getResources().getString(R.string.Offer_Date)  +" "+ arrItem.getOFFERDATE());
        holder.txtTotalStone.setText(activity.getResources().getString(R.string.Total_Stone)  +" "+ arrItem.getTOTALSTONE());
        holder.txtTotalCarat.setText(activity.getResources().getString(R.string.Total_Carat)  +" "+ arrItem.getTOTALCARAT());
        holder.txtTotalAmount.setText(activity.getResources().getString(R.string.Total_Amount)  +" "+ arrItem.getOFFERTOTALAMOUNT());

        // ThemeColor is the fallback for any status other than the three matched below.
        int color = activity.getResources().getColor(R.color.ThemeColor);
        // Trimming and upper-casing make the match ignore case and padding, so " Success" becomes
        // "SUCCESS" and picks the Success color.
        String status = arrItem.getOFFERSTATUS().trim().toUpperCase();

        if (status.equals("PENDING")) {
            color = activity.getResources().getColor(R.color.Pending);
        } else if (status.equals("SUCCESS")) {
            color = activity.getResources().getColor(R.color.Success);
        } else if (status.equals("CANCELLED")) {
            color = activity.getResources().getColor(R.color.Cancel);
        }

        // Both views are set on every bind, so a recycled row never keeps the previous offer's
        // color.
        holder.txtStatus.setTextColor(color);
        holder.viewStatusColor.setBackgroundColor(color);

        // The listener is replaced on each bind and captures this row's Element, so a recycled
        // view opens the offer it currently shows.
        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These four extra keys are what MyOffersDetailActivity receives; renaming one
                // here changes what that screen can look up.
                Intent intent = new Intent(activity, MyOffersDetailActivity.class)
                        .putExtra("OfferID", arrItem.getOFFER_ID())
                        .putExtra("OFFERNO", arrItem.getOFFERNO())
                        .putExtra("numCounterOfferNo", arrItem.getCOUNTEROFFERNO())
                        .putExtra("totalStone", arrItem.getTOTALSTONE());
                activity.startActivity(intent);
            }
        });

        return view;
    }
}
