/*
 * Shows a date picker tied to an EditText as soon as it is constructed. picker() reads the field,
 * reparses it from GlobalClass.simpleDateFormat into dd/MM/yyyy and splits it into day, month and
 * year to open the dialog on that date. It falls back to today when the field is blank or
 * unparseable. Both branches cap the selectable date just before now. On Ok they write the chosen
 * day back into the same field in GlobalClass.simpleDateFormat, so the field round-trips through
 * one shared format; Close only dismisses.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import com.galdalix.laxmidiamond.Global.GlobalClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PVDatePickerDialog {
    private Activity activity;
    private EditText edtDate;

    /**
     * The fields must be assigned before picker() runs, because picker() reads edtDate and
     * activity while building the dialog that is shown here.
     */
    public PVDatePickerDialog(Activity activity, EditText edtDate) {
        this.activity = activity;
        this.edtDate = edtDate;
        picker().show();
    }

    public DatePickerDialog picker() {
        final Calendar today_c = Calendar.getInstance();
        int today_y = today_c.get(Calendar.YEAR);
        int today_m = today_c.get(Calendar.MONTH);
        int today_d = today_c.get(Calendar.DAY_OF_MONTH);


        // An empty result covers two cases, a blank field and text that
        // GlobalClass.simpleDateFormat could not parse; both go to the today branch.
        if (convertDateFormat(getEdtVal(edtDate)).length()!=0){
            String edtDate_d = convertDateFormat(edtDate.getText().toString().trim());
            // For "05/03/2021" the loop gives day 5, month 2 and year 2021. One is subtracted from
            // the month because Calendar and DatePickerDialog count months from zero.
            String pieces[] = edtDate_d.split("/");
            int day = 0, month = 0, year = 0;
            for (int i = 0; i < pieces.length; i++) {
                if (i == 0)
                    day = Integer.valueOf(pieces[i]);
                if (i == 1)
                    month = Integer.valueOf(pieces[i]) - 1;
                if (i == 2)
                    year = Integer.valueOf(pieces[i]);
            }

            // The date-set listener is null; the chosen date is read only by the custom Ok button
            // below.
            final DatePickerDialog dialog_dp = new DatePickerDialog(activity, null, year, month, day);
            // One second before the current moment is the latest date allowed, so no future day
            // can be picked.
            dialog_dp.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
            dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DatePicker datePicker = dialog_dp.getDatePicker();
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.getInstance() starts at now and set() replaces only year, month and
                    // day, so the time fields keep the current time.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    edtDate.setText(GlobalClass.simpleDateFormat.format(calendar.getTime()));
                    dialog.dismiss();
                }
            });
            dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return dialog_dp;
        }else {
            // Same dialog as the other branch, except it starts on today's year, month and day.
            final DatePickerDialog dialog_dp = new DatePickerDialog(activity, null, today_y, today_m, today_d);
            dialog_dp.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
            dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DatePicker datePicker = dialog_dp.getDatePicker();
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    edtDate.setText(GlobalClass.simpleDateFormat.format(calendar.getTime()));
                    dialog.dismiss();
                }
            });
            dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return dialog_dp;
        }
    }

    /**
     * Returns the date rewritten as dd/MM/yyyy, or "" when the input is empty or parsing throws
     * (the stack trace is printed). A null argument throws NullPointerException at length().
     */
    public String convertDateFormat(String date) {
        String strDate = "";
        if (date.length() != 0) {
            SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date d = GlobalClass.simpleDateFormat.parse(date);
                strDate = output.format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strDate;
    }

    public String getEdtVal(EditText edtVal) {
        return edtVal.getText().toString().trim();
    }
}
