/*
 * Declares shared integer constants that tag events by a numeric code.
 */
package com.lanratra.musicservice.event;

public interface EventCode {
    int EVENT_CURRENT_PROGREEE = 10001;          //进度条的进度
}
