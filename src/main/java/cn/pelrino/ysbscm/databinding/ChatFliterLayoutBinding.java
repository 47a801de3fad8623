/*
 * Holds typed references to a panel built from four ChoiceViewCheckBox controls, a LinearLayout,
 * two date TextViews and two action TextViews, all under a LinearLayout root. Callers either
 * inflate, which creates the view tree and passes it to bind, or call bind on a tree they already
 * have. bind fetches the nine children in a fixed order and stops at the first that is absent. A
 * returned instance therefore has every field non-null. Because the fields are final, an instance
 * refers to the same views for its whole life.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.widget.ChoiceViewCheckBox;

public final class ChatFliterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChoiceViewCheckBox cbChatFilterAnswerState;

    @NonNull
    public final ChoiceViewCheckBox cbChatFilterSelectTime;

    @NonNull
    public final ChoiceViewCheckBox cbChatFilterTimeoutState;

    @NonNull
    public final ChoiceViewCheckBox cbChatFilterWaitingState;

    @NonNull
    public final LinearLayout llChatFilterSelectTime;

    @NonNull
    public final TextView tvChatFilterBeginDate;

    @NonNull
    public final TextView tvChatFilterEndDate;

    @NonNull
    public final TextView tvChatFilterOk;

    @NonNull
    public final TextView tvChatFilterReset;

    private ChatFliterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ChoiceViewCheckBox cbChatFilterAnswerState,
            @NonNull ChoiceViewCheckBox cbChatFilterSelectTime,
            @NonNull ChoiceViewCheckBox cbChatFilterTimeoutState,
            @NonNull ChoiceViewCheckBox cbChatFilterWaitingState,
            @NonNull LinearLayout llChatFilterSelectTime, @NonNull TextView tvChatFilterBeginDate,
            @NonNull TextView tvChatFilterEndDate, @NonNull TextView tvChatFilterOk,
            @NonNull TextView tvChatFilterReset) {
        this.rootView = rootView;
        this.cbChatFilterAnswerState = cbChatFilterAnswerState;
        this.cbChatFilterSelectTime = cbChatFilterSelectTime;
        this.cbChatFilterTimeoutState = cbChatFilterTimeoutState;
        this.cbChatFilterWaitingState = cbChatFilterWaitingState;
        this.llChatFilterSelectTime = llChatFilterSelectTime;
        this.tvChatFilterBeginDate = tvChatFilterBeginDate;
        this.tvChatFilterEndDate = tvChatFilterEndDate;
        this.tvChatFilterOk = tvChatFilterOk;
        this.tvChatFilterReset = tvChatFilterReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout attributes produce no layout params. A
     * later addView gives it the container's defaults instead.
     */
    @NonNull
    public static ChatFliterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatFliterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so layout params can be built for it; attaching is done by hand
        // below. That keeps the return value this binding, whereas inflating with attachToRoot
        // true would return parent. attachToParent true needs a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.chat_fliter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView itself and its descendants. The generic findViewById result is
     * cast to the declared local type, so a view of another class under a wanted id throws
     * ClassCastException rather than taking the missing-view path.
     */
    @NonNull
    public static ChatFliterLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        String missingName;
        // Any break leaves the labeled block and skips the return, so control reaches the throw
        // with missingName still holding the failed field. For example, if cbChatFilterSelectTime
        // and tvChatFilterOk are both absent, the second lookup breaks first and the message ends
        // in cbChatFilterSelectTime. tvChatFilterOk is never searched.
        missingId: {
            id = R.id.cb_chat_filter_answer_state;
            missingName = "cbChatFilterAnswerState";
            ChoiceViewCheckBox cbChatFilterAnswerState = rootView.findViewById(id);
            if (cbChatFilterAnswerState == null) {
                break missingId;
            }

            id = R.id.cb_chat_filter_select_time;
            missingName = "cbChatFilterSelectTime";
            ChoiceViewCheckBox cbChatFilterSelectTime = rootView.findViewById(id);
            if (cbChatFilterSelectTime == null) {
                break missingId;
            }

            id = R.id.cb_chat_filter_timeout_state;
            missingName = "cbChatFilterTimeoutState";
            ChoiceViewCheckBox cbChatFilterTimeoutState = rootView.findViewById(id);
            if (cbChatFilterTimeoutState == null) {
                break missingId;
            }

            id = R.id.cb_chat_filter_waiting_state;
            missingName = "cbChatFilterWaitingState";
            ChoiceViewCheckBox cbChatFilterWaitingState = rootView.findViewById(id);
            if (cbChatFilterWaitingState == null) {
                break missingId;
            }

            id = R.id.ll_chat_filter_select_time;
            missingName = "llChatFilterSelectTime";
            LinearLayout llChatFilterSelectTime = rootView.findViewById(id);
            if (llChatFilterSelectTime == null) {
                break missingId;
            }

            id = R.id.tv_chat_filter_begin_date;
            missingName = "tvChatFilterBeginDate";
            TextView tvChatFilterBeginDate = rootView.findViewById(id);
            if (tvChatFilterBeginDate == null) {
                break missingId;
            }

            id = R.id.tv_chat_filter_end_date;
            missingName = "tvChatFilterEndDate";
            TextView tvChatFilterEndDate = rootView.findViewById(id);
            if (tvChatFilterEndDate == null) {
                break missingId;
            }

            id = R.id.tv_chat_filter_ok;
            missingName = "tvChatFilterOk";
            TextView tvChatFilterOk = rootView.findViewById(id);
            if (tvChatFilterOk == null) {
                break missingId;
            }

            id = R.id.tv_chat_filter_reset;
            missingName = "tvChatFilterReset";
            TextView tvChatFilterReset = rootView.findViewById(id);
            if (tvChatFilterReset == null) {
                break missingId;
            }

            // This point is reached only after all nine lookups succeed. The cast requires the
            // passed view to be a LinearLayout, the type stored and returned by getRoot; any other
            // root class throws ClassCastException here.
            return new ChatFliterLayoutBinding((LinearLayout) rootView, cbChatFilterAnswerState,
                    cbChatFilterSelectTime, cbChatFilterTimeoutState, cbChatFilterWaitingState,
                    llChatFilterSelectTime, tvChatFilterBeginDate, tvChatFilterEndDate,
                    tvChatFilterOk, tvChatFilterReset);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
