package com.evterex.xem360;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.activity.SplashActivity;
import com.evterex.xem360.fragment.BaseFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (Application, then the launcher activity) against the stub
 * server, and runs the main looper while the network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer server;

    protected ActivityController<? extends Activity> splash;
    protected ActivityController<MainActivity> mainScreen;

    @Before
    public void pointAppAtStubServer() {
        if (server == null) {
            server = StubServer.start(new File("stubs/data"));
        }
        System.setProperty("xem360.server", server.baseUrl());
        System.setProperty("xem360.config", server.baseUrl() + "/config");
    }

    /** Serves the sample remote config with one key changed, from a file. */
    protected static void config(String key, Object value) throws Exception {
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/data/config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        json.addProperty(key, value.toString());
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("xem360.config", file.toURI().toString());
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
        }
    }

    /** Creates the launcher activity of the manifest and runs its start-up chain. */
    protected SplashActivity launch() throws Exception {
        Application app = Application.getInstance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        return (SplashActivity) splash.get();
    }

    /** Follows the start-up chain into the activity that the splash starts. */
    protected MainActivity startApp() throws Exception {
        final SplashActivity activity = launch();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        MainActivity main = mainScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the clock by ms, drawing the window every 16 ms as the display does; the drawer
     * slides only while it is drawn.
     */
    protected static void animate(Activity activity, long ms) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The row of a list whose text view tvName reads name, scrolled into view as the user does. */
    protected static View row(ViewGroup list, String name) {
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString().equals(name)) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1)) {
                throw new AssertionError("no row " + name);
            }
            list.scrollBy(0, 100);
        }
    }

    /** Opens the drawer with btnMenu, taps the menu row named name, lets the drawer close and returns the screen shown. */
    protected static BaseFragment menu(MainActivity main, String name) {
        click(main.findViewById(R.id.btnMenu));
        animate(main, 500);
        click(row((ViewGroup) main.findViewById(R.id.rcLeftMenu), name));
        animate(main, 500);
        return main.getCurrentFragment();
    }

    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    protected static String text(Object fragment, int id) {
        return ((TextView) in(fragment, id)).getText().toString();
    }

    /** Taps the list item that shows the label. */
    protected static void tap(View root, String label) {
        View view = text(root, label);
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        click(view);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T in(Object fragment, int id) {
        return (T) ((android.support.v4.app.Fragment) fragment).getView().findViewById(id);
    }
}
