/*
 * Shows each stone in GlobalClass.arrSelectedList as an offer row and submits all rows as one
 * offer. onCreate binds the views, then init copies each selected Element into the static arrList,
 * which backs an OfferAdapter in the RecyclerView. Tapping llMakeOffer creates a RemarkDialog. Its
 * callback passes the remark to makeOffer, which joins the adapter's rows into one string and
 * sends it, with user and device fields, to the M_SaveOffer SOAP method. The reply decides whether
 * the screen finishes with RESULT_OK or stays open.
 */
package com.galdalix.laxmidiamond;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Adapter.OfferAdapter;
import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Dialog.RemarkDialog;
import com.galdalix.laxmidiamond.Global.Debug;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.Interface_LD;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class OfferActivity extends BaseActivity
{
    /**
     * Being public and static, the list outlives this activity and is visible to any class that
     * reads OfferActivity.arrList. init clears and refills it, so each creation starts from the
     * current selection instead of appending to an earlier one.
     */
    public static List<Element> arrList = new ArrayList<>();
    LinearLayout llMakeOffer;
    RecyclerView recyclerView;
    OfferAdapter offerAdapter;
    private LD_Application loginSavedData;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Written inside the request callback and reset in makeOffer before each request, so it lives
     * on the activity rather than in a local.
     */
    private String strErrorMessage = "";
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer);

        // The Application object supplies the user ID, Source and touch() used below. The cast
        // throws if the running Application is not an LD_Application.
        loginSavedData = (LD_Application) getApplication();

        initBack(true);
        // findViewId must run before init, because init dereferences recyclerView and llMakeOffer.
        findViewId();
        init();
    }


    private void findViewId()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llMakeOffer = (LinearLayout) findViewById(R.id.llMakeOffer);
    }

    private void init()
    {
        setTitleText(getResources().getString(R.string.OFFER));
        arrList.clear();

        for (int i = 0; i < GlobalClass.arrSelectedList.size(); i++)
        {
            Element elements = GlobalClass.arrSelectedList.get(i);

            // A fresh Element is built for each stone, so arrList holds its own objects rather
            // than references to those in GlobalClass.arrSelectedList.
            Element element = new Element();
            element.setOFFERDISCOUNT(elements.getOFFERDISCOUNT());
            element.setLIVERAPARATE(elements.getLIVERAPARATE());
            element.setOFFERRATE(elements.getOFFERRATE());
            Log.i("123",""+elements.getOFFERAMOUNT());
            element.setOFFERAMOUNT(elements.getOFFERAMOUNT());
            element.setWEBSTATUS(elements.getWEBSTATUS());
            // The per-carat and discount offer fields are seeded from OFFERRATE and OFFERDISCOUNT.
            element.setOfferCTS(elements.getOFFERRATE());

            element.setOfferDiscount(elements.getOFFERDISCOUNT());

            element.setLDAMOUNT(elements.getLDAMOUNT());
            element.setLDDISCOUNT(elements.getLDDISCOUNT());
            element.setLDRATE(elements.getLDRATE());
            element.setWEBSITEAMOUNT(elements.getWEBSITEAMOUNT());
            element.setWEBSITEDISCOUNT(elements.getWEBSITEDISCOUNT());
            element.setWEBSITERATE(elements.getWEBSITERATE());

            element.setSTONE_NO(elements.getSTONE_NO());
            element.setSHAPE(elements.getSHAPE());
            element.setWEIGHTINCARATS(elements.getWEIGHTINCARATS());
            element.setCOLOR(elements.getCOLOR());
            element.setLABORATORY(elements.getLABORATORY());
            element.setCLARITY(elements.getCLARITY());
            element.setCUT(elements.getCUT());
            element.setPOLISH(elements.getPOLISH());
            element.setFLUORESCENCEINTENSITY(elements.getFLUORESCENCEINTENSITY());
            element.setSYMMETRY(elements.getSYMMETRY());

            arrList.add(element);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        offerAdapter = new OfferAdapter(getActivity(), arrList);
        recyclerView.setAdapter(offerAdapter);

        llMakeOffer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // makeOffer is reached only through onRemarkDoneClick, so nothing is sent unless
                // the dialog calls back with a remark.
                new RemarkDialog(OfferActivity.this, new Interface_LD.OnOfferRemarkDialogClickInterface() {
                    @Override
                    public void onRemarkDoneClick(String Remark)
                    {
                        makeOffer(Remark);
                    }
                });
            }
        });
    }


    private void makeOffer(String Remark)
    {
        String makeOffer = "";

        // Comma separated list of stoneNo*discount*pricePerCts entries
        for (int i = 0; i < offerAdapter.getData().size(); i++)
        {
            // Example: stone A1 at discount -30 and 5000 per carat, then B2 at -25 and 6000, yield
            // "A1*-30*5000,B2*-25*6000". The comma is prefixed only from the second row on, and
            // zero rows leave an empty string.
            if (i == 0)
            {
                makeOffer += offerAdapter.getData().get(i).stoneNo + "*" + offerAdapter.getData().get(i).discount + "*" + offerAdapter.getData().get(i).PricePerCts;
            }
            else
            {
                makeOffer += "," + offerAdapter.getData().get(i).stoneNo + "*" + offerAdapter.getData().get(i).discount + "*" + offerAdapter.getData().get(i).PricePerCts;
            }

        }

        // The connectivity check comes after the string is built. With no connection the method
        // returns and nothing is sent.
        if (!globalClass.utility.checkInternetConnection(getActivity()))
            return;

        // LinkedHashMap keeps the parameters in insertion order when they are handed to
        // PVAsyncCall.
        Map<String, String> mapPassingData = new LinkedHashMap<>();
        mapPassingData.put(globalClass.webServiceTag.P_StoneNoList, makeOffer);
        mapPassingData.put(globalClass.webServiceTag.P_ExcludeSold, "0");
        mapPassingData.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
        mapPassingData.put(globalClass.webServiceTag.P_Notes, Remark);
        mapPassingData.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        mapPassingData.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(this));
        mapPassingData.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(this, true));
        Debug.e("mapPassingData ", " >> " + makeOffer);
        strErrorMessage = "";
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_SaveOffer, mapPassingData, true, new PVAsyncCall.OnPVPostExecuteInterface()
        {
            @Override
            public void onPVPostExecute(SoapObject soapObj, String ResponseValue, String functionName, String OperationType, boolean isFooterPresent)
            {
                {
                    if (soapObj != null)
                    {
                        String strMESSAGE = "";

                        // Each property must be a SoapObject or the cast throws. Each pass
                        // overwrites both strings, so only the last row's MESSAGE and ERRORMESSAGE
                        // decide the outcome.
                        for (int i = 0; i < soapObj.getPropertyCount(); i++)
                        {
                            SoapObject obj = (SoapObject) soapObj.getProperty(i);

                            strMESSAGE = globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_MESSAGE);
                            strErrorMessage = globalClass.getSoapObjectVal(obj, globalClass.webServiceTag.R_ERRORMESSAGE);

                        }
                        Log.e("strMESSAGE-->> ", strMESSAGE);
                        // The screen returns RESULT_OK and closes only on a case-insensitive
                        // "SUCCESS". Any other message leaves it open and shows the error message, if any.
                        if (!globalClass.isEmpty(strMESSAGE) && strMESSAGE.equalsIgnoreCase("SUCCESS"))
                        {
                            globalClass.toastView(getActivity(),getResources().getString(R.string.Msg_Suc_Offer));
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                        else if (!globalClass.isEmpty(strErrorMessage))
                        {
                            globalClass.toastView(getActivity(), strErrorMessage);
                        }
                    } else
                    {
                        // strErrorMessage is a field, cleared before each request, so here it
                        // holds "" and no outdated error is shown.
                        if (!globalClass.isEmpty(strErrorMessage))
                            globalClass.toastView(getActivity(), strErrorMessage);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public void onUserInteraction()
    {
        super.onUserInteraction();
        // Every touch, key or trackball event reaches onUserInteraction, so loginSavedData.touch()
        // runs on each interaction with this screen.
        loginSavedData.touch();
    }
}
