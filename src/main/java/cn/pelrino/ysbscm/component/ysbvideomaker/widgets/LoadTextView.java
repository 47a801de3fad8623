/*
 * Acts as a listing toggle for a video: an integer status picks the label, background and click
 * action. setStatus stores the status and rebuilds the button, and the click handlers forward to
 * an OnLoadLisenter set separately. Every constructor starts the view in status 1.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import cn.pelrino.ysbscm.R;

public class LoadTextView extends CheckedTextView {

    private int status = 1;
    private OnLoadLisenter onLoadLisenter;

    public LoadTextView(Context context) {
        super(context);
        // Status 1 shows the 下架 label with an active handler that calls unLoad.
        setStatus(1);
    }

    public LoadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStatus(1);
    }

    public LoadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStatus(1);
    }

    public void setOnLoadLisenter(OnLoadLisenter onLoadLisenter) {
        // The listener is read when a click happens, so it may be set before or after setStatus.
        this.onLoadLisenter = onLoadLisenter;
    }

    // Statuses 0 and 1 get an active button; 2 to 5 a greyed-out one without action
    private void intUploadButton(int status) {
        // Clearing the listener first means a status outside 0 to 5 keeps the previous text and
        // background but loses its click action.
        setOnClickListener(null);
        if (status == 4 || status == 5) {
            setText("上架");
            setBackground(getResources().getDrawable(R.drawable.bg_solid_grey_corners_3));
            setOnClickListener(null);
        } else if (status == 2 || status == 3) {
            setText("上架");
            setBackground(getResources().getDrawable(R.drawable.bg_solid_grey_corners_3));
            setOnClickListener(null);
        } else if (status == 0) {
            setText("上架");
            setBackground(getResources().getDrawable(R.drawable.bg_solid_t4_corners_3));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before any listener is set does nothing.
                    if (onLoadLisenter != null) {
                        onLoadLisenter.upLoad();
                    }
                }
            });
        } else if (status == 1) {
            setText("下架");
            setBackground(getResources().getDrawable(R.drawable.bg_solid_t4_corners_3));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLoadLisenter != null) {
                        onLoadLisenter.unLoad();
                    }
                }
            });
        }
    }

    public void setStatus(int status) {
        this.status = status;
        intUploadButton(status);
    }

    /**
     * These are the callbacks for the two active states: upLoad fires from status 0, and unLoad
     * fires from status 1.
     */
    public interface OnLoadLisenter {
        void upLoad();

        void unLoad();
    }
}
