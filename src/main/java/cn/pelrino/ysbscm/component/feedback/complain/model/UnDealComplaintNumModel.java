/*
 * Carries a single int, undealNum, as a response model.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

public class UnDealComplaintNumModel extends BaseModel {
    public int undealNum;
}
