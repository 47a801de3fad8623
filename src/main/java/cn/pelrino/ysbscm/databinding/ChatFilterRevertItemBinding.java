/*
 * Wraps one inflated row whose root is a LinearLayout holding a single TextView, and gives callers
 * typed references to both. Both inflate overloads end in bind. bind looks the text view up under
 * the root, then either builds the holder or throws a NullPointerException naming the field. The
 * holder only stores the two references and never reassigns them.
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

public final class ChatFilterRevertItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChatFilterRevertContent;

    private ChatFilterRevertItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvChatFilterRevertContent) {
        this.rootView = rootView;
        this.tvChatFilterRevertContent = tvChatFilterRevertContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatFilterRevertItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatFilterRevertItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is called with attachToRoot false even when the caller asks to attach, so
        // it returns the new view rather than parent. Passing parent still lets the root's XML
        // layout attributes become layout params for that parent. If attachToParent is true and
        // parent is null, addView throws.
        View root = inflater.inflate(R.layout.chat_filter_revert_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatFilterRevertItemBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        String missingName;
        missingId: {
            id = R.id.tv_chat_filter_revert_content;
            missingName = "tvChatFilterRevertContent";
            TextView tvChatFilterRevertContent = rootView.findViewById(id);
            if (tvChatFilterRevertContent == null) {
                break missingId;
            }

            return new ChatFilterRevertItemBinding((LinearLayout) rootView, tvChatFilterRevertContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
