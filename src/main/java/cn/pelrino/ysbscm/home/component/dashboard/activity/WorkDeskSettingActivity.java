/*
 * Shows the user's workdesk settings in a list and loads them from the network. onCreate must call
 * initView first, because both requests started by setView use the adapter it creates. One request
 * refills the activity-owned list and then dismisses the loading view. The other request passes
 * the order due-time string to the adapter. Both back paths set
 * DashboardConfig.WORK_DESK_SETTING_RESULT_CODE before the activity closes, so the caller gets the
 * same result code either way.
 */
package cn.pelrino.ysbscm.home.component.dashboard.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.home.component.dashboard.DashboardConfig;
import cn.pelrino.ysbscm.home.component.dashboard.adapter.WorkDeskSettingAdapter;
import cn.pelrino.ysbscm.home.component.dashboard.model.GetOrderDueTimeModel;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskSettingModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;

import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class WorkDeskSettingActivity extends BaseActivity {

    private YSBSCMNavigationBar navigationBar;
    private ListView listview;

    /**
     * The adapter is given this exact list instance, so updates must change it in place; assigning
     * a new list would leave the adapter showing the old data.
     */
    private List<WorkDeskSettingModel> dataList;
    private WorkDeskSettingAdapter settingAdapter;


    private void initView() {
        navigationBar = (YSBSCMNavigationBar) findViewById(R.id.work_desk_setting_bar);
        listview = (ListView) findViewById(R.id.work_desk_setting_listview);

        navigationBar.setTitleText("工作台设置");
        dataList = new ArrayList<>();
        settingAdapter = new WorkDeskSettingAdapter(this, dataList);
        listview.setAdapter(settingAdapter);
    }

    private void setListener() {
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish() so that it is delivered to the calling
                // activity.
                setResult(DashboardConfig.WORK_DESK_SETTING_RESULT_CODE);
                finish();
            }
        });
    }

    private void setView() {
        // The loading view is hidden by the success, error or fail callback of the settings
        // request only; the due-time request never touches it.
        showLoadingView();
        DashboardWebHelper.getUserWorkDeskSettingList(new IModelResultListener<WorkDeskSettingModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
                hideLoadingView();
            }

            @Override
            public void onFail(String errorId, String errorMsg, String extraData) {
                showToast(errorMsg);
                hideLoadingView();
            }

            @Override
            public void onSuccess(String successId, WorkDeskSettingModel model, List<WorkDeskSettingModel> dataList, String successMsg, String extraData) {
                // The callback's own dataList parameter shadows the field, which is why the field
                // is qualified with the activity name.
                WorkDeskSettingActivity.this.dataList.clear();
                WorkDeskSettingActivity.this.dataList.addAll(dataList);
                settingAdapter.notifyDataSetChanged();
                hideLoadingView();
            }
        });

        DashboardWebHelper.getOrderDueTime(new IModelResultListener<GetOrderDueTimeModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }

            // Errors and failures of the due-time request are ignored, and the adapter keeps
            // whatever selection it already had.
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFail(String errorId, String errorMsg, String extraData) {

            }

            @Override
            public void onSuccess(String successId, GetOrderDueTimeModel model, List<GetOrderDueTimeModel> dataList, String successMsg, String extraData) {
                // The selected time is passed to the adapter only when the response carries a
                // model; a success with a null model changes nothing.
                if (model != null) {
                    settingAdapter.setSelectTime(model.timeStr);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_workdesk_setting);

        initView();
        setView();
        setListener();

        //状态栏字体变灰, Android6.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag draws dark icons so they stay visible on the white bar set
            // next. The flag exists only from Android 6.0, which is why the version check is
            // needed.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ScreenUtil.setStatusBarColor(this, Color.WHITE);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, so the result code has to be set before it
        // runs.
        setResult(DashboardConfig.WORK_DESK_SETTING_RESULT_CODE);
        super.onBackPressed();
    }
}
