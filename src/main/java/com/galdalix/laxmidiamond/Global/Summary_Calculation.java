/*
 * Sums carat weight, rate-times-weight price, rap-times-weight amount and blind amount over the
 * checked rows of an Element list, or over every row when nothing is checked. It derives averages
 * and discounts from those sums and writes them into summary TextViews found on the given
 * Activity. All work runs inside the constructor, with the running totals held in fields. Tier
 * data and the allow/broker flags come from LD_Application, and the same flags show or hide the
 * blind and volume rows. Any failure is caught and printed, which can leave the screen partly
 * updated.
 */
package com.galdalix.laxmidiamond.Global;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is the only entry point and totals start at zero per instance, so each refresh
 * needs a new instance.
 */
public class Summary_Calculation {

    private Activity activity;
    private List<Element> arrList;
    private SparseBooleanArray sparseBooleanArray; // determines which items are checked
    /**
     * Replaced in the constructor by the application's tier list; the empty list is only the
     * starting value.
     */
    private List<discountElement> arrDiscountList = new ArrayList<>();

    private double singleCts = 0, singlePrice = 0, singleDiscount = 0, singleAmount = 0, singleFancyAmount = 0, singleFinalAmount = 0;
    private double singleAvgPricePerCts = 0, singleAvgDisc = 0, singlePricePerCts = 0, singleAvgRap = 0;
    /**
     * Sums over counted rows; the average fields are recomputed after every counted row, so only
     * the values after the last one reach the screen.
     */
    private double totalCts = 0, totalPrice = 0, totalPricePerCts = 0, totalAvgPricePerCts = 0, totalAmount = 0, totalBlindAmount = 0;
    private double totalAvgDisc = 0, totalFinalAmount = 0, totalAvgRap = 0;
    private double fromValue = 0, toValue = 0;
    /**
     * Number of rows counted; 0 after the loop means the checked set matched no row, and every
     * field then shows zeros.
     */
    private int totalCounter = 0;
    private GlobalClass globalClass = new GlobalClass();

    /**
     * The activity must host the summary views, and sparseBooleanArray is keyed by list position.
     */
    public Summary_Calculation(Activity activity, List<Element> arrList, SparseBooleanArray sparseBooleanArray) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseBooleanArray = sparseBooleanArray;

        LD_Application ld_application = (LD_Application) activity.getApplication();

        // Tiers are walked in this list's order, so with overlapping ranges the earlier tier wins.
        arrDiscountList = ld_application.getArrDiscountList();

