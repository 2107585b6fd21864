/*
 * Binds a list of bid records to RecyclerView rows, one raw_bid_history row per Element. The
 * RecyclerView asks for a holder, which looks up the six text views once. It then calls
 * onBindViewHolder to fill those views from the record at that position. Date and carat weight are
 * shown as given. Rap rate, discount, per-carat rate and amount are passed through
 * GlobalClass.setDecimalFormatter first. The constructor keeps the caller's list itself, so the
 * caller must notify the adapter after changing that list.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.List;

public class BidHistoryAdapter extends RecyclerView.Adapter<BidHistoryAdapter.BidHistoryHolder> {
    List<Element> arrBidHistory = new ArrayList<>();
    Activity activity;
    private GlobalClass globalClass;

    public BidHistoryAdapter(Activity activity, List<Element> arrBidHistory) {
        this.globalClass = new GlobalClass();
        this.activity = activity;
        this.arrBidHistory = arrBidHistory;
    }

    @Override
    public BidHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // parent is passed so the row's layout parameters are resolved against the RecyclerView.
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.raw_bid_history, parent, false);
        return new BidHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(BidHistoryHolder holder, int position) {
        // position is bounded by getItemCount, which reads the same list, so get() stays in range
        // as long as the list was not changed without a notify.
        Element arrHistroy = arrBidHistory.get(position);
        holder.txtBidDate.setText(arrHistroy.getBIDDATE());
        holder.txtCarat.setText(arrHistroy.getWEIGHTINCARATS());
        holder.txtRapRate.setText(globalClass.setDecimalFormatter(arrHistroy.getLIVERAPARATE()));
        holder.txtBidDisc.setText(globalClass.setDecimalFormatter(arrHistroy.getBIDDISCOUNT()));
        holder.txtBidPerCts.setText(globalClass.setDecimalFormatter(arrHistroy.getBIDRATE()));
        holder.txtBidPerPcs.setText(globalClass.setDecimalFormatter(arrHistroy.getBIDAMOUNT()));

    }

    @Override
    public int getItemCount() {
        return arrBidHistory.size();
    }

    /**
     * Caches the row's view lookups, so each rebind only sets text and does not search the view
     * tree again.
     */
    public class BidHistoryHolder extends RecyclerView.ViewHolder {
        TextView txtBidDate, txtCarat, txtRapRate, txtBidDisc, txtBidPerCts, txtBidPerPcs;
        LinearLayout loutMain;

        public BidHistoryHolder(View itemView) {
            super(itemView);
            loutMain = (LinearLayout) itemView.findViewById(R.id.loutMain);
            txtBidDate = (TextView) itemView.findViewById(R.id.txtBidDate);
            txtCarat = (TextView) itemView.findViewById(R.id.txtCarat);
            txtRapRate = (TextView) itemView.findViewById(R.id.txtRapRate);
            txtBidDisc = (TextView) itemView.findViewById(R.id.txtBidDisc);
            txtBidPerCts = (TextView) itemView.findViewById(R.id.txtBidPerCts);
            txtBidPerPcs = (TextView) itemView.findViewById(R.id.txtBidPerPcs);
        }
    }
}
