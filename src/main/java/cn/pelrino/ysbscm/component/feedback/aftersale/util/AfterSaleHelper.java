/*
 * Defines integer keys for after-sale filter categories and converts grouped count results into
 * filter options. The conversion copies values straight from each input model and does not consult
 * these constants.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.util;

import cn.pelrino.ysbscm.component.feedback.aftersale.model.FilterOptionModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.getCountGroupNetModel;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleHelper {

    /**
     * 全部
     */
    public static final int AFTER_SALE_FILTER_KEY_ALL = -1;
    /**
     * 未处理
     */
    public static final int AFTER_SALE_FILTER_KEY_UNPROCESS = 0;
    /**
     * 退货
     */
    public static final int AFTER_SALE_FILTER_KEY_RETURN = 1;
    /**
     * 申请退款（线上）
     */
    public static final int AFTER_SALE_FILTER_KEY_APPLY_TO_REFUND = 2;
    /**
     * 已退款/已退货
     */
    public static final int AFTER_SALE_FILTER_KEY_REFUND = 3;
    /**
     * 线下退款
     */
    public static final int AFTER_SALE_FILTER_KEY_REFUND_OFFLINE = 4;
    /**
     * 换货
     */
    public static final int AFTER_SALE_FILTER_KEY_EXCHANGE = 5;
    /**
     * 拒绝
     */
    public static final int AFTER_SALE_FILTER_KEY_REJECT = 6;
    /**
     * 取消
     */
    public static final int AFTER_SALE_FILTER_KEY_CANCEL = 7;

    /**
     * 已退货
     */
    public static final int AFTER_SALE_FILTER_KEY_HAVE_RETURNED = 8;

    /**
     * 将分组统计结果转换为筛选选项
     */
    public static List<FilterOptionModel> convertToFilterOptions(List<getCountGroupNetModel> modelList) {
        // The result is always a new, non-null list. When modelList is empty, the loop is skipped
        // and the list comes back empty.
        List<FilterOptionModel> list = new ArrayList<>();
        if (CollectionUtil.isCollectionNotEmpty(modelList)) {
            // Each input model yields exactly one option, in input order. Duplicate ids are kept
            // as separate options.
            for (getCountGroupNetModel model : modelList) {
                FilterOptionModel option = new FilterOptionModel();
                // Fields map one to one: id to key, str to title, count to num. For example, a
                // model with id 3 and count 5 becomes an option with key 3 and num 5.
                option.key = model.id;
                option.title = model.str;
                option.num = model.count;
                list.add(option);
            }
        }
        return list;
    }
}
