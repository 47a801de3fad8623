/*
 * Gives typed access to one row made of two TextViews, an inner LinearLayout and a plain View, all
 * under a LinearLayout root. Both inflate paths create the tree and pass it to bind. bind resolves
 * the four children in order, then either builds the holder or throws a NullPointerException
 * naming the first child it could not find. Once built, the holder's final fields keep pointing at
 * those same views.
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

public final class ChatQuickRevertCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatQuickRevertCellTvContent;

    @NonNull
    public final TextView chatQuickRevertCellTvKeyword;

    @NonNull
    public final LinearLayout chatQuickRevertCellVItem;

    @NonNull
    public final View chatQuickRevertCellVLine;

    private ChatQuickRevertCellBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatQuickRevertCellTvContent,
            @NonNull TextView chatQuickRevertCellTvKeyword,
            @NonNull LinearLayout chatQuickRevertCellVItem, @NonNull View chatQuickRevertCellVLine) {
        this.rootView = rootView;
        this.chatQuickRevertCellTvContent = chatQuickRevertCellTvContent;
        this.chatQuickRevertCellTvKeyword = chatQuickRevertCellTvKeyword;
        this.chatQuickRevertCellVItem = chatQuickRevertCellVItem;
        this.chatQuickRevertCellVLine = chatQuickRevertCellVLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout attributes yield no layout params until
     * some container adds it.
     */
    @NonNull
    public static ChatQuickRevertCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatQuickRevertCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation so the method returns this binding rather than parent.
        // parent is still passed so the root's layout attributes become params for it.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.chat_quick_revert_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * chatQuickRevertCellVLine is looked up as a plain View, so any view class under its id is
     * accepted. The other three are cast to their declared types, and a class mismatch throws
     * ClassCastException instead of breaking out to the missing-view throw.
     */
    @NonNull
    public static ChatQuickRevertCellBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        String missingName;
        missingId: {
            id = R.id.chat_quick_revert_cell_tv_content;
            missingName = "chatQuickRevertCellTvContent";
            TextView chatQuickRevertCellTvContent = rootView.findViewById(id);
            if (chatQuickRevertCellTvContent == null) {
                break missingId;
            }

            id = R.id.chat_quick_revert_cell_tv_keyword;
            missingName = "chatQuickRevertCellTvKeyword";
            TextView chatQuickRevertCellTvKeyword = rootView.findViewById(id);
            if (chatQuickRevertCellTvKeyword == null) {
                break missingId;
            }

            id = R.id.chat_quick_revert_cell_v_item;
            missingName = "chatQuickRevertCellVItem";
            LinearLayout chatQuickRevertCellVItem = rootView.findViewById(id);
            if (chatQuickRevertCellVItem == null) {
                break missingId;
            }

            id = R.id.chat_quick_revert_cell_v_line;
            missingName = "chatQuickRevertCellVLine";
            View chatQuickRevertCellVLine = rootView.findViewById(id);
            if (chatQuickRevertCellVLine == null) {
                break missingId;
            }

            // This point is reached only when the lookups for content, keyword, item and line all
            // return non-null, in that order. A missing item view, for instance, stops the search
            // before line is tried and reports chatQuickRevertCellVItem. The root cast then
            // requires a LinearLayout.
            return new ChatQuickRevertCellBinding((LinearLayout) rootView,
                    chatQuickRevertCellTvContent, chatQuickRevertCellTvKeyword,
                    chatQuickRevertCellVItem, chatQuickRevertCellVLine);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
