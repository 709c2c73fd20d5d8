/*
 * Checks the auto_play setting end to end. The test writes the preference directly and runs each
 * part's player past its length. It judges the outcome by three things: the part marked in the
 * bottom panel, the watch timestamp stored in Realm and the loading spinner. Player and screen
 * helpers come from PlayerAppTest.
 */
package com.evterex.xem360;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evterex.xem360.model.MovieTable;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AutoPlayTest extends PlayerAppTest {

    @Test
    public void endedPartStartsTheNextReleasedPartOnlyWithAutoPlay() throws Exception {
        // Set before the part is opened, so the setting is already stored when part 5 ends.
        SharedPreferencesUtils.getInstance().saveBoolean("auto_play", true);
        playFrom(text(openDetail(null, "Silver Dragon Chronicles").getView(), "5"));
        SimpleExoPlayer part5 = exo();
        // DURATION_MS plus a 100 ms margin takes part 5 past its end.
        advance(SimpleExoPlayer.DURATION_MS + 100);
        waitPlaying(part5);
        assertEquals("6", current());

        // 6 is the last released part: its end asks for nothing
        SimpleExoPlayer part6 = exo();
        long watched = stamp();
        advance(SimpleExoPlayer.DURATION_MS + 100);
        assertEquals(Player.STATE_ENDED, part6.getPlaybackState());
        // The timestamp read before the end is unchanged, which shows that nothing was started or
        // saved.
        assertEquals(watched, stamp());
        assertEquals(View.GONE, main.findViewById(R.id.progressbar).getVisibility());

        SharedPreferencesUtils.getInstance().saveBoolean("auto_play", false);
        // Part 2 is chosen from the bottom panel of the same detail screen, with auto_play now
        // off.
        playFrom(text(in(bottom(), R.id.rcMoviePart), "2"));
        SimpleExoPlayer part2 = exo();
        watched = stamp();
        advance(SimpleExoPlayer.DURATION_MS + 100);
        assertEquals(Player.STATE_ENDED, part2.getPlaybackState());
        assertEquals(watched, stamp());
        // Part 2 stays marked, so its end moved the mark nowhere.
        assertEquals("2", current());
    }

    private long stamp() {
        // Treats the first stored MovieTable row as the played movie; get(0) throws if Realm holds
        // no row.
        return Application.getInstance().getRealm().where(MovieTable.class).findAll().get(0).getTimeStamp();
    }

    /** The part marked as playing in the bottom panel. */
    private String current() {
        // The highlight is matched by colour, so a part counts as current only if its background
        // is a ColorDrawable of exactly part_current.
        int mark = ContextCompat.getColor(main, R.color.part_current);
        // Only labels 1 to 10 are scanned, and each must be present, since text returns null for a
        // missing label; null is returned when none matches.
        for (int i = 1; i <= 10; i++)
            if (((ColorDrawable) text(in(bottom(), R.id.rcMoviePart), "" + i).getBackground()).getColor() == mark)
                return "" + i;
        return null;
    }
}
