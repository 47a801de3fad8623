/*
 * Wholesale drug entry with its price as a String. The nested DTO has a float price and, being
 * non-static, needs an outer instance to be created.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

public class VideoWholesaleDrugModel extends BaseModel {

    public String drugName="";
    public String unitPrice="";
    public int wholesaleId;
    public class VideoWholesaleDrugDTO extends BaseModel {

        public int wholesaleId;
        public String drugName;
        public float unitPrice;
    }

}
