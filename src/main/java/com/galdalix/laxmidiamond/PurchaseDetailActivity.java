/*
 * Loads the stones of one sale order from the M_GetSaleOrderDetails SOAP method and shows them in
 * a list above a totals panel. onCreate reads the order ID, order number and stone count from the
 * launching Intent, builds the toolbar, binds the views and starts the request. The callback turns
 * each reply row with no error into an Element, hands the list to a ResultListAdapter, then calls
 * summaryCalculation. summaryCalculation derives total carats, average price per carat, total
 * amount, discount against the LIVERAPARATE value and volume discount from those Elements.
 */
package com.galdalix.laxmidiamond;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdalix.laxmidiamond.Adapter.ResultListAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.discountElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class PurchaseDetailActivity extends AppCompatActivity
{
    private ListView listPurchaseDetail;
    private TextView txtTotalPcs,txtTotalCts,txtTotalDiscount,txtTotalPricePerCts,txtTotalAmount;
    private TextView txtOtherAdd,txtShipping,txtVolumeDisc,txtVolumeAmount,txtNetAmount;
    private TextView txtActionBarTitle,txtActionBarSubTitle;
    /**
     * Created only when a reply yields at least one row, so it stays null until then.
     */
    private ResultListAdapter purchaseDetailListAdapter;
    /**
     * Appended to by the request callback. Nothing in this class clears it.
     */
    private List<Element> arrPurchaseDetailList = new ArrayList<>();
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    private List<discountElement> arrDiscountList = new ArrayList<>();
    private GlobalClass globalClass = new GlobalClass();
    private LD_Application loginSavedData;
    private Enum_LD.NavigationBtnType navigationBtnType;
    /**
     * All three are read from Intent extras in onCreate. totalStone is a display string, shown
     * as-is in the subtitle and in the pieces total.
     */
    private String orderId,orderNo,totalStone;
    private Toolbar toolbar;
    /**
     * Installs the toolbar as the support action bar and swaps the text title for the inflated
     * actionbar_activity view, keeping the up arrow. It assigns txtActionBarTitle and
     * txtActionBarSubTitle, which onCreate writes after it returns.
     */
    private void ActionBar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the layout's root layout_ attributes are not applied at
        // inflation.
        View mCustomView = mInflater.inflate(R.layout.actionbar_activity, null);
        txtActionBarTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarTitle);
        txtActionBarSubTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);

        getSupportActionBar().setCustomView(mCustomView);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);

        loginSavedData = (LD_Application) getApplication();
        arrDiscountList = loginSavedData.getArrDiscountList();
        // A failed cast is printed and swallowed, leaving that field and every later one null.
        // getSerializableExtra also returns null for an absent key, and string concatenation
        // renders null as "null".
        try
        {
            navigationBtnType = (Enum_LD.NavigationBtnType) getIntent().getSerializableExtra("NavigationBtnType");
            orderId = (String) getIntent().getSerializableExtra("orderId");
            orderNo = (String) getIntent().getSerializableExtra("orderNo");
            totalStone = (String) getIntent().getSerializableExtra("totalStone");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // ActionBar must run before the title lines below, which dereference the TextViews it
        // assigns. FindViewById must run before the request, because the callback writes to the
        // list and total views.
        ActionBar();
        FindViewById();
        callGetSaleOrderDetails();
        txtActionBarTitle.setText("#"+orderNo);
        txtActionBarSubTitle.setText(getResources().getString(R.string.Total)+"("+totalStone+")");
    }

    private void FindViewById()
    {
        listPurchaseDetail = (ListView)findViewById(R.id.listPurchaseDetail);
        txtTotalPcs = (TextView)findViewById(R.id.txtTotalPcs);
        txtTotalCts = (TextView)findViewById(R.id.txtTotalCts);
        txtTotalDiscount = (TextView)findViewById(R.id.txtTotalDiscount);
        txtTotalPricePerCts = (TextView)findViewById(R.id.txtTotalPricePerCts);
        txtTotalAmount = (TextView)findViewById(R.id.txtTotalAmount);

        txtOtherAdd = (TextView)findViewById(R.id.txtOtherAdd);
        txtShipping = (TextView)findViewById(R.id.txtShipping);
        txtVolumeDisc = (TextView)findViewById(R.id.txtVolumeDisc);
        txtVolumeAmount = (TextView)findViewById(R.id.txtVolumeAmount);
        txtNetAmount = (TextView)findViewById(R.id.txtNetAmount);
    }


    private void callGetSaleOrderDetails()
    {
        // With no connection the method returns before the request. summaryCalculation then never
        // runs and the totals keep their layout text.
        if (!globalClass.utility.checkInternetConnection(PurchaseDetailActivity.this))
            return;

        Map<String, String> mapPassingData = new LinkedHashMap<>();
        mapPassingData.put(globalClass.webServiceTag.P_OrderID,orderId);
        mapPassingData.put(globalClass.webServiceTag.P_UserID,loginSavedData.getUSER_ID());
        mapPassingData.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        mapPassingData.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(this));
        mapPassingData.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(this,true));
        new PVAsyncCall(this, globalClass.webServiceTag.M_GetSaleOrderDetails, mapPassingData, true, new PVAsyncCall.OnPVPostExecuteInterface()
        {
            @Override
            public void onPVPostExecute(SoapObject soapObj, String ResponseValue, String functionName, String OperationType, boolean isFooterPresent)
            {
                // A null soapObj skips parsing but still reaches summaryCalculation, which then
                // sees whatever arrPurchaseDetailList already held.
                if (soapObj != null)
                {
                    String ErrorMessage = "";
                    for (int i = 0; i < soapObj.getPropertyCount(); i++)
                    {
                        SoapObject obj = (SoapObject) soapObj.getProperty(i);

                        // ErrorMessage is reassigned on every row, so after the loop it holds the
                        // last row's value. Rows whose error is non-empty are skipped, and the
                        // rest become Elements.
                        ErrorMessage = (globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_ERRORMESSAGE));
                        if (globalClass.isEmpty(ErrorMessage))
                        {
                            Element purchaseDetailElement = new Element();

                            purchaseDetailElement.setSTONE_ID(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_STONE_ID));
                            purchaseDetailElement.setSTONE_NO(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_STONE_NO));
                            purchaseDetailElement.setLABORATORY(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_LABORATORY));
                            purchaseDetailElement.setLABREPORTNO(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_LABREPORTNO));
                            purchaseDetailElement.setLASERINSCRIPTION(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_LASERINSCRIPTION));
                            purchaseDetailElement.setSHAPE(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_SHAPE));
                            purchaseDetailElement.setWEIGHTINCARATS(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_WEIGHTINCARATS));
                            purchaseDetailElement.setCOLOR(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_COLOR));
                            purchaseDetailElement.setCLARITY(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_CLARITY));
                            purchaseDetailElement.setCUT(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_CUT));
                            purchaseDetailElement.setPOLISH(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_POLISH));
                            purchaseDetailElement.setSYMMETRY(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_SYMMETRY));
                            purchaseDetailElement.setFLUORESCENCEINTENSITY(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_FLUORESCENCEINTENSITY));
                            purchaseDetailElement.setLIVERAPARATE(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_LIVERAPARATE));
                            purchaseDetailElement.setDISCOUNT(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_DISCOUNT));
                            purchaseDetailElement.setRATE(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_RATE));
                            purchaseDetailElement.setAMOUNT(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_AMOUNT));
                            purchaseDetailElement.setMEASUREMENT(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_MEASUREMENT));
                            purchaseDetailElement.setORDERSTATUS(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_ORDERSTATUS));
                            purchaseDetailElement.setLOCATIONCOUNTRY(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_LOCATIONCOUNTRY));
                            purchaseDetailElement.setIMAGEEXIST(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_IMAGEEXIST));
                            purchaseDetailElement.setCERTIFICATEEXIST(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_CERTIFICATEEXIST));
                            purchaseDetailElement.setVIDEOEXIST(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_VIDEOEXIST));
                            purchaseDetailElement.setCERTIFICATEURL(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_CERTIFICATEURL));
                            purchaseDetailElement.setVERIFYCERTIFICATE(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_VERIFYCERTIFICATE));
                            purchaseDetailElement.setVIDEOURL(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_VIDEOURL));
                            purchaseDetailElement.setSHAPEURL(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_SHAPEURL));
                            purchaseDetailElement.setVOLUMEDISCOUNT(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_VOLUMEDISCOUNT));
                            purchaseDetailElement.setOTHERADDLESS(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_OTHERADDLESS));
                            purchaseDetailElement.setSHIPPINGCHARGE(globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_SHIPPINGCHARGE));

                            arrPurchaseDetailList.add(purchaseDetailElement);
                        }
                    }
                    // When at least one row survived, a new adapter is set. Otherwise the last
                    // error message, if any, is toasted and any existing adapter is refreshed.
                    if (arrPurchaseDetailList.size() != 0)
                    {
                        purchaseDetailListAdapter = new ResultListAdapter(PurchaseDetailActivity.this, arrPurchaseDetailList, sparseSelectArray, Enum_LD.NavigationType.PURCHASE_DETAIL);
                        listPurchaseDetail.setAdapter(purchaseDetailListAdapter);
                    }
                    else
                    {
                        if (!globalClass.isEmpty(ErrorMessage))
                            Toast.makeText(PurchaseDetailActivity.this, ErrorMessage, Toast.LENGTH_SHORT).show();

                        if (purchaseDetailListAdapter != null)
                            purchaseDetailListAdapter.notifyDataSetChanged();
                    }
                }
                summaryCalculation(arrPurchaseDetailList);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each numeric field read here must be parseable text: Double.parseDouble throws
     * NumberFormatException on other text and NullPointerException on null.
     */
    private void summaryCalculation(List<Element> arrStatistics)
    {
        if (arrStatistics.size() != 0)
        {
            double TotalCts = 0.0,TotalDisc = 0.0,TotalAmount = 0.0;
            double OtherAdd = 0.0,Shipping = 0.0,VolumeDisc = 0.0,VolumeAmount = 0.0,NetAmount = 0.0;
            double PricePerCts = 0.0,Amount = 0.0;

            double TotalLiveraAmount=0.0;
            for (int i=0;i< arrStatistics.size();i++)
            {
                Element  element = arrStatistics.get(i);

                // Example: stones of 1.00 ct at RATE 4000 and LIVERAPARATE 5000, and 0.50 ct at
                // 3000 and 4000, give TotalCts 1.5, Amount 4000+1500 = 5500 and TotalLiveraAmount
                // 5000+2000 = 7000.
                TotalCts += Double.parseDouble(element.getWEIGHTINCARATS());
                Amount += ((Double.parseDouble(element.getWEIGHTINCARATS())) * (Double.parseDouble(element.getRATE())));

                TotalLiveraAmount += ((Double.parseDouble(element.getWEIGHTINCARATS())) * (Double.parseDouble(element.getLIVERAPARATE())));
                // Discount against the Rapaport value of the order
                TotalDisc = (float) ((Amount/TotalLiveraAmount)*100) - 100;

                // The average price per carat is Amount/TotalCts, 5500/1.5 ≈ 3666.67, and
                // TotalAmount multiplies it back to about 5500. The float casts limit both to
                // float precision.
                PricePerCts=  (float) (Amount/TotalCts);
                TotalAmount = (float) PricePerCts * TotalCts;

                // These three are overwritten on each pass, so the values of the last Element in
                // the list are the ones used.
                VolumeDisc=  Double.parseDouble(element.getVOLUMEDISCOUNT());
                OtherAdd=  Double.parseDouble(element.getOTHERADDLESS());
                Shipping=  Double.parseDouble(element.getSHIPPINGCHARGE());
            }

            // VolumeDisc is a percentage. With 2, the example gives VolumeAmount 5500*2/100 = 110
            // and NetAmount 5390. OtherAdd and Shipping are only displayed.
            VolumeAmount =  (TotalAmount * VolumeDisc/100);
            NetAmount =  (TotalAmount - VolumeAmount);

            // The pieces total is the Intent's totalStone string, not the list size.
            txtTotalPcs.setText(totalStone);
            txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(TotalCts)));
            txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(TotalDisc)));
            txtTotalPricePerCts.setText(globalClass.setDecimalFormatter(String.valueOf(PricePerCts)));
            txtTotalAmount.setText(globalClass.setDecimalFormatter(String.valueOf(TotalAmount)));

            txtOtherAdd.setText(globalClass.setDecimalFormatter(String.valueOf(OtherAdd)));
            txtShipping.setText(globalClass.setDecimalFormatter(String.valueOf(Shipping)));
            txtVolumeDisc.setText(globalClass.setDecimalFormatter(String.valueOf(VolumeDisc)));
            txtVolumeAmount.setText(globalClass.setDecimalFormatter(String.valueOf(VolumeAmount)));
            txtNetAmount.setText(globalClass.setDecimalFormatter(String.valueOf(NetAmount)));
        }
        else
        {
            // With an empty list only these five totals are reset. The other-add, shipping, volume
            // and net fields keep their current text.
            txtTotalPcs.setText("0");
            txtTotalCts.setText("0.00");
            txtTotalDiscount.setText("0.00");
            txtTotalPricePerCts.setText("0.00");
            txtTotalAmount.setText("0.00");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button.
        // Returning true marks the event as consumed.
        if (menuItem.getItemId()==android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onUserInteraction()
    {
        super.onUserInteraction();
        // Each user interaction with this screen calls loginSavedData.touch(), as OfferActivity
        // does.
        loginSavedData.touch();
    }
}
