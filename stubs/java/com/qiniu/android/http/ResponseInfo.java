// Stand-in for the Qiniu Android SDK 7 (com.qiniu.android): the outcome of one upload request.
package com.qiniu.android.http;

import org.json.JSONObject;

public final class ResponseInfo {
    public static final int InvalidToken = -5;
    public static final int InvalidFile = -3;
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String reqId;
    public final String error;
    public final String host;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String reqId, String error, String host, JSONObject response) {
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.error = error;
        this.host = host;
        this.response = response;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    @Override
    public String toString() {
        return "{\"statusCode\":" + statusCode + ", \"reqId\":\"" + reqId + "\", \"host\":\"" + host + "\", \"error\":" + JSONObject.quote(error) + "}";
    }
}
