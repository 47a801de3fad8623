/*
 * Shows a stock-pick hint dialog once a system-config request succeeds. onSuccess reads the
 * STOCK_PICK_HINT string from the returned config model and puts it in an untitled dialog built on
 * the item view's context, with one blue-text button that dismisses it. A null model shows
 * nothing, and failures and errors are ignored.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;

import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

class StockPickHintListener implements IModelResultListener<BaseSysConfigModel> {
    /**
     * Used only for its context, which the dialog needs to be built.
     */
    final TodayStatWorkDeskItemView itemView;

    StockPickHintListener(TodayStatWorkDeskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean onGetResultModel(NetResultModel netResultModel) {
        return true;
    }

    @Override
    public void onSuccess(String code, BaseSysConfigModel systemConfigModel, List<BaseSysConfigModel> list, String message, String result) {
        if (systemConfigModel != null) {
            UniversalDialogV2 dialog = new UniversalDialogV2(itemView.context);
            dialog.setTitleVisible(false);

            dialog.setContentText(systemConfigModel.get("STOCK_PICK_HINT", String.class));

            dialog.addButton("朕已阅", UniversalDialogV2.BUTTON_BLUE_TEXT, v -> dialog.dismiss());

            dialog.show();
        }
    }

    @Override
    public void onFail(String code, String message, String result) {

    }

    @Override
    public void onError(String error) {

    }
}
