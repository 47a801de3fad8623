/*
 * Holds per-user switches for new customer service messages: a master switch plus detail and sound
 * switches. Each switch is a boolean in SharedPreferencesHelper, stored under a key ending in the
 * user id and defaulting to true. onCreate finds the views and loads the three values. If the
 * master is off, it unchecks and hides the two child rows before attaching listeners. Each
 * listener writes its switch state back, and the master listener also drives the children through
 * setAllCheck.
 */
package cn.pelrino.ysbscm.component.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

import com.eltetor.cache.SharedPreferencesHelper;

@Deprecated
public class NewMSgSettingActivity extends BaseActivity {

    private YSBSCMNavigationBar nav;
    private RelativeLayout rl_newMsg, rl_msgDetail, rl_sound;  //三个父容器
    private CheckBox cb_newsmg_switch, cb_showdetail_switch, cb_sound;

    /**
     * The keys include the user id read when the activity object is constructed, so values differ
     * by user, and a different login needs a new instance.
     */
    private String FLAG_RECEIVE = "CUSTOMER_SETVICE_RECEIVE_" + LoginHelper.getUserId();
    private String FLAG_NOTIFICATION = "CUSTOMER_SETVICE_NOTIFICATION_" + LoginHelper.getUserId();
    private String FLAG_VOLUME = "CUSTOMER_SERVICE_VOLUME_" + LoginHelper.getUserId();

    /**
     * 子类菜单全选
     */
    private void setAllCheck(boolean isChecked) {
        //选状态
        cb_showdetail_switch.setChecked(isChecked);
        // Once listeners are attached, setChecked on a child fires that child's listener when its
        // state changes, so a master change also rewrites the child preferences.
        cb_sound.setChecked(isChecked);
        //界面
        rl_msgDetail.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Both child rows share the master's state: shown when it is on, removed from layout when
        // it is off.
        rl_sound.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void setDatas() {
        nav.setTitleText("客服新消息提醒");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_setting);
        //导航
        this.nav = (YSBSCMNavigationBar) findViewById(R.id.navigation_bar);
        //父容器
        this.rl_newMsg = (RelativeLayout) findViewById(R.id.rl_new_msg);
        this.rl_msgDetail = (RelativeLayout) findViewById(R.id.rl_msg_detail);
        this.rl_sound = (RelativeLayout) findViewById(R.id.rl_sound);
        //开关
        this.cb_newsmg_switch = (CheckBox) findViewById(R.id.cb_newsmg_switch);
        this.cb_showdetail_switch = (CheckBox) findViewById(R.id.cb_showdetail_switch);
        this.cb_sound = (CheckBox) findViewById(R.id.cb_sound);

        //check状态初始化
        cb_newsmg_switch.setChecked(SharedPreferencesHelper.getUserDefault(FLAG_RECEIVE, Boolean.class, true));
        cb_showdetail_switch.setChecked(SharedPreferencesHelper.getUserDefault(FLAG_NOTIFICATION, Boolean.class, true));
        cb_sound.setChecked(SharedPreferencesHelper.getUserDefault(FLAG_VOLUME, Boolean.class, true));

        //check总开关是否选择
        if (!cb_newsmg_switch.isChecked()) {
            // Runs before setListener, so unchecking the children here changes only the screen and
            // leaves their stored values as they were.
            setAllCheck(false);
        }
        // Listeners are attached after every initial setChecked call, so loading the state writes
        // nothing back.
        setListener();
        setDatas();
    }


    public void setListener() {
        //导航栏返回键
        nav.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMSgSettingActivity.this.finish();
            }
        });

        //web客服新消息通知总开关
        cb_newsmg_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // For example, turning the master off unchecks and hides both children, their
            // listeners save FLAG_NOTIFICATION and FLAG_VOLUME as false, and then FLAG_RECEIVE is
            // saved as false. Turning it on checks and saves both children as true, whatever they
            // held before.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //状态改变
                setAllCheck(isChecked);
                //保存
                SharedPreferencesHelper.setUserDefault(FLAG_RECEIVE, isChecked);
            }
        });
        //客服新消息提醒中的显示详情
        cb_showdetail_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesHelper.setUserDefault(FLAG_NOTIFICATION, isChecked);
            }
        });
        //声音开关
        cb_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesHelper.setUserDefault(FLAG_VOLUME, isChecked);
            }
        });
    }

}
