/*
 * Maps a time wheel dialog layout onto typed fields: a RelativeLayout root, a RelativeLayout and a
 * LinearLayout found by id, a RecyclerView, and two TextViews. inflate builds the tree from the
 * dialog layout and passes it to bind. bind resolves the five children in order and returns a
 * binding holding them, or throws with the first missing field's name.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class DialogDashTimeWheelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with id ll_root_view must be a RelativeLayout; otherwise the assignment in bind
     * throws ClassCastException. It may be the root itself, since findViewById also checks the
     * view it starts from.
     */
    @NonNull
    public final RelativeLayout llRootView;

    @NonNull
    public final LinearLayout timeWheelLlContent;

    @NonNull
    public final RecyclerView timeWheelRvTime;

    @NonNull
    public final TextView timeWheelTvCancel;

    @NonNull
    public final TextView timeWheelTvOk;

    private DialogDashTimeWheelBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout llRootView, @NonNull LinearLayout timeWheelLlContent,
            @NonNull RecyclerView timeWheelRvTime, @NonNull TextView timeWheelTvCancel,
            @NonNull TextView timeWheelTvOk) {
        this.rootView = rootView;
        this.llRootView = llRootView;
        this.timeWheelLlContent = timeWheelLlContent;
        this.timeWheelRvTime = timeWheelRvTime;
        this.timeWheelTvCancel = timeWheelTvCancel;
        this.timeWheelTvOk = timeWheelTvOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDashTimeWheelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is a detached root without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDashTimeWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog root rather than parent, which is
        // what bind expects. A non-null parent only lends layout parameters.
        View root = inflater.inflate(R.layout.dialog_dash_time_wheel, parent, false);
        // A null parent combined with true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDashTimeWheelBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first view that is not found.
        int id;
        String missingName;
        missingId: {
            id = R.id.ll_root_view;
            missingName = "llRootView";
            RelativeLayout llRootView = rootView.findViewById(id);
            if (llRootView == null) {
                break missingId;
            }

            id = R.id.time_wheel_ll_content;
            missingName = "timeWheelLlContent";
            LinearLayout timeWheelLlContent = rootView.findViewById(id);
            if (timeWheelLlContent == null) {
                break missingId;
            }

            id = R.id.time_wheel_rv_time;
            missingName = "timeWheelRvTime";
            // bind only locates the RecyclerView and sets nothing on it; any adapter or scrolling
            // setup is left to the holder of the binding.
            RecyclerView timeWheelRvTime = rootView.findViewById(id);
            if (timeWheelRvTime == null) {
                break missingId;
            }

            id = R.id.time_wheel_tv_cancel;
            missingName = "timeWheelTvCancel";
            TextView timeWheelTvCancel = rootView.findViewById(id);
            if (timeWheelTvCancel == null) {
                break missingId;
            }

            id = R.id.time_wheel_tv_ok;
            missingName = "timeWheelTvOk";
            TextView timeWheelTvOk = rootView.findViewById(id);
            if (timeWheelTvOk == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new DialogDashTimeWheelBinding((RelativeLayout) rootView, llRootView,
                    timeWheelLlContent, timeWheelRvTime, timeWheelTvCancel, timeWheelTvOk);
        }
        // Example: if only time_wheel_tv_ok is missing, the four earlier lookups succeed and the
        // message ends with "timeWheelTvOk".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
