/*
 * Wraps a list of after-sale type choices; each holds an id, display text and a selection flag
 * that starts false.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class AfterSaleTypeModel extends BaseModel {
    public List<AftersaleType> aftersaleTypeList;
    public static class AftersaleType extends BaseModel{
        public String id;
        public String content;
        public boolean isSelected=false;
    }
}
