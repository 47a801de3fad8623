/*
 * Result of a host and port lookup: errorCode stays NO_ERROR on success, and SocketClient.connect
 * stops retrying only on ERROR_CODE_AUTH_FAIL.
 */
package com.brivovik.im.socket;

public class HostSyncInfo {
    public static final int ERROR_CODE_REQUEST_FAIL = 1;//请求host地址：失败
    public static final int ERROR_CODE_AUTH_FAIL = 2;//认证失败
    public static final int NO_ERROR = 0;//ERROR_CODE

    public String host;
    public int port;
    public int errorCode = 0;
}
