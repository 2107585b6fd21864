/*
 * Shows a list of stones as rows, each with a tinted shape image, a line with the stone number and
 * two lines of grading values. Row selection is kept in a SparseBooleanArray that the caller
 * supplies. A row tap flips the row's checkbox and its entry in that array, then invalidates the
 * GridView with id listGridResult so the visible rows are bound again. On each bind, getView reads
 * the array back to set the checkbox and the alternating background. The detail icon opens
 * ForthCommingDiamondDetailActivity for a result, passing the navigation type and the stone
 * number.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.ForthCommingDiamondDetailActivity;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ForthCommingResultListAdapter extends BaseAdapter {
    /**
     * Used only for its isEmpty check on the shape URL.
     */
    private GlobalClass globalClass = new GlobalClass();

    private Activity activity;
    private List<Element> arrList;
    /**
     * Keyed by row position. Checked rows are stored as true, and unchecked rows are deleted
     * rather than stored as false. The caller passes this array in and so shares the same object.
     */
    private SparseBooleanArray sparseArray;
    /**
     * Passed on unchanged to the detail screen as the NavigationType extra.
     */
    private Enum_LD.NavigationType navigationType;

    public ForthCommingResultListAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray, Enum_LD.NavigationType navigationType) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the Element at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final Holder holder;
        final Element arrItem = arrList.get(pos);
        // A row is inflated only when the list offers no recycled view. The Holder stored as the
        // view tag then saves repeated findViewById lookups on later binds.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            view = layoutInflater.inflate(R.layout.raw_forth_comming_resultlist, null);

            holder = new Holder();

            holder.loutResultListRaw = (LinearLayout) view.findViewById(R.id.loutResultListRaw);
            holder.chkRaw = (CheckBox) view.findViewById(R.id.chkRaw);

            holder.imgShape = (ImageView) view.findViewById(R.id.imgShape);
            holder.txtShapeStoneNo = (PVCustomFontTextView) view.findViewById(R.id.txtShapeStoneNo);
            holder.txtCaratVal = (PVCustomFontTextView) view.findViewById(R.id.txtCaratVal);
            holder.txtCutPolishSymVal = (PVCustomFontTextView) view.findViewById(R.id.txtCutPolishSymVal);
            holder.imgDetail = (ImageView) view.findViewById(R.id.imgDetail);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        // A non-empty URL is tinted with ThemeColor and loaded by Picasso. Otherwise any pending
        // load for this recycled ImageView is cancelled so it cannot overwrite the placeholder
        // later, and the tint is cleared because a recycled view may still carry it.
        if (arrItem.getSHAPEURL() != null && !globalClass.isEmpty(arrItem.getSHAPEURL())) {
            holder.imgShape.setColorFilter(activity.getResources().getColor(R.color.ThemeColor));
            Picasso.with(activity).load(arrItem.getSHAPEURL()).into(holder.imgShape);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.clearColorFilter();
            holder.imgShape.setImageResource(R.drawable.ic_img_not_available);
        }

        // A new listener is set on every bind so it captures the current pos, replacing the one
        // left on a recycled row.
        holder.loutResultListRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is the row layout itself, so its checkbox is looked up from
                // that view.
                LinearLayout linearLayout = (LinearLayout)view;
                CheckBox chkRaw = linearLayout.findViewById(R.id.chkRaw);

                if(chkRaw.isChecked())
                {
                    // Unchecking restores the stripe at once: even rows get White and odd rows get
                    // FZFZFZ, so pos 3 turns FZFZFZ.
                    sparseArray.delete(pos);
                    chkRaw.setChecked(false);
                    if(pos % 2 == 0)
                    {
                        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.White));
                    }
                    else
                    {
                        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.FZFZFZ));
                    }
                }
                else
                {
                    // Checking changes only the array and the checkbox; the background is left as
                    // it was.
                    sparseArray.put(pos,true);
                    chkRaw.setChecked(true);
                }
                // Invalidating the grid runs getView again for the visible rows, which reapplies
                // state from sparseArray. If the activity has no view with this id, nothing is
                // redrawn.
                GridView gridView = activity.findViewById(R.id.listGridResult);
                if(gridView != null)
                    gridView.invalidateViews();
            }
        });

        // Shape, two spaces and '#', then the stone number.
        holder.txtShapeStoneNo.setText(arrItem.getSHAPE() + "  #" + arrItem.getSTONE_NO());
        holder.txtCaratVal.setText(arrItem.getWEIGHTINCARATS() + " " + arrItem.getCOLOR() + " " + arrItem.getCLARITY() + " " + arrItem.getLABORATORY());
        holder.txtCutPolishSymVal.setText(arrItem.getCUT() + " " + arrItem.getPOLISH() + " " + arrItem.getSYMMETRY() + " " + arrItem.getFLUORESCENCEINTENSITY());
        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 101 comes back to the activity's onActivityResult when the detail
                // screen finishes.
                activity.startActivityForResult(new Intent(activity, ForthCommingDiamondDetailActivity.class).putExtra("NavigationType",navigationType).putExtra("StoneNo",arrItem.getSTONE_NO()), 101);
            }
        });

        // The array decides the row state on every bind. A checked position ticks the box. Any
        // other position is deleted from the array (no effect if absent), unticked and given the
        // stripe for its parity, so a recycled row does not keep the previous row's state.
        if (sparseArray.get(pos, false)) {
            sparseArray.put(pos, true);
            holder.chkRaw.setChecked(true);
        } else {
            sparseArray.delete(pos);
            holder.chkRaw.setChecked(false);
            if (pos % 2 == 0) {
                holder.loutResultListRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
            } else {
                holder.loutResultListRaw.setBackgroundColor(activity.getResources().getColor(R.color.FZFZFZ));
            }
        }
        return view;
    }

    /**
     * Caches one row's views; it is stored as that row's view tag.
     */
    public class Holder {
        private LinearLayout loutResultListRaw;

        private CheckBox chkRaw;
        private ImageView imgShape;
        private PVCustomFontTextView txtShapeStoneNo;
        private PVCustomFontTextView txtCaratVal;
        private PVCustomFontTextView txtCutPolishSymVal;
        private ImageView imgDetail;
    }

}
