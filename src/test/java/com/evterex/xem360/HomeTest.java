/*
 * Drives the home screen through its real UI against the stub server. It taps banners, category
 * rows and headers, and checks the fragment MainActivity shows and the toolbar title. It also
 * presses back to check the order: close the drawer, pop screens, then arm the exit toast. Views
 * are found by id, and clicks and draws go through AppTest so the main looper runs after each.
 */
package com.evterex.xem360;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.fragment.HomeFragment;
import com.evterex.xem360.fragment.ListMovieFragment;
import com.evterex.xem360.fragment.MovieDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    private MainActivity main;

    private String title() {
        return ((TextView) main.findViewById(R.id.title)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * scroll the row into view first.
     */
    private View homeRow(int position) {
        return ((RecyclerView) main.findViewById(R.id.rcHome)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * knownAs can differ from the name shown in the row. The banner reads "Biên Niên Sử Rồng Bạc",
     * yet its detail title is "Silver Dragon Chronicles".
     */
    private void openDetail(View movie, String knownAs) throws Exception {
        click(movie);
        waitFor(() -> main.getCurrentFragment() instanceof MovieDetailFragment);
        assertEquals(knownAs, title());
    }

    private void back(Class<?> screen) {
        main.onBackPressed();
        // 100 ms of drawn frames lets the back transition finish before the shown fragment is
        // checked.
        animate(main, 100);
        assertTrue(screen.isInstance(main.getCurrentFragment()));
    }

    private void openActionList() throws Exception {
        // Row 1 is the first category row, since row 0 holds the banners.
        click(homeRow(1).findViewById(R.id.tvCategoryName));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rcMovie);
        // Waiting on the item count reaching 20 keeps the looper running until the first page
        // arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(main.getCurrentFragment() instanceof ListMovieFragment);
        assertEquals("Phim Hành Động", title());
    }

    @Test
    public void homeShowsBannersAndCategoryRowsThatOpenDetailAndList() throws Exception {
        main = startApp();
        assertEquals("Trang chủ", title());
        // Four rows: one banner row and three category rows.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rcHome)).getAdapter().getItemCount());
        ViewPager banners = (ViewPager) homeRow(0).findViewById(R.id.vpBanner);
        assertEquals(3, banners.getAdapter().getCount());
        // The first child fragment of HomeFragment is taken as the first banner page.
        View page = ((HomeFragment) main.getCurrentFragment()).getChildFragmentManager().getFragments().get(0).getView();
        assertEquals("Biên Niên Sử Rồng Bạc", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        openDetail(page.findViewById(R.id.ivAvatar), "Silver Dragon Chronicles");
        back(HomeFragment.class);

        // Row 1's inline list shows 10 movies, half of the 20 the full list loads first.
        assertEquals(10, ((RecyclerView) homeRow(1).findViewById(R.id.rcMovie)).getAdapter().getItemCount());
        openDetail(row((ViewGroup) homeRow(1).findViewById(R.id.rcMovie), "City Shadows"), "City Shadows");
        back(HomeFragment.class);

        String[] names = {"Phim Hành Động", "Phim Tình Cảm", "Phim Hoạt Hình"};
        for (int i = 1; i <= 3; i++) {
            ((RecyclerView) main.findViewById(R.id.rcHome)).scrollToPosition(i);
            // Drawing for 50 ms lays out the row just scrolled to, so homeRow(i) finds a view
            // holder.
            animate(main, 50);
            assertEquals(names[i - 1], ((TextView) homeRow(i).findViewById(R.id.tvCategoryName)).getText().toString());
        }
        click(homeRow(3).findViewById(R.id.tvCategoryName));
        // The third category has only 2 movies, so the wait ends on 2.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rcMovie)).getAdapter().getItemCount() == 2);
        assertTrue(main.getCurrentFragment() instanceof ListMovieFragment);
        assertEquals("Phim Hoạt Hình", title());
    }

    @Test
    public void backClosesDrawerThenWalksHistoryThenAsksTwiceBeforeExit() throws Exception {
        main = startApp();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.mDrawerLayout);
        click(main.findViewById(R.id.btnMenu));
        animate(main, 500);
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.mDrawerLeft)));
        // With the drawer open, back only closes it and the screen stays on home.
        back(HomeFragment.class);
        animate(main, 500);
        assertFalse(drawer.isDrawerOpen(main.findViewById(R.id.mDrawerLeft)));
        // No toast yet: closing the drawer must not count as the first exit press.
        assertEquals(0, ShadowToast.shownToastCount());

        openActionList();
        openDetail(((RecyclerView) main.findViewById(R.id.rcMovie)).getChildAt(0), "City Shadows");
        back(ListMovieFragment.class);
        assertEquals("Phim Hành Động", title());
        // Returning from detail keeps the 20 loaded items rather than showing an empty list.
        assertEquals(20, ((RecyclerView) main.findViewById(R.id.rcMovie)).getAdapter().getItemCount());
        back(HomeFragment.class);
        assertEquals(0, ShadowToast.shownToastCount());

        // A second press within 2 s would call System.exit, which ends the test JVM: only the
        // first press and the reset of its flag are checked.
        back(HomeFragment.class);
        assertEquals(main.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(ReflectionHelpers.getField(main, "doubleBackToExitPressedOnce"));
        // animate steps in 16 ms frames, so 1850 gives 116 frames, or 1856 ms, and the flag must
        // still be set then.
        animate(main, 1850);
        assertTrue(ReflectionHelpers.getField(main, "doubleBackToExitPressedOnce"));
        // 100 more ms adds 7 frames, 1968 ms in all, so the flag resets somewhere between 1856 and
        // 1968 ms.
        animate(main, 100);
        assertFalse(ReflectionHelpers.getField(main, "doubleBackToExitPressedOnce"));
    }
}
