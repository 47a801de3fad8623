/*
 * Runs the account-cancellation screen: onCreate inflates the view binding, wires the cancel
 * button in init and asks the server for the page's explanatory text in requestData. Tapping the
 * button opens a confirmation dialog, and confirming opens a credential dialog. Its OK handler
 * checks that both fields are filled, sends them with SettingWebHelper.cancelAccount and, on a
 * success code, shows the server message and calls LoginHelper.exitLogin. The binding must exist
 * before init and requestData run, since both they and the network callbacks write through it.
 */
package cn.pelrino.ysbscm.component.settings.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.settings.dialog.AccountCancellationVerificationDialog;
import cn.pelrino.ysbscm.component.settings.net.SettingWebHelper;
import cn.pelrino.ysbscm.databinding.LogOffActivityBinding;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 注销账号
 */
public class LogOffActivity extends BaseActivity {
    /**
     * Assigned in onCreate before any other method here reads it.
     */
    LogOffActivityBinding binding;
    /**
     * Created on the first request for the credential dialog and reused on every later one.
     */
    AccountCancellationVerificationDialog dialog = null;

    private void init() {
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        binding.logOffNav.setTitleText("注销账号");
        binding.logOffTvLogoffBtn.setOnClickListener(view -> {
            // A fresh confirmation dialog is built on each tap; back-press and outside touches are
            // disabled, so it closes only through one of its two buttons.
            UniversalDialogV2 universalDialog = new UniversalDialogV2(this);
            universalDialog.setCancelable(false);
            universalDialog.setCanceledOnTouchOutside(false);
            universalDialog.setTitle("确认是否要注销当前账号？");
                universalDialog.setContentText("注销后该账号将无法继续使用");
            universalDialog.setContentTextPosition(UniversalDialogV2.POSITION_CENTER);
            universalDialog.addButton("取消", UniversalDialogV2.BUTTON_GRAY_TEXT, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    universalDialog.dismiss();
                }
            });
            universalDialog.addButton("确认注销",  null, 0xfff53f3f, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the confirmation first so the credential dialog is the only one
                    // showing.
                    universalDialog.dismiss();
                    showAccountCancellationVerificationDialog();
                }
            });
            universalDialog.show();
        });
    }

    /**
     * 请求页面数据
     */
    private void requestData(){
        SettingWebHelper.getCancelAccountPageInfo(new IModelResultListener<NetResultModel>() {
            @Override
            public void onSuccess(String requestApi, NetResultModel flag, List<NetResultModel> otherList, String otherString1, String otherString2) {

            }

            @Override
            public void onError(String requestApi) {

            }

            @Override
            public void onFail(String requestApi, String error, String traceId) {
                ToastUtils.showShort(error);
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                // Only a success code changes the text; any other code leaves the content view as
                // it was.
                if (netResultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                    try {
                        // If data is not a list of strings, the resulting exception is caught
                        // below and the content view keeps its old text.
                        List<String> contentList= (List<String>) netResultModel.data;
                        StringBuilder sb = new StringBuilder();

                        // A null or empty list leaves the builder empty, so the content view is
                        // cleared; a list of "A" and "B" gives "·A\n·B\n".
                        if(CollectionUtil.isCollectionNotEmpty(contentList)){
                            for (int i=0;i<contentList.size();i++){
                                sb.append("·").append(contentList.get(i)).append("\n");
                            }
                        }
                        binding.logOffTvContent.setText(sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }
    /**
     * 账号/密码输入框
     */
    final void showAccountCancellationVerificationDialog() {

        // Lazy creation means the same dialog instance is shown again when the user reopens it.
        if (dialog == null) {
            dialog = new AccountCancellationVerificationDialog(this);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The listener is set again on each call, replacing the one from the previous call.
        dialog.setOnOkClickListener(new AccountCancellationVerificationDialog.OnOkClickListener() {
            /**
             * 回调
             */
            @Override
            public void onClick(AccountCancellationVerificationDialog dialog, String account, String psw) {
                // A null or empty field stops here with a toast and leaves the dialog open for
                // another try.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psw)) {
                    ToastUtils.showShort("请输入账号/密码");
                    return;
                }
                // The dialog is closed before the request starts, so after a failure the user must
                // tap the cancel button again to retry.
                dialog.dismiss();
               SettingWebHelper.cancelAccount(account, psw, new IModelResultListener<NetResultModel>() {
                   @Override
                   public void onSuccess(String requestApi, NetResultModel flag, List<NetResultModel> otherList, String otherString1, String otherString2) {

                   }

                   @Override
                   public void onError(String requestApi) {

                   }

                   @Override
                   public void onFail(String requestApi, String error, String traceId) {
                       ToastUtils.showShort(error);
                   }

                   @Override
                   public boolean onGetResultModel(NetResultModel netResultModel) {
                       // On success, the server message is shown and the session is ended through
                       // LoginHelper with this activity; any exception is only printed.
                       if (netResultModel.code.equals(YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS)) {
                           try {
                               ToastUtils.showShort(netResultModel.message);
                               LoginHelper.exitLogin(LogOffActivity.this);
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }
                       return true;
                   }
               });
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede init and requestData, which both dereference the binding.
        binding = LogOffActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        requestData();
    }
}
