/*
 * Mirrors a socket message envelope with fields si, i, t, di, msgid, msgtype and comtype, plus a
 * raw data map. The nested classes give typed shapes for a message and its event, but nothing here
 * converts the raw maps into them.
 */
package cn.pelrino.ysbscm.im.model;

import com.eltetor.core.BaseModel;

import java.util.Date;
import java.util.Map;

public class DBModel_SocketMessage extends BaseModel {
    public int si;
    public Map data;
    public int msgtype;
    public int i;
    public String msgid;
    public int t;
    public int comtype;

    public String di;

    /**
     * Keeps its event as a raw map; Event below has the matching typed fields, so callers must
     * convert it themselves.
     */
    public static class DBModel_Message extends BaseModel {
        public String msgid;
        public String linkurl;
        public int linktype;
        public long eventid;
        public int totype;
        public int fromtype;
        public int msgtype;
        public String linkid;
        public int messagetype;
        public Date ctime;
        public boolean isread;
        public long fromid;
        public String imageurl;
        public long toid;
        public int lastmessageid;
        public String content;
        public String title;
        public Map event;

        /**
         * Both amount and amount2 are strings, not numbers, so any arithmetic needs parsing first.
         */
        public static class Event extends BaseModel {
            public boolean isactivated;
            public int eventtype;
            public String amount2;
            public String amount;
            public Date ctime;
            public long eventid;
            public String note;
        }
    }
}
