/*
 * Holds one public string constant used as the developer key.
 */
package com.evterex.xem360.exoplayer;

public class DeveloperKey {
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
}
