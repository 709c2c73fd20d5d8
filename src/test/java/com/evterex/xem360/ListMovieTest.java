/*
 * Tests the category movie grid. Lists are opened through the drawer's category picker. The paging
 * fields offset and total are read by reflection from the fragment's mMovieRequest. The tests
 * cover load-more on the last item, pull-to-refresh, a reply that lands after the list is left,
 * and a failed request. Waiting polls the item count with waitFor, which keeps the main looper
 * running while replies arrive.
 */
package com.evterex.xem360;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.fragment.ListMovieFragment;
import com.evterex.xem360.fragment.MovieDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListMovieTest extends AppTest {
    private MainActivity main;

    private RecyclerView list() {
        return (RecyclerView) main.findViewById(R.id.rcMovie);
    }

    private int count() {
        // Returns -1 while no list view exists, so waitFor can poll before the list fragment is
        // shown.
        return list() == null ? -1 : list().getAdapter().getItemCount();
    }

    /** Opens category position from the picker of the drawer item and waits for size movies. */
    private void open(String item, int position, int size) throws Exception {
        menu(main, item);
        ListView categories = (ListView) main.findViewById(R.id.lvCategory);
        // The position is also passed as the row id; the picker row must be laid out for
        // getChildAt to find it.
        categories.performItemClick(categories.getChildAt(position), position, position);
        waitFor(() -> count() == size);
        animate(main, 50);
    }

    private int paging(String field) {
        return paging(main.getCurrentFragment(), field);
    }

    private static int paging(Object list, String field) {
        // Reads through two reflection steps: first the fragment's request object, then its named
        // int field.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(list, "mMovieRequest"), field);
    }

    private void showLast(int size) throws Exception {
        // Showing the last item is what triggers the next page; the wait ends once the count
        // reaches size.
        list().scrollToPosition(count() - 1);
        waitFor(() -> count() == size);
        animate(main, 50);
        assertEquals(size, paging("offset"));
        // 43 items arrive as pages of 20, 20 and 3, so offsets go 20, 40, 43.
        assertEquals(43, paging("total"));
    }

    @Test
    public void gridLoadsPagesWhenLastItemShowsAndRefreshRestarts() throws Exception {
        main = startApp();
        open("Phim lẻ", 1, 20);
        assertEquals(3, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals("City Shadows", ((TextView) list().getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(20, paging("offset"));
        showLast(40);
        showLast(43);
        // The request's call object is kept, so a request started after the last page would show
        // up as a new object.
        Object call = ReflectionHelpers.getField(ReflectionHelpers.getField(main.getCurrentFragment(), "mMovieRequest"), "callListMovieByCategory");
        list().scrollToPosition(42);
        animate(main, 50);
        // A real-time pause gives any wrongly started request a chance to answer before the count
        // is checked.
        Thread.sleep(300);
        animate(main, 50);
        assertEquals(43, count());
        assertSame(call, ReflectionHelpers.getField(ReflectionHelpers.getField(main.getCurrentFragment(), "mMovieRequest"), "callListMovieByCategory"));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.swRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertTrue(refresh.isRefreshing());
        waitFor(() -> count() == 20);
        assertFalse(refresh.isRefreshing());
        // Refresh restarts paging at the first page, so offset drops back to 20.
        assertEquals(20, paging("offset"));
    }

    @Test
    public void newUpdateCategoryShowsStartUpListOfItsTypeAndOpensDetail() throws Exception {
        main = startApp();
        // Picker position 0 opens the newly updated list rather than a category.
        open("Phim lẻ", 0, 20);
        assertEquals("Phim mới cập nhật", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("City Shadows", ((TextView) list().getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        list().scrollToPosition(19);
        animate(main, 50);
        // The list stays at 20 after this pause, so the end of this list loads no more pages.
        Thread.sleep(300);
        animate(main, 50);
        assertEquals(20, count());
        // The load-more spinner stays hidden, since no further page is requested here.
        assertEquals(View.GONE, main.findViewById(R.id.progressbarLoadMore).getVisibility());

        main.onBackPressed();
        animate(main, 100);
        // Under "Phim bộ" the same picker position gives a 3-item list.
        open("Phim bộ", 0, 3);
        click(row(list(), "Silver Dragon Chronicles"));
        waitFor(() -> main.getCurrentFragment() instanceof MovieDetailFragment);
        assertEquals("Silver Dragon Chronicles", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pageArrivingWhileTheListIsLeftIsIgnored() throws Exception {
        main = startApp();
        open("Phim lẻ", 1, 20);
        ListMovieFragment list = (ListMovieFragment) main.getCurrentFragment();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.swRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // the reply queues behind the spinner's frame: that frame runs, then back is pressed
        // before the reply does
        Thread.sleep(500);
        // Runs only the first queued task, the spinner's frame, leaving the reply still queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        main.onBackPressed();
        // Runs the pending back transaction now, so the list's view is gone before the reply is
        // handled.
        main.getSupportFragmentManager().executePendingTransactions();
        assertNull(list.getView());
        // The reply is still processed, shown by offset returning to 20, while the list is no
        // longer on screen.
        waitFor(() -> paging(list, "offset") == 20);
        // Handling the late reply must not bring the left list back as the current screen.
        assertNotSame(list, main.getCurrentFragment());
    }

    @Test
    public void failedListRequestShowsToast() throws Exception {
        main = startApp();
        int port;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // BaseRequest's interceptor sends every request to this server, so the list request fails
        // to connect.
        System.setProperty("xem360.server", "http://127.0.0.1:" + port);
        click(((RecyclerView) main.findViewById(R.id.rcHome)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCategoryName));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Lấy danh sách phim bị lỗi, vui lòng kiểm tra kết nối và thử lại", ShadowToast.getTextOfLatestToast());
        // A count of 0 rather than -1 shows the list screen opened but stayed empty.
        assertEquals(0, count());
        // The refresh spinner must be cleared on failure as well as on success.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swRefresh)).isRefreshing());
    }
}
