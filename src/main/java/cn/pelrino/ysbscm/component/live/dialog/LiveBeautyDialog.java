/*
 * Bottom sheet that hosts a BeautyPanel. The constructor makes it full width with wrapped height
 * and the shared popup animation, initContentView inflates the panel, and setProxy hands the panel
 * the IBeautyKit it should drive. show places the sheet at the bottom of the parent's window.
 */
package cn.pelrino.ysbscm.component.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BasePopupWindow;

import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.IBeautyKit;

public class LiveBeautyDialog extends BasePopupWindow {

    private ViewGroup mRootView;
    private BeautyPanel mBeautyPanel;

    public LiveBeautyDialog(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popupwindow_animation_style);
    }

    @Override
    protected void initContentView(Context context) {
        mRootView = (ViewGroup) View.inflate(context, R.layout.dialog_live_beauty, null);
        mBeautyPanel = mRootView.findViewById(R.id.live_dialog_beauty_beauty_panel);
        setContentView(mRootView);
    }

    /**
     * mBeautyPanel is only assigned in initContentView, so this relies on that having run first.
     */
    public void setProxy(IBeautyKit kit) {
        mBeautyPanel.setProxy(kit);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

}
