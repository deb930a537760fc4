/*
 * A stand-in for the wlmedia library's completion reason enum (com.ywl5320.wlmedia.enums.WlComplete),
 * written from the app's calls: the app receives it in onComplete and switches on no value.
 */
package com.ywl5320.wlmedia.enums;

/**
 * Why playback completed. The stand-in player completes only at the end of its source.
 */
public enum WlComplete {
    /** The source played to its end (and loop play is off). */
    WL_COMPLETE_EOF
}
