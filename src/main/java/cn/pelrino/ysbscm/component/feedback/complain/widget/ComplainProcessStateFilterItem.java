/*
 * A filter item whose options are complaint process states with their counts, loaded from the
 * server. The constructor calls fillData, which requests counts grouped by status. It then fills
 * the inherited applyReasonPopupWindow with one option per status. The "all" option uses the
 * process_state string as its title and "-1" as its key.
 */
package cn.pelrino.ysbscm.component.feedback.complain.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.CountGroupByStatusNetModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;
import cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper;
import cn.pelrino.ysbscm.component.feedback.widget.BaseFilterItem;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class ComplainProcessStateFilterItem extends BaseFilterItem {
	public ComplainProcessStateFilterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		fillData();
	}

	@Override
	protected void fillData() {
		ComplainWebHelper.getCountGroupByStatus(new IModelResultListener<CountGroupByStatusNetModel>() {

			@Override
			public boolean onGetResultModel(NetResultModel resultModel) {
				// Passing null to the converter yields an empty option list, so the popup gets no
				// status options here; the method returns true.
				applyReasonPopupWindow.setFilterOptions(ComplainHelper.statusConvertToFilterOptions(null));
				return true;
			}

			@Override
			public void onSuccess(String msg, CountGroupByStatusNetModel model,
								  List<CountGroupByStatusNetModel> modelList, String json,
								  String code) {
				// Each status record in modelList becomes one option with its count.
				applyReasonPopupWindow.setFilterOptions(ComplainHelper.statusConvertToFilterOptions(modelList));

			}

			@Override
			public void onError(String json) {}

			@Override
			public void onFail(String msg, String json, String code) {}

		});
	}

	@Override
	protected String getAllFilterTitle() {
		return getContext().getString(R.string.process_state);
	}

	@Override
	protected String getAllFilterOptionKey() {
		// Parses to -1, the same value as COMPLAIN_FILTER_KEY_ALL.
		return "-1";
	}
}
