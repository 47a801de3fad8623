/*
 * Receives the result of a WeChat share. On creation it builds a WeChat API object, stores it in
 * the application-wide static field and passes the launching intent to it, with this activity as
 * the event handler, so the SDK calls back into onReq or onResp. onResp turns the result code into
 * a toast and closes the activity. Each lifecycle override also reports to the ActivityInfo
 * tracing hooks around its superclass call.
 */
package cn.pelrino.ysbscm.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import cn.pelrino.ysbscm.YSBSCMApplication;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.bonree.agent.android.engine.external.Instrumented;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Instrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/***在微信中分享完成之后回调到这个Activity*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(WXEntryActivity.class.getName());
		super.onCreate(savedInstanceState);
		// Overwrites the shared static api field, so any later reader of YSBSCMApplication.api
		// gets this instance.
		YSBSCMApplication.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		YSBSCMApplication.api.handleIntent(this.getIntent(), this);
		ActivityInfo.endTraceActivity(WXEntryActivity.class.getName());
	}
	@Override
	public void onPause() {
		ActivityInfo.pauseActivity(WXEntryActivity.class.getName());
		super.onPause();
		ActivityInfo.endPauseActivity(WXEntryActivity.class.getName());
	}
	@Override
	public void finish() {
		super.finish();
		ActivityInfo.finishActivity(WXEntryActivity.class.getName());
	}
	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(WXEntryActivity.class.getName());
		super.onResume();
		ActivityInfo.endResumeTrace(WXEntryActivity.class.getName());

	}
	@Override
	public void onRestart() {
		ActivityInfo.onReStartTrace(WXEntryActivity.class.getName());
		super.onRestart();
	}
	@Override
	public void onStart() {
		ActivityInfo.onStartTrace(WXEntryActivity.class.getName());
		super.onStart();
		ActivityInfo.endStartTrace(WXEntryActivity.class.getName());
	}
	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}
	@Override
	public void onReq(BaseReq req) {
		switch(req.getType()){
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			break;
		default:
			break;
		}
	}
	@Override
	public void onResp(BaseResp resp) {
		String result = "";
		// ERR_OK gives the success text and ERR_USER_CANCEL gives the cancel text; any other code,
		// such as an authorization denial, falls to the failure text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "分享取消";
			break;
		default:
			result = "分享失败";
			break;
		}
		Toast.makeText(this,result,Toast.LENGTH_LONG).show();
		// Finishing right after the toast keeps this callback screen from staying on the back
		// stack.
		finish();
	}
}
