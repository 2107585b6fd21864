/*
 * Performs one SOAP 1.1 call off the main thread and reports the result to a callback back on it.
 * The constructor fixes the web method, its request properties and the SOAP action. onPreExecute
 * can show a progress dialog, and doInBackground posts the request and keeps the response object
 * in a field. onPostExecute dismisses the dialog and calls back. It passes isError true with a
 * null result when nothing came back or the table could not be read; otherwise it passes the
 * R_TABLE property, or null if that is absent.
 */
package com.galdalix.laxmidiamond.Custom;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galdalix.laxmidiamond.Global.Debug;
import com.galdalix.laxmidiamond.Global.GlobalClass;

import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PVAsyncCall extends AsyncTask<String, Void, String>
{
    /**
     * Also prefixes the endpoint URL and every SOAP action; a method named Foo is called with the
     * action NAME_SPACE followed by Foo.
     */
    public static String NAME_SPACE = "https://lws.gemtrader.example/";
    SoapPrimitive soapPrimitive;
    /**
     * Written on the worker thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    private SoapObject resultRequestSOAP;
    private String methodName = "";
    private Activity activity;
    private PVProgressDialog progressDialog;
    private boolean isProgressDialogVisible = true;
    private String URL = NAME_SPACE + "lswebservice.asmx";
    private String SOAP_ACTION = "";
    /**
     * An empty string here marks failure for onPostExecute.
     */
    private String response = "";
    private Map<String, String> mapRequestTag;
    private OnPVPostExecuteInterface onPVPostExecuteInterface;
    private GlobalClass globalClass = new GlobalClass();

    public PVAsyncCall(Activity activity, String methodName, Map<String, String> mapRequestTag,
                       boolean isProgressDialogVisible, OnPVPostExecuteInterface onPVPostExecuteInterface)
    {
        /*Method name have to pass with same name which written as function in web service.*/
        this.activity = activity;
        this.methodName = methodName;
        this.mapRequestTag = mapRequestTag;
        this.isProgressDialogVisible = isProgressDialogVisible;
        this.onPVPostExecuteInterface = onPVPostExecuteInterface;
        this.SOAP_ACTION = NAME_SPACE + methodName;
        // Created even when it will not be shown; onPostExecute dismisses it either way.
        this.progressDialog = new PVProgressDialog(activity);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (isProgressDialogVisible)
        {
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params)
    {
        SoapObject request = new SoapObject(NAME_SPACE, methodName);
        // With an empty map, the request goes out with no parameters.
        if (mapRequestTag.size() != 0)
        {
            for (Map.Entry<String, String> addRequest : mapRequestTag.entrySet())
            {
                request.addProperty(addRequest.getKey(), addRequest.getValue());
            }
        }

        Debug.e("Url_" + methodName, request.toString());

        try
        {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Switches on the .NET serialization mode that ksoap2 provides for ASMX services like
            // the one at URL.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // The timeout is in milliseconds, so the call gives up after 40 seconds.
            HttpTransportSE httpTransport = new HttpTransportSE(URL, 40000);
            httpTransport.call(SOAP_ACTION, envelope);
            // A reply that is not a complex object fails this cast and is handled like any other
            // failure.
            resultRequestSOAP = (SoapObject) envelope.getResponse();
            response = resultRequestSOAP.toString();
            Debug.e("Result_" + methodName, response);
        }
        catch (Exception e)
        {
            // Network errors, time-outs and the cast above all end here, leaving an empty
            // response.
            response = "";
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        // Reads the field rather than s; both hold the same string.
        if (globalClass.isEmpty(response))
        {
            // The same time-out message is shown for every kind of failure caught in
            // doInBackground.
            Toast.makeText(activity, "Server time out please try again.", Toast.LENGTH_SHORT).show();
            onPVPostExecuteInterface.onPVPostExecute(null, "", "", "", true);
        }
        else
        {
            try
            {
                SoapObject responseObj = null;
                // A reply without the R_TABLE property still counts as success but delivers a null
                // result, so callbacks must check for null even when isError is false.
                if (resultRequestSOAP.hasProperty(globalClass.webServiceTag.R_TABLE))
                {
                    responseObj = (SoapObject) resultRequestSOAP.getProperty(globalClass.webServiceTag.R_TABLE);
                }
                onPVPostExecuteInterface.onPVPostExecute(responseObj, "", "", "", false);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                onPVPostExecuteInterface.onPVPostExecute(null, "", "", "", true);
            }
        }
    }

    /**
     * When called from this class, the methodName, LANG_TYPE and versionName arguments are always
     * empty strings.
     */
    public interface OnPVPostExecuteInterface
    {
        void onPVPostExecute(SoapObject result, String methodName, String LANG_TYPE, String versionName, boolean isError);
    }
}
