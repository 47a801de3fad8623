/*
 * One entry of the live list: creation time as an int and as a display string, counts of wholesale
 * items and lucky money, a coupon name, cover and text.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

/**
 *  获取直播列表的列表项信息
 */

public class GetLvbListModel extends BaseModel{
    public int ctime;
    public String ctimeStr;
    public String title;
    public String intro;
    public int wholesaleNum;
    public int luckMoneyNum;
    public String couponName;
    public String coverUrl;
    public int lvbId;
}
