/*
 * Binds the home_widget_hometabbar layout, whose views form groups of a LinearLayout, an ImageView
 * and a TextView for feedback, order, sale, service and short video, plus one extra LinearLayout,
 * llBtn. The inflate overloads build the tree and call bind. bind looks up all sixteen views in
 * field order and throws on the first one missing, then passes them with the root to the private
 * constructor. The layout root must be a LinearLayout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Holds sixteen view references and the root; nothing is recomputed after construction.
 */
public final class HomeWidgetHometabbarBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the View given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null by construction, as bind throws before building the object if any lookup returns
     * null.
     */
    @NonNull
    public final ImageView ivShortVideo;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llFeedback;

    /**
     * Declared ImageView although it shares its prefix with the LinearLayout fields; the view
     * under ll_feedback_img must be an ImageView or bind throws ClassCastException.
     */
    @NonNull
    public final ImageView llFeedbackImg;

    /**
     * Declared TextView; the same prefix pattern holds for llOrderText, llSaleText and
     * llServiceText, so check each declared type rather than the name.
     */
    @NonNull
    public final TextView llFeedbackText;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final ImageView llOrderImg;

    @NonNull
    public final TextView llOrderText;

    @NonNull
    public final LinearLayout llSale;

    @NonNull
    public final ImageView llSaleImg;

    @NonNull
    public final TextView llSaleText;

    @NonNull
    public final LinearLayout llService;

    @NonNull
    public final ImageView llServiceImg;

    @NonNull
    public final TextView llServiceText;

    @NonNull
    public final LinearLayout llShortVideo;

    @NonNull
    public final TextView tvShortVideo;

    /**
     * Private; parameter order must match the argument order in bind, because several neighbouring
     * parameters share a type and a swap would still compile.
     */
    private HomeWidgetHometabbarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivShortVideo, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llFeedback, @NonNull ImageView llFeedbackImg,
            @NonNull TextView llFeedbackText, @NonNull LinearLayout llOrder,
            @NonNull ImageView llOrderImg, @NonNull TextView llOrderText,
            @NonNull LinearLayout llSale, @NonNull ImageView llSaleImg,
            @NonNull TextView llSaleText, @NonNull LinearLayout llService,
            @NonNull ImageView llServiceImg, @NonNull TextView llServiceText,
            @NonNull LinearLayout llShortVideo, @NonNull TextView tvShortVideo) {
        this.rootView = rootView;
        this.ivShortVideo = ivShortVideo;
        this.llBtn = llBtn;
        this.llFeedback = llFeedback;
        this.llFeedbackImg = llFeedbackImg;
        this.llFeedbackText = llFeedbackText;
        this.llOrder = llOrder;
        this.llOrderImg = llOrderImg;
        this.llOrderText = llOrderText;
        this.llSale = llSale;
        this.llSaleImg = llSaleImg;
        this.llSaleText = llSaleText;
        this.llService = llService;
        this.llServiceImg = llServiceImg;
        this.llServiceText = llServiceText;
        this.llShortVideo = llShortVideo;
        this.tvShortVideo = tvShortVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the ViewBinding return type to LinearLayout.
        return rootView;
    }

    @NonNull
    public static HomeWidgetHometabbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWidgetHometabbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can make matching layout params, but attachToRoot is false
        // so the call returns the layout root that bind searches.
        View root = inflater.inflate(R.layout.home_widget_hometabbar, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWidgetHometabbarBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String missingId;
        // Sixteen sequential lookups. Example: if ll_order_img is missing, six lookups succeed,
        // the seventh breaks out, and the exception names llOrderImg; later views are never
        // checked.
        missingId: {
            id = R.id.iv_short_video;
            missingId = "ivShortVideo";
            ImageView ivShortVideo = rootView.findViewById(id);
            if (ivShortVideo == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            missingId = "llBtn";
            LinearLayout llBtn = rootView.findViewById(id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_feedback;
            missingId = "llFeedback";
            LinearLayout llFeedback = rootView.findViewById(id);
            if (llFeedback == null) {
                break missingId;
            }

            // findViewById is generic, so this assignment performs an unchecked cast to ImageView.
            id = R.id.ll_feedback_img;
            missingId = "llFeedbackImg";
            ImageView llFeedbackImg = rootView.findViewById(id);
            if (llFeedbackImg == null) {
                break missingId;
            }

            id = R.id.ll_feedback_text;
            missingId = "llFeedbackText";
            TextView llFeedbackText = rootView.findViewById(id);
            if (llFeedbackText == null) {
                break missingId;
            }

            id = R.id.ll_order;
            missingId = "llOrder";
            LinearLayout llOrder = rootView.findViewById(id);
            if (llOrder == null) {
                break missingId;
            }

            id = R.id.ll_order_img;
            missingId = "llOrderImg";
            ImageView llOrderImg = rootView.findViewById(id);
            if (llOrderImg == null) {
                break missingId;
            }

            id = R.id.ll_order_text;
            missingId = "llOrderText";
            TextView llOrderText = rootView.findViewById(id);
            if (llOrderText == null) {
                break missingId;
            }

            id = R.id.ll_sale;
            missingId = "llSale";
            LinearLayout llSale = rootView.findViewById(id);
            if (llSale == null) {
                break missingId;
            }

            id = R.id.ll_sale_img;
            missingId = "llSaleImg";
            ImageView llSaleImg = rootView.findViewById(id);
            if (llSaleImg == null) {
                break missingId;
            }

            id = R.id.ll_sale_text;
            missingId = "llSaleText";
            TextView llSaleText = rootView.findViewById(id);
            if (llSaleText == null) {
                break missingId;
            }

            id = R.id.ll_service;
            missingId = "llService";
            LinearLayout llService = rootView.findViewById(id);
            if (llService == null) {
                break missingId;
            }

            id = R.id.ll_service_img;
            missingId = "llServiceImg";
            ImageView llServiceImg = rootView.findViewById(id);
            if (llServiceImg == null) {
                break missingId;
            }

            id = R.id.ll_service_text;
            missingId = "llServiceText";
            TextView llServiceText = rootView.findViewById(id);
            if (llServiceText == null) {
                break missingId;
            }

            id = R.id.ll_short_video;
            missingId = "llShortVideo";
            LinearLayout llShortVideo = rootView.findViewById(id);
            if (llShortVideo == null) {
                break missingId;
            }

            id = R.id.tv_short_video;
            missingId = "tvShortVideo";
            TextView tvShortVideo = rootView.findViewById(id);
            if (tvShortVideo == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The cast to LinearLayout
            // throws ClassCastException for any other root type.
            return new HomeWidgetHometabbarBinding((LinearLayout) rootView, ivShortVideo, llBtn,
                    llFeedback, llFeedbackImg, llFeedbackText, llOrder, llOrderImg, llOrderText,
                    llSale, llSaleImg, llSaleText, llService, llServiceImg, llServiceText,
                    llShortVideo, tvShortVideo);
        }
        // Reached only through a break; missingId names the field of the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
