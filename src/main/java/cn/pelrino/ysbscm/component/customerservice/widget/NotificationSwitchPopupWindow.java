/*
 * A full-screen popup that shows three switch rows and saves each switch as a per-user boolean
 * preference. The constructor inflates the layout and sets the row texts, but listeners are
 * attached only by setUserid, which must be called to build user-suffixed keys and load the stored
 * values. The master receive switch cascades its value onto the detail and sound rows and hides
 * them when off. Tapping the trailing view dismisses the popup.
 */
package cn.pelrino.ysbscm.component.customerservice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import cn.pelrino.ysbscm.R;

import com.bonree.agent.android.engine.external.MethodInfo;
import com.eltetor.cache.SharedPreferencesHelper;

public class NotificationSwitchPopupWindow extends PopupWindow {

    NotificationSwitchItemLayout ll_msgremind;
    NotificationSwitchItemLayout ll_msgdetail;
    NotificationSwitchItemLayout ll_msgsound;
    View v_notification_last;

    /**
     * Key prefixes; setUserid appends the user id, so id 42 turns the volume key into
     * CUSTOMER_SERVICE_VOLUME_42.
     */
    private String FLAG_RECEIVE = "CUSTOMER_SETVICE_RECEIVE_";
    private String FLAG_NOTIFICATION = "CUSTOMER_SETVICE_NOTIFICATION_";
    private String FLAG_HINT = "ORDER_NEW_ORDER_HINT_";
    private String FLAG_VOLUME = "CUSTOMER_SERVICE_VOLUME_";

    Context context;

    public NotificationSwitchPopupWindow(Context context) {
        super(context);
        this.context = context;
        // 设置Layout view
        initView();

        // The window fills the screen, so the inflated layout decides where content and the
        // dismiss area sit.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可获取焦点
        this.setFocusable(true);
        //设置可触摸
        this.setTouchable(true);
        //设置点击外部是否可以隐藏
        this.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and back presses can dismiss the
        // popup.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent1));
    }

    private void initListener() {
        v_notification_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, NotificationSwitchPopupWindow.class);
                NotificationSwitchPopupWindow.this.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        // Master switch: first cascades to the dependent rows, then persists its own value.
        ll_msgremind.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setAllCheck(isChecked);
                SharedPreferencesHelper.setUserDefault(FLAG_RECEIVE, isChecked);
            }
        });

        ll_msgdetail.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferencesHelper.setUserDefault(FLAG_NOTIFICATION, isChecked);
            }
        });
        ll_msgsound.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferencesHelper.setUserDefault(FLAG_VOLUME, isChecked);
            }
        });
    }

    private void initView() {
        // Inflated with a null root, so root layout params are not applied; the window size set in
        // the constructor governs instead.
        View v = LayoutInflater.from(context).inflate(R.layout.customerserver_notification_switch, null);
        this.setContentView(v);
        ll_msgremind = (NotificationSwitchItemLayout) v.findViewById(R.id.ll_notification_switch_msgremind);
        ll_msgdetail = (NotificationSwitchItemLayout) v.findViewById(R.id.ll_notification_switch_msgdetail);
        ll_msgsound = (NotificationSwitchItemLayout) v.findViewById(R.id.ll_notification_switch_msgsound);
        v_notification_last = v.findViewById(R.id.v_notification_last);

        setView();
    }

    /**
     * Copies the master state onto the detail and sound switches and shows those rows only while
     * it is on.
     */
    private void setAllCheck(boolean checked) {
        ll_msgdetail.setSwitchChecked(checked);
        ll_msgsound.setSwitchChecked(checked);
        ll_msgdetail.setVisibility(checked ? View.VISIBLE : View.GONE);
        ll_msgsound.setVisibility(checked ? View.VISIBLE : View.GONE);
    }


    private void setView() {
        ll_msgremind.setTitleAndDesc(context.getResources().getString(R.string.label_notification_receive_new_message),
                context.getResources().getString(R.string.label_notification_receive_new_message_description));
        ll_msgdetail.setTitleAndDesc(context.getResources().getString(R.string.label_notification_show_message_at_notification),
                context.getResources().getString(R.string.label_notification_show_message_at_notification_description));
        ll_msgsound.setTitleAndDesc(context.getResources().getString(R.string.label_notification_volume),
                context.getResources().getString(R.string.label_notification_volume_description));
    }

    /**
     * Detaches every switch listener so values can be set programmatically without saving or
     * cascading.
     */
    private void uninitListener(){
        ll_msgremind.setSwitchCheckedChangeListener(null);
        ll_msgdetail.setSwitchCheckedChangeListener(null);
        ll_msgsound.setSwitchCheckedChangeListener(null);
    }

    /**
     * Rebuilds the keys for this user and loads their values with listeners detached, so loading
     * writes nothing back. Listeners are reattached afterwards.
     */
    public void setUserid(int id) {
        uninitListener();

        FLAG_RECEIVE = "CUSTOMER_SETVICE_RECEIVE_" + id;
        FLAG_NOTIFICATION = "CUSTOMER_SETVICE_NOTIFICATION_" + id;
        FLAG_HINT = "ORDER_NEW_ORDER_HINT_" + id;
        FLAG_VOLUME = "CUSTOMER_SERVICE_VOLUME_" + id;

        // A missing preference reads as true, so a new user starts with every switch on.
        ll_msgremind.setSwitchChecked((boolean) SharedPreferencesHelper.getUserDefault(FLAG_RECEIVE, Boolean.class, true));
        ll_msgdetail.setSwitchChecked((boolean) SharedPreferencesHelper.getUserDefault(FLAG_NOTIFICATION, Boolean.class, true));
        ll_msgsound.setSwitchChecked((boolean) SharedPreferencesHelper.getUserDefault(FLAG_VOLUME, Boolean.class, true));

        initListener();

        // Loading bypassed the master listener, so the hidden state for a stored off value is
        // applied here. This runs after listeners are reattached.
        if (!ll_msgremind.isSwitchChecked()) {
            setAllCheck(false);
        }
    }
}
