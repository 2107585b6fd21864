/*
 * Shares one stone as a plain-text ACTION_SEND intent, following the same flow as ShareDialog.
 * goToShare chooses the title and shareString checks the single item through getShareType. If the
 * item has the media, the body holds the item's details, its link and a closing "Thank You !".
 * Otherwise a not-available toast is shown.
 */
package com.galdalix.laxmidiamond.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class ShareDialog1 {

    private Activity activity;
    private LD_Application loginSavedData;
    private Enum_LD.MoreMenuType itemMoreMenuType;
    private List<Element> arrSelectedList;
    private Element arrDataItem;
    private List<Element> arrList;
    private GlobalClass globalClass = new GlobalClass();

    /**
     * The item is used at once during construction; getShareType reads it with no null check for
     * the four share types.
     */
    public ShareDialog1(Activity activity, Element arrDataItem, Enum_LD.MoreMenuType itemMoreMenuType) {

        this.activity = activity;
        this.arrDataItem = arrDataItem;
        this.itemMoreMenuType = itemMoreMenuType;
        this.loginSavedData = (LD_Application) activity.getApplicationContext();

        goToShare(itemMoreMenuType);
    }

    private void goToShare(Enum_LD.MoreMenuType itemMoreMenuType) {
        switch (itemMoreMenuType) {
            case IMAGES:
                shareString(itemMoreMenuType, "Images");
                break;
            case VIDEO:
                shareString(itemMoreMenuType, "Video");
                break;
            case CERTIFICATE:
                shareString(itemMoreMenuType, "Certificate");
                break;
            case VERIFY_CERTIFICATE:
                shareString(itemMoreMenuType, "Verify Certificate");
                break;
        }
    }

    private void shareString(Enum_LD.MoreMenuType itemMoreMenuType, String strShareTitle) {
        StringBuilder stringBuilder = new StringBuilder();

        boolean getShareType = getShareType(itemMoreMenuType);
        // When the item lacks the media, the builder stays empty and the not-available toast path
        // runs instead.
        if (getShareType) {


            stringBuilder.append(getSelectedData(itemMoreMenuType, arrDataItem, strShareTitle));
            // The closing text follows the link line directly, which ends in a newline.
            stringBuilder.append("Thank You !");

        }

        if (stringBuilder.toString().length() != 0) {
            try {
                Intent mailer = new Intent();
                mailer.setType("message/rfc822");
                mailer.setType("text/plain");
                mailer.setAction(Intent.ACTION_SEND);
                // The user's own primary email fills the recipient field, as in ShareDialog.
                mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{loginSavedData.getPRIMARYEMAIL()});
                mailer.putExtra(Intent.EXTRA_TEXT, (stringBuilder.toString()));
                activity.startActivity(mailer);

            } catch (Exception e) {
                // A missing ACTION_SEND handler only produces a stack trace here.
                e.printStackTrace();
            }
        } else {


            if (itemMoreMenuType != null) {

                String strval = "";
                switch (itemMoreMenuType) {
                    case IMAGES:
                        strval = activity.getResources().getString(R.string.Msg_Na_Image);
                        break;
                    case VIDEO:
                        strval = activity.getResources().getString(R.string.Msg_Na_Video);
                        break;
                    case CERTIFICATE:
                        strval = activity.getResources().getString(R.string.Msg_Na_Certificate);
                        break;
                    case VERIFY_CERTIFICATE:
                        strval = activity.getResources().getString(R.string.Msg_Na_Verify_Certificate);
                        break;
                }

                if (!strval.isEmpty()) {
                    globalClass.toastView(activity, strval);
                }
            }
        }
    }

    /**
     * Puts the stone details before the link, for example " to check the details of Stone No:
     * A1\n0.5-D-VS1-EX-EX-EX-NONE-GIA\n Please click on here Certificate : <url>\n".
     */
    private StringBuilder getSelectedData(Enum_LD.MoreMenuType itemMoreMenuType, Element selectedData, String strTitle) {

        StringBuilder stringBuilder = new StringBuilder();


        stringBuilder.append(" to check the details of Stone No: " + selectedData.getSTONE_NO() + "\n");
        // The eight grading fields are joined with "-" and no trailing newline, so the link line's
        // leading "\n" separates them.
        stringBuilder.append(selectedData.getWEIGHTINCARATS()
                + "-" + selectedData.getCOLOR()
                + "-" + selectedData.getCLARITY()
                + "-" + selectedData.getCUT()
                + "-" + selectedData.getPOLISH()
                + "-" + selectedData.getSYMMETRY()
                + "-" + selectedData.getFLUORESCENCEINTENSITY()
                + "-" + selectedData.getLABORATORY());

        if (selectedData != null) {
            String sharedText = "";
            switch (itemMoreMenuType) {
                case IMAGES:
                    // The image link joins three fields with no separator, the same as in
                    // ShareDialog.
                    sharedText = selectedData.getIMAGEURL() + selectedData.getHeartImage() + selectedData.getIMAGEARROW();
                    Log.e("image", selectedData.getIMAGEARROW() + "");
                    break;
                case VIDEO:
                    sharedText = selectedData.getVIDEOURL();
                    break;
                case CERTIFICATE:
                    sharedText = selectedData.getCERTIFICATEURL();
                    break;
                case VERIFY_CERTIFICATE:
                    sharedText = selectedData.getVERIFYCERTIFICATE();
                    break;
                default:
                    break;
            }


            stringBuilder.append("\n Please click on here " + strTitle + " : " + sharedText + "\n");
        }

        return stringBuilder;
    }

    /**
     * Checks only the single item with no loop, using the same rules as ShareDialog: parsed exist
     * flags for three types and a non-empty link for verify certificate.
     */
    private boolean getShareType(Enum_LD.MoreMenuType itemMoreMenuType) {
        boolean isShareDataAvailable = false;


        if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.IMAGES)) {
            isShareDataAvailable = Boolean.parseBoolean(arrDataItem.getIMAGEEXIST());
        } else if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.VIDEO)) {
            isShareDataAvailable = Boolean.parseBoolean(arrDataItem.getVIDEOEXIST());
        } else if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.CERTIFICATE)) {
            isShareDataAvailable = Boolean.parseBoolean(arrDataItem.getCERTIFICATEEXIST());
        } else if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.VERIFY_CERTIFICATE)) {
            isShareDataAvailable = !globalClass.isEmpty(arrDataItem.getVERIFYCERTIFICATE());
        }


        return isShareDataAvailable;
    }
}
