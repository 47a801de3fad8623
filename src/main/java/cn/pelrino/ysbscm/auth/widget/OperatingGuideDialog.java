/*
 * Help dialog saying accounts and passwords come from the platform's contact staff. It shows a
 * left-aligned message with no title bar and one acknowledge button that dismisses it. Everything
 * is set up from the constructor, so show() can follow directly.
 */
package cn.pelrino.ysbscm.auth.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.UniversalDialog;

public class OperatingGuideDialog extends UniversalDialog {

    public OperatingGuideDialog(Context context) {
        super(context, R.style.universal_dialog);
        init(context);
    }

    private void init(Context context) {
        setContent("账号与示例平台供应商管理平台通用，由示例平台对接人员提供，如需新开账号或找回密码，请联系相应人员。").setGravity(Gravity.LEFT);
        setTitleBarVisibility(false);

        addButton("我知道了", 0, R.color._00aaff, new UniversalDialog.OnClickListener() {
            @Override
            public void onClick(UniversalDialog dialog, View view) {
                dismiss();
            }
        });
    }

}
