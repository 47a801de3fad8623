/*
 * Turns server records of complaint counts, grouped by type or by process status, into
 * FilterOptionModel lists for the filter popups, and defines the status codes used as filter keys.
 * Each input record becomes one option: the numeric code as text is the key, the name is the
 * title, and the count is num. A null or empty input list gives an empty list, never null.
 */
package cn.pelrino.ysbscm.component.feedback.complain.util;

import cn.pelrino.ysbscm.component.feedback.aftersale.model.FilterOptionModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.CountGroupByStatusNetModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.CountGroupByTypeNetModel;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ComplainHelper {
	/**
	 * Key value meaning no filter; the filter items return "-1" for their "all" option, which
	 * parses back to this.
	 */
	public final static int COMPLAIN_FILTER_KEY_ALL = -1;
	public final static int COMPLAIN_FILTER_UNPROCESS = 0;//未处理 
	public final static int COMPLAIN_FILTER_HANDLING = 1;//处理中 
	public final static int COMPLAIN_FILTER_DONE = 2;//  已处理
	public final static int COMPLAIN_FILTER_CLOSED = 3;//  已关闭
	
	
	/**
	 * Output keeps input order; one option per record.
	 */
	public static List<FilterOptionModel> convertToFilterOptions(
			List<CountGroupByTypeNetModel> list) {
		final List<FilterOptionModel> options = new ArrayList<FilterOptionModel>();

		if (CollectionUtil.isCollectionNotEmpty(list)) {
			for (CountGroupByTypeNetModel countGroupByTypeNetModel : list) {
				final FilterOptionModel option = new FilterOptionModel();
				// Concatenating with "" turns the code into its text, e.g. type 3 becomes "3",
				// which ComplainFilterLayout later parses back with Integer.valueOf.
				option.key = "" + countGroupByTypeNetModel.complaintType;
				option.title = countGroupByTypeNetModel.complaintName;
				option.num = countGroupByTypeNetModel.count;
				options.add(option);
				if (countGroupByTypeNetModel.count > 0) {

				}
			}
		}
		
		return options;
	}
	
	/**
	 * Same mapping for status groups: a record with status 2, name 已处理 and count 5 becomes key
	 * "2", title 已处理, num 5.
	 */
	public static List<FilterOptionModel> statusConvertToFilterOptions(
			List<CountGroupByStatusNetModel> list) {
		final List<FilterOptionModel> options = new ArrayList<FilterOptionModel>();

		if (CollectionUtil.isCollectionNotEmpty(list)) {
			for (CountGroupByStatusNetModel countGroupByStatusNetModel : list) {
				final FilterOptionModel option = new FilterOptionModel();
				option.key = "" + countGroupByStatusNetModel.status;
				option.title = countGroupByStatusNetModel.statusName;
				option.num = countGroupByStatusNetModel.count;
				options.add(option);
				if (countGroupByStatusNetModel.count > 0) {

				}
			}
		}
		
		return options;

	}
}
