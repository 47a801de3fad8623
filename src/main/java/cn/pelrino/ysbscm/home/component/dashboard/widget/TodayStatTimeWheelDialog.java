/*
 * Full-screen time picker dialog. The constructor prepares the window, inflates the layout and
 * wires a RecyclerView of times from DashTimeWheelAdapter, then scrolls toward the initially
 * selected time. The adapter owns the current selection: the OK button reads it and passes it to
 * OnSelectResultListener, while Cancel only closes. The window fills the screen with transparent
 * system bars, so the root view covers everything outside the content and the content is padded
 * above the navigation bar. show and dismiss attach an in or out animation to the root view.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.component.dashboard.adapter.DashTimeWheelAdapter;
import cn.pelrino.ysbscm.home.component.dashboard.utils.MaxCountLayoutManager;
import cn.pelrino.ysbscm.libs.util.PhoneUtil;

public class TodayStatTimeWheelDialog extends Dialog {
    /**
     * Nothing in this class sets it to true, so a tap on the area outside the content leaves the
     * dialog open.
     */
    private boolean    canceledOnTouchOutside = false;

    private Context mContext;
    private String selectTime;

    private View rootView;
    private View contentView;
    private RecyclerView rvTimeContent;
    private TextView tvCancel;
    private TextView tvOk;

    private DashTimeWheelAdapter dashTimeWheelAdapter;

    private OnSelectResultListener onSelectResultListener;


    public TodayStatTimeWheelDialog(@NonNull Context context, String selectTime, OnSelectResultListener onSelectResultListener) {
        super(context);
        mContext = context;
        this.selectTime = selectTime;
        // Built before initView runs, because bindView hands it to the RecyclerView and reads its
        // selection index.
        dashTimeWheelAdapter = new DashTimeWheelAdapter(mContext, selectTime);
        this.onSelectResultListener = onSelectResultListener;

        // initWindow must come first, since Android requires requestFeature to be called before
        // setContentView, which initView calls.
        initWindow();
        initView();
    }

    private void bindView() {
        rootView = findViewById(R.id.ll_root_view);
        contentView = findViewById(R.id.time_wheel_ll_content);
        rvTimeContent = findViewById(R.id.time_wheel_rv_time);
        tvCancel = findViewById(R.id.time_wheel_tv_cancel);
        tvOk = findViewById(R.id.time_wheel_tv_ok);

        // The window draws behind the navigation bar (see transparentStatusBar), so this bottom
        // padding keeps the list and buttons above it.
        contentView.setPadding(0, 0, 0, PhoneUtil.getNavigationBarHeight(mContext));

        initClick();

        MaxCountLayoutManager maxCountLayoutManager = new MaxCountLayoutManager(mContext);
        //设置为垂直布局，这也是默认的
        maxCountLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //最大显示多少个item
        maxCountLayoutManager.setMaxCount(5);

        dashTimeWheelAdapter.initData();
        rvTimeContent.setLayoutManager(maxCountLayoutManager);
        rvTimeContent.setAdapter(dashTimeWheelAdapter);
        // Aims two rows past the selection, e.g. index 10 scrolls toward row 12, so when the list
        // scrolls down to reveal row 12 the selected row sits two rows above the bottom edge
        // rather than on it.
        rvTimeContent.smoothScrollToPosition(dashTimeWheelAdapter.getSelectIndex() + 2);
    }

    private void initClick() {
        rootView.setOnClickListener(view -> {
            if (canceledOnTouchOutside) {
                dismiss();
            }
        });
        // Setting even a null listener makes the content view clickable, so taps inside it are
        // consumed and never reach the root view's outside-tap handler.
        contentView.setOnClickListener(null);

        tvCancel.setOnClickListener(view -> dismiss());
        tvOk.setOnClickListener(view -> {
            if (onSelectResultListener != null) {
                // Reports the adapter's current selection before closing; with a null listener the
                // button only closes the dialog.
                onSelectResultListener.onResult(dashTimeWheelAdapter.getSelectTime());
            }
            dismiss();
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_dash_time_wheel);
        bindView();
    }

    private void initWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.transparent);
        transparentStatusBar(window);
        setSize();
    }

    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.share_socialize_shareboard_animation_in);
        rootView.setAnimation(animation);
    }

    private void stopAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.share_socialize_shareboard_animation_out);
        rootView.setAnimation(animation);
    }

    private void transparentStatusBar(@NonNull Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // From Lollipop the status bar is made fully transparent and layout extends under both
        // system bars; on KitKat only the translucent status flag is used, and below KitKat
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //让内容布局延伸到状态栏和导航栏区域
            int option = window.getDecorView().getSystemUiVisibility();
            option |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void dismiss() {
        stopAnimation();
        super.dismiss();
    }

    public void setSize() {
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the current attributes so other window settings are kept, then stretches the
        // window to the whole screen, which lets the root view act as the outside area.
        lp.copyFrom(win.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }

    public interface OnSelectResultListener {
        void onResult(String time);
    }
}
