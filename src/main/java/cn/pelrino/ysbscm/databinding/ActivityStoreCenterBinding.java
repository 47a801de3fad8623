/*
 * Looks up and holds typed references to the views of the activity_store_center layout so that
 * callers can reach each view without searching for it again. An instance comes from either
 * inflate overload, which inflates the layout and hands its root to bind, or from calling bind
 * directly on a root that is already inflated. bind finds each view by ID under that root and
 * stops at the first ID that finds nothing, throwing a NullPointerException that names that field.
 * If every lookup succeeds, bind passes all the views to the private constructor. The root must be
 * a LinearLayout, and getRoot returns it so it can be shown or added to a parent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.RoundedImageView;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityStoreCenterBinding implements ViewBinding {
    /**
     * Top view of the layout, kept as a LinearLayout because bind casts the view it is given to
     * that type; callers reach it only through getRoot, never as a field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and set once in the constructor, and bind calls the constructor
     * only after each lookup has returned a view, so callers can use these references without null
     * checks for as long as the binding lives.
     */
    @NonNull
    public final TextView appVersion;

    @NonNull
    public final TextView exchangeStore;

    /**
     * Found by the fl_root ID like the other children; findViewById also compares the ID of the
     * view it is called on, so this is the same object as getRoot() if the top view itself carries
     * that ID.
     */
    @NonNull
    public final LinearLayout flRoot;

    @NonNull
    public final ImageView imExchange;

    @NonNull
    public final ImageView imRecommond;

    @NonNull
    public final ImageView imSetting;

    @NonNull
    public final ImageView imageView;

    /**
     * Declared as the app's own rounded image class, so the view with img_store_logo in the layout
     * must be that class or a subclass; a plain ImageView there makes bind fail with a
     * ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    public final RoundedImageView imgStoreLogo;

    @NonNull
    public final ImageView imgSuggestion;

    @NonNull
    public final ImageView ivClassLabelLogo;

    @NonNull
    public final ImageView ivDeliveryInfoLogo;

    @NonNull
    public final ImageView ivDeliveryInfoPostion;

    @NonNull
    public final ImageView ivInvoiceConfigurationLogo;

    @NonNull
    public final LinearLayout llAll;

    @NonNull
    public final LinearLayout llRepurchaseRate;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    public final LinearLayout llTopPanel;

    /**
     * Declared as the app's own navigation bar class, so the layout must place that class, or a
     * subclass, under navigation_bar for bind's typed assignment to succeed.
     */
    @NonNull
    public final YSBSCMNavigationBar navigationBar;

    @NonNull
    public final RelativeLayout rlExchangeStore;

    @NonNull
    public final RelativeLayout rlRecommend;

    @NonNull
    public final RelativeLayout rlSuggesstion;

    @NonNull
    public final TextView settings;

    /**
     * Typed as ScrollView, so the view with sv_all must be a ScrollView or one of its subclasses,
     * or the assignment in bind throws before the binding exists.
     */
    @NonNull
    public final ScrollView svAll;

    @NonNull
    public final TextView tvClassDeliveryInfoAll;

    @NonNull
    public final TextView tvClassLabel;

    @NonNull
    public final TextView tvClassType;

    @NonNull
    public final TextView tvClassTypeReceivingElectronicSignature;

    @NonNull
    public final TextView tvDeliveryInfo;

    @NonNull
    public final TextView tvDeliveryLabel;

    @NonNull
    public final TextView tvGradeDetail;

    @NonNull
    public final TextView tvInvoiceConfiguration;

    @NonNull
    public final TextView tvInvoiceConfigurationDesc;

    @NonNull
    public final TextView tvLocale;

    @NonNull
    public final TextView tvRecommond;

    @NonNull
    public final TextView tvRepurchaseRate;

    @NonNull
    public final TextView tvRepurchaseRateTag;

    @NonNull
    public final TextView tvRepurchaseRateTagPercent;

    @NonNull
    public final TextView tvScoles;

    @NonNull
    public final TextView tvScolesTag;

    @NonNull
    public final TextView tvScolesTagPercent;

    @NonNull
    public final TextView tvServe;

    @NonNull
    public final TextView tvStoreAd;

    @NonNull
    public final TextView tvStoreAdLabel;

    @NonNull
    public final TextView tvStoreCenterPhone;

    @NonNull
    public final TextView tvStoreCenterWechat;

    @NonNull
    public final TextView tvStorename;

    @NonNull
    public final TextView tvSuggestion;

    @NonNull
    public final TextView tvUserScores;

    @NonNull
    public final TextView tvUserScoresTag;

    @NonNull
    public final TextView tvUserScoresTagPercent;

    /**
     * Private, so bind is the only place instances are made and every field is known to be
     * non-null. The arguments are positional and many share the TextView type, so if the order in
     * the call at the end of bind is changed without changing this list, the code still compiles
     * but fields point at the wrong views.
     */
    private ActivityStoreCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
            @NonNull TextView exchangeStore, @NonNull LinearLayout flRoot, @NonNull ImageView imExchange,
            @NonNull ImageView imRecommond, @NonNull ImageView imSetting, @NonNull ImageView imageView,
            @NonNull RoundedImageView imgStoreLogo, @NonNull ImageView imgSuggestion,
            @NonNull ImageView ivClassLabelLogo, @NonNull ImageView ivDeliveryInfoLogo,
            @NonNull ImageView ivDeliveryInfoPostion, @NonNull ImageView ivInvoiceConfigurationLogo,
            @NonNull LinearLayout llAll, @NonNull LinearLayout llRepurchaseRate, @NonNull LinearLayout llScore,
            @NonNull LinearLayout llTopPanel, @NonNull YSBSCMNavigationBar navigationBar,
            @NonNull RelativeLayout rlExchangeStore, @NonNull RelativeLayout rlRecommend,
            @NonNull RelativeLayout rlSuggesstion, @NonNull TextView settings, @NonNull ScrollView svAll,
            @NonNull TextView tvClassDeliveryInfoAll, @NonNull TextView tvClassLabel, @NonNull TextView tvClassType,
            @NonNull TextView tvClassTypeReceivingElectronicSignature, @NonNull TextView tvDeliveryInfo,
            @NonNull TextView tvDeliveryLabel, @NonNull TextView tvGradeDetail,
            @NonNull TextView tvInvoiceConfiguration, @NonNull TextView tvInvoiceConfigurationDesc,
            @NonNull TextView tvLocale, @NonNull TextView tvRecommond, @NonNull TextView tvRepurchaseRate,
            @NonNull TextView tvRepurchaseRateTag, @NonNull TextView tvRepurchaseRateTagPercent,
            @NonNull TextView tvScoles, @NonNull TextView tvScolesTag, @NonNull TextView tvScolesTagPercent,
            @NonNull TextView tvServe, @NonNull TextView tvStoreAd, @NonNull TextView tvStoreAdLabel,
            @NonNull TextView tvStoreCenterPhone, @NonNull TextView tvStoreCenterWechat, @NonNull TextView tvStorename,
            @NonNull TextView tvSuggestion, @NonNull TextView tvUserScores, @NonNull TextView tvUserScoresTag,
            @NonNull TextView tvUserScoresTagPercent) {
        // The constructor only assigns and checks nothing; the non-null guarantee comes wholly
        // from bind, so any other way of making an instance would have to repeat those lookups and
        // checks.
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.exchangeStore = exchangeStore;
        this.flRoot = flRoot;
        this.imExchange = imExchange;
        this.imRecommond = imRecommond;
        this.imSetting = imSetting;
        this.imageView = imageView;
        this.imgStoreLogo = imgStoreLogo;
        this.imgSuggestion = imgSuggestion;
        this.ivClassLabelLogo = ivClassLabelLogo;
        this.ivDeliveryInfoLogo = ivDeliveryInfoLogo;
        this.ivDeliveryInfoPostion = ivDeliveryInfoPostion;
        this.ivInvoiceConfigurationLogo = ivInvoiceConfigurationLogo;
        this.llAll = llAll;
        this.llRepurchaseRate = llRepurchaseRate;
        this.llScore = llScore;
        this.llTopPanel = llTopPanel;
        this.navigationBar = navigationBar;
        this.rlExchangeStore = rlExchangeStore;
        this.rlRecommend = rlRecommend;
        this.rlSuggesstion = rlSuggesstion;
        this.settings = settings;
        this.svAll = svAll;
        this.tvClassDeliveryInfoAll = tvClassDeliveryInfoAll;
        this.tvClassLabel = tvClassLabel;
        this.tvClassType = tvClassType;
        this.tvClassTypeReceivingElectronicSignature = tvClassTypeReceivingElectronicSignature;
        this.tvDeliveryInfo = tvDeliveryInfo;
        this.tvDeliveryLabel = tvDeliveryLabel;
        this.tvGradeDetail = tvGradeDetail;
        this.tvInvoiceConfiguration = tvInvoiceConfiguration;
        this.tvInvoiceConfigurationDesc = tvInvoiceConfigurationDesc;
        this.tvLocale = tvLocale;
        this.tvRecommond = tvRecommond;
        this.tvRepurchaseRate = tvRepurchaseRate;
        this.tvRepurchaseRateTag = tvRepurchaseRateTag;
        this.tvRepurchaseRateTagPercent = tvRepurchaseRateTagPercent;
        this.tvScoles = tvScoles;
        this.tvScolesTag = tvScolesTag;
        this.tvScolesTagPercent = tvScolesTagPercent;
        this.tvServe = tvServe;
        this.tvStoreAd = tvStoreAd;
        this.tvStoreAdLabel = tvStoreAdLabel;
        this.tvStoreCenterPhone = tvStoreCenterPhone;
        this.tvStoreCenterWechat = tvStoreCenterWechat;
        this.tvStorename = tvStorename;
        this.tvSuggestion = tvSuggestion;
        this.tvUserScores = tvUserScores;
        this.tvUserScoresTag = tvUserScoresTag;
        this.tvUserScoresTagPercent = tvUserScoresTagPercent;
    }

    /**
     * Satisfies ViewBinding by returning the top view as a LinearLayout, which callers pass to
     * setContentView or add to a container; it is the same object bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience for callers with no parent, such as an activity that will pass getRoot() to
     * setContentView.
     */
    @NonNull
    public static ActivityStoreCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false gives the inflated root no layout params derived from a parent
        // and attaches it nowhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to a parent, and then binds it. When attachToParent
     * is true, parent must be non-null, because the add step calls a method on it directly.
     */
    @NonNull
    public static ActivityStoreCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. A non-null
        // parent is still used by LayoutInflater to build layout params from the layout's
        // attributes, and the returned view is the layout's own root rather than the parent, which
        // is what bind expects to receive.
        View root = inflater.inflate(R.layout.activity_store_center, parent, false);
        // Attachment is done by hand after inflating, so root stays the layout's top view. For
        // example, inflate(inflater, container, true) adds the new LinearLayout to container and
        // still binds that LinearLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is made after the view has been added, so if a lookup fails the view stays
        // in the parent even though no binding is returned.
        return bind(root);
    }

    /**
     * Builds a binding from a view that already holds this layout, for example one inflated some
     * other way. It searches rootView and everything under it for each required ID in a fixed
     * order, and it checks each result before trying the next ID.
     */
    @NonNull
    public static ActivityStoreCenterBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by its field name.
        int id;
        // Updated just before each lookup so that, whenever a break leaves the block, it holds the
        // field name of the lookup that failed and not an earlier one.
        String missingName;
        // A labeled block rather than a loop: each failed check breaks straight to the throw after
        // the block, and only the path where every check passes reaches the return inside it.
        // Because the checks run in this order, if several views are missing only the first one in
        // the order is reported.
        missingId: {
            // The first lookup. If this ID is absent, missingName is "appVersion" and none of the
            // later lookups run.
            id = R.id.app_version;
            missingName = "appVersion";
            TextView appVersion = rootView.findViewById(id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.exchange_store;
            missingName = "exchangeStore";
            TextView exchangeStore = rootView.findViewById(id);
            if (exchangeStore == null) {
                break missingId;
            }

            id = R.id.fl_root;
            missingName = "flRoot";
            LinearLayout flRoot = rootView.findViewById(id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.im_exchange;
            missingName = "imExchange";
            ImageView imExchange = rootView.findViewById(id);
            if (imExchange == null) {
                break missingId;
            }

            id = R.id.im_recommond;
            missingName = "imRecommond";
            ImageView imRecommond = rootView.findViewById(id);
            if (imRecommond == null) {
                break missingId;
            }

            id = R.id.im_setting;
            missingName = "imSetting";
            ImageView imSetting = rootView.findViewById(id);
            if (imSetting == null) {
                break missingId;
            }

            id = R.id.imageView;
            missingName = "imageView";
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.img_store_logo;
            missingName = "imgStoreLogo";
            // findViewById returns a generic View type, so the cast to the declared type happens
            // at this assignment. A view of a different class under this ID throws a
            // ClassCastException here, before the null check is reached.
            RoundedImageView imgStoreLogo = rootView.findViewById(id);
            if (imgStoreLogo == null) {
                break missingId;
            }

            id = R.id.img_suggestion;
            missingName = "imgSuggestion";
            ImageView imgSuggestion = rootView.findViewById(id);
            if (imgSuggestion == null) {
                break missingId;
            }

            id = R.id.iv_class_label_logo;
            missingName = "ivClassLabelLogo";
            ImageView ivClassLabelLogo = rootView.findViewById(id);
            if (ivClassLabelLogo == null) {
                break missingId;
            }

            id = R.id.iv_delivery_info_logo;
            missingName = "ivDeliveryInfoLogo";
            ImageView ivDeliveryInfoLogo = rootView.findViewById(id);
            if (ivDeliveryInfoLogo == null) {
                break missingId;
            }

            id = R.id.iv_delivery_info_postion;
            missingName = "ivDeliveryInfoPostion";
            ImageView ivDeliveryInfoPostion = rootView.findViewById(id);
            if (ivDeliveryInfoPostion == null) {
                break missingId;
            }

            id = R.id.iv_invoice_configuration_logo;
            missingName = "ivInvoiceConfigurationLogo";
            ImageView ivInvoiceConfigurationLogo = rootView.findViewById(id);
            if (ivInvoiceConfigurationLogo == null) {
                break missingId;
            }

            id = R.id.ll_all;
            missingName = "llAll";
            LinearLayout llAll = rootView.findViewById(id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.ll_repurchase_rate;
            missingName = "llRepurchaseRate";
            LinearLayout llRepurchaseRate = rootView.findViewById(id);
            if (llRepurchaseRate == null) {
                break missingId;
            }

            id = R.id.ll_score;
            missingName = "llScore";
            LinearLayout llScore = rootView.findViewById(id);
            if (llScore == null) {
                break missingId;
            }

            id = R.id.ll_top_panel;
            missingName = "llTopPanel";
            LinearLayout llTopPanel = rootView.findViewById(id);
            if (llTopPanel == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            missingName = "navigationBar";
            // The same typed assignment applies here. The layout must hold this app navigation bar
            // class under navigation_bar, or bind throws a ClassCastException instead of reporting
            // a missing view.
            YSBSCMNavigationBar navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.rl_exchange_store;
            missingName = "rlExchangeStore";
            RelativeLayout rlExchangeStore = rootView.findViewById(id);
            if (rlExchangeStore == null) {
                break missingId;
            }

            id = R.id.rl_recommend;
            missingName = "rlRecommend";
            RelativeLayout rlRecommend = rootView.findViewById(id);
            if (rlRecommend == null) {
                break missingId;
            }

            id = R.id.rl_suggesstion;
            missingName = "rlSuggesstion";
            RelativeLayout rlSuggesstion = rootView.findViewById(id);
            if (rlSuggesstion == null) {
                break missingId;
            }

            // The same pattern applies to a view whose field name has no type prefix. The field
            // name stored in missingName, not the resource ID, is what appears in the error
            // message.
            id = R.id.settings;
            missingName = "settings";
            TextView settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.sv_all;
            missingName = "svAll";
            // If sv_all is present but is not a ScrollView, the cast here fails before the check
            // below; if it is absent, the check breaks with "svAll".
            ScrollView svAll = rootView.findViewById(id);
            if (svAll == null) {
                break missingId;
            }

            id = R.id.tv_class_delivery_info_all;
            missingName = "tvClassDeliveryInfoAll";
            TextView tvClassDeliveryInfoAll = rootView.findViewById(id);
            if (tvClassDeliveryInfoAll == null) {
                break missingId;
            }

            id = R.id.tv_class_label;
            missingName = "tvClassLabel";
            TextView tvClassLabel = rootView.findViewById(id);
            if (tvClassLabel == null) {
                break missingId;
            }

            id = R.id.tv_class_type;
            missingName = "tvClassType";
            TextView tvClassType = rootView.findViewById(id);
            if (tvClassType == null) {
                break missingId;
            }

            id = R.id.tv_class_type_receiving_electronic_signature;
            missingName = "tvClassTypeReceivingElectronicSignature";
            TextView tvClassTypeReceivingElectronicSignature = rootView.findViewById(id);
            if (tvClassTypeReceivingElectronicSignature == null) {
                break missingId;
            }

            id = R.id.tv_delivery_info;
            missingName = "tvDeliveryInfo";
            TextView tvDeliveryInfo = rootView.findViewById(id);
            if (tvDeliveryInfo == null) {
                break missingId;
            }

            id = R.id.tv_delivery_label;
            missingName = "tvDeliveryLabel";
            TextView tvDeliveryLabel = rootView.findViewById(id);
            if (tvDeliveryLabel == null) {
                break missingId;
            }

            id = R.id.tv_grade_detail;
            missingName = "tvGradeDetail";
            TextView tvGradeDetail = rootView.findViewById(id);
            if (tvGradeDetail == null) {
                break missingId;
            }

            id = R.id.tv_invoice_configuration;
            missingName = "tvInvoiceConfiguration";
            TextView tvInvoiceConfiguration = rootView.findViewById(id);
            if (tvInvoiceConfiguration == null) {
                break missingId;
            }

            id = R.id.tv_invoice_configuration_desc;
            missingName = "tvInvoiceConfigurationDesc";
            TextView tvInvoiceConfigurationDesc = rootView.findViewById(id);
            if (tvInvoiceConfigurationDesc == null) {
                break missingId;
            }

            id = R.id.tv_locale;
            missingName = "tvLocale";
            TextView tvLocale = rootView.findViewById(id);
            if (tvLocale == null) {
                break missingId;
            }

            id = R.id.tv_recommond;
            missingName = "tvRecommond";
            TextView tvRecommond = rootView.findViewById(id);
            if (tvRecommond == null) {
                break missingId;
            }

            id = R.id.tv_repurchase_rate;
            missingName = "tvRepurchaseRate";
            TextView tvRepurchaseRate = rootView.findViewById(id);
            if (tvRepurchaseRate == null) {
                break missingId;
            }

            id = R.id.tv_repurchase_rate_tag;
            missingName = "tvRepurchaseRateTag";
            TextView tvRepurchaseRateTag = rootView.findViewById(id);
            if (tvRepurchaseRateTag == null) {
                break missingId;
            }

            id = R.id.tv_repurchase_rate_tag_percent;
            missingName = "tvRepurchaseRateTagPercent";
            TextView tvRepurchaseRateTagPercent = rootView.findViewById(id);
            if (tvRepurchaseRateTagPercent == null) {
                break missingId;
            }

            id = R.id.tv_scoles;
            missingName = "tvScoles";
            TextView tvScoles = rootView.findViewById(id);
            if (tvScoles == null) {
                break missingId;
            }

            id = R.id.tv_scoles_tag;
            missingName = "tvScolesTag";
            TextView tvScolesTag = rootView.findViewById(id);
            if (tvScolesTag == null) {
                break missingId;
            }

            id = R.id.tv_scoles_tag_percent;
            missingName = "tvScolesTagPercent";
            TextView tvScolesTagPercent = rootView.findViewById(id);
            if (tvScolesTagPercent == null) {
                break missingId;
            }

            id = R.id.tv_serve;
            missingName = "tvServe";
            TextView tvServe = rootView.findViewById(id);
            if (tvServe == null) {
                break missingId;
            }

            id = R.id.tv_store_ad;
            missingName = "tvStoreAd";
            TextView tvStoreAd = rootView.findViewById(id);
            if (tvStoreAd == null) {
                break missingId;
            }

            id = R.id.tv_store_ad_label;
            missingName = "tvStoreAdLabel";
            TextView tvStoreAdLabel = rootView.findViewById(id);
            if (tvStoreAdLabel == null) {
                break missingId;
            }

            id = R.id.tv_store_center_phone;
            missingName = "tvStoreCenterPhone";
            TextView tvStoreCenterPhone = rootView.findViewById(id);
            if (tvStoreCenterPhone == null) {
                break missingId;
            }

            id = R.id.tv_store_center_wechat;
            missingName = "tvStoreCenterWechat";
            TextView tvStoreCenterWechat = rootView.findViewById(id);
            if (tvStoreCenterWechat == null) {
                break missingId;
            }

            id = R.id.tv_storename;
            missingName = "tvStorename";
            TextView tvStorename = rootView.findViewById(id);
            if (tvStorename == null) {
                break missingId;
            }

            id = R.id.tv_suggestion;
            missingName = "tvSuggestion";
            TextView tvSuggestion = rootView.findViewById(id);
            if (tvSuggestion == null) {
                break missingId;
            }

            id = R.id.tv_user_scores;
            missingName = "tvUserScores";
            TextView tvUserScores = rootView.findViewById(id);
            if (tvUserScores == null) {
                break missingId;
            }

            id = R.id.tv_user_scores_tag;
            missingName = "tvUserScoresTag";
            TextView tvUserScoresTag = rootView.findViewById(id);
            if (tvUserScoresTag == null) {
                break missingId;
            }

            // The last check. Reaching the return below means all of the ID lookups found views of
            // the right types.
            id = R.id.tv_user_scores_tag_percent;
            missingName = "tvUserScoresTagPercent";
            TextView tvUserScoresTagPercent = rootView.findViewById(id);
            if (tvUserScoresTagPercent == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout happens only after every child lookup has
            // passed. A root of any other type therefore throws a ClassCastException here rather
            // than a missing-view NullPointerException. The argument order must match the
            // constructor's parameter list exactly.
            return new ActivityStoreCenterBinding((LinearLayout) rootView, appVersion, exchangeStore, flRoot,
                    imExchange, imRecommond, imSetting, imageView, imgStoreLogo, imgSuggestion, ivClassLabelLogo,
                    ivDeliveryInfoLogo, ivDeliveryInfoPostion, ivInvoiceConfigurationLogo, llAll, llRepurchaseRate,
                    llScore, llTopPanel, navigationBar, rlExchangeStore, rlRecommend, rlSuggesstion, settings, svAll,
                    tvClassDeliveryInfoAll, tvClassLabel, tvClassType, tvClassTypeReceivingElectronicSignature,
                    tvDeliveryInfo, tvDeliveryLabel, tvGradeDetail, tvInvoiceConfiguration,
                    tvInvoiceConfigurationDesc, tvLocale, tvRecommond, tvRepurchaseRate, tvRepurchaseRateTag,
                    tvRepurchaseRateTagPercent, tvScoles, tvScolesTag, tvScolesTagPercent, tvServe, tvStoreAd,
                    tvStoreAdLabel, tvStoreCenterPhone, tvStoreCenterWechat, tvStorename, tvSuggestion, tvUserScores,
                    tvUserScoresTag, tvUserScoresTagPercent);
        }
        // Reached only through a break. The message holds the field name set just before the
        // failed lookup. For example, if tv_locale is missing while the views checked before it
        // are present, the message ends with "tvLocale".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
