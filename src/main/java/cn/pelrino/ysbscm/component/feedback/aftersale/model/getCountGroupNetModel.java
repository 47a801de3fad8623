/*
 * One group count from the server: id, label and count.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

public class getCountGroupNetModel extends BaseModel {
    public String id="";
    public String str="";
    public int count=0;
}
