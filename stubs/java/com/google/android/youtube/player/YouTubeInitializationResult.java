// Stand-in for the YouTube Android Player API (nothing is played): reasons an initialization can fail.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    NETWORK_ERROR,
    SERVICE_MISSING,
    DEVELOPER_KEY_INVALID
}
