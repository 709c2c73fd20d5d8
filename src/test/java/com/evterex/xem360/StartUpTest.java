/*
 * Tests the splash start-up chain, which stores country, categories, home data and app config
 * before MainActivity opens. The config is read from a URI held in the xem360.config system
 * property. Tests point it at a missing file or edit it, with config or a text replace, to force a
 * failure, a maintenance flag or a forced update, then find the splash's dialog by type and press
 * its buttons. Categories are cached in Realm and kept or refetched depending on the stored
 * version_server, which the last test checks by seeding a fake category.
 */
package com.evterex.xem360;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.activity.SplashActivity;
import com.evterex.xem360.dialog.MessageDialogPopupFragment;
import com.evterex.xem360.dialog.PopupMessageOKDialogFragment;
import com.evterex.xem360.model.Category;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;

import org.junit.Test;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTest {

    @Test
    public void startUpChainOpensTheHomeScreen() throws Exception {
        MainActivity main = startApp();
        Application app = Application.getInstance();
        assertEquals("VN", SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("country_code"));
        assertTrue(app.isValidateRegion());
        assertEquals(4, app.getmCategories().size());
        assertEquals(4, app.getRealm().where(com.evterex.xem360.model.Category.class).count());
        assertEquals(3, app.getmHome().getMovies_Banners().size());
        assertEquals(2, app.getMovieUpdates().size());
        assertEquals("dev@xem360.example", app.getAppConfig().getDeveloper());
        assertNotNull(main);
    }

    @Test
    public void failingStepShowsRetryDialogWhereCancelClosesAndOkRunsTheChainAgain() throws Exception {
        // The current value is kept so the second launch can be pointed back at the working config
        // before OK retries the chain.
        String config = System.getProperty("xem360.config");
        System.setProperty("xem360.config", new File("stubs/data/missing.json").toURI().toString());
        SplashActivity first = launch();
        MessageDialogPopupFragment dialog = dialog(first, MessageDialogPopupFragment.class);
        assertEquals(first.getString(R.string.app_fail_message), text(dialog, R.id.tvTitle));
        click(dialog.getView().findViewById(R.id.btnCancel));
        assertTrue(first.isFinishing());
        // Cancel finishes the splash without starting anything.
        assertNull(shadowOf(first).getNextStartedActivity());

        SplashActivity second = launch();
        dialog = dialog(second, MessageDialogPopupFragment.class);
        // Restoring the property before OK lets the retry succeed and start MainActivity.
        System.setProperty("xem360.config", config);
        click(dialog.getView().findViewById(R.id.btnOK));
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, Application.getInstance().getmCategories().size());
    }

    @Test
    public void inactiveAppShowsTheMessageAndOkClosesTheSplash() throws Exception {
        config("active", false);
        SplashActivity splash = launch();
        PopupMessageOKDialogFragment dialog = dialog(splash, PopupMessageOKDialogFragment.class);
        assertEquals("Ứng dụng đang bảo trì, vui lòng quay lại sau.", text(dialog, R.id.tvTitle));
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btnCancel).getVisibility());
        click(dialog.getView().findViewById(R.id.btnOK));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void immediateUpdateToANewerVersionOffersTheStoreOrCloses() throws Exception {
        config("version", 99);
        Path file = Paths.get(new URI(System.getProperty("xem360.config")));
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // The replace must match the file's exact spacing; if it matches nothing, the file stays
        // unchanged and the update is not forced.
        Files.write(file, json.replace("\"update_immediate\":false", "\"update_immediate\":true").getBytes(StandardCharsets.UTF_8));
        SplashActivity splash = launch();
        MessageDialogPopupFragment dialog = dialog(splash, MessageDialogPopupFragment.class);
        click(dialog.getView().findViewById(R.id.btnOK));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evterex.xem360", store.getDataString());
        // The store opens but the splash stays, so the same dialog is still there for Cancel.
        assertFalse(splash.isFinishing());
        click(dialog.getView().findViewById(R.id.btnCancel));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cachedCategoriesAreKeptUntilTheServerVersionRises() throws Exception {
        Category fake = new Category();
        fake.setCategoryID("99");
        fake.setCategoryName("Phim Giả Lập");
        Application.getInstance().copyToRealmOrUpdate(fake);
        // With the stored version at 1 the single cached fake category is used as is; at 0 below,
        // start-up fetches again and replaces the whole cache, so the fake is gone.
        SharedPreferencesUtils.getInstance().saveLong("version_server", 1);
        startApp();
        assertEquals(1, Application.getInstance().getmCategories().size());
        assertEquals("99", Application.getInstance().getmCategories().get(0).getCategoryID());

        SharedPreferencesUtils.getInstance().saveLong("version_server", 0);
        startApp();
        assertEquals(4, Application.getInstance().getmCategories().size());
        assertEquals(4, Application.getInstance().getRealm().where(Category.class).count());
        for (Category category : Application.getInstance().getRealm().where(Category.class).findAll()) {
            assertFalse("99".equals(category.getCategoryID()));
        }
    }

    /** The dialog of that type once the splash shows it. */
    private static <T extends DialogFragment> T dialog(SplashActivity splash, Class<T> type) throws Exception {
        // A one-slot array lets the lambda store its match; if several fragments match, the last
        // one with a view is kept.
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            List<Fragment> all = splash.getSupportFragmentManager().getFragments(); // null before any is added
            for (int i = 0; all != null && i < all.size(); i++) {
                // Requiring a view means the dialog's layout exists before its buttons are looked
                // up.
                if (type.isInstance(all.get(i)) && all.get(i).getView() != null) shown[0] = all.get(i);
            }
            return shown[0] != null;
        });
        return type.cast(shown[0]);
    }
}
