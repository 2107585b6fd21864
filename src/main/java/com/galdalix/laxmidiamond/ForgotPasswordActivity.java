/*
 * Sends a username, with device, IP address and source values, to the M_SendEmailForgotPassword
 * web service method and reports the outcome in a toast. A submit click first rejects an empty
 * username field; otherwise callSendEmailForgotPassword builds the properties and runs a
 * PVAsyncCall off the main thread. The callback reads a message from the first property of the
 * response and shows it when it is SUCCESS, else an invalid-username text.
 */
package com.galdalix.laxmidiamond;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Global.GlobalClass;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class ForgotPasswordActivity extends AppCompatActivity {

    private EditText edtUsername;
    private Button btnSubmit;

    private LD_Application loginSavedData;
    private GlobalClass globalClass = new GlobalClass();

    /**
     * Unlike the compare screen, the title TextView is looked up in the activity layout itself, so
     * activity_forgot_password must contain txtActionBarTitle.
     */
    private void ActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Forgot_Password));

    }

    /**
     * @description When activity first time init then call
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        loginSavedData = (LD_Application) getApplication();

        ActionBar();

        // Must run before the click listener is set, since btnSubmit is null until it is found.
        FindViewById();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(globalClass.isEmptyEdt(edtUsername,true)) {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.Msg_Txt_UserName), Toast.LENGTH_SHORT).show();
                } else {
                    callSendEmailForgotPassword();
                }
            }
        });
    }


    /**
     * @description For set the ids
     **/
    private void FindViewById() {

        edtUsername = (EditText)findViewById(R.id.edtUsername);
        btnSubmit = (Button)findViewById(R.id.btnSubmit);
    }

    public void callSendEmailForgotPassword() {
        // LinkedHashMap keeps insertion order, so the properties reach PVAsyncCall in the order
        // they are put here.
        Map<String, String> prop = new LinkedHashMap<>();
        prop.put(globalClass.webServiceTag.P_UserName, globalClass.getEdtVal(edtUsername));
        prop.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
        prop.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(this));
        prop.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(this,true));
        // executeOnExecutor with THREAD_POOL_EXECUTOR runs this call in parallel with other
        // AsyncTasks instead of queueing behind them on the default serial executor.
        new PVAsyncCall(this,globalClass.webServiceTag.M_SendEmailForgotPassword,prop,true, new PVAsyncCall.OnPVPostExecuteInterface() {
            @Override
            public void onPVPostExecute(SoapObject result, String methodName, String Response, String hDate, boolean isError) {
                // A null result leaves the screen without any message.
                if(result!=null){
                    // The fields sit in a nested SoapObject at index 0; any other type there
                    // throws ClassCastException.
                    SoapObject objOut = (SoapObject)result.getProperty(0);
                    String Message = globalClass.getSoapObjectVal(objOut,globalClass.webServiceTag.R_MESSAGE);
                    // Only a message equal to SUCCESS, ignoring case, is shown as is; an empty or
                    // other message is replaced by the invalid-username text.
                    if(!globalClass.isEmpty(Message) && Message.equalsIgnoreCase("SUCCESS")) {
                        globalClass.toastView(ForgotPasswordActivity.this, Message);
                    } else {
                        globalClass.toastView(ForgotPasswordActivity.this,getResources().getString(R.string.Msg_Invalid_Username));
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
