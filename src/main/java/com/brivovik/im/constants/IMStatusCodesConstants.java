/*
 * Negative codes for download failures: no file, network error, cancelled, and an error during the
 * download.
 */
package com.brivovik.im.constants;

public class IMStatusCodesConstants {

    public static final int DOWNLOAD_NO_FILE = -1;

    public static final int DOWNLOAD_NET_WORK_ERROR = -2;

    public static final int DOWNLOAD_CANCELED = -3;

    public static final int DOWNLOAD_DOWNLOADING_ERROR = -4;
}
