/*
 * One filter menu row: its label, its filter code and the number of items it matches.
 */
package cn.pelrino.ysbscm.component.feedback.assess.model;

import com.eltetor.core.BaseModel;

public class OtherSuggestFilterModel  extends BaseModel {

    public String filterName = "";
    public int filterType;
    public int count;
}
