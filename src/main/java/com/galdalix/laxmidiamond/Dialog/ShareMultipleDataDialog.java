/*
 * Builds one plain-text send intent that lists the selected stones with their specs and links, and
 * starts it from the activity, addressed to the user's saved primary email. All the work runs from
 * the constructor, which walks the requested share types. For each type, goToShare picks a label
 * and calls shareString; shareString asks getShareType whether any stone has that kind of link
 * and, if so, gathers text for every requested type through getSelectedData. The isShared field
 * carries the result back, so the constructor stops after the first intent that starts. When no
 * text is built, a toast names the type that had nothing to send.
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

public class ShareMultipleDataDialog {

    private Activity activity;
    private LD_Application loginSavedData;
    /**
     * Stones whose details and links go into the text; an empty list yields no text and so the
     * not-available toast.
     */
    private List<Element> arrSelectedList;
    /**
     * Only its size is read, as the gate that decides whether any sharing is tried.
     */
    private List<Element> arrSelectedShareList;
    /**
     * Requested share types, in order; the order sets which type is tried first and the order of
     * the link groups in the text.
     */
    private List<Enum_LD.MoreMenuType> itemShareMenu;
    private Enum_LD.MoreMenuType itemMoreMenuType;
    private List<Element> arrList;
    /**
     * Set only after startActivity returns, which ends the constructor's loop; it stays false if
     * starting the intent throws, so the next type is tried.
     */
    private boolean isShared;
    private GlobalClass globalClass = new GlobalClass();


    public ShareMultipleDataDialog(Activity activity,List<Element> arrSelectedList,List<Element> arrSelectedShareList,List<Enum_LD.MoreMenuType> itemShareMenu) {
        this.activity = activity;

        this.arrSelectedList = arrSelectedList;
        this.arrSelectedShareList = arrSelectedShareList;
        this.itemShareMenu = itemShareMenu;
        // The application object holds the logged-in user's data, read later for the recipient
        // address.
        loginSavedData = (LD_Application) activity.getApplicationContext();

        // Nothing is shared when the share list is empty. Otherwise the types are tried in turn
        // until one send intent, which holds every type, is started.
        if (arrSelectedShareList.size() > 0) {
            for (int e = 0; e < itemShareMenu.size() && !isShared; e++) {
                itemMoreMenuType = itemShareMenu.get(e);
                goToShare(itemMoreMenuType);
                Log.e("Item ", itemShareMenu.get(e) + " Menu Type:" + itemMoreMenuType);
            }
        }

    }

    /**
     * Types other than the four listed are ignored, so they send nothing and show no toast.
     */
    private void goToShare(Enum_LD.MoreMenuType item) {
        switch (item) {
            case IMAGES:
                shareString(item,"Images");
                break;
            case VIDEO:
                shareString(item,"Video");
                break;
            case CERTIFICATE:
                shareString(item,"Certificate");
                break;
            case VERIFY_CERTIFICATE:
                shareString(item,"Verify Certificate");
                break;
            default:
                break;
        }
    }

    private void shareString(Enum_LD.MoreMenuType item, String fromPage) {
        StringBuilder allData = new StringBuilder();
        boolean isShare = false;
        Enum_LD.MoreMenuType type = item;
        // True when at least one selected stone has the requested kind of link; otherwise no text
        // is built.
        isShare = getShareType(item);
        if (isShare) {
            // Every requested type is gathered here, not just item, so one intent carries all of
            // them. Example with types IMAGES, VIDEO and stones A, B: the text holds A's header,
            // specs and image link, then B's, then A's and B's video links, since each stone's
            // header is written only once.
            for (int e = 0; e < itemShareMenu.size(); e++) {
                type = itemShareMenu.get(e);

                for (int i = 0; i < arrSelectedList.size(); i++) {
                    if (!globalClass.isEmpty(fromPage)) {
                        // The header check searches the whole text, so a stone number repeated in
                        // the list gets its link without a second header.
                        if (!allData.toString().contains("Stone No: " + arrSelectedList.get(i).getSTONE_NO() + "\n")) {
                            allData.append("Stone No: " + arrSelectedList.get(i).getSTONE_NO() + "\n");
                            allData.append(arrSelectedList.get(i).getWEIGHTINCARATS() + "-" + arrSelectedList.get(i).getCLARITY() + "-"
                                    + arrSelectedList.get(i).getCOLOR() + "-" + arrSelectedList.get(i).getCUT() + "-" + arrSelectedList.get(i).getPOLISH() + "-"
                                    + arrSelectedList.get(i).getSYMMETRY() + "-" + arrSelectedList.get(i).getLABORATORY());
                            allData.append(getSelectedData(type, arrSelectedList.get(i), fromPage));
                            Log.e("Image Sharing URL:", "" + allData.toString());
                        } else {
                            allData.append(getSelectedData(type, arrSelectedList.get(i), fromPage));
                            Log.e("Other Sharing URL:", "" + allData.toString());
                        }
                    }
                }
            }
        }

        if (allData.length() != 0) {
            // The sign-off is added only when there is content, so the empty check below still
            // holds.
            allData.append("Thank You !");
        }

        if (allData.toString().length() != 0) {
            try {
                Intent email = new Intent();
                email.setType("message/rfc822");
                // The later setType call replaces the earlier one, so the intent goes out as
                // text/plain.
                email.setType("text/plain");
                email.setAction(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes an array of addresses; here it holds only the user's primary
                // email.
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{loginSavedData.getPRIMARYEMAIL()});
                email.putExtra(Intent.EXTRA_TEXT, allData.toString());
                activity.startActivity(email);
                isShared = true;
                activity.closeOptionsMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // type holds the requested item here unless the gathering loop ran, in which case it
            // holds the last requested type.
            if (type != null) {
                String toastText = "";
                switch (type) {
                    case IMAGES:
                        toastText = activity.getResources().getString(R.string.Msg_Na_Image);
                        break;
                    case VIDEO:
                        toastText = activity.getResources().getString(R.string.Msg_Na_Video);
                        break;
                    case CERTIFICATE:
                        toastText = activity.getResources().getString(R.string.Msg_Na_Certificate);
                        break;
                    case VERIFY_CERTIFICATE:
                        toastText = activity.getResources().getString(R.string.Msg_Na_Verify_Certificate);
                        break;
                    default:
                        break;
                }
                if (!toastText.isEmpty()) {
                    globalClass.toastView(activity, toastText);
                }
            }
        }
    }

    /**
     * Returns a new builder with one labelled link block for the type, or an empty one for a null
     * element or any other type.
     */
    private StringBuilder getSelectedData(Enum_LD.MoreMenuType type, Element element, String fromPage) {
        StringBuilder allData = new StringBuilder();
        if (element != null) {
            if (type == Enum_LD.MoreMenuType.IMAGES) {
                // The image text joins three fields with no separator between them.
                String imageData = element.getIMAGEURL() + element.getHeartImage() + element.getIMAGEARROW();
                Log.e("Image URL", "" + imageData);
                allData.append("\n Images : " + imageData + "\n\n");
            } else if (type == Enum_LD.MoreMenuType.VIDEO) {
                String videourl = element.getVIDEOURL();
                Log.e("Video URL", "" + element.getVIDEOURL());
                allData.append("\n Video : " + videourl + "\n\n");
            } else if (type == Enum_LD.MoreMenuType.CERTIFICATE) {
                String certificateurl = element.getCERTIFICATEURL();
                Log.e("Certi URL", "" + element.getCERTIFICATEURL());
                allData.append("\n Certificate : " + certificateurl + "\n\n");
            } else if (type == Enum_LD.MoreMenuType.VERIFY_CERTIFICATE) {
                String verifycertificate = element.getVERIFYCERTIFICATE();
                Log.e("Very Certi URL", "" + element.getVERIFYCERTIFICATE());
                allData.append("\n Verify Cerificate : " + verifycertificate + "\n\n");
            }
        }
        return allData;
    }

    /**
     * Scans stones in list order and stops at the first one that has the kind of link; an empty
     * list or an unlisted type gives false.
     */
    private boolean getShareType(Enum_LD.MoreMenuType item) {
        boolean value = false;
        for (int i = 0; i < arrSelectedList.size(); i++) {
            Element element = arrSelectedList.get(i);
            Log.e("Array Selected Item", "" + arrSelectedList.get(i).toString());
            if (item.equals(Enum_LD.MoreMenuType.IMAGES)) {
                item = Enum_LD.MoreMenuType.IMAGES;
                // parseBoolean is true only for "true" ignoring case, so null or any other text
                // counts as no link.
                value = Boolean.parseBoolean(element.getIMAGEEXIST());
                Log.e("Image Link: ", element.getIMAGEEXIST() + "Boolean:" + value);
            } else if (item.equals(Enum_LD.MoreMenuType.VIDEO)) {
                item = Enum_LD.MoreMenuType.VIDEO;
                value = Boolean.parseBoolean(element.getVIDEOEXIST());
                Log.e("Video Link: ", element.getVIDEOEXIST() + "Boolean:" + value);
            } else if (item.equals(Enum_LD.MoreMenuType.CERTIFICATE)) {
                item = Enum_LD.MoreMenuType.CERTIFICATE;
                value = Boolean.parseBoolean(element.getCERTIFICATEEXIST());
                Log.e("Certificate Link: ", element.getCERTIFICATEEXIST() + "Boolean:" + value);
            } else if (item.equals(Enum_LD.MoreMenuType.VERIFY_CERTIFICATE)) {
                item = Enum_LD.MoreMenuType.VERIFY_CERTIFICATE;
                // Verify certificate has no flag field, so it is judged by whether its link is
                // non-empty.
                value = !globalClass.isEmpty(element.getVERIFYCERTIFICATE());
                Log.e("Verify Certi Link:", element.getVERIFYCERTIFICATE() + "Boolean:" + value);
            }
            if (value) {
                break;
            }
        }
        return value;
    }

}
