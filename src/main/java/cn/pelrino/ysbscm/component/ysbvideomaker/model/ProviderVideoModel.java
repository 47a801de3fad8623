/*
 * Video detail for a provider. Its text fields default to empty strings, and its coupons are typed
 * as CouponItemModel, the same type SelectedBoundCouponAdapter takes.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class ProviderVideoModel extends BaseModel{
    public String providerName="";
    public String refId;
    public String title = "";
    public String refNote = "";  //描述
    public String refNoteOnList = "";
    public String viewCountStr = "";
    public String vurl = "";
    public String drugName; //商品名称
    public double unitPrice;
    public int jumpType;
    public WholeSaleModelDTO.GoodsModel goodsModel;
    public List<CouponItemModel> videoCouponDTOList;

}
