package com.evterex.xem360;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.fragment.MovieDetailBottomFragment;
import com.evterex.xem360.fragment.MovieDetailFragment;
import com.evterex.xem360.fragment.MoviePlayerFragment;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Finds and taps what the user sees on the detail screen and in the player panel. */
public abstract class PlayerAppTest extends AppTest {
    protected MainActivity main;

    /** Taps the movie in the list under root (the home screen when null) and waits for its detail. */
    protected MovieDetailFragment openDetail(View root, String knownAs) throws Exception {
        if (main == null)
            main = startApp();
        tap(root == null ? main.findViewById(R.id.v_content_home) : root, knownAs);
        waitFor(() -> main.getCurrentFragment() instanceof MovieDetailFragment
                && knownAs.equals(text(main.getCurrentFragment(), R.id.tvMovieName)));
        return (MovieDetailFragment) main.getCurrentFragment();
    }

    protected View panel() {
        return main.findViewById(R.id.draggable_panel);
    }

    protected MoviePlayerFragment player() {
        return (MoviePlayerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoviePlayerFragment).findFirst().get();
    }

    protected MovieDetailBottomFragment bottom() {
        return (MovieDetailBottomFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MovieDetailBottomFragment).findFirst().get();
    }

    protected SimpleExoPlayer exo() {
        return ((SimpleExoPlayerView) in(player(), R.id.mVideoView)).getPlayer();
    }

    /** Taps a play control and waits until the panel plays what it asked for. */
    protected void playFrom(View control) throws Exception {
        SimpleExoPlayer before = panel().getVisibility() == View.VISIBLE ? exo() : null;
        click(control);
        waitPlaying(before);
    }

    protected void waitPlaying(SimpleExoPlayer before) throws Exception {
        waitFor(() -> main.findViewById(R.id.progressbar).getVisibility() == View.GONE && exo() != before
                && in(player(), R.id.llVideoControl).getVisibility() == View.VISIBLE);
    }
}
