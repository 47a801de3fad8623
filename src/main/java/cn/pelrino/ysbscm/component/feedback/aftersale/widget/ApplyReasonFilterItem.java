/*
 * A filter item whose options are application reasons with counts, loaded for a given drug id.
 * Setting the drug id stores it and calls fillData, which shows a loading dialog and requests the
 * grouped counts. AfterSaleHelper converts the results into the popup's options.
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

/**
 * 申请原因筛选器
 */

public class ApplyReasonFilterItem extends BaseFilterItem {

    public ApplyReasonFilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getAllFilterOptionKey() {
        // The "all reasons" option uses key "-1", which AfterSaleFilterLayout.getReason parses to
        // -1.
        return "-1";
    }

    @Override
    protected String getAllFilterTitle() {
        return getContext().getString(R.string.apply_reason);
    }

    @Override
    protected void fillData() {
        LoadingDialogManager.getInstance().showLoadingDialog(getContext());
        // drugId is the inherited field, so setDrugId must assign it before this request is made.
        AfterSaleWebHelper.getCountGroupByReason(drugId, new IModelResultListener<getCountGroupNetModel>() {
            @Override
            public void onSuccess(String originalJson, getCountGroupNetModel parsedModel, List<getCountGroupNetModel> parsedList, String msg, String code) {
                // Passes the server list, converted by AfterSaleHelper, to the popup as its
                // options.
                applyReasonPopupWindow.setFilterOptions(AfterSaleHelper.convertToFilterOptions(parsedList));
            }

            @Override
            public void onError(String code) {
                // Only closes the dialog; the options are left as they were.
                LoadingDialogManager.getInstance().dismissDialog();
            }

            @Override
            public void onFail(String originalJson, String msg, String code) {

            }

            // Sets the options from a null list and dismisses the loading dialog shown in
            // fillData; onError, which skips this callback, dismisses it too.
            @Override
            public boolean onGetResultModel(NetResultModel workResultModel) {
                applyReasonPopupWindow.setFilterOptions(AfterSaleHelper.convertToFilterOptions(null));
                LoadingDialogManager.getInstance().dismissDialog();
                return true;
            }
        });

    }

    /**
     * Assigns before calling fillData so the request uses the new id; each call starts a new
     * request.
     */
    protected void setDrugId(int drugId) {
        this.drugId = drugId;
        fillData();
    }

}
