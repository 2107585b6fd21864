/*
 * Builds and immediately shows a bottom-anchored Android dialog that lists Element titles for
 * single or multiple selection, with an optional search box and a select-all checkbox. The dialog
 * object and the inner adapter share one map of selected titles. Row clicks, select-all and
 * default selection write into that map, while the search box only narrows the adapter's working
 * copy of the list. On Done, getArrSelectedList walks the full list in its original order and
 * collects the checked elements. When an EditText is bound, it also writes their titles into that
 * field comma-joined, and onDone receives the result; there is no separate show call, since
 * construction opens the dialog.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every constructor builds, wires and shows the dialog, so creating an instance is the only step a
 * caller needs before waiting for onDone or onCancel.
 */
public class PVSingleMultiSelectionDialog {
    private GlobalClass globalClass = new GlobalClass();
    private Activity activity;
    private List<Element> arrList;
    private boolean isSingleSelection;
    private boolean isSearchFilter;
    private EditText editText;
    private ListView listBottomSheet;
    private Dialog dialog;
    private CheckBox chkSelectAll;
    /**
     * When true, the title of arrList at selectedPosition is added to the selection and the list
     * scrolls to it once shown.
     */
    boolean isDefaultSelected = false;
    private Interface_LD.OnSheetDialogClickInterface onSheetDialogClickInterface;
    /**
     * Selection state keyed by element title, holding only true values; a missing key means
     * unchecked. The adapter receives this same map object, so writes from either side are seen by
     * both, and elements sharing a title are checked and unchecked together.
     */
    private Map<String, Boolean> mapSelect = new HashMap<>();
    SingleMultiSelectionAdapter singleMultiSelectionAdapter;
    /**
     * Index into the full arrList, not the filtered rows, used for the default selection and the
     * delayed scroll.
     */
    int selectedPosition = 0;
    /**
     * Seeded with elements matched from the bound EditText's text and rebuilt from mapSelect when
     * Done is pressed.
     */
    private List<Element> arrSelectedList = new ArrayList<>();

