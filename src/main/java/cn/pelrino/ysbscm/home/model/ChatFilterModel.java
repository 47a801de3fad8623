/*
 * Holds the chosen filter settings for a chat list: one state per filter, two flags, and an
 * optional begin and end time. Each nested enum pairs a numeric index with a display label.
 * Indexes count from 0, with ALL first, so an index can pick or match a position while the label
 * is shown.
 */
package cn.pelrino.ysbscm.home.model;

import com.eltetor.core.BaseModel;

import java.util.Date;

public class ChatFilterModel extends BaseModel {
    public boolean isSetParams = false;//用于判断下次进来页面是否需要设置默认值
    public boolean isOpenTimeout = true;//是否打开超时提醒
    /**
     * The four state fields start null until assigned, unlike the two flags above.
     */
    public CONSULT_STATE consultState;//聊天时间范围
    public REPLY_STATE replyState;//回复状态
    public TIMEOUT_STATE timeoutState;//超时状态
    public WAITING_STATE waitingState;//等待回复状态
    public Date beginTime, endTime;//时间间隔

    public enum CONSULT_STATE {
        /**
         * Indexes run 0 to 3 in declaration order, so index equals ordinal() for each constant,
         * e.g. WEEK gives 2 both ways; the other three enums follow the same pattern.
         */
        ALL(0, "全部"), TODAY(1, "今日"), WEEK(2, "近7日"), MONTH(3, "近30日");

        public int index;
        public String value;

        CONSULT_STATE(int index, String value) {
            this.index = index;
            this.value = value;
        }
    }

    public enum REPLY_STATE {
        ALL(0, "全部"), NOT_REPLY(1, "未回复"), REPLIED(2, "已回复");

        public int index;
        public String value;

        REPLY_STATE(int index, String value) {
            this.index = index;
            this.value = value;
        }
    }

    public enum TIMEOUT_STATE {
        ALL(0, "全部"), NOT_TIMEOUT(1, "未超时"), TIMEOUT_ING(2, "即将超时"), TIMED_OUT(3, "已超时");

        public int index;
        public String value;

        TIMEOUT_STATE(int index, String value) {
            this.index = index;
            this.value = value;
        }
    }

    public enum WAITING_STATE {
        ALL(0, "全部"), WAITING(1, "待办"), NOT_WAITING(2, "非待办");

        public int index;
        public String value;

        WAITING_STATE(int index, String value) {
            this.index = index;
            this.value = value;
        }
    }
}
