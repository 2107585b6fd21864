/*
 * A RecyclerView adapter that shows each Element's title on a button and keeps its selection in
 * the isSelected flag of the Element objects themselves. The list holds the caller's own Element
 * references, so selection changes here are visible on those objects. A click only reports its
 * position to the EventListener; the caller is expected to call changeSelection or selectDefault,
 * which enforce at most one selected item. getSingleSelectedId and isSelectedAtleastOne then read
 * the flags back.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.List;

public class PVSingleSelectionAdapter extends RecyclerView.Adapter<PVSingleSelectionAdapter.MyViewHolder> {

    private List<Element> arrList = new ArrayList<>();
    private Activity activity;
    private EventListener mEventListener;

    public PVSingleSelectionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the contents rather than appending. Flags already set on the incoming elements are
     * kept as they are, so several may arrive selected.
     */
    public void addAll(List<Element> list)
    {
        arrList.clear();
        arrList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Selects only the given index and clears every other one. An index outside 0..size-1 leaves
     * nothing selected. An empty list just triggers a redraw.
     */
    public void selectDefault(int postion)
    {
        if(arrList.size() > 0)
        {
            for(int i = 0 ; i < arrList.size() ; i++)
            {
                if(postion == i)
                {
                    arrList.get(i).isSelected = true;
                }
                else
                {
                    arrList.get(i).isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The loop does not stop at the first match, so if several flags are set, the id of the last
     * selected element in list order wins. If none is selected it returns "".
     */
    public String getSingleSelectedId()
    {
        String params_id = "";
        for(int i = 0 ;i  <  arrList.size() ; i++)
        {
            if(arrList.get(i).isSelected)
            {
                params_id = arrList.get(i).getPARAMETERVALUE_ID();
            }
        }
        return params_id;
    }

    public boolean isSelectedAtleastOne()
    {
        boolean isSelectedAny = false;
        if(arrList.size()  > 0)
        {
            for(Element item : arrList)
            {
                if(item.isSelected)
                {
                    isSelectedAny= true;
                    break;
                }
            }
        }
        return isSelectedAny;
    }


    /**
     * Clears every flag but leaves the items in place.
     */
    public void clearSelection()
    {
        for(int i = 0 ;i  <  arrList.size() ; i++)
        {
            if(arrList.get(i).isSelected)
            {
                arrList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * A toggle. Picking the selected item deselects it, and picking another moves the selection
     * there. Example: with item 1 selected, pos 1 leaves nothing selected, while pos 2 leaves only
     * item 2 selected.
     */
    public void changeSelection(int pos)
    {
        for(int i = 0 ;i  <  arrList.size() ; i++)
        {
            if(pos == i)
            {
                arrList.get(i).isSelected = !arrList.get(i).isSelected;
            }
            else
            {
                arrList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pvlimitselection,null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Element item = arrList.get(position);
        holder.btnRaw.setText(item.getTitle());

        // Each branch sets the selected state, text colour and background together, so a recycled
        // holder never keeps the previous row's look.
        if(item.isSelected)
        {
            holder.btnRaw.setSelected(true);
            holder.btnRaw.setTextColor(activity.getResources().getColor(R.color.White));
            holder.btnRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);
        }
        else
        {
            holder.btnRaw.setSelected(false);
            holder.btnRaw.setTextColor(activity.getResources().getColor(R.color.FIAFIAFIA));
            holder.btnRaw.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }

        // The position is captured at bind time. This stays valid because every data change goes
        // through notifyDataSetChanged, which rebinds all rows.
        holder.btnRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mEventListener != null)
                {
                    mEventListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return  arrList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public Button btnRaw;

        public MyViewHolder(View itemView) {
            super(itemView);
            btnRaw = itemView.findViewById(R.id.btnRaw);
        }
    }

    /**
     * With no listener set, clicks on items are ignored.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public interface EventListener
    {
        void onItemClickListener(int position);
    }
}
