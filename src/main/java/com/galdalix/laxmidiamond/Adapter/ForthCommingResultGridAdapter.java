/*
 * Backs a GridView of forthcoming stone results: one cell per Element, with an image, shape and
 * stone number, grading fields, a checkbox and a detail icon. Views are reused through a Holder
 * stored in the cell's tag. A SparseBooleanArray shared with the caller records which positions
 * are checked. Tapping a cell toggles its entry and checkbox, then invalidates the activity's
 * listGridResult grid so each cell is redrawn from that array. The detail icon opens
 * ForthCommingDiamondDetailActivity for a result with request code 101, passing the navigation
 * type and stone number.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdalix.laxmidiamond.ForthCommingDiamondDetailActivity;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ForthCommingResultGridAdapter extends BaseAdapter {
    private Activity activity;
    private List<Element> arrList;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Per-cell cache of child views, created once for each inflated cell and kept in its tag.
     */
    public class Holder {
        private LinearLayout loutResultGridRaw;
        private ProgressBar progressBar;
        private ImageView imgShape, imgDetail;
        private CheckBox chkRaw;

        private TextView txtShapeStoneNo, txtCarat, txtColor, txtClarity, txtLab, txtCut, txtPolish, txtSymmetry, txtFluor;
    }

    /**
     * Shared with the caller. It holds true for each checked position and no entry for unchecked
     * ones, because unchecking deletes the key.
     */
    private SparseBooleanArray sparseArray;
    /**
     * Passed unchanged to the detail screen as the NavigationType extra.
     */
    private Enum_LD.NavigationType navigationType;

    public ForthCommingResultGridAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray,
                                         Enum_LD.NavigationType navigationType) {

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
    public Object getItem(int arg0) {
        // Returns the position itself, not the Element, so the stone must be taken from the list
        // by that position.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // IDs are positions, so they change whenever the list changes.
        return arg0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        final Holder viewHolder;

        final Element arrItem = arrList.get(pos);

        // A null view means there is no cell to reuse, so one is inflated and its children cached.
        // Otherwise the cached Holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_forth_comming_gridlist, null);

            viewHolder = new Holder();
            viewHolder.loutResultGridRaw = (LinearLayout) view.findViewById(R.id.loutResultGridRaw);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            viewHolder.imgShape = (ImageView) view.findViewById(R.id.imgShape);
            viewHolder.chkRaw = (CheckBox) view.findViewById(R.id.chkRaw);

            viewHolder.txtShapeStoneNo = (TextView) view.findViewById(R.id.txtShapeStoneNo);
            viewHolder.txtCarat = (TextView) view.findViewById(R.id.txtCarat);
            viewHolder.txtColor = (TextView) view.findViewById(R.id.txtColor);
            viewHolder.txtClarity = (TextView) view.findViewById(R.id.txtClarity);
            viewHolder.txtLab = (TextView) view.findViewById(R.id.txtLab);
            viewHolder.txtCut = (TextView) view.findViewById(R.id.txtCut);
            viewHolder.txtPolish = (TextView) view.findViewById(R.id.txtPolish);
            viewHolder.txtSymmetry = (TextView) view.findViewById(R.id.txtSymmetry);
            viewHolder.txtFluor = (TextView) view.findViewById(R.id.txtFluor);
            viewHolder.imgDetail = (ImageView) view.findViewById(R.id.imgDetail);

            view.setTag(viewHolder);
        } else {
            viewHolder = (Holder) view.getTag();
        }

        // Shown on every bind because a reused cell may have hidden it. Each branch below hides it
        // again once the image outcome is known.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        if (arrItem.getIMAGEURL() != null && !globalClass.isEmpty(arrItem.getIMAGEURL())) {
            // On success the padding is removed so the photo fills the cell. On error the
            // not-available icon is shown with 30 px of padding on every side.
            Picasso.with(activity).load(arrItem.getIMAGEURL())
                    .into(viewHolder.imgShape, new Callback() {
                        @Override
                        public void onSuccess() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.imgShape.setPadding(0, 0, 0, 0);
                        }

                        @Override
                        public void onError() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.imgShape.setImageResource(R.drawable.ic_img_not_available);
                            viewHolder.imgShape.setPadding(30, 30, 30, 30);
                        }
                    });
        } else {
            // With no URL, any earlier request for this reused cell is cancelled so it cannot
            // replace the placeholder.
            Picasso.with(activity).cancelRequest(viewHolder.imgShape);
            viewHolder.imgShape.setImageResource(R.drawable.ic_img_not_available);
            viewHolder.imgShape.setPadding(30, 30, 30, 30);
            viewHolder.progressBar.setVisibility(View.GONE);
        }

        viewHolder.chkRaw.setVisibility(View.VISIBLE);
        viewHolder.imgDetail.setVisibility(View.VISIBLE);

        // A new listener is set on each bind, so the captured pos matches the position this reused
        // cell now shows.
        viewHolder.loutResultGridRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout loutResultGridRaw = (LinearLayout) view;
                CheckBox checkBox = (CheckBox) loutResultGridRaw.findViewById(R.id.chkRaw);

                if (checkBox.isChecked()) {
                    sparseArray.delete(pos);
                    checkBox.setChecked(false);
                    // The background follows the position's parity: position 4 gets White and
                    // position 3 gets FZFZFZ.
                    int backgroundColor = (pos % 2 == 0) ? activity.getResources().getColor(R.color.White) : activity.getResources().getColor(R.color.FZFZFZ);
                    loutResultGridRaw.setBackgroundColor(backgroundColor);
                } else {
                    sparseArray.put(pos, true);
                    checkBox.setChecked(true);
                }

                // Makes each cell go back through getView, which reapplies the checked state from
                // sparseArray.
                GridView gridView = activity.findViewById(R.id.listGridResult);
                if (gridView != null) {
                    gridView.invalidateViews();
                }

            }
        });

        // Shape and stone number share one line. For shape "X" and stone "123" this gives "X
        // #123", and a null part prints as "null".
        viewHolder.txtShapeStoneNo.setText(arrItem.getSHAPE() + "  #" + arrItem.getSTONE_NO());
        viewHolder.txtCarat.setText(arrItem.getWEIGHTINCARATS());
        viewHolder.txtColor.setText(arrItem.getCOLOR());
        viewHolder.txtClarity.setText(arrItem.getCLARITY());
        viewHolder.txtLab.setText(arrItem.getLABORATORY());
        viewHolder.txtCut.setText(arrItem.getCUT());
        viewHolder.txtPolish.setText(arrItem.getPOLISH());
        viewHolder.txtSymmetry.setText(arrItem.getSYMMETRY());
        viewHolder.txtFluor.setText(arrItem.getFLUORESCENCEINTENSITY());

        viewHolder.chkRaw.setVisibility(View.VISIBLE);

        viewHolder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back to this activity's onActivityResult with request code 101.
                activity.startActivityForResult(new Intent(activity, ForthCommingDiamondDetailActivity.class)
                        .putExtra("NavigationType", navigationType)
                        .putExtra("StoneNo", arrItem.getSTONE_NO()), 101);
            }
        });

        // Restores the check from the shared array. Unchecked cells are also reset to a white
        // background, while checked cells keep their current background.
        if (sparseArray.get(pos, false)) {
            sparseArray.put(pos, true);
            viewHolder.chkRaw.setChecked(true);
        } else {
            sparseArray.delete(pos);
            viewHolder.chkRaw.setChecked(false);
            viewHolder.loutResultGridRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
        }

        return view;
    }

}
