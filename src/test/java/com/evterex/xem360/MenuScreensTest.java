/*
 * Robolectric tests that open each drawer menu screen in the running MainActivity and check what
 * it shows or which Intent it starts. Each test starts the app, picks an entry through menu, then
 * reads views by id or by their text. Launched activities are read from the activity shadow's
 * queue, so getNextStartedActivity returns null when nothing was started. The history test plays
 * two movies through play, which waits on the activity's last-child progress view. It then re-runs
 * Application.onCreate to check that the history survives a restart, and names turns a list's
 * laid-out rows into their texts for order checks.
 */
package com.evterex.xem360;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.fragment.AppInfoFragment;
import com.evterex.xem360.fragment.AppRecommendFragment;
import com.evterex.xem360.fragment.BaseFragment;
import com.evterex.xem360.fragment.MovieDetailFragment;
import com.evterex.xem360.fragment.MovieHistoryFragment;
import com.evterex.xem360.fragment.ReportFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer menu's screens: watch history, recommended apps, rate/update, feedback, app info. */
public class MenuScreensTest extends AppTest {

    @Test
    public void watchHistoryListsPlayedMoviesNewestFirstAcrossRestarts() throws Exception {
        MainActivity main = startApp();
        tap(main.getCurrentFragment().getView(), "City Shadows");
        play(main, "City Shadows");
        // Putting a minute between the two plays gives them distinct play times, which the
        // newest-first order checked below depends on.
        advance(60000);
        tap(main.getCurrentFragment().getView(), "Autumn Promise"); // from 1001's related movies
        play(main, "Autumn Promise");

        // A second startApp follows, so the history read below has to survive this
        // reinitialisation; a history kept only in memory would fail the next assertion.
        Application.getInstance().onCreate(); // restart: Realm reopened from its files
        MainActivity again = startApp();
        BaseFragment history = menu(again, "Đã xem");
        assertTrue(history instanceof MovieHistoryFragment);
        // Autumn Promise was played last, so it heads the list even though City Shadows was
        // watched first.
        assertEquals(Arrays.asList("Autumn Promise", "City Shadows"), names(history.getView().findViewById(R.id.rcMovie)));

        // A history row must open that movie's detail, not just list it; the title check confirms
        // the tapped movie was the one loaded.
        tap(history.getView(), "City Shadows");
        waitFor(() -> again.getCurrentFragment() instanceof MovieDetailFragment);
        assertEquals("City Shadows", text(again.getCurrentFragment(), R.id.tvMovieName));
    }

    @Test
    public void recommendedAppsAreListedAndATapOpensTheirLink() throws Exception {
        MainActivity main = startApp();
        BaseFragment apps = menu(main, "Ứng dụng hay");
        assertTrue(apps instanceof AppRecommendFragment);
        ListView list = apps.getView().findViewById(R.id.lvApp);
        assertEquals(Arrays.asList("Sổ Tay Nấu Ăn", "Lịch Âm Mini"), names(list));
        // Clicking position 1 picks the second app, so the started Intent must carry that app's
        // own link rather than the first row's.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // getNextStartedActivity removes the oldest queued Intent, so it returns exactly what the
        // tap launched.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.xem360.example/lich-am-mini", intent.getDataString());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        MainActivity main = startApp();
        // This entry starts the store Intent directly with no screen in between, so the fragment
        // returned by menu is not needed.
        menu(main, "Đánh giá ứng dụng");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.evterex.xem360", intent.getDataString());
    }

    @Test
    public void newerConfigVersionLabelsTheItemAsUpdate() throws Exception {
        // A config version of 99 is above the installed 1.0, so the same menu slot must read as
        // the update item and the rate label must be absent.
        config("version", 99);
        MainActivity main = startApp();
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.rcLeftMenu);
        assertNotNull(row(menu, "Cập nhật ứng dụng"));
        assertNull(text(menu, "Đánh giá ứng dụng"));
    }

    @Test
    public void feedbackIsMailedToTheDeveloperAndAnEmptyOneIsRefused() throws Exception {
        MainActivity main = startApp();
        BaseFragment report = menu(main, "Phản hồi");
        assertTrue(report instanceof ReportFragment);
        EditText message = report.getView().findViewById(R.id.etMessage);
        // Whitespace alone counts as empty: the send is refused with a toast and no mail Intent
        // may be queued.
        message.setText("   ");
        click(report.getView().findViewById(R.id.btnSend));
        assertEquals("Vui lòng nhập nội dung phản hồi", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        message.setText("Phim bị giật ở phút thứ 5");
        click(report.getView().findViewById(R.id.btnSend));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:dev@xem360.example", intent.getDataString());
        assertEquals("Phim bị giật ở phút thứ 5", intent.getStringExtra(Intent.EXTRA_TEXT));
        String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        // Only the app name and version are required in the subject, so its other wording can
        // change; the subject is passed as the failure message so a mismatch shows it.
        assertTrue(subject, subject.contains("Xem360") && subject.contains("1.0"));
    }

    @Test
    public void appInfoShowsConfigInfoDeveloperAndVersion() throws Exception {
        MainActivity main = startApp();
        BaseFragment info = menu(main, "Thông tin thêm");
        assertTrue(info instanceof AppInfoFragment);
        // All three texts come from the loaded app config and the installed version, not from
        // fixed layout strings.
        assertEquals("Xem360 - xem phim mọi lúc mọi nơi (dữ liệu mẫu).", text(info, R.id.tvAppInfo));
        assertEquals("dev@xem360.example", text(info, R.id.tvDeveloper));
        assertEquals("1.0", text(info, R.id.tvVersion));
    }

    /** Waits for the movie's detail and taps Watch, then waits for the player's answer. */
    private static void play(MainActivity main, String movie) throws Exception {
        // The header's parent is the activity's root layout; its last child is taken as the
        // activity-wide progress bar, so adding a view after it would break this lookup.
        ViewGroup layout = (ViewGroup) main.findViewById(R.id.header).getParent();
        View progress = layout.getChildAt(layout.getChildCount() - 1); // the activity's own progressbar
        // Waiting for the progress bar to hide and the named movie's detail to show keeps Watch
        // from being tapped on a detail still loading or on the previous movie.
        waitFor(() -> progress.getVisibility() == View.GONE && main.getCurrentFragment() instanceof MovieDetailFragment
                && movie.equals(text(main.getCurrentFragment(), R.id.tvMovieName)));
        click(main.getCurrentFragment().getView().findViewById(R.id.btnWatchMovie));
        // After the tap only the progress bar is awaited; the player panel's state is not checked
        // here.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    /** The texts of a list's rows, in order. */
    private static List<String> names(ViewGroup list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows that are themselves TextViews are read directly; any other row must contain a
            // tvName view. Only laid-out children are read, so rows scrolled out of view are
            // missing from the result.
            TextView name = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tvName);
            names.add(name.getText().toString());
        }
        return names;
    }
}
