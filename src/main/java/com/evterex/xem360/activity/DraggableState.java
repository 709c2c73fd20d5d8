/*
 * Four serializable states: minimized, maximized, or closed at the left or right side.
 */
package com.evterex.xem360.activity;

import java.io.Serializable;

public enum DraggableState implements Serializable{
    MINIMIZED,
    MAXIMIZED,
    CLOSED_AT_LEFT,
    CLOSED_AT_RIGHT,
}
