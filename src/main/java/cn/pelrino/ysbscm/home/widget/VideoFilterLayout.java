/*
 * Builds a filter bar of two text tabs that share a single VideoFilterPopupwindow: one tab for
 * video labels and one for activity status. Tapping a tab loads that tab's list from the model
 * into the popup, turns its arrow up and its text blue, and hands the popup to the
 * OnFilterListener to show. Picking a row renames the tab, dismisses the popup, and reports the
 * tab type and row. Any dismissal turns the arrow down again and recolours the tab. The type field
 * tells the selection and dismiss callbacks which tab opened the popup.
 */
package cn.pelrino.ysbscm.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.model.GetVideoTagAndStatusModel;

public class VideoFilterLayout extends LinearLayout {
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ACTIVITY = 1;

    private TextView videoLabel;
    private TextView activityStatus;
    private VideoFilterPopupwindow popupwindow;
    /**
     * Holds the last tapped tab, TYPE_LABEL or TYPE_ACTIVITY, and stays TYPE_LABEL until the first
     * tap.
     */
    private int type;
    private OnFilterListener mOnFilterListener;
    private Drawable drawableDown;
    private Drawable drawableUp;

    public VideoFilterLayout(Context context) {
        this(context, null);
    }

    public VideoFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Resets one tab after the popup closes. Placeholder or empty text means no filter and gets
     * grey; any chosen value keeps blue. Any type other than TYPE_LABEL is treated as the activity
     * tab.
     */
    private void changeFilterBar(int type) {
        if (type == TYPE_LABEL) {
            videoLabel.setCompoundDrawables(null, null, drawableDown, null);
            String label = videoLabel.getText().toString();
            if (label.equals("视频标签") || label.equals("")) {
                videoLabel.setTextColor(getResources().getColor(R.color._5c6266));
            } else {
                videoLabel.setTextColor(getResources().getColor(R.color._00aaff));
            }
        } else {
            activityStatus.setCompoundDrawables(null, null, drawableDown, null);
            String status = activityStatus.getText().toString();
            if (status.equals("活动状态") || status.equals("")) {
                activityStatus.setTextColor(getResources().getColor(R.color._5c6266));
            }else {
                activityStatus.setTextColor(getResources().getColor(R.color._00aaff));
            }
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.short_video_filter_layout,this);
        videoLabel = (TextView) findViewById(R.id.video_label);
        activityStatus = (TextView) findViewById(R.id.activity_status);
        drawableDown = getContext().getResources().getDrawable(R.mipmap.arrow_down);
        drawableUp = getContext().getResources().getDrawable(R.mipmap.arrow_up_blue);
        // setCompoundDrawables draws each drawable within its own bounds, so both arrows are sized
        // here to their minimum dimensions or they would show at zero size.
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        popupwindow = new VideoFilterPopupwindow(getContext());

    }

    /**
     * Call this before the tabs can be tapped. setOnFilterListener must also be called first,
     * because the click handlers call mOnFilterListener without a null check.
     */
    public void set(GetVideoTagAndStatusModel model1) {
        videoLabel.setOnClickListener(v -> {
            type = TYPE_LABEL;
            popupwindow.setData(model1.WS_VIDEO_ONLINE_TYPE_TAG);
            videoLabel.setCompoundDrawables(null, null, drawableUp, null);
            videoLabel.setTextColor(getResources().getColor(R.color._00aaff));
            mOnFilterListener.onClick(popupwindow);
        });
        activityStatus.setOnClickListener(v -> {
            type = TYPE_ACTIVITY;
            popupwindow.setData(model1.WS_VIDEO_STATUS);
            activityStatus.setCompoundDrawables(null, null, drawableUp, null);
            activityStatus.setTextColor(getResources().getColor(R.color._00aaff));
            mOnFilterListener.onClick(popupwindow);
        });
        popupwindow.setOnFitlerListener(position -> {
            String label = "";
                    String status = "";
            if (type == TYPE_LABEL) {
                label = model1.WS_VIDEO_ONLINE_TYPE_TAG.get(position).name;
                // Row 0 always shows the placeholder instead of its name; for example, position 2
                // shows the third tag's name. Positions index the same list that the click loaded
                // into the popup.
                label = position == 0 ? "视频标签" : label;
                videoLabel.setText(label);

            } else {
                status = model1.WS_VIDEO_STATUS.get(position).name;
                status = position == 0 ? "活动状态" : status;
                activityStatus.setText(status);
            }
            // dismiss runs the dismiss listener, which recolours the tab from the text just set,
            // before the listener learns the selection.
            popupwindow.dismiss();
            mOnFilterListener.onSelected(type, position);
        });
        popupwindow.setOnDismissListener(() -> {
            changeFilterBar(type);
        });

    }
    public void setOnFilterListener(OnFilterListener l) {
        this.mOnFilterListener = l;
    }

    public interface OnFilterListener {
        void onClick(VideoFilterPopupwindow popupwindow);
        void onSelected(int type, int position);
    }


}
