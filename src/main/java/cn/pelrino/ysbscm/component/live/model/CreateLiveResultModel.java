/*
 * Carries the live room id returned by a create call.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

public class CreateLiveResultModel extends BaseModel {
    public int lvbId;                //直播间id
}
