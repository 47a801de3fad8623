/*
 * Turns a deep-link URI into an in-app action. onCreate passes the Intent's data to analyzingUri,
 * which URL-decodes it, cuts out the JSON object that starts at the first "{", reads the integer
 * page code stored under PAGE_ID and switches on it. Each branch reads its arguments from the same
 * parameter map and then opens a screen through a component manager, shows a toast or loading
 * dialog, or logs out. Most branches call finish() so this pass-through activity closes itself,
 * and a missing URI, an unknown code or any thrown exception also ends in finish().
 */
package cn.pelrino.ysbscm.component.dispatchcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import cn.pelrino.ysbscm.MainActivity;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.customerservice.CustomerServiceManager;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.order.OrderManager;
import cn.pelrino.ysbscm.component.storecenter.activity.SuggestionActivity;
import cn.pelrino.ysbscm.component.uploadimage.UploadImageManager;
import cn.pelrino.ysbscm.component.userdetail.UserDetailManager;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

import com.eltetor.TITApplication;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.LoadingDialogManager;
import com.eltetor.common.logger.LogUtil;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 解析 URI 中的参数并分发到对应页面
 *
 */
public class DispatchCenterActivity extends BaseActivity {

    /**
     * Key in the decoded JSON whose value selects the switch branch; the int constants below are
     * the accepted values and must stay distinct, since two equal case labels would not compile.
     */
    public static final String PAGE_ID  = "webType";
    public static final int SHOW_LOADING = 82;
    public static final int SHOW_TOAST = 80;  // 文本
    public static final int NEW_WEB_PAGE = 180;// 打开新页面
    
    public static final int TO_FEEDBACK = 181;// 跳转投诉建议
    public static final int IM_ORDER_AFTER_SALE = 182;// 发起即时通讯,订单或售后
    public static final int ORDER_CALL_IT = 183;// 订单催单   
    public static final int HIDE_LOADING = 83;
    public static final int HOME = 10;//主页
    /**
     * Derived from HOME, so CHANGE_IMAGE is 10 + 2 = 12 and UPLOAD_IMAGE is 13, and the group
     * starting at USER_DETAIL runs from 100 to 107; changing HOME shifts all of them.
     */
    public static final int CHANGE_IMAGE = HOME + 2;//切换图

    public static final int UPLOAD_IMAGE = HOME + 3;//上传图

    public static final int USER_DETAIL = HOME + 90;//用户详情
    public static final int LOGOUT = HOME + 91;// 登出
    public static final int NOTIFICATION_SWITCH = HOME + 92;
    public static final int ORDER_DETAIL = HOME + 93; // 订单详情
    public static final int AFTER_SALE_DETAIL = HOME + 94; // 售后详情
    public static final int COMPLAINT = HOME + 95; //投诉
    public static final int EXPEDITING_SHIPMENT_LIST = HOME + 96; //催发货列表
    public static final int AFTER_SALE_ORDER_LIST  = HOME + 97;// 售后订单列表功能
    /**
     * Empty overrides replace the base hooks, so this short-lived screen requests no transition
     * animation.
     */
    @Override
    protected void overridePendingTransitionExit() {
    	//不需要转场
    }

    @Override
    protected void overridePendingTransitionEnter() {
    	//不需要转场动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData() is null when the launching Intent carries no URI, and analyzingUri then
        // finishes at once.
        analyzingUri(getIntent().getData());
    }

