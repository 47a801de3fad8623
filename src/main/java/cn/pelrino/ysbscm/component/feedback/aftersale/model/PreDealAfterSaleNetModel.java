/*
 * Reply of preDealAfterSale: processing history in detailList and the offered operations in
 * opList, each with opId, label and enable flag. confirmReason and afterReason are Integer, so
 * they stay null unless set.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PreDealAfterSaleNetModel extends BaseModel {
    public List<ProcessRecordItem> detailList = new ArrayList<ProcessRecordItem>();
    public List<opItem> opList = new ArrayList<opItem>();
    public Integer confirmReason;
    public Integer afterReason;

    public class opItem extends BaseModel {
        public int opId = 0;
        public String opValue = "";
        public boolean enable = false;
    }
}
