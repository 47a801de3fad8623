/*
 * A bottom popup that lists after-sale types and reports the chosen type's id to a callback.
 * initContentView inflates a shared popup layout and sets up the close button, the title, the
 * recycler view and its spacing. The constructor then attaches the adapter to that recycler view.
 * Showing the popup dims the screen, and dismissing it through a selection, the close button or
 * any other route restores full opacity.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BasePopupWindow;
import cn.pelrino.ysbscm.component.feedback.aftersale.adapter.AftersaleTypeAdapter;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleTypeModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltetor.common.ScreenUtil;

public class AftersaleTypeDialog extends BasePopupWindow {
    AftersaleTypeAdapter mAdapter;
    protected TextView mTitleView;
    protected View mCloseView;
    protected RecyclerView mRecyclerView;

    AfterSaleTypeModel afterSaleTypeModel;
    public IOnAfterSaleTypeSelectedListener listener;
    protected ViewGroup mRootView;

    /**
     * mRecyclerView must already be inflated by initContentView when the adapter is attached
     * below, or setAdapter would fail.
     */
    public AftersaleTypeDialog(@NonNull Context context, AfterSaleTypeModel model, final IOnAfterSaleTypeSelectedListener listener) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes 80% of the screen height. For example, a 2000px screen gives int(1600.0)
        // = 1600px.
        setHeight((int) (ScreenUtil.getScreenHeight() * 0.8f));
        setAnimationStyle(R.style.popupwindow_animation_style);
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        afterSaleTypeModel = model;
        mAdapter = new AftersaleTypeAdapter(afterSaleTypeModel.aftersaleTypeList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AfterSaleTypeModel.AftersaleType item = (AfterSaleTypeModel.AftersaleType) adapter.getItem(position);
                if (item != null) {
                    if (listener != null) {
                        // The callback receives only the type id, and the selection flags on the
                        // model are left unchanged here.
                        listener.OnTypeSelected(item.id);
                    }
                }
                // The popup closes after every row tap, even when no item exists at that position.
                dismiss();
            }
        });
        // The click handler above reads the final constructor parameter, so later changes to this
        // public field do not affect which listener is notified.
        this.listener = listener;
    }

    @Override
    protected void initContentView(final Context context) {
        mRootView = (ViewGroup) View.inflate(context, R.layout.dialog_common_popup_window, null);

        mCloseView = mRootView.findViewById(R.id.common_dialog_iv_close);
        mTitleView = mRootView.findViewById(R.id.common_dialog_iv_title);
        mRecyclerView = mRootView.findViewById(R.id.common_dialog_recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mTitleView.setText("申请类型");

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int distance = ScreenUtil.dp2px(context, 10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, including the last, gets a 10dp gap below it.
                outRect.bottom = distance;
            }
        });

        setContentView(mRootView);

        initListener();
    }

    protected void initListener() {
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //PopupWindow隐藏的时候，恢复背景不透明度
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every dismissal path, including the close button and item taps, passes through here
            // and undoes the 0.5 dimming set in the constructor.
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);//设置屏幕透明度
            }
        });

    }


    /**
     * Places the popup at the bottom of the window that contains showView, with no offset.
     */
    public void show(View showView) {
        showAtLocation(showView, Gravity.BOTTOM, 0, 0);
    }


    public interface IOnAfterSaleTypeSelectedListener {
        void OnTypeSelected(String id);
    }

}
