/*
 * Lists the processing records of one shipment-urging request. The urge id comes from an int
 * extra. initView sets up a vertical RecyclerView with its adapter and per-item spacing, then
 * requestData fetches the records and passes the returned list to the adapter. A failed request
 * shows the error message as a toast.
 */
package cn.pelrino.ysbscm.component.feedback.complain.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.feedback.complain.adapter.ExpeditingShipmentProgressAdapter;
import cn.pelrino.ysbscm.component.feedback.complain.model.ExpeditingShipmentProcessingRecordModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;
import cn.pelrino.ysbscm.databinding.ExpeditingShipmentHistoryActivityBinding;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 催单记录
 */
public class ExpeditingShipmentHistoryActivity extends BaseActivity {

    /**
     * Intent extra key; the value is read as an int.
     */
    public static final String REQUEST_PARAM_URGE_ID = "REQUEST_PARAM_URGE_ID";

    private ExpeditingShipmentHistoryActivityBinding binding;

    /**
     * Defaults to 0 when the extra is missing and is sent as-is in the request.
     */
    private int urgeId;

    private ExpeditingShipmentProgressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExpeditingShipmentHistoryActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        initView();
        requestData();
    }

    private void initView() {
        binding.expeditingShipmentHistoryNavigationBar.setTitleText("催发货工单");
        binding.expeditingShipmentHistoryRvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter exists before requestData runs, so the success callback always has a target.
        adapter = new ExpeditingShipmentProgressAdapter();
        binding.expeditingShipmentHistoryRvContent.setAdapter(adapter);
        binding.expeditingShipmentHistoryRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the last, gets a bottom gap of ScreenUtil.dp10().
                outRect.bottom = ScreenUtil.dp10();
            }
        });
    }

    private void requestData() {
        urgeId = getIntent().getIntExtra(REQUEST_PARAM_URGE_ID, 0);
        ComplainWebHelper.getClientExpediteShipmentProcessingRecord(urgeId,
                new IModelResultListener<ExpeditingShipmentProcessingRecordModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel resultModel) {
                        return true;
                    }

                    @Override
                    public void onSuccess(String code, ExpeditingShipmentProcessingRecordModel expeditingShipmentProcessingRecordModel, List<ExpeditingShipmentProcessingRecordModel> expeditingShipmentProcessingRecordModels, String resultMsg, String rawJsonData) {
                        // Uses the list argument rather than the single model, because the records
                        // arrive as an array.
                        adapter.setListModels(expeditingShipmentProcessingRecordModels);
                    }

                    @Override
                    public void onFail(String code, String errorMsg, String rawJsonData) {
                        // onFail shows the server message, while onError does nothing.
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

}
