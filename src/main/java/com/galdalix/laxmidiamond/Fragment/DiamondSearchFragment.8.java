package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Adapter.DiamondImageAdapter;
import com.galdalix.laxmidiamond.Adapter.LabEligibleAdapter;
import com.galdalix.laxmidiamond.Custom.PVLimitSelectionAdapter;
import com.galdalix.laxmidiamond.Custom.PVSingleMultiSelectionDialog;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiamondSearchFragment extends Fragment implements Interface_LD.OnSearchCriteriaClickInterface{
    private GlobalClass globalClass = new GlobalClass();

    private PVLimitSelectionAdapter adapterCut , adapterPolish , adapterSymmetry;
    private List<Element> arrCutList = new ArrayList<>();
    private List<Element> arrPolishList = new ArrayList<>();
    private List<Element> arrSymmetryList = new ArrayList<>();
    private Button btnThreeEx,btnThreeVG,btnExVgPlus;


    /**
     * Marks adapter positions whose PARAMETERVALUE_ID is among the comma-separated saved IDs. Keys
     * are indexes into tempArrList, so the adapter must show that list in the same order. Existing
     * marks are kept, not cleared.
     */
    private void setSavedRecentShapeSelection(List<Element> tempArrList, String savedSelectedIDs, DiamondImageAdapter adapter) {
        List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
        if (tempArrList.size() != 0 && selectedIdArr.size() != 0) {
            for (int i = 0; i < selectedIdArr.size(); i++) {
                for (int j = 0; j < tempArrList.size(); j++) {
                    if (selectedIdArr.get(i).equals(tempArrList.get(j).getPARAMETERVALUE_ID())) {
                        adapter.mapSelect.put(j, true);
                        // Only the first item with a given ID is marked.
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same matching as the DiamondImageAdapter overload, applied to a LabEligibleAdapter.
     */
    private void setSavedRecentShapeSelection(List<Element> tempArrList, String savedSelectedIDs, LabEligibleAdapter adapter) {
        List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
        if (tempArrList.size() != 0 && selectedIdArr.size() != 0) {
            for (int i = 0; i < selectedIdArr.size(); i++) {
                for (int j = 0; j < tempArrList.size(); j++) {
                    if (selectedIdArr.get(i).equals(tempArrList.get(j).getPARAMETERVALUE_ID())) {
                        adapter.mapSelect.put(j, true);
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the same text into both fields. Pass null for to when there is only one field.
     */
    private void setSavedRecentFromToEdtVal(String pvTitle,EditText from, EditText to) {
        from.setText(pvTitle);
        if(to != null){
            to.setText(pvTitle);
        }
    }

    private String getSavedRecentSelectionEdtVal(List<Element> tempArrList, String savedSelectedIDs, boolean isCountry) {
        List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
        StringBuilder stringBuilder = new StringBuilder();
        if (tempArrList.size() != 0 && selectedIdArr.size() != 0) {
            // Output follows the order of savedSelectedIDs, not the list order. IDs with no
            // matching item are skipped.
            for (int i = 0; i < selectedIdArr.size(); i++) {
                for (int j = 0; j < tempArrList.size(); j++) {
                    // Country lists match on COUNTRY_ID and show COUNTRYNAME. All other lists
                    // match on PARAMETERVALUE_ID and show PARAMETERVALUE.
                    if(isCountry){
                        if (selectedIdArr.get(i).equals(tempArrList.get(j).getCOUNTRY_ID())) {
                            stringBuilder.append("," + tempArrList.get(j).getCOUNTRYNAME());
                            break;
                        }
                    }else{
                        if (selectedIdArr.get(i).equals(tempArrList.get(j).getPARAMETERVALUE_ID())) {
                            stringBuilder.append("," + tempArrList.get(j).getPARAMETERVALUE());
                            break;
                        }
                    }
                }
            }
        }
        // Strips the leading comma. For example, IDs "3,5" whose items have values "A" and "B"
        // build ",A,B" and return "A,B". If nothing matched, the result is empty.
        return globalClass.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.toString().substring(1);
    }

    /**
     * Up to 4 items get one column per item, with full width and wrapped height. An empty list
     * still gets 1 column, because a grid needs a span count of at least 1. Larger lists use 5
     * columns.
     */
    public void setLayoutManager(List<Element> arrList, GridLayoutManager gridLayoutManager, RecyclerView recyclerView) {
        if (arrList.size() <= 4) {
            gridLayoutManager = new GridLayoutManager(getActivity(),arrList.size() != 0 ? arrList.size() : 1,GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        } else if (arrList.size() <= 16) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 5 , GridLayoutManager.VERTICAL, false);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 5,  GridLayoutManager.VERTICAL, false);
        }
        // The new manager is set only on recyclerView. The caller's variable keeps its old value.
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void setPVSingleMultiSelectionDialog(final EditText edtTxt, final List<Element> arrList, boolean isSingle){
        edtTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the dialog is confirmed, the selection is re-read and the count is
                // requested again. Cancelling changes nothing.
                new PVSingleMultiSelectionDialog(getActivity(), arrList, edtTxt, isSingle, true, new Interface_LD.OnSheetDialogClickInterface() {
                    @Override
                    public void onDone(List<Element> selectedPostList) {
                        getSelectedSearchData();
                        callGetSingleStoneSearchCount();
                    }
                    @Override
                    public void onCancel() {}
                });
            }
        });
    }

    /**
     * The three preset buttons are exclusive. All are cleared first, then only the chosen one
     * takes isCheck. Unchecking clears cut, polish and symmetry selections entirely.
     */
    private void setEx_Vg_Selection(Enum_LD.Ex_Type type,boolean isCheck){
        setExVgSelection(btnThreeEx,false);
        setExVgSelection(btnThreeVG,false);
        setExVgSelection(btnExVgPlus,false);
        switch (type){
            case THREE_EX:
                setExVgSelection(btnThreeEx,isCheck);
                if(isCheck){
                    // strSelectedItems must carry the same IDs as the matching setExVGSelected
                    // call below, so the text and the marked positions agree.
                    adapterCut.strSelectedItems = "71,72";
                    adapterPolish.strSelectedItems = "207,208";
                    adapterSymmetry.strSelectedItems = "279,280";
                }else{
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "71,72", isCheck);
                setExVGSelected(arrPolishList, adapterPolish, "207,208", isCheck);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280", isCheck);
                break;
            case THREE_VG:
                setExVgSelection(btnThreeVG,isCheck);
                if(isCheck){
                    adapterCut.strSelectedItems = "71,72,73";
                    adapterPolish.strSelectedItems = "207,208,209";
                    adapterSymmetry.strSelectedItems = "279,280,281";
                }else{
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "71,72,73", isCheck);
                setExVGSelected(arrPolishList, adapterPolish, "207,208,209", isCheck);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280,281", isCheck);
                break;
            case EX_VG:
                setExVgSelection(btnExVgPlus,isCheck);
                if(isCheck){
                    adapterCut.strSelectedItems = "72";
                    adapterPolish.strSelectedItems = "207,208,209";
                    adapterSymmetry.strSelectedItems = "279,280,281";
                }else{
                    adapterCut.strSelectedItems = "";
                    adapterPolish.strSelectedItems = "";
                    adapterSymmetry.strSelectedItems = "";
                }
                setExVGSelected(arrCutList, adapterCut, "72", isCheck);
                setExVGSelected(arrPolishList, adapterPolish, "207,208,209", isCheck);
                setExVGSelected(arrSymmetryList, adapterSymmetry, "279,280,281", isCheck);
                break;
        }
    }

    private void setExVgSelection(Button button,boolean isSelection){
        // Selected buttons show white text on the selected background. Unselected ones use the
        // theme colour.
        button.setTextColor((getResources().getColor(isSelection ? R.color.White : R.color.ThemeColor)));
        button.setBackgroundResource(isSelection ? R.drawable.bg_search_raw_selected : R.drawable.bg_search_raw_unselected);
        button.setSelected(isSelection);
    }

    /**
     * The map is cleared first, so a preset replaces any earlier picks rather than adding to them.
     * Does nothing when adapter is null.
     */
    private void setExVGSelected(List<Element> arrList,PVLimitSelectionAdapter adapter, String savedSelectedIDs, boolean isSelected) {
        if (adapter != null) {
            if(isSelected){
                adapter.mapSelect.clear();
                List<String> selectedIdArr = Arrays.asList(savedSelectedIDs.split(","));
                for (int i = 0; i < selectedIdArr.size(); i++) {
                    for (int j = 0; j < arrList.size(); j++) {
                        if (arrList.get(j).getPARAMETERVALUE_ID().equals(selectedIdArr.get(i))) {
                            adapter.mapSelect.put(j, true);
                            break;
                        }
                    }
                }
            }else{
                adapter.mapSelect.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one Element per comma-separated ID, with the ID as its title. arrList is not
     * cleared. Empty input adds nothing.
     */
    private void setStringToSplitList(List<Element> arrList,String strSelectedList){
        if(!globalClass.isEmpty(strSelectedList)){
            List<String> listSelectedID = Arrays.asList(strSelectedList.split(","));
            Element element;
            for (int i = 0; i < listSelectedID.size(); i++) {
                element = new Element();
                element.setTitle(listSelectedID.get(i));
                arrList.add(element);
            }
        }
    }
}
