/*
 * Holds one complaint type, its name and its count, as getCountGroupByType returns them.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

public class CountGroupByTypeNetModel extends BaseModel {
    public int complaintType = 0;
    public String complaintName = "";
    public int count = 0;

}
