/*
 * Pairs an integer comtype with a data map, bound to the JSON keys "comtype" and "data" through
 * Jackson annotations. fromMap builds one from a map that has already been parsed.
 */
package cn.pelrino.ysbscm.im.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class InputCommunicationPackage {

    @JsonProperty("comtype")
    private int comtype;

    @JsonProperty("data")
    private Map<String, Object> data;

    /**
     * Casts straight from the map: a missing or null comtype throws NullPointerException when
     * unboxed, and a non-Integer comtype or non-map data throws ClassCastException.
     */
    public static InputCommunicationPackage fromMap(Map<String, Object> postResult) {

        InputCommunicationPackage icp = new InputCommunicationPackage();
        icp.setComtype((Integer)postResult.get("comtype"));
        icp.setData((Map<String, Object>)postResult.get("data"));
        return icp;
    }

    public int getComtype() {
        return comtype;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setComtype(int comtype) {
        this.comtype = comtype;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
