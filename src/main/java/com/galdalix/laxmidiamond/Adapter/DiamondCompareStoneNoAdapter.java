/*
 * Shows a list of compared stones, each row giving the stone number and a shape image that Picasso
 * loads from the Element's image URL. Rows are inflated from raw_compare_stoneno and bound by
 * position from the list passed in, which is kept by reference.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class DiamondCompareStoneNoAdapter  extends RecyclerView.Adapter<DiamondCompareStoneNoAdapter.MyViewHolder> {

    List<Element> arrList;
    Activity activity;
    GlobalClass globalClass = new GlobalClass();
    private Map<String, Boolean> mapSelect;

    public DiamondCompareStoneNoAdapter(Activity activity, List<Element> arrList, Map<String, Boolean> mapSelect) {
        this.activity = activity;
        this.arrList = arrList;
        this.mapSelect = mapSelect;
    }

    @Override
    public DiamondCompareStoneNoAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_compare_stoneno, null);

        DiamondCompareStoneNoAdapter.MyViewHolder myViewHolder = new DiamondCompareStoneNoAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(DiamondCompareStoneNoAdapter.MyViewHolder holder, int position) {
        // The position comes from RecyclerView and indexes the same list whose size getItemCount
        // reports.
        Element elementlist = arrList.get(position);

        // Set without an empty check. A null stone number leaves the text view empty.
        holder.txtStoneNo.setText(elementlist.getSTONE_NO());
        try {
            // The callback does nothing on success or error. Picasso cancels any earlier request
            // for the same ImageView when a recycled holder is bound again, so an older image does
            // not land here.
            Picasso.with(activity).load(elementlist.getIMAGEURL()).into(holder.imgShape, new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            // If starting the load throws, the request is cancelled and the image cleared, so the
            // row does not keep the previous stone's picture.
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Caches the row's views so a bind needs no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgShape;
        public LinearLayout loutStoneNo;
        public TextView txtStoneNo;

        public MyViewHolder(View view) {
            super(view);
            loutStoneNo = (LinearLayout) view.findViewById(R.id.loutStoneNo);
            txtStoneNo = (TextView) view.findViewById(R.id.txtStoneNo);
            imgShape = (ImageView) view.findViewById(R.id.imgShape);
        }
    }
}
