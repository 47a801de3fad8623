/*
 * Asks for an email address and sends a sample authorization document to it through LiveWebHelper.
 * The constructor builds the whole dialog: a title, a bordered text field, and Cancel and Send
 * buttons. Send trims and checks the address, then starts the request. The dialog closes only on
 * success; an invalid address, an error or a failure shows a toast and leaves it open for another
 * try. show centres the window each time the dialog is shown.
 */
package cn.pelrino.ysbscm.component.live.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.net.LiveWebHelper;
import cn.pelrino.ysbscm.libs.util.RegexUtils;
import cn.pelrino.ysbscm.libs.util.ViewBackgroundCreator;

import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.DensityUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class SendEmailDialog extends UniversalDialogV2 {
    public SendEmailDialog(@NonNull Context context) {
        super(context);
        setTitle("发送授权书示例到邮箱");
        tv_title.setTextSize(16);
        tv_title.setTextColor(getContext().getResources().getColor(R.color._2e3133));
        // The field is a local captured by the Send listener, which reads its text at click time,
        // not at construction.
        EditText editText = new EditText(getContext());
        editText.setHint("请输入接收邮箱");
        editText.setTextColor(getContext().getResources().getColor(R.color._8a9398));
        editText.setPadding(DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15));
        editText.setTextSize(14);
        editText.setBackground(ViewBackgroundCreator.getBackground(
                getContext().getResources().getColor(R.color._ffffff),
                getContext().getResources().getColor(R.color._d8e8f0),
                2,
                DensityUtil.dip2px(getContext(),3)
        ));
        addViewToContent(editText);
        ll_title.setPadding(0,0,0,0);
        // The title's own padding was just removed, and the 5 dp negative top padding draws the
        // field slightly closer to it.
        ll_content.setPadding(DensityUtil.dip2px(getContext(), 15), -DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 25));
        addButton("取消", null, getContext().getResources().getColor(R.color._2d3134), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        addButton("发送", null, getContext().getResources().getColor(R.color._00aaff), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String email = editText.getText().toString().trim();
                // 0: 邮箱格式校验
                if(!RegexUtils.checkValidation(0, email)){
                    // An invalid address returns here without any request and keeps the dialog
                    // open.
                    Toast.makeText(v.getContext(), "邮箱格式错误，请重新操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                LiveWebHelper.sendAuthPicToEmail(email, new IModelResultListener() {
                    @Override
                    public boolean onGetResultModel(NetResultModel resultModel) {
                        return true;
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Toasts use the context of the Send button, captured as v, because these
                        // callbacks arrive after the click has finished.
                        Toast.makeText(v.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(String tag, Object object, List list, String message, String code) {
                        Toast.makeText(v.getContext(), message, Toast.LENGTH_SHORT).show();
                        // Only the success path closes the dialog; the error and fail paths just
                        // show the message.
                        dismiss();
                    }

                    @Override
                    public void onFail(String tag, String message, String flag) {
                        Toast.makeText(v.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Zero offsets with CENTER gravity place the dialog in the middle of its window, reapplied
        // on every show.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.x=0;
        lp.gravity= Gravity.CENTER;
        window.setAttributes(lp);
    }
}
