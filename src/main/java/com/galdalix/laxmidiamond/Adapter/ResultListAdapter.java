/*
 * Shows one row per Element of a stone result list and tracks which rows are selected. Selection
 * is kept in two places that are updated together: each Element's isSelected flag and the caller's
 * SparseBooleanArray, keyed by row position. getView chooses row content by the adapter's fixed
 * navigationType. PURCHASE_DETAIL rows show purchase values and hide the checkbox, status and
 * detail icon. Other types show LD-prefixed values, and tapping the row toggles its selection.
 * selectAll, isAllSelect and atListOneSelected read or write the isSelected flags. The detail icon
 * opens DiamondDetailActivity for a result with request code 101.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import com.galdalix.laxmidiamond.DiamondDetailActivity;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Summary_Calculation;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.PurchaseDetailActivity;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    /**
     * Provides the formatting, empty checks and status text used when binding each row.
     */
    private GlobalClass globalClass = new GlobalClass();
    private List<Element> arrList;
    private Activity activity;
    /**
     * Shared with the creator, so selection changes made here are visible to it. Keys are
     * positions, so they match items only while the list order is unchanged.
     */
    private SparseBooleanArray sparseArray;
    private Enum_LD.NavigationType navigationType;
    private LD_Application loginSavedData;
    /**
     * Optional; it stays null until setEventListener is called, and every use checks for null.
     */
    private EventListener mEventListener;

    public ResultListAdapter(Activity context, List<Element> arrryList, SparseBooleanArray sparseArray, Enum_LD.NavigationType navigationType) {
        this.arrList = arrryList;
        this.activity = context;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
        // The application object supplies the party category and the blind discount setting read
        // in getView.
        this.loginSavedData = (LD_Application) activity.getApplication();
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Stops at the first selected item. An empty list returns false.
     */
    public boolean atListOneSelected() {
        boolean isSelected = false;
        for (int i = 0; i < arrList.size(); i++) {
            if (arrList.get(i).isSelected) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Updates both selection stores for every position, deleting keys instead of storing false. It
     * then redraws so each checkbox is rebound from the sparse array in getView.
     */
    public void selectAll(boolean isAllSelect) {
        for (int i = 0; i < arrList.size(); i++) {
            arrList.get(i).isSelected = isAllSelect;
            if (isAllSelect)
                sparseArray.put(i, true);
            else
                sparseArray.delete(i);
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list returns true, because the loop never finds an unselected item.
     */
    public boolean isAllSelect() {
        boolean isAllSelect = true;
        for (int i = 0; i < arrList.size(); i++) {
            if (!arrList.get(i).isSelected) {
                isAllSelect = false;
                break;
            }
        }
        return isAllSelect;
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the Element, so callers needing the item
        // must index arrList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final Holder holder;
        final Element arrItem = arrList.get(pos);
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.raw_resultlist, null);
            holder = new Holder();
            holder.loutResultListRaw = (LinearLayout) view.findViewById(R.id.loutResultListRaw);
            holder.loutStatus = (LinearLayout) view.findViewById(R.id.loutStatus);
            holder.chkRaw = (CheckBox) view.findViewById(R.id.chkRaw);
            holder.imgShape = (ImageView) view.findViewById(R.id.imgShape);
            holder.txtShape = (PVCustomFontTextView) view.findViewById(R.id.txtShape);
            holder.txtStoneNo = (PVCustomFontTextView) view.findViewById(R.id.txtStoneNo);
            holder.txtCaratVal = (PVCustomFontTextView) view.findViewById(R.id.txtCaratVal);
            holder.txtStatus = (PVCustomFontTextView) view.findViewById(R.id.txtStatus);
            holder.txtCutPolishSymVal = (PVCustomFontTextView) view.findViewById(R.id.txtCutPolishSymVal);
            holder.txtRapRate = (PVCustomFontTextView) view.findViewById(R.id.txtRapRate);
            holder.txtDisc = (PVCustomFontTextView) view.findViewById(R.id.txtDisc);
            holder.txtDiscValue = (PVCustomFontTextView) view.findViewById(R.id.txtDiscValue);
            holder.txtPricePerCts = (PVCustomFontTextView) view.findViewById(R.id.txtPricePerCts);
            holder.txtAmount = (PVCustomFontTextView) view.findViewById(R.id.txtAmount);
            holder.txtBlindAmount = (PVCustomFontTextView) view.findViewById(R.id.txtBlindAmount);
            holder.lblBlindAmt = (PVCustomFontTextView) view.findViewById(R.id.lblBlindAmt);
            holder.txtRapDisc = (PVCustomFontTextView) view.findViewById(R.id.txtRapDisc);
            holder.txtRapDiscValue = (PVCustomFontTextView) view.findViewById(R.id.txtRapDiscValue);
            holder.imgSeen = (ImageView) view.findViewById(R.id.imgSeen);
            holder.imgDetail = (ImageView) view.findViewById(R.id.imgDetail);
            holder.imgArrowFlag = (ImageView) view.findViewById(R.id.imgArrowFlag);

            // The Holder is stored as the tag so that a recycled view skips the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // With a non-empty URL, the shape icon is tinted with the theme color and loaded by
        // Picasso. Otherwise any pending Picasso load for this recycled ImageView is cancelled, so
        // it cannot overwrite the placeholder, and the tint is removed.
        if (arrItem.getSHAPEURL() != null && !globalClass.isEmpty(arrItem.getSHAPEURL())) {
            holder.imgShape.setColorFilter(activity.getResources().getColor(R.color.ThemeColor));
            Picasso.with(activity).load(arrItem.getSHAPEURL()).into(holder.imgShape);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.clearColorFilter();
            holder.imgShape.setImageResource(R.drawable.ic_img_not_available);
        }

        if (navigationType == Enum_LD.NavigationType.PURCHASE_DETAIL) {
            // For example, shape "RD" and stone "123" display as "RD (123)"; the laser inscription
            // takes the stone-number slot.
            holder.txtShape.setText(arrItem.getSHAPE() + " (" + arrItem.getSTONE_NO() + ")");
            holder.txtStoneNo.setText(arrItem.getLASERINSCRIPTION());
            holder.txtCaratVal.setText(arrItem.getWEIGHTINCARATS() + globalClass.addSpaceVal(arrItem.getCOLOR()) + globalClass.addSpaceVal(arrItem.getCLARITY()));

            holder.chkRaw.setVisibility(View.GONE);
            holder.loutStatus.setVisibility(View.GONE);
            holder.imgDetail.setVisibility(View.GONE);
            holder.imgArrowFlag.setVisibility(View.GONE);

            holder.txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getDISCOUNT()));
            holder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getRATE()));
            holder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getAMOUNT()));
            // Only this branch replaces a null blind amount with "0" before formatting it.
            holder.txtBlindAmount.setText(globalClass.setDecimalFormatter(arrItem.getBLINDAMOUNT() == null ? "0" : arrItem.getBLINDAMOUNT()));
        } else {
            // The seen icon shows only when SEEN is exactly "SEEN"; empty or any other value hides
            // it.
            if (!globalClass.isEmpty(arrItem.getSEEN())) {
                if (arrItem.getSEEN().equals("SEEN"))
                    holder.imgSeen.setVisibility(View.VISIBLE);
                else
                    holder.imgSeen.setVisibility(View.GONE);
            } else {
                holder.imgSeen.setVisibility(View.GONE);
            }
            holder.txtShape.setText(arrItem.getSHAPE());
            holder.txtStoneNo.setText(arrItem.getSTONE_NO());
            holder.txtCaratVal.setText(arrItem.getWEIGHTINCARATS() + globalClass.addSpaceVal(arrItem.getCOLOR()) + globalClass.addSpaceVal(arrItem.getCLARITY()) + globalClass.addSpaceVal(arrItem.getLABORATORY()));

            holder.chkRaw.setVisibility(View.VISIBLE);
            holder.txtStatus.setVisibility(View.VISIBLE);
            holder.imgDetail.setVisibility(View.VISIBLE);

            // The party category is compared without regard to case. Both outcomes hide the rap
            // discount views and show LDDISCOUNT under the same label; only the other branch sets
            // the arrow flag.
            if ((navigationType == Enum_LD.NavigationType.SMART_SEARCH_RESULT || navigationType == Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT) && loginSavedData.getPARTYCATEGORY().equalsIgnoreCase("A")) {
                holder.txtRapDiscValue.setVisibility(View.GONE);
                holder.txtRapDisc.setVisibility(View.GONE);

                holder.txtDisc.setText(R.string.Disc_S_Per);
                holder.txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLDDISCOUNT()));
                holder.txtRapDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getWEBSITEDISCOUNT()));
            } else {
                holder.txtRapDiscValue.setVisibility(View.GONE);
                holder.txtRapDisc.setVisibility(View.GONE);

                holder.txtDisc.setText(R.string.Disc_S_Per);
                holder.txtDiscValue.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLDDISCOUNT()));

                // "1" hides the arrow, "2" shows it up, "3" shows it down. Any other value also
                // hides the arrow.
                if (arrItem.getARROWFLAG().equals("1")) {
                    holder.imgArrowFlag.setVisibility(View.GONE);
                } else if (arrItem.getARROWFLAG().equals("2")) {
                    holder.imgArrowFlag.setVisibility(View.VISIBLE);
                    holder.imgArrowFlag.setImageResource(R.drawable.arrow_up);
                } else if (arrItem.getARROWFLAG().equals("3")) {
                    holder.imgArrowFlag.setVisibility(View.VISIBLE);
                    holder.imgArrowFlag.setImageResource(R.drawable.arrow_down);
                } else {
                    holder.imgArrowFlag.setVisibility(View.GONE);
                }
            }

            holder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getLDRATE()));
            holder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getLDAMOUNT()));
            holder.txtBlindAmount.setText(globalClass.setDecimalFormatter(arrItem.getBLINDAMOUNT()));

            holder.loutResultListRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view is the row layout itself, so its own checkbox's checked
                    // state decides the toggle.
                    LinearLayout loutResultListRaw = (LinearLayout) view;
                    CheckBox chkRaw = (CheckBox) loutResultListRaw.findViewById(R.id.chkRaw);
                    if (chkRaw.isChecked()) {
                        arrItem.isSelected = false;
                        sparseArray.delete(pos);
                        chkRaw.setChecked(false);
                        // An unchecked row gets back its stripe color: pos 4 gives 4 % 2 == 0,
                        // which is White, and pos 5 gives FZFZFZ. Checking a row sets no
                        // background here.
                        loutResultListRaw.setBackgroundColor(pos % 2 == 0 ? activity.getResources().getColor(R.color.White) : activity.getResources().getColor(R.color.FZFZFZ));
                    } else {
                        arrItem.isSelected = true;
                        sparseArray.put(pos, true);
                        chkRaw.setChecked(true);
                    }

                    // Redraws every visible cell of the result grid, if this activity has one, so
                    // getView rebinds them from the updated sparse array.
                    GridView mGridView = (GridView) activity.findViewById(R.id.listGridResult);
                    if (mGridView != null)
                        mGridView.invalidateViews();

                    if (mEventListener != null)
                        mEventListener.onItemClicked(pos);

                    // A new Summary_Calculation is built from the full list and the current
                    // selection after each toggle. The instance is not kept, so its effect comes
                    // from its constructor.
                    new Summary_Calculation(activity, arrList, sparseArray);
                }
            });
        }

        // Applies to both navigation branches. addSpaceVal joins the cut, polish, symmetry and
        // fluorescence values into one line.
        holder.txtCutPolishSymVal.setText(arrItem.getCUT() + globalClass.addSpaceVal(arrItem.getPOLISH()) + globalClass.addSpaceVal(arrItem.getSYMMETRY()) + globalClass.addSpaceVal(arrItem.getFLUORESCENCEINTENSITY()));
        holder.txtRapRate.setText(globalClass.setDecimalFormatter(arrItem.getLIVERAPARATE()));
        // Fills txtStatus first; the next lines read that text back to pick the color.
        globalClass.setStatusText(holder.txtStatus, arrItem);

        // Holds a color int despite its name. It stays 0, which is fully transparent in ARGB, when
        // the status text is none of the five letters.
        int drawable = 0;
        String lblStatus = holder.txtStatus.getText().toString().toUpperCase();
        if (lblStatus.equals("A")) {
            drawable = activity.getResources().getColor(R.color.A);
        } else if (lblStatus.equals("B")) {
            drawable = activity.getResources().getColor(R.color.B);
        } else if (lblStatus.equals("M")) {
            drawable = activity.getResources().getColor(R.color.M);
        } else if (lblStatus.equals("S")) {
            drawable = activity.getResources().getColor(R.color.S);
        } else if (lblStatus.equals("L")) {
            drawable = activity.getResources().getColor(R.color.L);
        }
        holder.loutStatus.setBackgroundColor(drawable);
        holder.txtStatus.setBackgroundColor(drawable);

        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewButton) {
                // Returns to the calling activity with request code 101. The navigation type and
                // stone number let the detail screen load this stone.
                activity.startActivityForResult(new Intent(activity, DiamondDetailActivity.class)
                        .putExtra("NavigationType", navigationType)
                        .putExtra("StoneNo", arrItem.getSTONE_NO())
                        , 101);
            }
        });


        // Restores the checkbox from the sparse array because a recycled view may still show
        // another position's state. Unselected rows get the alternating stripe color as in the
        // click handler.
        if (sparseArray.get(pos, false)) {
            sparseArray.put(pos, true);
            holder.chkRaw.setChecked(true);
        } else {
            sparseArray.delete(pos);
            holder.chkRaw.setChecked(false);
            holder.loutResultListRaw.setBackgroundColor(pos % 2 == 0 ? activity.getResources().getColor(R.color.White) : activity.getResources().getColor(R.color.FZFZFZ));
        }

        // The blind amount and its label are hidden on PurchaseDetailActivity, or when
        // ALLOWBLINDDISCOUNT equals "false" in any case. Every other value shows them.
        if ((activity instanceof PurchaseDetailActivity) || loginSavedData.getALLOWBLINDDISCOUNT().equalsIgnoreCase("false")) {
            holder.txtBlindAmount.setVisibility(View.GONE);
            holder.lblBlindAmt.setVisibility(View.GONE);
        } else {
            holder.txtBlindAmount.setVisibility(View.VISIBLE);
            holder.lblBlindAmt.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Caches a row's child views, found once when the row is inflated.
     */
    public class Holder {
        private PVCustomFontTextView txtShape, txtStoneNo, txtCaratVal, txtStatus, txtCutPolishSymVal, txtRapRate, txtDisc, txtDiscValue;
        private PVCustomFontTextView txtPricePerCts, txtAmount, txtBlindAmount, lblBlindAmt, txtRapDiscValue, txtRapDisc;
        private LinearLayout loutResultListRaw, loutStatus;
        private CheckBox chkRaw;
        private ImageView imgDetail, imgSeen, imgShape, imgArrowFlag;
    }

    /**
     * Told the position of a row right after a tap changes its selection.
     */
    public interface EventListener {
        void onItemClicked(int pos);
    }
}
