/*
 * Parsed content of a video message, adding a cover reference and a time value to name, size and
 * type.
 */
package cn.pelrino.ysbscm.component.customerservice.model;

import com.eltetor.core.BaseModel;

public class VideoMsgContentModel extends BaseModel {

    public String name;
    public long size;
    public String type;
    public String cover;
    public long time;
}