        try {
            TextView txtPcs = activity.findViewById(R.id.txtTotalPcs);
            TextView txtCts = activity.findViewById(R.id.txtTotalCts);
            TextView txtTotalDiscount = activity.findViewById(R.id.txtTotalDiscount);
            TextView txtTotalPricePerCts = activity.findViewById(R.id.txtTotalPricePerCts);
            TextView txtTotalFinalAmount = activity.findViewById(R.id.txtTotalAmount);

            TextView txtTotalVolumeDisc = activity.findViewById(R.id.txtVolumeDisc);
            TextView txtTotalAvgRap = activity.findViewById(R.id.txtAvgRap);
            TextView txtTotalBlindDisc = activity.findViewById(R.id.txtBlindDiscount);
            TextView txtTotalBlindAmt = activity.findViewById(R.id.txtTotalBlindAmt);
            TextView txtFinalTotalAmt = activity.findViewById(R.id.txtFinalAmount);
            TextView txtFinalTotalPricePerCts = activity.findViewById(R.id.txtFinalPrice);
            TextView txtFinalTotalDiscount = activity.findViewById(R.id.txtFinalDisc);
            LinearLayout llBlindDisc = activity.findViewById(R.id.llBlindDisc);
            LinearLayout llBlindAmt = activity.findViewById(R.id.llBlindAmt);
            LinearLayout llVolumeDisc = activity.findViewById(R.id.llVolumeDisc);

            if (arrList.size() != 0) {
                for (int i = 0; i < arrList.size(); i++) {
                    Element element = arrList.get(i);

                    // An empty selection counts every row; otherwise only positions mapped to true
                    // count, and a position that is absent or false is skipped.
                    if (sparseBooleanArray.size() != 0) {
                        if (sparseBooleanArray.get(i, false) == true) {
                            totalCounter = totalCounter + 1;
                            // Each weight, rate and amount is parsed from a string; a non-numeric
                            // value throws NumberFormatException, which jumps to the catch below
                            // and stops both the loop and the screen update.
                            totalCts = totalCts + Double.parseDouble(element.getWEIGHTINCARATS());
                            totalPrice = totalPrice + (Double.parseDouble(element.getWEIGHTINCARATS()) * Double.parseDouble(element.getLDRATE()));
                            totalAmount = totalAmount + (Double.parseDouble(element.getWEIGHTINCARATS()) * Double.parseDouble(element.getLIVERAPARATE()));
                            // The blind amount is added as given, not multiplied by weight like
                            // the price and rap amounts.
                            totalBlindAmount = totalBlindAmount + Double.parseDouble(element.getBLINDAMOUNT());

                            // AVG Values Calculations
                            totalPricePerCts = (float) (totalPrice / totalCts * totalCts);
                            // Example: rows of 1.0 ct at rate 5000 and rap 8000, and 0.5 ct at
                            // rate 4000 and rap 6000, give totalCts 1.5, totalPrice 7000 and
                            // totalAmount 11000, so the average price per carat is 4666.67, kept
                            // through a float cast.
                            totalAvgPricePerCts = (float) (totalPrice / totalCts);
                            // With the example sums, 7000 / 11000 * 100 - 100 = -36.36, a negative
                            // value meaning below rap; 0 / 0 gives NaN, which the check below
                            // turns into 0.
                            totalAvgDisc = (float) ((totalPrice / totalAmount) * 100) - 100;
                            // Equals totalPrice apart from the float rounding of the average.
                            totalFinalAmount = totalAvgPricePerCts * totalCts;
                            // With the example, 11000 / 1.5 = 7333.33 per carat.
                            totalAvgRap = totalAmount / totalCts;

                            if (Double.isNaN(totalAvgDisc)) {
                                totalAvgDisc = 0;
                            }

                        }
                    } else {
                        // Same accumulation as the checked branch, applied to every row.
                        totalCounter = totalCounter + 1;
                        totalCts = totalCts + Double.parseDouble(element.getWEIGHTINCARATS());
                        totalPrice = totalPrice + (Double.parseDouble(element.getWEIGHTINCARATS()) * Double.parseDouble(element.getLDRATE()));
                        totalAmount = totalAmount + (Double.parseDouble(element.getWEIGHTINCARATS()) * Double.parseDouble(element.getLIVERAPARATE()));
                        totalBlindAmount = totalBlindAmount + Double.parseDouble(element.getBLINDAMOUNT());

                        // AVG Values Calculations
                        totalPricePerCts = (float) (totalPrice / totalCts * totalCts);
                        totalAvgPricePerCts = (float) (totalPrice / totalCts);
                        totalAvgDisc = (float) ((totalPrice / totalAmount) * 100) - 100;
                        totalFinalAmount = totalAvgPricePerCts * totalCts;

                        totalAvgRap = totalAmount / totalCts;

                        if (Double.isNaN(totalAvgDisc)) {
                            totalAvgDisc = 0;
                        }
                    }
                }

                // Only txtPcs is tested; the other views are assumed present whenever it is, and a
                // missing one throws inside the try.
                if (txtPcs != null) {
                    if (totalCounter == 0) {
                        txtPcs.setText("0");
                        txtCts.setText("0.00");
                        txtTotalDiscount.setText("0.00");
                        txtTotalPricePerCts.setText("0.00");
                        txtTotalFinalAmount.setText("0.00");

                        // Blind / volume discount controls
                        txtTotalVolumeDisc.setText("0.00");
                        txtTotalAvgRap.setText("0.00");
                        txtTotalBlindDisc.setText("0.00");
                        txtTotalBlindAmt.setText("0.00");
                        txtFinalTotalAmt.setText("0.00");
                        txtFinalTotalPricePerCts.setText("0.00");
                        txtFinalTotalDiscount.setText("0.00");

                    } else {

                        // These start at zero, so when volume discount is off or no tier matches,
                        // the final amount equals the blind amount.
                        double  totalBlindAmount1 = 0.00, totalDiscountPercent = 0.00, totalBlindDisc = 0.00;

                        // Picks the first volume-discount tier that holds the blind amount, from
                        // its FROMVALUE up to, but not including, its TOVALUE. An amount outside
                        // every tier leaves the discount at 0.
                        if (ld_application.getALLOWVOLUMEDISCOUNT().equalsIgnoreCase("true"))
                        {
                            for (discountElement element : arrDiscountList) {

                                fromValue = Double.parseDouble(element.getFROMVALUE());
                                toValue = Double.parseDouble(element.getTOVALUE());

                                // The broker flag chooses the tier column: DISCOUNTPERWB when it
                                // is "1", DISCOUNTPERWOB for any other value.
                                if (ld_application.getISPARTYBROKER().equals("1"))
                                {
                                    // Party broker
                                    if (fromValue <= totalBlindAmount && toValue > totalBlindAmount)
                                    {
                                        Double.parseDouble(element.getDISCOUNTPERWB());
                                        totalDiscountPercent = Double.parseDouble(element.getDISCOUNTPERWB());
                                        break;
                                    }

                                }
                                else
                                {

                                    // Not a party broker
                                    if (fromValue <= totalBlindAmount && toValue > totalBlindAmount)
                                    {
                                        Double.parseDouble(element.getDISCOUNTPERWOB());
                                        totalDiscountPercent = Double.parseDouble(element.getDISCOUNTPERWOB());
                                        break;
                                    }
                                }
                            }



                        }

                        // Example: a blind amount of 7500 in a tier from 5000 to 10000 with 2
                        // percent gives 7500 * 98 / 100 = 7350.
                        totalBlindAmount1 = (totalBlindAmount * (100 - totalDiscountPercent) / 100);
                        // Compares the price sum with the blind sum: (7000 - 7500) * 100 / 7000 =
                        // -7.1429 in the example, shown below with its sign flipped as 7.1429.
                        totalBlindDisc = (((totalPrice - totalBlindAmount) * 100) / totalPrice);

                        // Pieces are shown as a whole number, carats and the average discount with
                        // two decimals, per-carat and amount figures with the general formatter,
                        // and the blind discount with four decimals; the volume percent is
                        // negated, so a 2 percent tier displays as -2.00.
                        txtPcs.setText(String.valueOf(totalCounter));
                        txtCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalCts)));
                        txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAvgDisc)));
                        txtTotalPricePerCts.setText(globalClass.setDecimalFormatter(String.valueOf(totalAvgPricePerCts)));
                        txtTotalFinalAmount.setText(globalClass.setDecimalFormatter(String.valueOf(totalFinalAmount)));

                        // Blind / volume discount controls
                        txtTotalVolumeDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalDiscountPercent * -1)));
                        txtTotalAvgRap.setText(globalClass.setDecimalFormatter(String.valueOf(totalAvgRap)));
                        txtTotalBlindDisc.setText(globalClass.setFourPointDecimalFormatter(String.valueOf(-1 * totalBlindDisc)));
                        txtTotalBlindAmt.setText(globalClass.setDecimalFormatter(String.valueOf(totalBlindAmount)));
                        txtFinalTotalAmt.setText(globalClass.setDecimalFormatter(String.valueOf(totalBlindAmount1)));

                        double finalAmtPerCts, finalRapDisc;

                        // Example: 7350 / 1.5 = 4900 per carat after the volume discount.
                        finalAmtPerCts = (totalBlindAmount1 / totalCts);
                        txtFinalTotalPricePerCts.setText(globalClass.setDecimalFormatter(String.valueOf(finalAmtPerCts)));

                        // Compares the final per-carat value with the average rap: 4900 / 7333.33
                        // * 100 - 100 = -33.18.
                        finalRapDisc = (((finalAmtPerCts / totalAvgRap) * 100) - 100);
                        txtFinalTotalDiscount.setText(globalClass.setDecimalFormatter(String.valueOf(finalRapDisc)));

                    }
                }

            } else if (txtPcs != null) {
                // An empty list resets every summary field to zero, matching the no-checked-row
                // case above.
                txtPcs.setText("0");
                txtCts.setText("0.00");
                txtTotalDiscount.setText("0.00");
                txtTotalPricePerCts.setText("0.00");
                txtTotalFinalAmount.setText("0.00");
                txtTotalVolumeDisc.setText("0.00");
                txtTotalAvgRap.setText("0.00");
                txtTotalBlindDisc.setText("0.00");
                txtTotalBlindAmt.setText("0.00");
                txtFinalTotalAmt.setText("0.00");
                txtFinalTotalPricePerCts.setText("0.00");
                txtFinalTotalDiscount.setText("0.00");
            }

            // Hide / show the blind and volume discount rows
            if (ld_application.getALLOWBLINDDISCOUNT().equalsIgnoreCase("true")) {
                // Reached only if the totals finished without an exception, since it shares the
                // try; otherwise the rows keep their previous visibility.
                llBlindDisc.setVisibility(View.VISIBLE);
                llBlindAmt.setVisibility(View.VISIBLE);
            } else {
                llBlindDisc.setVisibility(View.GONE);
                llBlindAmt.setVisibility(View.GONE);
            }

            // The same flag that enables the tier lookup also shows the volume discount row.
            if (ld_application.getALLOWVOLUMEDISCOUNT().equalsIgnoreCase("true")) {
                llVolumeDisc.setVisibility(View.VISIBLE);
            } else {
                llVolumeDisc.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Failures are only printed and nothing is rethrown, so the caller still gets a
            // constructed instance.
            e.printStackTrace();
        }

    }
}
