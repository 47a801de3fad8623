/*
 * Field holder for a hot-selling product from getHotSalesDrugList, combining display text, price,
 * sales counts, image strings and a detail link.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

public class HotSaleProductsModel extends BaseModel {

    public String drugName;
    public int wholesaleId;
    public double unitPrice;
    public String drugFactoryName;
    public String unit;
    //热销图标
    public String hotProductIcon;

    public double saleVolume;
    public int salesAmount;
    public int storeNum;
    public String logo;

    //商品详情跳转链接
    public String jumpUrl;

}
