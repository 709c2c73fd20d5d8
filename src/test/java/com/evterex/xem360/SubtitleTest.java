/*
 * Checks subtitles in two ways. In the running player, the cue for the current position shows in
 * the subtitle line, and the subtitle button hides and shows that line. Read directly, the sample
 * SRT file from the stub data gives four cues with millisecond times and no stray characters. It
 * also checks the Utils helpers that parse and format times.
 */
package com.evterex.xem360;

import android.view.View;
import android.widget.TextView;

import com.evterex.xem360.model.SubtitleItem;
import com.evterex.xem360.utils.SubtitleUtils;
import com.evterex.xem360.utils.Utils;

import org.junit.Test;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class SubtitleTest extends PlayerAppTest {

    @Test
    public void lineForThePlaybackPositionIsShownAndCanBeHidden() throws Exception {
        playFrom(in(openDetail(null, "City Shadows"), R.id.btnWatchMovie));
        View button = in(player(), R.id.btnSubtitle);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        TextView line = in(player(), R.id.tvSubtitle);
        // Moves the clock by whatever is left to reach 2000 ms, which falls inside the first cue
        // (1000 to 4000 ms, as the parser test below shows).
        advance(2000 - exo().getCurrentPosition());
        assertEquals("Xin chào", line.getText().toString());
        // 2000 + 2500 = 4500 ms is past the first cue's end at 4000, so the line must be empty and
        // not keep the old text.
        advance(2500);
        assertEquals("", line.getText().toString());
        // 4500 + 1500 = 6000 ms, which is expected inside the second cue.
        advance(1500);
        assertEquals("Chào mừng bạn đến với phim", line.getText().toString());
        click(button);
        assertEquals(View.GONE, line.getVisibility());
        click(button);
        assertEquals(View.VISIBLE, line.getVisibility());
    }

    @Test
    public void srtWithByteOrderMarkAndCrlfGivesCleanCues() throws Exception {
        // The result comes back through a callback, so it is held in a reference that the lambda
        // can capture and that waitFor can poll.
        AtomicReference<List<SubtitleItem>> cues = new AtomicReference<>();
        SubtitleUtils.getSubtitleList(new File("stubs/data/files/sample.srt").toURI().toString(), new SubtitleUtils.OnSubtitleArrayListener() {
            @Override
            public void onSuccess(List<SubtitleItem> items) {
                cues.set(items);
            }

            @Override
            public void onFail(String mess) {
                // Turns a parse failure into an assertion error rather than leaving waitFor to
                // wait for cues that never arrive.
                throw new AssertionError(mess);
            }
        });
        waitFor(() -> cues.get() != null);
        assertEquals(4, cues.get().size());
        SubtitleItem first = cues.get().get(0);
        assertEquals("1", first.getId());
        assertEquals(1000, first.getStartTime());
        assertEquals(4000, first.getEndTime());
        assertEquals("Xin chào", first.getContent());
        // The third cue's two text lines are joined with a single \n.
        assertEquals("Dòng thứ nhất\nDòng thứ hai", cues.get().get(2).getContent());
        assertEquals(62500, cues.get().get(3).getStartTime());
        assertEquals("Tạm biệt", cues.get().get(3).getContent());

        // 1 h 2 min 3.5 s is 3600000 + 120000 + 3000 + 500 = 3723500; the surrounding spaces must
        // be tolerated.
        assertEquals(3723500, Utils.getTimeStampFromString(" 01:02:03,500 "));
        // The hour field appears once the time reaches one hour.
        assertEquals("01:02:03", Utils.getTimeFromMillis(3723000));
        // 59999 ms shows as 00:59, so the seconds are cut off, not rounded up, and there is no
        // hour field.
        assertEquals("00:59", Utils.getTimeFromMillis(59999));
    }
}
