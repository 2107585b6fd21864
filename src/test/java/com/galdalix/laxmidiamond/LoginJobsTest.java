/*
 * Exercises LoginActivity and the screens it opens through real activities under Robolectric: the
 * banner, login checks, remember-me, fingerprint login, forgot password, sign-up and push-token
 * upload. Harness starts the web-service server and follows each activity a screen starts. Results
 * are read from toasts, dialogs, the application object, LoginSession and the server's own
 * records, such as sent mails and stored device tokens. Web calls answer on other threads, so each
 * check after a call waits with Harness.waitUntil, which runs the main looper until the expected
 * toast or dialog appears. The private helpers type with focus moves, so the sign-up form's
 * focus-loss checks fire as they would for a user, and they pick entries from the bottom-sheet
 * lists.
 */
package com.galdalix.laxmidiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdalix.laxmidiamond.Custom.PVFingerprintHandler;
import com.galdalix.laxmidiamond.Global.Enum_LD;
import com.galdalix.laxmidiamond.Global.LoginSession;
import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceServer;

/** The login screen's jobs against the web-service replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest
{
    @Test
    public void bannerShowsTheAdvertisement()
    {
        // server() runs first so the app's namespace already points at the server when
        // LoginActivity asks for the banner.
        Harness.server();
        Harness.start(LoginActivity.class);
        Dialog banner = banner();
        assertNotNull(((ImageView) banner.findViewById(R.id.imgBanner)).getDrawable());
        banner.findViewById(R.id.imgClose).performClick();
        // The close icon dismisses the dialog.
        assertFalse(banner.isShowing());
    }

    @Test
    public void loginFillsTheSessionAndOpensHome()
    {
        Activity nav = Harness.login();
        assertTrue(nav instanceof NavigationActivity);
        // The navigation type travels as a serializable extra on NavigationActivity's intent.
        assertEquals(Enum_LD.NavigationType.HOME, nav.getIntent().getSerializableExtra("NavigationType"));
        // The login answer is stored on the application object; these are the server's data for
        // demo, user id 1.
        LD_Application app = (LD_Application) nav.getApplication();
        assertEquals("1", app.getUSER_ID());
        assertEquals("Demo Diamonds Pvt Ltd", app.getPARTYNAME());
        assertEquals("Ravi Shah", app.getSELLERNAME());
        // A fresh LoginSession reads what login persisted, not just what is held in memory.
        LoginSession session = new LoginSession(nav);
        assertTrue(session.isLoggedIn());
        assertEquals("demo", session.getUserDetails().get(session.User_Name));
        assertEquals("1", session.getUserDetails().get(session.User_Id));
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword()
    {
        Harness.server();
        Activity login = Harness.start(LoginActivity.class);
        // An empty user name is caught before any web call, with only a toast.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.Msg_Txt_UserName), ShadowToast.getTextOfLatestToast());
        text(login, R.id.edtUsername, "demo");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.Msg_Txt_PassWord), ShadowToast.getTextOfLatestToast());

        // Both fields are now filled, so this attempt goes to the server and is refused.
        text(login, R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        String invalid = login.getString(R.string.Msg_Invalid_Username_Password);
        Harness.waitUntil(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        // The two empty fields sent nothing: only the wrong password got an answer
        assertEquals(3, ShadowToast.shownToastCount());
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsTheFormOnlyWhenTicked()
    {
        Harness.server();
        Activity login = Harness.start(LoginActivity.class);
        text(login, R.id.edtUsername, "demo");
        text(login, R.id.edtPassword, "demo123");
        ((CheckBox) login.findViewById(R.id.chkRememberMe)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        // follow waits until home opens, so the login has finished and saved its values before the
        // next start.
        Harness.follow(login);

        Activity again = Harness.start(LoginActivity.class);
        assertEquals("demo", text(again, R.id.edtUsername));
        assertEquals("demo123", text(again, R.id.edtPassword));
        CheckBox remember = again.findViewById(R.id.chkRememberMe);
        assertTrue(remember.isChecked());
        // Unticking and logging in again clears what was saved, so the third start shows an empty
        // form.
        remember.setChecked(false);
        again.findViewById(R.id.btnLogin).performClick();
        Harness.follow(again);

        Activity last = Harness.start(LoginActivity.class);
        assertEquals("", text(last, R.id.edtUsername));
        assertEquals("", text(last, R.id.edtPassword));
        assertFalse(((CheckBox) last.findViewById(R.id.chkRememberMe)).isChecked());
    }

    @Test
    public void fingerprintLogsInWithTheSavedCredentials()
    {
        // A login saves the credentials; the drawer's Enable Touch Id switch turns fingerprint login on
        Activity nav = Harness.login("broker", "broker123");
        // drawerRow lays out the drawer and returns the row, so the switch inside it can be tapped
        // directly.
        Harness.drawerRow(nav, "Enable Touch Id").findViewById(R.id.swFingerEnable).performClick();

        // The device: a sensor with an enrolled finger and a secure lock screen
        Context context = RuntimeEnvironment.getApplication();
        // Shadow.extract gives the Robolectric shadow, whose setters fake the sensor state.
        ShadowFingerprintManager fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);

        Activity login = Harness.start(LoginActivity.class);
        // The Touch ID area shows once the device has hardware, an enrolled finger, a secure lock
        // screen and the permission; the form stays empty because Remember me was not ticked.
        assertEquals(View.VISIBLE, login.findViewById(R.id.loutTouchID).getVisibility());
        assertEquals("", text(login, R.id.edtUsername));
        // Robolectric has no AndroidKeyStore: no key is made, cipherInit fails and onResume stops
        // before the sensor. Start it as setFingerPrint goes on to do, then touch it.
        new PVFingerprintHandler(login).startAuth(context.getSystemService(FingerprintManager.class), null);
        // The success callback logs in with the credentials saved by the broker login and opens
        // home.
        fingerprints.authenticationSucceeds();
        Activity home = Harness.follow(login);
        // The user name on the new home screen shows that the saved broker credentials were used.
        assertEquals("broker", ((LD_Application) home.getApplication()).getUSERNAME());
    }

    @Test
    public void forgotPasswordMailsAKnownUser()
    {
        WebServiceServer server = Harness.server();
        Activity login = Harness.start(LoginActivity.class);
        login.findViewById(R.id.btnForgotPassword).performClick();
        Activity forgot = Harness.follow(login);
        text(forgot, R.id.edtUsername, "hkbuyer");
        forgot.findViewById(R.id.btnSubmit).performClick();
        // The success toast appears only after the server has answered.
        Harness.waitUntil(() -> "SUCCESS".equals(ShadowToast.getTextOfLatestToast()));
        List<String> mails = server.accounts().sentMails();
        // The server logs each mail as recipient, colon, body; the latest must be addressed to
        // hkbuyer.
        assertTrue(mails.get(mails.size() - 1).startsWith("hkbuyer@buyer.example: "));
    }

    @Test
    public void forgotPasswordRejectsAnEmptyOrUnknownName()
    {
        WebServiceServer server = Harness.server();
        Activity forgot = Harness.start(ForgotPasswordActivity.class);
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals(forgot.getString(R.string.Msg_Txt_UserName), ShadowToast.getTextOfLatestToast());

        // The mail count before the unknown name is tried, so the comparison proves no mail was
        // sent for it.
        int sent = server.accounts().sentMails().size();
        text(forgot, R.id.edtUsername, "nobody");
        forgot.findViewById(R.id.btnSubmit).performClick();
        String invalid = forgot.getString(R.string.Msg_Invalid_Username);
        Harness.waitUntil(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, server.accounts().sentMails().size());
    }

    @Test
    public void signUpAddsAUserWhoCanLogIn()
    {
        Harness.server();
        Activity login = Harness.start(LoginActivity.class);
        // The banner comes up first; the user closes it
        banner().findViewById(R.id.imgClose).performClick();
        login.findViewById(R.id.btnSignUp).performClick();
        Activity signUp = Harness.follow(login);

        text(signUp, R.id.edtUserid, "newbuyer");
        text(signUp, R.id.edtPassword, "new12345");
        text(signUp, R.id.edtConfirmPassword, "new12345");
        // pick opens the field's bottom sheet and waits for it to close before returning.
        pick(signUp, R.id.edtInitName, "Mr.");
        text(signUp, R.id.edtFirstName, "Ravi");
        text(signUp, R.id.edtLastName, "Patel");
        text(signUp, R.id.edtCompanyName, "New Gems LLP");
        text(signUp, R.id.edtBuildingUnitNo, "4 Diamond Market");
        // Country comes before state, since the states offered depend on the country picked.
        pick(signUp, R.id.edtCountry, "India");
        pick(signUp, R.id.edtState, "Gujarat");
        text(signUp, R.id.edtCity, "Surat");
        text(signUp, R.id.edtZipCode, "395003");
        text(signUp, R.id.edtPhoneNoCountryCode, "91");
        text(signUp, R.id.edtPhoneNoCityCode, "261");
        text(signUp, R.id.edtPhoneNo, "2400001");
        text(signUp, R.id.edtPrimaryEmail, "ravi@mail.new-gems.example");
        pick(signUp, R.id.edtDidYouKnow, "Magazine");
        pick(signUp, R.id.edtSalesPerson, "Ravi Shah");
        text(signUp, R.id.edtWhatsApp, "+919800000001"); // the email field loses the focus here
        pick(signUp, R.id.edtBusinessType, "Manufacturer");
        pick(signUp, R.id.edtOrganizationType, "Partnership");
        ((CheckBox) signUp.findViewById(R.id.chkTermsAndCondition)).setChecked(true);
        signUp.findViewById(R.id.btnSignUp).performClick();
        // The toast is the first sign that the server has answered the sign-up.
        Harness.waitUntil(() -> "REGISTRATION SUCCESS".equals(ShadowToast.getTextOfLatestToast()));
        // Neither check on focus loss found the name or the email taken: no message dialog came up
        for (Dialog dialog : ShadowDialog.getShownDialogs())
        {
            TextView message = dialog.findViewById(android.R.id.message);
            assertTrue(message == null || message.getText().length() == 0);
        }
        // After a successful sign-up the app goes back to LoginActivity.
        Activity next = Harness.follow(signUp);
        assertTrue(next instanceof LoginActivity);

        // A login with the new credentials proves the server stored the user and the fields sent.
        Activity home = Harness.login("newbuyer", "new12345");
        LD_Application app = (LD_Application) home.getApplication();
        assertEquals("New Gems LLP", app.getPARTYNAME());
        assertEquals("Gujarat", app.getSTATENAME());
        // The seller id comes from the sales person picked in the form.
        assertEquals("1", app.getSELLER_ID());
    }

    @Test
    public void signUpRejectsATakenNameOrEmail()
    {
        Harness.server();
        Activity signUp = Harness.start(SignUpActivity.class);
        text(signUp, R.id.edtUserid, "demo");
        // Focusing the password field takes the focus off the user id, which runs the name check;
        // its answer comes as a message dialog.
        text(signUp, R.id.edtPassword, "secret1");
        assertEquals("This username is already taken", message());
        // Dismissed so the next message() call waits for a new dialog rather than finding this
        // one.
        showing(android.R.id.message).dismiss();

        text(signUp, R.id.edtUserid, "freshname");
        // The address differs from the registered one only in case, so the check must ignore case
        // to match it.
        text(signUp, R.id.edtPrimaryEmail, "DEMO@buyer.example");
        // Focusing the secondary email field takes the focus off the primary one and fires the
        // email check.
        text(signUp, R.id.edtSecondaryEmail, "");
        assertEquals("This email is already registered", message());
    }

    @Test
    public void loginSendsThePushToken()
    {
        WebServiceServer server = Harness.server();
        Harness.login("hkbuyer", "hk12345");
        // The token the app got from Firebase Instance ID; login must send this same value.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertFalse(token.isEmpty());
        // The server keeps the latest device token per user name.
        assertEquals(token, server.accounts().deviceToken("hkbuyer"));
    }

    /** Waits for the banner dialog. Picasso hands its results over 200 ms late on its own looper,
     * which runs on Robolectric's clock: the clock must move for the image to arrive. */
    private static Dialog banner()
    {
        Harness.waitUntil(() ->
        {
            // Each poll moves the main looper's clock 200 ms, so repeated rounds keep Picasso's
            // delayed delivery moving until the banner dialog shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return showing(R.id.imgBanner) != null;
        });
        return showing(R.id.imgBanner);
    }

    /** Waits for a message dialog and returns its text. */
    private static String message()
    {
        Harness.waitUntil(() -> showing(android.R.id.message) != null);
        // The message is read from the platform's standard android.R.id.message view of the
        // dialog.
        return ((TextView) showing(android.R.id.message).findViewById(android.R.id.message)).getText().toString();
    }

    /** The latest dialog if it is showing and holds the view id, else null. */
    private static Dialog showing(int id)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at, so an older dialog still open beneath it is not
        // found.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    /** Types into the field: it takes the focus from the one before, as with the user. */
    private static void text(Activity activity, int id, String value)
    {
        EditText field = activity.findViewById(id);
        // Requesting the focus first makes the previous field lose it, firing that field's
        // focus-loss listener before the new text is set.
        field.requestFocus();
        field.setText(value);
    }

    private static String text(Activity activity, int id)
    {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Taps a pick-list field, waits for its list and chooses the entry with this title. */
    private static void pick(Activity activity, int id, String title)
    {
        activity.findViewById(id).performClick();
        Harness.waitUntil(() -> showing(R.id.listBottomSheet) != null);
        Dialog dialog = showing(R.id.listBottomSheet);
        ListView list = dialog.findViewById(R.id.listBottomSheet);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            // Rows come straight from the adapter rather than from laid-out children, so entries
            // beyond any visible area are reached too.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txtTitle)).getText().toString().equals(title))
            {
                // Ticking the row only marks it; Done applies the choice.
                row.findViewById(R.id.loutSingleMultiDialogRaw).performClick();
                dialog.findViewById(R.id.btnDone).performClick();
                // A country loads its states next; they must be in before the state is tapped
                Harness.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
                // Once Done is tapped, the field must show the chosen title.
                assertEquals(title, text(activity, id));
                return;
            }
        }
        // Reached only when no entry in the sheet has this title.
        throw new AssertionError("no entry " + title);
    }
}
