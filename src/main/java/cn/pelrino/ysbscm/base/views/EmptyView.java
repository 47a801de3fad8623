/*
 * Builds a "no data" TextView that fills its parent, for use as an empty-content placeholder; each
 * call returns a new view.
 */
package cn.pelrino.ysbscm.base.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;

import com.eltetor.common.DensityUtil;

public class EmptyView {

    @NonNull
    public static TextView getInstance(Context context) {
        TextView textView = new TextView(context);
        textView.setText(context.getResources().getString(R.string.no_data));
        textView.setTextSize(14);//字号
        textView.setTextColor(context.getResources().getColor(R.color._8a9399));//字颜色
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);//文字居中
        // Gravity centres the text only horizontally, so a 60dp top padding places it below the
        // top edge.
        textView.setPadding(0, DensityUtil.dip2px(context, 60), 0, 0);//距离顶部60dp
        return textView;
    }
}
