/*
 * One page of the short-video listing: paging counters plus the item list, which starts empty.
 * Items are an inner, non-static class, so each item instance is tied to an enclosing list object.
 */
package cn.pelrino.ysbscm.home.model;

import com.eltetor.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoListModel extends BaseModel {
    public int totalRecord, totalPage, pageNo, pageSize;
    public List<ShortVideoItem> results = new ArrayList<>();

    public class ShortVideoItem extends BaseModel {
        public int videoId, videoOnlineId, status;
        public String title, coverUrl, forbidenReason;
        public long beginTime, endTime;
    }
}
