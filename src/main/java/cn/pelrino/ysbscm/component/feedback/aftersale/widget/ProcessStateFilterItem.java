/*
 * Process-state filter item for the after-sale list: it fetches per-status counts for the current
 * drug id and loads them as the popup options of the base filter. setDrugId and refresh both start
 * a fetch while a loading dialog is shown. "-1" is the key of the catch-all option.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.getCountGroupNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.net.AfterSaleWebHelper;
import cn.pelrino.ysbscm.component.feedback.aftersale.util.AfterSaleHelper;
import cn.pelrino.ysbscm.component.feedback.widget.BaseFilterItem;

import com.eltetor.common.LoadingDialogManager;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class ProcessStateFilterItem extends BaseFilterItem {

    public ProcessStateFilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Key the base filter uses for the option that means no state filter.
     */
    protected String getAllFilterOptionKey() {
        return "-1";
    }


    protected String getAllFilterTitle() {
        return getContext().getString(R.string.process_state);
    }

    /**
     * The id is stored before fetching so the request uses the new value.
     */
    protected void setDrugId(int drugId) {
        this.drugId = drugId;
        fillData();
    }
    /**
     * The loading dialog is dismissed in onGetResultModel, which also resets the options from
     * null input, and in onError. onSuccess fills them from the fetched list; onFail does nothing.
     */
    protected void fillData() {
        LoadingDialogManager.getInstance().showLoadingDialog(getContext());
        AfterSaleWebHelper.getCountGroupByStatus(drugId,
                new IModelResultListener<getCountGroupNetModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel model) {
                applyReasonPopupWindow.setFilterOptions(AfterSaleHelper.convertToFilterOptions(null));
                LoadingDialogManager.getInstance().dismissDialog();
                return true;
            }

            @Override
            public void onSuccess(String code, getCountGroupNetModel itemModel, List<getCountGroupNetModel> items, String msg, String otherinfo) {
                applyReasonPopupWindow.setFilterOptions(AfterSaleHelper.convertToFilterOptions(items));
            }

            @Override
            public void onError(String errorCode) {
                LoadingDialogManager.getInstance().dismissDialog();
            }

            @Override
            public void onFail(String code, String msg, String extra) {

            }
        });
    }
    /**
     * Refetches counts for the drug id already set.
     */
    public void refresh() {
        fillData();
    }
}
