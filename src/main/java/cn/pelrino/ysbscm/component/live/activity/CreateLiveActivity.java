/*
 * Runs the screen for starting a live broadcast at once: it hides the prediction-time row and,
 * when the button is tapped, checks the title, cover and description before letting the base
 * upload the cover. create then puts the form text and the IDs of the picked products and coupons
 * into one request. On success it opens the pusher screen for the returned broadcast and closes
 * this one.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.model.CreateLiveCouponsModel;
import cn.pelrino.ysbscm.component.live.model.CreateLiveOrPredictionParams;
import cn.pelrino.ysbscm.component.live.model.CreateLiveResultModel;
import cn.pelrino.ysbscm.component.live.model.ProviderWholesaleDrugModel;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class CreateLiveActivity extends BaseCreateLiveActivity {

    public static void newInstance(@NonNull Context context) {
        Intent intent = new Intent(context, CreateLiveActivity.class);
        // TYPE_CRATE_LIVE makes the base layout listener measure the spacer against the coupons
        // row.
        intent.putExtra(KEY_TYPE, TYPE_CRATE_LIVE);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Calling super first sets mType. The views are already bound, because initView runs
        // before initData.
        super.initData();
        mNavigationBar.setTitleText("\u521b\u5efa\u76f4\u64ad");
        mSelectPredictionTimeLayout.setVisibility(View.GONE);
        mGotoLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each check shows its own toast, and the first failure stops the tap before any
                // upload.
                if (isContentEmpty()) {
                    return;
                }
                if (isTitleMoreThanLimit()) {
                    return;
                }
                if (isDescribeMoreThanLimit()) {
                    return;
                }

                uploadImage();
            }
        });
    }


    @Override
    protected void create(String dbUrl) {

        CreateLiveOrPredictionParams params = new CreateLiveOrPredictionParams();

        params.coverUrl = dbUrl;
        // Title and description are trimmed here, although the length limits were checked on the
        // untrimmed text.
        params.title = mInputLiveTitleEditText.getText().toString().trim();
        params.intro = mInputDescribeEditText.getText().toString().trim();
        // IDs keep the order in which items appear in the selection lists.
        List<Integer> idsList = new ArrayList<>();
        for (ProviderWholesaleDrugModel.ChildData item : mSelectProductList) {
            idsList.add(item.wholesaleId);
        }
        params.wholesaleIds = idsList;

        List<Integer> couponIdsList = new ArrayList<>();
        for (CreateLiveCouponsModel.CouponInfo item : mSelectCouponsList) {
            couponIdsList.add(item.coupontypeGroupId);
        }
        params.couponGpIds = couponIdsList;

        LiveWebHelper.createLiveOrPrediction(params, new IModelResultListener<CreateLiveResultModel>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onFail(String code, String message, String specialJson) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(String code, CreateLiveResultModel data, List<CreateLiveResultModel> listData, String message, String specialJson) {
                // Opens the pusher with the returned lvbId and finishes this screen. The server
                // message is then shown using the delayed toast with an argument of 500.
                LiveManager.enterLivePusherActivity(CreateLiveActivity.this, 1, data.lvbId, null);
                finish();
                ToastUtils.showShortDelay(message, 500);
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }
        });

    }

}
