/*
 * Builds a More-options bottom sheet: the constructor sets up a full-width window pinned to the
 * bottom, asks getMoreMenuArrList for the options that fit navigationType, inflates one row per
 * option and shows the sheet. Each option is stored as an Element whose raw id is the enum
 * constant's name, and a row tap turns that name back into an Enum_LD.MoreMenuType for the
 * callback. The dialog field is shared by the constructor and the row and Cancel listeners, which
 * close it.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the More menu of a result, detail or share screen. The constructor builds and
 * shows it right away. A tap on an option closes the sheet and passes the option to the caller.
 * It uses the same layouts as DMMoreMoreMenuDialog, without its checkboxes and Share button.
 */
public class PVMoreMenuDialog
{
    /**
     * Supplies the resources, strings and inflater for the sheet and its rows.
     */
    private Activity activity;
    private Dialog dialog;
    /**
     * Chooses the option set; null is accepted and treated like a detail screen.
     */
    private Enum_LD.NavigationType navigationType;
    /**
     * Gets at most one option per opening of the sheet, because each tap closes it.
     */
    private OnMoreMenuItemClickInterface onMoreMenuItemClickInterface;

    public PVMoreMenuDialog(Activity activity, Enum_LD.NavigationType navigationType, OnMoreMenuItemClickInterface onMoreMenuItemClickInterface)
    {
        this.activity = activity;
        this.navigationType = navigationType;
        this.onMoreMenuItemClickInterface = onMoreMenuItemClickInterface;

        dialog = new Dialog(activity);
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background stops the default dialog frame from showing around the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_more_moremenu);

        // Full width along the bottom edge, as a sheet
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are a copy until they are set back, so the width and height change only
        // takes effect here.
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout loutMoreMoreMenuData = (LinearLayout) dialog.findViewById(R.id.loutMoreMoreMenuData);
        Button btnShare = (Button) dialog.findViewById(R.id.btnShare);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        // A tap on an option chooses it, so there is nothing for Share to confirm
        btnShare.setVisibility(View.GONE);

        new PVViewCorner().setCorner(loutMoreMoreMenuData, activity.getResources().getColor(R.color.White), activity.getResources().getDimensionPixelSize(R.dimen.DP_8dp), PVViewCorner.CornerTypeEnum.C_ALL);
        new PVViewCorner().setCorner(btnCancel, activity.getResources().getColor(R.color.White), activity.getResources().getDimensionPixelSize(R.dimen.DP_8dp), PVViewCorner.CornerTypeEnum.C_ALL);

