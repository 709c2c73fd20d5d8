/*
 * Checks the search dialog's debounce and its link to the detail screen. A query runs only after
 * the text stays unchanged for 500 ms of main-looper time, and pause moves that clock forward by
 * the given milliseconds. The dialog is taken as the last fragment added after the search button
 * is pressed, and picking a result closes it and opens that movie's detail.
 */
package com.evterex.xem360;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.dialog.SearchDialogFragment;
import com.evterex.xem360.fragment.MovieDetailFragment;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private static void pause(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void searchRunsWhenTypingPausesAndPickedMovieOpensDetail() throws Exception {
        MainActivity main = startApp();
        click(main.findViewById(R.id.btnSearch));
        Fragment dialog = main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(dialog instanceof SearchDialogFragment);
        EditText box = (EditText) dialog.getView().findViewById(R.id.etSearch);
        RecyclerView results = (RecyclerView) dialog.getView().findViewById(R.id.rcMovie);

        box.setText("rồng");
        pause(300);
        // The first text is replaced after 300 ms, so its search never runs.
        box.setText("rồng bạc");
        pause(499);
        // After 499 ms of looper time plus a real 300 ms sleep there are still no results, which
        // shows the delay counts looper time rather than wall time; the next 1 ms reaches 500 and
        // fires the search.
        Thread.sleep(300);
        pause(0);
        assertEquals(0, results.getAdapter().getItemCount());
        pause(1);
        waitFor(() -> results.getAdapter().getItemCount() == 2);

        // A query with no match must clear the list to 0 before the same query is shown to bring
        // back 2.
        box.setText("zzz");
        pause(500);
        waitFor(() -> results.getAdapter().getItemCount() == 0);
        box.setText("rồng bạc");
        pause(500);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        // One frame lets the RecyclerView lay out its rows so getChildAt returns them.
        pause(16);
        View first = results.getChildAt(0);
        assertEquals("Silver Dragon Chronicles", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Silver Dragon Chronicles 2", ((TextView) results.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        click(first);
        waitFor(() -> main.getCurrentFragment() instanceof MovieDetailFragment);
        assertFalse(dialog.isAdded());
        assertEquals("Silver Dragon Chronicles", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }
}
