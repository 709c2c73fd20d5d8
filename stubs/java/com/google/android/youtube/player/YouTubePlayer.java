// Stand-in for the YouTube Android Player API (nothing is played): a player that only remembers the cued video id.
package com.google.android.youtube.player;

public class YouTubePlayer {
    private String cuedVideoId;

    YouTubePlayer() {
    }

    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
