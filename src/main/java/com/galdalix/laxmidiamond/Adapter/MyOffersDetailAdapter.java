/*
 * Shows a list of stone offers as rows. Each row has the shape image, stone number, grading
 * values, the listed rap rate, discount, price per carat and amount, and, underlined, the offer
 * discount, rate and amount. A status badge is coloured from the status text that
 * GlobalClass.setStatusText writes. The detail icon opens DiamondDetailActivity with navigation
 * type OFFER_DETAIL_RESULT and the stone number. The caller's SparseBooleanArray is read on each
 * bind, and rows not marked true in it get the alternating background.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.DiamondDetailActivity;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyOffersDetailAdapter extends BaseAdapter {

    Activity activity;
    List<Element> arrList;
    /**
     * Keyed by row position and shared with the caller; positions marked true keep whatever
     * background they already have, and all others are striped.
     */
    SparseBooleanArray sparseArray;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Separator placed between grading values in the two grading lines; it holds three spaces.
     */
    private String twoSpace = "   ";

    public MyOffersDetailAdapter(Activity activity, List<Element> aList, SparseBooleanArray sparseArray) {
        this.activity = activity;
        this.arrList = aList;
        this.sparseArray = sparseArray;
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
        // A row is inflated only when no recycled view is offered; the Holder kept as its tag
        // avoids repeated lookups.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            view = layoutInflater.inflate(R.layout.raw_myoffers_detail, null);

            holder = new Holder();

            holder.loutMyOffersDetailRaw = (LinearLayout) view.findViewById(R.id.loutMyOffersDetailRaw);
            holder.loutStatus = (LinearLayout) view.findViewById(R.id.loutStatus);

            holder.imgShape = (ImageView) view.findViewById(R.id.imgShape);
            holder.txtShapeStoneNo = (PVCustomFontTextView) view.findViewById(R.id.txtShapeStoneNo);
            holder.txtCaratVal = (PVCustomFontTextView) view.findViewById(R.id.txtCaratVal);
            holder.txtStatus = (PVCustomFontTextView) view.findViewById(R.id.txtStatus);
            holder.txtCutPolishSymVal = (PVCustomFontTextView) view.findViewById(R.id.txtCutPolishSymVal);
            holder.txtRapRate = (PVCustomFontTextView) view.findViewById(R.id.txtRapRate);
            holder.txtDisc = (PVCustomFontTextView) view.findViewById(R.id.txtDisc);
            holder.txtPricePerCts = (PVCustomFontTextView) view.findViewById(R.id.txtPricePerCts);
            holder.txtAmount = (PVCustomFontTextView) view.findViewById(R.id.txtAmount);

            holder.txtOfferDisc = (PVCustomFontTextView) view.findViewById(R.id.txtOfferDisc);
            holder.txtOfferPricePerCts = (PVCustomFontTextView) view.findViewById(R.id.txtOfferPricePerCts);
            holder.txtOfferAmount = (PVCustomFontTextView) view.findViewById(R.id.txtOfferAmount);


            holder.imgDetail = (ImageView) view.findViewById(R.id.imgDetail);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        // A non-empty URL is tinted with ThemeColor and loaded. Otherwise any pending Picasso load
        // for this recycled view is cancelled so it cannot overwrite the placeholder, and the tint
        // is cleared.
        if (arrItem.getSHAPEURL() != null && !globalClass.isEmpty(arrItem.getSHAPEURL())) {
            holder.imgShape.setColorFilter(activity.getResources().getColor(R.color.ThemeColor));
            Picasso.with(activity).load(arrItem.getSHAPEURL()).into(holder.imgShape);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.clearColorFilter();
            holder.imgShape.setImageResource(R.drawable.ic_img_not_available);
        }

        holder.txtShapeStoneNo.setText(arrItem.getSHAPE() + "  #" + arrItem.getSTONE_NO());
        // Weight, colour, clarity and lab, joined by twoSpace.
        holder.txtCaratVal.setText(arrItem.getWEIGHTINCARATS() + twoSpace + arrItem.getCOLOR() + twoSpace + arrItem.getCLARITY() + twoSpace + arrItem.getLABORATORY());
        holder.txtCutPolishSymVal.setText(arrItem.getCUT() + twoSpace + arrItem.getPOLISH() + twoSpace + arrItem.getSYMMETRY() + twoSpace + arrItem.getFLUORESCENCEINTENSITY());
        holder.txtRapRate.setText(globalClass.setDecimalFormatter(arrItem.getLIVERAPARATE()));
        // The listed discount, rate and amount each end in " | " so they read as one divided line;
        // the rap rate has no divider.
        holder.txtDisc.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLDDISCOUNT()) + " | ");
        holder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getWEBSITERATE()) + " | ");
        holder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getWEBSITEAMOUNT()) + " | ");

        // OR-ing the underline flag keeps the view's other paint flags. Repeating it on every bind
        // changes nothing once the flag is set.
        holder.txtOfferDisc.setPaintFlags(holder.txtOfferDisc.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txtOfferPricePerCts.setPaintFlags(holder.txtOfferPricePerCts.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txtOfferAmount.setPaintFlags(holder.txtOfferAmount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        holder.txtOfferDisc.setText(globalClass.setDecimalFormatter(arrItem.getOFFERDISCOUNT()));
        holder.txtOfferPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getOFFERRATE()));
        holder.txtOfferAmount.setText(globalClass.setDecimalFormatter(arrItem.getOFFERAMOUNT()));

        // setStatusText writes the status into txtStatus, and the next lines read that text back
        // to pick the colour.
        globalClass.setStatusText(holder.txtStatus, arrItem);
        // Stays 0, a fully transparent colour, unless the upper-cased status is A, B, M or S. For
        // example, "a" becomes "A" and gets colour A.
        int backgroundColor = 0;
        String status = holder.txtStatus.getText().toString().toUpperCase();
        if (status.equals("A")) {
            backgroundColor = activity.getResources().getColor(R.color.A);
        } else if (status.equals("B")) {
            backgroundColor = activity.getResources().getColor(R.color.B);
        } else if (status.equals("M")) {
            backgroundColor = activity.getResources().getColor(R.color.M);
        } else if (status.equals("S")) {
            backgroundColor = activity.getResources().getColor(R.color.S);
        }
        // The badge background and the status text get the same colour.
        holder.loutStatus.setBackgroundColor(backgroundColor);
        holder.txtStatus.setTextColor(backgroundColor);


        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened with startActivity, so no result comes back to this screen.
                activity.startActivity(new Intent(activity, DiamondDetailActivity.class).putExtra("NavigationType", Enum_LD.NavigationType.OFFER_DETAIL_RESULT).putExtra("StoneNo", arrItem.getSTONE_NO()));
            }
        });

        // Positions marked true keep their current background. Any other position is deleted from
        // the array (no effect if absent) and striped by parity: White for even, FZFZFZ for odd.
        if (sparseArray.get(pos, false)) {
            sparseArray.put(pos, true);
        } else {
            sparseArray.delete(pos);
            if (pos % 2 == 0) {
                holder.loutMyOffersDetailRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
            } else {
                holder.loutMyOffersDetailRaw.setBackgroundColor(activity.getResources().getColor(R.color.FZFZFZ));
            }
        }
        return view;
    }

    /**
     * Caches one row's views; it is stored as that row's view tag.
     */
    public class Holder {
        private LinearLayout loutMyOffersDetailRaw;
        private LinearLayout loutStatus;

        private ImageView imgShape;
        private PVCustomFontTextView txtShapeStoneNo;
        private PVCustomFontTextView txtCaratVal;
        private PVCustomFontTextView txtStatus;
        private PVCustomFontTextView txtCutPolishSymVal;
        private PVCustomFontTextView txtRapRate;
        private PVCustomFontTextView txtDisc;
        private PVCustomFontTextView txtPricePerCts;
        private PVCustomFontTextView txtAmount;

        private PVCustomFontTextView txtOfferDisc;
        private PVCustomFontTextView txtOfferPricePerCts;
        private PVCustomFontTextView txtOfferAmount;

        private ImageView imgDetail;
    }

}
