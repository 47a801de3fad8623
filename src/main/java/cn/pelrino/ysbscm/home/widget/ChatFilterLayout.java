/*
 * Builds a chat-list filter panel whose chip groups and two date fields write into one shared
 * ChatFilterModel, and hands a copy of that model to a listener when the confirm button is tapped.
 * The constructors call init, which binds the views and then initData, which creates a fresh model
 * and wires every chip group; initClick wires the date pickers, reset and confirm. Each chip
 * listener maps the chip position back to an enum constant through values(), so chip order and
 * enum declaration order must stay the same. The begin and end Date fields mirror what the date
 * labels show and bound each other's picks; setData only restores the views from a model passed
 * in.
 */
package cn.pelrino.ysbscm.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.model.ChatFilterModel;
import cn.pelrino.ysbscm.im.utils.ChatTimeoutHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChatFilterLayout extends FrameLayout {

    private ChoiceViewCheckBox cbSelectTime;
    private ChoiceViewCheckBox cbAnswerState;
    private ChoiceViewCheckBox cbTimeoutState;
    private ChoiceViewCheckBox cbWaitingState;
    private LinearLayout llSelectTimeView;

    private TextView tvBeginDate;
    private TextView tvEndDate;
    private TextView tvReset;
    private TextView tvOk;

    private Date beginTime;
    private Date endTime;
    private ChatFilterModel chatFilterModel;
    private OnFilterResultListener onFilterResultListener;

    /**
     * Delegates to the two-argument constructor, which runs init; building the views happens only
     * there.
     */
    public ChatFilterLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Formats as zero-padded year/month/day in the default locale; a new formatter is made per
     * call, so calls never share one.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

        return format.format(date);
    }

    private void init() {
        // The views must be inflated and found before initData, which writes to tvBeginDate,
        // tvEndDate and the chip groups straight away.
        inflate(getContext(), R.layout.chat_fliter_layout, this);
        cbSelectTime = findViewById(R.id.cb_chat_filter_select_time);
        cbAnswerState = findViewById(R.id.cb_chat_filter_answer_state);
        cbTimeoutState = findViewById(R.id.cb_chat_filter_timeout_state);
        cbWaitingState = findViewById(R.id.cb_chat_filter_waiting_state);
        llSelectTimeView = findViewById(R.id.ll_chat_filter_select_time);
        tvBeginDate = findViewById(R.id.tv_chat_filter_begin_date);
        tvEndDate = findViewById(R.id.tv_chat_filter_end_date);
        tvReset = findViewById(R.id.tv_chat_filter_reset);
        tvOk = findViewById(R.id.tv_chat_filter_ok);

        initData();
        initClick();
    }

    private void initClick() {
        tvBeginDate.setOnClickListener((view) -> {
            showTimePicker(getContext(), "选择时间", (startDate, view1) -> {
                // Because the format is fixed-width and zero-padded, comparing the strings orders
                // by calendar day, so a begin date on the same day as the end is accepted even if
                // its time is later.
                if (getTime(startDate).compareTo(getTime(endTime)) > 0) {
                    ToastUtils.showShort("开始时间大于结束时间");
                    return;
                }
                beginTime = startDate;
                tvBeginDate.setText(getTime(beginTime));
                // Picking an explicit date puts the model's consult state back to ALL, the state
                // in which the date row is shown; the consult chip itself is not reselected here.
                chatFilterModel.consultState = ChatFilterModel.CONSULT_STATE.ALL;
                chatFilterModel.beginTime = beginTime;
                chatFilterModel.isSetParams = true;
            });
        });

        tvEndDate.setOnClickListener((view) -> {
            showTimePicker(getContext(), "选择时间", (endDate, view1) -> {
                // Compares milliseconds; beginTime starts at the epoch, so before any begin date
                // is picked every end date passes.
                if ((beginTime.getTime() - endDate.getTime()) > 0) {
                    ToastUtils.showShort("结束时间小于开始时间");
                    return;
                }
                chatFilterModel.consultState = ChatFilterModel.CONSULT_STATE.ALL;
                endTime = endDate;
                tvEndDate.setText(getTime(endTime));
                chatFilterModel.endTime = endTime;
                chatFilterModel.isSetParams = true;
            });
        });

        tvReset.setOnClickListener((view) -> {
            // Rebuilds a fresh model and rewires all chip groups, discarding every choice made so
            // far.
            initData();
        });

        tvOk.setOnClickListener((view) -> {
            // Without a listener the confirm tap does nothing.
            if (onFilterResultListener != null) {
                ChatFilterModel copy = null;
                try {
                    // Deep-copies the model by serializing and reading it back, so later picks in
                    // this panel cannot change the object the listener received.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(chatFilterModel);
                    oos.flush();

                    ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
                    copy = (ChatFilterModel) ois.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the copy fails for any reason, the live model itself is passed on instead.
                onFilterResultListener.onFilter(copy == null ? chatFilterModel : copy);
            }
        });
    }

    /**
     * Runs at construction and on reset; each run replaces chatFilterModel, so any reference
     * obtained earlier no longer reflects the panel.
     */
    private void initData() {
        chatFilterModel = new ChatFilterModel();
        chatFilterModel.isOpenTimeout = ChatTimeoutHelper.getHelper().isOpen;
        chatFilterModel.isSetParams = false;
        // The epoch stands for "no begin date chosen" and leaves the begin label blank; the end
        // defaults to now and is shown.
        beginTime = new Date(0);
        endTime = new Date();
        tvBeginDate.setText("");
        tvEndDate.setText(getTime(endTime));

        llSelectTimeView.setVisibility(VISIBLE);
        cbTimeoutState.setVisibility(chatFilterModel.isOpenTimeout ? VISIBLE : GONE);

        // Fills the chip labels from each enum's value text in declaration order; setData and
        // setSingleChoice both clear the selection, so setCurrentSelectIndex has to come after
        // them.
        cbSelectTime.setData(new ArrayList<String>() {
            {
                for (ChatFilterModel.CONSULT_STATE consultState : ChatFilterModel.CONSULT_STATE.values()) {
                    add(consultState.value);
                }
            }
        });
        cbSelectTime.setSingleChoice(true);
        cbSelectTime.setTitle("咨询时间");
        cbSelectTime.setColumnNum(4);
        cbSelectTime.setCurrentSelectIndex(0);
        cbSelectTime.setOnSelectedChangeListener((cbView, item, position, isSelected) -> {
            // Position indexes values() directly, e.g. position 0 is the first declared
            // CONSULT_STATE, which the code treats as ALL when checking below.
            chatFilterModel.consultState = ChatFilterModel.CONSULT_STATE.values()[position];

            // ALL shows the date row and drops any begin date; any other preset hides the date row
            // and counts as a set parameter.
            if (chatFilterModel.consultState == ChatFilterModel.CONSULT_STATE.ALL) {
                llSelectTimeView.setVisibility(VISIBLE);
                chatFilterModel.isSetParams = false;
                chatFilterModel.beginTime = null;
                beginTime = new Date(0);
                tvBeginDate.setText("");
            } else {
                llSelectTimeView.setVisibility(GONE);
                chatFilterModel.isSetParams = true;
            }
        });

        cbAnswerState.setData(new ArrayList<String>() {
            {
                for (ChatFilterModel.REPLY_STATE replyState : ChatFilterModel.REPLY_STATE.values()) {
                    add(replyState.value);
                }
            }
        });
        cbAnswerState.setSingleChoice(true);
        cbAnswerState.setTitle("回复状态");
        cbAnswerState.setCurrentSelectIndex(0);
        cbAnswerState.setOnSelectedChangeListener((cbView, item, position, isSelected) -> {
            chatFilterModel.replyState = ChatFilterModel.REPLY_STATE.values()[position];
            // Each chip listener overwrites isSetParams, so it reflects only whether the most
            // recent change left its group off ALL.
            chatFilterModel.isSetParams = chatFilterModel.replyState != ChatFilterModel.REPLY_STATE.ALL;
            // A replied chat cannot be timed out, so the timeout group is hidden and its choice
            // cleared; otherwise it is shown only when the timeout feature is on.
            if (chatFilterModel.replyState == ChatFilterModel.REPLY_STATE.REPLIED) {
                cbTimeoutState.setVisibility(GONE);
                chatFilterModel.timeoutState = null;
                cbTimeoutState.setCurrentSelectIndex(0);
            } else {
                cbTimeoutState.setVisibility(chatFilterModel.isOpenTimeout ? VISIBLE : GONE);
            }
        });

        cbTimeoutState.setData(new ArrayList<String>() {
            {
                for (ChatFilterModel.TIMEOUT_STATE timeoutState : ChatFilterModel.TIMEOUT_STATE.values()) {
                    add(timeoutState.value);
                }
            }
        });
        cbTimeoutState.setSingleChoice(true);
        cbTimeoutState.setTitle("超时状态");
        cbTimeoutState.setColumnNum(4);
        cbTimeoutState.setCurrentSelectIndex(0);
        cbTimeoutState.setOnSelectedChangeListener((cbView, item, position, isSelected) -> {
            chatFilterModel.timeoutState = ChatFilterModel.TIMEOUT_STATE.values()[position];
            chatFilterModel.isSetParams = chatFilterModel.timeoutState != ChatFilterModel.TIMEOUT_STATE.ALL;
        });

        cbWaitingState.setData(new ArrayList<String>() {
            {
                for (ChatFilterModel.WAITING_STATE waitingState : ChatFilterModel.WAITING_STATE.values()) {
                    add(waitingState.value);
                }
            }
        });
        cbWaitingState.setSingleChoice(true);
        cbWaitingState.setTitle("待办状态");
        cbWaitingState.setCurrentSelectIndex(0);
        cbWaitingState.setOnSelectedChangeListener((cbView, item, position, isSelected) -> {
            chatFilterModel.waitingState = ChatFilterModel.WAITING_STATE.values()[position];
            chatFilterModel.isSetParams = chatFilterModel.waitingState != ChatFilterModel.WAITING_STATE.ALL;
        });
    }

    /**
     * Opens a day-granularity date picker as a bottom-anchored dialog and passes the chosen Date
     * to the listener.
     */
    private void showTimePicker(Context context, String title, OnTimeSelectListener listener) {
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based; this fixes the earliest selectable day, while endDate
        // keeps today as the latest.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, listener);
        // The change listener is empty; setType enables only year, month and day columns, and
        // setRangDate limits picks to the span built above.
        timePickerBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setDate(currentDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .isCyclic(false)
                .setBackgroundId(R.color.white)
                .setTitleText(title)
                .setTitleColor(Color.parseColor("#2e3133"))
                .setTitleSize(18)
                .setCancelColor(Color.parseColor("#8a9399"))
                .setCancelText("取消")
                .setRangDate(startDate, endDate)
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#00aaff"));
        BasePickerView timePickerView = timePickerBuilder.build();
        // The picker content is stretched to full width at the bottom with a slide animation,
        // replacing the library's default placement.
        Dialog mDialog = timePickerView.getDialog();
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        timePickerView.show();
    }

    /**
     * Restores only the views from the given model; chatFilterModel, beginTime and endTime in this
     * layout are not replaced, and a null argument is ignored.
     */
    public void setData(ChatFilterModel chatFilterModel) {
        if (chatFilterModel == null)
            return;

        tvBeginDate.setText(chatFilterModel.beginTime == null ? "" : getTime(chatFilterModel.beginTime));
        // With no end time in the model, the label falls back to this layout's current endTime.
        tvEndDate.setText(chatFilterModel.endTime == null ? getTime(endTime) : getTime(chatFilterModel.endTime));
        // A null state selects chip 0; otherwise the enum's index field is used as the chip
        // position, and setCurrentSelectIndex fires no chip listener.
        cbSelectTime.setCurrentSelectIndex(chatFilterModel.consultState == null ? 0 : chatFilterModel.consultState.index);
        cbAnswerState.setCurrentSelectIndex(chatFilterModel.replyState == null ? 0 : chatFilterModel.replyState.index);
        cbTimeoutState.setVisibility(chatFilterModel.isOpenTimeout ? VISIBLE : GONE);
        cbTimeoutState.setCurrentSelectIndex(chatFilterModel.timeoutState == null ? 0 : chatFilterModel.timeoutState.index);
        cbWaitingState.setCurrentSelectIndex(chatFilterModel.waitingState == null ? 0 : chatFilterModel.waitingState.index);
    }

    public void setOnFilterResultListener(OnFilterResultListener onFilterResultListener) {
        this.onFilterResultListener = onFilterResultListener;
    }

    public ChatFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Receives the filter model when the user confirms.
     */
    public interface OnFilterResultListener {
        void onFilter(ChatFilterModel chatFilterModel);
    }
}
