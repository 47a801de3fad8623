/*
 * Builds a full-screen dialog where the user confirms a daily order due time and saves it to the
 * server. The constructor sets up the window first and then the content. This order matters
 * because requestFeature must run before setContentView. The select button opens a wheel dialog,
 * and that dialog's callback updates both selectTime and the button text. OK sends selectTime
 * through DashboardWebHelper. Only after the server reports success is the button text passed to
 * the caller's listener and the dialog dismissed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.core.BaseModel;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class TodayStatTimeSelectDialog extends Dialog {
    /**
     * Explanatory text written into the content view by bindView(). It explains the rule that the
     * chosen time may not be earlier than 16:00.
     */
    private static final String DEFAULT_CONTENT_TEXT =
            "    1、所选时间不得早于16:00，我们会根据您所选的时间，在首页提醒您每天的订单处理进度;\n" +
            "    2、请及时跟进订单处理进度，这不仅可以让您的客户体验更佳，也会让您的交付效率有保障。\n" +
            "    3、客户的订单能在当天发出可提高客户的体验，平台95%的商家都坚持将16:00前的订单当天发出。";


    private TextView tvCancel, tvOk, tvContent;
    /**
     * This flag is read only by the root view's click handler. The overridden
     * setCanceledOnTouchOutside below sets it instead of the base Dialog setting.
     */
    private boolean canceledOnTouchOutside = false;
    private Context mContext;
    private View rootView,contentView;



    TextView tvTimeSelectBtn;
    TimeSelectResultListener timeSelectResultListener;
    String selectTime;

    public TodayStatTimeSelectDialog(@NonNull Context context, String selectTime,TimeSelectResultListener listener) {
        super(context);
        mContext = context;
        this.selectTime = selectTime;
        this.timeSelectResultListener = listener;
        initWindow();
        initView();
    }

    /**
     * This runs after setContentView, so the ids resolve against dialog_dash_time_select. It shows
     * the starting selectTime on the button.
     */
    private void bindView() {
        rootView = findViewById(R.id.rl_root_view);
        contentView = findViewById(R.id.ll_content_view);
        tvTimeSelectBtn =  findViewById(R.id.dash_time_select_tv_select_btn);
        tvContent = findViewById(R.id.dash_time_select_tv_content);
        tvCancel = findViewById(R.id.dash_time_select_tv_cancel);
        tvOk = findViewById(R.id.dash_time_select_tv_ok);

        initClick();
        tvContent.setText(DEFAULT_CONTENT_TEXT);
        tvTimeSelectBtn.setText(selectTime);
    }

    private void initClick() {
        rootView.setOnClickListener(v -> {
            if (canceledOnTouchOutside) {
                dismiss();
            }
        });
        // setOnClickListener, even with null, makes the content view clickable. Taps inside the
        // content are consumed there and do not reach the root view's dismiss handler.
        contentView.setOnClickListener(null);
        // The wheel's callback parameter shadows the field, so this.selectTime is needed to store
        // the new choice.
        tvTimeSelectBtn.setOnClickListener(v -> new TodayStatTimeWheelDialog(mContext, selectTime, selectTime -> {
            this.selectTime = selectTime;
            tvTimeSelectBtn.setText(this.selectTime);

        }).show());
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvOk.setOnClickListener(v -> {
            // If the request fails or errors, the message is toasted and the dialog stays open, so
            // the user can retry.
            DashboardWebHelper.updateOrderDueTime(selectTime, new IModelResultListener<BaseModel>() {
                @Override
                public void onSuccess(String methodName, BaseModel ret, List<BaseModel> dataArray, String msg, String rawData) {
                    if (timeSelectResultListener != null) {
                        // The listener receives the button text, which matches selectTime after
                        // any wheel selection.
                        timeSelectResultListener.onSelectResult(tvTimeSelectBtn.getText().toString());
                    }
                    dismiss();
                }

                @Override
                public void onFail(String methodName, String msg, String rawData) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showShort(error);
                }
            });

        });
    }

    private void initView() {
        setContentView(R.layout.dialog_dash_time_select);
        bindView();
    }

    /**
     * A transparent background and a match-parent size let the root view cover the whole screen.
     * Taps outside the content view then land on the root view.
     */
    private void initWindow() {
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawableResource(R.color.transparent);
        transparentStatusBar(w);
        setSize();
    }

    /**
     * Below KitKat, nothing changes. On KitKat only, the status bar is made translucent. On
     * Lollipop and later, the layout extends under the system bars and the status bar is drawn
     * fully transparent.
     */
    private void transparentStatusBar(@NonNull Window w) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flag = w.getDecorView().getSystemUiVisibility();
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            w.getDecorView().setSystemUiVisibility(flag);
            w.setStatusBarColor(Color.TRANSPARENT);

        } else {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * The current window attributes are copied before the width and height are changed, so the
     * other settings are kept.
     */
    public void setSize() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }
    @Override
    public void show() {
        super.show();

    }

    /**
     * Called only after a successful save, with the confirmed time text.
     */
    public interface TimeSelectResultListener {
        void onSelectResult(String time);
    }
}