    private void analyzingUri(Uri uri) {
        if(uri == null){
            finish();
            return;
        }
        
        try {
            // The whole URI is decoded as UTF-8 first, so percent-encoded braces and quotes become
            // literal JSON characters before the search for "{".
            String decodedUriStr = URLDecoder.decode(uri.toString(), "utf-8");
            String jsonString = null;
            
            if (decodedUriStr != null) {
                final int leftCurlyBraceIndex = decodedUriStr.indexOf("{");
                if (leftCurlyBraceIndex > 0) {
                    jsonString = decodedUriStr.substring(leftCurlyBraceIndex);
                }
            }
            
            // If json2Map yields null or throws, the params.get calls below throw and the outer
            // catch finishes the activity.
            final Map<String, Object> params = JsonHelper.json2Map(jsonString);
            // -999 matches no case label, so a missing webType falls to default and finishes.
            int pageCode = -999;
            
            try {
            	// The cast works when the parser produced an Integer; a String such as "13" throws
            	// ClassCastException and a missing key throws on unboxing null, and both go to the
            	// fallback.
            	pageCode = (Integer) params.get(PAGE_ID);
            } catch(Exception ex) {
            	// The fallback reads the value's text: "13" parses to 13, an absent key leaves
            	// -999, and text that is not an integer, such as "13.0", throws
            	// NumberFormatException out to the outer catch.
            	String pageCodeStr = "" + ( params.get(PAGE_ID) == null ? "" : params.get(PAGE_ID));
            	if (!pageCodeStr.equals("")) {
            	    pageCode = Integer.parseInt(pageCodeStr);
                }
            }
            
            LogUtil.LogMsg(getClass(), "handle webSupport: pageCode -> " + pageCode);

            switch(pageCode){
                case HOME:
                    // In the background the activity is restarted in a new task with an Intent
                    // that carries no URI data. Otherwise, if a HomeActivity is registered, the
                    // app unwinds to it without calling finish() here, and if not, MainActivity is
                    // started.
                    if(TITApplication.getInstance().isApplicationBroughtToBackground()){
                        Intent intent = new Intent(this, getClass());
                        // 在新的task中启动
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }else if(TITApplication.getInstance().getActivity(HomeActivity.class) != null){
                        TITApplication.getInstance().finishToActivity(HomeActivity.class);
                    }else{
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                    break;
                    
                case SHOW_TOAST:

                    // Concatenation with "" turns a missing content key into the text "null"
                    // instead of throwing.
                    Toast.makeText(this, "" + params.get("content"), Toast.LENGTH_SHORT).show();
                    finish();
                    
                    break;
                case CHANGE_IMAGE:
                    try {
                	    String changeImageUrl = "";
                        if(params.containsKey("imgUrl"))
                    	    changeImageUrl = "" + params.get("imgUrl");
                	    int changeType = 0;
                	    int changeOrderId = 0;
                	    int changedPicId = 0;
                	    if(params.containsKey("type"))
                		    changeType = Integer.parseInt("" + params.get("type"));
                	    if(params.containsKey("wholesaleId"))
                		    changeOrderId = Integer.parseInt("" + params.get("wholesaleId"));
                	    if(params.containsKey("picId"))
                		    changedPicId = Integer.parseInt("" + params.get("picId"));
                	    // Index size-2 picks the activity registered just before the last one,
                	    // which is the link's sender only if this dispatcher is the last entry;
                	    // with fewer than two entries get throws and the catch still reaches
                	    // finish().
                	    List<Activity> activityList = TITApplication.getInstance().getActivityList();
                	    UploadImageManager.enterImageChangePage(activityList.get(activityList.size()-2), changeImageUrl, changeType, changeOrderId, changedPicId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finish();
                	break;
                case UPLOAD_IMAGE:
                	//跳去拍照和上传界面
                    try {
                	    int type = 0;
                	    int wholesaleID = 0;
                	    if(params.containsKey("type"))
                		    type = Integer.parseInt("" + params.get("type"));
                	    if(params.containsKey("wholesaleId"))
                		    wholesaleID = Integer.parseInt("" + params.get("wholesaleId"));
                	
                	    List<Activity> activityLs = TITApplication.getInstance().getActivityList();
                	
                	    // Same size-2 lookup as CHANGE_IMAGE; type and wholesaleId are each 0 when
                	    // absent.
                	    UploadImageManager.enterImageUploadPage(activityLs.get(activityLs.size()-2), type, wholesaleID);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finish();
                	break;
                case NEW_WEB_PAGE:
                	enterNewWebPage(params);
                    finish();
                    break;
                case TO_FEEDBACK:
                	startActivity(new Intent(this,SuggestionActivity.class));
                    finish();
                    break;
                case IM_ORDER_AFTER_SALE:
                	// The chat helpers call finish() themselves, so these cases have none here.
                	enterOrderAfterSaleChat(params);
                    break;
                case ORDER_CALL_IT: // 订单催单
                	enterContactChat(params);
                    break;
                case USER_DETAIL: // 用户详情
                	UserDetailManager.enterUserDetailActivity(this);
                	finish();
                    break;
                case LOGOUT: // 登出
                    // No finish() is called in this branch.
                    LoginHelper.exitLogin(this);
                    break;
                case SHOW_LOADING: // 显示对话框
                	// finish() runs before the dialog is shown, and the dialog attaches to
                	// whichever activity the application reports as top at that moment.
                	finish();
                    LoadingDialogManager.getInstance().showLoadingDialog(TITApplication.getInstance().getTheTopActivity());
                    break;
                case HIDE_LOADING: // 隐藏对话框
                	finish();
                	LoadingDialogManager.getInstance().dismissDialog();
                    break;
                case ORDER_DETAIL:
                	// A missing url key is passed on as the string "null".
                	OrderManager.enterWebViewActivity(this, "" + params.get("url"));
                	finish();
                	break;

                case AFTER_SALE_DETAIL: // 售后详情
                    try{
                        // A missing afterSaleId opens nothing; a non-numeric one throws
                        // NumberFormatException, which is caught, and finish() still runs.
                        if(params.containsKey("afterSaleId"))
                            FeedBackManager.enterAftersaleDetail(this, Integer.parseInt("" + params.get("afterSaleId")));
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    finish();
                    break;

                case COMPLAINT: // 投诉
					try {
						// The parsed int is widened to the long parameter of enterComplainDetail,
						// which starts the complaint screen for a result from this activity.
						if (params.containsKey("orderId"))
							FeedBackManager.enterComplainDetail(this, Integer.parseInt("" + params.get("orderId")));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					finish();
					break;

				case EXPEDITING_SHIPMENT_LIST: // 催发货列表
					try {
						// orderId is passed on as text without parsing, so only a missing key
						// skips the screen.
						if (params.containsKey("orderId"))
							FeedBackManager.enterExpeditingShipmentListActivity(this, "" + params.get("orderId"));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					finish();
					break;


				case AFTER_SALE_ORDER_LIST: // 售后订单列表
					// enterAfterSaleOrderList finishes the activity itself.
					enterAfterSaleOrderList(params);
					break;
				default:
					finish();
					break;
				}
        } catch(Exception e){
            // Any exception escaping the switch, including decoding and parsing failures, only
            // closes the activity, and the user sees no message.
            finish();
        }
    }

    /**
     *
     * 打开售后订单列表
     *
     * @param params
     */

	private void enterAfterSaleOrderList(Map<String, Object> params) {

		try {
		    // drugId stays 0 when absent; a value that does not parse is caught, no list opens,
		    // and finish() still runs.
		    int drugId = 0 ;

			if (params.containsKey("drugId"))
				drugId = Integer.parseInt("" + params.get("drugId"));

			FeedBackManager.enterAfterSaleListActivity(DispatchCenterActivity.this, drugId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();

	}


    private void enterOrderAfterSaleChat(Map<String, Object> params) {
        try{
            if(params.containsKey("orderId")){
                // String.valueOf accepts numeric and text ids alike, so 42 becomes "42".
                String orderId = String.valueOf(params.get("orderId"));

                // The chat screen is started only when a ChatActivity is already registered with
                // the application; otherwise the order id is dropped and the activity just
                // finishes.
                if(TITApplication.getInstance().getActivity(ChatActivity.class) != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        finish();
    }

    private void enterContactChat(Map<String, Object> params) {
        
        try{
            Contact contact = new Contact();
            // A missing userId becomes the text "null" and fails to parse, so no chat opens, and a
            // non-String name, store or url value fails its cast the same way.
            contact.userid = Integer.parseInt("" + params.get("userId"));
            contact.username = (String)params.get("userName");
            contact.store = (String)params.get("storeName");
            contact.headurl = (String)params.get("url");
            // The owner id is the logged-in provider id as text, and the contact is marked as a
            // first chat dated now.
            contact.belongUserID = LoginHelper.getProviderId() + "";
            contact.recentMsgTime = new Date();
            contact.isFirstChat = true;
            CustomerServiceManager.enterChat(this, contact);
        }catch(Exception e){
            e.printStackTrace();
        }
        
        finish();
    }


    private void enterNewWebPage(Map<String, Object> params) {
        // Unlike the other helpers this one does not finish; the NEW_WEB_PAGE case does that after
        // the call.
        OrderManager.enterWebViewActivity(this, "" + params.get("url"));
    }


}
