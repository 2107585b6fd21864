/*
 * Builds and shows a bottom sheet of checkable share options, all inside the constructor, so
 * creating an instance is what displays it. The rows come from getMoreMenuArrList, chosen by
 * navigation type. Ticking a row keeps three things in step: the element's isShareSelected flag,
 * the row's position key in sparseSelectArray and the checkbox itself. Every listed element goes
 * into arrSelectedShareItem in row order, so its indexes match the sparse array keys. Share
 * dismisses the sheet and hands the caller's list, those rows, the sparse array and the callback
 * to GlobalClass.addRemoveShare, while Cancel only dismisses.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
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
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DMMoreMoreMenuDialog
{
    private Activity activity;
    private Dialog dialog;
    private OnMoreMenuItemClickInterface onMoreMenuItemClickInterface;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Holds every row element in display order, ticked or not; index i here is row i in
     * sparseSelectArray.
     */
    public ArrayList<Element> arrSelectedShareItem = new ArrayList<>();
    public List<Element> arrSelectedList = new ArrayList<>();
    /**
     * Keys are row positions, and a present key means that row is ticked; unticking deletes the
     * key rather than storing false.
     */
    public SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    /**
     * Read only by getArrSelectedList; nothing in this class puts entries into it.
     */
    private Map<Integer, Boolean> mapMenuSelect = new HashMap<>();
    private Enum_LD.NavigationType navigationType;

    /**
     * The arrSelectedList parameter shadows the field of the same name, so the Share listener
     * below captures this parameter and not the field.
     */
    public DMMoreMoreMenuDialog(final Activity activity, final List<Element> arrSelectedList,
                                Enum_LD.NavigationType navigationType, OnMoreMenuItemClickInterface onMoreMenuItemClickInterface)
    {
        this.activity = activity;

        this.navigationType = navigationType;
        this.onMoreMenuItemClickInterface = onMoreMenuItemClickInterface;
        final List<Element> moreMenuArrList = getMoreMenuArrList();
        // dialog is still unassigned at this point, so this branch runs even for an empty option
        // list, which gives a sheet holding only the two buttons.
        if (moreMenuArrList.size() != 0 || dialog == null)
        {
            dialog = new Dialog(activity);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_more_moremenu);

            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

            activity.getWindowManager().getDefaultDisplay();
            // The sheet takes the full width and only as much height as its rows, and the bottom
            // gravity set below places it along the lower edge of the screen.
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(wmlp);

            dialog.getWindow().setWindowAnimations(R.style.MaterialDialogSheetAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            LinearLayout loutLstMoreMoreMenuData = (LinearLayout) dialog.findViewById(R.id.loutMoreMoreMenuData);
            LinearLayout loutBtnTwo = (LinearLayout) dialog.findViewById(R.id.loutBtn);
            Button btnShare = (Button) dialog.findViewById(R.id.btnShare);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

            if (loutLstMoreMoreMenuData != null)
            {
                // Clears whatever the layout file placed in the container, so only the generated
                // rows remain.
                loutLstMoreMoreMenuData.removeAllViews();
            }

            PVViewCorner viewCorner = new PVViewCorner();
            viewCorner.setCorner(loutLstMoreMoreMenuData, activity.getResources().getColor(R.color.White), activity.getResources().getDimensionPixelSize(R.dimen.DP_8dp), PVViewCorner.CornerTypeEnum.C_ALL);

            for (int i = 0; i < moreMenuArrList.size(); i++)
            {
                final Element arrItem = moreMenuArrList.get(i);
                // Copied into a final local so the anonymous listener can capture this row's
                // index.
                final int pos = i;
                View addView = LayoutInflater.from(activity).inflate(R.layout.raw_more_moremenu, null);

                LinearLayout loutRawMoreMoreMenu = (LinearLayout) addView.findViewById(R.id.loutRawMoreMoreMenu);
                Button btnMoreMoreMenuRaw = (Button) addView.findViewById(R.id.btnMoreMoreMenuRaw);
                final CheckBox chkRaw = (CheckBox) addView.findViewById(R.id.chkRaw);
                View viewMoreMoreMenu = (View) addView.findViewById(R.id.viewMoreMoreMenu);

                btnMoreMoreMenuRaw.setText(arrItem.getTitle());
                // The tag carries the fixed raw id, such as "VIDEO", while the text shows the
                // localized title.
                btnMoreMoreMenuRaw.setTag(arrItem.getRawId());

                chkRaw.setVisibility(View.VISIBLE);

                // Hides the divider under the last row only; with the four share options, row 3
                // loses it and rows 0 to 2 keep it.
                if (i == moreMenuArrList.size() - 1)
                {
                    viewMoreMoreMenu.setVisibility(View.GONE);
                }
                else
                {
                    viewMoreMoreMenu.setVisibility(View.VISIBLE);
                }

                // The whole row is clickable, and v is that row layout, so the checkbox is looked
                // up inside it again. Example: tapping the unchecked row 1 sets the video
                // element's flag, puts key 1 and ticks the box; tapping it again reverses all
                // three.
                loutRawMoreMoreMenu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        LinearLayout relRaw = (LinearLayout) v;
                        final CheckBox chkRaw = (CheckBox) relRaw.findViewById(R.id.chkRaw);

                        if (chkRaw.isChecked())
                        {
                            arrItem.isShareSelected = false;
                            sparseSelectArray.delete(pos);
                            chkRaw.setChecked(false);
                        }
                        else
                        {
                            arrItem.isShareSelected = true;
                            sparseSelectArray.put(pos, true);
                            chkRaw.setChecked(true);
                        }
                    }
                });

                // Restores each box from sparseSelectArray. The array was created with this
                // instance and no click can happen before show, so every row starts unchecked and
                // the delete does nothing.
                if (sparseSelectArray.get(i, false))
                {
                    sparseSelectArray.put(i, true);
                    chkRaw.setChecked(true);
                }
                else
                {
                    sparseSelectArray.delete(i);
                    chkRaw.setChecked(false);
                }
                arrSelectedShareItem.add(arrItem);
                // Rows are attached in loop order, so the on-screen order equals the list order.
                loutLstMoreMoreMenuData.addView(addView);
            }

            viewCorner = new PVViewCorner();
            // Both buttons get the same white colour, DP_8dp size and all-corner setting as the
            // row container.
            viewCorner.setCorner(btnCancel, activity.getResources().getColor(R.color.White), activity.getResources().getDimensionPixelSize(R.dimen.DP_8dp), PVViewCorner.CornerTypeEnum.C_ALL);
            viewCorner = new PVViewCorner();
            viewCorner.setCorner(btnShare, activity.getResources().getColor(R.color.White), activity.getResources().getDimensionPixelSize(R.dimen.DP_8dp), PVViewCorner.CornerTypeEnum.C_ALL);

            btnCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });

            btnShare.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Closes the sheet first, so it is already gone when addRemoveShare runs.
                    dialog.dismiss();
                    globalClass.addRemoveShare(activity, arrSelectedList, arrSelectedShareItem, sparseSelectArray, onMoreMenuItemClickInterface);
                }
            });

            dialog.show();
        }
    }

    /**
     * Returns the menu elements whose position maps to true in mapMenuSelect, in menu order. A
     * missing key counts as unselected, and the containsKey check keeps a null from being unboxed.
     */
    private List<Element> getArrSelectedList()
    {
        List<Element> arrMenuList = getMoreMenuArrList();
        List<Element> arrSelectedList = new ArrayList<>();

        StringBuilder multipleRawId = new StringBuilder();
        for (int i = 0; i < arrMenuList.size(); i++)
        {
            if (mapMenuSelect.containsKey(i) && mapMenuSelect.get(i))
            {
                arrSelectedList.add(arrMenuList.get(i));

                multipleRawId.append("," + arrMenuList.get(i).getRawId());
            }
            multipleRawId.toString();
        }

        return arrSelectedList;
    }

    /**
     * Builds a new option list on each call. Only SHARE_RESULT adds entries, so every other
     * navigation type gives an empty list. The order set here (IMAGES 0, VIDEO 1, CERTIFICATE 2,
     * VERIFY_CERTIFICATE 3) fixes the positions used as selection keys.
     */
    private List<Element> getMoreMenuArrList()
    {
        List<Element> arrMoreMenuList = new ArrayList<>();

        switch (navigationType)
        {
            case SHARE_RESULT:
                Element result_Images = new Element();
                result_Images.setRawId("IMAGES");
                result_Images.setTitle(activity.getResources().getString(R.string.Images));
                arrMoreMenuList.add(result_Images);

                Element video = new Element();
                video.setRawId("VIDEO");
                video.setTitle(activity.getResources().getString(R.string.Video));
                arrMoreMenuList.add(video);

                Element certificate = new Element();
                certificate.setRawId("CERTIFICATE");
                certificate.setTitle(activity.getResources().getString(R.string.Certificate));
                arrMoreMenuList.add(certificate);

                Element verify = new Element();
                verify.setRawId("VERIFY_CERTIFICATE");
                verify.setTitle(activity.getResources().getString(R.string.Verify_Certificate));
                arrMoreMenuList.add(verify);

                break;
        }

        return arrMoreMenuList;
    }

    /**
     * Passed through to addRemoveShare; this class never calls onMenuItemClick itself.
     */
    public interface OnMoreMenuItemClickInterface
    {
        void onMenuItemClick(Enum_LD.MoreMenuType moreMenuType);
    }
}
