/*
 * A wholesale record with its id, a name that defaults to empty, and its list of goods.
 * ProviderVideoModel reuses GoodsModel.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class WholeSaleModelDTO extends BaseModel {

    public int wholesaleId;
    public String drugName="";
    public List<GoodsModel> wholesaleDrugList;

    /**
     * One goods item with wholesale id, name, float price, restriction flag and image URL.
     */
    public static class GoodsModel extends BaseModel {

        public int wholesaleId;
        public String drugName;
        public float unitPrice;
        public int isRestrict;
        public String wsImageUrl;

    }
}
