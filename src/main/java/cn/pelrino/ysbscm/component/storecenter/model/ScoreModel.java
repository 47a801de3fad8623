/*
 * A flat score record whose field names combine a period prefix (week, month, t_month), a
 * dimension (deliver, service, goods) and a suffix. Each group has counters v1 to v3 or lv1 to
 * lv4, all ints except t_month_deliver_v3, plus a double assess. Every assess field has an
 * l_-prefixed double beside it. Two reply figures and two consultation fields close the record.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import com.eltetor.core.BaseModel;

public class ScoreModel extends BaseModel {

    public int month_deliver_v1;
    public int month_deliver_v2;
    public double month_deliver_assess;
    public int month_service_v1;
    public int month_service_v2;
    public int month_service_v3;
    public double month_service_assess;
    public int month_goods_lv1;
    public int month_goods_lv2;
    public double month_goods_assess;
    public int week_deliver_v1;
    public int week_deliver_v2;
    public double week_deliver_assess;
    public int week_service_v1;
    public int week_service_v2;
    public int week_service_v3;
    public double week_service_assess;
    public int week_goods_lv1;
    public int week_goods_lv2;
    public double week_goods_assess;
    public int month_goods_lv4;
    public int week_goods_lv4;
    public int month_goods_lv3;
    public int week_goods_lv3;
    public double t_month_deliver_v3;
    public int t_month_deliver_v1;
    public int t_month_deliver_v2;
    public double t_month_deliver_assess;
    public int t_month_service_v1;
    public int t_month_service_v2;
    public int t_month_service_v3;
    public double t_month_service_assess;
    public int t_month_goods_lv3;
    public int t_month_goods_lv4;
    public int t_month_goods_lv2;
    public int t_month_goods_lv1;
    public double t_month_goods_assess;

    public int month_deliver_v3;
    public double l_month_deliver_assess;
    public double l_month_service_assess;
    public double l_t_month_service_assess;
    public int week_deliver_v3;
    public double l_week_deliver_assess;
    public double l_week_service_assess;
    public double l_t_month_deliver_assess;
    public double l_t_month_goods_assess;
    public double l_month_goods_assess;
    public double l_week_goods_assess;

    public double replyRate;
    public double replySpeed;
    public double csAssess;//咨询评分
    public int consultCnt;//咨询单数
}