    /**
     * Variant bound to an EditText: its current comma-separated text preselects rows, its tag
     * restores the last search text, and Done writes both back into it.
     */
    public PVSingleMultiSelectionDialog(Activity activity,
                                        List<Element> arrList, EditText editText,
                                        boolean isSingleSelection, boolean isSearchFilter,
                                        boolean isDefaultSelected, int selectedPosition,
                                        Interface_LD.OnSheetDialogClickInterface onSheetDialogClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.editText = editText;
        this.isSingleSelection = isSingleSelection;
        this.isSearchFilter = isSearchFilter;
        this.onSheetDialogClickInterface = onSheetDialogClickInterface;
        this.isDefaultSelected = isDefaultSelected;
        this.selectedPosition = selectedPosition;

        // Preselection only runs when the field has text, as judged by globalClass.isEmptyEdt.
        if (!globalClass.isEmptyEdt(editText, false)) {
            // The split does not trim, so "Round,Oval" matches titles Round and Oval
            // (case-insensitively), but in "Round, Oval" the second piece " Oval" matches nothing.
            List<String> listFromEdt = Arrays.asList(globalClass.getEdtVal(editText).split(","));
            for (int i = 0; i < arrList.size(); i++) {
                for (int j = 0; j < listFromEdt.size(); j++) {
                    if (listFromEdt.get(j).equalsIgnoreCase(arrList.get(i).getTitle())) {
                        mapSelect.put(arrList.get(i).getTitle(), true);
                        arrSelectedList.add(arrList.get(i));
                        // Stop at the first matching piece so an element is added to
                        // arrSelectedList once even if its title appears twice in the text.
                        break;
                    }
                }
            }
        }
// Apply Adapter
        singleMultiSelectionAdapter = new SingleMultiSelectionAdapter(activity, arrList, mapSelect);

        // The field is still null at this point of construction, so the whole dialog setup below
        // runs.
        if (dialog == null) {
            //Dialog Bottom Layout
            dialog = new android.app.Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.bottomsheet);

            //Dialog Main Size
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

            // Display height in pixels, used to cap tall lists.
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();

            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Lists of 10 or more items get a fixed height of 70% of the display, e.g. 2000 px
            // gives 2000 - 600 = 1400 px; shorter lists wrap their content.
            if (arrList.size() >= 10) {
                wmlp.height = (int) ((double) height - (0.3 * (double) height));
            } else {
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().setWindowAnimations(R.style.MaterialDialogSheetAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);


            //////Dialogs Fields
            listBottomSheet = (ListView) dialog.findViewById(R.id.listBottomSheet);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            Button btnDone = (Button) dialog.findViewById(R.id.btnDone);
            RelativeLayout loutSearchFilter = (RelativeLayout) dialog.findViewById(R.id.loutSearchFilter);
            EditText edtSearchFilter = (EditText) dialog.findViewById(R.id.edtSearchFilter);
            ImageView imgReset = (ImageView) dialog.findViewById(R.id.imgReset);
            View viewSearchFilter = (View) dialog.findViewById(R.id.viewSearchFilter);
            LinearLayout loutSelectAll = (LinearLayout) dialog.findViewById(R.id.loutSelectAll);
            chkSelectAll = (CheckBox) dialog.findViewById(R.id.chkSelectAll);

            ///listBottomSheet
            listBottomSheet.setAdapter(singleMultiSelectionAdapter);

            // Restores the search text that a previous Done stored in the EditText's tag and
            // filters the list before it is shown.
            if (isSearchFilter) {
                if (editText.getTag() != null) {
                    if (!globalClass.isEmpty(editText.getTag().toString())) {
                        if (singleMultiSelectionAdapter != null) {
                            String filterKey = editText.getTag().toString();
                            edtSearchFilter.setText(filterKey);
                            edtSearchFilter.setSelection(filterKey.length());
                            singleMultiSelectionAdapter.onSearchFilter(filterKey);
                        }
                    }
                }
            }

            loutSearchFilter.setVisibility(isSearchFilter ? View.VISIBLE : View.GONE);
            viewSearchFilter.setVisibility(isSearchFilter ? View.VISIBLE : View.GONE);

            loutSelectAll.setVisibility(isSingleSelection ? View.GONE : View.VISIBLE);

            // Select-all starts checked only when the number of selected titles equals the number
            // of elements.
            chkSelectAll.setChecked(mapSelect.size() == arrList.size());

            edtSearchFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Filters on every keystroke, so the visible rows always match the current search
                // text.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String filterKey = charSequence.toString();
                    if (singleMultiSelectionAdapter != null)
                        singleMultiSelectionAdapter.onSearchFilter(filterKey);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            imgReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setText("") also fires onTextChanged, so the filter is reset there as well
                    // as by the explicit call below.
                    edtSearchFilter.setText("");

                    if (singleMultiSelectionAdapter != null)
                        singleMultiSelectionAdapter.onSearchFilter("");

                }
            });

            // The scroll is posted with a 100 ms delay, so it runs after this constructor finishes
            // and dialog.show has been called.
            if (isDefaultSelected) {
                singleMultiSelectionAdapter.setDefaultSelection(arrList.size() > 0 ? arrList.get(selectedPosition).getTitle() : "");
                timerDelayRunForScroll(100, listBottomSheet, selectedPosition);
            }

            loutSelectAll.setVisibility(isSingleSelection ? View.GONE : View.VISIBLE);
            chkSelectAll.setChecked(mapSelect.size() == arrList.size());

            chkSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // By the time onClick runs, the checkbox has already toggled itself, so
                    // isChecked is the new state.
                    if (chkSelectAll.isChecked()) {
                        setSelectAll(true);
                    } else
                        setSelectAll(false);
                }
            });

            // Clicking the surrounding layout does not toggle the checkbox, so it is flipped here
            // by hand. setChecked does not fire the checkbox's click listener, so setSelectAll has
            // to be called explicitly.
            loutSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (chkSelectAll.isChecked()) {
                        chkSelectAll.setChecked(false);
                        setSelectAll(false);
                    } else {
                        chkSelectAll.setChecked(true);
                        setSelectAll(true);
                    }
                }
            });

            switch (editText.getId()) {
                default:
                    break;
            }

            txtTitle.setText(activity.getResources().getString(R.string.Select) + " ");

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners are notified before the dialog closes; the selection map is left
                    // as it was.
                    onSheetDialogClickInterface.onCancel();
                    dialog.dismiss();
                }
            });

            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a bound EditText this handler does nothing and the dialog stays
                    // open.
                    if (editText != null) {
                        arrSelectedList.clear();
                        // getArrSelectedList also rewrites the EditText's text with the selected
                        // titles.
                        arrSelectedList.addAll(getArrSelectedList());
                        // The EditText's tag carries the search text to the next dialog opened for
                        // the same field (see the restore step above); an empty string clears it.
                        if (loutSearchFilter.getVisibility() == View.VISIBLE) {
                            if (!globalClass.isEmptyEdt(edtSearchFilter, false))
                                editText.setTag(edtSearchFilter.getText().toString());
                            else
                                editText.setTag("");
                        } else {
                            editText.setTag("");
                        }

                        dialog.dismiss();
                        // The dialog is dismissed before the callback, and onDone fires here even
                        // when nothing is selected.
                        onSheetDialogClickInterface.onDone(arrSelectedList);

                    }
                }
            });

            dialog.show();
            }


    }

    /**
     * Same as the full EditText variant, with no default selection and position 0.
     */
    public PVSingleMultiSelectionDialog(Activity activity, List<Element> arrList, EditText editText,
                                        boolean isSingleSelection, boolean isSearchFilter,
                                        Interface_LD.OnSheetDialogClickInterface onSheetDialogClickInterface) {
        this(activity, arrList, editText, isSingleSelection, isSearchFilter, false, 0, onSheetDialogClickInterface);
    }

    /**
     * Variant without an EditText: the editText field stays null, so nothing is preselected from
     * text, no search text is restored, and getArrSelectedList writes nothing back.
     */
    public PVSingleMultiSelectionDialog(Activity activity, List<Element> arrList,
                                        boolean isSingleSelection, boolean isSearchFilter,
                                        boolean isDefaultSelected, int selectedPosition,
                                        Interface_LD.OnSheetDialogClickInterface onSheetDialogClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.isSingleSelection = isSingleSelection;
        this.isSearchFilter = isSearchFilter;
        this.onSheetDialogClickInterface = onSheetDialogClickInterface;
        this.isDefaultSelected = isDefaultSelected;
        this.selectedPosition = selectedPosition;

        // Apply Adapter
        singleMultiSelectionAdapter = new SingleMultiSelectionAdapter(activity, arrList, mapSelect);

        if (dialog == null) {
            //Dialog Bottom Layout
            dialog = new android.app.Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.bottomsheet);

            //Dialog Main Size
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

            int height = activity.getWindowManager().getDefaultDisplay().getHeight();

            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (arrList.size() >= 10) {
                wmlp.height = (int) ((double) height - (0.3 * (double) height));
            } else {
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().setWindowAnimations(R.style.MaterialDialogSheetAnimation);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            //////Dialogs Fields
            listBottomSheet = (ListView) dialog.findViewById(R.id.listBottomSheet);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            Button btnDone = (Button) dialog.findViewById(R.id.btnDone);
            RelativeLayout loutSearchFilter = (RelativeLayout) dialog.findViewById(R.id.loutSearchFilter);
            EditText edtSearchFilter = (EditText) dialog.findViewById(R.id.edtSearchFilter);
            ImageView imgReset = (ImageView) dialog.findViewById(R.id.imgReset);
            View viewSearchFilter = (View) dialog.findViewById(R.id.viewSearchFilter);
            LinearLayout loutSelectAll = (LinearLayout) dialog.findViewById(R.id.loutSelectAll);
            chkSelectAll = (CheckBox) dialog.findViewById(R.id.chkSelectAll);

            ///listBottomSheet
            listBottomSheet.setAdapter(singleMultiSelectionAdapter);

            if (isSearchFilter) {
                // No EditText is bound in this constructor
                if (editText != null && editText.getTag() != null) {
                    if (singleMultiSelectionAdapter != null) {
                        String filterKey = editText.getTag().toString();
                        edtSearchFilter.setText(filterKey);
                        edtSearchFilter.setSelection(filterKey.length());
                        singleMultiSelectionAdapter.onSearchFilter(filterKey);
                    }
                }
            }

            loutSearchFilter.setVisibility(isSearchFilter ? View.VISIBLE : View.GONE);
            viewSearchFilter.setVisibility(isSearchFilter ? View.VISIBLE : View.GONE);

            loutSelectAll.setVisibility(isSingleSelection ? View.GONE : View.VISIBLE);

            chkSelectAll.setChecked(mapSelect.size() == arrList.size());

            edtSearchFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String filterKey = charSequence.toString();
                    if (singleMultiSelectionAdapter != null)
                        singleMultiSelectionAdapter.onSearchFilter(filterKey);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            imgReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtSearchFilter.setText("");

                    if (singleMultiSelectionAdapter != null)
                        singleMultiSelectionAdapter.onSearchFilter("");

                }
            });

            if (isDefaultSelected) {
                singleMultiSelectionAdapter.setDefaultSelection(arrList.size() > 0 ? arrList.get(selectedPosition).getTitle() : "");
                timerDelayRunForScroll(100, listBottomSheet, selectedPosition);
            }

            loutSelectAll.setVisibility(isSingleSelection ? View.GONE : View.VISIBLE);
            chkSelectAll.setChecked(mapSelect.size() == arrList.size());

            chkSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (chkSelectAll.isChecked()) {
                        setSelectAll(true);
                    } else
                        setSelectAll(false);
                }
            });

            loutSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (chkSelectAll.isChecked()) {
                        chkSelectAll.setChecked(false);
                        setSelectAll(false);
                    } else {
                        chkSelectAll.setChecked(true);
                        setSelectAll(true);
                    }
                }
            });

            txtTitle.setText(activity.getResources().getString(R.string.Select) + " ");

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSheetDialogClickInterface.onCancel();
                    dialog.dismiss();
                }
            });

            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is rebuilt from mapSelect in full-list order.
                    arrSelectedList.clear();
                    arrSelectedList.addAll(getArrSelectedList());

                    // The tag is only written when there is non-empty search text; otherwise it is
                    // left untouched.
                    if (editText != null && loutSearchFilter.getVisibility() == View.VISIBLE) {
                        if (!globalClass.isEmptyEdt(edtSearchFilter, false))
                            editText.setTag(edtSearchFilter.getText().toString());
                    }

                    dialog.dismiss();
                    // Unlike the EditText variant, an empty selection dismisses the dialog without
                    // calling onDone.
                    if (arrSelectedList != null && arrSelectedList.size() > 0) {
                        onSheetDialogClickInterface.onDone(arrSelectedList);
                    }

                }
            });

            dialog.show();
        }


    }

    /**
     * Same as the variant without an EditText, with no default selection and position 0.
     */
    public PVSingleMultiSelectionDialog(Activity activity, List<Element> arrList, boolean isSingleSelection,
                                        boolean isSearchFilter, Interface_LD.OnSheetDialogClickInterface onSheetDialogClickInterface) {

        this(activity, arrList, isSingleSelection, isSearchFilter, false, 0, onSheetDialogClickInterface);
    }

    /// Run Delay
    public void timerDelayRunForScroll(long time, final ListView list, final int position) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread used by the constructors.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    list.smoothScrollToPosition(position);
                } catch (Exception e) {
                }

            }
        }, time);
    }

    /**
     * Checking adds every title of the full list, including rows hidden by the search filter;
     * unchecking clears the whole map. With an empty list nothing happens. The adapter is then
     * notified so visible checkboxes rebind from the map.
     */
    private void setSelectAll(boolean isChecked) {
        if (arrList.size() != 0) {
            if (isChecked) {
                for (int i = 0; i < arrList.size(); i++) {
                    mapSelect.put(arrList.get(i).getTitle(), true);
                }
            } else {
                mapSelect.clear();
            }

            if (singleMultiSelectionAdapter != null)
                singleMultiSelectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Displays arrTempList, a filtered working copy, while arrList stays the full list. Positions
     * passed to getView therefore index the filtered rows.
     */
    private class SingleMultiSelectionAdapter extends BaseAdapter {

        private Activity activity;
        private List<Element> arrList;
        private Map<String, Boolean> mapSelect;

        /**
         * Starts as a copy of every element and is refilled by onSearchFilter.
         */
        private List<Element> arrTempList = new ArrayList<>();

        public SingleMultiSelectionAdapter(Activity activity, List<Element> arrList, Map<String, Boolean> mapSelect) {

            this.activity = activity;
            this.arrList = arrList;
            this.mapSelect = mapSelect;
            arrTempList.addAll(arrList);
        }

        /**
         * Adds the key to the shared map without clearing it, so any existing selections remain;
         * an empty key is ignored.
         */
        public void setDefaultSelection(String strDefaultSelectedKey) {
            if (arrList != null && mapSelect != null && !globalClass.isEmpty(strDefaultSelectedKey))
                mapSelect.put(strDefaultSelectedKey, true);
        }

        @Override
        public int getCount() {
            return arrTempList.size();
        }

        /**
         * Returns the position as an Integer rather than the Element.
         */
        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        public class Holder {

            private TextView txtTitle;
            private LinearLayout loutSingleMultiDialogRaw;

            private CheckBox chkRaw;
        }

        /**
         * Views are recycled through the Holder stored in the view's tag, so every bound field
         * must be reset for each position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Element arrItem = arrTempList.get(position);
            final Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_singlemultiselection, null);

                holder = new Holder();

                holder.loutSingleMultiDialogRaw = (LinearLayout) convertView.findViewById(R.id.loutSingleMultiDialogRaw);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
                holder.chkRaw = (CheckBox) convertView.findViewById(R.id.chkRaw);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.txtTitle.setText(arrItem.getTitle());

            // jumpDrawablesToCurrentState makes the checkbox show its new state without the
            // transition animation when rows are rebound or toggled.
            holder.chkRaw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    holder.chkRaw.jumpDrawablesToCurrentState();
                }
            });

            holder.loutSingleMultiDialogRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view is the row layout, so this finds the same checkbox as
                    // holder.chkRaw.
                    final CheckBox chk = (CheckBox) view.findViewById(R.id.chkRaw);

                    // Single mode replaces the whole selection with this title and refreshes the
                    // list, so other visible rows lose their check.
                    if (isSingleSelection) {
                        mapSelect.clear();
                        mapSelect.put(arrItem.getTitle(), true);
                        chk.setChecked(true);
                        notifyDataSetChanged();
                    } else {

                        // Multi mode toggles this title based on the checkbox's current state and
                        // updates only this row.
                        if (holder.chkRaw.isChecked()) {
                            mapSelect.remove(arrItem.getTitle());
                            chk.setChecked(false);
                        } else {
                            mapSelect.put(arrItem.getTitle(), true);
                            chk.setChecked(true);
                        }
                    }

                    // Compares against the full list, so checking every row of a filtered view
                    // leaves select-all unchecked unless those rows are all the elements.
                    if (chkSelectAll != null) {
                        if (mapSelect.size() == arrList.size()) {
                            chkSelectAll.setChecked(true);
                        } else {
                            chkSelectAll.setChecked(false);
                        }
                    }
                }
            });
            // Binds the checkbox from the map. A present true value checks it, a false value is
            // removed from the map and unchecks it, and a missing key unchecks it, overwriting
            // whatever state the recycled view carried.
            if (mapSelect.containsKey(arrItem.getTitle()))
                if (mapSelect.get(arrItem.getTitle()) == true) {
                    mapSelect.put(arrItem.getTitle(), true);
                    holder.chkRaw.setChecked(true);
                } else {
                    mapSelect.remove(arrItem.getTitle());
                    holder.chkRaw.setChecked(false);
                }
            else {
                mapSelect.remove(arrItem.getTitle());
                holder.chkRaw.setChecked(false);
            }

            return convertView;
        }

        // Filter
        public void onSearchFilter(String charText) {
            // With an empty source list the working list is left as is and no refresh happens.
            if (arrList.size() != 0) {
                arrTempList.clear();
                // Empty search text restores every element.
                if (charText.isEmpty()) {
                    arrTempList.addAll(arrList);
                } else {
                    for (Element wp : arrList) {
                        // Case-insensitive substring match on the title, e.g. "ov" keeps "Oval"
                        // and drops "Pear".
                        if (wp.getTitle().toUpperCase().contains(charText.toUpperCase())) {
                            arrTempList.add(wp);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Walks the full list in its original order, so the result follows list order, not click
     * order. Each match is appended as "," plus its title.
     */
    private List<Element> getArrSelectedList() {
        List<Element> arrSelected = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arrList.size(); i++) {
            // Only titles present in the map with a true value count as selected.
            if (mapSelect.containsKey(arrList.get(i).getTitle()))
                if (mapSelect.get(arrList.get(i).getTitle()) == true) {
                    arrSelected.add(arrList.get(i));
                    sb.append(",").append(arrList.get(i).getTitle());

                }
        }

        // The leading comma is dropped: selecting Round and Pear builds ",Round,Pear" and writes
        // "Round,Pear". With no selection the field is cleared to "".
        if (editText != null)
            editText.setText(!globalClass.isEmpty(sb.toString()) ? sb.toString().trim().substring(1) : "");


        return arrSelected;
    }
}
