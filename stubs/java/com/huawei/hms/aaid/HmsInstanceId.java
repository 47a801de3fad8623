// Stand-in for Huawei HMS push HmsInstanceId (com.huawei.hms.aaid): HMS Core is not on this device, so no token can be had:
// getToken fails with ApiException(SERVICE_MISSING) and deleteToken has no token to delete. The calls are recorded.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HmsInstanceId {
    /** Status code of this stand-in: HMS Core is missing. */
    public static final int SERVICE_MISSING = 1;
    private static final List<String> calls = new ArrayList<>();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        record("getToken " + appId + " " + scope);
        throw new ApiException(SERVICE_MISSING, "HMS Core is not available on this device");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        record("deleteToken " + appId + " " + scope);
    }

    private static synchronized void record(String call) {
        calls.add(call);
    }

    /** The calls made, oldest first. */
    public static synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }
}
