/*
 * Presents the login screen: the base-class hooks build a ViewHolder over the layout, prefill
 * account and password from LoginHelper's cache and wire the taps. Tapping login hides the
 * keyboard and checks that both fields are non-empty. It then sends the account and the
 * MD5Util.PwdMd5 hash of the password to LoginHelper.login; on success LoginHelper.successLogin
 * gets the plain password and the activity finishes. setupUI walks the view tree so touches
 * outside text fields dismiss the keyboard.
 */
package cn.pelrino.ysbscm.auth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.BaseAuthActivity;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.auth.interfaces.OnLoginListener;
import cn.pelrino.ysbscm.auth.model.LoginDataNetModel;
import cn.pelrino.ysbscm.auth.widget.OperatingGuideDialog;
import cn.pelrino.ysbscm.component.storecenter.activity.StoreCenterActivity;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.MD5Util;
import com.eltetor.web.serverselector.DevModeManager;

public class LoginActivity extends BaseAuthActivity {

    private ViewHolder viewHolder;

    public class ViewHolder {
        LinearLayout ll_main;
        ImageView auth_activity_top;
        EditText edit_account;
        EditText edit_password;
        Button btn_login;
        TextView text_forget_password;

        ViewHolder(Activity activity) {
            ll_main = (LinearLayout) activity.findViewById(R.id.ll_main);
            auth_activity_top = (ImageView) activity.findViewById(R.id.auth_activity_top);
            edit_account = (EditText) activity.findViewById(R.id.edit_account);
            edit_password = (EditText) activity.findViewById(R.id.edit_password);
            btn_login = (Button) activity.findViewById(R.id.btn_login);
            text_forget_password = (TextView) activity.findViewById(R.id.text_forget_password);
        }
    }

    @Override
    protected void initViews() {
        // ViewHolder resolves its views by id, so the layout must already be set when this runs,
        // and setViews needs viewHolder to be non-null.
        viewHolder = new ViewHolder(this);

        String serveAdd = SharedPreferencesHelper.getUserDefault("domainName", String.class);
        // The server_type label is filled only when a domain name is cached and DevModeManager is
        // not at its default; otherwise it keeps its layout text.
        if(serveAdd != null && !DevModeManager.isDefault()) { //非正式状态说明
            TextView textView = (TextView) findViewById(R.id.server_type);
            textView.setText("build svn version : 21899\n" + DevModeManager.getServerInfo());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps this window, including the typed credentials, out of screenshots,
        // screen capture and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color._0095ff), 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.auth_activity_login);
    }

    @Override
    protected void setViews() {
        viewHolder.edit_account.setText(LoginHelper.getAccountFromCache());
        viewHolder.edit_password.setText(LoginHelper.getPasswordFromCache());

        viewHolder.btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(LoginActivity.this);
                requestLogin();
            }
        });

        viewHolder.text_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OperatingGuideDialog(LoginActivity.this).show();
                DevModeManager.goToTargetActivity(LoginActivity.this, StoreCenterActivity.class);
            }
        });

        viewHolder.auth_activity_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevModeManager.manyClicks(LoginActivity.this);
            }
        });

        /* 隐藏软键盘 */
        setupUI(viewHolder.ll_main);
    }

    /*-发送账号密码请求登录-*/
    private void requestLogin() {

        // Text is taken as entered, without trimming, so a field holding only spaces passes the
        // empty checks below.
        final String account = viewHolder.edit_account.getText().toString();
        final String password = viewHolder.edit_password.getText().toString();

        if (account.isEmpty()) {// 判断员工号是否为空
            showToast(getString(R.string.toast_please_input_account_username));
            return;
        }

        if (password.isEmpty()) {// 判断密码是否为空
            showToast(getString(R.string.toast_please_input_account_password));
            return;
        }

        // The loading view is hidden in the callback on both outcomes; on failure the activity
        // stays open with the fields kept, so the user can retry.
        showLoadingView();
        LoginHelper.login(this, account, MD5Util.PwdMd5(password), new OnLoginListener() {
            @Override
            public void OnLoginResult(boolean isSuccess, LoginDataNetModel loginDataNetModel) {
                if (isSuccess) {
                    // successLogin receives the raw password as typed, not the hash that was sent
                    // to LoginHelper.login, together with the returned model.
                    LoginHelper.successLogin(LoginActivity.this, loginDataNetModel, account, password);
                    finish();
                }
                hideLoadingView();
            }
        });
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public static void hideSoftKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (context.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    // 点击edittext以外隐藏键盘
    public void setupUI(View view) {
        // Each view that is not an EditText, containers included, gets a listener that hides the
        // keyboard. The listener returns false, so the view's normal touch handling still runs.
        // EditTexts are skipped, so tapping a field keeps the keyboard up.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(LoginActivity.this);
                    return false;
                }

            });
        }

        // Recurses into every child, so views at any depth under ll_main are covered; views added
        // after this call are not.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }

    }

}
