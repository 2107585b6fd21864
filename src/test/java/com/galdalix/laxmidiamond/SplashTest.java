/*
 * Starts SplashScreenActivity against the Harness test server and checks where the version check
 * at start leads. A current version opens LoginActivity and finishes the splash. A raised minimum
 * Android version shows the Update dialog. A closed port ends in the time-out toast with no
 * activity started. Each test puts back the server setting or namespace it changed in a finally
 * block.
 */
package com.galdalix.laxmidiamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceServer;

/** The version check at start, CheckVersion against the replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
    @Test
    public void currentVersionOpensLogin()
    {
        // The server is obtained before the start, so the splash's first call finds it.
        Harness.server();
        Activity splash = Harness.start(SplashScreenActivity.class);
        assertTrue(Harness.follow(splash) instanceof LoginActivity);
        // After handing over to login, the splash must be finishing, not left behind it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void olderVersionAsksForUpdateAndNoServerStaysOnSplash() throws Exception
    {
        WebServiceServer server = Harness.server();
        // The app sends the manifest's versionName 1.0; the server now wants 2.0
        String before = server.accounts().setMinVersion("Android", "2.0");
        try
        {
            Activity splash = Harness.start(SplashScreenActivity.class);
            // The progress dialog shows first; the update dialog follows the answer
            Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Update", ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).getText().toString());
            // With the update dialog shown, nothing else may have been started.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
        finally
        {
            server.accounts().setMinVersion("Android", before);
        }

        // A port nobody listens on: the call fails and the splash stays with the time-out toast
        try (ServerSocket socket = new ServerSocket(0))
        {
            // NAME_SPACE is set while the socket still holds the port; closing it at the end of
            // the try leaves that port with no listener.
            PVAsyncCall.NAME_SPACE = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        try
        {
            Activity splash = Harness.start(SplashScreenActivity.class);
            Harness.waitUntil(() -> "Server time out please try again.".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(splash).getNextStartedActivity());
            // On the failed call, the splash neither starts an activity nor finishes.
            assertFalse(splash.isFinishing());
        }
        finally
        {
            Harness.server();
        }
    }
}
