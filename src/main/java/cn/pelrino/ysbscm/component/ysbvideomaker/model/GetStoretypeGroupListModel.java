/*
 * One store-type group: its display name and the id used as storetypeGpId.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

public class GetStoretypeGroupListModel extends BaseModel {

    /**
     * groupName : 通用组
     * storetypeGpId : 2
     */
    public String groupName;
    public int storetypeGpId;
}
