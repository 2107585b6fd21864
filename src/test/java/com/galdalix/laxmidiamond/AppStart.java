package com.galdalix.laxmidiamond;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README), not a test: starts the web-service replacement, launches the manifest's
 * launcher activity and follows the app as far as it goes by itself, saving a PNG of each screen
 * under target/screenshots.  mvn test -Dtest=AppStart [-Dport=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        System.out.println("Web service replacement at " + Harness.server().baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Harness.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        for (int screen = 1; activity != null; screen++)
        {
            String name = screen + "-" + activity.getClass().getSimpleName();
            System.out.println("SCREEN " + name + " " + Harness.shoot(activity, name).getAbsolutePath());
            Intent next = null;
            for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(20))
            {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            activity = next == null ? null : Harness.start(next);
        }
    }
}
