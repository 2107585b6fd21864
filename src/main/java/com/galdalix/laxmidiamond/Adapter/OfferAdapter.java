/*
 * Shows one row per stone and lets the user set an offer for it. The offer can be a discount
 * percentage off the live rate or a price per carat, and the total is that per-carat price times
 * the carat weight. Values typed and confirmed with Enter or Done go through getOfferDisc and
 * getOfferCts, and the four step buttons go through discountCalculation and ctcCalculation. All of
 * them work inside the band from OFFERDISCOUNT − 5 to OFFERDISCOUNT + 5, enforced by the button
 * guards or by the methods themselves. An accepted change is written to the row's boxes, to the
 * row's Element in arrList and as a new Element in mData, which getData exposes.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolder> {


    /**
     * Holds the same Element objects as the list passed in, because addAll copies references. The
     * setOfferDiscount and setOfferCTS calls below therefore change those shared objects, and
     * onBindViewHolder reads the offer boxes back from them.
     */
    private List<Element> arrList = new ArrayList<>();
    /**
     * One entry per row, in the same order as arrList. Each entry holds the stone number, a
     * discount and a per-carat price. It starts from OFFERDISCOUNT and OFFERRATE and is replaced
     * at the row's index after every accepted change.
     */
    private List<Element> mData = new ArrayList<>();
    private GlobalClass globalClass = new GlobalClass();
    private Activity activity;

    public OfferAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList.addAll(arrList);

        for (int i = 0; i < this.arrList.size(); i++) {
            // mData is filled only here, so its indices line up with arrList. The
            // mData.set(position, ...) calls in the calculation methods depend on that.
            mData.add(new Element(this.arrList.get(i).getSTONE_NO(),
                    globalClass.setTwoPointDecimalFormatter(this.arrList.get(i).getOFFERDISCOUNT()),
                    globalClass.setTwoPointDecimalFormatter(this.arrList.get(i).getOFFERRATE())));
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller sees every offer accepted up to that
     * moment.
     */
    public List<Element> getData() {
        return mData;
    }

    /**
     * Looks up every row view once per inflated row, so a recycled holder reuses the same
     * references on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtStoneNo, txtShap, txtClarity, txtDiscount, txtCTS, txtAMT, txtStatus, txtRapRate, txtCut;
        public TextView txtMinus, txtPlus, txtMinus_, txtPlus_, txtTotal;
        public EditText edtOfferDis, edtOfferCTS;

        public MyViewHolder(View view) {
            super(view);
            txtStoneNo = view.findViewById(R.id.txtStoneNo);
            txtShap = view.findViewById(R.id.txtShap);
            txtClarity = view.findViewById(R.id.txtClarity);
            txtDiscount = view.findViewById(R.id.txtDiscount);
            txtCTS = view.findViewById(R.id.txtCTS);
            txtAMT = view.findViewById(R.id.txtAMT);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtRapRate = view.findViewById(R.id.txtRapRate);
            txtCut = view.findViewById(R.id.txtCut);
            edtOfferDis = view.findViewById(R.id.edtOfferDis);
            txtMinus_ = view.findViewById(R.id.txtMinus_);
            txtPlus_ = view.findViewById(R.id.txtPlus_);
            txtMinus = view.findViewById(R.id.txtMinus);
            edtOfferCTS = view.findViewById(R.id.edtOfferCTS);
            txtPlus = view.findViewById(R.id.txtPlus);
            txtTotal = view.findViewById(R.id.txtTotal);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the inflater does not turn the layout_
        // attributes on the row's root element into LayoutParams.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_offer, null);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Binds from arrList rather than mData because the calculation methods update getOfferCTS
        // and getOfferDiscount on these objects. A row scrolled out and back in therefore shows
        // its last accepted offer.
        Element arrItem = arrList.get(position);

        holder.txtDiscount.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLDDISCOUNT()));
        holder.txtCTS.setText(globalClass.setDecimalFormatter(arrItem.getLDRATE()));
        holder.txtAMT.setText(globalClass.setDecimalFormatter(arrItem.getLDAMOUNT()));
        holder.txtRapRate.setText(globalClass.setDecimalFormatter(arrItem.getLIVERAPARATE()));
        holder.txtStatus.setText(arrItem.getWEBSTATUS());
        holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getOfferCTS()));
        holder.edtOfferDis.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getOfferDiscount()));
        holder.txtTotal.setText(globalClass.setDecimalFormatter(arrItem.getWEBSITEAMOUNT()));
        holder.txtStoneNo.setText(arrItem.getSTONE_NO());
        holder.txtShap.setText(arrItem.getSHAPE());
        // txtCut shows colour, clarity and carat weight. txtClarity, set on the next line, shows
        // cut, polish, symmetry and fluorescence.
        holder.txtCut.setText(arrItem.getCOLOR() + " | " + arrItem.getCLARITY() + " | " + arrItem.getWEIGHTINCARATS());
        holder.txtClarity.setText(arrItem.getCUT() + " | " + arrItem.getPOLISH() + " | " + arrItem.getSYMMETRY() + " | " + arrItem.getFLUORESCENCEINTENSITY());

        // Each bind installs a new listener, so a recycled holder acts only on the row it was last
        // bound to.
        holder.edtOfferCTS.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on a hardware Enter key or on the soft keyboard's Done action. An empty
                // box shows a toast and leaves all values unchanged.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (holder.edtOfferCTS.getText().toString().length() > 0) {
                        getOfferCts(holder, position, arrItem, holder.edtOfferCTS.getText().toString());

                    } else {
                        globalClass.toastView(activity, "Please enter OfferCTS");
                    }
                }

                // Returning false leaves the editor action unconsumed, so the TextView's own
                // handling of the action still runs.
                return false;
            }
        });

        holder.edtOfferDis.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (holder.edtOfferDis.getText().toString().length() > 0) {
                        getOfferDisc(holder, position, arrItem, holder.edtOfferDis.getText().toString());

                    } else {
                        globalClass.toastView(activity, "Please enter OfferDisc");
                    }
                }

                return false;
            }
        });

        // txtPlus raises the per-carat price by one and txtMinus lowers it by one. ctcCalculation
        // itself decides whether the result stays inside the band.
        holder.txtPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctcCalculation(holder, arrItem, true, position);
            }
        });

        holder.txtMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctcCalculation(holder, arrItem, false, position);
            }
        });


        // This guard lets the step run only while the result is still above the lower bound, so
        // the discount cannot be stepped below OFFERDISCOUNT − 5.
        holder.txtPlus_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // txtPlus_ lowers the discount by 0.5 and is allowed only while it is above
                // OFFERDISCOUNT - 5. An empty box does nothing, and parseDouble throws
                // NumberFormatException if the box is not a number.
                if (holder.edtOfferDis.getText().toString().length() > 0 && Double.parseDouble(holder.edtOfferDis.getText().toString()) > Double.parseDouble(arrItem.getOFFERDISCOUNT()) - 5) {
                    discountCalculation(holder, arrItem, 0.5, false, position);
                }
            }
        });

        // txtMinus_ raises the discount by 0.5, and only while it is below OFFERDISCOUNT + 5. An
        // empty box does nothing.
        holder.txtMinus_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.edtOfferDis.getText().toString().length() > 0 && Double.parseDouble(holder.edtOfferDis.getText().toString()) < Double.parseDouble(arrItem.getOFFERDISCOUNT()) + 5) {
                    discountCalculation(holder, arrItem, 0.5, true, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the copy made in the constructor, so adding or removing items in
        // the caller's list later does not change it.
        return arrList.size();
    }


    /**
     * One field shared by every row and by all three calculation methods. discountCalculation
     * first reloads it from this row's text box before its snap checks.
     */
    double finalDiscount;

    public void discountCalculation(MyViewHolder holder, Element element, double calPer, boolean isPlus, int position) {
        // The callers have already checked that the box is not empty. The field is read here so
        // the snap tests below compare against the value shown in this row.
        finalDiscount = Double.parseDouble(holder.edtOfferDis.getText().toString());
        if (isPlus) {
            // Snaps to exactly OFFERDISCOUNT + 5 when the current discount lies within half a step
            // below it. Otherwise it adds calPer. Example: base -30 and a current -25.4 give
            // -25.4 + (-25 - -25.4) = -25.
            if (finalDiscount > Double.parseDouble(element.getOFFERDISCOUNT()) + 4.5 && finalDiscount < Double.parseDouble(element.getOFFERDISCOUNT()) + 5.0) {
                double one = (Double.parseDouble(element.getOFFERDISCOUNT()) + 5) - Double.parseDouble(holder.edtOfferDis.getText().toString());
                finalDiscount = Double.parseDouble(holder.edtOfferDis.getText().toString()) + one;
            } else {
                finalDiscount = Double.parseDouble(holder.edtOfferDis.getText().toString()) + calPer;
            }
            Log.e("discountCalculation 1 ", "finalDiscount " + finalDiscount + " offer discount " + (Double.parseDouble(element.getOFFERDISCOUNT()) + 5));

        } else {
            // Mirror of the branch above: a current discount within half a step above OFFERDISCOUNT
            // - 5 snaps to exactly that bound, and otherwise calPer is subtracted.
            if (finalDiscount < Double.parseDouble(element.getOFFERDISCOUNT()) - 4.5 && finalDiscount > Double.parseDouble(element.getOFFERDISCOUNT()) - 5.0) {
                double one = (Double.parseDouble(element.getOFFERDISCOUNT()) - 5) - Double.parseDouble(holder.edtOfferDis.getText().toString());
                finalDiscount = Double.parseDouble(holder.edtOfferDis.getText().toString()) + one;
            } else {
                finalDiscount = Double.parseDouble(holder.edtOfferDis.getText().toString()) - calPer;
            }
            Log.e("discountCalculation 2 ", "finalDiscount " + finalDiscount + " offer discount " + (Double.parseDouble(element.getOFFERDISCOUNT()) - 5));
        }

        // Turns the discount into a per-carat price as rate + rate × discount / 100. Example:
        // LIVERAPARATE 1000 and a discount of -25.5 give 745, and a weight of 2 gives a total of
        // 1490.
        double calDiscount = Double.parseDouble(element.getLIVERAPARATE()) * (finalDiscount / 100);
        double finalPrice = Double.parseDouble(element.getLIVERAPARATE()) + calDiscount;

        double totalPrice = finalPrice * Double.parseDouble(element.getWEIGHTINCARATS());

        // The new discount, price and total go to the boxes, and the discount and price also go to
        // the row's Element. A later rebind or step then starts from these values.
        holder.edtOfferDis.setText(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
        holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter("" + finalPrice));
        holder.txtTotal.setText(globalClass.setTwoPointDecimalFormatter("" + totalPrice));
        arrList.get(position).setOfferDiscount(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
        arrList.get(position).setOfferCTS(globalClass.setTwoPointDecimalFormatter("" + finalPrice));

        // mData gets a new Element rather than an update, so any reference a caller took earlier
        // from getData().get(position) keeps the old values.
        mData.set(position, new Element(element.getSTONE_NO(), globalClass.setTwoPointDecimalFormatter("" + finalDiscount), globalClass.setTwoPointDecimalFormatter("" + finalPrice)));

    }

    /**
     * Shared by every row, like finalDiscount. ctcCalculation and getOfferCts set it and read it
     * only within the same call.
     */
    double finalPricePerCTS;

    // Steps the per-carat offer price by one, snapping the discount to the +/-5 bound when it is within 0.1 of it
    public void ctcCalculation(MyViewHolder holder, Element element, boolean isPlus, int position) {
        // An empty discount box does nothing, as with the discount steps.
        if (holder.edtOfferDis.getText().toString().length() == 0) {
            return;
        }
        if (isPlus) {

            // The discount box is parsed here, so it must hold a number. The price box parsed
            // further down must also hold a number.
            finalDiscount = Double.parseDouble(holder.edtOfferDis.getText().toString());

            // The negative and positive branches compute the same result. Each either snaps the
            // discount to OFFERDISCOUNT + 5 or adds one to the price.
            if (finalDiscount < 0) {//negative

                // Within 0.1 below the upper bound, the discount is set to exactly OFFERDISCOUNT +
                // 5 and the price is rebuilt from it. Example: base -30 and -25.05 give -25 and,
                // at rate 1000, a price of 750.
                if (finalDiscount > Double.parseDouble(element.getOFFERDISCOUNT()) + 4.9 && finalDiscount < Double.parseDouble(element.getOFFERDISCOUNT()) + 5.0) {
                    double one = finalDiscount - (Double.parseDouble(element.getOFFERDISCOUNT()) + 5);
                    finalDiscount -= one;

                    double calDiscount = Double.parseDouble(element.getLIVERAPARATE()) * (finalDiscount / 100);
                    finalPricePerCTS = Double.parseDouble(element.getLIVERAPARATE()) + calDiscount;

                } else {

                    // Adds one to the shown price and derives the discount as (rate − price) ×
                    // −100 / rate. Example: rate 1000 and price 700 give 701 and -29.9.
                    finalPricePerCTS = Double.parseDouble(holder.edtOfferCTS.getText().toString()) + 1;
                    finalDiscount = (((Double.parseDouble(element.getLIVERAPARATE()) - finalPricePerCTS) * -100) / Double.parseDouble(element.getLIVERAPARATE()));

                }
            } else {//Positive
                if (finalDiscount > Double.parseDouble(element.getOFFERDISCOUNT()) + 4.9 && finalDiscount < Double.parseDouble(element.getOFFERDISCOUNT()) + 5.0) {
                    double one = (Double.parseDouble(element.getOFFERDISCOUNT()) + 5) - finalDiscount;
                    finalDiscount += one;

                    double calDiscount = Double.parseDouble(element.getLIVERAPARATE()) * (finalDiscount / 100);
                    finalPricePerCTS = Double.parseDouble(element.getLIVERAPARATE()) + calDiscount;

                } else {

                    finalPricePerCTS = Double.parseDouble(holder.edtOfferCTS.getText().toString()) + 1;
                    finalDiscount = (((Double.parseDouble(element.getLIVERAPARATE()) - finalPricePerCTS) * -100) / Double.parseDouble(element.getLIVERAPARATE()));

                }
            }
            Log.e("ctcCalculation ", "finalDiscount " + finalDiscount + " offer discount " + (Double.parseDouble(element.getOFFERDISCOUNT()) + 5));
            // A result past the upper bound changes nothing on screen or in either list. Example:
            // base -30, rate 1000, price 749.95 and discount -25.00 step to 750.95, which is
            // -24.905 and is rejected.
            if (finalDiscount <= Double.parseDouble(element.getOFFERDISCOUNT()) + 5) {

                double totalPrice = finalPricePerCTS * Double.parseDouble(element.getWEIGHTINCARATS());

                holder.edtOfferDis.setText(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));
                holder.txtTotal.setText(globalClass.setTwoPointDecimalFormatter("" + totalPrice));

                arrList.get(position).setOfferDiscount(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                arrList.get(position).setOfferCTS(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));

                mData.set(position, new Element(element.getSTONE_NO(), globalClass.setTwoPointDecimalFormatter("" + finalDiscount), globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS)));
            }

        } else {
            finalDiscount = Double.parseDouble(holder.edtOfferDis.getText().toString());

            Log.e("ctcCalculation ", "finalDiscount " + finalDiscount + " offer discount " + (Double.parseDouble(element.getOFFERDISCOUNT()) - 5));
            // The minus step starts only when the current discount is at or above the lower bound.
            // A box already below OFFERDISCOUNT − 5 ignores the button.
            if (finalDiscount >= Double.parseDouble(element.getOFFERDISCOUNT()) - 5) {
                if (finalDiscount < 0) {//negative
                    // Within 0.1 above the lower bound, the discount is set to exactly
                    // OFFERDISCOUNT − 5. Example: base -30 and -34.95 give -35 and, at rate 1000,
                    // a price of 650.
                    if (finalDiscount < Double.parseDouble(element.getOFFERDISCOUNT()) - 4.9 && finalDiscount > Double.parseDouble(element.getOFFERDISCOUNT()) - 5.0) {
                        double one = (Double.parseDouble(element.getOFFERDISCOUNT()) - 5) - finalDiscount;
                        finalDiscount += one;

                        double calDiscount = Double.parseDouble(element.getLIVERAPARATE()) * (finalDiscount / 100);
                        finalPricePerCTS = Double.parseDouble(element.getLIVERAPARATE()) + calDiscount;

                    } else {
                        // Subtracts one from the shown price and derives the discount again.
                        // Example: rate 1000 and 651 give 650 and -35, which the check below
                        // accepts.
                        finalPricePerCTS = Double.parseDouble(holder.edtOfferCTS.getText().toString()) - 1;
                        finalDiscount = (((Double.parseDouble(element.getLIVERAPARATE()) - finalPricePerCTS) * -100) / Double.parseDouble(element.getLIVERAPARATE()));

                    }

                } else {//Positive
                    if (finalDiscount < Double.parseDouble(element.getOFFERDISCOUNT()) - 4.9 && finalDiscount > Double.parseDouble(element.getOFFERDISCOUNT()) - 5.0) {
                        double one = finalDiscount - (Double.parseDouble(element.getOFFERDISCOUNT()) - 5);
                        finalDiscount -= one;

                        double calDiscount = Double.parseDouble(element.getLIVERAPARATE()) * (finalDiscount / 100);
                        finalPricePerCTS = Double.parseDouble(element.getLIVERAPARATE()) + calDiscount;

                    } else {
                        finalPricePerCTS = Double.parseDouble(holder.edtOfferCTS.getText().toString()) - 1;
                        finalDiscount = (((Double.parseDouble(element.getLIVERAPARATE()) - finalPricePerCTS) * -100) / Double.parseDouble(element.getLIVERAPARATE()));

                    }
                }

                // The same lower-bound test runs again on the stepped result. A price step that
                // would take the discount below OFFERDISCOUNT − 5 is dropped without writing
                // anything.
                if (finalDiscount >= Double.parseDouble(element.getOFFERDISCOUNT()) - 5) {

                    double totalPrice = finalPricePerCTS * Double.parseDouble(element.getWEIGHTINCARATS());

                    holder.edtOfferDis.setText(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                    holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));
                    holder.txtTotal.setText(globalClass.setTwoPointDecimalFormatter("" + totalPrice));

                    arrList.get(position).setOfferDiscount(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                    arrList.get(position).setOfferCTS(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));

                    mData.set(position, new Element(element.getSTONE_NO(), globalClass.setTwoPointDecimalFormatter("" + finalDiscount), globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS)));
                }
            }

        }
    }

    /**
     * Handles a discount typed into this row. A value outside OFFERDISCOUNT ± 5 only resets the
     * box. A value inside the band sets the price, total, arrList and mData from it.
     */
    public void getOfferDisc(MyViewHolder holder, int position, Element element, String offerDisc) {


        double MaxDisc = (Double.parseDouble(element.getOFFERDISCOUNT())) - 5;
        double MinDisc = (Double.parseDouble(element.getOFFERDISCOUNT())) + 5;
        // This logs the shared field before it is set, so the value shown comes from the last
        // calculation on any row.
        Log.e("get offer Disc1", "finalDiscount " + finalDiscount + "MaxDisc " + MaxDisc + "MinDisc " + MinDisc);
        // MaxDisc is the lower numeric bound and MinDisc the upper. Example: base -30 accepts
        // values from -35 to -25 inclusive, and anything else puts OFFERDISCOUNT back into the
        // box.
        if (Double.parseDouble(offerDisc) < MaxDisc) {
            holder.edtOfferDis.setText(globalClass.setDecimalFormatter(element.getOFFERDISCOUNT()));

        } else if (Double.parseDouble(offerDisc) > MinDisc) {
            holder.edtOfferDis.setText(globalClass.setDecimalFormatter(element.getOFFERDISCOUNT()));

        } else {
            Log.e("get offer Disc2", "finalDiscount " + finalDiscount + "MaxDisc " + MaxDisc + "MinDisc " + MinDisc);
            // offerDisc is the box's own text, so this parse gives the same number that passed the
            // range test.
            finalDiscount = Double.parseDouble((holder.edtOfferDis.getText().toString()));

            // Example: rate 1000, a typed -27 and 2 carats give a price of 730 and a total of
            // 1460.
            double calDiscount = Double.parseDouble(element.getLIVERAPARATE()) * (finalDiscount / 100);
            double finalPrice = Double.parseDouble(element.getLIVERAPARATE()) + calDiscount;

            double totalPrice = finalPrice * Double.parseDouble(element.getWEIGHTINCARATS());


            holder.edtOfferDis.setText(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
            holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter("" + finalPrice));
            holder.txtTotal.setText(globalClass.setTwoPointDecimalFormatter("" + totalPrice));

            arrList.get(position).setOfferDiscount(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
            arrList.get(position).setOfferCTS(globalClass.setTwoPointDecimalFormatter("" + finalPrice));

            mData.set(position, new Element(element.getSTONE_NO(), globalClass.setTwoPointDecimalFormatter("" + finalDiscount), globalClass.setTwoPointDecimalFormatter("" + finalPrice)));


        }

    }

    /**
     * Handles a per-carat price typed into this row. The price is checked against the prices that
     * OFFERDISCOUNT − 5 and OFFERDISCOUNT + 5 would give, and the discount is then derived from
     * it.
     */
    public void getOfferCts(MyViewHolder holder, int position, Element element, String offerCTS) {

        double ctsmaxdisc = (Double.parseDouble(element.getOFFERDISCOUNT())) - 5;
        double ctsmindisc = (Double.parseDouble(element.getOFFERDISCOUNT())) + 5;
        // MaxValOffer is the price at the lower discount bound and MinValOffer the price at the
        // upper one. Example: base -30 and rate 1000 give 650 and 750, so only prices from 650 to
        // 750 are accepted.
        double MaxValOffer = ((ctsmaxdisc / 100) * (Double.parseDouble(element.getLIVERAPARATE()))) + (Double.parseDouble(element.getLIVERAPARATE()));
        Log.e("MaxValOffer", MaxValOffer + "----");
        double MinValOffer = ((ctsmindisc / 100) * (Double.parseDouble(element.getLIVERAPARATE()))) + (Double.parseDouble(element.getLIVERAPARATE()));
        Log.e("MinValOffer", MinValOffer + "----");
        // The discount box is parsed before the range test, so it must hold a number even though
        // only the price was typed.
        finalDiscount = Double.parseDouble((holder.edtOfferDis.getText().toString()));
        Log.e("get offer cts", "finalDiscount " + finalDiscount + "MaxValoffer " + MaxValOffer + "MinValoffer " + MinValOffer);

        // An out-of-range price is not clamped. The box is reset to the last stored offer price,
        // without grouping commas because the step buttons parse it, and the discount, total,
        // arrList and mData stay unchanged.
        if (MaxValOffer > Double.parseDouble(offerCTS)) {
            holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter(element.getOfferCTS()));
        } else if (MinValOffer < Double.parseDouble(offerCTS)) {
            holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter(element.getOfferCTS()));
        } else {


            // Both branches do the same work. For any discount other than NaN, failing the first
            // test means it is above OFFERDISCOUNT + 5 and so passes the second, so an in-range
            // price is always applied.
            if (finalDiscount <= ctsmindisc) {
                finalPricePerCTS = Double.parseDouble((holder.edtOfferCTS.getText().toString()));
                // Example: rate 1000 and a typed 701 give a discount of (1000 − 701) × −100 / 1000
                // = -29.9, and a weight of 2 gives a total of 1402.
                finalDiscount = (((Double.parseDouble(element.getLIVERAPARATE()) - finalPricePerCTS) * -100) / Double.parseDouble(element.getLIVERAPARATE()));


                double totalPrice = finalPricePerCTS * Double.parseDouble(element.getWEIGHTINCARATS());

                holder.edtOfferDis.setText(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));
                holder.txtTotal.setText(globalClass.setTwoPointDecimalFormatter("" + totalPrice));

                arrList.get(position).setOfferDiscount(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                arrList.get(position).setOfferCTS(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));

                mData.set(position, new Element(element.getSTONE_NO(), globalClass.setTwoPointDecimalFormatter("" + finalDiscount), globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS)));

            } else if (finalDiscount >= ctsmaxdisc) {
                finalPricePerCTS = Double.parseDouble((holder.edtOfferCTS.getText().toString()));
                finalDiscount = (((Double.parseDouble(element.getLIVERAPARATE()) - finalPricePerCTS) * -100) / Double.parseDouble(element.getLIVERAPARATE()));


                double totalPrice = finalPricePerCTS * Double.parseDouble(element.getWEIGHTINCARATS());

                holder.edtOfferDis.setText(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                holder.edtOfferCTS.setText(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));
                holder.txtTotal.setText(globalClass.setTwoPointDecimalFormatter("" + totalPrice));

                arrList.get(position).setOfferDiscount(globalClass.setTwoPointDecimalFormatter("" + finalDiscount));
                arrList.get(position).setOfferCTS(globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS));

                mData.set(position, new Element(element.getSTONE_NO(), globalClass.setTwoPointDecimalFormatter("" + finalDiscount), globalClass.setTwoPointDecimalFormatter("" + finalPricePerCTS)));
            }


        }

    }

}
