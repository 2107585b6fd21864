/*
 * Binds a list of auction stones to list rows and lets the user adjust, check and save a bid
 * discount for each row. getView fills each recycled row through a Holder, restores the checkbox
 * from the shared SparseBooleanArray, and wires the plus, minus, save, reset, history and detail
 * controls to that row's Element. A bid discount d becomes a per-carat rate LIVERAPARATE +
 * LIVERAPARATE × d / 100 and an amount of rate × carat weight, both kept on the Element as custom
 * bid values. Saving posts those values to the SaveBid service and then reloads the stone from
 * GetBidStone into the same list slot. Selection is held both in Element.isSelected and in the
 * sparse array keyed by position, so each method that changes one also changes the other.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.Custom.PVCutCopyPasteEditText;
import com.galdalix.laxmidiamond.DiamondDetailActivity;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Adapter for a list widget; the caller keeps the list and the selection array it passes in, so it
 * sees every change made here.
 */
public class AuctionListAdapter extends BaseAdapter {

    /**
     * Used for resources, Picasso, toasts, dialogs and starting the detail screen; its Application
     * is cast to LD_Application in the constructor.
     */
    private Activity activity;
    /**
     * The constructor assigns the caller's list to arrList, so both hold the same list object and
     * the initial ArrayList is discarded; arrBidHistory is rebuilt on each history response.
     */
    private List<Element> arrList = new ArrayList<>(), arrBidHistory = new ArrayList<>();
    /**
     * Each adapter has its own GlobalClass, used for formatting, SOAP value reading, toasts and
     * the service parameter tags.
     */
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Passed unchanged to the detail screen as an extra.
     */
    private Enum_LD.NavigationType navigationType;
    private EventListener mEventListener;
    /**
     * Positions of checked rows; the caller owns it and this class keeps it in step with each
     * Element.isSelected.
     */
    private SparseBooleanArray sparseArray;

    /**
     * Supplies the auction id, user id and source sent with every service request below.
     */
    private LD_Application loginSavedData;

    // this is the cunstructor of the adapter class
    public AuctionListAdapter(Activity activity, List<Element> lsitContent, SparseBooleanArray sparseArray, Enum_LD.NavigationType navigationType) {
        this.activity = activity;
        this.arrList = lsitContent;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
        // The cast throws ClassCastException unless the app's Application class is LD_Application.
        loginSavedData = (LD_Application) activity.getApplication();
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops notifications because
     * every call site checks for null.
     */
    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }
// this is the call back method using which we pass the data to the fragment

    public interface EventListener {
        /**
         * Called with the row position after a row tap toggles selection and after a plus or minus
         * step is accepted.
         */
        void onItemClicked(int position);
    }


    /**
     * Stops at the first selected item; an empty list gives false.
     */
    public boolean atListOneSelected() {
        for (int i = 0; i < arrList.size(); i++) {
            if (arrList.get(i).isSelected)
                return true;
        }
        return false;
    }

    /**
     * Writes both the Element flag and the sparse entry for every index, then rebinds the visible
     * rows so checkboxes and stripes follow.
     */
    public void selectAll(boolean isSelectAll) {
        for (int i = 0; i < arrList.size(); i++) {
            arrList.get(i).isSelected = isSelectAll;
            if (isSelectAll) sparseArray.put(i, true);
            else sparseArray.delete(i);
        }

        notifyDataSetChanged();
    }

    /**
     * An empty list returns true, since no item fails the check.
     */
    public boolean isAllSelect() {
        for (int i = 0; i < arrList.size(); i++) {
            if (!arrList.get(i).isSelected)
                return false;
        }
        return true;
    }


