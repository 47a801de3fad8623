/*
 * One visitor entry: display strings defaulting to empty, plus user id and activity counts.
 */
package cn.pelrino.ysbscm.home.model;

import com.eltetor.core.BaseModel;

public class VisitorModel extends BaseModel {
    public String imgUrl = "", lastVisitTime = "", storeName = "", userName = "", lastVisit = "";
    public int userId, status, recentPv, recentBuy;
}
