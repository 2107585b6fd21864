/*
 * Builds the home screen: a custom action bar with a notification shortcut, contact icons for
 * phone, WhatsApp, WeChat, QQ, Skype, email and website, a stone-number search box, an
 * English/Chinese language switch, and an auction entry that is shown only during a
 * server-supplied bidding window. Contact details, language, user ID and auction fields are all
 * read from and written to the shared LD_Application object obtained in onCreate. onCreateView
 * inflates the layout, builds the action bar, binds views and wires every listener. onResume then
 * refreshes the notification badge on the saved action bar view and, if auctions are allowed,
 * fetches the auction window. A successful language save rewrites the app locale and recreates the
 * activity.
 */
package com.galdalix.laxmidiamond.Fragment;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;
import com.galdalix.laxmidiamond.Custom.PVCommaAppend;
import com.galdalix.laxmidiamond.Custom.PVViewCorner;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.GlobalClass;
import com.galdalix.laxmidiamond.Global.GoToFragment;
import com.galdalix.laxmidiamond.LD_Application;
import com.galdalix.laxmidiamond.NavigationActivity;
import com.galdalix.laxmidiamond.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class HomeFragment extends Fragment {

    /**
     * Auction entry row; hidden when views are bound and made visible, blinking, only while the
     * current time lies inside the bidding window.
     */
    private LinearLayout loutAuction;
    private View rootView;
    /**
     * Per-fragment helper instance used for empty checks, SOAP value reads, toasts and the utility
     * launchers.
     */
    private GlobalClass globalClass = new GlobalClass();

    private EditText edtSmartSearch;
    private ImageView imgSmartSearch;
    private ImageView imgCall;
    private ImageView imgWhatsApp;
    private ImageView imgWeChat, imgQQ;
    private ImageView imgSkype;
    private ImageView imgEmail;
    private ImageView imgBrowser;
    public static String Language_Code = "";
    /**
     * Application object cast in onCreate; holds the seller contact fields, language ID, user ID
     * and the auction fields written by callGetAuction.
     */
    private LD_Application loginSavedData;
    /**
     * Kept in a field because onResume passes it to getNotificationCount after onCreateView has
     * built it.
     */
    private View topbarView;
    private Button btnEnglish, btnChinese;
    private LinearLayout llChangeLanguage;
    /**
     * Countdown that hides the auction row when bidding ends; cancelled before a replacement is
     * made and in onDestroy.
     */
    CountDownTimer timer;

    /**
     * Replaces the activity's action bar content with a custom layout titled Home and shows the
     * notification frame. A tap on that frame opens NavigationActivity with the NOTIFICATION type
     * and a back button.
     */
    private void ActionBar() {
        ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        mActionBar.setDisplayShowCustomEnabled(true);
        // Inflated with a null parent because the action bar, not a view group here, becomes its
        // owner through setCustomView.
        topbarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView textviewTitle = (TextView) topbarView.findViewById(R.id.txtActionBarTitle);
        textviewTitle.setText(getActivity().getResources().getString(R.string.Home));
        FrameLayout flNotification = (FrameLayout) topbarView.findViewById(R.id.flNotification);
        flNotification.setVisibility(View.VISIBLE);
        flNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NavigationActivity.class)
                        .putExtra("NavigationType", Enum_LD.NavigationType.NOTIFICATION)
                        .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_BACK));
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(topbarView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to LD_Application, so the application class must be
        // LD_Application or this cast throws.
        loginSavedData = (LD_Application) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must exist before FindViewById, which looks every widget up inside it.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // ActionBar must run before onResume, because onResume hands the topbarView it creates to
        // the notification count call.
        ActionBar();
        FindViewById();

        // Highlights the saved language: ID "1" highlights English and "2" highlights Chinese. Any
        // other ID leaves both buttons with their layout colors.
        switch (loginSavedData.getLanguageID()) {
            case "1":
                ChangeColor(btnEnglish);
                break;
            case "2":
                ChangeColor(btnChinese);
                break;
        }
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a phone number is saved, passing request code 10001; an empty
                // number shows a toast instead.
                if (!globalClass.isEmpty(loginSavedData.getPHONE()))
                    globalClass.utility.goToCall(getActivity(), loginSavedData.getPHONE(), 10001);
                else
                    Toast.makeText(loginSavedData, getActivity().getResources().getString(R.string.Msg_Na_MobileNo), Toast.LENGTH_SHORT).show();
            }
        });
        imgWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalClass.isEmpty(loginSavedData.getWHATSAPP()))
                    globalClass.utility.goToWhatsApp(getActivity(), loginSavedData.getWHATSAPP());
                else
                    Toast.makeText(loginSavedData, getActivity().getResources().getString(R.string.Msg_Na_Whatsapp), Toast.LENGTH_SHORT).show();
            }
        });
        imgWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat ID is copied to the clipboard as soon as the icon is tapped, before
                // the dialog appears.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", loginSavedData.getWECHAT());
                clipboard.setPrimaryClip(clip);

                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialogView = inflater.inflate(R.layout.dialog_wechatqq, null);
                // A transparent window background means only the inflated layout's own backgrounds
                // are drawn around the dialog content.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog cannot be dismissed by a back press or an outside tap; only btnCancel
                // closes it.
                alertDialog.setCancelable(false);

                TextView txtPartyName = dialogView.findViewById(R.id.txtPartyName);
                LinearLayout loutMoreMenuData = dialogView.findViewById(R.id.loutMoreMenuData);
                TextView txtParty = dialogView.findViewById(R.id.txtParty);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                Button btnClick = dialogView.findViewById(R.id.btnClick);

                // Colors and rounds the top of the header block and the bottom of the cancel
                // button with a 6dp radius.
                new PVViewCorner().setCorner(loutMoreMenuData, getResources().getColor(R.color.ThemeColor), getResources().getDimensionPixelSize(R.dimen.DP_6dp), PVViewCorner.CornerTypeEnum.C_TOP);
                new PVViewCorner().setCorner(btnCancel, getResources().getColor(R.color.dialog_button_color), getResources().getDimensionPixelSize(R.dimen.DP_6dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

                txtPartyName.setText(loginSavedData.getSELLERNAME());
                txtParty.setText(getResources().getString(R.string.WeChat_ID));
                // The button's label is the ID itself, so tapping it copies the same value again
                // and confirms with a toast.
                btnClick.setText(loginSavedData.getWECHAT());

                btnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("", loginSavedData.getWECHAT());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), "copied", Toast.LENGTH_SHORT).show();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The custom view is attached after create(), just before show().
                alertDialog.setView(dialogView);
                alertDialog.show();
            }
        });

        // Same flow as the WeChat icon, but it copies and shows the QQ ID under the QQ label.
        imgQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", loginSavedData.getQQ());
                clipboard.setPrimaryClip(clip);

                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View dialogView = inflater.inflate(R.layout.dialog_wechatqq, null);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(false);

                TextView txtPartyName = dialogView.findViewById(R.id.txtPartyName);
                LinearLayout loutMoreMenuData = dialogView.findViewById(R.id.loutMoreMenuData);
                TextView txtParty = dialogView.findViewById(R.id.txtParty);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                Button btnClick = dialogView.findViewById(R.id.btnClick);

                new PVViewCorner().setCorner(loutMoreMenuData, getResources().getColor(R.color.ThemeColor), getResources().getDimensionPixelSize(R.dimen.DP_6dp), PVViewCorner.CornerTypeEnum.C_TOP);
                new PVViewCorner().setCorner(btnCancel, getResources().getColor(R.color.dialog_button_color), getResources().getDimensionPixelSize(R.dimen.DP_6dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

                txtPartyName.setText(loginSavedData.getSELLERNAME());
                txtParty.setText(getResources().getString(R.string.QQ_ID));
                btnClick.setText(loginSavedData.getQQ());

                btnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("", loginSavedData.getQQ());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), "copied", Toast.LENGTH_SHORT).show();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setView(dialogView);
                alertDialog.show();
            }
        });

        // The button is recolored at once, before the server call. The locale only changes if the
        // server later answers SUCCESS, so the highlight can differ from the active language when
        // the call fails or there is no connection.
        btnChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeColor(btnChinese);
                callSaveUserLanguage("2");
            }
        });

        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeColor(btnEnglish);
                callSaveUserLanguage("1");
            }
        });

        imgSkype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skype, email and website each follow the same pattern: launch the matching
                // utility when the saved value is non-empty, otherwise toast a "not available"
                // message.
                if (!globalClass.isEmpty(loginSavedData.getSKYPE()))
                    globalClass.utility.goToSkype(getActivity(), loginSavedData.getSKYPE());
                else
                    Toast.makeText(loginSavedData, getActivity().getResources().getString(R.string.Msg_Na_SkypeID), Toast.LENGTH_SHORT).show();
            }
        });
        imgEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalClass.isEmpty(loginSavedData.getPRIMARYEMAIL()))
                    globalClass.utility.goToEmail(getActivity(), loginSavedData.getPRIMARYEMAIL());
                else
                    Toast.makeText(loginSavedData, getActivity().getResources().getString(R.string.Msg_Na_Email), Toast.LENGTH_SHORT).show();
            }
        });
        imgBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!globalClass.isEmpty(loginSavedData.getWEBSITE()))
                    globalClass.utility.goToDefaultBrowser(getActivity(), loginSavedData.getWEBSITE());
                else
                    Toast.makeText(loginSavedData, getActivity().getResources().getString(R.string.Msg_Na_URL), Toast.LENGTH_SHORT).show();
            }
        });
        // Attaches the comma-appending watcher to the search box; the callback is empty, so the
        // watcher's own behavior is all that runs on each edit.
        edtSmartSearch.addTextChangedListener(new PVCommaAppend(edtSmartSearch, true, new PVCommaAppend.OnPVCommaAppendListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
            }
        }));
        imgSmartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box, checked by isEmptyEdt with true, shows a toast and stays on this
                // screen.
                if (globalClass.isEmptyEdt(edtSmartSearch, true))
                    globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Txt_Stone));
                else {
                    // The space-separated entry is converted to a comma list and stored in the
                    // static GlobalClass.stoneNoList rather than in the Intent. The
                    // SMART_SEARCH_RESULT screen is then opened with a slider-style button.
                    GlobalClass.stoneNoList = globalClass.getEdtValSpaceToComma(edtSmartSearch);
                    startActivity(new Intent(getActivity(), NavigationActivity.class)
                            .putExtra("NavigationType", Enum_LD.NavigationType.SMART_SEARCH_RESULT)
                            .putExtra("NavigationBtnType", Enum_LD.NavigationBtnType.NAV_SLIDER));
                }
            }
        });

        loutAuction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the navigation content to the live auction fragment.
                new GoToFragment().goFragment(getActivity(), Enum_LD.NavigationType.LIVE_AUCTION);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from running after the fragment is destroyed and touching
        // loutAuction.
        if (timer != null)
            timer.cancel();
    }

    /**
     * Resets both language buttons to white and then paints the given one in the accent color, so
     * exactly one is highlighted. The parameter is a TextView, which accepts either Button.
     */
    private void ChangeColor(TextView txtView) {
        btnEnglish.setTextColor(getActivity().getResources().getColor(R.color.White));
        btnChinese.setTextColor(getActivity().getResources().getColor(R.color.White));
        txtView.setTextColor(getActivity().getResources().getColor(R.color.AccentColor));
    }

    /**
     * Binds every widget from rootView, so it must run after the layout is inflated. It also hides
     * the auction row, so the row stays hidden until callGetAuction finds an open window.
     */
    private void FindViewById() {
        edtSmartSearch = (EditText) rootView.findViewById(R.id.edtSmartSearch);
        imgSmartSearch = (ImageView) rootView.findViewById(R.id.imgSmartSearch);
        imgCall = (ImageView) rootView.findViewById(R.id.imgCall);
        imgWhatsApp = (ImageView) rootView.findViewById(R.id.imgWhatsApp);
        imgWeChat = (ImageView) rootView.findViewById(R.id.imgWeChat);
        imgQQ = (ImageView) rootView.findViewById(R.id.imgQQ);
        imgSkype = (ImageView) rootView.findViewById(R.id.imgSkype);
        imgEmail = (ImageView) rootView.findViewById(R.id.imgEmail);
        imgBrowser = (ImageView) rootView.findViewById(R.id.imgBrowser);
        btnEnglish = (Button) rootView.findViewById(R.id.btnEnglish);
        btnChinese = (Button) rootView.findViewById(R.id.btnChinese);
        loutAuction = rootView.findViewById(R.id.loutAuction);
        loutAuction.setVisibility(View.GONE);
    }

    /**
     * Responds only to request code 1001, the code call() passes, by calling call() again. It does
     * not read grantResults, and 10001, the code used by the phone icon, gets no response here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001) {
            call();
        }
    }

    /**
     * Requests the current auction for this user, source, IP address and device ID, but only when
     * a connection is available. The reply decides whether loutAuction is shown. The LinkedHashMap
     * keeps the parameters in insertion order.
     */
    private void callGetAuction() {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> request = new LinkedHashMap<>();
            request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            request.put(globalClass.webServiceTag.P_IPAddress, GlobalClass.getIPAddress(getActivity(), true));
            request.put(globalClass.webServiceTag.P_DeviceID, GlobalClass.getDeviceID(getActivity()));

            // executeOnExecutor with THREAD_POOL_EXECUTOR lets this AsyncTask run in parallel
            // instead of queuing behind other tasks on the default serial executor.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetAuction, request, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String status, String message, String value, boolean canNext) {
                    if (result != null) {
                        // Each returned row overwrites the same five saved fields, so with several
                        // rows the last one's ID, flags and dates are the ones kept.
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            SoapObject soapObject = (SoapObject) result.getProperty(i);

                            loginSavedData.setAUCTION_ID(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_AUCTION_ID));
                            loginSavedData.setISSHOWBID(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ISSHOWBID));
                            loginSavedData.setISSHOWWINBID(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ISSHOWWINBID));
                            loginSavedData.setBIDDINGSTARTDATE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_BIDDINGSTARTDATE));
                            loginSavedData.setBIDDINGENDDATE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_BIDDINGENDDATE));
                        }
                        // Both dates must be non-empty. If either is missing, the row is hidden in
                        // the else branch without parsing.
                        if (!globalClass.isEmpty(loginSavedData.getBIDDINGSTARTDATE()) && !globalClass.isEmpty(loginSavedData.getBIDDINGENDDATE())) {
                            try {
                                // Dates must match this pattern exactly, with an English month
                                // abbreviation and an AM/PM marker, because Locale.US is fixed.
                                // Text that does not parse throws and falls to the catch, which
                                // hides the row.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss a", Locale.US);
                                String startdate = loginSavedData.getBIDDINGSTARTDATE();
                                String enddate = loginSavedData.getBIDDINGENDDATE();

                                Date startdateformat = formatter.parse(startdate);
                                Date enddateformat = formatter.parse(enddate);

                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(startdateformat);
                                long startmillis = calendar.getTimeInMillis();
                                calendar.setTime(enddateformat);
                                long endmillis = calendar.getTimeInMillis();

                                // Cancels any countdown from an earlier onResume so two timers
                                // never race to hide the row.
                                if (timer != null)
                                    timer.cancel();

                                // Get current date as string
                                String currentdate = formatter.format(Calendar.getInstance().getTime());
                                Date dateobj = new Date();
                                // Convert date from string
                                Date firstDate = formatter.parse(currentdate);
                                // Create calendar instance
                                Calendar cal = Calendar.getInstance();
                                // Set calendar to date
                                cal.setTime(firstDate);
                                // dt1 is the bidding start, dt2 the end and dt3 the current time.
                                // The Calendar round trip yields the same instants as the parsed
                                // dates.
                                Calendar cal1 = Calendar.getInstance();
                                cal1.setTime(startdateformat);
                                Calendar cal2 = Calendar.getInstance();
                                cal2.setTime(enddateformat);
                                Date dt1 = cal1.getTime();
                                Date dt2 = cal2.getTime();
                                Date dt3 = cal.getTime();

                                // Outside the bidding window: hide the auction entry
                                if (dt1.compareTo(dt3) > 0 || dt2.compareTo(dt3) < 0) {
                                    Log.i("app", "Date1 is after Date2");
                                    if (loutAuction.getAnimation() != null)
                                        loutAuction.clearAnimation();
                                    loutAuction.setVisibility(View.GONE);
                                } else {
                                    //Auction Start
                                    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
                                    loutAuction.startAnimation(a);
                                    loutAuction.setVisibility(View.VISIBLE);

                                    // Milliseconds left until the end of bidding. For example,
                                    // with an end 90 seconds after now, diffTime is 90000 and the
                                    // timer fires onFinish after about 90 seconds; when now equals
                                    // the end, diffTime is 0 and onFinish runs almost at once.
                                    long diffTime = dt2.getTime() - dt3.getTime();
                                    // The one-second tick interval has no effect on the outcome,
                                    // because onTick is empty and only onFinish acts.
                                    timer = new CountDownTimer(diffTime, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            if (loutAuction.getAnimation() != null)
                                                loutAuction.clearAnimation();
                                            loutAuction.setVisibility(View.GONE);
                                        }
                                    };
                                    timer.start();
                                }
                            } catch (Exception e) {
                                // A parse failure or any other exception while checking the window
                                // leaves the auction hidden instead of crashing the callback.
                                e.printStackTrace();
                                if (loutAuction.getAnimation() != null)
                                    loutAuction.clearAnimation();
                                loutAuction.setVisibility(View.GONE);
                            }
                        } else {
                            if (loutAuction.getAnimation() != null)
                                loutAuction.clearAnimation();
                            loutAuction.setVisibility(View.GONE);
                        }
                    } else {
                        // A null result, for example a failed call, also hides the row.
                        if (loutAuction.getAnimation() != null)
                            loutAuction.clearAnimation();
                        loutAuction.setVisibility(View.GONE);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Repeats the phone action from the permission callback, but with request code 1001, which is
     * the code onRequestPermissionsResult checks for.
     */
    private void call() {
        if (!globalClass.isEmpty(loginSavedData.getPHONE()))
            globalClass.utility.goToCall(getActivity(), loginSavedData.getPHONE(), 1001);
        else
            Toast.makeText(loginSavedData, getActivity().getResources().getString(R.string.Msg_Na_MobileNo), Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the chosen language ID for the user on the server when a connection is available. Only
     * a first result row whose message is SUCCESS, in any letter case, switches the locale: "1"
     * becomes "en" and "2" becomes "zh". Other replies leave the app language unchanged.
     */
    private void callSaveUserLanguage(final String language_id) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> request = new LinkedHashMap<>();
            request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            request.put(globalClass.webServiceTag.P_LanguageID, language_id);

            // Uses plain execute(), so this task runs on AsyncTask's default serial executor,
            // unlike callGetAuction.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_SaveUserLanguage, request, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String status, String message, String value, boolean canNext) {
                    if (result != null) {
                        // Only the first property of the result is read, and it is cast to
                        // SoapObject.
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        if (soapObject != null) {
                            String val = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_MESSAGE);
                            if (!globalClass.isEmpty(val) && val.equalsIgnoreCase("SUCCESS")) {
                                switch (language_id) {
                                    case "1":
                                        Change_Language("en");
                                        break;
                                    case "2":
                                        Change_Language("zh");
                                        break;
                                }
                            }
                        }
                    }
                }
            }).execute();
        }
    }

    /**
     * Applies the language to the JVM default locale and to this fragment's resources. It stores
     * the code under "Language_Code" in the private "language" preferences and then recreates the
     * activity so the screens reload in the new language.
     */
    private void Change_Language(String language_code) {
        Locale myLocale = new Locale(language_code);
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Writing conf.locale and calling updateConfiguration changes the Resources object in
        // place. These are older, deprecated Android APIs.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        SharedPreferences.Editor spe = getActivity().getApplicationContext().getSharedPreferences("language", Context.MODE_PRIVATE).edit();
        spe.putString("Language_Code", language_code);
        // apply() writes the preference asynchronously; the recreate below does not wait for the
        // write to reach storage.
        spe.apply();
        // The flags are set on the activity's current Intent object; the recreate call that
        // follows reuses the same activity.
        getActivity().getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().recreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the notification badge in the saved action bar view each time the screen
        // returns to the foreground.
        globalClass.getNotificationCount(getActivity(), loginSavedData, topbarView);
        // Auctions are checked only when ALLOWAUCTION is "1" or "true" in any case. The row is
        // hidden before the request, so an old visible state is cleared until the new reply
        // decides.
        if (!globalClass.isEmpty(loginSavedData.getALLOWAUCTION()) && (loginSavedData.getALLOWAUCTION().equals("1") || loginSavedData.getALLOWAUCTION().equalsIgnoreCase("true"))) {
            loutAuction.setVisibility(View.GONE);
            callGetAuction();
        }
    }
}
