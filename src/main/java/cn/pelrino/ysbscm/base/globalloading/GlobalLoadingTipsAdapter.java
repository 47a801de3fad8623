/*
 * Supplies the Gloading library with the status view for each state and reuses the previous view
 * when it is already a GlobalLoadingStatusView.
 */
package cn.pelrino.ysbscm.base.globalloading;

import android.os.Bundle;
import android.view.View;

import com.billy.android.loading.Gloading;

public class GlobalLoadingTipsAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView customerView;
        // A null convertView, or one of another type, leads to a new view built with the holder's
        // context and retry task.
        if (convertView instanceof GlobalLoadingStatusView) {
            customerView = (GlobalLoadingStatusView) convertView;
        } else {
            customerView = null;
        }
        if (customerView == null) {
            customerView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        Object data = holder.getData();
        // Holder data that is not a Bundle is ignored, so a reused view keeps any Bundle set
        // earlier.
        if (data instanceof Bundle) {
            customerView.setData((Bundle) data);
        }
        customerView.setStatus(status);
        return customerView;
    }
}
