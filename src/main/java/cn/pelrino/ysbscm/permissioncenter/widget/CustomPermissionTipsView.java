/*
 * Shows a title and tip text for one permission only while that permission is not granted. The
 * view inflates its own layout in init. Each setTip call checks the permission again with
 * PermissionUtil and shows or hides both text views together.
 */
package cn.pelrino.ysbscm.permissioncenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.permissioncenter.model.PermissionTipsModel;

import com.eltetor.common.PermissionUtil;

public class CustomPermissionTipsView extends FrameLayout {
    private TextView titleTextView;
    private TextView tipsTextView;

    public CustomPermissionTipsView(@NonNull Context context) {
        this(context, null);
    }

    public CustomPermissionTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPermissionTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All three constructors end here, so the child views exist before setTip can run.
        init();
    }

    private void init() {

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.permission_center_layout_tips, this);
        titleTextView = (TextView) findViewById(R.id.permission_center_layout_tips_tv_title);
        tipsTextView = (TextView) findViewById(R.id.permission_center_layout_tips_tv_content);

    }


    /**
     * Visibility is decided only when setTip is called, so a permission granted later is reflected
     * only after another call. A null tip or a granted permission hides both views; otherwise both
     * show the model's text. The view null checks cover a layout without the expected ids.
     */
    public void setTip(PermissionTipsModel tip) {
        if (tip != null) {

            if (PermissionUtil.hasPermission(getContext(), tip.permission)) {
                if (titleTextView != null) {
                    titleTextView.setVisibility(GONE);
                }
                if (tipsTextView != null) {
                    tipsTextView.setVisibility(GONE);
                }
            } else {
                if (titleTextView != null) {
                    titleTextView.setVisibility(VISIBLE);
                    titleTextView.setText(tip.title);
                }
                if (tipsTextView != null) {
                    tipsTextView.setVisibility(VISIBLE);
                    tipsTextView.setText(tip.content);
                }
            }

        } else {
            if (titleTextView != null) {
                titleTextView.setVisibility(GONE);
            }
            if (tipsTextView != null) {
                tipsTextView.setVisibility(GONE);
            }
        }
    }
}
