/*
 * Renders each purchase order in a list as one row showing its number, date, stone count, carats,
 * net amount, a computed price per carat and a status colour, and opens the order's detail screen
 * when the row's detail icon is tapped. Row views are reused: a Holder caches the looked-up child
 * views in the row's tag, and getView refills them from the Element at that position on every
 * call. The caller owns the Element list, and the adapter reads it by reference.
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
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.PurchaseDetailActivity;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class PurchaseHistoryListAdapter extends BaseAdapter {

    private Activity activity;
    private List<Element> arrList;
    private SparseBooleanArray sparseArray;
    /**
     * Used only to format the computed price per carat to two decimals.
     */
    private GlobalClass globalClass = new GlobalClass();


    public PurchaseHistoryListAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseArray = sparseArray;
    }

    @Override
    public int getCount() {
        // The list is read by reference, so items the caller adds or removes appear once the
        // caller notifies the list view of the change.
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Element, so code that needs the order
        // data must index arrList itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        final Element arrItem = arrList.get(position);
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // children are looked up once; recycled rows skip the findViewById calls by reading the
        // Holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_purchaselist, null);
            holder = new Holder();

            holder.viewStatusColor = (View) convertView.findViewById(R.id.viewStatusColor);

            holder.txtSrNo = (TextView) convertView.findViewById(R.id.txtSrNo);
            holder.txtOrderNo = (TextView) convertView.findViewById(R.id.txtOrderNo);
            holder.txtOrderDate = (TextView) convertView.findViewById(R.id.txtOrderDate);
            holder.txtTotalStone = (TextView) convertView.findViewById(R.id.txtTotalStone);
            holder.txtTotalCarat = (TextView) convertView.findViewById(R.id.txtTotalCarat);
            holder.txtAvgPricePerCts = (TextView) convertView.findViewById(R.id.txtAvgPricePerCts);
            holder.txtTotalAmount = (TextView) convertView.findViewById(R.id.txtTotalAmount);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
            holder.imgDetail = (ImageView) convertView.findViewById(R.id.imgDetail);
            convertView.setTag(holder);


        } else {
            holder = (Holder) convertView.getTag();
        }

        // Derives price per carat from the two string fields; for example, a net amount of "5000"
        // and total carats of "2.5" give 2000.0. parseDouble throws NumberFormatException on
        // non-numeric text. Zero carats does not throw: double division yields Infinity, or NaN
        // when the net amount is also zero.
        double finalPricePerCts = Double.parseDouble(arrItem.getNETAMOUNT()) / Double.parseDouble(arrItem.getTOTALCARAT());

        // Each label comes from a string resource and is joined to its value with a space; the
        // price and amount rows use " : " instead.
        holder.txtSrNo.setText(activity.getResources().getString(R.string.Sr_No) + " " + arrItem.getORDER_ID());
        holder.txtOrderNo.setText(activity.getResources().getString(R.string.Order_No) + " " + arrItem.getORDERNO());
        holder.txtOrderDate.setText(activity.getResources().getString(R.string.Order_Date) + " " + arrItem.getORDERDATE());
        holder.txtTotalStone.setText(activity.getResources().getString(R.string.Total_Stone) + " " + arrItem.getTOTALSTONE());
        holder.txtTotalCarat.setText(activity.getResources().getString(R.string.Total_Carat) + " " + arrItem.getTOTALCARAT());
        holder.txtAvgPricePerCts.setText(activity.getResources().getString(R.string.final_price_per_cts) + " : " + globalClass.setTwoPointDecimalFormatter(String.valueOf(finalPricePerCts)));
        holder.txtTotalAmount.setText(activity.getResources().getString(R.string.Final_Amount) + " : " + arrItem.getNETAMOUNT());
        holder.txtStatus.setText(activity.getResources().getString(R.string.Status) + " " + arrItem.getORDERSTATUS());

        int statusColor = 0;
        // Trimming and upper-casing let values such as " pending " still match; any status other
        // than the three named ones gets the theme colour.
        String strStatus = arrItem.getORDERSTATUS().trim().toUpperCase();

        if (strStatus.equals("PENDING"))
            statusColor = activity.getResources().getColor(R.color.Pending);
        else if (strStatus.equals("SUCCESS"))
            statusColor = activity.getResources().getColor(R.color.Success);
        else if (strStatus.equals("CANCELLED"))
            statusColor = activity.getResources().getColor(R.color.Cancel);
        else
            statusColor = activity.getResources().getColor(R.color.ThemeColor);

        // The same colour is applied to the status text and the side strip so both reflect the
        // status.
        holder.txtStatus.setTextColor(statusColor);
        holder.viewStatusColor.setBackgroundColor(statusColor);

        // The listener is replaced on every bind and captures this call's arrItem, so a recycled
        // row opens the order it currently shows rather than the one it was first inflated for.
        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PurchaseDetailActivity.class)
                        .putExtra("orderId", arrItem.getORDER_ID())
                        .putExtra("orderNo", arrItem.getORDERNO())
                        .putExtra("totalStone", arrItem.getTOTALSTONE())
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK)
                );
            }
        });

        return convertView;
    }


    /**
     * View cache attached to each row through setTag, so rebinding a recycled row needs no
     * findViewById lookups.
     */
    public class Holder {
        TextView txtSrNo, txtOrderNo, txtOrderDate, txtTotalStone, txtTotalCarat, txtAvgPricePerCts, txtTotalAmount, txtStatus, txtDetails;
        ImageView imgDetail;
        View viewStatusColor;
    }

}
