/*
 * Holds a titled list of suggested questions, each with its text and a numeric id.
 */
package cn.pelrino.ysbscm.component.customerservice.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class YouWantAskListModel extends BaseModel {

    public String title;
    public List<Question> questions;

    public static class Question extends BaseModel {

        public String question;
        public int questionId;
    }
}
