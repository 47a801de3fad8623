/*
 * A dashboard card showing three service-quality figures (refund rate, account opening, order
 * picking). Each figure is fetched separately by option code and shown as a large number plus an
 * optional colored status badge. Constructing the view inflates its layout, applies a font, wires
 * a click handler to each row and starts the first fetch. Tapping a row looks up a system-config
 * value under a row-specific key and opens it in a web view. refresh() can be called again later
 * to refetch all three figures.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskOptionCountModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;

import com.eltetor.baseview.widget.drawable.ShapeDrawable;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.DensityUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.IModelResultListenerWithTag;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class ServiceQualityLayout extends LinearLayout {

    private LinearLayout mllOrderPicking;
    private LinearLayout mllOpenAccount;
    private LinearLayout mllRefundRate;
    private TextView mTvOrderPicking;
    private TextView mTvOpenAccount;
    private TextView mTvRefundRate;
    private TextView mTvOrderPickingStatus;
    private TextView mTvOpenAccountStatus;
    private TextView mTvRefundRateStatus;

    /**
     * Fetch order for refresh(). The switch in getData maps "601" to the refund-rate row, "605" to
     * the open-account row and "603" to the order-picking row, so the array order does not match
     * the on-screen row order.
     */
    private String[] optionCodes = new String[]{"601", "605", "603"};

    /**
     * Field initializers, including the three badge shapes, run after super(context) returns and
     * before init(). So getResources() and getContext() are usable in them.
     */
    public ServiceQualityLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Badge backgrounds with 2dp corners converted to pixels for this context. Each instance
     * builds them once, and every row reuses them when its level is 0, 1 or 2.
     */
    private final ShapeDrawable greenShape = new ShapeDrawable.ShapeDrawableBuilder()
            .setColor(getResources().getColor(R.color._00cca8))
            .setCornerRadius(DensityUtil.dip2px(getContext(), 2.0F)).build();

    private final ShapeDrawable redShape = new ShapeDrawable.ShapeDrawableBuilder()
            .setColor(getResources().getColor(R.color._fa5650))
            .setCornerRadius(DensityUtil.dip2px(getContext(), 2.0F)).build();
    private final ShapeDrawable orangeShape = new ShapeDrawable.ShapeDrawableBuilder()
            .setColor(getResources().getColor(R.color._ff941a))
            .setCornerRadius(DensityUtil.dip2px(getContext(), 2.0F)).build();

    /**
     * Requests one figure by option code and fills the matching row when the response arrives. The
     * switch relies on the response tag's string form equalling the code. A tag matching none of
     * the three cases changes no view.
     */
    private void getData(String optionCode) {
        DashboardWebHelper.getWorkDeskOptionCount(optionCode, new IModelResultListenerWithTag<WorkDeskOptionCountModel>() {
            @Override
            public void onSuccess(Object tag, String message, WorkDeskOptionCountModel data,
                                  List<WorkDeskOptionCountModel> netModelList, String message2,
                                  String message3) {
                switch (tag.toString()) {
                    case "601":
                        mTvRefundRate.setText(data.statsCount);
                        // An empty message hides the badge, but the level check below still sets
                        // its background. The badge is then already colored when a later response
                        // makes it visible.
                        if (CommonUtil.isStringNotEmpty(data.message)) {
                            mTvRefundRateStatus.setText(data.message);
                            mTvRefundRateStatus.setVisibility(VISIBLE);
                        } else {
                            mTvRefundRateStatus.setVisibility(GONE);
                        }
                        // Level 0 is green, 1 orange, 2 red. Any other level leaves whatever
                        // background the badge had before, for example from an earlier refresh.
                        if (data.level == 0) {
                            //绿色
                            mTvRefundRateStatus.setBackground(greenShape);
                        } else if (data.level == 1) {
                            //橙色
                            mTvRefundRateStatus.setBackground(orangeShape);
                        } else if (data.level == 2) {
                            //红色
                            mTvRefundRateStatus.setBackground(redShape);
                        }
                        break;
                    case "605":
                        mTvOpenAccount.setText(data.statsCount);
                        if (CommonUtil.isStringNotEmpty(data.message)) {
                            mTvOpenAccountStatus.setText(data.message);
                            mTvOpenAccountStatus.setVisibility(VISIBLE);
                        } else {
                            mTvOpenAccountStatus.setVisibility(GONE);
                        }

                        if (data.level == 0) {
                            //绿色
                            mTvOpenAccountStatus.setBackground(greenShape);
                        } else if (data.level == 1) {
                            //橙色
                            mTvOpenAccountStatus.setBackground(orangeShape);
                        } else if (data.level == 2) {
                            //红色
                            mTvOpenAccountStatus.setBackground(redShape);
                        }
                        break;
                    case "603":
                        mTvOrderPicking.setText(data.statsCount);
                        if (CommonUtil.isStringNotEmpty(data.message)) {
                            mTvOrderPickingStatus.setText(data.message);
                            mTvOrderPickingStatus.setVisibility(VISIBLE);
                        } else {
                            mTvOrderPickingStatus.setVisibility(GONE);
                        }

                        if (data.level == 0) {
                            //绿色
                            mTvOrderPickingStatus.setBackground(greenShape);
                        } else if (data.level == 1) {
                            //橙色
                            mTvOrderPickingStatus.setBackground(orangeShape);
                        } else if (data.level == 2) {
                            //红色
                            mTvOrderPickingStatus.setBackground(redShape);
                        }
                }
            }

            // Errors and failures are ignored. The rows keep their previous text, badge visibility
            // and color.
            @Override
            public void onError(Object tag, String errorMessage) {

            }

            @Override
            public void onFail(Object tag, String netMessage, String errorNo, String description) {

            }

            @Override
            public boolean onGetResultModel(Object tag, NetResultModel netResultModel) {
                // Returns true for every result model, for each of the three codes.
                return true;
            }
        });
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout. The lookups below can therefore use either view or this.
        View view = inflate(getContext(), R.layout.today_service_quality_layout, this);
        mllRefundRate = view.findViewById(R.id.ll_today_service_quality_refund_rate);
        mTvRefundRate = view.findViewById(R.id.tv_today_service_quality_refund_rate);
        mTvRefundRateStatus = view.findViewById(R.id.tv_today_service_quality_refund_rate_status);

        mllOpenAccount = view.findViewById(R.id.ll_today_service_quality_open_account);
        mTvOpenAccount = view.findViewById(R.id.tv_today_service_quality_open_account);
        mTvOpenAccountStatus = view.findViewById(R.id.tv_today_service_quality_open_account_status);

        mllOrderPicking = view.findViewById(R.id.ll_today_service_quality_order_picking);
        mTvOrderPicking = view.findViewById(R.id.tv_today_service_quality_order_picking);
        mTvOrderPickingStatus = view.findViewById(R.id.tv_today_service_quality_order_picking_status);

        // The font is loaded from the app assets once per instance. It is applied to each number
        // and to each row's separate "_per" label beside it.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
        mTvRefundRate.setTypeface(tf);
        // One local variable is reused for the three "_per" labels because none of them is
        // referenced after its font is set.
        TextView t = findViewById(R.id.tv_today_service_quality_refund_rate_per);
        t.setTypeface(tf);

        mTvOpenAccount.setTypeface(tf);
        t = findViewById(R.id.tv_today_service_quality_open_account_per);
        t.setTypeface(tf);

        mTvOrderPicking.setTypeface(tf);
        t = findViewById(R.id.tv_today_service_quality_order_picking_per);
        t.setTypeface(tf);

        set();
    }

    /**
     * Issues one request per option code. The three requests are independent and can complete in
     * any order, and each response updates only its own row. Calling this again sends three new
     * requests, and their results overwrite the earlier ones.
     */
    public void refresh() {
        // Posting defers the requests to the view's message queue, so they start after
        // construction and init() have finished rather than inside the constructor.
        post(() -> {
            for (int i = 0; i < optionCodes.length; i++) {
                getData(optionCodes[i]);
            }
        });
    }

    /**
     * Registers the three row click handlers, replacing any set earlier, then triggers a fetch.
     * Each handler casts the clicked view's context to BaseActivity, so the card must be hosted by
     * a BaseActivity or a click throws ClassCastException.
     */
    public void set() {
        mllRefundRate.setOnClickListener(view -> {
            ((BaseActivity) view.getContext()).showLoadingView();
            // The request asks for a single config key. The same key is read back from the result
            // in onSuccess.
            GetSysConfParams params = new GetSysConfParams.Builder()
                    .addParam("YSBM_WORKDESK_REFUND_RATE_REPORT")
                    .build();
            // The loading view shown just before this call is hidden on success, error and failure
            // alike, so it never stays up after the request finishes.
            GetSysConfHelper.getSysConfV2(params, BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
                @Override
                public void onSuccess(String code, BaseSysConfigModel baseSysConfigModel, List<BaseSysConfigModel> list, String message, String result) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                    // A null model ends the click silently. The loading view has already been
                    // hidden, so nothing else needs undoing.
                    if (baseSysConfigModel == null) {
                        return;
                    }
                    // Opens a web view on the string stored under the requested key, here the
                    // refund-rate report.
                    WebViewHelper.enterWebViewActivity(view.getContext(), baseSysConfigModel.get("YSBM_WORKDESK_REFUND_RATE_REPORT", String.class));
                }

                // Errors only hide the loading view, while failures below also show the returned
                // message as a toast.
                @Override
                public void onError(String error) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                }

                @Override
                public void onFail(String code, String message, String result) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                    ((BaseActivity) view.getContext()).showToast(message);
                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }
            });
        });

        // Same flow as the refund-rate row, but it reads the qualification-report key.
        mllOpenAccount.setOnClickListener(view -> {
            ((BaseActivity) view.getContext()).showLoadingView();
            GetSysConfParams params = new GetSysConfParams.Builder()
                    .addParam("YSBM_WORKDESK_QUALIFICATION_REPORT")
                    .build();
            GetSysConfHelper.getSysConfV2(params, BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
                @Override
                public void onSuccess(String code, BaseSysConfigModel baseSysConfigModel, List<BaseSysConfigModel> list, String message, String result) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                    if (baseSysConfigModel == null) {
                        return;
                    }
                    // The value read must use the same key passed to the builder above, or the
                    // lookup misses.
                    WebViewHelper.enterWebViewActivity(view.getContext(), baseSysConfigModel.get("YSBM_WORKDESK_QUALIFICATION_REPORT", String.class));
                }

                @Override
                public void onError(String error) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                }

                @Override
                public void onFail(String code, String message, String result) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                    ((BaseActivity) view.getContext()).showToast(message);
                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }
            });
        });

        // Same flow again for the order-picking row, using the bill-pick report key.
        mllOrderPicking.setOnClickListener(view -> {
            ((BaseActivity) view.getContext()).showLoadingView();
            GetSysConfParams params = new GetSysConfParams.Builder()
                    .addParam("YSBM_WORKDESK_BILL_PICK_REPORT")
                    .build();
            GetSysConfHelper.getSysConfV2(params, BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
                @Override
                public void onSuccess(String code, BaseSysConfigModel baseSysConfigModel, List<BaseSysConfigModel> list, String message, String result) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                    if (baseSysConfigModel == null) {
                        return;
                    }
                    // Opens the bill-pick report URL read from the same key requested above.
                    WebViewHelper.enterWebViewActivity(view.getContext(), baseSysConfigModel.get("YSBM_WORKDESK_BILL_PICK_REPORT", String.class));
                }

                @Override
                public void onError(String error) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                }

                @Override
                public void onFail(String code, String message, String result) {
                    ((BaseActivity) view.getContext()).hideLoadingView();
                    ((BaseActivity) view.getContext()).showToast(message);
                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }
            });
        });
        // Because init() calls set(), this call makes construction itself start the first data
        // load. Calling set() again from outside also refetches.
        refresh();
    }

    /**
     * Used when the card is inflated from XML. Like the other two constructors, it runs init()
     * after the field initializers.
     */
    public ServiceQualityLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Accepts a default style attribute. The setup is otherwise identical to the other
     * constructors.
     */
    public ServiceQualityLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
