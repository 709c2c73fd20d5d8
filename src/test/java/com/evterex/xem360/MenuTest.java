/*
 * Robolectric tests of MainActivity's left drawer and of the series category picker. The first
 * test opens the drawer with the menu button, then scrolls its RecyclerView one position at a time
 * to read each of the 11 rows' label and clickability. It then checks that a non-clickable row
 * leaves the drawer open, while a clickable one closes the drawer and swaps the screen only after
 * the close ends. The second test opens the picker, compares its adapter to the categories held by
 * Application, and follows one category to its movie list.
 */
package com.evterex.xem360;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.fragment.CategoryDialogFragment;
import com.evterex.xem360.fragment.HomeFragment;
import com.evterex.xem360.fragment.ListMovieFragment;
import com.evterex.xem360.fragment.MovieHistoryFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTest extends AppTest {

    @Test
    public void drawerListsMenuAndItemOpensItsScreenOnceClosed() throws Exception {
        MainActivity main = startApp();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.mDrawerLayout);
        View left = main.findViewById(R.id.mDrawerLeft);
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.rcLeftMenu);
        click(main.findViewById(R.id.btnMenu));
        animate(main, 500);
        assertTrue(drawer.isDrawerOpen(left));
        List<String> names = new ArrayList<>();
        List<Boolean> tappable = new ArrayList<>();
        // RecyclerView binds only rows near the viewport, so each position is scrolled to and
        // given a frame before findViewHolderForAdapterPosition can return a holder; otherwise
        // later positions give null.
        for (int i = 0; i < 11; i++) {
            menu.scrollToPosition(i);
            animate(main, 16);
            View item = menu.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) item.findViewById(R.id.tvName)).getText().toString());
            tappable.add(item.isClickable());
        }
        assertEquals(Arrays.asList("Khách VIP", "Cá nhân", "Đã xem", "Thể loại", "Phim lẻ", "Phim bộ", "Thông tin",
                "Ứng dụng hay", "Đánh giá ứng dụng", "Phản hồi", "Thông tin thêm"), names);
        // Rows at positions 0, 1, 3 and 6 are not clickable; the other seven are.
        assertEquals(Arrays.asList(false, false, true, false, true, true, false, true, true, true, true), tappable);
        // Scrolling back to the top lets row find the first entries among the laid-out children.
        menu.scrollToPosition(0);
        animate(main, 16);

        // A tap on a non-clickable row must leave the drawer open.
        click(row(menu, "Cá nhân"));
        animate(main, 500);
        assertTrue(drawer.isDrawerOpen(left));
        click(row(menu, "Đã xem"));
        // 100 ms after the tap the HomeFragment is still current. The history screen replaces it
        // only once the drawer has finished closing, which is checked 400 ms later.
        animate(main, 100);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        animate(main, 400);
        assertFalse(drawer.isDrawerOpen(left));
        assertTrue(main.getCurrentFragment() instanceof MovieHistoryFragment);
        assertEquals("Các phim đã xem", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void categoryPickerListsStoredCategoriesAndOpensTheSeriesList() throws Exception {
        MainActivity main = startApp();
        menu(main, "Phim bộ");
        assertTrue(main.getCurrentFragment() instanceof CategoryDialogFragment);
        assertEquals("Thể loại phim bộ", ((TextView) main.findViewById(R.id.title)).getText().toString());
        ListView categories = (ListView) main.findViewById(R.id.lvCategory);
        // The count must match the four stored categories, and each adapter item must equal
        // Application's list entry at the same position, so the picker keeps that order and drops
        // none.
        assertEquals(4, categories.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(Application.getInstance().getmCategories().get(i).getCategoryName(), categories.getAdapter().getItem(i));
        }
        assertEquals("Phim Hành Động", categories.getAdapter().getItem(1));
        // Position 1 is the category checked just above; its list counts as ready once two movies
        // are loaded.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        // The list view is looked up again on every poll because it only exists once the new
        // screen is shown.
        waitFor(() -> main.findViewById(R.id.rcMovie) != null && ((RecyclerView) main.findViewById(R.id.rcMovie)).getAdapter().getItemCount() == 2);
        animate(main, 50);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rcMovie);
        assertTrue(main.getCurrentFragment() instanceof ListMovieFragment);
        assertEquals("Phim Hành Động", ((TextView) main.findViewById(R.id.title)).getText().toString());
        row(list, "Silver Dragon Chronicles");
        row(list, "Silver Dragon Chronicles 2");
    }
}
