/*
 * Shows a modal dialog with a single remark field and hands the entered text back through a
 * callback. The constructor builds, styles and shows the dialog at once. Submit trims the text,
 * passes it to onRemarkDoneClick and closes the dialog. Cancel only closes it.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.Custom.PVViewCorner;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;

public class RemarkDialog {
    private Activity activity;
    private Interface_LD.OnOfferRemarkDialogClickInterface onOfferRemarkDialogClickInterface;

    public RemarkDialog(final Activity _activity, Interface_LD.OnOfferRemarkDialogClickInterface onOfferRemarkDialogClickInterface) {
        this.activity = _activity;
        this.onOfferRemarkDialogClickInterface = onOfferRemarkDialogClickInterface;
        AlertDialog.Builder alertProgressDialog = new AlertDialog.Builder(_activity);
        LayoutInflater layoutInflater = LayoutInflater.from(_activity);
        final View offerRemarkDialogView = layoutInflater.inflate(R.layout.dialog_offerremark, null);

        TextView txtDialogTitle = offerRemarkDialogView.findViewById(R.id.txtStatusDialogTitle);
        // Rounds the title's top corners and the button row's bottom corners with the same radius,
        // so together they frame the dialog.
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.ThemeColor), activity.getResources().getDimension(R.dimen.DP_4dp), PVViewCorner.CornerTypeEnum.C_TOP);
        final EditText edtRemark = offerRemarkDialogView.findViewById(R.id.edtRemark);
        LinearLayout llBtnEmail = offerRemarkDialogView.findViewById(R.id.loutBtnEmail);
        Button btnSend = offerRemarkDialogView.findViewById(R.id.btnSubmit);
        Button btnCancel = offerRemarkDialogView.findViewById(R.id.btnCancel);
        new PVViewCorner().setCorner(llBtnEmail, activity.getResources().getColor(R.color.dialog_button_color), activity.getResources().getDimension(R.dimen.DP_4dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        // The dialog is created before the listeners are attached so both buttons can dismiss it.
        final AlertDialog alertDialog = alertProgressDialog.create();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling never calls the callback, so the caller hears about a remark only on
                // submit.
                alertDialog.dismiss();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No validation is done, so an empty or whitespace-only remark reaches the
                // callback as "".
                onOfferRemarkDialogClickInterface.onRemarkDoneClick(edtRemark.getText().toString().trim());
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(offerRemarkDialogView);
        alertDialog.show();

    }
}
