/*
 * Holds one status, its name and its count, as getCountGroupByStatus returns them.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

public class CountGroupByStatusNetModel extends BaseModel{
	public int status = 0;
	public String statusName = "";
	public int count = 0;
}
