/*
 * Holds the two back-office URLs returned by the system-config request.
 */
package cn.pelrino.ysbscm.home.model;

import com.eltetor.core.BaseModel;

public class GetSystemConfigModel extends BaseModel {
    public String ysbm_order_url;//跳转到交易后台
    public String ysbm_sale_url;//跳转到销售运营后台
}
