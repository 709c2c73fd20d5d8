/*
 * Drives MainActivity's ExoPlayer-based player panel through PlayerAppTest, whose main field is
 * shared by all helper calls in one test. Each test starts playback from a detail screen with
 * playFrom, then uses the SimpleExoPlayer behind the player fragment to check the media source,
 * positions after seeks and the state after the panel closes. rotate simulates orientation
 * changes: it sets Robolectric qualifiers, passes the new configuration to the activity and drains
 * the main looper. A full-screen click is therefore followed by rotate before the layout is
 * checked.
 */
package com.evterex.xem360;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.evterex.xem360.fragment.MovieDetailFragment;
import com.evterex.xem360.fragment.MoviePlayerFragment;
import com.evterex.xem360.model.MovieTable;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackTest extends PlayerAppTest {

    @Test
    public void watchRecordsHistoryAndPlaysInThePanelWithItsControls() throws Exception {
        playFrom(in(openDetail(null, "City Shadows"), R.id.btnWatchMovie));
        List<MovieTable> history = Application.getInstance().getRealm().where(MovieTable.class).findAll();
        assertEquals(1, history.size());
        assertEquals("1001", history.get(0).getMovieID());
        SimpleExoPlayer exo = exo();
        assertTrue(exo.getMediaSource() instanceof ExtractorMediaSource);
        // The file is served from a local port chosen at run time, so only its shape is matched.
        assertTrue(exo.getMediaSource().getUri().toString().matches("http://127\\.0\\.0\\.1:\\d+/files/sample\\.mp4"));
        assertEquals(View.VISIBLE, panel().getVisibility());
        assertEquals("Bóng Đêm Thành Phố", text(player(), R.id.tvMovieName));
        // 02:00 is the file's 120 s length, which bounds the seeks below.
        assertEquals("02:00", text(player(), R.id.tvDuration));
        assertEquals("Phạm Quốc Bảo", text(bottom(), R.id.tvDirector));
        assertNotNull(text(in(bottom(), R.id.rcConnection), "Autumn Promise"));

        // pause stops the clock; forward and rewind by 10 s, never within 10 s of either end
        advance(3000);
        // btnPlay toggles: this tap pauses and the later one resumes.
        click(in(player(), R.id.btnPlay));
        assertFalse(exo.getPlayWhenReady());
        long at = exo.getCurrentPosition();
        advance(2000);
        assertEquals(at, exo.getCurrentPosition());
        // At about 3 s a 10 s rewind would fall below 0, so it is ignored. Forward then gives
        // at+10000 (about 13 s), from which rewind is allowed and returns to at.
        click(in(player(), R.id.btnRewind));
        assertEquals(at, exo.getCurrentPosition());
        click(in(player(), R.id.btnForward));
        assertEquals(at + 10000, exo.getCurrentPosition());
        click(in(player(), R.id.btnRewind));
        assertEquals(at, exo.getCurrentPosition());
        SeekBar bar = in(player(), R.id.sbPlayer);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // The seek is applied when tracking stops, hence the start/stop listener calls around
        // setProgress. 115000 ms leaves only 5 s of the 120 s file, so the forward tap after it is
        // refused.
        bar.setProgress(115000);
        drag.onStopTrackingTouch(bar);
        advance(100);
        assertEquals(115000, exo.getCurrentPosition());
        // 115000 ms shows as 01:55 in the current-time label.
        assertEquals("01:55", text(player(), R.id.tvCurrentTime));
        click(in(player(), R.id.btnForward));
        assertEquals(115000, exo.getCurrentPosition());
        click(in(player(), R.id.btnPlay));
        assertTrue(exo.getPlayWhenReady());

        // full screen turns the screen; turned, the same button turns it back
        click(in(player(), R.id.btnFullScreen));
        // The click only requests landscape; the player view moves when rotate delivers the
        // configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        // In landscape the player view sits directly in the panel, in portrait inside drag_view.
        assertEquals(panel(), player().getView().getParent());
        click(in(player(), R.id.btnFullScreen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertEquals(main.findViewById(R.id.drag_view), player().getView().getParent());

        // the panel's minimize, maximize and close reach the player
        DraggablePanel panel = (DraggablePanel) panel();
        // Minimizing hides the subtitle and controls and keeps portrait; maximizing shows the
        // subtitle again.
        panel.minimize();
        animate(main, 1000);
        assertTrue(panel.isMinimized());
        assertEquals(View.GONE, in(player(), R.id.tvSubtitle).getVisibility());
        assertEquals(View.GONE, in(player(), R.id.rlControlPanel).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        panel.maximize();
        animate(main, 1000);
        assertTrue(panel.isMaximized());
        assertEquals(View.VISIBLE, in(player(), R.id.tvSubtitle).getVisibility());
        panel.minimize();
        animate(main, 1000);
        panel.closeToRight();
        animate(main, 1000);
        assertTrue(panel.isClosedAtRight());
        // Closing the panel to the right leaves the player idle.
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());

        // a manifest link with a query after its extension plays as HLS
        playFrom(in(openDetail(main.getCurrentFragment().getView(), "Autumn Promise"), R.id.btnWatchMovie));
        assertTrue(exo().getMediaSource() instanceof HlsMediaSource);
    }

    @Test
    public void closingTheScreenWhilePlayingStopsThePlayerTimers() throws Exception {
        playFrom(in(openDetail(null, "City Shadows"), R.id.btnWatchMovie));
        MoviePlayerFragment player = player();
        // The update timer is a Runnable posted on the fragment's Handler; both are read by
        // reflection to check that the post is pending while playing and removed once the activity
        // is destroyed.
        Handler handler = ReflectionHelpers.getField(player, "mainHandler");
        Runnable updateTime = ReflectionHelpers.getField(player, "updateTime");
        assertTrue(handler.hasCallbacks(updateTime));
        mainScreen.pause().stop().destroy();
        assertFalse(handler.hasCallbacks(updateTime));
    }

    @Test
    public void bottomPanelMarksThePartPlayingAndPlaysOtherParts() throws Exception {
        // Part 3 is tapped by its label on the detail screen; the bottom panel must then colour it
        // part_current and the others part_normal.
        playFrom(text(openDetail(null, "Silver Dragon Chronicles").getView(), "3"));
        RecyclerView parts = in(bottom(), R.id.rcMoviePart);
        assertEquals(10, parts.getAdapter().getItemCount());
        assertEquals(color(R.color.part_current), ((ColorDrawable) text(parts, "3").getBackground()).getColor());
        assertEquals(color(R.color.part_normal), ((ColorDrawable) text(parts, "4").getBackground()).getColor());
        assertFalse(text(parts, "7").isEnabled());
        // playFrom waits for a new SimpleExoPlayer, so the panel must build a fresh player for
        // part 4 and move the highlight.
        playFrom(text(parts, "4"));
        parts = in(bottom(), R.id.rcMoviePart);
        assertEquals(color(R.color.part_current), ((ColorDrawable) text(parts, "4").getBackground()).getColor());
        assertEquals(color(R.color.part_normal), ((ColorDrawable) text(parts, "3").getBackground()).getColor());

        // a related movie opens its detail and the player moves out of the way
        openDetail(in(bottom(), R.id.rcConnection), "City Shadows");
        animate(main, 1000);
        assertTrue(((DraggablePanel) panel()).isMinimized());
    }

    @Test
    public void backLeavesFullScreenThenMinimizesThePanelBeforeLeavingTheScreen() throws Exception {
        playFrom(in(openDetail(null, "City Shadows"), R.id.btnWatchMovie));
        DraggablePanel panel = (DraggablePanel) panel();
        click(in(player(), R.id.btnFullScreen));
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        // The first back in full screen only requests portrait and minimizes the panel; the detail
        // screen stays current.
        main.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_PORTRAIT);
        animate(main, 1000);
        assertTrue(panel.isMinimized());
        assertTrue(main.getCurrentFragment() instanceof MovieDetailFragment);

        panel.maximize();
        animate(main, 1000);
        // Back with the panel maximized minimizes it instead of leaving the detail screen.
        main.onBackPressed();
        animate(main, 1000);
        assertTrue(panel.isMinimized());
        assertTrue(main.getCurrentFragment() instanceof MovieDetailFragment);
    }

    /**
     * Only the qualifiers change here, so the activity is given the new configuration directly,
     * then the main looper is idled to run the work that posts.
     */
    private void rotate(int orientation) {
        RuntimeEnvironment.setQualifiers(orientation == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
        main.onConfigurationChanged(main.getResources().getConfiguration());
        shadowOf(getMainLooper()).idle();
    }

    private int color(int id) {
        return ContextCompat.getColor(main, id);
    }
}
