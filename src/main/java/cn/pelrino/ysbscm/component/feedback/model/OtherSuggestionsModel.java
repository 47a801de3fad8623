/*
 * Holds a paged list of other-suggestion items, with page and record totals, plus nested reply,
 * unreplied and total counts in a ReplyCount object that is created eagerly so it is never null by
 * default.
 */
package cn.pelrino.ysbscm.component.feedback.model;

import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;

import com.eltetor.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class OtherSuggestionsModel extends BaseModel {
    public ReplyCount other = new ReplyCount();
    public int pageNo;
    public int pageSize;
    public Object params;
    public List<EvaluationNetModel.OtherSuggestItem> results = new ArrayList<EvaluationNetModel.OtherSuggestItem>();
    public int totalPage;
    public int totalRecord;

    public class ReplyCount extends BaseModel {
       public int  replyCount;
       public int  totalCount;
       public int unReplyCount;
    }
}
