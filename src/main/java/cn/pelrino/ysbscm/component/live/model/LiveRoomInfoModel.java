/*
 * Live room header: view and like counts, provider name and logo, room code, an int lvbType, an
 * int nBeginDate and a push URL.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 * 直播间房间号与商家名称等信息
 */

public class LiveRoomInfoModel extends BaseModel {
    public int viewCount;
    public int likeCnt;
    public String providerName;
    public String providerLogo;
    public String roomCode;
    public int lvbType;//Integer 直播类型 1-活动直播 2-预告直播
    public int nBeginDate;
    public String pushUrl;
}
