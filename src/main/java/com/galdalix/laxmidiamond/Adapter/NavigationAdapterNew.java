/*
 * Drives the navigation drawer's ExpandableListView. Group rows come from arrTitleList, and each
 * group's children come from sparseArrayData under the same index. Tapping a group that has
 * children toggles its expansion through the list view the adapter holds and records it in
 * selectedPosition, which picks the plus or minus icon when groups are redrawn. Tapping a group
 * with no children, or tapping any child, maps its upper-cased id to an Enum_LD.NavigationType and
 * switches screens through GoToFragment. A group whose N_ID is "ENABLETOUCHID" also shows a switch
 * stored as "SwitchFlag" in the "SwitchPref" preferences.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GoToFragment;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class NavigationAdapterNew extends BaseExpandableListAdapter {

    private Activity activity;
    /**
     * Indexed by group position, in step with the keys of sparseArrayData.
     */
    private List<Element> arrTitleList;
    /**
     * Keyed by group position. Every index from 0 to size-1 needs a list, possibly empty, because
     * SparseArray.get returns null for an absent key and the callers below call size() on the
     * result.
     */
    private SparseArray<List<Element>> sparseArrayData;
    /**
     * The adapter expands and collapses groups itself through this reference rather than leaving
     * it to the list view's default group clicks.
     */
    private ExpandableListView listExpandNavigation;
    /**
     * Index of the group this adapter last expanded, or -1 for none; getGroupView shows the minus
     * icon only for this index.
     */
    private int selectedPosition = -1;
    private int lastExpandedPosition = -1;

    public NavigationAdapterNew(Activity activity, List<Element> arrTitleList, SparseArray<List<Element>> sparseArrayData, ExpandableListView listExpandNavigation) {
        this.activity = activity;
        this.arrTitleList = arrTitleList;
        this.sparseArrayData = sparseArrayData;
        this.listExpandNavigation = listExpandNavigation;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the child map, not the title list, so the two must have the
        // same length.
        return sparseArrayData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sparseArrayData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return arrTitleList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sparseArrayData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (each group's first child is 0), which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup parent) {

        final Element arrItem = arrTitleList.get(groupPosition);

        // No holder is used, so the child views are looked up again on every bind.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_navigation_group, null);
        }

        RelativeLayout loutNavGroupRaw = view.findViewById(R.id.loutNavGroupRaw);
        final ImageView imgIcon = view.findViewById(R.id.imgIcon);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        ImageView imgIconPlusMinus = view.findViewById(R.id.imgIconPlusMinus);

        SwitchCompat swTouchID = view.findViewById(R.id.swTouchID);

        // The id match ignores case. The switch is hidden on every other group because group views
        // are recycled.
        if (arrItem.getN_ID().equalsIgnoreCase("ENABLETOUCHID")) {
            swTouchID.setVisibility(View.VISIBLE);

            SharedPreferences sharedPreferences = activity.getSharedPreferences("SwitchPref", Context.MODE_PRIVATE);
            boolean switchFlag = sharedPreferences.getBoolean("SwitchFlag", false);
            // The stored flag, false by default, is loaded before the listener is attached.
            swTouchID.setChecked(switchFlag);

            swTouchID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("SwitchPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("SwitchFlag", isChecked);
                    editor.commit();
                }
            });
        } else {
            swTouchID.setVisibility(View.GONE);
        }

        // The image field holds a drawable resource id as decimal text; an empty string sets 0 to
        // clear a recycled icon.
        if (!arrItem.getN_IMAGE().isEmpty()) {
            imgIcon.setImageResource(Integer.parseInt(arrItem.getN_IMAGE()));
        } else {
            imgIcon.setImageResource(0);
        }

        txtTitle.setText(arrItem.getN_NAME());

        // Only groups with children get an indicator: minus if selected, plus otherwise. For
        // example, with selectedPosition 2, group 2 with three children shows minus, and group 4
        // with none shows a transparent image.
        if (groupPosition == selectedPosition) {
            imgIconPlusMinus.setImageResource(sparseArrayData.get(groupPosition).size() > 0 ? R.drawable.ic_nav_minus : android.R.color.transparent);
        } else {
            imgIconPlusMinus.setImageResource(sparseArrayData.get(groupPosition).size() > 0 ? R.drawable.ic_nav_plus : android.R.color.transparent);

        }

        /**************************************** Navigation Selected **********************************************/
        loutNavGroupRaw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final Enum_LD.NavigationType stringToNavigationType = Enum_LD.NavigationType.getStringToNavigationType(arrItem.getN_ID().toUpperCase());

                // Groups with children only toggle and never navigate. notifyDataSetChanged
                // redraws the groups so the icons follow the new selectedPosition.
                if (sparseArrayData.get(groupPosition).size() > 0) {
                    /* Expand / Collapse */
                    if (listExpandNavigation.isGroupExpanded(groupPosition)) {
                        selectedPosition = -1;
                        listExpandNavigation.collapseGroup(groupPosition);
                    } else {
                        selectedPosition = groupPosition;
                        listExpandNavigation.expandGroup(groupPosition);
                    }
                    notifyDataSetChanged();
                } else {
                    // A group with no children navigates only when its index differs from
                    // NavigationActivity.lastExpandedGroupPos. Before switching, that stored group
                    // is collapsed. Tapping the stored group itself only clears the selection.
                    if (groupPosition != NavigationActivity.lastExpandedGroupPos) {
                        listExpandNavigation.collapseGroup(NavigationActivity.lastExpandedGroupPos);
                        GoToFragment goToFragment = new GoToFragment();
                        goToFragment.goFragment(activity, stringToNavigationType);
                    }
                    // The selection is cleared whatever the branch, so after the redraw no group
                    // shows the minus icon.
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            }
        });

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup parent) {

        // Children are read from the same map entry that getChildrenCount sized.
        final Element arrChildItem = sparseArrayData.get(groupPosition).get(childPosition);

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_navigation_child, null);
        }

        RelativeLayout loutNavChildRaw = view.findViewById(R.id.loutNavChildRaw);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);
        TextView txtTitle = view.findViewById(R.id.txtTitle);

        if (!arrChildItem.getN_CHILD_IMAGE().isEmpty()) {
            imgIcon.setImageResource(Integer.parseInt(arrChildItem.getN_CHILD_IMAGE()));
        } else {
            imgIcon.setImageResource(0);
        }
        txtTitle.setText(arrChildItem.getN_CHILD_NAME());

        /**************************************** Navigation Child Selected **********************************************/
        loutNavChildRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A child tap only navigates and leaves expansion and selectedPosition unchanged.
                final Enum_LD.NavigationType stringToNavigationType = Enum_LD.NavigationType.getStringToNavigationType(arrChildItem.getN_CHILD_ID().toUpperCase());

                GoToFragment goToFragment = new GoToFragment();
                goToFragment.goFragment(activity, stringToNavigationType);

            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child reports as selectable, whatever its position.
        return true;
    }
}
