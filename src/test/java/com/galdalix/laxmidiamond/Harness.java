package com.galdalix.laxmidiamond;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalix.laxmidiamond.Custom.PVAsyncCall;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import webservice.WebServiceServer;

/** Runs the app under Robolectric against the web-service replacement; shared by the tests and AppStart. */
public final class Harness
{
    private static WebServiceServer server;

    private Harness()
    {
    }

    /** Starts the replacement once (-Dport=N, else a free port) and points the app's setting at it. */
    public static WebServiceServer server()
    {
        if (server == null)
        {
            server = WebServiceServer.start(Integer.getInteger("port", 0));
        }
        PVAsyncCall.NAME_SPACE = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds: the web-service calls finish on other threads. */
    public static void waitUntil(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the intent of the activity that from starts next. */
    public static Intent next(Activity from)
    {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity that from starts next, then creates and shows it. */
    public static Activity follow(Activity from)
    {
        return start(next(from));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent)
    {
        try
        {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    public static Activity start(Class<? extends Activity> cls)
    {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Fills LoginActivity's form and taps Log in; returns the LoginActivity. */
    public static Activity tapLogin(String userName, String password)
    {
        server();
        Activity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtUsername)).setText(userName);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Logs in through LoginActivity as the app does and returns the NavigationActivity it opens (HOME). */
    public static Activity login(String userName, String password)
    {
        return follow(tapLogin(userName, password));
    }

    /** The replacement's first user. */
    public static Activity login()
    {
        return login("demo", "demo123");
    }

    /** Taps the drawer row with this title. */
    public static void drawer(Activity nav, String title)
    {
        View row = drawerRow(nav, title);
        if (row == null)
        {
            throw new AssertionError("no drawer row " + title);
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clickable drawer row with this title; null when the drawer has none. */
    public static View drawerRow(Activity nav, String title)
    {
        RecyclerView menu = nav.findViewById(R.id.listNavigation);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 5000);
        for (int i = 0; i < menu.getChildCount(); i++)
        {
            View child = menu.getChildAt(i);
            if (((TextView) child.findViewById(R.id.txtTitle)).getText().toString().equals(title))
            {
                return child.findViewById(R.id.loutNavRaw);
            }
        }
        return null;
    }

    /** The view of the screen shown in NavigationActivity's frame; null while there is none. */
    public static View frame(Activity activity)
    {
        android.app.Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.loutFrame);
        return fragment == null ? null : fragment.getView();
    }

    /** Saves a PNG of the activity's window under target/screenshots. */
    public static File shoot(Activity activity, String name) throws Exception
    {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