        // The list order is the order of the rows on screen.
        List<Element> moreMenuArrList = getMoreMenuArrList();
        for (int i = 0; i < moreMenuArrList.size(); i++)
        {
            // Declared final so the row's listener can read it when tapped.
            final Element arrItem = moreMenuArrList.get(i);
            // With a null parent, the row root's layout attributes are ignored, and addView below
            // gives the row default LinearLayout parameters.
            View addView = LayoutInflater.from(activity).inflate(R.layout.raw_more_moremenu, null);

            LinearLayout loutRawMoreMoreMenu = (LinearLayout) addView.findViewById(R.id.loutRawMoreMoreMenu);
            Button btnMoreMoreMenuRaw = (Button) addView.findViewById(R.id.btnMoreMoreMenuRaw);
            CheckBox chkRaw = (CheckBox) addView.findViewById(R.id.chkRaw);
            View viewMoreMoreMenu = addView.findViewById(R.id.viewMoreMoreMenu);

            btnMoreMoreMenuRaw.setText(arrItem.getTitle());
            chkRaw.setVisibility(View.GONE);
            // No divider under the last option
            viewMoreMoreMenu.setVisibility(i == moreMenuArrList.size() - 1 ? View.GONE : View.VISIBLE);

            // The row and its button share one listener, so a tap anywhere on the row picks the
            // option.
            View.OnClickListener onOptionClick = new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                    // The sheet is already dismissed when the caller runs the action. valueOf
                    // reverses addMenu's name(), so a raw id that is not an exact constant name
                    // would throw IllegalArgumentException.
                    PVMoreMenuDialog.this.onMoreMenuItemClickInterface.onMenuItemClick(Enum_LD.MoreMenuType.valueOf(arrItem.getRawId()));
                }
            };
            loutRawMoreMoreMenu.setOnClickListener(onOptionClick);
            btnMoreMoreMenuRaw.setOnClickListener(onOptionClick);
            loutMoreMoreMenuData.addView(addView);
        }

        // Cancel only closes the sheet; the callback is not called.
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        // Shown only after every row has been added, so the sheet opens with its full height.
        dialog.show();
    }

    /**
     * The options each caller handles: the share choices for SHARE_RESULT, the stone actions for a
     * detail screen (DIAMOND_DETAIL, TRACKED_STONE_DETAIL or null), and the selection actions for
     * a result list (any other type). Stones already tracked get no Track option.
     */
    private List<Element> getMoreMenuArrList()
    {
        // Worked counts: SHARE_RESULT gives 4 options, DIAMOND_DETAIL or null gives 5, and
        // TRACKED_STONE_DETAIL gives 4 (Add To Cart, Email Stone, Download Certificate, Share).
        // TRACKED_STONE gives 6 options, and every other type gives 7.
        List<Element> arrMoreMenuList = new ArrayList<>();
        if (navigationType == Enum_LD.NavigationType.SHARE_RESULT)
        {
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.IMAGES, activity.getResources().getString(R.string.Images));
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.VIDEO, activity.getResources().getString(R.string.Video));
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.CERTIFICATE, activity.getResources().getString(R.string.Certificate));
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.VERIFY_CERTIFICATE, activity.getResources().getString(R.string.Verify_Certificate));
        }
        else if (navigationType == null || navigationType == Enum_LD.NavigationType.DIAMOND_DETAIL
                || navigationType == Enum_LD.NavigationType.TRACKED_STONE_DETAIL)
        {
            // Null passes this test, so a null type still gets Track Stone.
            if (navigationType != Enum_LD.NavigationType.TRACKED_STONE_DETAIL)
            {
                addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.TRACK_STONE, "Track Stone");
            }
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.ADD_TO_CART, "Add To Cart");
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.EMAIL_STONE, "Email Stone");
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.DOWNLOAD_CERTIFICATE, "Download Certificate");
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.SHARE, "Share");
        }
        else
        {
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.CLEAR_SELECTION, "Clear Selection");
            // The list counterpart of the detail rule: the tracked-stones list leaves out Track
            // Stone.
            if (navigationType != Enum_LD.NavigationType.TRACKED_STONE)
            {
                addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.TRACK_STONE, "Track Stone");
            }
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.COMPARE_STONE, activity.getResources().getString(R.string.Compare_Stones));
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.SHARE, "Share");
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.EMAIL_STONE, "Email Stone");
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.DOWNLOAD_CERTIFICATE, "Download Certificate");
            addMenu(arrMoreMenuList, Enum_LD.MoreMenuType.EXPORT_EXCEL, activity.getResources().getString(R.string.Download_Excel));
        }
        return arrMoreMenuList;
    }

    /**
     * Keeps the enum name as the raw id so the click handler can recover the constant with
     * valueOf.
     */
    private void addMenu(List<Element> arrMoreMenuList, Enum_LD.MoreMenuType moreMenuType, String title)
    {
        Element element = new Element();
        element.setRawId(moreMenuType.name());
        element.setTitle(title);
        arrMoreMenuList.add(element);
    }

    /**
     * Implemented by the caller to perform the chosen action; it never receives null from this
     * sheet.
     */
    public interface OnMoreMenuItemClickInterface
    {
        void onMenuItemClick(Enum_LD.MoreMenuType moreMenuType);
    }
}
