/*
 * Holds one subtitle cue: an id, a start and an end timestamp, and its text. The cue is either
 * given field by field or parsed from a text block. In that block the first line is the id, the
 * second is "start --> end" with both sides read by Utils.getTimeStampFromString, and everything
 * after is the content. Parse errors are swallowed, so a malformed block yields a partly filled
 * item.
 */
package com.evterex.xem360.model;

import com.evterex.xem360.utils.Utils;

public class SubtitleItem {
    private String id;
    private long startTime, endTime;
    private String content;

    public SubtitleItem(String id, long startTime, long endTime, String content) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    public SubtitleItem(String value) {
        // A limit of 3 keeps any further newlines inside the content. If a step throws, the fields
        // set before it keep their values and the rest stay null or 0.
        String[] values = value.split("\n", 3);
        try {
            id = values[0];
            startTime = Utils.getTimeStampFromString(values[1].split("-->")[0]);
            endTime = Utils.getTimeStampFromString(values[1].split("-->")[1]);
            content = values[2];
        } catch (Exception e) {

        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        // Clamps the end so it is never earlier than the start. An item parsed with start 5000 and
        // end 0 reports 5000.
        return endTime < startTime ? startTime : endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isInPosition(long position) {
        return position >= startTime && position <= endTime;
    }

    public boolean isAbovePosition(long position) {
        return endTime < position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
