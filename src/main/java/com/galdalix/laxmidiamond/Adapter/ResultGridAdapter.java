/*
 * Binds a list of stone Elements to grid cells, loading each stone's image with Picasso and
 * showing its grading, price fields, a seen marker, an optional blind amount and a colour keyed to
 * its status. Selection is stored in two places that are kept in step: each Element's isSelected
 * flag and a SparseBooleanArray keyed by position that the caller supplies. Tapping a cell toggles
 * both, redraws the grid, calls the registered EventListener and constructs a Summary_Calculation
 * from the list and the array. selectAll, atListOneSelected and isAllSelect read or update the
 * same flags from outside. The detail icon starts DiamondDetailActivity for a result with request
 * code 101.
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

import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.DiamondDetailActivity;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Summary_Calculation;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ResultGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<Element> arrList;
    /**
     * Shared with the caller and written on every bind and tap, so the caller sees the current
     * selection by position.
     */
    private SparseBooleanArray sparseArray;
    private Enum_LD.NavigationType navigationType;
    /**
     * The cast assumes the application object is an LD_Application; party category and the
     * blind-discount flag are read from it during each bind.
     */
    private LD_Application loginSavedData;
    private EventListener mEventListener;
    private GlobalClass globalClass = new GlobalClass();


    public ResultGridAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray, Enum_LD.NavigationType navigationType) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
        this.loginSavedData = (LD_Application) activity.getApplication();
    }

    /**
     * Called with the tapped position after the cell's selection has already been toggled and the
     * grid redrawn.
     */
    public interface EventListener {

        void onItemClicked(int position);

    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Scans the isSelected flags, not the sparse array, and stops at the first hit; an empty list
     * returns false.
     */
    public boolean atListOneSelected() {

        boolean result = false;

        for (int iCount = 0; iCount < arrList.size(); iCount++) {
            if (arrList.get(iCount).isSelected) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Updates both the flag and the sparse array for every index, deleting entries rather than
     * storing false, then notifies so getView reapplies the selected or plain background to the
     * visible cells.
     */
    public void selectAll(boolean value) {

        for (int iCount = 0; iCount < arrList.size(); iCount++) {
            arrList.get(iCount).isSelected = value;

            if (value)
                sparseArray.put(iCount, true);
            else
                sparseArray.delete(iCount);
        }
        notifyDataSetChanged();

    }

    /**
     * Starts from true and clears it on the first unselected item, so an empty list counts as all
     * selected.
     */
    public boolean isAllSelect() {

        boolean allSelected = true;

        for (int iCount = 0; iCount < arrList.size(); iCount++) {

            if (!arrList.get(iCount).isSelected) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Element; callers index arrList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder viewHolder;
        final Element arrItem = arrList.get(position);
        // Inflates and caches child views only when no recycled cell is supplied; otherwise the
        // Holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_gridlist_old, null);
            viewHolder = new Holder();

            viewHolder.loutResultGridRaw = (LinearLayout) convertView.findViewById(R.id.loutResultGridRaw);
            viewHolder.loutStatus = (LinearLayout) convertView.findViewById(R.id.loutStatus);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            viewHolder.imgShape = (ImageView) convertView.findViewById(R.id.imgShape);
            viewHolder.chkRaw = (CheckBox) convertView.findViewById(R.id.chkRaw);
            viewHolder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
            viewHolder.txtShapeStoneNo = (TextView) convertView.findViewById(R.id.txtShapeStoneNo);
            viewHolder.txtCarat = (TextView) convertView.findViewById(R.id.txtCarat);
            viewHolder.txtColor = (TextView) convertView.findViewById(R.id.txtColor);
            viewHolder.txtClarity = (TextView) convertView.findViewById(R.id.txtClarity);
            viewHolder.txtLab = (TextView) convertView.findViewById(R.id.txtLab);
            viewHolder.txtCut = (TextView) convertView.findViewById(R.id.txtCut);
            viewHolder.txtPolish = (TextView) convertView.findViewById(R.id.txtPolish);
            viewHolder.txtSymmetry = (TextView) convertView.findViewById(R.id.txtSymmetry);
            viewHolder.txtFluor = (TextView) convertView.findViewById(R.id.txtFluor);
            viewHolder.txtRapRate = (TextView) convertView.findViewById(R.id.txtRapRate);
            viewHolder.txtDiscValue = (TextView) convertView.findViewById(R.id.txtDiscValue);
            viewHolder.txtPricePerCts = (TextView) convertView.findViewById(R.id.txtPricePerCts);
            viewHolder.txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
            viewHolder.txtDisc = (TextView) convertView.findViewById(R.id.txtDisc);
            viewHolder.txtRapDisc = (TextView) convertView.findViewById(R.id.txtRapDisc);
            viewHolder.txtRapDiscValue = (TextView) convertView.findViewById(R.id.txtRapDiscValue);
            viewHolder.imgDetail = (ImageView) convertView.findViewById(R.id.imgDetail);
            viewHolder.txtBlindAmount = (PVCustomFontTextView) convertView.findViewById(R.id.txtBlindAmount);
            viewHolder.lblBlindAmt = (PVCustomFontTextView) convertView.findViewById(R.id.lblBlindAmt);
            viewHolder.imgSeen = (ImageView) convertView.findViewById(R.id.imgSeen);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        {

            // The spinner is shown before each load and hidden in both Picasso callbacks, so it
            // never stays on after a load ends.
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            if (arrItem.getIMAGEURL() != null && !globalClass.isEmpty(arrItem.getIMAGEURL())) {
                Picasso.with(activity).load(arrItem.getIMAGEURL())
                        .into(viewHolder.imgShape, new Callback() {
                            @Override
                            public void onSuccess() {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                // Clears the 30-pixel padding a recycled cell may still carry from
                                // showing the placeholder.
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
                // Cancelling matters on recycled cells: a load started for a previous stone could
                // otherwise finish later and put its image into this cell.
                Picasso.with(activity).cancelRequest(viewHolder.imgShape);
                viewHolder.imgShape.setImageResource(R.drawable.ic_img_not_available);
                viewHolder.imgShape.setPadding(30, 30, 30, 30);
                viewHolder.progressBar.setVisibility(View.GONE);
            }


            // In purchase detail mode the checkbox, status and detail icon are hidden and the
            // purchased discount, rate and amount fields are shown; no tap listener is set in this
            // branch.
            if (navigationType == Enum_LD.NavigationType.PURCHASE_DETAIL) {

                viewHolder.chkRaw.setVisibility(View.GONE);
                viewHolder.txtStatus.setVisibility(View.GONE);
                viewHolder.imgDetail.setVisibility(View.GONE);

                viewHolder.txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getDISCOUNT()));
                viewHolder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getRATE()));
                viewHolder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getAMOUNT()));

            } else {
                // The seen marker appears only when the field is exactly "SEEN", case-sensitive;
                // empty or any other value hides it.
                if (!globalClass.isEmpty(arrItem.getSEEN())) {
                    if (arrItem.getSEEN().equals("SEEN")) {
                        viewHolder.imgSeen.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.imgSeen.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.imgSeen.setVisibility(View.GONE);
                }
                viewHolder.chkRaw.setVisibility(View.GONE);
                viewHolder.txtStatus.setVisibility(View.VISIBLE);
                viewHolder.imgDetail.setVisibility(View.VISIBLE);
                // Applies to smart search and certified stock results when the logged-in party
                // category is "A", compared case-insensitively.
                if ((navigationType == Enum_LD.NavigationType.SMART_SEARCH_RESULT || navigationType == Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT)
                        && loginSavedData.getPARTYCATEGORY().equalsIgnoreCase("A")) {

                    viewHolder.txtRapDiscValue.setVisibility(View.GONE);
                    viewHolder.txtRapDisc.setVisibility(View.GONE);
                    viewHolder.txtDisc.setText(R.string.Disc_S_Per);

                    viewHolder.txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLDDISCOUNT()));
                    viewHolder.txtRapDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getWEBSITEDISCOUNT()));
                } else {
                    viewHolder.txtRapDiscValue.setVisibility(View.GONE);
                    viewHolder.txtRapDisc.setVisibility(View.GONE);
                    viewHolder.txtDisc.setText(R.string.Disc_S_Per);

                    viewHolder.txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLDDISCOUNT()));
                }
                viewHolder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getLDRATE()));
                viewHolder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getLDAMOUNT()));

                // A final copy so the anonymous listener can reach the Holder when it sets the
                // selected background.
                final Holder holder = viewHolder;
                viewHolder.loutResultGridRaw.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {


                        // The clicked view is the cell's root layout, so the checkbox is found
                        // inside it; the checkbox is hidden but still holds the checked state that
                        // drives the toggle.
                        LinearLayout grid = (LinearLayout) view;
                        CheckBox chkSellStone = (CheckBox) grid.findViewById(R.id.chkRaw);

                        // Toggle the row's selection and restore the alternating background when deselected
                        if (chkSellStone.isChecked()) {


                            // Deselecting deletes the key rather than storing false, and resets
                            // the background by row parity: even positions white, odd positions
                            // the alternate shade.
                            sparseArray.delete(position);
                            arrItem.isSelected = false;
                            chkSellStone.setChecked(false);
                            if (position % 2 == 0) {
                                grid.setBackgroundColor(activity.getResources().getColor(R.color.White));
                            } else {
                                grid.setBackgroundColor(activity.getResources().getColor(R.color.FZFZFZ));
                            }

                        } else {

                            sparseArray.put(position, true);
                            arrItem.isSelected = true;
                            chkSellStone.setChecked(true);
                            holder.loutResultGridRaw
                                    .setBackgroundColor(activity.getResources().getColor(R.color.result_selection_color));
                        }


                        // Redraws every visible cell so they rebind from the updated sparse array;
                        // the null check covers an activity whose layout has no view with this id.
                        GridView gridResult = (GridView) activity.findViewById(R.id.listGridResult);
                        if (gridResult != null) {
                            gridResult.invalidateViews();
                        }
                        if (mEventListener != null) {
                            mEventListener.onItemClicked(position);
                        }
                        // Built after the toggle so it receives the updated selection; the
                        // instance is not kept.
                        new Summary_Calculation(activity, arrList, sparseArray);
                    }
                });
            }

            // Fills the status text from the item; the colour lookup below reads this text back.
            globalClass.setStatusText(viewHolder.txtStatus, arrItem);

            viewHolder.txtShapeStoneNo.setText(arrItem.getSHAPE() + "  #" + arrItem.getSTONE_NO());
            viewHolder.txtCarat.setText(arrItem.getWEIGHTINCARATS());
            viewHolder.txtColor.setText(arrItem.getCOLOR());
            viewHolder.txtClarity.setText(arrItem.getCLARITY());
            viewHolder.txtLab.setText(arrItem.getLABORATORY());
            viewHolder.txtCut.setText(arrItem.getCUT());
            viewHolder.txtPolish.setText(arrItem.getPOLISH());
            viewHolder.txtSymmetry.setText(arrItem.getSYMMETRY());
            viewHolder.txtFluor.setText(arrItem.getFLUORESCENCEINTENSITY());
            viewHolder.txtRapRate.setText(globalClass.setDecimalFormatter(arrItem.getLIVERAPARATE()));

            viewHolder.chkRaw.setVisibility(View.GONE);
            viewHolder.txtStatus.setVisibility(View.VISIBLE);

            viewHolder.txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLDDISCOUNT()));
            viewHolder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getLDRATE()));
            viewHolder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getLDAMOUNT()));
            // A null blind amount is passed as "0" so the formatter always gets a string.
            viewHolder.txtBlindAmount.setText(globalClass.setDecimalFormatter(arrItem.getBLINDAMOUNT() == null ? "0" : arrItem.getBLINDAMOUNT()));

            // Only the text "false", in any case, hides the blind amount and its label; any other
            // value shows them.
            if(loginSavedData.getALLOWBLINDDISCOUNT().equalsIgnoreCase("false")){
                viewHolder.txtBlindAmount.setVisibility(View.GONE);
                viewHolder.lblBlindAmt.setVisibility(View.GONE);
            }else{
                viewHolder.txtBlindAmount.setVisibility(View.VISIBLE);
                viewHolder.lblBlindAmt.setVisibility(View.VISIBLE);
            }

            // Maps the status letter to a colour; any other text leaves 0, which as an ARGB value
            // is fully transparent, so the strip shows no colour.
            String strStatus = viewHolder.txtStatus.getText().toString().toUpperCase();
            int statusColor = 0;

            if (strStatus.equals("A"))
                statusColor = activity.getResources().getColor(R.color.A);
            else if (strStatus.equals("B"))
                statusColor = activity.getResources().getColor(R.color.B);
            else if (strStatus.equals("M"))
                statusColor = activity.getResources().getColor(R.color.M);
            else if (strStatus.equals("S"))
                statusColor = activity.getResources().getColor(R.color.S);


            viewHolder.loutStatus.setBackgroundColor(statusColor);


            viewHolder.imgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation type and stone number travel as extras; request code 101 lets
                    // the activity match the returned result.
                    activity.startActivityForResult(new Intent(activity, DiamondDetailActivity.class)
                            .putExtra("NavigationType", navigationType)
                            .putExtra("StoneNo", arrItem.getSTONE_NO()), 101);
                }
            });

            // Selection visuals are reapplied on every bind because cells are recycled; the sparse
            // array decides, so a cell reused for a selected position shows checked with the
            // selection colour, otherwise unchecked on white.
            if (sparseArray.get(position, false)) {

                sparseArray.put(position, true);
                viewHolder.chkRaw.setChecked(true);
                viewHolder.loutResultGridRaw
                        .setBackgroundColor(activity.getResources().getColor(R.color.result_selection_color));

            } else {
                sparseArray.delete(position);
                viewHolder.chkRaw.setChecked(false);
                viewHolder.loutResultGridRaw
                        .setBackgroundColor(activity.getResources().getColor(R.color.White));
            }
        }
        return convertView;
    }

    /**
     * Holds a cell's child views; the fields are private, yet getView and its listeners can still
     * use them because they are in the enclosing class.
     */
    public class Holder {

        private LinearLayout loutResultGridRaw, loutStatus;
        private ProgressBar progressBar;
        private ImageView imgShape, imgDetail,imgSeen;
        private CheckBox chkRaw;
        private TextView txtShapeStoneNo, txtCarat, txtColor, txtClarity, txtLab, txtCut, txtPolish, txtSymmetry,
                txtFluor, txtRapRate, txtDiscValue, txtDisc, txtPricePerCts, txtAmount, txtRapDiscValue, txtRapDisc, txtStatus;
        private TextView txtBlindAmount,lblBlindAmt;
    }
}
