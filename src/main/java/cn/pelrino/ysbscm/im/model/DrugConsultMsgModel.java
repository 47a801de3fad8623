/*
 * Holds a drug's name, picture, unit and two prices for a consultation message.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

public class DrugConsultMsgModel extends BaseModel {
    public double chainPrice;
    public double unitPrice;
    public String drugPic;
    public String drugName;
    public String unit;
}