    @Override
    public int getCount() {
        return arrList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the Element at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Ids are just positions, so they change when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Every branch below sets or resets view state because a recycled convertView still carries
     * the previous row's values; listeners are set again on each bind so they capture this call's
     * arrItem, holder and position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Element arrItem = arrList.get(position);

        final Holder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the row's root view are not
            // applied against the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_auction_list, null);
            holder = new Holder();

            holder.loutMain = convertView.findViewById(R.id.loutMain);
            holder.loutResultListRaw = convertView.findViewById(R.id.loutResultListRaw);
            holder.loutStatus = convertView.findViewById(R.id.loutStatus);
            holder.chkRaw = convertView.findViewById(R.id.chkRaw);
            holder.imgShape = convertView.findViewById(R.id.imgShape);
            holder.txtShape = convertView.findViewById(R.id.txtShape);
            holder.txtStoneNo = convertView.findViewById(R.id.txtStoneNo);
            holder.txtCaratVal = convertView.findViewById(R.id.txtCaratVal);
            holder.txtStatus = convertView.findViewById(R.id.txtStatus);
            holder.txtCutPolishSymVal = convertView.findViewById(R.id.txtCutPolishSymVal);
            holder.txtRapRate = convertView.findViewById(R.id.txtRapRate);
            holder.txtDisc = convertView.findViewById(R.id.txtDisc);
            holder.txtPricePerCts = convertView.findViewById(R.id.txtPricePerCts);
            holder.txtAmount = convertView.findViewById(R.id.txtAmount);
            holder.txtRapDisc = convertView.findViewById(R.id.txtRapDisc);
            holder.txtRapDiscValue = convertView.findViewById(R.id.txtRapDiscValue);
            holder.imgSeen = convertView.findViewById(R.id.imgSeen);
            holder.txtBidDisc = convertView.findViewById(R.id.txtBidDisc);
            holder.txtBidPerCts = convertView.findViewById(R.id.txtBidPerCts);
            holder.txtBidPerPcs = convertView.findViewById(R.id.txtBidPerPcs);
            holder.txtWinBidDisc = convertView.findViewById(R.id.txtWinBidDisc);
            holder.txtYourBidDisc = convertView.findViewById(R.id.txtYourBidDisc);
            holder.imgPlus = convertView.findViewById(R.id.imgPlus);
            holder.imgMinus = convertView.findViewById(R.id.imgMinus);
            holder.imgSaveBid = convertView.findViewById(R.id.imgSaveBid);
            holder.imgResetBid = convertView.findViewById(R.id.imgResetBid);
            holder.imgBidHistory = convertView.findViewById(R.id.imgBidHistory);
            holder.imgDetail = convertView.findViewById(R.id.imgDetail);
            holder.imgArrowFlag = convertView.findViewById(R.id.imgArrowFlag);


            // Added only when the view is first inflated, because addTextChangedListener adds
            // rather than replaces; a recycled view keeps its single watcher, which is rebound
            // further down.
            holder.mWatcher = new MutableWatcher();
            holder.txtBidDisc.addTextChangedListener(holder.mWatcher);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // With a URL the icon is tinted with the theme colour; without one, any pending Picasso
        // load for this recycled ImageView is cancelled first so it cannot overwrite the
        // placeholder, and the tint is cleared.
        if (arrItem.getSHAPEURL() != null && !globalClass.isEmpty(arrItem.getSHAPEURL())) {
            holder.imgShape.setColorFilter(activity.getResources().getColor(R.color.ThemeColor));
            Picasso.with(activity).load(arrItem.getSHAPEURL()).into(holder.imgShape);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.clearColorFilter();
            holder.imgShape.setImageResource(R.drawable.ic_img_not_available);
        }

        // The seen icon shows only when SEEN is exactly "SEEN"; an empty or any other value hides
        // it.
        if (globalClass.isEmpty(arrItem.getSEEN())) {
            holder.imgSeen.setVisibility(View.GONE);
        } else {
            if (arrItem.getSEEN().equals("SEEN")) {
                holder.imgSeen.setVisibility(View.VISIBLE);
            } else {
                holder.imgSeen.setVisibility(View.GONE);
            }
        }

        holder.txtShape.setText(arrItem.getSHAPE());
        holder.txtStoneNo.setText(arrItem.getSTONE_NO());
        // Carat weight comes first, then colour, clarity and lab, each passed through addSpaceVal.
        holder.txtCaratVal.setText(arrItem.getWEIGHTINCARATS() + globalClass.addSpaceVal(arrItem.getCOLOR()) + globalClass.addSpaceVal(arrItem.getCLARITY()) + globalClass.addSpaceVal(arrItem.getLABORATORY()));

        // Forced to the same state on every bind, so a recycled row cannot keep a hidden checkbox
        // or a visible rap discount.
        holder.chkRaw.setVisibility(View.VISIBLE);
        holder.txtStatus.setVisibility(View.VISIBLE);
        holder.imgDetail.setVisibility(View.VISIBLE);
        holder.txtRapDiscValue.setVisibility(View.GONE);
        holder.txtRapDisc.setVisibility(View.GONE);
        holder.txtDisc.setText(R.string.Disc_S_Per);

        // "1" hides the arrow, "2" shows the up image and "3" shows the down image.
        if (arrItem.getARROWFLAG().equals("1")) {
            holder.imgArrowFlag.setVisibility(View.GONE);
        } else if (arrItem.getARROWFLAG().equals("2")) {
            holder.imgArrowFlag.setVisibility(View.VISIBLE);
            holder.imgArrowFlag.setImageResource(R.drawable.arrow_up);
        } else if (arrItem.getARROWFLAG().equals("3")) {
            holder.imgArrowFlag.setVisibility(View.VISIBLE);
            holder.imgArrowFlag.setImageResource(R.drawable.arrow_down);
        }

        // Website rate and amount come straight from the item and are not touched by bid edits.
        holder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getWEBSITERATE()));
        holder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getWEBSITEAMOUNT()));
        holder.txtCutPolishSymVal.setText(arrItem.getCUT() + globalClass.addSpaceVal(arrItem.getPOLISH()) + globalClass.addSpaceVal(arrItem.getSYMMETRY()) + globalClass.addSpaceVal(arrItem.getFLUORESCENCEINTENSITY()));

        holder.txtRapRate.setText(globalClass.setDecimalFormatter(arrItem.getLIVERAPARATE()));
        // setStatusText fills the status view from the item; its text is then read back and
        // upper-cased to choose the background colour.
        globalClass.setStatusText(holder.txtStatus, arrItem);
        String statusVal = holder.txtStatus.getText().toString().toUpperCase();
        // Stays 0 for any status other than A, B, M, S or L; as an ARGB int, 0 is fully
        // transparent, so both status views then have no visible background.
        int color = 0;

        if (statusVal.equals("A")) {
            color = activity.getResources().getColor(R.color.A);
        } else if (statusVal.equals("B")) {
            color = activity.getResources().getColor(R.color.B);
        } else if (statusVal.equals("M")) {
            color = activity.getResources().getColor(R.color.M);
        } else if (statusVal.equals("S")) {
            color = activity.getResources().getColor(R.color.S);
        } else if (statusVal.equals("L")) {
            color = activity.getResources().getColor(R.color.L);
        }

        holder.loutStatus.setBackgroundColor(color);
        holder.txtStatus.setBackgroundColor(color);

        if (globalClass.isEmpty(arrItem.getYOURDISCOUNT())) {
            holder.txtYourBidDisc.setBackgroundColor(activity.getResources().getColor(R.color.transparent_color));
        } else {
            if (Double.parseDouble(arrItem.getYOURDISCOUNT()) > 0 && Double.parseDouble(arrItem.getYOURDISCOUNT()) >= Double.parseDouble(arrItem.getWINDISCOUNT())) {
                holder.txtYourBidDisc.setBackgroundColor(activity.getResources().getColor(R.color.transparent_color));
            } else if (!(Double.parseDouble(arrItem.getYOURDISCOUNT()) >= 0) && !(Double.parseDouble(arrItem.getYOURDISCOUNT()) > Double.parseDouble(arrItem.getWINDISCOUNT()))) {
                holder.txtYourBidDisc.setBackgroundColor(activity.getResources().getColor(R.color.transparent_color));
            } else {
                holder.txtYourBidDisc.setBackgroundColor(activity.getResources().getColor(R.color.transparent_color));
            }
        }

        holder.txtWinBidDisc.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getWINDISCOUNT()));
        holder.txtYourBidDisc.setText(globalClass.setDecimalFormatter(arrItem.getYOURDISCOUNT()));
        // Bid rate and amount show the custom values held on the Element, which the plus, minus,
        // focus and save paths overwrite, so a rebind shows the last accepted edit.
        holder.txtBidPerCts.setText(globalClass.setDecimalFormatter(String.valueOf(arrItem.getCustomBIDRATE())));
        holder.txtBidPerPcs.setText(globalClass.setDecimalFormatter(String.valueOf(arrItem.getCustomBIDAMOUNT())));

        // The history button appears only when BIDCOUNT is non-empty and parses to a positive
        // integer; a non-numeric count throws NumberFormatException.
        if (!globalClass.isEmpty(arrItem.getBIDCOUNT()) && Integer.parseInt(arrItem.getBIDCOUNT()) > 0) {
            holder.imgBidHistory.setVisibility(View.VISIBLE);
        } else {
            holder.imgBidHistory.setVisibility(View.GONE);
        }

        // The row position is stored as the EditText's view id so the focus listener can read it
        // back from the view it receives.
        holder.txtBidDisc.setId(position);
        holder.txtBidDisc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The typed discount is applied only when the field loses focus.
                // Empty or non-numeric text is replaced with the last stored discount.
                if (!hasFocus) {
                    int pos = v.getId();
                    PVCutCopyPasteEditText dis = (PVCutCopyPasteEditText) v;
                    changeBidDiscount(arrItem, dis.getText().toString(), holder, pos);
                }
            }
        });
        // The watcher is switched off while the stored discount is written, so its callbacks
        // return early for this programmatic change; it is then pointed at this row's position,
        // item and holder.
        holder.mWatcher.setActive(false);
        holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
        holder.mWatcher.setPosition(position);
        holder.mWatcher.setActive(true);
        holder.mWatcher.setArrItem(arrItem);
        holder.mWatcher.setHolder(holder);

        // Plus passes false, so the discount moves down by AUCTIONDISCOUNTGAP; minus below passes
        // true and moves it up by the gap.
        holder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBidValue(arrItem, false, holder, position);
            }
        });

        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBidValue(arrItem, true, holder, position);
            }
        });
        // Reads the typed discount directly from the field, so a value typed but not yet committed
        // by focus loss is still used.
        holder.imgSaveBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double BidDiscount;
                // Non-numeric or empty text restores the stored discount and sends nothing.
                try {
                    BidDiscount = Double.parseDouble(holder.txtBidDisc.getText().toString());
                } catch (NumberFormatException e) {
                    holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
                    return;
                }
                // Accepts d only when AUCTIONMAXDISCOUNT ≤ d ≤ AUCTIONMINDISCOUNT, both ends
                // included; for example max -30 and min -10 accept -20 but reject -5 and -35.
                if (!(BidDiscount > Double.parseDouble(arrItem.getAUCTIONMINDISCOUNT())) && !(BidDiscount < Double.parseDouble(arrItem.getAUCTIONMAXDISCOUNT()))) {
                    // Example: a rate of 1000 and d = -20 give 1000 + (1000 × -20) / 100 = 800 per
                    // carat; at 1.5 carats the amount is 1200.
                    double BidPerCts = Double.parseDouble(arrItem.getLIVERAPARATE()) + ((Double.parseDouble(arrItem.getLIVERAPARATE()) * BidDiscount) / 100);

                    double NewBiddingAmount = globalClass.setTwoDecimal(BidPerCts * Double.parseDouble(arrItem.getWEIGHTINCARATS()));
                    // The new amount must be strictly above setTwoDecimal of the base amount, so
                    // an amount equal to the base is refused here, while changeBidDiscount allows
                    // it.
                    if (NewBiddingAmount > globalClass.setTwoDecimal(arrItem.getBaseBIDAMOUNT())) {
                        // Values are stored before the request because callSaveBid reads them from
                        // the Element, not from the fields.
                        arrItem.setCustomBIDDISCOUNT(globalClass.setTwoDecimal(BidDiscount));
                        arrItem.setCustomBIDRATE(globalClass.setTwoDecimal(BidPerCts));
                        arrItem.setCustomBIDAMOUNT(globalClass.setTwoDecimal(NewBiddingAmount));

                        holder.txtBidPerCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDRATE())));
                        holder.txtBidPerPcs.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDAMOUNT())));

                        callSaveBid(arrItem, position);
                    } else {
                        globalClass.toastView(activity, "Bid Amount should be greater than Current Amount.");
                    }
                } else {
                    // Out-of-range input is replaced by the stored discount; the toast names the
                    // max bound first and the min bound second.
                    holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
                    globalClass.toastView(activity, "Please Add Bid Dis % Between " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMAXDISCOUNT()) + " To " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMINDISCOUNT()));
                }
            }
        });

        holder.imgResetBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discards local edits by reloading this stone from the service into the same list
                // slot.
                callGetBidStone(arrItem.getSTONE_NO(), position);
            }
        });

        // Requests the history of this row's single stone number.
        holder.imgBidHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callGetBidStoneHistory(arrItem.getSTONE_NO());
            }
        });

        // Toggles selection from the checkbox's current state, updating the Element, the sparse
        // array and the checkbox together.
        holder.loutResultListRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout loutResultListRaw = (LinearLayout) v;
                CheckBox chkRaw = loutResultListRaw.findViewById(R.id.chkRaw);

                if (chkRaw.isChecked()) {
                    arrItem.isSelected = false;
                    sparseArray.delete(position);
                    chkRaw.setChecked(false);

                    // Unchecking restores the stripe: White for even positions, FZFZFZ for odd
                    // ones.
                    if (position % 2 == 0) {
                        holder.loutMain.setBackgroundColor(activity.getResources().getColor(R.color.White));
                    } else {
                        holder.loutMain.setBackgroundColor(activity.getResources().getColor(R.color.FZFZFZ));
                    }
                } else {
                    arrItem.isSelected = true;
                    sparseArray.put(position, true);
                    chkRaw.setChecked(true);
                }
                // The listener is told after the state change, so it reads the updated selection.
                if (mEventListener != null) mEventListener.onItemClicked(position);
            }
        });

        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 101 routes the result to the hosting activity's onActivityResult;
                // the detail screen receives the navigation type and stone number as extras.
                activity.startActivityForResult(new Intent(activity, DiamondDetailActivity.class)
                                .putExtra("NavigationType", navigationType)
                                .putExtra("StoneNo", arrItem.getSTONE_NO()),
                        101);
            }
        });

        // Restores the checkbox from the sparse array for this position, since a recycled view may
        // show another row's check; unselected rows also get their stripe colour back.
        if (sparseArray.get(position, false)) {
            sparseArray.put(position, true);
            holder.chkRaw.setChecked(true);
        } else {
            sparseArray.delete(position);
            holder.chkRaw.setChecked(false);

            if (position % 2 == 0) {
                holder.loutMain.setBackgroundColor(activity.getResources().getColor(R.color.White));
            } else {
                holder.loutMain.setBackgroundColor(activity.getResources().getColor(R.color.FZFZFZ));
            }
        }

        return convertView;
    }

    /**
     * Moves the stored discount by one AUCTIONDISCOUNTGAP, added when isIncrement is true and
     * subtracted otherwise, then recomputes rate and amount from LIVERAPARATE and weight. Only the
     * amount is checked: a result below setTwoDecimal of the base amount shows a toast and changes
     * nothing, while an equal amount passes. An accepted step selects the row and notifies the
     * listener before the new values are stored. Example: discount -20, gap 0.5, rate 1000, 1.5
     * carats and isIncrement true give -19.5, 805 per carat and 1207.5.
     */
    private void changeBidValue(Element arrItem, boolean isIncrement, Holder holder, int position) {
        double BidDiscount;
        double BidDiscGap = Double.parseDouble(arrItem.getAUCTIONDISCOUNTGAP());
        if (isIncrement) {
            BidDiscount = arrItem.getCustomBIDDISCOUNT() + BidDiscGap;
        } else {
            BidDiscount = arrItem.getCustomBIDDISCOUNT() - BidDiscGap;
        }

        double BidPerCts = Double.parseDouble(arrItem.getLIVERAPARATE()) + ((Double.parseDouble(arrItem.getLIVERAPARATE()) * BidDiscount) / 100);

        double NewBiddingAmount = globalClass.setTwoDecimal(BidPerCts * Double.parseDouble(arrItem.getWEIGHTINCARATS()));
        if (NewBiddingAmount < globalClass.setTwoDecimal(arrItem.getBaseBIDAMOUNT())) {
            globalClass.toastView(activity, "Bid Amount should be greater than Current Amount.");
            return;
        }
        arrItem.isSelected = true;
        sparseArray.put(position, true);
        holder.chkRaw.setChecked(true);
        if (mEventListener != null) mEventListener.onItemClicked(position);

        arrItem.setCustomBIDDISCOUNT(globalClass.setTwoDecimal(BidDiscount));
        arrItem.setCustomBIDRATE(globalClass.setTwoDecimal(BidPerCts));
        arrItem.setCustomBIDAMOUNT(globalClass.setTwoDecimal(NewBiddingAmount));

        holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
        holder.txtBidPerCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDRATE())));
        holder.txtBidPerPcs.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDAMOUNT())));
    }

    /**
     * Applies a discount typed into the field when it loses focus, using the same range rule and
     * rate formula as the save button but without sending a request.
     */
    private void changeBidDiscount(Element arrItem, String Bidding, Holder holder, int pos) {
        double BidDiscount;
        try {
            BidDiscount = Double.parseDouble(Bidding);
        } catch (NumberFormatException e) {
            holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
            return;
        }
        if (!(BidDiscount > Double.parseDouble(arrItem.getAUCTIONMINDISCOUNT())) && !(BidDiscount < Double.parseDouble(arrItem.getAUCTIONMAXDISCOUNT()))) {
            double BidPerCts = Double.parseDouble(arrItem.getLIVERAPARATE()) + ((Double.parseDouble(arrItem.getLIVERAPARATE()) * BidDiscount) / 100);

            double NewBiddingAmount = globalClass.setTwoDecimal(BidPerCts * Double.parseDouble(arrItem.getWEIGHTINCARATS()));
            // Greater than or equal, so an amount exactly at the base is kept.
            if (NewBiddingAmount >= globalClass.setTwoDecimal(arrItem.getBaseBIDAMOUNT())) {
                arrItem.setCustomBIDDISCOUNT(globalClass.setTwoDecimal(BidDiscount));
                arrItem.setCustomBIDRATE(globalClass.setTwoDecimal(BidPerCts));
                arrItem.setCustomBIDAMOUNT(globalClass.setTwoDecimal(NewBiddingAmount));

                holder.txtBidPerCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDRATE())));
                holder.txtBidPerPcs.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDAMOUNT())));

            } else {
                globalClass.toastView(activity, "Bid Amount should be greater than Current Amount.");
            }
        } else {
            holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
            globalClass.toastView(activity, "Please Add Bid Dis % Between " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMAXDISCOUNT()) + " To " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMINDISCOUNT()));
        }
    }

    /**
     * Adds one gap to the stored discount, checks the same max-to-min range as save, and stores
     * rate and amount without passing them through setTwoDecimal; no amount floor is checked.
     */
    private void decreaseBidValue(Element arrItem, Holder holder) {
        double BidDiscount = arrItem.getCustomBIDDISCOUNT() + Double.parseDouble(arrItem.getAUCTIONDISCOUNTGAP());
        if (!(BidDiscount > Double.parseDouble(arrItem.getAUCTIONMINDISCOUNT())) && !(BidDiscount < Double.parseDouble(arrItem.getAUCTIONMAXDISCOUNT()))) {
            double BidPerCts = Double.parseDouble(arrItem.getLIVERAPARATE()) + ((Double.parseDouble(arrItem.getLIVERAPARATE()) * BidDiscount) / 100);

            arrItem.setCustomBIDDISCOUNT(BidDiscount);
            arrItem.setCustomBIDRATE(BidPerCts);
            arrItem.setCustomBIDAMOUNT(BidPerCts * Double.parseDouble(arrItem.getWEIGHTINCARATS()));

            holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
            holder.txtBidPerCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDRATE())));
            holder.txtBidPerPcs.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDAMOUNT())));
        } else {
            globalClass.toastView(activity, "Please Add Bid Dis % Between " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMAXDISCOUNT()) + " To " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMINDISCOUNT()));
        }
    }

    /**
     * Subtracts one gap instead; for example discount -20 with gap 0.5 becomes -20.5, kept only if
     * still at or above AUCTIONMAXDISCOUNT.
     */
    private void increaseBidValue(Element arrItem, Holder holder) {
        double BidDiscount = arrItem.getCustomBIDDISCOUNT() - Double.parseDouble(arrItem.getAUCTIONDISCOUNTGAP());
        if (!(BidDiscount > Double.parseDouble(arrItem.getAUCTIONMINDISCOUNT())) && !(BidDiscount < Double.parseDouble(arrItem.getAUCTIONMAXDISCOUNT()))) {
            double BidPerCts = Double.parseDouble(arrItem.getLIVERAPARATE()) + ((Double.parseDouble(arrItem.getLIVERAPARATE()) * BidDiscount) / 100);

            arrItem.setCustomBIDDISCOUNT(BidDiscount);
            arrItem.setCustomBIDRATE(BidPerCts);
            arrItem.setCustomBIDAMOUNT(BidPerCts * Double.parseDouble(arrItem.getWEIGHTINCARATS()));

            holder.txtBidDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
            holder.txtBidPerCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDRATE())));
            holder.txtBidPerPcs.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDAMOUNT())));
        } else {
            globalClass.toastView(activity, "Please Add Bid Dis %  Between " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMAXDISCOUNT()) + " To " + globalClass.setTwoPointDecimalFormatter(arrItem.getAUCTIONMINDISCOUNT()));
        }
    }

    /**
     * Sends the Element's current custom bid values to the SaveBid method, or returns without a
     * request when checkInternetConnection fails; the three figures go out as two-decimal
     * formatter strings, the same text shown in the row.
     */
    private void callSaveBid(final Element arrItem, final int position) {

        if (!globalClass.utility.checkInternetConnection(activity))
            return;

        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> request = new LinkedHashMap<>();
        request.put(globalClass.webServiceTag.P_AuctionID, loginSavedData.getAUCTION_ID());
        request.put(globalClass.webServiceTag.P_StoneID, arrItem.getSTONE_ID());
        request.put(globalClass.webServiceTag.P_BidDiscount, globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDDISCOUNT())));
        request.put(globalClass.webServiceTag.P_BidRate, globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDRATE())));
        request.put(globalClass.webServiceTag.P_BidAmount, globalClass.setTwoPointDecimalFormatter(String.valueOf(arrItem.getCustomBIDAMOUNT())));
        // Notes is always sent as an empty string.
        request.put(globalClass.webServiceTag.P_Notes, "");
        request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        // Each request also carries the device's IP address and device id from GlobalClass.
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));

        // Runs on the thread-pool executor, so requests from several rows can be in flight at
        // once; a null response is ignored.
        PVAsyncCall pvAsyncCall = new PVAsyncCall(activity, globalClass.webServiceTag.M_SaveBid, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject soapObject, String error, String methodName, String URL, boolean isRetry) {
                if (soapObject != null) {
                    // Status and error message are read from the first child of the response.
                    SoapObject objSaveBid = (SoapObject) soapObject.getProperty(0);
                    String responseStatus = globalClass.getSoapObjectVal(objSaveBid, globalClass.webServiceTag.R_STATUS);
                    String iErrorMessage = globalClass.getSoapObjectVal(objSaveBid, globalClass.webServiceTag.R_ERRORMESSAGE);

                    // Both success and a server error message reload the stone so the row shows
                    // server values; a response with neither leaves the row as it is.
                    if (!globalClass.isEmpty(responseStatus) && responseStatus.equalsIgnoreCase("SUCCESS")) {
                        globalClass.toastView(activity, "Bid Save Successfully.");
                        callGetBidStone(arrItem.getSTONE_NO(), position);
                    } else if (!globalClass.isEmpty(iErrorMessage)) {
                        // The toast appends the stone number to the server message.
                        Toast.makeText(activity, iErrorMessage + " in Stone No " + arrItem.getSTONE_NO(), Toast.LENGTH_SHORT).show();
                        callGetBidStone(arrItem.getSTONE_NO(), position);
                    }

                }
            }
        });

        pvAsyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * One instance per inflated row; getView rebinds it to the current row and uses
     * setActive(false) around programmatic setText calls.
     */
    class MutableWatcher implements TextWatcher {
        Element arrItem;
        Holder holder;
        private boolean mActive;
        private int mPosition;


        void setPosition(int position) {
            mPosition = position;
        }

        void setActive(boolean active) {
            mActive = active;
        }

        void setArrItem(Element arrItem) {
            this.arrItem = arrItem;
        }

        void setHolder(Holder holder) {
            this.holder = holder;
        }

        /**
         * All three callbacks begin with the mActive check that getView switches off.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!mActive) return;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!mActive) return;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!mActive) return;
        }
    }

    /**
     * Fetches the bids for one stone and shows them in a dialog; each child of the response
     * becomes one Element through getBidHistoryDataObject.
     */
    private void callGetBidStoneHistory(String StoneNos) {
        if (!globalClass.utility.checkInternetConnection(activity))
            return;

        Map<String, String> request = new LinkedHashMap<>();
        request.put(globalClass.webServiceTag.P_AuctionID, loginSavedData.getAUCTION_ID());
        request.put(globalClass.webServiceTag.P_StoneNos, StoneNos);
        request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));

        PVAsyncCall pvAsyncCall = new PVAsyncCall(activity, globalClass.webServiceTag.M_GetBidStoneHistory, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject soapObject, String error, String methodName, String URL, boolean isRetry) {
                if (soapObject != null) {
                    // A new list per response, so a dialog still showing older history keeps its
                    // own list.
                    arrBidHistory = new ArrayList<>();
                    String iErrorMessage = "";
                    for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                        SoapObject Soapobj2 = (SoapObject) soapObject.getProperty(i);
                        // Only the last child's error message survives the loop, and a non-empty
                        // one is shown as the no-records message.
                        iErrorMessage = globalClass.getSoapObjectVal(Soapobj2, globalClass.webServiceTag.R_ERRORMESSAGE);
                        arrBidHistory.add(globalClass.getBidHistoryDataObject(Soapobj2, globalClass));
                    }
                    if (!globalClass.isEmpty(iErrorMessage)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Error_No_Record_Found), Toast.LENGTH_SHORT).show();
                    } else {
                        dialogBidHistory(arrBidHistory);
                    }

                }
            }
        });

        pvAsyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reloads one stone and writes the parsed row into arrList at the given position, then
     * rebinds; save and reset use this to replace local custom bid values with the server's. The
     * position must still index the same stone when the response arrives.
     */
    private void callGetBidStone(String StoneNos, final int position) {
        if (!globalClass.utility.checkInternetConnection(activity))
            return;

        Map<String, String> request = new LinkedHashMap<>();
        request.put(globalClass.webServiceTag.P_IsCountOrData, "0");
        request.put(globalClass.webServiceTag.P_AuctionID, loginSavedData.getAUCTION_ID());
        request.put(globalClass.webServiceTag.P_StoneNos, StoneNos);
        request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
        request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));
        request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));

        PVAsyncCall pvAsyncCall = new PVAsyncCall(activity, globalClass.webServiceTag.M_GetBidStone, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject soapObject, String error, String methodName, String URL, boolean isRetry) {
                if (soapObject != null) {
                    // If the response holds several children, each overwrites the same slot, so
                    // the last one remains.
                    for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                        SoapObject Soapobj2 = (SoapObject) soapObject.getProperty(i);
                        arrList.set(position, globalClass.getResultPageDataObject(Soapobj2, globalClass));
                        notifyDataSetChanged();
                    }
                }
            }
        });

        pvAsyncCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Expects a non-empty list, since the header's stone number and lab report come from the first
     * entry.
     */
    private void dialogBidHistory(final List<Element> arrBidHistory) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // Not cancelable, so back presses and outside taps leave it open; only the close image
        // dismisses it.
        alertDialog.setCancelable(false);
        View iView = LayoutInflater.from(activity).inflate(R.layout.dialog_bid_history, null);

        RecyclerView recycleBidHistory = iView.findViewById(R.id.recycleBidHistory);
        recycleBidHistory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        Element item = arrBidHistory.get(0);
        TextView txtStoneNo, txtReportNo;
        txtStoneNo = iView.findViewById(R.id.txtStoneNo);
        txtReportNo = iView.findViewById(R.id.txtReportNo);
        txtStoneNo.setText(item.getSTONE_NO());
        txtReportNo.setText(item.getLABORATORY() + " - " + item.getLABREPORTNO());

        // The dialog's adapter gets the same list object built in the history callback.
        BidHistoryAdapter mAdapter = new BidHistoryAdapter(activity, arrBidHistory);
        recycleBidHistory.setAdapter(mAdapter);

        ImageView imgClose = iView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The second setLayout replaces the first with 90% of the screen size; for example a 1080
        // × 1920 display gives 972 × 1728 pixels.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        double width = activity.getResources().getDisplayMetrics().widthPixels;
        double height = activity.getResources().getDisplayMetrics().heightPixels;
        alertDialog.getWindow().setLayout((int) (width * .90), (int) (height * .90));

        alertDialog.setView(iView);
        alertDialog.show();
    }


// by using the holder design pattern, we expand the performance of the list view when scrolling
    public class Holder {
        private LinearLayout loutMain, loutResultListRaw, loutStatus;
        private CheckBox chkRaw;
        private ImageView imgShape, imgSeen, imgPlus, imgMinus, imgSaveBid, imgResetBid, imgBidHistory, imgDetail, imgArrowFlag;
        private PVCustomFontTextView txtShape, txtStoneNo, txtCaratVal, txtStatus, txtCutPolishSymVal, txtRapRate, txtDisc, txtPricePerCts, txtAmount, txtRapDisc, txtRapDiscValue, txtBidPerCts, txtBidPerPcs, txtWinBidDisc, txtYourBidDisc;
        /**
         * The bid discount field; its view id is overwritten with the row position on each bind.
         */
        private PVCutCopyPasteEditText txtBidDisc;
        public MutableWatcher mWatcher;

    } // close of holder class
}
