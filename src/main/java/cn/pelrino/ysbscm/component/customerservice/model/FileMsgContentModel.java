/*
 * Parsed content of a file message, with its name, size and type.
 */
package cn.pelrino.ysbscm.component.customerservice.model;

import com.eltetor.core.BaseModel;

public class FileMsgContentModel extends BaseModel {

    public String name;
    public long size;
    public String type;
}
