// Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp.push.callback): told the results of push calls (code 0 is success).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
