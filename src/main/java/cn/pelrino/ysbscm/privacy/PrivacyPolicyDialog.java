/*
 * Shows a modal privacy-policy prompt that the user cannot cancel by tapping outside, built from
 * an inflated layout. Its title, body and link text are filled in asynchronously from system
 * configuration. Accepting dismisses the dialog and then notifies an optional ConfirmListener.
 * Rejecting finishes all activities through the application instance. The link line gets a
 * clickable span that opens the configured URL with a VIEW intent, and the window is sized
 * relative to the screen.
 */
package cn.pelrino.ysbscm.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;

import com.eltetor.TITApplication;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class PrivacyPolicyDialog extends Dialog {
    /**
     * May stay null, in which case accepting only dismisses the dialog; it is read only when the
     * accept button is clicked.
     */
    private ConfirmListener listener;
    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.universal_dialog);
        Window window = getWindow();
        // The Android window rules require requestFeature before setContentView, so this must stay
        // ahead of the content being attached.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置不可点击空白区域取消
        setCancelable(false);

        final View layout = LayoutInflater.from(getContext()).inflate(R.layout.privacy_dialog_private_policy, null);
        View gotItBtn = layout.findViewById(R.id.dialog_private_policy_got_it_btn);
        // Dismissing before the callback means the listener runs with the dialog already gone.
        gotItBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null){
                listener.onConfirm();
            }
        });
        View rejectBtn = layout.findViewById(R.id.dialog_private_policy_reject_btn);
        rejectBtn.setOnClickListener(v -> TITApplication.getInstance().finishAllActivities());
        setContentView(layout);
        // Runs after setContentView so the size is applied to the window that now holds the
        // layout.
        setWindowSize();
        setContent(layout);
    }

    /**
     * Until the configuration request succeeds, the three text views keep whatever the layout
     * defines; errors and failures leave them unchanged.
     */
    private void setContent(View view){
        TextView titleTv = view.findViewById(R.id.dialog_private_policy_title_tv);
        TextView contentTv = view.findViewById(R.id.dialog_private_policy_content_tv);
        TextView linkTv = view.findViewById(R.id.dialog_private_policy_link_tv);
        GetSysConfHelper.getSysConfV2(new String[]{"YSBM_APP_PERSONAL_INFORMATION_GUIDE_TITLE", "YSBM_APP_PERSONAL_INFORMATION_GUIDE", "YSBM_APP_USER_AGREEMENT_URL"}, new IModelResultListener<BaseSysConfigModel>() {
            @Override
            public void onSuccess(String code, BaseSysConfigModel data, List<BaseSysConfigModel> listData, String message, String is_alert) {
                // A null result skips all updates, so no view is cleared.
                if (data != null) {
                    String title = data.get("YSBM_APP_PERSONAL_INFORMATION_GUIDE_TITLE", String.class);
                    String content = data.get("YSBM_APP_PERSONAL_INFORMATION_GUIDE", String.class);
                    String link = data.get("YSBM_APP_USER_AGREEMENT_URL", String.class);
                    titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
                    // The body is treated as HTML markup, so formatting in the configured text is
                    // rendered rather than shown literally.
                    contentTv.setText(Html.fromHtml(TextUtils.isEmpty(content) ? "" : content));
                    // Start index 4 leaves the first four characters as plain text, so only the
                    // remainder of the phrase is clickable.
                    setLink(linkTv, 4, "点击查看《药师帮隐私政策》", TextUtils.isEmpty(link) ? "" : link);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onFail(String code, String message, String result) {

            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

        });
    }

    private void setLink(TextView textView, int indexStart, String content, String url){
        // A transparent highlight hides the background flash when the link is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the ClickableSpan would never receive touch events.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // startActivity throws when no app can handle the URI; the catch only prints the
                // trace, so a tap then does nothing visible.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    textView.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Called on each redraw, so the link colour is applied even though the view's own
                // text colour differs.
                ds.setColor(PrivacyPolicyDialog.this.getContext().getResources().getColor(R.color._00aaff));
                ds.setUnderlineText(false);    //去掉下划线
            }
        },indexStart,spannableString.length(),0);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    private void setWindowSize(){
        Window window = getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = ScreenUtil.getScreenWidth()-ScreenUtil.dp2px(getContext(), 96);
        // Height keeps the same fraction of the screen that 422 has of 667, for example 1334 px
        // becomes 1334*422/667 = 844. Multiplying before dividing avoids integer truncation to
        // zero.
        params.height = ScreenUtil.getScreenHeight()*422/667;
        window.setAttributes(params);
    }

    /**
     * May be called any time before the user accepts, because the field is only read in the click
     * handler.
     */
    public void setConfirmListener(ConfirmListener listener){
        this.listener = listener;
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
