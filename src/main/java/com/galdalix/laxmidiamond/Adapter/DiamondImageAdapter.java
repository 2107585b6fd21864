/*
 * Presents a grid of selectable search options, each an image with a title, where a tap toggles an
 * option on or off. Selection is kept in mapSelect, keyed by adapter position. After each toggle
 * or bind, selectedItems is rebuilt as a comma-separated list of the selected options'
 * PARAMETERVALUE_ID values, and callers can read it once the onSearchCriteria callback fires.
 * Every bind restores the selected or unselected look from mapSelect, so a recycled row shows its
 * own option's state. setItemCliecked switches whether binds install the tap handler and then
 * rebinds all rows.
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

public class DiamondImageAdapter extends RecyclerView.Adapter<DiamondImageAdapter.MyViewHolder> {

    private List<Element> arrList;
    private Activity activity;
    private GlobalClass globalClass;
    /**
     * When true, the image is tinted to match the text colour in each state. When false, no colour
     * filter is set on the image.
     */
    private boolean isImageColorFilter;
    /**
     * Maps each selected position to true. Unselected positions are removed rather than stored as
     * false, and keys are positions, so they refer to whichever Element sits at that index.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();
    /**
     * The selected options' PARAMETERVALUE_ID values in list order, or "" when none is selected.
     */
    public String selectedItems = "";
    private Interface_LD.OnSearchCriteriaClickInterface onSearchCriteriaClickInterface;
    /**
     * Starts true. While false, binds install no click listener.
     */
    private boolean itemClicked = true;

    public DiamondImageAdapter(Activity activity, List<Element> arrList, boolean isImageColorFilter,
                               Interface_LD.OnSearchCriteriaClickInterface onSearchCriteriaClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.isImageColorFilter = isImageColorFilter;
        this.globalClass = new GlobalClass();
        this.onSearchCriteriaClickInterface = onSearchCriteriaClickInterface;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the new setting reaches them at once.
     */
    public void setItemCliecked(boolean itemCliecked) {
        this.itemClicked = itemCliecked;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_diamondimage, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        Element elementlist = arrList.get(pos);

        // With no URL, the pending load is cancelled and the image cleared, so a recycled row
        // neither shows nor later receives the previous option's picture.
        if (!globalClass.isEmpty(elementlist.getIMAGEURL())) {
            Picasso.with(activity).load(elementlist.getIMAGEURL()).into(holder.imgShapeRaw);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgShapeRaw);
            holder.imgShapeRaw.setImageResource(0);
        }

        holder.txtShapeRaw.setText(elementlist.getTitle());

        if (itemClicked) {
            holder.loutShapeRaw.setClickable(false);
            holder.loutShapeRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view is loutShapeRaw itself, and findViewById also matches a
                    // view's own ID, so these lookups stay within the clicked row.
                    LinearLayout loutShapeRaw = view.findViewById(R.id.loutShapeRaw);
                    ImageView imgShapeRaw = view.findViewById(R.id.imgShapeRaw);
                    TextView txtShapeRaw = view.findViewById(R.id.txtShapeRaw);
                    // The view's selected flag, set at bind from mapSelect, decides which way the
                    // toggle goes. pos is the position captured when this listener was created.
                    if (view.isSelected()) {
                        loutShapeRaw.setSelected(false);
                        if (isImageColorFilter) {
                            imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.SIESIESIE));
                        }
                        loutShapeRaw.setBackgroundColor(Color.TRANSPARENT);
                        txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.SIESIESIE));

                        mapSelect.remove(pos);
                    } else {
                        loutShapeRaw.setSelected(true);
                        if (isImageColorFilter) {
                            imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.White));
                        }
                        txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.White));
                        loutShapeRaw.setBackgroundColor(activity.getResources().getColor(R.color.ThemeColor));
                        mapSelect.put(pos, true);
                    }
                    // Rebuilt before the callback, so the listener sees the updated selection.
                    selectedItems = getSelected_Items();

                    if (onSearchCriteriaClickInterface != null) {
                        onSearchCriteriaClickInterface.onSearchCriteria();
                    }
                }
            });
        } else {
            // itemClicked is false here, so the row is made non-clickable.
            holder.loutShapeRaw.setClickable(itemClicked);
        }

        selectedItems = getSelected_Items();

        // containsKey is checked first, so get never unboxes a missing entry.
        if (mapSelect.containsKey(pos) && mapSelect.get(pos)) {
            mapSelect.put(pos, true);
            holder.loutShapeRaw.setSelected(true);
            if (isImageColorFilter) {
                holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.White));
            }

            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.White));

            holder.loutShapeRaw.setBackgroundColor(activity.getResources().getColor(R.color.ThemeColor));
        } else {
            // Removing here keeps the map holding only true entries.
            mapSelect.remove(pos);
            holder.loutShapeRaw.setSelected(false);

            if (isImageColorFilter) {
                holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.SIESIESIE));
            }

            holder.loutShapeRaw.setBackgroundColor(Color.TRANSPARENT);
            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.SIESIESIE));

        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout loutShapeRaw;
        public ImageView imgShapeRaw;
        public TextView txtShapeRaw;

        public MyViewHolder(View view) {
            super(view);
            loutShapeRaw = (LinearLayout) view.findViewById(R.id.loutShapeRaw);
            imgShapeRaw = (ImageView) view.findViewById(R.id.imgShapeRaw);
            txtShapeRaw = view.findViewById(R.id.txtShapeRaw);

        }
    }

    /**
     * Walks positions in list order and prefixes each selected ID with a comma. For example,
     * positions 0 and 2 selected with IDs "5" and "9" build ",5,9", and substring(1) drops the
     * leading comma to return "5,9". With nothing selected, the buffer stays empty and "" is
     * returned.
     */
    private String getSelected_Items() {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i)) {
                stringBuffer.append("," + arrList.get(i).getPARAMETERVALUE_ID());
            }
        }

        return stringBuffer.length() != 0 ? stringBuffer.toString().substring(1) : "";
    }

}
