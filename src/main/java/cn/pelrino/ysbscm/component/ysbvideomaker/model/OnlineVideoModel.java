/*
 * A single page of online videos, with the paging counters and per-video entries.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class OnlineVideoModel extends BaseModel {

    public List<VideoDTO> results;
    public int pageNo;
    public int pageSize;
    public int totalRecord;
    public int totalPage;
    public String storeNmae = "";



    /**
     * ctime and timeLong are read as seconds by VideoOnlineAdapter.
     */
    public static class VideoDTO extends BaseModel {

        public int videoId;
        public int timeLong;
        public String coverUrl;
        public String vurl;
        public int ctime;
        /**
         * Starts false.
         */
        public boolean isFist=false;

    }
}
