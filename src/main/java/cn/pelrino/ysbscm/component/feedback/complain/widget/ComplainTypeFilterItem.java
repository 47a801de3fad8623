/*
 * A filter item whose options are loaded from a count-by-type complaint request, started from the
 * constructor. A loading dialog is shown before the request is made. The result callbacks fill the
 * popup's options, from the returned list on success and from a null list in onGetResultModel. The
 * "all" entry uses the complain_type string as its title and "-1" as its key.
 */
package cn.pelrino.ysbscm.component.feedback.complain.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.model.CountGroupByTypeNetModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;
import cn.pelrino.ysbscm.component.feedback.complain.util.ComplainHelper;
import cn.pelrino.ysbscm.component.feedback.widget.BaseFilterItem;

import com.eltetor.common.LoadingDialogManager;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class ComplainTypeFilterItem extends BaseFilterItem {
	public ComplainTypeFilterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Loading begins as soon as the view is created, including when it is inflated from XML
		// through this two-argument constructor.
		fillData();
	}

	@Override
	protected void fillData() {
		// The loading dialog opened here is closed in onGetResultModel, or in onError.
		LoadingDialogManager.getInstance().showLoadingDialog(getContext());

		ComplainWebHelper.getCountGroupByType(new IModelResultListener<CountGroupByTypeNetModel>() {

			@Override
			public boolean onGetResultModel(NetResultModel resultModel) {
				// This fills options from a null list rather than from the result, and it also
				// closes the loading dialog.
				applyReasonPopupWindow.setFilterOptions(ComplainHelper.convertToFilterOptions(null));
				LoadingDialogManager.getInstance().dismissDialog();
				return true;
			}

			@Override
			public void onSuccess(String msg, CountGroupByTypeNetModel model,
			                      List<CountGroupByTypeNetModel> modelList, String json,
			                      String code) {
				// This only updates the options; it does not dismiss the loading dialog itself.
				applyReasonPopupWindow.setFilterOptions(ComplainHelper.convertToFilterOptions(modelList));

			}

			@Override
			public void onError(String json) {
				LoadingDialogManager.getInstance().dismissDialog();
			}

			@Override
			public void onFail(String msg, String json, String code) {}

		});
	}

	@Override
	protected String getAllFilterTitle() {
		return getContext().getString(R.string.complain_type);
	}

	@Override
	protected String getAllFilterOptionKey() {
		// This key identifies the "all" option, which is paired with the title from
		// getAllFilterTitle.
		return "-1";
	}
}
