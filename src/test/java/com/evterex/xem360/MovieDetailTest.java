/*
 * Walks the detail screen of a series and of a single movie using PlayerAppTest's helpers, which
 * open a detail by tapping a title and share one activity in main. For the series it checks the
 * text fields, the poster load and the part list. It also checks that a disabled part and the
 * poster play nothing. It then follows the season and related rows and checks that a single
 * movie's poster starts playback in the panel.
 */
package com.evterex.xem360;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evterex.xem360.fragment.MovieDetailFragment;
import com.evterex.xem360.model.MovieTable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MovieDetailTest extends PlayerAppTest {

    @Test
    public void detailShowsTheMovieItsPartsAndRowsThatOpenOtherMovies() throws Exception {
        MovieDetailFragment detail = openDetail(null, "Silver Dragon Chronicles");
        View view = detail.getView();
        assertNotNull(text(main.findViewById(R.id.header), "Silver Dragon Chronicles"));
        assertEquals("Biên Niên Sử Rồng Bạc", text(detail, R.id.tvKnowAs));
        assertEquals("8.10", text(detail, R.id.tvIMDB));
        assertNotNull(text(view, "Hành trình của người kỵ sĩ cuối cùng và con rồng bạc."));
        assertNotNull(text(view, "Mai Quang Vinh, Tạ Ngọc Lan"));
        ImageView poster = in(detail, R.id.ivMoviePoster);
        // The poster loads asynchronously; polling until a bitmap exactly 100 px wide is set waits
        // for the decoded image rather than any earlier drawable.
        waitFor(() -> {
            Drawable d = poster.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 100;
        });

        // a series: parts 1..10, only the 6 released can be played; no Watch button
        assertEquals(View.GONE, in(detail, R.id.btnWatchMovie).getVisibility());
        RecyclerView parts = in(detail, R.id.rcMoviePart);
        assertEquals(View.VISIBLE, in(detail, R.id.llMoviePart).getVisibility());
        assertEquals(10, parts.getAdapter().getItemCount());
        assertTrue(text(parts, "6").isEnabled());
        assertFalse(text(parts, "7").isEnabled());
        // The unreleased part 7 and the series poster must both play nothing: no history row in
        // Realm and the panel stays hidden.
        click(text(parts, "7"));
        click(poster);
        assertEquals(0, Application.getInstance().getRealm().where(MovieTable.class).count());
        assertEquals(View.GONE, panel().getVisibility());

        // the season row opens season 2, the related row opens that movie
        openDetail(in(detail, R.id.rcMovieSeason), "Silver Dragon Chronicles 2");
        // From a detail opened from another detail, the menu button leads back to the previous
        // one, here season 1.
        click(main.findViewById(R.id.btnMenu));
        detail = (MovieDetailFragment) main.getCurrentFragment();
        assertEquals("Silver Dragon Chronicles", text(detail, R.id.tvMovieName));
        detail = openDetail(in(detail, R.id.rcConnection), "City Shadows");

        // a single movie: Watch, no parts; the poster starts it
        assertEquals(View.VISIBLE, in(detail, R.id.btnWatchMovie).getVisibility());
        assertEquals(View.GONE, in(detail, R.id.llMoviePart).getVisibility());
        playFrom(in(detail, R.id.ivMoviePoster));
        assertEquals(View.VISIBLE, panel().getVisibility());
        assertEquals("Bóng Đêm Thành Phố", text(player(), R.id.tvMovieName));
    }
}
