/*
 * Playback header: provider logo and name, room code, and duration and viewer count as ints.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 * 直播回放信息
 */

public class LivePlaybackDetailModel extends BaseModel {
    public String providerLogo;
    public String providerName;
    public String roomCode;
    public int timeLong;//直播时长
    public int viewCount; //观看人数

}
