/*
 * Registered as the event listener of extractor and adaptive media sources. Of their callbacks,
 * this class handles only load errors, writing each one to the app log under the tag
 * "EventLogger".
 */
package com.evterex.xem360.exoplayer;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.evterex.xem360.utils.AppLog;

import java.io.IOException;

/**
 * Logs load errors reported by the player's media sources.
 */
public class EventLogger implements ExtractorMediaSource.EventListener, AdaptiveMediaSourceEventListener {
    private final DefaultTrackSelector trackSelector;
    private AppLog log;

    public EventLogger(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        log = AppLog.newInstance("EventLogger");
    }

    @Override
    public void onLoadError(IOException error) {
        // Writes the exception's toString, which is its class and message, without the stack
        // trace.
        log.e("loadError", error.toString());
    }
}
