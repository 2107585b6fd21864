/*
 * Shows selectable tiles, each an image with a title, for a list of Element items in a
 * RecyclerView. Clicking a tile selects only that tile. The selection lives in the public
 * mapSelect, keyed by position. After each change, selectedItems is rebuilt as a comma-joined list
 * of the selected items' PARAMETERVALUE_ID values, and the optional callback is notified.
 * onBindViewHolder works out each tile's colours from mapSelect, so selecting repaints through
 * notifyDataSetChanged, while deselecting repaints the clicked tile directly.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabEligibleAdapter extends RecyclerView.Adapter<LabEligibleAdapter.MyViewHolder> {

    /**
     * Holds true for each selected position; unselected positions are removed, not stored as
     * false.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();
    /**
     * Comma-joined ids of the selected positions, or empty when nothing is selected; refreshed on
     * each bind and each click.
     */
    public String selectedItems = "";
    private List<Element> arrList;
    /**
     * When true, the tile image is tinted White when selected and SIESIESIE otherwise; when false,
     * the image keeps its own colours.
     */
    private boolean isImageColorFilter;
    private Activity activity;
    private GlobalClass globalClass;
    private Interface_LD.OnSearchCriteriaClickInterface onSearchCriteriaClickInterface;
    /**
     * Starts true, so tiles get click listeners until setItemCliecked(false) is called.
     */
    private boolean itemClicked = true;

    public LabEligibleAdapter(Activity activity, List<Element> arrayList, boolean isImageColorFilter, Interface_LD.OnSearchCriteriaClickInterface onSearchCriteriaClickInterface) {
        this.activity = activity;
        this.arrList = arrayList;
        this.isImageColorFilter = isImageColorFilter;
        globalClass = new GlobalClass();
        this.onSearchCriteriaClickInterface = onSearchCriteriaClickInterface;
    }

    public void setItemCliecked(boolean itemClicked)
    {
        this.itemClicked = itemClicked;
        // Binds every tile again so the new click setting takes effect.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_diamondimage, null);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Element arrItem = (Element) arrList.get(position);

        // With no URL, any pending load for the recycled ImageView is cancelled and resource 0
        // clears the image.
        if (!globalClass.isEmpty(arrItem.getIMAGEURL())) {
            Picasso.with(activity).load(arrItem.getIMAGEURL()).into(holder.imgShapeRaw);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgShapeRaw);
            holder.imgShapeRaw.setImageResource(0);
        }
        holder.txtShapeRaw.setText(arrItem.getTitle());


        if (itemClicked) {
            holder.loutShapeRaw.setClickable(false);
            holder.loutShapeRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LinearLayout loutShapeRaw = view.findViewById(R.id.loutShapeRaw);
                    ImageView imgShapeRaw = view.findViewById(R.id.imgShapeRaw);
                    TextView txtShapeRaw = view.findViewById(R.id.txtShapeRaw);

                    // The clicked tile's selected flag tells which branch runs: a selected tile is
                    // deselected and repainted here directly.
                    if (view.isSelected() == true) {
                        loutShapeRaw.setSelected(false);
                        if (isImageColorFilter)
                            imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.SIESIESIE));
                        loutShapeRaw.setBackgroundColor(Color.TRANSPARENT);
                        txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.SIESIESIE));
                        mapSelect.remove(position);
                    } else {
                        // Single selection: clear any previous choice before selecting this one
                        loutShapeRaw.setSelected(true);
                        // Clearing before the put means clicks leave at most one entry.
                        // notifyDataSetChanged then repaints the previously selected tile as
                        // unselected.
                        mapSelect.clear();
                        mapSelect.put(position, true);
                        notifyDataSetChanged();

                    }
                    // Rebuilt after either branch so the callback reads the current value.
                    selectedItems = getSelected_Items();
                    if (onSearchCriteriaClickInterface != null) {
                        onSearchCriteriaClickInterface.onSearchCriteria();
                    }
                }
            });
        } else {
            // With itemClicked false, the tile is made non-clickable as it is bound.
            holder.loutShapeRaw.setClickable(itemClicked);
        }

        // Also rebuilt on every bind, so selectedItems follows any change made directly to the
        // public mapSelect.
        selectedItems = getSelected_Items();

        // Applies the selected or unselected colours from mapSelect, so a recycled holder never
        // keeps another position's look.
        if (mapSelect.containsKey(position) && mapSelect.get(position) == true) {
            mapSelect.put(position, true);
            holder.loutShapeRaw.setSelected(true);
            if (isImageColorFilter)
                holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.White));
            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.White));
            holder.loutShapeRaw.setBackgroundColor(activity.getResources().getColor(R.color.ThemeColor));
        } else {
            mapSelect.remove(position);
            holder.loutShapeRaw.setSelected(false);
            if (isImageColorFilter)
                holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.SIESIESIE));
            holder.loutShapeRaw.setBackgroundColor(Color.TRANSPARENT);
            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.SIESIESIE));
        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Walks the positions in order and appends a comma plus the id for each selected one, then
     * drops the leading comma. For example, positions 0 and 2 with ids 5 and 9 give ",5,9" and
     * then "5,9". Returns an empty string when nothing is selected.
     */
    private String getSelected_Items() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i) == true) {
                stringBuffer.append("," + arrList.get(i).getPARAMETERVALUE_ID());
            }
        }

        if (stringBuffer.length() != 0)
            return stringBuffer.toString().substring(1);
        else
            return "";
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout loutShapeRaw;
        public ImageView imgShapeRaw;
        public TextView txtShapeRaw;

        public MyViewHolder(View itemView) {
            super(itemView);
            loutShapeRaw = (LinearLayout) itemView.findViewById(R.id.loutShapeRaw);
            imgShapeRaw = (ImageView) itemView.findViewById(R.id.imgShapeRaw);
            txtShapeRaw = (TextView) itemView.findViewById(R.id.txtShapeRaw);
        }
    }
}
