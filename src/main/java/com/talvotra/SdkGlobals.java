package com.talvotra;

/**
 * Values shared by the chat screens and the chat SDK.
 */
public final class SdkGlobals {

    /** Log tag of the chat SDK. */
    public static final String TAG_LOG = "MisaRel";

    /** True once the last page of call logs has been fetched: no further page is requested. */
    public static boolean isCallLogsPaginationStopped;

    private SdkGlobals() {
    }
}
