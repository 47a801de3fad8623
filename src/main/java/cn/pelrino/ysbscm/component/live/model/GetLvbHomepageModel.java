/*
 * Room home data: the live id, room code, provider name, favor count and pushUrl.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 *  获取直播间首页信息
 */
public class GetLvbHomepageModel extends BaseModel {
    public int lvbId;
    public String roomCode;
    public String providerName;
    public int favorNum;

    //只有直播中才会有此字段值
    public String pushUrl;
}
