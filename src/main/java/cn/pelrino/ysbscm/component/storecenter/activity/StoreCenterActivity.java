/*
 * Renders the signed-in supplier's store profile page. onCreate binds every view, styles the
 * navigation bar and wires the static click listeners once. Each onResume with a non-negative
 * provider id calls refreshPage, which starts two independent requests: provider info, which
 * setDatas paints into scores, contacts and tag rows, and a flag that toggles the change-store
 * row. The url field is shared state: setDatas sets it from the loaded model, and the grade-detail
 * click passes it to the web page, so that click uses whatever the last successful load stored.
 */
package cn.pelrino.ysbscm.component.storecenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.RoundedImageView;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.base.views.webview.activity.WebViewActivity;
import cn.pelrino.ysbscm.component.settings.SettingsManager;
import cn.pelrino.ysbscm.component.storecenter.dialog.WechatSaveDialog;
import cn.pelrino.ysbscm.component.storecenter.model.ShowChangeStoreModel;
import cn.pelrino.ysbscm.component.storecenter.net.StoreCenterHelper;
import cn.pelrino.ysbscm.component.storecenter.widgets.ShowAllDeliverDialog;
import cn.pelrino.ysbscm.component.userdetail.model.ProviderInfoModel;
import cn.pelrino.ysbscm.component.userdetail.net.UserDetailWebHelper;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.im.YSBIMManager;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.libs.util.ViewBackgroundCreator;

import com.eltetor.cache.SharedPreferencesHelper;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.DensityUtil;
import com.eltetor.common.FileUtil;
import com.eltetor.common.LoadingDialogManager;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.eltetor.web.serverselector.DevModeManager;

import java.util.List;

public class StoreCenterActivity extends BaseActivity {
    private YSBSCMNavigationBar nav;

    /**
     * Each metric (repurchase rate, overall score, user score) uses three views: the value, a
     * coloured tag whose text reads 超过 or 落后, and a percent line such as "75.0%商家".
     */
    private TextView tv_storename, tv_locale, tv_repurchase_rate, tv_repurchase_rate_tag, tv_repurchase_rate_tag_percent;
    private TextView tv_scoles, tv_scoles_tag, tv_scoles_tag_percent;
    private TextView tv_user_scores, tv_user_scores_tag, tv_user_scores_tag_percent;

    private RoundedImageView img_store_logo;

    /**
     * rl_exchange_store starts hidden in onCreate and becomes visible only when isChangeProvider
     * returns 1.
     */
    private View rl_exchange_store, rl_recommend, rl_suggesstion;
    private TextView tv_store_ad, tv_serve, tv_grade_detail, settings, exchange_store, app_version, tv_delivery_info, tv_delivery_info_all, tv_class_type, tv_invoice_configuration_desc, tv_receiving_electronic_signature;
    private LinearLayout fl_root, ll_all, ll_repurchase_rate, ll_top_panel;
    private ScrollView sv_all;
    /**
     * Filled from model.scoringRule in setDatas and sent as the "url" extra when tv_grade_detail
     * is tapped.
     */
    private String url;//规则页面
    private ImageView iv_class_label_logo, iv_delivery_info_logo, iv_invoice_configuration_logo ,iv_delivery_info_postion;

