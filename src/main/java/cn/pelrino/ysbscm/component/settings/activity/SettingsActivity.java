/*
 * Shows the push and IM settings screen, loads the current switch states from the server, and
 * writes each change back. onCreate binds the views, setListener wires the handlers, and setDatas
 * triggers getPushConf. On success, getPushConf sets the five checkboxes, saves them under
 * per-user preference keys, starts or stops the IM server, and updates the new-message row. Switch
 * clicks go through isLoadPushConfigSuccess: when the config is loaded, updatePushConf sends all
 * five states at once; otherwise the click is undone and the config is fetched again. A failed
 * update flips the changed box back.
 */
package cn.pelrino.ysbscm.component.settings.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.component.settings.SettingsManager;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.im.YSBIMManager;
import cn.pelrino.ysbscm.im.model.PushConfModel;
import cn.pelrino.ysbscm.im.net.IMWebHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class SettingsActivity extends BaseActivity {
    private YSBSCMNavigationBar nav;
    private TextView tv_clear_cache, tv_login_out,tv_private_enter;

    private RelativeLayout rl_newMsg, rl_after_order, rl_msgNew_order, rl_sound;
	private CheckBox cb_newsmg_switch, cb_afterorder_switch, cb_msg_new_order_switch, cb_sound;

	//im
    private RelativeLayout rlImOpen;
	private CheckBox cbImOpen;
    private TextView tvLogOff;
	/**
	 * Each key ends with LoginHelper.getUserId(), so every user gets a separate set of stored
	 * switches. The id is read once, when this activity instance is constructed.
	 */
	public String FLAG_RECEIVE = "CUSTOMER_SETVICE_RECEIVE_" + LoginHelper.getUserId();
	public String FLAG_NOTIFICATION = "CUSTOMER_SETVICE_NOTIFICATION_" + LoginHelper.getUserId();
	public String FLAG_HINT = "ORDER_NEW_ORDER_HINT_" + LoginHelper.getUserId();
	public String FLAG_VOLUME = "CUSTOMER_SERVICE_VOLUME_" + LoginHelper.getUserId();
    public String FLAG_IM_OPEN = "CUSTOMER_SERVICE_IM_OPEN_" + LoginHelper.getUserId();

	/**
	 * Set to true only in getPushConf's onSuccess and reset on error or fail. Every switch handler
	 * checks it before sending an update, so no update goes out until the server state has been
	 * loaded.
	 */
	private boolean isLoadPushConfigSuccess = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		ScreenUtil.changeStatusBarStyle(getWindow(), getResources().getColor(R.color._ffffff), false); // 修改状态栏字体颜色
        setContentView(R.layout.activity_settings);
        nav = findViewById(R.id.navigation_bar);
		tv_clear_cache = findViewById(R.id.tv_clear_cache);

		tv_login_out = findViewById(R.id.tv_login_out);
        rl_newMsg = findViewById(R.id.rl_new_msg);

        rl_after_order = findViewById(R.id.rl_msg_detail);
        rl_msgNew_order = findViewById(R.id.rl_msg_new_order);
        rl_sound = findViewById(R.id.rl_sound);

        cb_newsmg_switch = findViewById(R.id.cb_newsmg_switch);
        cb_afterorder_switch = findViewById(R.id.cb_showdetail_switch);
        cb_msg_new_order_switch = findViewById(R.id.cb_show_new_msg_switch);
        cb_sound = findViewById(R.id.cb_sound);
        tv_private_enter = findViewById(R.id.tv_setting_private_enter);
        tvLogOff = findViewById(R.id.tv_log_off);

        rlImOpen = findViewById(R.id.rl_im_open);
        cbImOpen = findViewById(R.id.cb_im_open_switch);
        setListener();
		setDatas();
    }
    
    public void setListener() {
        nav.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.finish();
            }
        });
        cb_newsmg_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// A CheckBox toggles its own state before onClick runs, so isChecked() already
				// holds the requested value. Example: a box that was on reads false here. If the
				// config is not loaded, that toggle is undone and getPushConf is retried.
				if (isLoadPushConfigSuccess) {
					updatePushConf(FLAG_RECEIVE, cb_newsmg_switch);
				} else {
					cb_newsmg_switch.setChecked(!cb_newsmg_switch.isChecked());
					getPushConf();
				}
            }
        });
        cb_afterorder_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (isLoadPushConfigSuccess) {
					updatePushConf(FLAG_NOTIFICATION, cb_afterorder_switch);
				} else {
					cb_afterorder_switch.setChecked(!cb_afterorder_switch.isChecked());
					getPushConf();
				}
            }
        });
        cb_msg_new_order_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (isLoadPushConfigSuccess) {
					updatePushConf(FLAG_HINT, cb_msg_new_order_switch);
				} else {
					cb_msg_new_order_switch.setChecked(!cb_msg_new_order_switch.isChecked());
					getPushConf();
				}
            }
        });
        cb_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (isLoadPushConfigSuccess) {
					updatePushConf(FLAG_VOLUME, cb_sound);
				} else {
					cb_sound.setChecked(!cb_sound.isChecked());
					getPushConf();
				}
            }
        });

        // Turning IM off needs confirmation, but turning it on does not. The IM switch also drives
        // cb_newsmg_switch: it is forced off with IM and back on with it, and this local change
        // travels in the same updatePushConf request.
        cbImOpen.setOnClickListener(v -> {
            if (!cbImOpen.isChecked()) {
                UniversalDialog tipDialog = new UniversalDialog(this);
                tipDialog.setTitleBarVisibility(false);
                tipDialog.setCancelable(false);
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.setContentTextPosition(UniversalDialog.POSITION_RIGHT);
                tipDialog.setContent("是否确认关闭收发客服信息，关闭后将无法接收&发送信息。");
                tipDialog.show();
                // Cancel restores the checked state, because the click had already unchecked the
                // box.
                tipDialog.addButton("取消", 2, (dialog, view) -> {
                    tipDialog.dismiss();
                    cbImOpen.setChecked(true);
                });
                tipDialog.addButton("确定", 1, (dialog, view) -> {
                    tipDialog.dismiss();
                    if (isLoadPushConfigSuccess) {
                        cb_newsmg_switch.setChecked(false);
                        updatePushConf(FLAG_IM_OPEN, cbImOpen);
                    } else {
                        // The click had unchecked the box, so checking it again restores the state
                        // from before the click while the config is reloaded.
                        cbImOpen.setChecked(true);
                        getPushConf();
                    }
                });
            } else {
                if (isLoadPushConfigSuccess) {
                    cb_newsmg_switch.setChecked(true);
                    updatePushConf(FLAG_IM_OPEN, cbImOpen);
                } else {
                    cbImOpen.setChecked(false);
                    getPushConf();
                }
            }
        });

        tv_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, ClearLocalCacheActivity.class);
                startActivity(intent);
            }
        });

        tv_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The try block widens the message area. If the parent is missing or its layout
				// params are not LinearLayout.LayoutParams, the exception is printed and the
				// dialog is still shown with the default layout.
				UniversalDialog tipDialog = new UniversalDialog(SettingsActivity.this);
				TextView messageView = tipDialog.setContent("确定要退出登录吗？");
				try {
					messageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((View)messageView.getParent()).getLayoutParams();
					// setMargins takes pixels, so this is 50 px left and right, not dp.
					params.setMargins(50, 0, 50, 0);
					((View)messageView.getParent()).setLayoutParams(params);
				}catch (Exception e){
					e.printStackTrace();
				}
                tipDialog.setTitleBarVisibility(false);
                tipDialog.addButton("暂不退出", 2, new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
                tipDialog.addButton("立即退出", 0, R.color._00aaff,new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog dialog, View view) {
                        LoginHelper.exitLogin(SettingsActivity.this);
                    }
                });
                tipDialog.show();
            }
        });

        // Fetches the user agreement URL from the system config and opens it in a web view. The
        // loading view is hidden in onGetResultModel. A null model opens nothing and shows no
        // message.
        tv_private_enter.setOnClickListener(v -> {
			showLoadingView();
			GetSysConfHelper.getSysConfV2(
					new GetSysConfParams.Builder().addParam("YSBM_APP_USER_AGREEMENT_URL").build(),
					BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
						@Override
						public boolean onGetResultModel(NetResultModel resultModel) {
							hideLoadingView();
							return true;
						}

						@Override
						public void onSuccess(String code, BaseSysConfigModel resModel, List<BaseSysConfigModel> list, String msg, String rawResponse) {
							if (resModel == null) {
								return;
							}
							WebViewHelper.enterWebViewActivity(v.getContext(), resModel.get("YSBM_APP_USER_AGREEMENT_URL", String.class), true);
						}

						@Override
						public void onError(String errorMsg) {
							ToastUtils.showShort(errorMsg);
						}

						@Override
						public void onFail(String code, String msg, String rawResponse) {
							ToastUtils.showShort(msg);
						}
					});
		});

		//注销
        tvLogOff.setOnClickListener(v -> {
            SettingsManager.enterLogOffActivity(SettingsActivity.this);
        });
    }

    private void setDatas() {
        nav.setTitleText("设置");

		getPushConf();
    }

	// 获取配置信息
	private void getPushConf() {
		showLoadingView();
		// onGetResultModel returns true here without hiding the loading view, so each outcome
		// callback must call hideLoadingView itself.
		IMWebHelper.getPushConf(new IModelResultListener<PushConfModel>() {
			@Override
			public boolean onGetResultModel(NetResultModel resultModel) {
				return true;
			}

			@Override
			public void onSuccess(String code, PushConfModel resModel, List<PushConfModel> list, String msg, String rawResponse) {
				isLoadPushConfigSuccess = true;
				// With no model in the response, every switch defaults to on, including IM.
				if (resModel == null) {
					cb_newsmg_switch.setChecked(true);
					cb_afterorder_switch.setChecked(true);
					cb_msg_new_order_switch.setChecked(true);
					cb_sound.setChecked(true);
					cbImOpen.setChecked(true);
				} else {
					// The server sends ints: only 1 means on, and any other value means off.
					// Example: imOn = 0 unchecks cbImOpen, and setNewMsgViewVisible then hides
					// rl_newMsg.
					cbImOpen.setChecked(resModel.imOn == 1);
					cb_newsmg_switch.setChecked(resModel.pushOn == 1);
					cb_afterorder_switch.setChecked(resModel.afterOrderOn == 1);
					cb_msg_new_order_switch.setChecked(resModel.newOrderOn == 1);
					cb_sound.setChecked(resModel.soundOn == 1);
				}

				// The order matters. saveSelectStatus stores the states and starts or stops IM
				// before setNewMsgViewVisible publishes YSBIMManager.isImOpen.
				saveSelectStatus();
				setSound();
				setNewMsgViewVisible();
				hideLoadingView();
			}

			@Override
			public void onError(String errorMsg) {
				hideLoadingView();
				// Unlike onFail, a network error shows no toast. The flag stays false, so the next
				// switch click retries the load.
				isLoadPushConfigSuccess = false;
			}

			@Override
			public void onFail(String code, String msg, String rawResponse) {
				hideLoadingView();
				showToast(msg);
				isLoadPushConfigSuccess = false;
			}
		});
	}

	/**
	 * Writes all five checkbox states under the per-user keys, then starts or stops the IM server
	 * to match cbImOpen. addOnSessionUpdateListener is called in both cases.
	 */
	private void saveSelectStatus(){
		SharedPreferencesHelper.setUserDefault(FLAG_RECEIVE, cb_newsmg_switch.isChecked());
		SharedPreferencesHelper.setUserDefault(FLAG_NOTIFICATION, cb_afterorder_switch.isChecked());
		SharedPreferencesHelper.setUserDefault(FLAG_HINT, cb_msg_new_order_switch.isChecked());
		SharedPreferencesHelper.setUserDefault(FLAG_VOLUME, cb_sound.isChecked());
		SharedPreferencesHelper.setUserDefault(FLAG_IM_OPEN, cbImOpen.isChecked());
		if(cbImOpen.isChecked()) {
			YSBIMManager.startIMServer();
		} else {
			YSBIMManager.stopIMServer();
		}
		YSBIMManager.addOnSessionUpdateListener();
	}

    private void setNewMsgViewVisible() {
        // The new-message row makes sense only with IM on, so it is hidden otherwise. The same
        // state is also stored in the static YSBIMManager.isImOpen for use outside this screen.
        rl_newMsg.setVisibility(cbImOpen.isChecked() ? View.VISIBLE : View.GONE);
		YSBIMManager.isImOpen = cbImOpen.isChecked();
    }

	/**
	 * 控制声音
	 */
	private void setSound() {
		Notification.Builder builder = new Notification.Builder(this);
		if (cb_sound.isChecked()) {
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);  //声音模式
		} else {
			builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);                 //静音模式
			builder.setSound(null);
		}
	}

	// 更新推送配置信息到服务接口
    private void updatePushConf(String keyFlag, CheckBox markCheckBox) {
        // Sends the current state of all five switches, not just the changed one. keyFlag and
        // markCheckBox only pick which preference, toast and revert apply. Example: turning sound
        // off sends (pushOn, afterOrderOn, newOrderOn, 0, imOn) with the other four unchanged.
        showLoadingView();
		IMWebHelper.updatePushConf(cb_newsmg_switch.isChecked() ? 1 : 0,
				cb_afterorder_switch.isChecked() ? 1 : 0,
				cb_msg_new_order_switch.isChecked() ? 1 : 0,
				cb_sound.isChecked() ? 1 : 0,
				cbImOpen.isChecked() ? 1 : 0,
				new IModelResultListener<NetResultModel>() {
			@Override
			public boolean onGetResultModel(NetResultModel resultModel) {
				// The loading view is hidden as soon as any result model arrives, before the
				// success or fail callback runs.
				hideLoadingView();
				return true;
			}

			@Override
			public void onSuccess(String code, NetResultModel reModel, List<NetResultModel> list, String msg, String rawResponse) {
				// The toast reads the box's current state, so it reports the new value, open or
				// closed.
				ToastUtils.showShort(String.format("%s开关成功", markCheckBox.isChecked() ? "打开" : "关闭"));
				// Only the changed key is saved. For the IM switch, FLAG_RECEIVE is saved too,
				// because the IM handler also changed cb_newsmg_switch before sending.
				SharedPreferencesHelper.setUserDefault(keyFlag, markCheckBox.isChecked());
				if (markCheckBox == cbImOpen) {
					SharedPreferencesHelper.setUserDefault(FLAG_RECEIVE, cb_newsmg_switch.isChecked());
				}
				if (markCheckBox == cb_sound) {
					setSound();
				}

				// The IM server is started or stopped after every successful update, even when the
				// changed switch is not IM, so it always matches cbImOpen.
				if (cbImOpen.isChecked()) {
					YSBIMManager.startIMServer();
				} else {
					YSBIMManager.stopIMServer();
				}
				YSBIMManager.addOnSessionUpdateListener();
				setNewMsgViewVisible();
			}

			@Override
			public void onError(String errorMsg) {
				hideLoadingView();
				ToastUtils.showShort(errorMsg);
				// Flips the changed box back to its state before the click. For IM,
				// cb_newsmg_switch was also changed locally, so the config is reloaded to restore
				// it. Example: closing IM unchecks both boxes, the request fails, cbImOpen is
				// checked again, and getPushConf resets cb_newsmg_switch from the server.
				markCheckBox.setChecked(!markCheckBox.isChecked());
				if (markCheckBox == cbImOpen) {
					getPushConf();
				}
			}

			@Override
			public void onFail(String code, String msg, String rawResponse) {
				ToastUtils.showShort(msg);
				// Same revert as onError, with the server's message shown as the toast.
				markCheckBox.setChecked(!markCheckBox.isChecked());
				if (markCheckBox == cbImOpen) {
					getPushConf();
				}
			}
		});
	}
}
