/*
 * A key/value holder for tracker configuration. addTrackerKey creates the map on first use and
 * returns this for chaining. getKey returns an empty string for absent or null values.
 */
package cn.pelrino.ysbscm.ysbanalytics.base;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   :   数据埋点，追加配置参数
 */

public class BaseYsbTrackerOption {

    private Map<String, String> keys;


    public BaseYsbTrackerOption addTrackerKey(String key, String value){
        if (keys == null){
            keys = new HashMap<>();
        }
        keys.put(key,value);
        return this;
    }

    /**
     * 获取key对应的值，没有则返回空串
     */
    public String getKey(String key){
        if (keys == null || keys.get(key) == null){
            return "";
        }
        return keys.get(key);
    }

    /**
     * Returns null until the first addTrackerKey call.
     */
    public Map<String, String> getKeys() {
        return keys;
    }



}
