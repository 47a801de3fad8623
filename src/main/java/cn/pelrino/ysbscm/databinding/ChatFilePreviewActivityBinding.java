/*
 * Turns the chat_file_preview_activity layout into typed view references, whose root is a
 * ConstraintLayout, not the LinearLayout of the chat cell bindings. inflate loads the layout and
 * passes its root to bind. bind finds nine views by ID, covering the file type icon, navigation
 * bar, download progress bar and six text views. It hands them to the private constructor only
 * when none is missing, so each field of a returned binding is non-null. A missing view ends bind
 * with a NullPointerException naming the first absent field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

/**
 * Immutable holder whose fields are set once by the private constructor, which only bind calls.
 */
public final class ChatFilePreviewActivityBinding implements ViewBinding {
    /**
     * The ConstraintLayout root of the screen, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chatFilePreviewIvFileTypeIcon;

    /**
     * findViewById must return a YSBSCMNavigationBar under chat_file_preview_nav; a view of
     * another class fails when the result is assigned.
     */
    @NonNull
    public final YSBSCMNavigationBar chatFilePreviewNav;

    @NonNull
    public final ProgressBar chatFilePreviewPbDownloadProgress;

    @NonNull
    public final TextView chatFilePreviewTvCantPreview;

    @NonNull
    public final TextView chatFilePreviewTvDownload;

    @NonNull
    public final TextView chatFilePreviewTvFileName;

    @NonNull
    public final TextView chatFilePreviewTvFileSize;

    @NonNull
    public final TextView chatFilePreviewTvPreview;

    @NonNull
    public final TextView chatFilePreviewTvSendToWechat;

    private ChatFilePreviewActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView chatFilePreviewIvFileTypeIcon,
            @NonNull YSBSCMNavigationBar chatFilePreviewNav,
            @NonNull ProgressBar chatFilePreviewPbDownloadProgress,
            @NonNull TextView chatFilePreviewTvCantPreview, @NonNull TextView chatFilePreviewTvDownload,
            @NonNull TextView chatFilePreviewTvFileName, @NonNull TextView chatFilePreviewTvFileSize,
            @NonNull TextView chatFilePreviewTvPreview, @NonNull TextView chatFilePreviewTvSendToWechat) {
        this.rootView = rootView;
        this.chatFilePreviewIvFileTypeIcon = chatFilePreviewIvFileTypeIcon;
        this.chatFilePreviewNav = chatFilePreviewNav;
        this.chatFilePreviewPbDownloadProgress = chatFilePreviewPbDownloadProgress;
        this.chatFilePreviewTvCantPreview = chatFilePreviewTvCantPreview;
        this.chatFilePreviewTvDownload = chatFilePreviewTvDownload;
        this.chatFilePreviewTvFileName = chatFilePreviewTvFileName;
        this.chatFilePreviewTvFileSize = chatFilePreviewTvFileSize;
        this.chatFilePreviewTvPreview = chatFilePreviewTvPreview;
        this.chatFilePreviewTvSendToWechat = chatFilePreviewTvSendToWechat;
    }

    /**
     * Returns the bound ConstraintLayout, which the owning screen can use as its content view so
     * that all nine bound views appear.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no container layout params
     * from this call.
     */
    @NonNull
    public static ChatFilePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatFilePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build layout params for it, while attachToRoot
        // false leaves the adding to the branch below.
        View root = inflater.inflate(R.layout.chat_file_preview_activity, parent, false);
        // This branch calls addView on parent, so parent must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind sees the fully inflated tree, attached or not.
        return bind(root);
    }

    /**
     * Searches for the nine views in field order and stops at the first absent one, which is the
     * only one reported.
     */
    @NonNull
    public static ChatFilePreviewActivityBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so the first missing view can be reported.
        int id;
        // Set before each search to the field being filled, so after a break it names the view
        // that was not found.
        String missingId;
        // Any break jumps past the return to the throw, so no binding is ever built with a missing
        // view.
        missingId: {
            id = R.id.chat_file_preview_iv_file_type_icon;
            missingId = "chatFilePreviewIvFileTypeIcon";
            ImageView chatFilePreviewIvFileTypeIcon = rootView.findViewById(id);
            if (chatFilePreviewIvFileTypeIcon == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_nav;
            missingId = "chatFilePreviewNav";
            YSBSCMNavigationBar chatFilePreviewNav = rootView.findViewById(id);
            if (chatFilePreviewNav == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_pb_download_progress;
            missingId = "chatFilePreviewPbDownloadProgress";
            ProgressBar chatFilePreviewPbDownloadProgress = rootView.findViewById(id);
            if (chatFilePreviewPbDownloadProgress == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_tv_cant_preview;
            missingId = "chatFilePreviewTvCantPreview";
            TextView chatFilePreviewTvCantPreview = rootView.findViewById(id);
            if (chatFilePreviewTvCantPreview == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_tv_download;
            missingId = "chatFilePreviewTvDownload";
            TextView chatFilePreviewTvDownload = rootView.findViewById(id);
            if (chatFilePreviewTvDownload == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_tv_file_name;
            missingId = "chatFilePreviewTvFileName";
            TextView chatFilePreviewTvFileName = rootView.findViewById(id);
            if (chatFilePreviewTvFileName == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_tv_file_size;
            missingId = "chatFilePreviewTvFileSize";
            TextView chatFilePreviewTvFileSize = rootView.findViewById(id);
            if (chatFilePreviewTvFileSize == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_tv_preview;
            missingId = "chatFilePreviewTvPreview";
            TextView chatFilePreviewTvPreview = rootView.findViewById(id);
            if (chatFilePreviewTvPreview == null) {
                break missingId;
            }

            id = R.id.chat_file_preview_tv_send_to_wechat;
            missingId = "chatFilePreviewTvSendToWechat";
            TextView chatFilePreviewTvSendToWechat = rootView.findViewById(id);
            if (chatFilePreviewTvSendToWechat == null) {
                break missingId;
            }

            // Runs only when all nine lookups found a view; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ChatFilePreviewActivityBinding((ConstraintLayout) rootView,
                    chatFilePreviewIvFileTypeIcon, chatFilePreviewNav, chatFilePreviewPbDownloadProgress,
                    chatFilePreviewTvCantPreview, chatFilePreviewTvDownload, chatFilePreviewTvFileName,
                    chatFilePreviewTvFileSize, chatFilePreviewTvPreview, chatFilePreviewTvSendToWechat);
        }
        // The text uses the field name: with chat_file_preview_tv_file_size absent, six lookups
        // pass and the message ends in "chatFilePreviewTvFileSize".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
