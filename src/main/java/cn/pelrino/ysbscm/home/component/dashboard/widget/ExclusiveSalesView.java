/*
 * Shows a dashboard card of exclusive-sales statistics that stays hidden until data arrives.
 * requestData fetches a FindGoodStatisticsModel through DashboardWebHelper; on success the model
 * is stored in a field and updateUI decides visibility, wires the jump link and fills two
 * sub-views from findGoodLastInfo and findGoodInfo. Errors and failures change nothing, so the
 * card keeps whatever state it already had.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.databinding.ExclusiveSalesViewBinding;
import cn.pelrino.ysbscm.home.component.dashboard.model.FindGoodStatisticsModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class ExclusiveSalesView extends ConstraintLayout {
    private ExclusiveSalesViewBinding binding;

    public ExclusiveSalesView(@NonNull Context context) {
        this(context, null);
    }

    public ExclusiveSalesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExclusiveSalesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for the click handler in updateUI, which passes it to WebViewHelper when opening
        // the jump URL.
        this.context = context;
        init();
    }

    private Context context;

    private void init() {
        binding = ExclusiveSalesViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Hidden from creation so an empty card never appears before a successful response.
        setVisibility(GONE);
    }

    private FindGoodStatisticsModel model;

    private void updateUI() {
        // A zero flag hides the whole card even when both sub-models are present.
        if (model == null || model.showFindGoodsStatistics == 0 ) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The lambda reads the model field when clicked rather than when installed, so a later
        // successful request changes the URL it opens.
        binding.exclusiveSalesViewTvJumpUrl.setOnClickListener(view ->
                WebViewHelper.enterWebViewActivity(context, model.jumpUrl));

        FindGoodStatisticsModel.FindGoodStatisticsOutModel lastModel = model.findGoodLastInfo;
        if (lastModel == null) {
            // A missing sub-model hides only that sub-view; the other one still renders.
            binding.exclusiveSalesViewVLastExclusive.setVisibility(GONE);
        } else {
            // The boolean tells the sub-view which slot it fills: true here for findGoodLastInfo,
            // false below for findGoodInfo.
            binding.exclusiveSalesViewVLastExclusive.setData(lastModel, true);
        }

        FindGoodStatisticsModel.FindGoodStatisticsOutModel nowModel = model.findGoodInfo;
        if (nowModel == null) {
            binding.exclusiveSalesViewVNowExclusive.setVisibility(GONE);
        } else {
            binding.exclusiveSalesViewVNowExclusive.setData(nowModel, false);
        }
    }

    public void requestData() {
        DashboardWebHelper.getFindGoodStatistics(new IModelResultListener<FindGoodStatisticsModel>() {
            @Override
            public void onSuccess(String message, FindGoodStatisticsModel model, List<FindGoodStatisticsModel> models, String extraInfo1, String extraInfo2) {
                // Replaces any earlier model; a null model here makes updateUI hide the card.
                ExclusiveSalesView.this.model = model;
                updateUI();
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(String message, String errorControlCode, String extraErrorInfo) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }
        });
    }
}
