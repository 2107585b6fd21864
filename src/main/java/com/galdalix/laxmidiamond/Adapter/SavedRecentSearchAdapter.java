/*
 * Lists saved or recent searches, each row with search, result and delete icons. The search and
 * result icons first clear the static GlobalClass.mapSavedRecentData, then refill it by parsing
 * the row's SEARCHSELECTION string, and only then start NavigationActivity. The result icon also
 * copies that map into GlobalClass.mapSearchSelectedData. The delete icon asks for confirmation,
 * then sends the DeleteSavedSearch web request through PVAsyncCall and reports success to
 * onAddDeleteInterface.
 */
package com.galdalix.laxmidiamond.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class SavedRecentSearchAdapter extends BaseAdapter {

    private GlobalClass globalClass = new GlobalClass();
    private List<Element> arrList;
    private Activity activity;
    private LD_Application loginSavedData;
    /**
     * Receives OnDeleteToSuccess(null) after the server confirms a delete.
     */
    private Interface_LD.OnAddDeleteInterface onAddDeleteInterface;
    /**
     * Decides which screen the search icon opens.
     */
    private Enum_LD.NavigationType navigationType;

    public SavedRecentSearchAdapter(Activity context, List<Element> arrryList, Enum_LD.NavigationType navigationType,Interface_LD.OnAddDeleteInterface onAddDeleteInterface) {
        this.arrList = arrryList;
        this.activity = context;
        this.navigationType = navigationType;
        this.onAddDeleteInterface = onAddDeleteInterface;
        this.loginSavedData = (LD_Application) activity.getApplication();
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        final Element arrItem = arrList.get(pos);
        final Holder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.raw_savedrecentsearch, null);
            holder = new Holder();
            holder.loutSavedRecentSearchRaw = (RelativeLayout) view.findViewById(R.id.loutSavedRecentSearchRaw);
            holder.txtSearchName = (TextView) view.findViewById(R.id.txtSearchName);
            holder.txtSearch = (TextView) view.findViewById(R.id.txtSearch);
            holder.imgSearch = (ImageView) view.findViewById(R.id.imgSearch);
            holder.imgResult = (ImageView) view.findViewById(R.id.imgResult);
            holder.imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Every recycled row is rebound with the name and the raw selection string of the current
        // item.
        holder.txtSearchName.setVisibility(View.VISIBLE);
        holder.txtSearchName.setText(arrItem.getSEARCHNAME());
        holder.txtSearch.setText(arrItem.getSEARCHSELECTION());

        holder.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is cleared first because setSavedRecentSearchData only adds entries.
                // Keys from an earlier search would otherwise survive into this one.
                GlobalClass.mapSavedRecentData.clear();
                setSavedRecentSearchData(arrItem);

                // SAVED_SEARCH lists open SAVED_UPDATE_SEARCH, and any other type opens
                // CERTIFIED_STOCK, both with a back button.
                activity.startActivity(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", navigationType == Enum_LD.NavigationType.SAVED_SEARCH ? Enum_LD.NavigationType.SAVED_UPDATE_SEARCH : Enum_LD.NavigationType.CERTIFIED_STOCK)
                                .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK)
                );

                Log.e("SavedRecentSearch", "map entryset on click => " + GlobalClass.mapSavedRecentData.entrySet().toString());
            }
        });

        holder.imgResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both static maps are cleared, then the parsed search is copied into
                // mapSearchSelectedData. That map then holds exactly this search when the result
                // screen starts.
                GlobalClass.mapSavedRecentData.clear();
                GlobalClass.mapSearchSelectedData.clear();
                setSavedRecentSearchData(arrItem);

                GlobalClass.mapSearchSelectedData.putAll(GlobalClass.mapSavedRecentData);

                activity.startActivity(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.CERTIFIED_STOCK_RESULT)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK)
                );
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSavedSearchDialog(arrItem);
            }
        });
        return view;
    }

    public class Holder {
        private RelativeLayout loutSavedRecentSearchRaw;
        private TextView txtSearchName, txtSearch;
        private ImageView imgSearch, imgResult, imgDelete;
    }

    //region SavedRecentsearch Data Manupulate
    private void setSavedRecentSearchData(Element arrItem) {
        Map<String, String> searchData = new HashMap<>();
        List<String> spreatedValue = Arrays.asList(arrItem.getSEARCHSELECTION().split(";"));
        // Java's split returns an empty array only when the string is made only of separators,
        // such as ";". In that case no pairs are added.
        if (spreatedValue.size() != 0) {
            for (int i = 0; i < spreatedValue.size(); i++) {
                List<String> spreatedValue1 = Arrays.asList(spreatedValue.get(i).split("="));
                String value = spreatedValue1.size() == 1 ? "" : spreatedValue1.get(1);
                searchData.put(spreatedValue1.get(0), value);
            }
        }

        searchData.put("SearchID", arrItem.getSAVEDSEARCH_ID());
        searchData.put("SearchName", arrItem.getSEARCHNAME());

        // Merges into the existing static map instead of replacing it, so callers must clear it
        // first.
        GlobalClass.mapSavedRecentData.putAll(searchData);
        Log.e("SavedRecentSearch", "map data => " + GlobalClass.mapSavedRecentData.toString());
    }

    private void deleteSavedSearchDialog(final Element arrItem) {
        String message = activity.getResources().getString(R.string.Msg_Que_Saved_Search);
        // Not cancelable, so only Yes or No closes it; only Yes sends the delete request.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callRemoveSavedRecentSearch(arrItem);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void callRemoveSavedRecentSearch(Element arrItem) {
        // Without a connection the method returns and shows nothing.
        if (globalClass.utility.checkInternetConnection(activity)) {
            // A LinkedHashMap keeps the parameters in the order they are put.
            Map<String, String> _dictPara = new LinkedHashMap<String, String>();

            _dictPara.put(globalClass.webServiceTag.P_SavedSearchID, arrItem.getSAVEDSEARCH_ID());
            _dictPara.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            _dictPara.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            _dictPara.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(activity));
            _dictPara.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(activity, true));

            new PVAsyncCall(activity, globalClass.webServiceTag.M_DeleteSavedSearch, _dictPara, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String soapMethodName, String key, String type, boolean isSuccess) {
                    if (soapObject != null) {
                        String completeMessage = "";
                        String errorMessage = "";
                        // Each property is read as a nested SoapObject. Both messages are
                        // overwritten on every pass, so only the last property's values are
                        // checked.
                        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                            SoapObject mesg = (SoapObject) soapObject.getProperty(i);
                            errorMessage = globalClass.getSoapObjectVal(mesg, globalClass.webServiceTag.R_ERRORMESSAGE);
                            completeMessage = globalClass.getSoapObjectVal(mesg, globalClass.webServiceTag.R_MESSAGE);
                        }

                        // Success requires the message to equal "SUCCESS" in any case. Otherwise
                        // the error text is shown as a toast if present. A null response does
                        // nothing.
                        if (!globalClass.isEmpty(completeMessage) && completeMessage.equalsIgnoreCase("SUCCESS")) {
                            onAddDeleteInterface.OnDeleteToSuccess(null);
                        } else {
                            if (!globalClass.isEmpty(errorMessage))
                                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    //endregion
}
