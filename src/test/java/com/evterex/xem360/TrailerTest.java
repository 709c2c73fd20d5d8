/*
 * Checks titles that may not be played. Their detail screen hides Watch Movie, and Watch Trailer
 * starts TrailerPlayerActivity, which shows the title's name and director, cues its YouTube video,
 * and closes from its menu button. Three cases are covered: country code US, VN with the
 * review_trailer config flag on, and a movie that has no trailer. watchTrailer does the steps that
 * all three share.
 */
package com.evterex.xem360;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evterex.xem360.activity.TrailerPlayerActivity;
import com.evterex.xem360.fragment.MovieDetailFragment;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrailerTest extends PlayerAppTest {

    @Test
    public void outsideTheRegionTheTrailerScreenOpensInsteadOfThePlayer() throws Exception {
        SharedPreferencesUtils.getInstance().saveDataString("country_code", "US");
        // a series with unreleased parts: 6 of 10 released
        watchTrailer("Silver Dragon Chronicles", "Biên Niên Sử Rồng Bạc", "Phạm Quốc Bảo", "silvDrag201");

        SharedPreferencesUtils.getInstance().saveDataString("country_code", "VN");
        config("review_trailer", true);
        // Without this wait, the earlier cached config would still apply and the review_trailer
        // flag would not take effect.
        advance(6 * 3600 * 1000); // the remote config is cached for 6 h
        main = null;
        watchTrailer("City Shadows", "Bóng Đêm Thành Phố", "Phạm Quốc Bảo", "cityShad001");

        // a movie with no trailer cues no video
        main = startApp();
        ((RecyclerView) main.findViewById(R.id.rcHome)).scrollToPosition(3);
        animate(main, 50);
        watchTrailer("The Wandering Cat", "Chú Mèo Phiêu Lưu", "Lý Văn Đức", "");
    }

    /**
     * Opens the detail for knownAs and expects the given title, director and cued video id; an
     * empty videoId means no video is cued.
     */
    private void watchTrailer(String knownAs, String title, String director, String videoId) throws Exception {
        MovieDetailFragment detail = openDetail(null, knownAs);
        assertEquals(View.GONE, in(detail, R.id.btnWatchMovie).getVisibility());
        click(in(detail, R.id.btnWatchTrailer));
        // The start is asynchronous, so the test polls for it. peekNextStartedActivity does not
        // consume the intent, which lets the next line still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TrailerPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Once the trailer starts, the panel must no longer be visible.
        assertEquals(View.GONE, panel().getVisibility());

        // Robolectric only records started activities, so the trailer screen is built by hand from
        // the captured intent.
        TrailerPlayerActivity trailer = Robolectric.buildActivity(TrailerPlayerActivity.class, intent).setup().get();
        // Runs the work that was posted while the activity was set up, so the views are filled
        // before they are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(title, ((android.widget.TextView) trailer.findViewById(R.id.title)).getText().toString());
        assertEquals(director, ((android.widget.TextView) trailer.findViewById(R.id.tvDirector)).getText().toString());
        assertEquals(videoId, ((YouTubePlayerView) trailer.findViewById(R.id.mVideoView)).getPlayer().getCuedVideoId());
        click(trailer.findViewById(R.id.btnMenu));
        // The menu button finishes the trailer screen instead of opening a menu.
        assertTrue(trailer.isFinishing());
    }
}
