/*
 * Binds salesman conversations to rows through BaseListAdapter's convert. Each row shows the
 * name's first letter as an avatar, a 业务员- labelled name, the last message, a short time, an
 * unread badge capped at 99+, the pinned background, a to-do icon and a timeout badge. firstUnread
 * tracks the earliest adapter position bound with unread messages. Unlike CustomerServiceAdapter,
 * this adapter does no search or filtering.
 */
package cn.pelrino.ysbscm.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.BaseListAdapter;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.libs.util.ViewBackgroundCreator;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.common.DateUtil;
import com.eltetor.common.ScreenUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Date;
import java.util.List;

public class CustomerServiceSalesmanAdapter extends BaseListAdapter<Contact, BaseViewHolder> {
    private Filter filter;
    private int firstUnread;

    public CustomerServiceSalesmanAdapter(List<Contact> data){
        super(R.layout.home_fragment_customerservice_salesman_cell, data);
    }

    public int getFirstUnread()
    {
        return firstUnread;
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        if (!TextUtils.isEmpty(item.username)) {
            // Only a non-empty name sets the avatar letter; with an empty name the view keeps
            // whatever text it already had.
            helper.setText(R.id.customer_service_salesman_cell_tv_head, item.username.substring(0, 1));
        }
        String username = "业务员-" + item.username;
        helper.setText(R.id.customer_service_salesman_cell_tv_name, username);
        TextView tv_recent = helper.getView(R.id.customer_service_salesman_cell_tv_recent);
        tv_recent.setText(item.recentMsg);
        String nowDay = DateUtil.Date2String(new Date(), "MM/dd");
        String state = DateUtil.Date2String(item.recentMsgTime, "MM/dd HH:mm");
        // Same rule as the service list: today's messages show HH:mm (from index 6), older ones
        // show MM/dd (the first five characters).
        if (state != null) {
            state = state.contains(nowDay) ? state.substring(6) : state.substring(0, 5);
            helper.setText(R.id.customer_service_salesman_cell_tv_state, state);
        }

        // 处理游标
        if (item.unreadMsgCount > 0) {
            // In this BaseViewHolder, setGone(id, true) makes the view visible and false hides it.
            helper.setGone(R.id.customer_service_salesman_cell_tv_cursor, true);
            String unread = "";
            if (item.unreadMsgCount > 99) {
                unread += "99+";
            } else {
                unread += item.unreadMsgCount;
            }
            helper.setText(R.id.customer_service_salesman_cell_tv_cursor, unread);
            // A stored 0 counts as unset and is replaced by any unread row; otherwise only a
            // smaller position replaces it.
            if (firstUnread == 0 || firstUnread > helper.getAdapterPosition()) {
                firstUnread = helper.getAdapterPosition();
            }
        } else {
            helper.setGone(R.id.customer_service_salesman_cell_tv_cursor, false);
        }
        // 处理置顶
        if (item.isTop) {
            helper.itemView.setBackgroundColor(0xffE9F8FF);
        } else {
            helper.itemView.setBackground(ViewBackgroundCreator.getSelectorBackground(Color.WHITE, 0xffE9F8FF));
        }
        // 处理待办
        Drawable todoDrawable = ContextUtil.getContext().getResources().getDrawable(R.drawable.ic_todo_icon);
        // Bounds must be set because setCompoundDrawables uses the drawable's own bounds.
        todoDrawable.setBounds(0, 0, todoDrawable.getMinimumWidth(), todoDrawable.getMinimumHeight());
        if (item.isToDo) {
            tv_recent.setCompoundDrawablePadding(ScreenUtil.dp5());
            tv_recent.setCompoundDrawables(todoDrawable, null, null, null);
        } else {
            tv_recent.setCompoundDrawables(null, null, null, null);
        }
        // 处理超时
        TextView tvTimeoutState = helper.getView(R.id.tv_customer_service_salesman_timeout_state);
        // Code 1 shows an orange "about to time out" badge, code 2 a red "timed out" badge, and
        // any other value hides it.
        switch (item.timeoutState) {
            case 1:
                tvTimeoutState.setVisibility(View.VISIBLE);
                tvTimeoutState.setBackground(ContextUtil.getContext().getResources().getDrawable(R.drawable.bg_ff941a_corner_10dp));
                tvTimeoutState.setText("即将超时");
                break;
            case 2:
                tvTimeoutState.setVisibility(View.VISIBLE);
                tvTimeoutState.setBackground(ContextUtil.getContext().getResources().getDrawable(R.drawable.bg_f9544f_right_corner_10));
                tvTimeoutState.setText("已超时");
                break;
            default:
                tvTimeoutState.setVisibility(View.GONE);
                break;
        }
    }
}
