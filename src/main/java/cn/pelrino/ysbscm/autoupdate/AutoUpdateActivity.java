/*
 * Shows an update prompt as a dialog-style activity, built from an UpdateModel passed in the
 * intent under INTENT_KEY_UPDATEMODEL. The update button opens the model's url with ACTION_VIEW
 * and closes. The refuse button is hidden when forceUpdate is set; otherwise it returns RESULT_OK
 * and closes. Back presses and touches reaching the activity skip their default handling, so the
 * prompt does not dismiss itself.
 */
package cn.pelrino.ysbscm.autoupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.autoupdate.model.UpdateModel;
import cn.pelrino.ysbscm.base.BaseActivity;

import com.eltetor.common.CommonUtil;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.exception.TITException;

public class AutoUpdateActivity extends BaseActivity {

    public static final String INTENT_KEY_UPDATEMODEL = "update_model";
    private UpdateModel updateModel;
    private ViewHolder viewHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, while
        // WATCH_OUTSIDE_TOUCH still delivers an outside event here, which onTouchEvent consumes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // If getIntentData finishes the activity, the rest of onCreate still runs; for that reason
        // fixViews, setDatas and the update listener all check updateModel for null.
        getIntentData();
        setContentView(R.layout.autoupdate_dialog_update);

        initView();
        fixViews();
        setListeners();
        setDatas();
    }

    private void fixViews() {
        // With forceUpdate the refuse button is removed and the update button widened to 180 dp,
        // converted to pixels by CommonUtil.dp2px, leaving one choice.
        if(updateModel != null && updateModel.forceUpdate) {
            viewHolder.tv_refusedUpdate.setVisibility(View.GONE);
            viewHolder.tv_update.setText("立即升级");
            viewHolder.tv_update.setWidth(CommonUtil.dp2px(this, 180));
        } else {
            viewHolder.tv_refusedUpdate.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentData() {
        try {
            // A missing extra gives null, which is turned into a TITException so it shares the
            // catch path with a failed cast: the error is logged and the activity finishes.
            updateModel = (UpdateModel) this.getIntent().getSerializableExtra(INTENT_KEY_UPDATEMODEL);
            if (updateModel == null) {
                throw new TITException("入参为空");
            }

        } catch (Exception e) {
            LogUtil.LogErr(AutoUpdateActivity.class, e);
            this.finish();
        }

    }

    private void initView() {
        viewHolder = new ViewHolder(this);

    }

    private void setDatas() {
        if (updateModel != null && updateModel.updateDec != null) {
            // The description passes through CommonUtil.toDBC before display; a null updateDec
            // leaves the layout's text unchanged.
            viewHolder.tv_content.setText(CommonUtil.toDBC(updateModel.updateDec));
        }
    }

    private void setListeners() {
        viewHolder.tv_refusedUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining reports RESULT_OK to the caller, with no result data attached.
                AutoUpdateActivity.this.setResult(RESULT_OK);
                AutoUpdateActivity.this.finish();
            }
        });
        viewHolder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null url, or no app able to open it, lands in the catch and shows a toast; the
                // prompt closes in every case.
                if (updateModel != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(updateModel.url));
                        AutoUpdateActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.LogErr(getClass(), e);
                        showToast("跳转网页异常");
                    }
                }
                AutoUpdateActivity.this.finish();
            }
        });
    }

    public class ViewHolder {
        TextView tv_content;
        Button tv_update;
        Button tv_refusedUpdate;

        ViewHolder(Activity activity) {
            tv_content = (TextView) activity.findViewById(R.id.autoupdate_content_tv);
            tv_update = (Button) activity.findViewById(R.id.tv_update);
            tv_refusedUpdate = (Button) activity.findViewById(R.id.tv_refuse);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super bypasses the default back-key handling, so back
        // does not close the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the activity without calling super, so the default
        // close-on-outside-touch check never runs.
        return true;
    }
}
