/*
 * Holds one cutoff time as an unparsed string; it has no logic.
 */
package cn.pelrino.ysbscm.home.component.dashboard.model;

import com.eltetor.core.BaseModel;

/**
 * 药品截单时间（getOrderDueTime），timeStr为"HH:mm"，如"16:00"
 */
public class GetOrderDueTimeModel extends BaseModel {
    public String timeStr;
}
