package cn.pelrino.ysbscm.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.home.model.ChatFilterModel;
import cn.pelrino.ysbscm.im.IMMessageHelper;
import cn.pelrino.ysbscm.im.model.ChatRoomUserModel;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ViewBackgroundCreator;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eltetor.common.DateUtil;
import com.eltetor.common.ImageLoadInitHelper;
import com.eltetor.common.ScreenUtil;
import com.eltetor.database.base.Condition;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.utils.span.SpannableBuilder;
import com.umeng.socialize.utils.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Keeps the full list in data and the shown list in filterData. The shown list is built by the
 * search key first, then by chatFilterModel.
 */
public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.ViewHolder>
{
    private Context mContext;
    private List<Contact> data;
    private List<Contact> filterData;
    private Filter filter;
    private String searchKey = "";
    private ChatFilterModel chatFilterModel;
    private OnContactClickListener _contactClickListener;
    private DisplayImageOptions displayImageOptions;
    /**
     * Smallest bound position that has unread messages. 0 is also the "not set yet" value.
     */
    private int firstUnread;

    public CustomerServiceAdapter(Context context, List<Contact> data)
    {
        mContext = context;
        this.data = data;
        int defaultHeadPicID = R.mipmap.session_header_default;
        displayImageOptions = ImageLoadInitHelper.getDisplayImageOptions(defaultHeadPicID, true);
        // Until a search or filter is applied, filterData is the same list object as data, not a
        // copy.
        filterData = data;
    }

    public int getCount()
    {
        return null != filterData ? filterData.size() : 0;
    }

    public int getFirstUnread()
    {
        return firstUnread;
    }

    public Contact getItem(int position)
    {
        // There is no bounds check, so position must be below getCount().
        return null != filterData ? filterData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.home_fragment_customerservice_cell, parent, false);

        return new ViewHolder(root);
    }

    /**
     * 刷新ContactList
     */
    public void notifyDataChanged(List<Contact> data)
    {
        this.data = data;

        // 先按照searchKey过滤
        if (TextUtils.isEmpty(searchKey))
        {
            filterData = data;
        } else
        {
            // 如果店铺名字包含关键字则填充进去
            filterData = new ArrayList<>();

            for (Contact contact : data)
            {
                String tmp = "";
                if (contact.store != null)
                {
                    // Group contacts are matched as "[群聊] " + store, so a key like "群聊" matches
                    // every group that has a store. A contact with a null store never matches a
                    // non-empty key.
                    tmp = (contact.isGroup() ? "[群聊] " : "") + contact.store;
                }

                if (tmp.contains(searchKey))
                {
                    filterData.add(contact);
                }
            }
        }
        // 再按照FilterModel过滤
        filterData = filterDataByParams();

        // setSearchKey and setChatFilterModel only take effect when this method or
        // notifyDataItemChanged runs.
        notifyDataSetChanged();
    }

    /**
     * 刷新ContactList的item项
     */
    public void notifyDataItemChanged(List<Contact> data, int changedPos)
    {
        this.data = data;
        // 先按照searchKey过滤
        if (TextUtils.isEmpty(searchKey))
        {
            filterData = data;
        } else
        {
            // 如果店铺名字包含关键字则填充进去
            filterData = new ArrayList<>();
            for (Contact contact : data)
            {
                String tmp = "";
                if (contact.store != null)
                {
                    tmp = (contact.isGroup() ? "[群聊] " : "") + contact.store;
                }

                if (tmp.contains(searchKey))
                {
                    filterData.add(contact);
                }
            }
        }
        // 再按照FilterModel过滤
        filterData = filterDataByParams();

        // changedPos indexes the unfiltered data list, not filterData.
        Contact changedContact = data.get(changedPos);
        int position = -1;
        // Finds the changed contact's index in the filtered list using equals().
        for (Contact contact : filterData) {
            position++;
            if (changedContact.equals(contact)) {
                break;
            }
        }
        if (position >= 0)
            notifyItemChanged(position);
    }

    // 按筛选条件过滤列表
    private List<Contact> filterDataByParams()
    {
        if (chatFilterModel == null)
        {
            // With no filter model, the search result is returned unchanged.
            return filterData;
        } else
        {
            List<Contact> result = new ArrayList<>();

            for (Contact contact : filterData)
            {
                // 过滤日期
                if (chatFilterModel.consultState != null)
                {
                    if (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.ALL)
                    {
                        if (chatFilterModel.beginTime != null && contact.recentMsgTime != null)
                        {
                            // localDay gives whole days in the device time zone, so the time
                            // of day is ignored. In ALL mode a contact with no recentMsgTime
                            // passes both range checks.
                            if ((localDay(contact.recentMsgTime) - localDay(chatFilterModel.beginTime)) < 0)
                            {
                                continue;
                            }
                        }

                        if (chatFilterModel.endTime != null && contact.recentMsgTime != null)
                        {
                            if ((localDay(contact.recentMsgTime) - localDay(chatFilterModel.endTime)) > 0)
                            {
                                continue;
                            }
                        }
                    } else
                    {
                        // In the non-ALL states, contacts with no recentMsgTime are dropped. TODAY
                        // compares local calendar dates. WEEK and MONTH keep contacts up to 7 or
                        // 30 local days old, inclusive.
                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
                        if (contact.recentMsgTime == null ||
                                (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.TODAY && !dfs.format(contact.recentMsgTime).equals(dfs.format(new Date()))) ||
                                (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.WEEK && (localDay(new Date()) - localDay(contact.recentMsgTime)) > 7) ||
                                (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.MONTH && (localDay(new Date()) - localDay(contact.recentMsgTime)) > 30))
                        {
                            continue;
                        }
                    }
                }
                // 过滤回复类型
                if (chatFilterModel.replyState != null)
                {
                    // A filter state that is null is skipped, so null means "any".
                    if ((chatFilterModel.replyState == ChatFilterModel.REPLY_STATE.REPLIED && contact.isReply == false) ||
                            (chatFilterModel.replyState == ChatFilterModel.REPLY_STATE.NOT_REPLY && contact.isReply == true))
                    {
                        continue;
                    }
                }
                // 过滤超时类型
                if (chatFilterModel.timeoutState != null)
                {
                    // timeoutState codes are 0, 1 and 2. They match the badges drawn in
                    // onBindViewHolder: 1 is "即将超时" and 2 is "已超时".
                    if ((chatFilterModel.timeoutState == ChatFilterModel.TIMEOUT_STATE.NOT_TIMEOUT && contact.timeoutState != 0) ||
                            (chatFilterModel.timeoutState == ChatFilterModel.TIMEOUT_STATE.TIMEOUT_ING && contact.timeoutState != 1) ||
                            (chatFilterModel.timeoutState == ChatFilterModel.TIMEOUT_STATE.TIMED_OUT && contact.timeoutState != 2))
                    {
                        continue;
                    }
                }
                // 过滤待办类型
                if (chatFilterModel.waitingState != null)
                {
                    if ((chatFilterModel.waitingState == ChatFilterModel.WAITING_STATE.WAITING && contact.isToDo == false) ||
                            (chatFilterModel.waitingState == ChatFilterModel.WAITING_STATE.NOT_WAITING && contact.isToDo == true))
                    {
                        continue;
                    }
                }
                result.add(contact);
            }
            return result;
        }
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they do not follow a contact when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position gets its own view type. A ViewHolder is therefore only reused for the
        // same position.
        return position;
    }

    /** Whole days since the epoch in the device time zone, so a day splits at local midnight. */
    public static long localDay(Date date)
    {
        long time = date.getTime();
        return (time + TimeZone.getDefault().getOffset(time)) / 86400000;
    }

    /**
     * Returns the nickname of the first chat room user with userType 1. Falls back to
     * contact.username when there is none.
     */
    private String getGroupUserName(Contact contact)
    {
        String username = contact.username;

        if (CollectionUtil.isCollectionNotEmpty(contact.chatRoomUsers))
        {
            for (ChatRoomUserModel chatUserModel : contact.chatRoomUsers)
            {
                if (chatUserModel.userType == 1)
                {
                    username = chatUserModel.nickName;
                    break;
                }
            }
        }
        return username;
    }

    public void setChatFilterModel(ChatFilterModel chatFilterCondition)
    {
        this.chatFilterModel = chatFilterCondition;
    }

    public void setOnContactClickListener(OnContactClickListener contactClickListener)
    {
        this._contactClickListener = contactClickListener;
    }

    public void setSearchKey(String key)
    {
        // No refresh happens here; call notifyDataChanged afterwards.
        searchKey = key;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_cursor;
        TextView tv_store;
        TextView tv_name;
        TextView tv_recent;
        TextView tv_state;
        TextView tvTimeoutState;

        ViewHolder(View view)
        {
            super(view);
            iv_head = view.findViewById(R.id.customer_service_cell_iv_head);
            tv_cursor = view.findViewById(R.id.customer_service_cell_tv_cursor);
            tv_store = view.findViewById(R.id.customer_service_cell_tv_store);
            tv_name = view.findViewById(R.id.customer_service_cell_tv_name);
            tv_recent = view.findViewById(R.id.customer_service_cell_tv_recent);
            tv_state = view.findViewById(R.id.customer_service_cell_tv_state);
            tvTimeoutState = view.findViewById(R.id.tv_customer_service_timeout_state);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final Contact contact = getItem(position);
        // 处理店铺信息  根据会话类型显示不同样式
        String store = contact.store;
        // After this, store is never null, so the equals call on the visitor title cannot throw.
        if (TextUtils.isEmpty(store)) {
            store = "未知药店";
        }

        // Group rows get their store and name text further down, and only once chatRoomUsers are
        // loaded.
        if (!contact.isGroup()) {
            ImageLoader.getInstance().displayImage(contact.headurl, viewHolder.iv_head, displayImageOptions);
            viewHolder.tv_store.setText(store);
            viewHolder.tv_name.setText(!TextUtils.isEmpty(contact.username) ? contact.username : "");
        } else {
            viewHolder.iv_head.setImageResource(R.drawable.ic_chat_group_default);
        }
        viewHolder.tv_recent.setText((null == contact.recentMsg) ? "" : contact.recentMsg);//主页展示最近聊天记录
        // A contact whose store equals the recent-visitor title is drawn as the visitor entry,
        // with no name, time or unread badge.
        if (store.equals(mContext.getString(R.string.title_recent_visitor))) {
            // 处理最近访客相关属性
            viewHolder.tv_name.setVisibility(View.GONE);

            viewHolder.tv_state.setText("");
            viewHolder.tv_cursor.setVisibility(View.GONE);
            viewHolder.iv_head.setImageResource(R.mipmap.recent_visitor_header);
        } else {// 正常消息

            if (contact.isGroup()) {
                // 有人@我时在最近消息前加提示
                Contact alertContact = SCMDBManager.getInstance().query1(Contact.class,
                        Condition.COL("userid").EQ(contact.userid));
                // The "[有人@我]" prefix needs a stored alertMsgId for this userid and a nonzero
                // unread count.
                if (alertContact != null && !TextUtils.isEmpty(alertContact.alertMsgId)
                        && contact.unreadMsgCount != 0) {
                    CharSequence recentText = new SpannableBuilder().addText("[有人@我]")
                            .setTextColor(0xffED3F14).addText(contact.recentMsg).build();
                    viewHolder.tv_recent.setText(recentText);
                }
                //群聊

                if (CollectionUtil.isCollectionEmpty(contact.chatRoomUsers)) {
                    // With no member list yet, a fetch is requested and the group name fields stay
                    // unset on this bind.
                    IMMessageHelper.getChatRoomInfo(contact);
                } else {
                    viewHolder.tv_store.setText(String.format("%s%s", "[群聊] ", contact.store));
                    viewHolder.tv_name.setText(getGroupUserName(contact));
                }
            }

            // 处理普通会话
            viewHolder.tv_name.setVisibility(View.VISIBLE);
            String nowDay = DateUtil.Date2String(new Date(), "MM/dd");
            String state = DateUtil.Date2String(contact.recentMsgTime, "MM/dd HH:mm");
            if (state != null) {
                // The format gives e.g. "03/07 14:25". If it contains today's "MM/dd",
                // substring(6) shows "14:25"; otherwise substring(0, 5) shows "03/07".
                state = state.contains(nowDay) ? state.substring(6) : state.substring(0, 5);
                viewHolder.tv_state.setText(state);
            }

            // 处理游标
            if (contact.unreadMsgCount > 0) {
                viewHolder.tv_cursor.setVisibility(View.VISIBLE);
                String unread = "";
                // Counts above 99 are shown as "99+".
                if (contact.unreadMsgCount > 99) {
                    unread += "99+";
                } else {
                    unread += contact.unreadMsgCount;
                }
                viewHolder.tv_cursor.setText(unread);
                // Keeps the smallest unread position; a value of 0 is treated as unset and can be
                // replaced.
                if (firstUnread == 0 || firstUnread > position) {
                    firstUnread = viewHolder.getAbsoluteAdapterPosition();
                }
            } else {
                viewHolder.tv_cursor.setVisibility(View.GONE);
            }
        }
        // 处理置顶
        if (contact.isTop) {
            viewHolder.itemView.setBackgroundColor(0xffE9F8FF);
        } else {
            // Rows that are not pinned get a white selector background that also uses the pin
            // highlight color.
            viewHolder.itemView.setBackground(ViewBackgroundCreator.getSelectorBackground(Color.WHITE, 0xffE9F8FF));
        }
        // 处理待办
        Drawable todoDrawable = ContextUtil.getContext().getResources().getDrawable(R.drawable.ic_todo_icon);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set first.
        todoDrawable.setBounds(0, 0, todoDrawable.getMinimumWidth(), todoDrawable.getMinimumHeight());
        if (contact.isToDo) {
            viewHolder.tv_recent.setCompoundDrawablePadding(ScreenUtil.dp5());
            viewHolder.tv_recent.setCompoundDrawables(todoDrawable, null, null, null);
        } else {
            // Cleared explicitly so that a rebind after isToDo turns false drops the icon.
            viewHolder.tv_recent.setCompoundDrawables(null, null, null, null);
        }
        // 处理超时
        switch (contact.timeoutState) {
            case 1:
                viewHolder.tvTimeoutState.setVisibility(View.VISIBLE);
                viewHolder.tvTimeoutState.setBackground(ContextUtil.getContext().getResources().getDrawable(R.drawable.bg_ff941a_corner_10dp));
                viewHolder.tvTimeoutState.setText("即将超时");
                break;
            case 2:
                viewHolder.tvTimeoutState.setVisibility(View.VISIBLE);
                viewHolder.tvTimeoutState.setBackground(ContextUtil.getContext().getResources().getDrawable(R.drawable.bg_f9544f_right_corner_10));
                viewHolder.tvTimeoutState.setText("已超时");
                break;
            default:
                viewHolder.tvTimeoutState.setVisibility(View.GONE);
                break;
        }

        // Listeners are attached only if one is set at bind time; setting one later needs a
        // rebind.
        if (this._contactClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                // 防止快速点击
                if (FastClickDetectUtil.isFastClick()) {
                    return;
                }
                _contactClickListener.onClick(contact);
            });
            viewHolder.itemView.setOnLongClickListener(v -> {
                _contactClickListener.onLongClick(contact, viewHolder.itemView);
                return true;
            });
        }
    }

    public interface OnContactClickListener
    {
        void onClick(Contact contact);

        void onLongClick(Contact contact, View view);
    }
}
