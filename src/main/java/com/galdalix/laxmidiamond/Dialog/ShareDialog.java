/*
 * Builds a plain-text share message for a list of selected stones and starts an ACTION_SEND intent
 * with it. All the work runs from the constructor. goToShare picks a title for the menu type, and
 * shareString asks getShareType whether any stone has that media. If one does, shareString joins
 * one getSelectedData block per stone into the message body. When no text is built, a toast says
 * that kind of media is unavailable.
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

public class ShareDialog {

    private Activity activity;
    private LD_Application loginSavedData;
    private Enum_LD.MoreMenuType itemMoreMenuType;
    private List<Element> arrSelectedList;
    private List<Element> arrList;
    private GlobalClass globalClass = new GlobalClass();

    /**
     * itemMoreMenuType must not be null, because the switch in goToShare throws
     * NullPointerException on a null enum.
     */
    public ShareDialog(Activity activity, List<Element> arrSelectedList, Enum_LD.MoreMenuType itemMoreMenuType) {

        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.itemMoreMenuType = itemMoreMenuType;
        this.loginSavedData = (LD_Application) activity.getApplicationContext();

        goToShare(itemMoreMenuType);
    }

    private void goToShare(Enum_LD.MoreMenuType itemMoreMenuType) {
        // Menu types other than these four match no case, so nothing is shared and no toast
        // appears.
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
        if (getShareType) {
            // Once any stone has the media, every stone in the list is added, including those
            // whose own flag is false.
            for (int i = 0; i < arrSelectedList.size(); i++) {

                // goToShare always passes a non-empty literal title, so this check always passes
                // here.
                if (!globalClass.isEmpty(strShareTitle)) {

                    stringBuilder.append(getSelectedData(itemMoreMenuType, arrSelectedList.get(i), strShareTitle));
                }
            }
        }

        // The builder is empty when the list is empty or no stone has the chosen media.
        if (stringBuilder.toString().length() != 0) {
            try {
                Intent mailer = new Intent();
                mailer.setType("message/rfc822");
                mailer.setType("text/plain");
                mailer.setAction(Intent.ACTION_SEND);
                // The recipient is filled in with the logged-in user's primary email, and the text
                // built above becomes the body.
                mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{loginSavedData.getPRIMARYEMAIL()});
                mailer.putExtra(Intent.EXTRA_TEXT, (stringBuilder.toString()));
                activity.startActivity(mailer);

            } catch (Exception e) {
                // If no app can handle ACTION_SEND, startActivity throws
                // ActivityNotFoundException, which is only printed here and never shown to the
                // user.
                e.printStackTrace();
            }
        } else {


            if (itemMoreMenuType != null) {

                String strval = "";
                // Picks the not-available message that matches the menu type; with no match strval
                // stays empty and no toast is shown.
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
     * One block per stone, for example "\n Please click on here Video : <url>\n to check the
     * details of Stone No: A1\n0.5-D-VS1-EX-EX-EX-NONE-GIA"; the next block's leading newline
     * separates the stones.
     */
    private StringBuilder getSelectedData(Enum_LD.MoreMenuType itemMoreMenuType, Element selectedData, String strTitle) {

        StringBuilder stringBuilder = new StringBuilder();

        if (selectedData != null) {
            String sharedText = "";
            switch (itemMoreMenuType) {
                case IMAGES:
                    // The image link joins three fields with no separator.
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
            stringBuilder.append(" to check the details of Stone No: " + selectedData.getSTONE_NO() + "\n");
            stringBuilder.append(selectedData.getWEIGHTINCARATS()
                    + "-" + selectedData.getCOLOR()
                    + "-" + selectedData.getCLARITY()
                    + "-" + selectedData.getCUT()
                    + "-" + selectedData.getPOLISH()
                    + "-" + selectedData.getSYMMETRY()
                    + "-" + selectedData.getFLUORESCENCEINTENSITY()
                    + "-" + selectedData.getLABORATORY());
        }

        return stringBuilder;
    }

    /**
     * Returns true at the first stone that has the media, and false for an empty list.
     */
    private boolean getShareType(Enum_LD.MoreMenuType itemMoreMenuType) {
        boolean isShareDataAvailable = false;

        for (int i = 0; i < arrSelectedList.size(); i++) {

            Element selectedData = arrSelectedList.get(i);
            if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.IMAGES)) {
                // Boolean.parseBoolean counts only "true" in any case; null or any other text
                // means no image.
                isShareDataAvailable = Boolean.parseBoolean(selectedData.getIMAGEEXIST());
            } else if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.VIDEO)) {
                isShareDataAvailable = Boolean.parseBoolean(selectedData.getVIDEOEXIST());
            } else if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.CERTIFICATE)) {
                isShareDataAvailable = Boolean.parseBoolean(selectedData.getCERTIFICATEEXIST());
            } else if (itemMoreMenuType.equals(Enum_LD.MoreMenuType.VERIFY_CERTIFICATE)) {
                // Verify certificate has no exist flag, so a non-empty link is what counts.
                isShareDataAvailable = !globalClass.isEmpty(selectedData.getVERIFYCERTIFICATE());
            }

            if (isShareDataAvailable) {
                break;
            }
        }


        return isShareDataAvailable;
    }
}
