/*
 * Describes one past live session: its text and cover, its start as both an int and a display
 * string, counters for likes, items, views and lucky money, a ban flag and a video URL.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 * 直播间历史信息
 */

public class GetLvbHistoryModel extends BaseModel {
    public int lvbId;
    public String title;
    public String intro;
    public String coverUrl;
    public int beginDate;
    public String beginDateStr;
    public int likeCnt;
    public int wholesaleNum;
    public int viewCount;
    public int luckyMoneyNum;
    public boolean ban;

    public String vurl;
    public String couponName;
}
