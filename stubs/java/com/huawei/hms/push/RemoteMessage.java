// Stand-in for Huawei HMS push RemoteMessage (com.huawei.hms.push): a pushed message, read from the Bundle it arrives in.
package com.huawei.hms.push;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getData() {
        return bundle.getString("data");
    }

    /** The data as a map, when it is a JSON object. */
    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(getData());
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception ignored) {
            // not a JSON object: empty map
        }
        return map;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("to");
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }

    public long getSentTime() {
        return bundle.getLong("sent_time");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public int getTtl() {
        return bundle.getInt("ttl");
    }

    public String getToken() {
        return bundle.getString("device_token");
    }
}
