/*
 * Binds the image_upload_activity layout. inflate builds the tree and passes its root to bind.
 * bind looks up a Button, an ImageView, a YSBSCMNavigationBar, two TextViews and a LinearLayout in
 * that order, stopping with a NullPointerException at the first missing one. The private
 * constructor then stores them with the root. The root must be a LinearLayout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ImageUploadActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot. uploadImageOuterLl is a separate view found by ID, although
     * findViewById would return the root itself if the root carried that ID.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null by construction; bind checks every lookup before creating the binding.
     */
    @NonNull
    public final Button btnUploadImageSubmit;

    @NonNull
    public final ImageView ivUploadImagePic;

    /**
     * Assigned from a generic findViewById, so a view of another class under nav_change_image
     * throws ClassCastException in bind.
     */
    @NonNull
    public final YSBSCMNavigationBar navChangeImage;

    @NonNull
    public final TextView tvImageTip;

    @NonNull
    public final TextView tvUploadImageStatus;

    @NonNull
    public final LinearLayout uploadImageOuterLl;

    /**
     * Private, so the fields come from bind's checked lookups and are never set elsewhere.
     */
    private ImageUploadActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnUploadImageSubmit, @NonNull ImageView ivUploadImagePic,
            @NonNull YSBSCMNavigationBar navChangeImage, @NonNull TextView tvImageTip,
            @NonNull TextView tvUploadImageStatus, @NonNull LinearLayout uploadImageOuterLl) {
        this.rootView = rootView;
        this.btnUploadImageSubmit = btnUploadImageSubmit;
        this.ivUploadImagePic = ivUploadImagePic;
        this.navChangeImage = navChangeImage;
        this.tvImageTip = tvImageTip;
        this.tvUploadImageStatus = tvUploadImageStatus;
        this.uploadImageOuterLl = uploadImageOuterLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageUploadActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageUploadActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root, not the parent; attaching
        // happens afterwards when asked.
        View root = inflater.inflate(R.layout.image_upload_activity, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageUploadActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String missingId;
        // Example: if tv_image_tip is missing, three lookups succeed and the exception reads
        // "Missing required view with ID: tvImageTip".
        missingId: {
            id = R.id.btn_upload_image_submit;
            missingId = "btnUploadImageSubmit";
            Button btnUploadImageSubmit = rootView.findViewById(id);
            if (btnUploadImageSubmit == null) {
                break missingId;
            }

            id = R.id.iv_upload_image_pic;
            missingId = "ivUploadImagePic";
            ImageView ivUploadImagePic = rootView.findViewById(id);
            if (ivUploadImagePic == null) {
                break missingId;
            }

            id = R.id.nav_change_image;
            missingId = "navChangeImage";
            YSBSCMNavigationBar navChangeImage = rootView.findViewById(id);
            if (navChangeImage == null) {
                break missingId;
            }

            id = R.id.tv_image_tip;
            missingId = "tvImageTip";
            TextView tvImageTip = rootView.findViewById(id);
            if (tvImageTip == null) {
                break missingId;
            }

            id = R.id.tv_upload_image_status;
            missingId = "tvUploadImageStatus";
            TextView tvUploadImageStatus = rootView.findViewById(id);
            if (tvUploadImageStatus == null) {
                break missingId;
            }

            id = R.id.upload_image_outer_ll;
            missingId = "uploadImageOuterLl";
            LinearLayout uploadImageOuterLl = rootView.findViewById(id);
            if (uploadImageOuterLl == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded; the root cast can still throw
            // ClassCastException.
            return new ImageUploadActivityBinding((LinearLayout) rootView, btnUploadImageSubmit,
                    ivUploadImagePic, navChangeImage, tvImageTip, tvUploadImageStatus,
                    uploadImageOuterLl);
        }
        // Reached only through a break, naming the field of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
