/*
 * Shows the order confirmation screen for the stones in GlobalClass.arrSelectedList and places the
 * order through the SaveSaleOrder SOAP call. onCreate reads the intent extras, sets up the
 * toolbar, binds the views and then fills in the totals; the binding has to come first because
 * summaryCalculation writes into those views. Confirm works only once the terms box is ticked and
 * the user agrees in a dialog. A SUCCESS reply returns RESULT_OK and closes the screen. A SOLD
 * reply offers to resend with strExcludeSold set to "1". Any other status shows the server's error
 * message in a toast.
 */
package com.galdalix.laxmidiamond;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVCustomFontTextView;
import com.galdalix.laxmidiamond.Custom.ScrollViewEnableDisable;
import com.galdalix.laxmidiamond.Global.Element;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.discountElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Lint warnings are suppressed for the whole class, so unused fields and unchecked casts here draw
 * no warnings.
 */
@SuppressWarnings(value = "all")
public class BuyNowActivity extends AppCompatActivity {

	/**
	 * The application object, cast in onCreate, supplies the user's name, id, source, the discount
	 * settings and the activity timestamp.
	 */
	private LD_Application loginSavedData;

	private PVCustomFontTextView txtConfirm;
	private ScrollViewEnableDisable scrollView;
	private LinearLayout llVolumeAmt, llVolumeDisc;
	private TextView txtTotalPcs,txtVolumeAmount,txtVolumeDiscAmt,txtTotalAmount;
	private TextView txtFullName, txtTotalCts,txtVolumeDisc;

	private EditText edtRemark;
	private CheckBox chkTermsAndCondition;
	private TextView txtTermsAndCondition;
	private Button btnConfirm, btnCancel;

	private com.galdalix.laxmidiamond.Global.Enum_LD.NavigationType navigationType;

	/**
	 * Comes from the caller's intent and is sent unchanged as P_StoneNoList; this class never
	 * builds or parses it.
	 */
	private String StoneIDList = "";
	private String strVolumeDiscountBalance = "";
	/**
	 * summaryCalculation overwrites this with the two-decimal discount rate, and the order request
	 * sends it as P_VolumeDiscount.
	 */
	private String volumePercentage = "0.00";

	private GlobalClass globalClass = new GlobalClass();

	/**
	 * Holds "0" on the first attempt and "1" after the user agrees to resend without the sold
	 * stones.
	 */
	private String strExcludeSold = "";
	/**
	 * Gets one entry per response property on every call and is never cleared, so each retry adds
	 * to the entries from earlier calls.
	 */
	private List<Element> arrSoldStoneList = new ArrayList<>();
	/**
	 * Written by the SOAP callback and read by callConfirmDialog; when a reply has several
	 * properties, they hold the values of the last one.
	 */
	private String strErrorMessage = "",strStatus="";

