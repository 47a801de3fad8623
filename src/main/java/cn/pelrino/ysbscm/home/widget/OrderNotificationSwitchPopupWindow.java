/*
 * A full-screen popup with three switches for per-user order notification preferences: receive
 * new-order alerts, show order details in notifications, and sound. Each switch change is saved to
 * shared preferences. The constructor builds the view and sets the titles. setUserid must then be
 * called to add the user id to the preference keys, load the saved states and attach the change
 * listeners. Turning the receive switch off unchecks and hides the other two switches, and tapping
 * the bottom view dismisses the popup.
 */
package cn.pelrino.ysbscm.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.widget.NotificationSwitchItemLayout;

import com.eltetor.cache.SharedPreferencesHelper;

public class OrderNotificationSwitchPopupWindow extends PopupWindow {

    NotificationSwitchItemLayout ll_msgremind;
    NotificationSwitchItemLayout ll_msgdetail;
    NotificationSwitchItemLayout ll_msgsound;
    View v_notification_last;

    /**
     * These are key prefixes only: setUserid appends the user id to each, so user 42 reads and
     * writes ORDER_RECEIVE_42.
     */
    private String FLAG_RECEIVE = "ORDER_RECEIVE_";
    private String FLAG_NOTIFICATION = "ORDER_NOTIFICATION_";
    private String FLAG_VOLUME = "ORDER_VOLUME_";

    Context context;

    public OrderNotificationSwitchPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable so that taps outside the
        // content can dismiss the window.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent1));
    }

    private void initListener() {
        v_notification_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The master switch drives the two dependent switches through setAllCheck before saving
        // its own state.
        ll_msgremind.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllCheck(isChecked);
                SharedPreferencesHelper.setUserDefault(FLAG_RECEIVE, isChecked);
            }
        });
        ll_msgdetail.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesHelper.setUserDefault(FLAG_NOTIFICATION, isChecked);
            }
        });
        ll_msgsound.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesHelper.setUserDefault(FLAG_VOLUME, isChecked);
            }
        });
    }

    private void initView() {
        // Inflated without a parent because the popup supplies its own window.
        View view = LayoutInflater.from(context).inflate(R.layout.order_notification_switch, null);
        setContentView(view);
        ll_msgremind = (NotificationSwitchItemLayout)view.findViewById(R.id.ll_notification_switch_order_remind);
        ll_msgdetail = (NotificationSwitchItemLayout)view.findViewById(R.id.ll_notification_switch_order_detail);
        ll_msgsound = (NotificationSwitchItemLayout)view.findViewById(R.id.ll_notification_switch_sound);
        v_notification_last = view.findViewById(R.id.v_notification_last);
        setView();
    }

    /**
     * Keeps both dependent switches in step with the master: checked and visible when on,
     * unchecked and gone when off.
     */
    private void setAllCheck(boolean checked) {
        ll_msgdetail.setSwitchChecked(checked);
        ll_msgsound.setSwitchChecked(checked);
        ll_msgdetail.setVisibility(checked ? View.VISIBLE : View.GONE);
        ll_msgsound.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private void setView() {
        ll_msgremind.setTitleAndDesc("接收新订单提醒", "若关闭，当有新订单时，APP将不会有提醒");
        ll_msgdetail.setTitleAndDesc("通知显示订单信息", "若关闭，当有新订单时，通知提示将不显示订单信息");
        ll_msgsound.setTitleAndDesc("声音提醒", "若关闭，当有新订单时，将无声音提醒");
    }

    private void uninitListener() {
        ll_msgremind.setSwitchCheckedChangeListener(null);
        ll_msgdetail.setSwitchCheckedChangeListener(null);
        ll_msgsound.setSwitchCheckedChangeListener(null);
    }

    public void setUserid(int user_id) {
        // Listeners are detached first so that restoring saved states does not rewrite preferences
        // or cascade through setAllCheck.
        uninitListener();
        FLAG_RECEIVE += user_id;
        FLAG_NOTIFICATION += user_id;
        FLAG_VOLUME += user_id;

        // Each preference defaults to true when nothing has been stored for that key yet.
        ll_msgremind.setSwitchChecked(SharedPreferencesHelper.getUserDefault(FLAG_RECEIVE, Boolean.class, true));
        ll_msgdetail.setSwitchChecked(SharedPreferencesHelper.getUserDefault(FLAG_NOTIFICATION, Boolean.class, true));
        ll_msgsound.setSwitchChecked(SharedPreferencesHelper.getUserDefault(FLAG_VOLUME, Boolean.class, true));

        initListener();

        // Runs after the listeners are reattached; when receive is on, the dependent switches keep
        // their own stored values.
        if (!ll_msgremind.isSwitchChecked())
            setAllCheck(false);
    }
}
