/*
 * Holds an app-wide app ID string and a mutable static update position.
 */
package com.lanratra.musicservice.constant;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信全局ID

    public static int update_version_position = 0;

}