	private String url;
	private WebView webViewOrderTerms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_now);

		loginSavedData = (LD_Application) getApplication();

		// If the extras can't be read or cast, the stack trace is printed and setup carries on
		// with the field defaults.
		try {
			this.navigationType =(Enum_LD.NavigationType)  getIntent().getSerializableExtra("NavigationType");
			StoneIDList = getIntent().getStringExtra("StoneIDList");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ActionBar();
		FindViewById();
		summaryCalculation(GlobalClass.arrSelectedList);

		SpannableStringBuilder ssBuilder = new SpannableStringBuilder("I have read and agree to the ");

		String clickable = "Terms & Conditions";

		// The link covers only the appended phrase: the prefix is 29 characters long, so the span
		// runs from 29 to 47 (18 characters).
		int start = ssBuilder.length();
		int end = start + clickable.length();

		ssBuilder.append(clickable);
		ssBuilder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				BuyNowActivity.this.startActivity(new Intent(BuyNowActivity.this, NavigationActivity.class)
						.putExtra("NavigationType", Enum_LD.NavigationType.TERMS_AND_CONDITION)
						.putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
			}
		}, start, end, 0);

		// Without LinkMovementMethod the TextView doesn't pass taps to the ClickableSpan, and the
		// link does nothing.
		txtTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
		txtTermsAndCondition.setText(ssBuilder, TextView.BufferType.SPANNABLE);

		txtFullName.setText(loginSavedData.getFIRSTNAME() + " " + loginSavedData.getLASTNAME());

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!chkTermsAndCondition.isChecked()) {
					globalClass.toastView(BuyNowActivity.this, getResources().getString(R.string.Msg_Txt_Check_Terms_Condition));
				}else {

					new androidx.appcompat.app.AlertDialog.Builder(BuyNowActivity.this).setCancelable(false)
																				  .setTitle(getResources().getString(R.string.app_name))
																				  .setMessage(getResources().getString(R.string.Msg_Que_Place_Order))
																				  .setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
																					  @Override
																					  public void onClick(
																						  DialogInterface dialog,
																						  int which) {
																						  // The first attempt asks the server to keep sold
																						  // stones in the order, so that it reports them
																						  // instead.
																						  strExcludeSold = "0";
																						  callSaveSaleOrder();
																						  dialog.dismiss();
																					  }
																				  }).setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}}).show();
				}

			}
		});

	}



	private void callSaveSaleOrder()
	{
		// If there is no connection, the method returns without building or sending a request.
		if (globalClass.utility.checkInternetConnection(BuyNowActivity.this)) {
			// LinkedHashMap keeps the parameters in the order they are put here.
			Map<String, String> request = new LinkedHashMap<String, String>();
			request.put(globalClass.webServiceTag.P_StoneNoList,StoneIDList);
			request.put(globalClass.webServiceTag.P_ExcludeSold, strExcludeSold);
			request.put(globalClass.webServiceTag.P_VolumeDiscount, volumePercentage);
			request.put(globalClass.webServiceTag.P_Notes, edtRemark.getText().toString().trim());
			request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
			request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
			request.put(globalClass.webServiceTag.P_DeviceID,GlobalClass.getDeviceID(BuyNowActivity.this));
			request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(BuyNowActivity.this, true));
			// Runs on the shared thread pool instead of AsyncTask's default serial executor, so it
			// doesn't wait behind other queued tasks.
			new PVAsyncCall( BuyNowActivity.this, globalClass.webServiceTag.M_SaveSaleOrder, request,
							 true, new PVAsyncCall.OnPVPostExecuteInterface() {
				@Override
				public void onPVPostExecute(SoapObject resultArray, String SOAPlogKey, String PVlogKey, String resultMessage, boolean isNoRecords) {

					// Each property is a row of the reply; status and error are overwritten on
					// each pass, so the last row decides the outcome.
					if (resultArray != null && resultArray.getPropertyCount()>=0) {
						for (int i = 0; i < resultArray.getPropertyCount(); i++) {
							SoapObject object = (SoapObject)resultArray.getProperty(i);
							strErrorMessage     = globalClass.getSoapObjectVal(object,globalClass.webServiceTag.R_ERRORMESSAGE);
							strStatus           = globalClass.getSoapObjectVal(object,globalClass.webServiceTag.R_STATUS);

							Element item = new Element();
							item.setSOLDSTONES(globalClass.getSoapObjectVal(object, globalClass.webServiceTag.R_SOLDSTONES));
							arrSoldStoneList.add(item);
						}

						// Matching ignores case, so "Success" and "SUCCESS" are treated the same.
						if (!globalClass.isEmpty(strStatus) && strStatus.equalsIgnoreCase("SUCCESS")) {
							Log.e("BuyNowActivity", "status order => " + strStatus);
							callConfirmDialog(true);
						}
						else if(!globalClass.isEmpty(strStatus) && strStatus.equalsIgnoreCase("SOLD")){
							callConfirmDialog(false);
						}
						else {

							Log.e("BuyNowActivity", "status order => " + strStatus);
							// Any status other than SUCCESS or SOLD, including an empty one, ends
							// up here.
							GlobalClass.makeLongToast(BuyNowActivity.this,strErrorMessage, 5000L);
						}
					} else {
						// A null reply only logs the status and error left over from the previous
						// call; the user sees nothing.
						Log.e("BuyNowActivity", "status order in arr size is Zero=> " + strStatus);
						Log.e("BuyNowActivity", "Errormsg in arr size is Zero=> " + strErrorMessage);
					}
				}
			}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}



	private void callConfirmDialog(boolean isConfirm)
	{
		if (isConfirm == true)
		{
			new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
															.setTitle(getResources().getString(R.string.app_name))
															.setMessage("Your order is confirmed.\nThank you for doing business with us.")
															.setCancelable(false)
															.setPositiveButton("OK", new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(DialogInterface dialog,int whichButton)
																	{
																		// The caller gets RESULT_OK together with the intent
																		// it sent, and onBackPressed then closes this
																		// screen.
																		Intent intent = getIntent();
																		setResult(RESULT_OK, intent);
																		onBackPressed();
																		dialog.dismiss();
																	}
																}).show();
		}
		else
		{
			// If the SOLD reply has no error message, no dialog appears and the order stays
			// unplaced.
			if (!globalClass.isEmpty(strErrorMessage)) {
				new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
																.setTitle(getResources().getString(R.string.Confirm_Order))
																.setMessage(strErrorMessage + "\n" + getResources().getString(R.string.Msg_Que_Continue))
																.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(DialogInterface dialog,int whichButton) {
																		// retry the order leaving out the stones already sold
																		strExcludeSold = "1";
																		// A retry can come back SOLD again, in which case
																		// this dialog is shown once more.
																		callSaveSaleOrder();
																		dialog.dismiss();
																	}
																}).setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog,int which) {
																dialog.dismiss();
															}}).show();
			}
		}
	}



	/**
	 * Each stone's carat weight, rate and blind amount must parse as a double; otherwise
	 * parseDouble throws NumberFormatException, and nothing here catches it.
	 */
	private void summaryCalculation(List<Element> list) {
	    if(list.size()!=0)
	    {
			int tot_pcs = 0;
			double volume_amount = 0.00;
			double tot_cts = 0.00;
			double total_amt = 0.00;

			for (int i = 0; i < list.size(); i++) {
				Element pItem = list.get(i);
				// The piece count is simply the number of list entries.
				tot_pcs += 1;
				tot_cts += Double.parseDouble(pItem.getWEIGHTINCARATS());
				volume_amount += Double.parseDouble(pItem.getWEIGHTINCARATS()) * Double.parseDouble(pItem.getLDRATE());
				// The discount bands are matched against this sum of blind amounts before any
				// discount is taken off.
				total_amt += Double.parseDouble(pItem.getBLINDAMOUNT());
			}
			if (tot_pcs != 0) {

				double discountAmount = 0.00, discountRate = 0.00;
				List<discountElement> discountList = new ArrayList<>();
				LD_Application loginSavedData = (LD_Application) getApplication();
				discountList = loginSavedData.getArrDiscountList(); // Fill discount list
				// The flag is a string that is compared without regard to case, and the discount
				// rows show only when it reads "true".
				if(loginSavedData.getALLOWVOLUMEDISCOUNT().equalsIgnoreCase("true")) {
					llVolumeAmt.setVisibility(View.VISIBLE);
					llVolumeDisc.setVisibility(View.VISIBLE);

					// Bands are checked in list order; if none contains the total, both rate and
					// amount stay 0.
					for (discountElement dItem : discountList) {
						double barterAmt = Double.parseDouble(dItem.getFROMVALUE());
						double toAmt = Double.parseDouble(dItem.getTOVALUE());
						// Party is Broker
						if (loginSavedData.getISPARTYBROKER().equals("1")) {
							// A band holds totals from its FROMVALUE up to, but not including, its
							// TOVALUE, so a total on a shared bound falls in the higher band. The
							// first matching band wins through the break.
							if (barterAmt <= total_amt && toAmt > total_amt) {
								// With a total of 100000 and a rate of 2, the discount amount is
								// 2000.
								discountAmount = total_amt * Double.parseDouble(dItem.getDISCOUNTPERWB()) / 100;
								discountRate = Double.parseDouble(dItem.getDISCOUNTPERWB());
								break;
							}
						}else // Party is Non Broker
						{
							// Non-broker parties use the same band test but the DISCOUNTPERWOB
							// rate.
							if (barterAmt <= total_amt && toAmt > total_amt) {
								discountAmount = total_amt * Double.parseDouble(dItem.getDISCOUNTPERWOB()) / 100;
								discountRate = Double.parseDouble(dItem.getDISCOUNTPERWOB());
								break;
							}
						}
					}
				}else
				{
					llVolumeAmt.setVisibility(View.GONE);
					llVolumeDisc.setVisibility(View.GONE);
				}

				// This runs even when volume discount is off; the rate is then 0, so the total is
				// unchanged. In the example above, 100000 becomes 98000.
				total_amt -=  ((total_amt * discountRate)/100) ;
				// This is the rate the order request sends later, so it always matches the figure
				// on screen.
				volumePercentage = globalClass.setTwoPointDecimalFormatter(String.valueOf(discountRate));

				this.txtTotalPcs.setText(String.valueOf(tot_pcs));
				this.txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(tot_cts)));
				this.txtVolumeAmount.setText(globalClass.setDecimalFormatter(String.valueOf(discountAmount)));
				// The rate is shown negated to mark it as a deduction; a rate of 2 is passed to
				// the formatter as -2.0.
				this.txtVolumeDisc.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(discountRate * -1)));
				this.txtTotalAmount.setText(globalClass.setDecimalFormatter(String.valueOf(total_amt)));
			}
			else {
				this.txtTotalPcs.setText("0");
				this.txtTotalCts.setText("0.00");
				this.txtVolumeDisc.setText("0.00");
				this.txtVolumeAmount.setText("0.00");
				this.txtTotalAmount.setText("0.00");
			}
		}
		  else
		 {
		// Guards the case where the views are not bound, since FindViewById is what sets these
		// fields.
		if (this.txtTotalPcs != null) {
			this.txtTotalPcs.setText("0");
			this.txtTotalCts.setText("0.00");
			this.txtVolumeDisc.setText("0.00");
			this.txtVolumeAmount.setText("0.00");
			this.txtTotalAmount.setText("0.00");
		}
	}

	}



	/**
	 * Each cast must match the widget type in activity_buy_now, or a ClassCastException is thrown
	 * here.
	 */
	private void FindViewById() {
		txtTotalPcs = (TextView) findViewById(R.id.txtTotalPcs);
		txtTotalCts = (TextView) findViewById(R.id.txtTotalCts);
		txtVolumeAmount = (TextView) findViewById(R.id.txtVolumeAmount);
		txtVolumeDisc = (TextView) findViewById(R.id.txtVolumeDisc);

	    txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
		txtFullName = (TextView) findViewById(R.id.txtFullName);
		txtConfirm = (PVCustomFontTextView) findViewById(R.id.txtConfirm);

		scrollView = (ScrollViewEnableDisable) findViewById(R.id.scrollView);
		llVolumeAmt = (LinearLayout) findViewById(R.id.llVolumeAmt);
		llVolumeDisc = (LinearLayout) findViewById(R.id.llVolumeDisc);
		txtVolumeDiscAmt = (TextView) findViewById(R.id.txtVolumeDiscAmt);
		edtRemark = (EditText) findViewById(R.id.edtRemark);
		chkTermsAndCondition = (CheckBox) findViewById(R.id.chkTermsAndCondition);
		txtTermsAndCondition = (TextView) findViewById(R.id.txtTermsAndCondition);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
	}



	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// onUserInteraction runs for every touch, key or trackball event, so any input on this
		// screen reaches touch on the application object.
		loginSavedData.touch();
	}



	/**
	 * The title is shown in a custom TextView in the toolbar in place of the default title, and
	 * the up arrow it enables is handled in onOptionsItemSelected.
	 */
	private void ActionBar()  {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
		txtActionBarTitle.setText(getResources().getString(R.string.Confirm_Order));
	}




	/**
	 * Returning true after loadUrl keeps every followed link inside the same WebView instead of
	 * handing it to another app; the other callbacks only defer to the base class.
	 */
	public class webViewClient extends WebViewClient {

		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
		  view.loadUrl(url);
		  return true;
		 }

		 @Override
		 public void onPageStarted(WebView view, String url, Bitmap favicon) {
		  super.onPageStarted(view, url, favicon);
		 }
		
		 @Override
		 public void onPageFinished(WebView view, String url) {
		  super.onPageFinished(view, url);
		 }

		 @Override
		 public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		  super.onReceivedError(view, request, error);
		 }
		}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The toolbar's up arrow behaves the same as the back key; other menu items go to the base
	 * class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
