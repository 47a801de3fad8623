/*
 * Shows one new-order reminder toggle that is stored per user. init finds the views, sets the
 * title and checks the box from the stored value, or true if none is stored. set then attaches a
 * listener that saves each change under the same key.
 */
package cn.pelrino.ysbscm.component.settings.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

import com.eltetor.cache.SharedPreferencesHelper;

@Deprecated
public class NewOrderHintActivity extends BaseActivity {

    private YSBSCMNavigationBar mNavigationbar;
    private CheckBox cb_toggle;
    /**
     * The key ends with the user id read when the activity object is constructed.
     */
    private String FLAG_HINT = "ORDER_NEW_ORDER_HINT_" + LoginHelper.getUserId();

    private void init() {
        mNavigationbar = (YSBSCMNavigationBar) findViewById(R.id.new_order_hint_navigation_bar);
        cb_toggle = (CheckBox) findViewById(R.id.new_order_hint_cb_toggle);

        mNavigationbar.setTitleText("新订单提醒");

        cb_toggle.setChecked(SharedPreferencesHelper.getUserDefault(FLAG_HINT, Boolean.class, true));
    }

    private void set() {
        cb_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesHelper.setUserDefault(FLAG_HINT, isChecked);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_new_order_hint_activity);
        // init must follow setContentView because it looks up views, and set runs after init, so
        // the initial setChecked is not written back.
        init();
        set();
    }
}
