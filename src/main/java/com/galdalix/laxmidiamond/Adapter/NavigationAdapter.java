/*
 * Feeds a RecyclerView of flat navigation rows, each showing an icon and a title from an Element.
 * Tapping a row upper-cases its raw id, maps it to an Enum_LD.NavigationType, passes that type to
 * the caller's click callback and then asks GoToFragment to switch screens, in that order. A row
 * whose title is "Enable Touch Id" also shows a switch, which reads and writes the boolean
 * "SwitchFlag" in the private "SwitchPref" preferences. Every other row hides that switch.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GoToFragment;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.MyViewHolder> {

    private Activity activity;
    private List<Element> arrList;
    /**
     * Receives the mapped navigation type on every row tap, before the fragment switch.
     */
    private Interface_LD.OnNavigationOrFooterClickInterface onNavigationOrFooterClickInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout loutNavRaw;
        public SwitchCompat swFingerEnable;
        public ImageView imgIcon;
        public TextView txtTitle;

        public MyViewHolder(View view) {
            super(view);
            // The lookups run once per holder, and RecyclerView reuses the holder across
            // positions.
            loutNavRaw = view.findViewById(R.id.loutNavRaw);
            imgIcon = view.findViewById(R.id.imgIcon);
            txtTitle = view.findViewById(R.id.txtTitle);
            swFingerEnable = view.findViewById(R.id.swFingerEnable);
        }
    }

    public NavigationAdapter(Activity activity, List<Element> arrList, Interface_LD.OnNavigationOrFooterClickInterface onNavigationOrFooterClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onNavigationOrFooterClickInterface = onNavigationOrFooterClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single view type, so every holder uses raw_navigation.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_navigation, null);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Element arrItem = arrList.get(position);

        // The icon field holds a drawable resource id as decimal text, which parseInt turns back
        // into the id. Text that is not a number throws NumberFormatException. An empty string
        // sets resource 0, which clears any icon left from a recycled row.
        if (!arrItem.getImageIcon().isEmpty()) {
            holder.imgIcon.setImageResource(Integer.parseInt(arrItem.getImageIcon()));
        } else {
            holder.imgIcon.setImageResource(0);
        }

        holder.txtTitle.setText(arrItem.getTitle());

        /**************************************** Navigation Selected **********************************************/
        holder.loutNavRaw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Upper-casing lets ids in any case map to the same navigation type.
                final Enum_LD.NavigationType stringToNavigationType = Enum_LD.NavigationType.getStringToNavigationType(arrItem.getRawId().toUpperCase());

                // The callback hears of the tap first, then the screen is switched for the same
                // type.
                onNavigationOrFooterClickInterface.onNavOrFooterClick(stringToNavigationType);

                GoToFragment goToFragment = new GoToFragment();
                goToFragment.goFragment(activity, stringToNavigationType);

            }
        });

        // The title match ignores case. Every other row sets the switch to GONE, because a reused
        // holder may still show it from the Touch Id row.
        if (arrItem.getTitle().equalsIgnoreCase("Enable Touch Id")) {
            holder.swFingerEnable.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("SwitchPref", Context.MODE_PRIVATE);
            // Defaults to false, so the switch shows off until it has been toggled once.
            boolean switchFlag = sharedPreferences.getBoolean("SwitchFlag", false);
            holder.swFingerEnable.setChecked(switchFlag);
            holder.swFingerEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("SwitchPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("SwitchFlag", isChecked);
                    // commit writes the flag synchronously before returning, so the next bind
                    // reads the new value.
                    editor.commit();
                }
            });
        } else {
            holder.swFingerEnable.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per list element.
        return arrList.size();
    }
}
