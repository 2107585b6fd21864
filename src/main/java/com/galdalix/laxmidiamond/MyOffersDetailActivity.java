/*
 * Shows the stones in one offer. onCreate reads the offer identifiers from the launching Intent,
 * builds a custom toolbar and binds the views, then starts an asynchronous SOAP call. The callback
 * turns each response row that has no error message into an Element and hands the list to
 * MyOffersDetailAdapter. summaryCalculation then fills the footer totals from the same list.
 * ActionBar and FindViewById must run before the call, because the title lines and the callback
 * write into the views they bind.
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

import com.galdalix.laxmidiamond.Adapter.MyOffersDetailAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class MyOffersDetailActivity extends AppCompatActivity
{
    /**
     * Application object that supplies the user ID and source for the request, and is touched on
     * every user interaction.
     */
    private LD_Application loginSavedData;
    private Toolbar toolbar;
    /**
     * The two action bar views come from the inflated custom layout; the five totals views form
     * the footer that summaryCalculation fills.
     */
    private TextView txtActionBarTitle,txtActionBarSubTitle, txtTotalPcs, txtTotalCts, txtTotalDiscount, txtTotalPricePerCts, txtTotalAmount;

    private ListView listMyOffersDetail;
    private MyOffersDetailAdapter myOffersDetailAdapter;
    /**
     * Filled only by the response callback; the adapter and summaryCalculation both read this same
     * list instance.
     */
    private List<Element> arrMyOffersDetailList= new ArrayList<>();
    /**
     * Read from the launching Intent as strings; each stays null when its extra is absent.
     */
    private String OfferID, OFFERNO, numCounterOfferNo, totalStone;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Passed to the adapter, which receives this same instance to keep row selection state.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offers_detail);
        loginSavedData = (LD_Application) getApplication();

        try
        {
            // A missing extra gives null; a non-String extra throws ClassCastException, which the
            // catch only logs, so the remaining fields stay null.
            OfferID = (String) getIntent().getSerializableExtra("OfferID");
            OFFERNO = (String) getIntent().getSerializableExtra("OFFERNO");
            numCounterOfferNo = (String) getIntent().getSerializableExtra("numCounterOfferNo");
            totalStone = (String) getIntent().getSerializableExtra("totalStone");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

       // The toolbar views must exist before the title is set below, and the list and totals views
       // must exist before the response callback uses them.
       ActionBar();
       FindViewById();
       // The request runs asynchronously, so the title lines below execute before any response
       // arrives.
       callGetOfferDetails();


        // Shows "#null" when OFFERNO was not supplied.
        txtActionBarTitle.setText("#" + OFFERNO);
        txtActionBarSubTitle.setText(getResources().getString(R.string.Total)+"(" +totalStone+")");
    }

    /**
     * Replaces the default toolbar title with a custom view that holds a title and a subtitle.
     * Hiding the built-in title leaves only the custom view visible, and the up arrow it enables
     * is handled in onOptionsItemSelected.
     */
    private void ActionBar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Inflated without a parent because setCustomView attaches it to the action bar.
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_activity, null);
        txtActionBarTitle = (TextView) view.findViewById(R.id.txtActionBarTitle);
        txtActionBarSubTitle = (TextView) view.findViewById(R.id.txtActionBarSubTitle);
        // Made visible so the subtitle can show the stone count set in onCreate.
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        getSupportActionBar().setCustomView(view);
    }

    private void FindViewById() {

        listMyOffersDetail = (ListView) findViewById(R.id.listMyOffersDetail);

        txtTotalPcs = (TextView) findViewById(R.id.txtTotalPcs);
        txtTotalCts = (TextView) findViewById(R.id.txtTotalCts);
        txtTotalDiscount = (TextView) findViewById(R.id.txtTotalDiscount);
        txtTotalPricePerCts = (TextView) findViewById(R.id.txtTotalPricePerCts);
        txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow acts like the back button and closes this screen.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing when no connection is detected, so the list stays empty and the footer keeps
     * whatever its layout shows.
     */
    private void callGetOfferDetails()
    {
        if (globalClass.utility.checkInternetConnection(this))
        {
            // A LinkedHashMap keeps the parameters in the order they are put here.
            Map<String, String> requestData = new LinkedHashMap<>();
            requestData.put(globalClass.webServiceTag.P_OfferID,OfferID);
            requestData.put(globalClass.webServiceTag.P_numCounterOfferNo,numCounterOfferNo);
            requestData.put(globalClass.webServiceTag.P_UserID,loginSavedData.getUSER_ID());
            requestData.put(globalClass.webServiceTag.P_Source,loginSavedData.Source);
            requestData.put(globalClass.webServiceTag.P_DeviceID,GlobalClass.getDeviceID(this));
            requestData.put(globalClass.webServiceTag.P_IPAddress,GlobalClass.getIPAddress(this,true));

            // Runs on the thread pool executor rather than AsyncTask's default serial executor, so
            // it is not queued behind other AsyncTasks.
            new PVAsyncCall(this, globalClass.webServiceTag.M_GetOfferDetails, requestData, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject responceArray, String NAMESPACE, String METHOD_NAME, String URL, boolean isInValidSession) {
                    // responceArray is null means something wrong with web service

                    if(responceArray !=null)
                    {
                        // Each row overwrites this value, so after the loop it holds only the last
                        // row's error message.
                        String errorMessage="";
                        for (int i = 0; i <responceArray.getPropertyCount() ; i++)
                        {
                            // Every property of the response is cast to a SoapObject and treated
                            // as one offer row.
                            SoapObject j = (SoapObject) responceArray.getProperty(i);
                            errorMessage = globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_ERRORMESSAGE);
                            // Rows that carry an error message are skipped; only rows with an
                            // empty message become list entries.
                            if(globalClass.isEmpty(errorMessage))
                            {
                                Element myOffersDetailList = new Element();
                                myOffersDetailList.setOFFERDETAIL_ID(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_OFFERDETAIL_ID));
                                myOffersDetailList.setOFFER_ID(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_OFFER_ID));
                                myOffersDetailList.setSTONE_ID(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_STONE_ID));
                                myOffersDetailList.setSTONE_NO(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_STONE_NO));
                                myOffersDetailList.setLABORATORY(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LABORATORY));
                                myOffersDetailList.setLABREPORTNO(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LABREPORTNO));
                                myOffersDetailList.setSHAPE(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_SHAPE));
                                myOffersDetailList.setSHAPEURL(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_SHAPEURL));
                                myOffersDetailList.setWEIGHTINCARATS(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_WEIGHTINCARATS));
                                myOffersDetailList.setLIVERAPARATE(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LIVERAPARATE));
                                myOffersDetailList.setWEBSITEDISCOUNT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_WEBSITEDISCOUNT));
                                myOffersDetailList.setWEBSITERATE(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_WEBSITERATE));
                                myOffersDetailList.setWEBSITEAMOUNT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_WEBSITEAMOUNT));
                                myOffersDetailList.setLDDISCOUNT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LDDISCOUNT));
                                myOffersDetailList.setLDRATE(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LDRATE));
                                myOffersDetailList.setLDAMOUNT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LDAMOUNT));
                                myOffersDetailList.setOFFERDISCOUNT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_OFFERDISCOUNT));
                                myOffersDetailList.setOFFERRATE(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_OFFERRATE));
                                myOffersDetailList.setOFFERAMOUNT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_OFFERAMOUNT));
                                myOffersDetailList.setSTONESTATUS(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_STONESTATUS));
                                myOffersDetailList.setWEBSTATUS2(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_WEBSTATUS2));
                                myOffersDetailList.setCOLOR(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_COLOR));
                                myOffersDetailList.setISFANCYCOLOR(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_ISFANCYCOLOR));
                                myOffersDetailList.setCLARITY(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_CLARITY));
                                myOffersDetailList.setCUT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_CUT));
                                myOffersDetailList.setPOLISH(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_POLISH));
                                myOffersDetailList.setSYMMETRY(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_SYMMETRY));
                                myOffersDetailList.setFLUORESCENCEINTENSITY(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_FLUORESCENCEINTENSITY));
                                myOffersDetailList.setMEASUREMENT(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_MEASUREMENT));
                                myOffersDetailList.setLABREPORTNO1(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LABREPORTNO1));
                                myOffersDetailList.setLOCATIONCOUNTRY(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_LOCATIONCOUNTRY));
                                myOffersDetailList.setIMAGEEXIST(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_IMAGEEXIST));
                                myOffersDetailList.setCERTIFICATEEXIST(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_CERTIFICATEEXIST));
                                myOffersDetailList.setVIDEOEXIST(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_VIDEOEXIST));
                                myOffersDetailList.setIMAGEURL(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_IMAGEURL));
                                myOffersDetailList.setCERTIFICATEURL(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_CERTIFICATEURL));
                                myOffersDetailList.setVERIFYCERTIFICATE(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_VERIFYCERTIFICATE));
                                myOffersDetailList.setVIDEOURL(globalClass.getSoapObjectVal(j, globalClass.webServiceTag.R_VIDEOURL));
                                arrMyOffersDetailList.add(myOffersDetailList);
                            }
                        }

                        // Any parsed row wins. The toast appears only when no row was parsed and
                        // the last row carried a message.
                        if (arrMyOffersDetailList.size()!=0)
                        {
                            myOffersDetailAdapter = new MyOffersDetailAdapter(MyOffersDetailActivity.this, arrMyOffersDetailList,sparseSelectArray);
                            listMyOffersDetail.setAdapter(myOffersDetailAdapter);
                        }
                        else
                        {
                            if(!globalClass.isEmpty(errorMessage))
                            {
                                Toast.makeText(MyOffersDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            }

                            // On the first load the adapter is still null, so an empty result
                            // leaves the list without an adapter.
                            if (myOffersDetailAdapter!=null)
                            {
                                myOffersDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else
                    {
                        // A null response means the web service call failed; no message is shown
                        // and the list is left as it was.
                        if (myOffersDetailAdapter!=null)
                        {
                            myOffersDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    // Runs on every path, including a null response, so an empty list resets the
                    // footer to zeros.
                    summaryCalculation(arrMyOffersDetailList);

                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Sums carats and the carat-weighted offer and live rates, then derives the discount and
     * average price per carat. For example, 1.0 ct at offer 900 and live 1000 plus 2.0 ct at offer
     * 800 and live 1000 give 3.0 ct, a weighted offer of 2500 and a weighted live rate of 3000.
     * The discount is 2500/3000*100-100 = -16.67, the rate is 2500/3 = 833.33 and the amount is
     * about 2500.
     */
    private void summaryCalculation(List<Element> list)
    {
        double _weightInCts=0.0,_TotalCts=0.0, _offerRates =0.0,
                _TotalOfferRate=0.0,_offerDiscount=0.0,_TotalLiveRate=0.0,
                _TotalAmount=0.0;
        if(list.size()!=0)
        {
            for (int i = 0; i < list.size(); i++)
            {
                Element element= list.get(i);
                // Each numeric field must parse as a double; Double.parseDouble throws on text
                // that does not.
                _weightInCts= Double.parseDouble(element.getWEIGHTINCARATS());
                _TotalCts = _TotalCts +_weightInCts;
                _TotalOfferRate = _TotalOfferRate +(Double.parseDouble(element.getWEIGHTINCARATS()) * Double.parseDouble(element.getOFFERRATE()));
                _TotalLiveRate = _TotalLiveRate +(Double.parseDouble(element.getWEIGHTINCARATS()) * Double.parseDouble(element.getLIVERAPARATE()));
                // Recomputed on every pass from the running totals, so only the last pass's value,
                // covering all stones, reaches the footer. The float cast drops precision before
                // 100 is subtracted.
                _offerDiscount = (((float)(
                        (_TotalOfferRate /
                                _TotalLiveRate) * 100.0)))
                        - 100;
                double _Totaloffers =_TotalOfferRate;
                double _TotalCtss =_TotalCts;
                // Average offer price per carat, rounded to float precision.
                _offerRates = (float) (_Totaloffers / _TotalCtss);
                double averageOfferRate =(float) _offerRates;
                // Average rate times total carats, which equals the weighted offer total apart
                // from float rounding.
                _TotalAmount = averageOfferRate * _TotalCts;
            }

            // The piece count comes from the Intent value, not from the list size.
            txtTotalPcs.setText(totalStone);
            txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(_TotalCts)));
            txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(_offerDiscount)));
            txtTotalPricePerCts.setText(globalClass.setDecimalFormatter(String.valueOf(_offerRates)));
            txtTotalAmount.setText(globalClass.setDecimalFormatter(String.valueOf(_TotalAmount)));
        }
        else {
            // With no rows, the footer shows fixed zero values instead of dividing by zero totals.
            txtTotalPcs.setText("0");
            txtTotalCts.setText("0.00");
            txtTotalDiscount.setText("0.00");
            txtTotalPricePerCts.setText("0.00");
            txtTotalAmount.setText("0.00");
        }
    }

    @Override
    public void onUserInteraction()
    {
        super.onUserInteraction();
        // Android calls onUserInteraction for each key, touch or trackball event, and each one is
        // reported to the application object through touch().
        loginSavedData.touch();
    }
}
