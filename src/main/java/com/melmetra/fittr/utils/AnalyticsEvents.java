/*
 * Holds fixed string values in public static fields that callers read directly. There are no
 * methods or instances, and because the fields are not final, any code can reassign them.
 */
package com.melmetra.fittr.utils;

public class AnalyticsEvents {
    public static String chat = "Chat";
    public static String videoPlayer = "Video_Player";

    /**
     * The values from here down all start with "T_", unlike the two above.
     */
    public static String apiCall = "Api_Call";
    public static String apiSuccessTime = "T_Api_Success_Time";
    public static String apiFailure = "T_Api_Failure";

    public static String scrollNextContent = "T_Scroll_Next_Content";
    public static String scrollNextHashtag = "T_Scroll_Next_Hashtag";
    public static String chatDuration = "T_Chat_Duration";

    public static String videoInit = "T_Video_Init";
    public static String videoPause = "T_Video_Pause";
    public static String videoResume = "T_Video_Resume";
    public static String videoClosed = "T_Video_Closed";

}
