/*
 * Wraps the activity_share layout, whose root is a RelativeLayout, in seven typed view fields.
 * inflate builds the tree, adds it to a parent only when asked, and passes it to bind. bind
 * resolves the four ImageViews and then the three RelativeLayouts by ID, stopping at the first one
 * that is absent. If all are present, it builds the instance with the root cast to RelativeLayout;
 * otherwise it throws and names the missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Unlike the LinearLayout-rooted bindings beside it, getRoot and the root field are typed as
 * RelativeLayout here.
 */
public final class ActivityShareBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; because bind casts its argument to RelativeLayout, a
     * root of any other class throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgDownload;

    @NonNull
    public final ImageView imgQuan;

    @NonNull
    public final ImageView imgWechat;

    @NonNull
    public final RelativeLayout rlDownload;

    @NonNull
    public final RelativeLayout rlQuan;

    @NonNull
    public final RelativeLayout rlWechat;

    /**
     * Four ImageView parameters are followed by three RelativeLayout parameters. The order in bind
     * must match, since swapping two of the same type compiles unnoticed.
     */
    private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView imgDownload, @NonNull ImageView imgQuan,
            @NonNull ImageView imgWechat, @NonNull RelativeLayout rlDownload,
            @NonNull RelativeLayout rlQuan, @NonNull RelativeLayout rlWechat) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgDownload = imgDownload;
        this.imgQuan = imgQuan;
        this.imgWechat = imgWechat;
        this.rlDownload = rlDownload;
        this.rlQuan = rlQuan;
        this.rlWechat = rlWechat;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Before returning, the layout must be inflated and passed to bind; a non-null parent
     * contributes only layout params and is never a container for the returned root unless
     * attachToParent is true.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root rather than parent, so bind
        // searches this layout's own tree.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        // parent must be non-null on this branch, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Each view's field name is recorded before the lookup so a missing one can be reported.
        String missingId;
        // A failed check breaks to the throw below, skipping the remaining lookups and the return;
        // only a tree holding all seven IDs reaches the constructor.
        missingId: {
            missingId = "imgClose";
            // findViewById searches only rootView and its descendants, so the img_close ID also
            // used by another layout resolves to this tree's view.
            ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_close);
            if (imgClose == null) {
                break missingId;
            }

            missingId = "imgDownload";
            ImageView imgDownload = (ImageView) rootView.findViewById(R.id.img_download);
            if (imgDownload == null) {
                break missingId;
            }

            missingId = "imgQuan";
            ImageView imgQuan = (ImageView) rootView.findViewById(R.id.img_quan);
            if (imgQuan == null) {
                break missingId;
            }

            missingId = "imgWechat";
            ImageView imgWechat = (ImageView) rootView.findViewById(R.id.img_wechat);
            if (imgWechat == null) {
                break missingId;
            }

            missingId = "rlDownload";
            RelativeLayout rlDownload = (RelativeLayout) rootView.findViewById(R.id.rl_download);
            if (rlDownload == null) {
                break missingId;
            }

            missingId = "rlQuan";
            RelativeLayout rlQuan = (RelativeLayout) rootView.findViewById(R.id.rl_quan);
            if (rlQuan == null) {
                break missingId;
            }

            missingId = "rlWechat";
            RelativeLayout rlWechat = (RelativeLayout) rootView.findViewById(R.id.rl_wechat);
            if (rlWechat == null) {
                break missingId;
            }

            // Every local is non-null here. The arguments follow the constructor's order: four
            // ImageViews, then three RelativeLayouts.
            return new ActivityShareBinding((RelativeLayout) rootView, imgClose, imgDownload,
                    imgQuan, imgWechat, rlDownload, rlQuan, rlWechat);
        }
        // Example: if rl_quan is absent, the five earlier lookups succeed, rl_wechat is not looked
        // up, and the message ends with "rlQuan", the field name rather than the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
