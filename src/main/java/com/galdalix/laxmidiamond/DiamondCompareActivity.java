/*
 * Shows the stones in the shared GlobalClass.arrCompareList side by side: a column of attribute
 * titles, a horizontal row of stone numbers and a horizontal grid of values, with the number row
 * and value grid each filled by its own adapter. onCreate must set up the action bar and look up
 * the views, with their layout managers, before setcompareData builds titles and adapters from
 * them. Two observable scroll views copy each other's horizontal offset so numbers and values stay
 * aligned. When the data adapter reports a change, notifyData clears the selection map, rebuilds
 * the number row and hides the block once the list is empty. Leaving through back empties the
 * shared list.
 */
package com.galdalix.laxmidiamond;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Adapter.DiamondCompareAdapter;
import com.galdalix.laxmidiamond.Adapter.DiamondCompareStoneNoAdapter;
import com.galdalix.laxmidiamond.Custom.PVObservableHorizontalScrollView;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondCompareActivity extends AppCompatActivity {

    /**
     * Taken from the "NavigationType" intent extra in onCreate; null when the caller didn't supply
     * it.
     */
    private Enum_LD.NavigationType navigationType;

    private LD_Application loginSavedData;
    private LinearLayout loutCompareMain;
    private RecyclerView listData;
    private RecyclerView listStoneNo;
    private PVObservableHorizontalScrollView scrollData;
    private PVObservableHorizontalScrollView scrollStoneNo;
    private LinearLayout loutTitle;
    private TextView txtActionBarTitle;
    private List<String> arrTitleList = new ArrayList<>();
    /**
     * Replaced in onCreate by the GlobalClass.arrCompareList object itself, not a copy, so both
     * adapters and onBackPressed work on the shared list; the empty list here is only held until
     * then.
     */
    private List<Element> arrCompareList = new ArrayList<>();
    DiamondCompareAdapter diamondCompareAdapter;
    DiamondCompareStoneNoAdapter diamondCompareStoneNoAdapter;
    /**
     * Selection state handed to the stone number adapter; notifyData clears it before building a
     * new adapter on the same map, so earlier selections don't carry over.
     */
    private Map<String, Boolean> mapSelect = new HashMap<>();
    GlobalClass globalClass = new GlobalClass();

    /**
     * setSupportActionBar has to come first, since getSupportActionBar returns the toolbar-backed
     * bar only after it. The default title is hidden in favour of the inflated actionbar_activity
     * view, and home-as-up shows the arrow handled in onOptionsItemSelected.
     */
    private void ActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.actionbar_activity, null);
        txtActionBarTitle = mCustomView.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Compare_Stones));
        getSupportActionBar().setCustomView(mCustomView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the up arrow is handled here; it goes through onBackPressed so the shared compare
        // list is cleared exactly as on a hardware back press.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_compare);

        loginSavedData = (LD_Application) getApplication();
        navigationType = (Enum_LD.NavigationType) getIntent().getSerializableExtra("NavigationType");

        ActionBar();

        FindViewById();

        // Keeps a reference to the shared list; setcompareData must come after this so its size
        // checks and adapters see the stones.
        arrCompareList = GlobalClass.arrCompareList;
        setcompareData();

        // Keep the stone number row and the data rows scrolled together
        scrollStoneNo.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollData.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {

            }
        });


        scrollData.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollStoneNo.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {

            }
        });

    }

    /**
     * @description find view by id
     **/
    private void FindViewById() {
        loutCompareMain = (LinearLayout) findViewById(R.id.loutCompareMain);
        listData = (RecyclerView) findViewById(R.id.listData);
        listStoneNo = (RecyclerView) findViewById(R.id.listStoneNo);
        scrollData = (PVObservableHorizontalScrollView) findViewById(R.id.scrollData);
        scrollStoneNo = (PVObservableHorizontalScrollView) findViewById(R.id.scrollStoneNo);
        // Each RecyclerView gets its own LinearLayoutManager, because one manager attached to a
        // second RecyclerView throws IllegalArgumentException.
        LinearLayoutManager cartStonesListManager = new LinearLayoutManager(DiamondCompareActivity.this, LinearLayoutManager.HORIZONTAL, false);
        listData.setLayoutManager(cartStonesListManager);
        LinearLayoutManager cartStonesNoListManager = new LinearLayoutManager(DiamondCompareActivity.this, LinearLayoutManager.HORIZONTAL, false);
        listStoneNo.setLayoutManager(cartStonesNoListManager);
        loutTitle = (LinearLayout) findViewById(R.id.loutTitle);

    }

    /**
     * @description For set compare data
     **/
    private void setcompareData() {
        // Row labels in display order; addTitleRaw turns each one into a title view.
        arrTitleList.add(getResources().getString(R.string.Report_No));
        arrTitleList.add(getResources().getString(R.string.Shape));
        arrTitleList.add(getResources().getString(R.string.Carat));
        arrTitleList.add(getResources().getString(R.string.Color));
        arrTitleList.add(getResources().getString(R.string.Clarity));
        arrTitleList.add(getResources().getString(R.string.Cut));
        arrTitleList.add(getResources().getString(R.string.Polish));
        arrTitleList.add(getResources().getString(R.string.Symmetry));
        arrTitleList.add(getResources().getString(R.string.Fluorescence_Color));
        arrTitleList.add(getResources().getString(R.string.Measurement));
        arrTitleList.add(getResources().getString(R.string.Total_Depth_Per));
        arrTitleList.add(getResources().getString(R.string.Table_Per));
        arrTitleList.add(getResources().getString(R.string.Girdle_Per));
        arrTitleList.add(getResources().getString(R.string.Disc_Per));
        arrTitleList.add("$/Cts");
        arrTitleList.add("$/Amt");
        // Only a flag equal to "true", ignoring case, adds the blind amount row; otherwise,
        // including the default "", the list has 18 titles instead of 19.
        if (loginSavedData.getALLOWBLINDDISCOUNT().equalsIgnoreCase("true")) {
            arrTitleList.add("$/Blind Amt");
        }
        arrTitleList.add(getResources().getString(R.string.Tinge));
        arrTitleList.add(getResources().getString(R.string.Milky));

        // Removes any earlier title views so addTitleRaw starts on an empty column; the null check
        // covers a layout without loutTitle.
        if (loutTitle != null) {
            loutTitle.removeAllViews();
        }

        // With no stones the whole comparison area is hidden and no adapters or titles are built.
        loutCompareMain.setVisibility(arrCompareList.size() != 0 ? View.VISIBLE : View.GONE);

        if (arrCompareList.size() != 0) {
            diamondCompareStoneNoAdapter = new DiamondCompareStoneNoAdapter(DiamondCompareActivity.this, arrCompareList,mapSelect);
            listStoneNo.setAdapter(diamondCompareStoneNoAdapter);

            // Whenever the data adapter fires OnCompareSuccess, notifyData refreshes the number
            // row and the visibility of the comparison area; the number adapter above shares
            // mapSelect, so clearing it there reaches that row.
            diamondCompareAdapter = new DiamondCompareAdapter(DiamondCompareActivity.this, arrCompareList, new Interface_LD.OnCompareSuccessInterface() {
                @Override
                public void OnCompareSuccess() {
                    notifyData();
                }
            });
            listData.setAdapter(diamondCompareAdapter);
            addTitleRaw();

        }

    }

    /**
     * @description For add title rows
     **/
    public void addTitleRaw() {
        // Appends one inflated raw_compare_title view per title; it doesn't clear loutTitle
        // itself, which setcompareData does beforehand.
        for (int i = 0; i < arrTitleList.size(); i++) {
            View view = LayoutInflater.from(DiamondCompareActivity.this).inflate(R.layout.raw_compare_title, null);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            txtTitle.setText(arrTitleList.get(i));
            loutTitle.addView(view);
        }
    }

    /**
     * The stone number adapter is replaced rather than notified, so it starts over with the
     * emptied mapSelect; the data adapter is only notified, and the title column is left as it is.
     */
    private void notifyData() {
        mapSelect.clear();

        // Null when the list was empty at creation, since setcompareData only builds the adapters
        // for a non-empty list.
        if (diamondCompareAdapter != null) {
            diamondCompareAdapter.notifyDataSetChanged();
        }
        diamondCompareStoneNoAdapter = new DiamondCompareStoneNoAdapter(DiamondCompareActivity.this, arrCompareList,mapSelect);
        listStoneNo.setAdapter(diamondCompareStoneNoAdapter);

        loutCompareMain.setVisibility(arrCompareList.size() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Clears the shared GlobalClass list before finishing, so the stones picked for comparison
        // are dropped when this screen closes.
        arrCompareList.clear();
        super.onBackPressed();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each interaction is passed on through LD_Application.touch to the app lock manager.
        loginSavedData.touch();
    }
}
