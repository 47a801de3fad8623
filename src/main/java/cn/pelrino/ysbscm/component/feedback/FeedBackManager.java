/*
 * Static entry points for the feedback screens: each builds an explicit Intent for one target
 * activity, attaches ids under fixed extra keys and starts it from the caller's context. Two
 * helpers use startActivityForResult, so the result comes back to the Activity passed in. One
 * helper closes a registered after-sale detail screen instead of opening one. The extra key
 * strings are the only link to the values, so the receiving screen can find each value only under
 * exactly the same name.
 */
package cn.pelrino.ysbscm.component.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.pelrino.ysbscm.component.feedback.aftersale.activity.AfterSaleDetailActivity;
import cn.pelrino.ysbscm.component.feedback.aftersale.activity.AfterSaleListActivity;
import cn.pelrino.ysbscm.component.feedback.aftersale.activity.ProcessAfterSaleActivity;
import cn.pelrino.ysbscm.component.feedback.assess.activity.AssessDetailActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ComplainActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ExpeditingShipmentDetailActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ExpeditingShipmentHistoryActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ExpeditingShipmentListActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ReminderDeliveryListActivity;
import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;

import com.eltetor.TITApplication;

public class FeedBackManager {
    
    
    /**
     * drugId travels as an int extra; DispatchCenterActivity passes 0 when the link has none.
     */
    public static void enterAfterSaleListActivity(Context context, int drugId){
    	Intent intent = new Intent(context, AfterSaleListActivity.class);
    	intent.putExtra("drugId", drugId);
		// The context starts the screen directly and no FLAG_ACTIVITY_NEW_TASK is added, so
		// callers are expected to pass an Activity.
		context.startActivity(intent);
    }
    
    public static void enterReminderDeliveryList(Context context){
    	Intent intent = new Intent(context, ReminderDeliveryListActivity.class);
		context.startActivity(intent);
    	
    }

    
    
    
    /**
     * 
     * 进入处理售后界面
     * 
     * @param context 
     * @param orderid 订单id
     * @param wholesaleId 订单编号
     * @param needProcess 是否显示处理按钮
     * @param afterSaleId 售后单id
     */
    public static void enterProcessAftersale(Context context, int orderid, int wholesaleId, boolean needProcess, int afterSaleId){
        Intent intent = new Intent(context, ProcessAfterSaleActivity.class);
        // All four keys are prefixed with the target class name; orderid and wholesaleId are
        // separate int values, not two forms of one id.
        intent.putExtra("ProcessAfterSaleActivity_orderid", orderid);
        intent.putExtra("ProcessAfterSaleActivity_wholesaleId", wholesaleId);
        intent.putExtra("ProcessAfterSaleActivity_needprocess", needProcess);
        intent.putExtra("ProcessAfterSaleActivity_aftersaleid", afterSaleId);
        context.startActivity(intent);
    }
    
    
    
    
    /**
     * 
     * 进入售后详情界面
     * @param context
     * @param afterSaleId 售后单id
     */
    public static void enterAftersaleDetail(Context context, int afterSaleId){
        Intent intent = new Intent(context, AfterSaleDetailActivity.class);
        intent.putExtra("AfterSaleDetailActivity_afterSaleId", afterSaleId);
        context.startActivity(intent);
    }
    
    /**
     * 
     * 销毁售后详情界面
     * 
     */
    public static void finishAfterSaleDetail(){
        // Looks up the instance registered with the application, and does nothing when none is
        // open.
        Activity activity = TITApplication.getInstance().getActivity(AfterSaleDetailActivity.class);
        if (activity != null) {
            activity.finish();
        }
    }
    
    /**
     * 
     * 进入评价界面
     * @param activity
     * @param uploadData  评价内容结构模型
     */
    public static void enterAssessDetail(Activity activity,EvaluationNetModel.OtherSuggestItem uploadData){
    	Intent intent = new Intent(activity, AssessDetailActivity.class);
    	// The putExtra overload used here requires the model to be Serializable or Parcelable to
    	// travel in the Intent.
    	intent.putExtra("item",uploadData);
		// The request code lets the calling activity recognise this screen's outcome in its
		// onActivityResult.
		activity.startActivityForResult(intent,AssessDetailActivity.REQUEST_ASSESS);
    }

	/**
	 * 进入投诉界面
	 * @param activity
	 * @param orderId  订单 Id
	 */
    public static void enterComplainDetail(Activity activity , long orderId){
		Intent intent = new Intent(activity , ComplainActivity.class);
		// orderId is stored as a long extra under "order_id", so it must be read back as a long.
		intent.putExtra("order_id" , orderId);
		activity.startActivityForResult(intent,ComplainActivity.REQUEST_COMPLAIN);
	}


	/**
	 * 进入催发货列表
	 */
	public static void enterExpeditingShipmentListActivity(Context context, String orderId){
		Intent intent = new Intent(context, ExpeditingShipmentListActivity.class);
		// The order id is passed as text, unlike the int ids the other helpers send.
		intent.putExtra("REQUEST_PARAMS_ORDER_ID", orderId);
		context.startActivity(intent);
	}

	/**
	 * 进入催发货详情
	 */
	public static void enterExpeditingShipmentDetailActivity(Context context, int urgeId){
		Intent intent = new Intent(context, ExpeditingShipmentDetailActivity.class);
		// The detail and history screens share this extra key and differ only in their target
		// class.
		intent.putExtra("REQUEST_PARAM_URGE_ID", urgeId);
		context.startActivity(intent);
	}

	/**
	 * 进入催发货历史记录
	 */
	public static void enterExpeditingShipmentHistoryActivity(Context context, int urgeId){
		Intent intent = new Intent(context, ExpeditingShipmentHistoryActivity.class);
		intent.putExtra("REQUEST_PARAM_URGE_ID", urgeId);
		context.startActivity(intent);
	}
}
