/*
 * Pairs a pie chart's title with the list of assessment percentages it plots.
 */
package cn.pelrino.ysbscm.home.model;

import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;

import com.eltetor.core.BaseModel;

import java.util.List;

public class PieChartModel extends BaseModel {
    public String pieTitle;
    public List<EvaluationNetModel.AssessPercent> listAssess;
}
