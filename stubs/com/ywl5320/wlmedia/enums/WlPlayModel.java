/*
 * A stand-in for the wlmedia library's play model enum (com.ywl5320.wlmedia.enums.WlPlayModel),
 * written from the app's calls: utils/music/MediaUtil sets PLAYMODEL_ONLY_AUDIO.
 */
package com.ywl5320.wlmedia.enums;

/**
 * What the player renders: the app plays audio only.
 */
public enum WlPlayModel {
    PLAYMODEL_ONLY_AUDIO
}
