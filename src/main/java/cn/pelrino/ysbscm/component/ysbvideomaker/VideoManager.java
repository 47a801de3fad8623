/*
 * Static navigation helpers for the short-video and promotion screens. Each one builds an Intent
 * with the keys the target screen reads and starts the target. Several start it for a result; in
 * enterCreatePromotionActivity and enterPromotionDetailActivity, a request code of -1 means a
 * plain start with no result. Opening the recorder also registers VideoMakerProcessManager with
 * the video library, so that the library's upload and publish callbacks reach this app.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.pelrino.tcvideolib.VideoMakerManager;
import cn.pelrino.tcvideolib.videorecorder.VideoRecordActivity;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.ChooseJumpTargetActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.CreatePromotionActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.EditPromotionActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.MyShortVideoActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.PromotionDetailActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.SearchCouponActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.SearchProductActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.SelectAreaActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.SelectVideoOnlinetActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.activity.VodPlayerActivity;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.FilterItemModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.OnlineVideoModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.PromotionDetailModel;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.ProviderVideoModel;

import com.eltetor.TITApplication;

import java.util.ArrayList;
import java.util.List;

public class VideoManager {
    public static void enterVideoRecordActivity(Context context) {
        //录像界面已存在时不再重复打开
        if(TITApplication.getInstance().getActivity(VideoRecordActivity.class)!=null){
            return;
        }
        Intent intent = new Intent(context, VideoRecordActivity.class);
        // The recorder receives the logged-in store's name under the key "store_name".
        intent.putExtra("store_name", LoginHelper.getName());
        context.startActivity(intent);
        // startActivity only queues the launch, so registering here still happens before the
        // recorder screen starts. When the early return is taken, the registration already in
        // place is kept.
        VideoMakerManager.getInstance().setBusinessProcess(VideoMakerProcessManager.getInstance());
    }

    public static void enterCreatePromotionActivity(Activity context, OnlineVideoModel.VideoDTO videoDTO, int requestCode) {
        Intent intent = new Intent(context, CreatePromotionActivity.class);
        intent.putExtra(CreatePromotionActivity.INTENT_MODEL, videoDTO);
        // -1 marks a freshly published video. The flag is set after putExtra but before
        // startActivity, when the extras are written out, so the launched screen sees isFist as
        // true.
        if (requestCode == -1) {
            videoDTO.isFist = true;
            context.startActivity(intent);
        } else {
            // Any other code, including other negative values, starts the screen for a result with
            // that code.
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static void enterVideoPlay(Activity context, ProviderVideoModel model) {
        Intent intent = new Intent(context, VodPlayerActivity.class);
        // The player reads the video model under the key "IN_MODEL".
        intent.putExtra("IN_MODEL", model);
        context.startActivity(intent);
    }

    public static void enterMyShortVideoActivity(Context context) {
        context.startActivity(new Intent(context, MyShortVideoActivity.class));
    }

    public static void enterSelectVideo(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, SelectVideoOnlinetActivity.class), requestCode);
    }

    public static void searchProductForResult(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, SearchProductActivity.class), code);
    }

    public static void enterEditPromotionActivity(Activity context, PromotionDetailModel model) {
        Intent intent = new Intent(context, EditPromotionActivity.class);
        intent.putExtra("EDIT_MODEL", model);
        // The request code is fixed to PromotionDetailActivity.REQ_EDIT, so the caller's
        // onActivityResult must check for that code.
        context.startActivityForResult(intent, PromotionDetailActivity.REQ_EDIT);
    }

    /**
     * context is cast to Activity to start the screen for a result, so passing a non-Activity
     * Context throws ClassCastException.
     */
    public static void enterSelectAreaActivity(Context context, ArrayList<FilterItemModel> dataNode, int requestCode) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        // The current filter nodes are passed under the key "filter_list".
        intent.putParcelableArrayListExtra("filter_list", dataNode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void enterPromotionDetailActivity(Activity context, int promotionId, int requestCode) {
        Intent intent = new Intent(context, PromotionDetailActivity.class);
        intent.putExtra("ID", promotionId);
        // Same -1 rule as enterCreatePromotionActivity: the screen is opened without expecting a
        // result.
        if (requestCode == -1)
            context.startActivity(intent);
        else
            context.startActivityForResult(intent, requestCode);
    }

    public static void enterSearchCouponActForResult(Activity context, int couponId, List<CouponItemModel> list, int requestCode) {
        Intent intent = new Intent(context, SearchCouponActivity.class);
        // The current coupon id goes under "ID" and the ids already chosen go under "List".
        intent.putExtra("ID", couponId);
        // Only the coupon type ids are sent, not whole coupon models, and null entries are
        // skipped. For example, a list of [A, null, B] sends A's and B's ids.
        ArrayList<Integer> coupontypeIds = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CouponItemModel model = list.get(i);
                if (model != null) {
                    coupontypeIds.add(model.coupontypeId);
                }
            }
            // A null list adds no "List" extra at all, while an empty list adds an empty one, so
            // the search screen can tell the two cases apart.
            intent.putIntegerArrayListExtra("List", coupontypeIds);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void enterChooseJumpTarget(Activity context, int requestCode) {
        // The chosen jump target comes back through onActivityResult with the given request code.
        context.startActivityForResult(new Intent(context, ChooseJumpTargetActivity.class), requestCode);
    }
}
