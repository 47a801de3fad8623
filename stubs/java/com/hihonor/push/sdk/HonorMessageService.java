// Stand-in for the Honor push SDK HonorMessageService (com.hihonor.push.sdk): the service Honor push delivers messages and tokens to; its hooks do nothing by default.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    public void onNewToken(String token) {
    }
}
