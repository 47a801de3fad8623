/*
 * Names used for the IM broadcast: an action string, three extra keys, and integer status codes 0
 * to 14 for connection, message, transfer and send events.
 */
package com.brivovik.im.constants;

import com.brivovik.im.IMManager;

public class BroadcastConstants {
    /**
     * This is computed once, when the class is first loaded, from whatever option IMManager
     * returns then. A later change of option does not update it. With defaultOption, getAppName is
     * null, and string concatenation gives "null_IM_BROADCAST".
     */
    public static String ACTION = IMManager.getOption().getAppName() + "_IM_BROADCAST";
    public static final String EXTRA_STATUS_TYPE = "IM_STATUS_TYPE";
    public static final String EXTRA_MSG_CONTENT = "IM_MESSAGE_CONTENT";
    public static final String EXTRA_TRANSPORT_INFO = "IM_MESSAGE_TRANSPORT_INFO";


    public static final int STATUS_TYPE_CONNECTING = 0;
    public static final int STATUS_TYPE_CONNECTED = 1;
    public static final int STATUS_TYPE_DISCONNECTING = 2;
    public static final int STATUS_TYPE_DISCONNECTED = 3;
    public static final int STATUS_TYPE_EXCEPTION = 4;
    public static final int STATUS_TYPE_MSG = 5;
    public static final int STATUS_TYPE_DOWNLOADING = 6;
    public static final int STATUS_TYPE_DOWNLOADED = 7;
    public static final int STATUS_TYPE_DOWNLOAD_ERROR = 8;

    public static final int STATUS_TYPE_UPLOADING = 9;
    public static final int STATUS_TYPE_UPLOADED = 10;
    public static final int STATUS_TYPE_UPLOAD_ERROR = 11;

    public static final int STATUS_TYPE_SENT = 12;

    public static final int STATUS_TYPE_SEND_FAIL = 13;

    public static final int STATUS_TYPE_SEND_FAIL_DIRTY_WORD = 14;

}
