/*
 * Shows one review category's ratio label, comment count and peer comparison text, all passed in
 * together through setData.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.databinding.ScoreActivityUserReviewItemBinding;

/**
 * 顾客评价的一项（好评、中评、差评、投诉）：圆圈内的比例文字、条数和超过同行的百分比
 */
public class UserReviewItemView extends FrameLayout {
    private final ScoreActivityUserReviewItemBinding binding;

    public UserReviewItemView(@NonNull Context context) {
        this(context, null);
    }

    public UserReviewItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = ScoreActivityUserReviewItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(String ovalText, int commentNum, String percentText) {
        binding.tvUserReviewOvalText.setText(ovalText);
        // The count goes through String.valueOf because TextView.setText(int) would treat the
        // number as a string resource id.
        binding.tvUserReviewCommentNum.setText(String.valueOf(commentNum));
        binding.tvUserReviewCommentPercent.setText(percentText);
    }
}
