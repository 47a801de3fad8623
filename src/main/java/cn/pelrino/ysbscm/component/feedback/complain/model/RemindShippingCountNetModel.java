/*
 * Holds the count that getRemindShippingCount returns, defaulting to 0.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

public class RemindShippingCountNetModel  extends BaseModel {
	public int count = 0;
}
