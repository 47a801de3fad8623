/*
 * One page of live previews with paging counters. Each LiveHeraldsModel entry carries cover width
 * and height, text, a start date string, counts, a room code, a beginSoon flag and a status
 * compared with the STATE_ constants, 0 to 2.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

import java.util.List;

/**
 * 直播预告列表
 */

public class LiveHeraldListModel extends BaseModel {

    public static final int STATE_NOT_START = 0;

    public static final int STATE_END = 1;

    public static final int STATE_END_KEEP = 2;

    public int totalPage;
    public int currPage;

    public List<LiveHeraldsModel> liveHeralds;

    public static class LiveHeraldsModel extends BaseModel {
        public int coverWidth;
        public int coverHeight;

        public String title;
        public String couponName;
        public int luckMoneyNum;
        public String intro;
        public String coverUrl;
        public String beginDateStr;

        //接口没返回值
        public int status = STATE_NOT_START;

        public boolean beginSoon;

        public int wholesaleNum;
        public String roomCode;
        public int lvbId;
    }
}
