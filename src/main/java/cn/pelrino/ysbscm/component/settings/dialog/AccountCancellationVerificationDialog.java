/*
 * Shows a centred dialog that asks for an account and a password to confirm account cancellation,
 * and hands both strings to a registered callback when OK is tapped. The constructor first sets up
 * the window, then inflates the layout and fixes the width. The gravity is set again on every show
 * call. Cancel only closes the dialog, while OK leaves closing to the callback.
 */
package cn.pelrino.ysbscm.component.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.databinding.AccountCancellationVerificationDialogBinding;

import com.eltetor.common.ScreenUtil;

/**
 * 注销账号验证弹出框
 */
public class AccountCancellationVerificationDialog extends Dialog {
    private AccountCancellationVerificationDialogBinding binding;

    public AccountCancellationVerificationDialog(@NonNull Context context) {
        super(context);
        // init has to run before initView, because Window.requestFeature fails once setContentView
        // has been called.
        init();
        initView();
    }

    private void init() {
        initWindow();
    }

    private void initView() {
        binding = AccountCancellationVerificationDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSize();

        // Cancel only dismisses and makes no callback.
        binding.cancellationDialogTvCancel.setOnClickListener(view -> {
            dismiss();
        });

        // OK does not dismiss the dialog; the listener receives it and decides whether to close
        // it. With no listener set, the tap does nothing.
        binding.cancellationDialogTvOk.setOnClickListener(view -> {
            if (onOkClickListener != null) {
                onOkClickListener.onClick(this, binding.cancellationDialogEdtAccount.getText().toString(),
                        binding.cancellationDialogEdtPassword.getText().toString());
            }
        });
    }

    private void initWindow() {
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.transparent);

        // These flags let the dialog's content lay out behind the status and navigation bars, with
        // the status bar drawn transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = window.getDecorView().getSystemUiVisibility();
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(visibility);
        // Window.setStatusBarColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void setPosition() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void setSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        // The width leaves 80dp in total beside the dialog. For example, a 1080px-wide screen at
        // density 3 gives 1080 - 240 = 840px.
        lp.width = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(80);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setData() {

    }

    private OnOkClickListener onOkClickListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * The callback receives the dialog itself, so the caller can dismiss it after checking the
     * credentials.
     */
    public interface OnOkClickListener {
        void onClick(AccountCancellationVerificationDialog dialog, String account, String password);
    }

    @Override
    public void show() {
        // Centre gravity is applied again just before each display.
        setPosition();
        super.show();
    }
}
