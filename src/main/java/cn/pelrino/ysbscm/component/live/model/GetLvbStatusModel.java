/*
 * Reports a room's opening status as an int that is compared with the five STATUS_ constants,
 * which run from -1 to 3, together with the room id, room code and a note string.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 * 获取直播间开播状态
 */

public class GetLvbStatusModel extends BaseModel {

    //未开通直播间
    public static final int STATUS_UN_OPEN = -1;

    //待审核
    public static final int STATUS_CHECKING = 0;

    //已开通
    public static final int STATUS_OPEN = 1;

    //违规被封
    public static final int STATUS_FAIL = 2;

    //禁止直播
    public static final int STATUS_FORBID = 3;


    public int status;

    public int roomId;

    public String roomCode;

    public String note;

}
