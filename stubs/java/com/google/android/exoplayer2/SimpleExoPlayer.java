// Stand-in for ExoPlayer r2.5 (nothing is decoded or rendered): a player that walks through the
// states and moves a clock-driven position over a fixed duration, telling listeners on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {
    /**
     * Nothing reads the file, so every source lasts this long.
     */
    public static final long DURATION_MS = 120000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private int playbackState = Player.STATE_IDLE;
    private boolean playWhenReady;
    // Position at baseTime (elapsedRealtime); it moves on from there only while playing.
    private long basePosition;
    private long baseTime;

    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            basePosition = DURATION_MS;
            setState(Player.STATE_ENDED);
        }
    };

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Nothing is loaded, and resetState is ignored. Unlike ExoPlayer, which reaches READY only
     * after media loads, this stub posts BUFFERING and then READY back to back, with no delay
     * between them.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        freezePosition();
        if (resetPosition) {
            basePosition = 0;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setState(Player.STATE_BUFFERING);
                for (Player.EventListener listener : listeners) {
                    listener.onLoadingChanged(true);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                setState(Player.STATE_READY);
                for (Player.EventListener listener : listeners) {
                    listener.onLoadingChanged(false);
                }
            }
        });
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            freezePosition();
            this.playWhenReady = playWhenReady;
            scheduleEnd();
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Seeking back from the end makes the player ready again.
     */
    public void seekTo(long positionMs) {
        // ExoPlayer usually passes through BUFFERING after a seek, but this stub stays ready. If
        // it had ended, it posts READY directly.
        freezePosition();
        basePosition = Math.max(0, Math.min(DURATION_MS, positionMs));
        scheduleEnd();
        if (playbackState == Player.STATE_ENDED && basePosition < DURATION_MS) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setState(Player.STATE_READY);
                }
            });
        }
    }

    public long getCurrentPosition() {
        if (!isPlaying()) {
            return basePosition;
        }
        return Math.min(DURATION_MS, basePosition + SystemClock.elapsedRealtime() - baseTime);
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    /**
     * A fixed 120000 ms for every source, unlike ExoPlayer, which returns the media's real
     * duration, or C.TIME_UNSET while that is unknown.
     */
    public long getDuration() {
        return DURATION_MS;
    }

    /**
     * Drops every pending message and listener; the position stays where it was.
     */
    public void release() {
        freezePosition();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = Player.STATE_IDLE;
    }

    private boolean isPlaying() {
        return playWhenReady && playbackState == Player.STATE_READY;
    }

    private void freezePosition() {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        freezePosition();
        playbackState = state;
        scheduleEnd();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        if (isPlaying()) {
            handler.postDelayed(endReached, DURATION_MS - basePosition);
        }
    }
}
