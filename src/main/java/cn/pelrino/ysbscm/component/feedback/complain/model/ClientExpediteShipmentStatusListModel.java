/*
 * Holds one urge status option from the status list request; isSelect starts false.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

public class ClientExpediteShipmentStatusListModel  extends BaseModel{
	public int status ;
	public boolean isSelect = false ;
    public String statusDescribe;

}
