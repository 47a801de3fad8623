/*
 * One area group: its display name and the id used as areaGroupId.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

public class GetAreaGroupListModel extends BaseModel {

    /**
     * groupName : 区域组1
     * areaGroupId : 1
     */

    public String groupName;
    public int areaGroupId;
}
