/*
 * Holds evaluation results: three lists of rating descriptions with percentages, for service,
 * goods and delivery, plus a list of other suggestions. The constructor gives every list an empty
 * ArrayList, so the lists of a newly built instance start non-null. OtherSuggestItem is what
 * OtherSuggestAdapter renders. Its canReply is compared with 1, the value STATE_CAN_REPLY holds,
 * to choose between the reply icon and the reply text.
 */
package cn.pelrino.ysbscm.component.feedback.complain.model;

import com.eltetor.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class EvaluationNetModel extends BaseModel {

    public List<AssessPercent>   servicesAssessPercent;
    public List<AssessPercent>   goodsAssessPercent;
    public List<AssessPercent>   deliveryAssessPercent;
    public List<OtherSuggestItem> otherSuggestions;

    public EvaluationNetModel() {
        servicesAssessPercent = new ArrayList<AssessPercent>();
        goodsAssessPercent = new ArrayList<AssessPercent>();
        deliveryAssessPercent = new ArrayList<AssessPercent>();
        otherSuggestions = new ArrayList<OtherSuggestItem>();
    }

    public static class AssessPercent extends BaseModel {
        public double percent;
        public String assessDesc = "";
    }

    public static class OtherSuggestItem extends BaseModel {
        public static final int STATE_CAN_REPLY     = 1;

        public int orderId;
        public String otherSuggestion  = ""; // 其他建议
        public String storeTitle       = ""; // 小标题
        public String suggestTime      = ""; // 建议时间
        public String replyTime        = ""; // 回复时间
        public String reply            = ""; // 回复
        public int canReply      = 0;  // 是否可以回复
        public float orderAmount;           // 订单金额
        public String customerName     = ""; // 客户名称
        public String customerPhone    = ""; // 客户手机号
    }
}
