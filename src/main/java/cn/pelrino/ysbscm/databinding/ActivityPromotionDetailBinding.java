/*
 * Connects the views of the activity_promotion_detail layout to typed final fields, covering
 * buttons, edit fields, image views, text views and plain views. Callers can use either inflate
 * method, both of which end in bind, or they can hand bind a tree they inflated themselves. bind
 * looks up each view by id in declaration order and throws at the first one that is absent, so an
 * instance exists only when every field holds a view. The fields are public and final. The outer
 * RelativeLayout is kept private behind getRoot, and the private constructor only stores what bind
 * found.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollListView;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.LoadTextView;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.ProductView;

public final class ActivityPromotionDetailBinding implements ViewBinding {
    /**
     * Set once from the view handed to bind, after the cast to RelativeLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnDelete;
    /**
     * Typed as CheckedTextView, so callers can set and read a checked state on it as well as its
     * text.
     */
    @NonNull
    public final CheckedTextView btnEdit;
    @NonNull
    public final LoadTextView btnUpload;
    /**
     * Held as a ScrollView, so its scroll position can be read or changed without a cast.
     */
    @NonNull
    public final ScrollView contentPanel;
    @NonNull
    public final EditText edtOrderSN;
    @NonNull
    public final ImageView imgAddCoupons;
    @NonNull
    public final ImageView imgAddGood;
    @NonNull
    public final ImageView imgAddJump;
    @NonNull
    public final ImageView imgChoose;
    @NonNull
    public final ImageView imgChooseBusinessArea;
    @NonNull
    public final ImageView imgChooseProvider;
    @NonNull
    public final ImageView imgChooseVideoTag;
    @NonNull
    public final ImageView imgPreview;
    @NonNull
    public final ImageView imgVideocover;
    @NonNull
    public final LinearLayout llUp1;
    @NonNull
    public final NoScrollListView lvCouponList;
    @NonNull
    public final YSBSCMNavigationBar nav;
    @NonNull
    public final ProductView productView;
    @NonNull
    public final RelativeLayout rlChoosevideo;
    @NonNull
    public final RelativeLayout rlPreview;
    /**
     * Declared as EditText, so its text can be edited in place; bind fails with ClassCastException
     * if the element under tv_actName is only a TextView.
     */
    @NonNull
    public final EditText tvActName;
    @NonNull
    public final TextView tvBusinessArea;
    @NonNull
    public final TextView tvEndtime;
    @NonNull
    public final TextView tvJumpTarget;
    @NonNull
    public final TextView tvProvider;
    @NonNull
    public final TextView tvStarttime;
    @NonNull
    public final TextView tvVideoTag;
    @NonNull
    public final TextView tvVideoTime;
    /**
     * vLine1 to vLine7 are typed only as View. bind therefore accepts any widget under those ids,
     * and callers get only View methods unless they cast.
     */
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View vLine3;
    @NonNull
    public final View vLine4;
    @NonNull
    public final View vLine5;
    @NonNull
    public final View vLine6;
    @NonNull
    public final View vLine7;

    /**
     * Private and reached only from bind. Many parameters share a type (ImageView, TextView,
     * View), so if bind's call swapped two of them the code would still compile and the wrong view
     * would land in a field. The argument order must follow this list exactly.
     */
    private ActivityPromotionDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
            @NonNull CheckedTextView btnEdit, @NonNull LoadTextView btnUpload,
            @NonNull ScrollView contentPanel, @NonNull EditText edtOrderSN,
            @NonNull ImageView imgAddCoupons, @NonNull ImageView imgAddGood,
            @NonNull ImageView imgAddJump, @NonNull ImageView imgChoose,
            @NonNull ImageView imgChooseBusinessArea, @NonNull ImageView imgChooseProvider,
            @NonNull ImageView imgChooseVideoTag, @NonNull ImageView imgPreview,
            @NonNull ImageView imgVideocover, @NonNull LinearLayout llUp1,
            @NonNull NoScrollListView lvCouponList, @NonNull YSBSCMNavigationBar nav,
            @NonNull ProductView productView, @NonNull RelativeLayout rlChoosevideo,
            @NonNull RelativeLayout rlPreview, @NonNull EditText tvActName,
            @NonNull TextView tvBusinessArea, @NonNull TextView tvEndtime,
            @NonNull TextView tvJumpTarget, @NonNull TextView tvProvider,
            @NonNull TextView tvStarttime, @NonNull TextView tvVideoTag,
            @NonNull TextView tvVideoTime, @NonNull View vLine1, @NonNull View vLine2,
            @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5,
            @NonNull View vLine6, @NonNull View vLine7) {
        // Plain assignments with no checks; bind has already rejected every null before this runs.
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnUpload = btnUpload;
        this.contentPanel = contentPanel;
        this.edtOrderSN = edtOrderSN;
        this.imgAddCoupons = imgAddCoupons;
        this.imgAddGood = imgAddGood;
        this.imgAddJump = imgAddJump;
        this.imgChoose = imgChoose;
        this.imgChooseBusinessArea = imgChooseBusinessArea;
        this.imgChooseProvider = imgChooseProvider;
        this.imgChooseVideoTag = imgChooseVideoTag;
        this.imgPreview = imgPreview;
        this.imgVideocover = imgVideocover;
        this.llUp1 = llUp1;
        this.lvCouponList = lvCouponList;
        this.nav = nav;
        this.productView = productView;
        this.rlChoosevideo = rlChoosevideo;
        this.rlPreview = rlPreview;
        this.tvActName = tvActName;
        this.tvBusinessArea = tvBusinessArea;
        this.tvEndtime = tvEndtime;
        this.tvJumpTarget = tvJumpTarget;
        this.tvProvider = tvProvider;
        this.tvStarttime = tvStarttime;
        this.tvVideoTag = tvVideoTag;
        this.tvVideoTime = tvVideoTime;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
        this.vLine5 = vLine5;
        this.vLine6 = vLine6;
        this.vLine7 = vLine7;
    }

    /**
     * Returns the same object on every call; nothing here inflates or looks up views again.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing a null parent and false, so the root gets no layout params from a
     * container and must be attached by the caller.
     */
    @NonNull
    public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets the inflater build layout params for the root element from it.
        View root = inflater.inflate(R.layout.activity_promotion_detail, parent, false);
        // A true flag needs a non-null parent; with null, addView throws NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the add, so when bind throws, the partly usable root has already joined
        // parent.
        return bind(root);
    }

    /**
     * Fills one local per field in the same order as the constructor. A null result breaks out of
     * the labeled block, while a view of the wrong class throws ClassCastException at the
     * assignment because the generic findViewById takes its type from the local. The binding is
     * built only if all lookups succeed.
     */
    @NonNull
    public static ActivityPromotionDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        String missingId;
        // The block has no normal exit except the return at its end; every break skips the return
        // and lands on the throw below it.
        missing: {
            missingId = "btnDelete";
            Button btnDelete = rootView.findViewById(R.id.btn_delete);
            if (btnDelete == null) {
                break missing;
            }

            missingId = "btnEdit";
            CheckedTextView btnEdit = rootView.findViewById(R.id.btn_edit);
            if (btnEdit == null) {
                break missing;
            }

            missingId = "btnUpload";
            LoadTextView btnUpload = rootView.findViewById(R.id.btn_upload);
            if (btnUpload == null) {
                break missing;
            }

            missingId = "contentPanel";
            ScrollView contentPanel = rootView.findViewById(R.id.contentPanel);
            if (contentPanel == null) {
                break missing;
            }

            // The label uses the field name while the id is edt_orderSN, so the error text does
            // not match the resource name exactly.
            missingId = "edtOrderSN";
            EditText edtOrderSN = rootView.findViewById(R.id.edt_orderSN);
            if (edtOrderSN == null) {
                break missing;
            }

            missingId = "imgAddCoupons";
            ImageView imgAddCoupons = rootView.findViewById(R.id.img_add_coupons);
            if (imgAddCoupons == null) {
                break missing;
            }

            missingId = "imgAddGood";
            ImageView imgAddGood = rootView.findViewById(R.id.img_add_good);
            if (imgAddGood == null) {
                break missing;
            }

            missingId = "imgAddJump";
            ImageView imgAddJump = rootView.findViewById(R.id.img_add_jump);
            if (imgAddJump == null) {
                break missing;
            }

            missingId = "imgChoose";
            ImageView imgChoose = rootView.findViewById(R.id.img_choose);
            if (imgChoose == null) {
                break missing;
            }

            missingId = "imgChooseBusinessArea";
            ImageView imgChooseBusinessArea = rootView.findViewById(R.id.img_choose_business_area);
            if (imgChooseBusinessArea == null) {
                break missing;
            }

            missingId = "imgChooseProvider";
            ImageView imgChooseProvider = rootView.findViewById(R.id.img_choose_provider);
            if (imgChooseProvider == null) {
                break missing;
            }

            missingId = "imgChooseVideoTag";
            ImageView imgChooseVideoTag = rootView.findViewById(R.id.img_choose_video_tag);
            if (imgChooseVideoTag == null) {
                break missing;
            }

            missingId = "imgPreview";
            ImageView imgPreview = rootView.findViewById(R.id.img_preview);
            if (imgPreview == null) {
                break missing;
            }

            missingId = "imgVideocover";
            ImageView imgVideocover = rootView.findViewById(R.id.img_videocover);
            if (imgVideocover == null) {
                break missing;
            }

            missingId = "llUp1";
            LinearLayout llUp1 = rootView.findViewById(R.id.ll_up1);
            if (llUp1 == null) {
                break missing;
            }

            // Same naming split here: a missing lv_couponList is reported as lvCouponList.
            missingId = "lvCouponList";
            NoScrollListView lvCouponList = rootView.findViewById(R.id.lv_couponList);
            if (lvCouponList == null) {
                break missing;
            }

            missingId = "nav";
            YSBSCMNavigationBar nav = rootView.findViewById(R.id.nav);
            if (nav == null) {
                break missing;
            }

            missingId = "productView";
            ProductView productView = rootView.findViewById(R.id.productView);
            if (productView == null) {
                break missing;
            }

            missingId = "rlChoosevideo";
            RelativeLayout rlChoosevideo = rootView.findViewById(R.id.rl_choosevideo);
            if (rlChoosevideo == null) {
                break missing;
            }

            missingId = "rlPreview";
            RelativeLayout rlPreview = rootView.findViewById(R.id.rl_preview);
            if (rlPreview == null) {
                break missing;
            }

            missingId = "tvActName";
            EditText tvActName = rootView.findViewById(R.id.tv_actName);
            if (tvActName == null) {
                break missing;
            }

            missingId = "tvBusinessArea";
            TextView tvBusinessArea = rootView.findViewById(R.id.tv_business_area);
            if (tvBusinessArea == null) {
                break missing;
            }

            missingId = "tvEndtime";
            TextView tvEndtime = rootView.findViewById(R.id.tv_endtime);
            if (tvEndtime == null) {
                break missing;
            }

            missingId = "tvJumpTarget";
            TextView tvJumpTarget = rootView.findViewById(R.id.tv_jump_target);
            if (tvJumpTarget == null) {
                break missing;
            }

            missingId = "tvProvider";
            TextView tvProvider = rootView.findViewById(R.id.tv_provider);
            if (tvProvider == null) {
                break missing;
            }

            missingId = "tvStarttime";
            TextView tvStarttime = rootView.findViewById(R.id.tv_starttime);
            if (tvStarttime == null) {
                break missing;
            }

            missingId = "tvVideoTag";
            TextView tvVideoTag = rootView.findViewById(R.id.tv_video_tag);
            if (tvVideoTag == null) {
                break missing;
            }

            missingId = "tvVideoTime";
            TextView tvVideoTime = rootView.findViewById(R.id.tv_video_time);
            if (tvVideoTime == null) {
                break missing;
            }

            // The seven vLine lookups come last and run in numeric order. If several are missing,
            // every earlier view has already been found and the message names only the
            // lowest-numbered absent one.
            missingId = "vLine1";
            View vLine1 = rootView.findViewById(R.id.v_line1);
            if (vLine1 == null) {
                break missing;
            }

            missingId = "vLine2";
            View vLine2 = rootView.findViewById(R.id.v_line2);
            if (vLine2 == null) {
                break missing;
            }

            missingId = "vLine3";
            View vLine3 = rootView.findViewById(R.id.v_line3);
            if (vLine3 == null) {
                break missing;
            }

            missingId = "vLine4";
            View vLine4 = rootView.findViewById(R.id.v_line4);
            if (vLine4 == null) {
                break missing;
            }

            missingId = "vLine5";
            View vLine5 = rootView.findViewById(R.id.v_line5);
            if (vLine5 == null) {
                break missing;
            }

            missingId = "vLine6";
            View vLine6 = rootView.findViewById(R.id.v_line6);
            if (vLine6 == null) {
                break missing;
            }

            missingId = "vLine7";
            View vLine7 = rootView.findViewById(R.id.v_line7);
            if (vLine7 == null) {
                break missing;
            }

            // The cast requires the layout's outer element to be a RelativeLayout; any other type
            // throws ClassCastException here, after all the lookups have succeeded.
            return new ActivityPromotionDetailBinding((RelativeLayout) rootView, btnDelete, btnEdit,
                    btnUpload, contentPanel, edtOrderSN, imgAddCoupons, imgAddGood, imgAddJump,
                    imgChoose, imgChooseBusinessArea, imgChooseProvider, imgChooseVideoTag,
                    imgPreview, imgVideocover, llUp1, lvCouponList, nav, productView, rlChoosevideo,
                    rlPreview, tvActName, tvBusinessArea, tvEndtime, tvJumpTarget, tvProvider,
                    tvStarttime, tvVideoTag, tvVideoTime, vLine1, vLine2, vLine3, vLine4, vLine5,
                    vLine6, vLine7);
        }
        // Only reached through a break. For example, if tv_video_time is absent while everything
        // before it exists, the message reads "Missing required view with ID: tvVideoTime".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
