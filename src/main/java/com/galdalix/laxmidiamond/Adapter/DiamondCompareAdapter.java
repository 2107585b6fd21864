/*
 * Shows stones side by side for comparison. RecyclerView creates one raw_compare_data row per
 * Element, the holder looks up the row's nineteen text views once, and each bind copies that
 * Element's string fields into them. A field shows "-" when GlobalClass reports it empty, and
 * carat weight goes through a two-decimal formatter. The blind amount column is shown or hidden on
 * each bind from a flag on the application object. The list is kept by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class DiamondCompareAdapter extends RecyclerView.Adapter<DiamondCompareAdapter.MyViewHolder> {

    /**
     * Rows are read by position from this list on each bind, and its size is the item count.
     */
    List<Element> arrList;
    Activity Activity;
    /**
     * Used here only for its empty check and the carat weight formatter.
     */
    GlobalClass globalClass = new GlobalClass();
    Interface_LD.OnCompareSuccessInterface OnCompareSuccessInterface;

    /**
     * The activity is kept so that each bind can reach its Application for the blind-discount
     * flag. The list and callback are stored as given.
     */
    public DiamondCompareAdapter(Activity Activity, List<Element> arrList, Interface_LD.OnCompareSuccessInterface OnCompareSuccessInterface) {
        this.Activity = Activity;
        this.arrList = arrList;
        this.OnCompareSuccessInterface = OnCompareSuccessInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the row to the list
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_compare_data, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView supplies a position from 0 to getItemCount() - 1 for the current list.
        Element elementlist = arrList.get(position);



        // An exception from any step below ends this bind early and is only printed, so the text
        // views after the failing step are not updated in this pass.
        try {
            // Each field shows "-" instead of blank text when empty, so every column in the
            // comparison keeps a visible value.
            holder.txtReportNo.setText(globalClass.isEmpty(elementlist.getLABREPORTNO()) ? "-" : elementlist.getLABREPORTNO());
            holder.txtShape.setText(globalClass.isEmpty(elementlist.getSHAPE()) ? "-" : elementlist.getSHAPE());
            // Formatting has its own try, so a weight the formatter throws on shows "-" for carat
            // weight and the rest of the row is still filled.
            try {
                holder.txtCaratWeight.setText(globalClass.isEmpty(elementlist.getWEIGHTINCARATS()) ? "-" : globalClass.setTwoPointDecimalFormatter(elementlist.getWEIGHTINCARATS()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.txtCaratWeight.setText("-");
            }
            holder.txtColor.setText(globalClass.isEmpty(elementlist.getCOLOR()) ? "-" : elementlist.getCOLOR());
            holder.txtClarity.setText(globalClass.isEmpty(elementlist.getCLARITY()) ? "-" : elementlist.getCLARITY());
            holder.txtCut.setText(globalClass.isEmpty(elementlist.getCUT()) ? "-" : elementlist.getCUT());
            holder.txtPolish.setText(globalClass.isEmpty(elementlist.getPOLISH()) ? "-" : elementlist.getPOLISH());
            holder.txtSym.setText(globalClass.isEmpty(elementlist.getSYMMETRY()) ? "-" : elementlist.getSYMMETRY());
            holder.txtFluor.setText(globalClass.isEmpty(elementlist.getFLUORESCENCEINTENSITY()) ? "-" : elementlist.getFLUORESCENCEINTENSITY());
            holder.txtMeasurement.setText(globalClass.isEmpty(elementlist.getMEASUREMENT()) ? "-" : elementlist.getMEASUREMENT());
            holder.txtTotalDepthDisc.setText(globalClass.isEmpty(elementlist.getTOTALDEPTHPER()) ? "-" : elementlist.getTOTALDEPTHPER());
            holder.txtTableDisc.setText(globalClass.isEmpty(elementlist.getTABLEDIAMETERPER()) ? "-" : elementlist.getTABLEDIAMETERPER());
            holder.txtGirdle.setText(globalClass.isEmpty(elementlist.getGIRDLE()) ? "-" : elementlist.getGIRDLE());
            // The discount, rate, amount and blind amount strings are shown exactly as received.
            // Unlike carat weight, they are not reformatted.
            holder.txtDisc.setText(globalClass.isEmpty(elementlist.getLDDISCOUNT()) ? "-" : elementlist.getLDDISCOUNT());
            holder.txtDollarCts.setText(globalClass.isEmpty(elementlist.getLDRATE()) ? "-" : elementlist.getLDRATE());
            holder.txtDollarAmt.setText(globalClass.isEmpty(elementlist.getLDAMOUNT()) ? "-" : elementlist.getLDAMOUNT());
            holder.txtDollarBlind.setText(globalClass.isEmpty(elementlist.getBLINDAMOUNT()) ? "-" : elementlist.getBLINDAMOUNT());
            holder.txtTinge.setText(globalClass.isEmpty(elementlist.getTINGE()) ? "-" : elementlist.getTINGE());
            holder.txtMilky.setText(globalClass.isEmpty(elementlist.getMILKY()) ? "-" : elementlist.getMILKY());

            // Visibility is set in both branches on every bind because holders are recycled and
            // must not keep the previous row's state. Only a case-insensitive "true" shows the
            // blind amount. A null flag hides it.
            if ("true".equalsIgnoreCase(((LD_Application) Activity.getApplication()).getALLOWBLINDDISCOUNT())) {
                holder.txtDollarBlind.setVisibility(View.VISIBLE);
            } else {
                holder.txtDollarBlind.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return arrList.size();
    }

    /**
     * Keeps direct references to the row's nineteen text views, so binding does no repeated
     * findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtReportNo, txtShape, txtCaratWeight, txtColor, txtClarity, txtCut, txtPolish, txtSym, txtFluor;
        public TextView txtMeasurement, txtTotalDepthDisc, txtTableDisc, txtGirdle, txtDisc, txtDollarCts, txtDollarAmt, txtDollarBlind, txtTinge, txtMilky;

        public MyViewHolder(View view) {
            super(view);
            txtReportNo = (TextView) view.findViewById(R.id.txtReportNo);
            txtShape = (TextView) view.findViewById(R.id.txtShape);
            txtCaratWeight = (TextView) view.findViewById(R.id.txtCaratWeight);
            txtColor = (TextView) view.findViewById(R.id.txtColor);
            txtClarity = (TextView) view.findViewById(R.id.txtClarity);
            txtCut = (TextView) view.findViewById(R.id.txtCut);
            txtPolish = (TextView) view.findViewById(R.id.txtPolish);
            txtSym = (TextView) view.findViewById(R.id.txtSym);
            txtFluor = (TextView) view.findViewById(R.id.txtFluor);
            txtMeasurement = (TextView) view.findViewById(R.id.txtMeasurement);
            txtTotalDepthDisc = (TextView) view.findViewById(R.id.txtTotalDepthDisc);
            txtTableDisc = (TextView) view.findViewById(R.id.txtTableDisc);
            txtGirdle = (TextView) view.findViewById(R.id.txtGirdle);
            txtDisc = (TextView) view.findViewById(R.id.txtDisc);
            txtDollarCts = (TextView) view.findViewById(R.id.txtDollarCts);
            txtDollarAmt = (TextView) view.findViewById(R.id.txtDollarAmt);
            txtDollarBlind = (TextView) view.findViewById(R.id.txtDollarBlind);
            txtTinge = (TextView) view.findViewById(R.id.txtTinge);
            txtMilky = (TextView) view.findViewById(R.id.txtMilky);
        }
    }
}