    private TextView tvPhone;
    private TextView tvWechat;

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_center);
        // Tints the status bar with the same colour resource used for the header, with the final
        // argument 0 passed through as given.
        StatusBarUtil.setColor(this, getResources().getColor(R.color._00aaff), 0);
        nav = findViewById(R.id.navigation_bar);
        fl_root = findViewById(R.id.fl_root);
        ll_top_panel = findViewById(R.id.ll_top_panel);
        img_store_logo = findViewById(R.id.img_store_logo);
        tv_storename = findViewById(R.id.tv_storename);
        tv_locale = findViewById(R.id.tv_locale);
        tv_scoles = findViewById(R.id.tv_scoles);
        tv_scoles_tag = findViewById(R.id.tv_scoles_tag);
        tv_scoles_tag_percent = findViewById(R.id.tv_scoles_tag_percent);
        tv_grade_detail = findViewById(R.id.tv_grade_detail);
        tv_user_scores = findViewById(R.id.tv_user_scores);
        tv_user_scores_tag = findViewById(R.id.tv_user_scores_tag);
        tv_user_scores_tag_percent = findViewById(R.id.tv_user_scores_tag_percent);
        sv_all = findViewById(R.id.sv_all);
        ll_all = findViewById(R.id.ll_all);
        tv_class_type = findViewById(R.id.tv_class_type);
        tv_delivery_info = findViewById(R.id.tv_delivery_info);
        tv_store_ad = findViewById(R.id.tv_store_ad);
        settings = findViewById(R.id.settings);
        exchange_store = findViewById(R.id.exchange_store);
        tvPhone = findViewById(R.id.tv_store_center_phone);
        tvWechat = findViewById(R.id.tv_store_center_wechat);

        app_version = findViewById(R.id.app_version);
        tv_serve = findViewById(R.id.tv_serve);
        rl_exchange_store = findViewById(R.id.rl_exchange_store);
        ll_repurchase_rate = findViewById(R.id.ll_repurchase_rate);
        tv_repurchase_rate = findViewById(R.id.tv_repurchase_rate);
        tv_repurchase_rate_tag = findViewById(R.id.tv_repurchase_rate_tag);
        tv_repurchase_rate_tag_percent = findViewById(R.id.tv_repurchase_rate_tag_percent);
        rl_recommend = findViewById(R.id.rl_recommend);
        rl_suggesstion = findViewById(R.id.rl_suggesstion);

        iv_class_label_logo = findViewById(R.id.iv_class_label_logo);
        iv_delivery_info_logo = findViewById(R.id.iv_delivery_info_logo);
        iv_invoice_configuration_logo = findViewById(R.id.iv_invoice_configuration_logo);
        tv_delivery_info_all = findViewById(R.id.tv_class_delivery_info_all);
        tv_receiving_electronic_signature = findViewById(R.id.tv_class_type_receiving_electronic_signature);
        tv_invoice_configuration_desc = findViewById(R.id.tv_invoice_configuration_desc);
        iv_delivery_info_postion = findViewById(R.id.iv_delivery_info_postion);

        // The signature badge gets a generated background from two colours and two dp sizes, which
        // dip2px converts to pixels for the current screen density.
        tv_receiving_electronic_signature.setBackground(ViewBackgroundCreator.getBackground(
                getResources().getColor(R.color._ffffff),
                getResources().getColor(R.color._0fb8f2),
                DensityUtil.dip2px(this, 1.0F),
                DensityUtil.dip2px(this, 15.0F)));

        nav.setTitleBarBackgroundColor();
        nav.setTitleTextColor(R.color.white);
        nav.setTitleText("企业中心");
        nav.setBackImage(R.mipmap.nav_header_left_arrow);

        // Hidden here so the row never flashes before the change-store request answers.
        rl_exchange_store.setVisibility(View.GONE);
        // The same after-sale-analysis flag also makes the ll_score click show a toast instead of
        // opening ScoreActivity, so a value of 0 hides the rate row and blocks the score page
        // together.
        if (LoginHelper.getShowAfterSaleAnalysis() == 0) {
            ll_repurchase_rate.setVisibility(View.GONE);
        }

        setListener();
        //已激活但未登录时，隐藏页面内容
        if (SharedPreferencesHelper.getUserDefault("isActivated", boolean.class) && !LoginHelper.isLogin()) {
            ll_all.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A negative provider id skips both requests, so every view keeps its layout defaults.
        if (LoginHelper.getProviderId() < 0)
            return;
        refreshPage();
    }

    private void refreshPage() {
        // The loading view is removed by hideLoadingView once a result model arrives, or by
        // LoadingDialogManager on error or failure.
        showLoadingViewWithWhiteBg();
        // Only onSuccess touches the page; on error or failure the views keep the values from the
        // previous load.
        UserDetailWebHelper.getProviderInfo(new IModelResultListener<ProviderInfoModel>() {
            @Override
            public void onError(String errorMsg) {
                LoadingDialogManager.getInstance().dismissDialog();
            }

            @Override
            public void onFail(String code, String message, String data) {
                LoadingDialogManager.getInstance().dismissDialog();
            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                hideLoadingView();
                return true;
            }

            @Override
            public void onSuccess(String code, ProviderInfoModel dataModel, List<ProviderInfoModel> dataModeList, String message, String data) {
                setDatas(dataModel);
            }
        });

        // Runs alongside the provider-info request without waiting for it; failure and error are
        // ignored, so the row keeps its current visibility.
        StoreCenterHelper.isChangeProvider(new IModelResultListener<ShowChangeStoreModel>() {
            @Override
            public void onSuccess(String code, ShowChangeStoreModel dataModel, List<ShowChangeStoreModel> dataModeList, String message, String data) {
                /**
                 * 0不显示，1显示入口
                 */
                int isChange = dataModel.isChangeProvider;
                // Only 0 and 1 are handled; any other value leaves the row as it was.
                if (isChange == 0) {
                    rl_exchange_store.setVisibility(View.GONE);
                } else if (isChange == 1) {
                    rl_exchange_store.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String code, String message, String data) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }
        });

    }

    /**
     * Sets the tag text and returns the percentage to print: at 60 or above it writes 超过 and
     * returns the value unchanged, below 60 it writes 落后 and returns 100 minus it. For example, 75
     * gives 超过 and 75.0, while 40 gives 落后 and 60.0, which the caller prints as "60.0%商家" because
     * a double is concatenated.
     */
    private double getPercentAndSetTagMsg(double percent, TextView tv_percent_value) {
        if (percent - 60 >= 0) {
            tv_percent_value.setText("超过");
            return percent;
        }
        tv_percent_value.setText("落后");
        return 100 - percent;
    }

    /**
     * Fills every data view from one ProviderInfoModel and rebinds the phone and WeChat listeners
     * so they capture this model; it runs again on every successful refresh.
     */
    private void setDatas(final ProviderInfoModel model) {
        url = model.scoringRule;
        tv_storename.setText(model.name);
        if (model != null && !TextUtils.isEmpty(model.groupName)) {
            tv_locale.setText("业务商圈:" + model.groupName);
        } else {
            tv_locale.setText("业务商圈: -");
        }
        tv_scoles.setText(model.unitedAssess);
        tv_scoles_tag_percent.setText(getPercentAndSetTagMsg(model.unitedAssessExceedPercent, tv_scoles_tag) + "%" + "商家");
        setTextViewTag(model.unitedLevelColor, tv_scoles_tag);

        // This check must come after the setText calls above so it overwrites them: when the
        // overall score rounds to 0 the percent line becomes "---商家" and the score shows 暂无评分,
        // while the tag text and colour set above remain.
        if (0d == DecimalUtil.roundMoney(model.unitedAssess)) {
            tv_scoles_tag_percent.setText("---商家");
            tv_scoles.setText("暂无评分");
        }

        tv_user_scores.setText(model.userAssess);
        tv_user_scores_tag_percent.setText(getPercentAndSetTagMsg(model.userAssessExceedPercent, tv_user_scores_tag) + "%" + "商家");
        setTextViewTag(model.userLevelColor, tv_user_scores_tag);

        // Same zero-score override as above, applied to the user score.
        if (0d == DecimalUtil.roundMoney(model.userAssess)) {
            tv_user_scores_tag_percent.setText("---商家");
            tv_user_scores.setText("暂无评分");
        }

        tv_repurchase_rate.setText(model.rebuyRate + "%");
        tv_repurchase_rate_tag_percent.setText(getPercentAndSetTagMsg(model.rebuyRateExceedPercent, tv_repurchase_rate_tag) + "%" + "商家");
        setTextViewTag(model.rebuyRateLevelColor, tv_repurchase_rate_tag);
        // For a zero repurchase rate only the percent line is replaced; the rate text set above
        // stays as it is.
        if (0d == DecimalUtil.roundMoney(model.rebuyRate)) {
            tv_repurchase_rate_tag_percent.setText("---商家");
        }

        tv_store_ad.setText(model.description);
        tv_serve.setText("药师帮对接人:" + model.contactPerson);

        img_store_logo.setScaleType(6);
        img_store_logo.setDrawType(RoundedImageView.DRAW_TYPE_CIRCLE);
        ImageLoaderHelper.displayImage(model.logoURL, img_store_logo, R.mipmap.store_logo_default);
        // The version text is read from the installed package; if the lookup throws
        // NameNotFoundException, the stack trace is printed and the version line keeps its
        // previous text.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(version)) {
                app_version.setText("药师帮-商业版 V" + version);
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }

        // The phone number is inserted into the s_phone string resource as a format argument.
        tvPhone.setText(String.format(getString(R.string.s_phone), model.phone));
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call; an
        // empty number shows a toast and starts nothing.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(model.phone)) {
                    ToastUtils.showShort("手机号码为空");
                    return;
                }
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + model.phone));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
            }
        });
        // INVISIBLE rather than GONE keeps the WeChat entry's space in the layout when there is no
        // WeChat id.
        tvWechat.setVisibility(TextUtils.isEmpty(model.wechat)?View.INVISIBLE:View.VISIBLE);
        // Opens a dialog built with the WeChat id that cannot be closed by tapping outside it.
        tvWechat.setOnClickListener(v -> {
            WechatSaveDialog dialog = new WechatSaveDialog(StoreCenterActivity.this);
            dialog.setData(model.wechat);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });

        //电子签名
        if (model.openDx) {
            tv_receiving_electronic_signature.setVisibility(View.VISIBLE);
        } else {
            tv_receiving_electronic_signature.setVisibility(View.GONE);
        }

        //商家标签替换
        for (final ProviderInfoModel.ProviderTag providerTag :
                model.providerTags) {
            switch (providerTag.type) {
                case 1://供货分类（商家标签）
                    if (CommonUtil.isStringNotEmpty(providerTag.excellentTag)) {
                        iv_class_label_logo.setImageResource(R.mipmap.img_class_type_logo_press);
                    } else {
                        iv_class_label_logo.setImageResource(R.mipmap.img_class_type_logo_gray);
                    }
                    tv_class_type.setText(providerTag.note);
                    break;
                case 2://配送范围（商家标签）
                    iv_delivery_info_postion.setVisibility(View.VISIBLE);
                    // The delivery icon is highlighted only when excellentTag is non-empty and at
                    // least one note exists; either missing gives the grey icon.
                    if (CommonUtil.isStringNotEmpty(providerTag.excellentTag) && CollectionUtil.isCollectionNotEmpty(providerTag.notes)) {
                        iv_delivery_info_logo.setImageResource(R.mipmap.img_class_delivery_info_press);
                    } else {
                        iv_delivery_info_logo.setImageResource(R.mipmap.img_class_delivery_info_gray);
                    }
                    if (CollectionUtil.isCollectionNotEmpty(providerTag.notes)) {
                        // With two or more notes an "all" link opens a dialog listing every note;
                        // with exactly one the link is hidden. In both cases the first note is
                        // shown inline below.
                        if (providerTag.notes.size() > 1) {
                            tv_delivery_info_all.setVisibility(View.VISIBLE);
                            tv_delivery_info_all.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShowAllDeliverDialog deliverDialog = new ShowAllDeliverDialog(v.getContext(), providerTag.notes);
                                    deliverDialog.show();
                                }
                            });
                        } else {
                            tv_delivery_info_all.setVisibility(View.GONE);
                        }
                        ProviderInfoModel.ProviderTag.Notes note = providerTag.notes.get(0);
                        // Builds styled text with the group name in bold followed by the note
                        // text, both in the same grey, and shows only the first note.
                        tv_delivery_info.setText(Html.fromHtml("<strong><font color='#5c6266'>" + note.groupName + "</font></strong>" + "<font color='#5c6266'>" + note.note + "</font>"));
                    }
                    break;
                case 4://发票配置（商家标签）
                    if (CommonUtil.isStringNotEmpty(providerTag.excellentTag)) {
                        iv_invoice_configuration_logo.setImageResource(R.mipmap.img_class_invoice_configuration_press);
                    } else {
                        iv_invoice_configuration_logo.setImageResource(R.mipmap.img_class_invoice_configuration_gray);
                    }
                    tv_invoice_configuration_desc.setText(providerTag.note);
                    break;
            }
        }
    }

    /**
     * Recolours the tag's existing background by casting it to GradientDrawable and setting its
     * fill from a colour string such as "#ff6600". An empty string leaves the layout colour in
     * place, and any exception, such as a background of another type or an unparsable string, is
     * printed and ignored.
     */
    private void setTextViewTag(String color, TextView tv_tag) {
        String colorStr = color;
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                GradientDrawable gradientDrawable = (GradientDrawable) tv_tag.getBackground();
                gradientDrawable.setColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int preScrolledY = 0;

    /**
     * Called once from onCreate after all views are bound, because every listener here uses fields
     * assigned there.
     */
    public void setListener() {
        nav.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreCenterActivity.this.finish();
            }
        });

        findViewById(R.id.ll_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When after-sale analysis is off, a tap on the score area only shows a
                // coming-soon toast.
                if(LoginHelper.getShowAfterSaleAnalysis()== 0){
                    ToastUtils.showShort("近期功能优化中，敬请期待！");
                    return;
                }
                Intent intent = new Intent(StoreCenterActivity.this, ScoreActivity.class);
                startActivity(intent);
            }
        });

        tv_grade_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StoreCenterActivity.this, WebViewActivity.class);
                // Passes the scoring-rule address stored by the last setDatas call.
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsManager.enterSettingActivity(StoreCenterActivity.this);
            }
        });


        exchange_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StoreCenterActivity.this, ExchangeStoreActivity.class);
                startActivity(intent);
            }
        });

        // Each tap on the version line is passed to DevModeManager.manyClicks with this activity.
        app_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevModeManager.manyClicks(StoreCenterActivity.this);
            }
        });

        nav.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title tap is passed to checkActivation with a callback that stops the IM
                // server first and then deletes the file at AppConfig.dbPath; whether and when the
                // callback runs is up to DevModeManager.
                DevModeManager.checkActivation(StoreCenterActivity.this, getPackageName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YSBIMManager.stopIMServer();
                        FileUtil.delete(AppConfig.dbPath);
                    }
                });
            }
        });
        // The recommend and suggestion rows each start their own activity with no extras.
        rl_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreCenterActivity.this, ShareActivity.class);
                startActivity(intent);
            }
        });
        rl_suggesstion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreCenterActivity.this, SuggestionActivity.class);
                startActivity(intent);
            }
        });
    }
}
