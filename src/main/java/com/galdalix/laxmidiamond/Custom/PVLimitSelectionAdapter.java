/*
 * Shows each Element as a toggle button in a RecyclerView and tracks which positions are selected.
 * Selection lives in mapSelect, keyed by adapter position, and entries are only put as true.
 * strSelectedItems holds the comma-joined PARAMETERVALUE_ID values of the selected rows in list
 * order and is rebuilt on every bind and click. With limitSelectionFlag set, selecting a row below
 * the highest selected one also fills every row in between; otherwise a click toggles a single
 * row. After each click the optional raw-click and search-criteria callbacks receive the change.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PVLimitSelectionAdapter extends RecyclerView.Adapter<PVLimitSelectionAdapter.MyViewHolder> {
    private Activity activity;
    private List<Element> arrList;
    private Interface_LD.OnSearchClickRawInterface onSearchClickRawInterface;
    private Interface_LD.OnSearchCriteriaClickInterface onSearchCriteriaClickInterface;
    public int Min_Pos = 0, Max_Pos = 0;
    /**
     * Keys are list positions, not elements, so if arrList is reordered or shrunk the selection
     * stays on the same positions.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<Integer, Boolean>();
    public String strSelectedItems = "";
    private boolean itemClicked = true;
    private boolean limitSelectionFlag;

    public PVLimitSelectionAdapter(Activity activity, List<Element> arrList, boolean limitSelectionFlag, Interface_LD.OnSearchClickRawInterface onSearchClickRawInterface, Interface_LD.OnSearchCriteriaClickInterface onSearchCriteriaClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.limitSelectionFlag = limitSelectionFlag;
        this.onSearchClickRawInterface = onSearchClickRawInterface;
        this.onSearchCriteriaClickInterface = onSearchCriteriaClickInterface;
    }

    /**
     * Rebinding every row is what attaches or withdraws the click listeners for the new state.
     */
    public void setItemCliecked(boolean isClicked) {
        this.itemClicked = isClicked;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the row layout's own layout_* attributes from its root
        // element are not applied.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pvlimitselection, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Element element = arrList.get(position);

        holder.btnRaw.setText(element.getTitle());

        // Binding also normalises the map: any entry that is not true for this position is
        // removed, and selected rows get white text and the selected background.
        if (mapSelect.containsKey(position) && mapSelect.get(position) == true) {
            mapSelect.put(position, true);
            holder.btnRaw.setSelected(true);
            holder.btnRaw.setTextColor(activity.getResources().getColor(R.color.White));
            holder.btnRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {
            mapSelect.remove(position);
            holder.btnRaw.setSelected(false);
            holder.btnRaw.setTextColor(activity.getResources().getColor(R.color.FIAFIAFIA));
            holder.btnRaw.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }

        // When clicks are disabled the button is made non-clickable, so a listener left on a
        // recycled holder cannot fire.
        if (itemClicked) {
            holder.btnRaw.setClickable(true);
            holder.btnRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> list = new ArrayList<Integer>();
                    Button button = (Button) v;
                    // Deselecting removes only this row; in range mode rows above and below it
                    // stay selected.
                    if (button.isSelected()) {
                        strSelectedItems = "";
                        mapSelect.remove(position);
                        Min_Pos = Max_Pos;
                    } else {
                        // The button is marked selected at once, but notifyDataSetChanged below
                        // redraws every row from mapSelect anyway.
                        button.setSelected(true);
                        // Example: with {2} selected, clicking 5 makes maxFlag 2 and selects 2
                        // through 5. With 2 to 5 selected, clicking 1 gives maxFlag 5, so only 1
                        // is added. With nothing selected, clicking 3 selects just 3.
                        if (limitSelectionFlag) {
                            int maxFlag = position;
                            for (Map.Entry<Integer, Boolean> e : mapSelect.entrySet()) {
                                if (e.getValue().toString().equals("true")) {
                                    list.add(e.getKey());
                                }
                            }
                            if (list.size() > 0) {
                                maxFlag = Collections.max(list);
                            }

                            if (maxFlag <= position) {
                                for (int i = maxFlag; i <= position; i++) {
                                    mapSelect.put(i, true);
                                }
                            } else {
                                mapSelect.put(position, true);
                            }
                        } else {
                            mapSelect.put(position, true);
                        }
                    }
                    // Rows are redrawn from the map before the string is rebuilt and the callbacks
                    // receive it.
                    notifyDataSetChanged();
                    strSelectedItems = getSelected_Items();
                    if (onSearchClickRawInterface != null)
                        onSearchClickRawInterface.onRawClick(strSelectedItems);

                    if (onSearchCriteriaClickInterface != null)
                        onSearchCriteriaClickInterface.onSearchCriteria();

                }
            });
        } else {
            holder.btnRaw.setClickable(false);
        }
        // Every bind rescans the whole list, so the string stays current even when nothing was
        // clicked.
        strSelectedItems = getSelected_Items();
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Button btnRaw;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            btnRaw = (Button) itemView.findViewById(R.id.btnRaw);
        }
    }

    /**
     * Walks positions in list order, not click order. With IDs 11, 12 and 13 and positions 0 and 2
     * selected, the buffer holds ",11,13" and substring(1) drops the leading comma to give
     * "11,13"; with no selection the result is "".
     */
    private String getSelected_Items() {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i) == true) {
                stringBuffer.append("," + arrList.get(i).getPARAMETERVALUE_ID());
            }
        }
        if (stringBuffer.length() != 0) {
            return stringBuffer.toString().substring(1);
        } else {
            return "";
        }
    }
}
