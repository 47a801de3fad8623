/*
 * Connects the views of the activity_prerview_player layout to typed final fields, so callers can
 * reach them without looking each one up again. Control enters through either inflate overload,
 * which inflates the layout and passes the tree to bind, or through bind with a tree that is
 * already inflated. bind resolves every view by resource id in a fixed order. It then either
 * builds the binding through the private constructor or throws as soon as one id is absent. Once
 * built, the fields never change, so each binding stays tied to the single view tree it came from.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.VideoCouponView;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.VideoProductView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityPrerviewPlayerBinding implements ViewBinding {
    /**
     * The outermost view, exposed only through getRoot. It is separate from the public root field,
     * which bind finds by the id root. That field can be this same object if the outer element
     * carries that id, because findViewById also checks the view it is called on.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnPlay;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView loadingImageView;
    @NonNull
    public final LinearLayout playProgress;
    @NonNull
    public final TextView playStart;
    @NonNull
    public final RelativeLayout rlControll;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final SurfaceView testSurfaceView;
    @NonNull
    public final View videoCover;
    @NonNull
    public final FrameLayout videoFrame;
    @NonNull
    public final ImageView videoPlay;
    @NonNull
    public final View videoPlayToggle;
    @NonNull
    public final TXCloudVideoView videoView;
    @NonNull
    public final VideoCouponView videocouponView;
    @NonNull
    public final VideoProductView videoproductView;

    /**
     * Private, so every instance comes from bind after each argument has been found non-null; it
     * only stores the references.
     */
    private ActivityPrerviewPlayerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPlay,
            @NonNull TextView duration, @NonNull ImageView imgBack, @NonNull ImageView loadingImageView,
            @NonNull LinearLayout playProgress, @NonNull TextView playStart,
            @NonNull RelativeLayout rlControll, @NonNull RelativeLayout root, @NonNull SeekBar seekbar,
            @NonNull SurfaceView testSurfaceView, @NonNull View videoCover,
            @NonNull FrameLayout videoFrame, @NonNull ImageView videoPlay, @NonNull View videoPlayToggle,
            @NonNull TXCloudVideoView videoView, @NonNull VideoCouponView videocouponView,
            @NonNull VideoProductView videoproductView) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.duration = duration;
        this.imgBack = imgBack;
        this.loadingImageView = loadingImageView;
        this.playProgress = playProgress;
        this.playStart = playStart;
        this.rlControll = rlControll;
        this.root = root;
        this.seekbar = seekbar;
        this.testSurfaceView = testSurfaceView;
        this.videoCover = videoCover;
        this.videoFrame = videoFrame;
        this.videoPlay = videoPlay;
        this.videoPlayToggle = videoPlayToggle;
        this.videoView = videoView;
        this.videocouponView = videocouponView;
        this.videoproductView = videoproductView;
    }

    /**
     * Returns the exact view bind was given, so repeated calls yield the same object rather than a
     * new inflation.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no container to build layout
     * params from, and the caller must attach the root itself.
     */
    @NonNull
    public static ActivityPrerviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only so the inflater can build layout params for the root; attaching
     * happens separately, by addView, and only when attachToParent is true. A true flag with a
     * null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ActivityPrerviewPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prerview_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the root is already inside parent when
        // the exception leaves.
        return bind(root);
    }

    /**
     * Every successful lookup falls through to the next, and any null breaks out of the labeled
     * block past the return to the throw. The generic findViewById is inferred from the local's
     * type, so a view of the wrong class under a correct id raises ClassCastException instead of
     * the named NullPointerException.
     */
    @NonNull
    public static ActivityPrerviewPlayerBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        String missingId;
        // Only the first absent view in this order is reported: if both video_play and video_view
        // are missing, the message names videoPlay and video_view is never looked up.
        missing: {
            missingId = "btnPlay";
            Button btnPlay = rootView.findViewById(R.id.btnPlay);
            if (btnPlay == null) {
                break missing;
            }

            missingId = "duration";
            TextView duration = rootView.findViewById(R.id.duration);
            if (duration == null) {
                break missing;
            }

            // The recorded label is the field name, not the resource name, so a missing
            // R.id.img_back is reported as imgBack.
            missingId = "imgBack";
            ImageView imgBack = rootView.findViewById(R.id.img_back);
            if (imgBack == null) {
                break missing;
            }

            missingId = "loadingImageView";
            ImageView loadingImageView = rootView.findViewById(R.id.loadingImageView);
            if (loadingImageView == null) {
                break missing;
            }

            missingId = "playProgress";
            LinearLayout playProgress = rootView.findViewById(R.id.play_progress);
            if (playProgress == null) {
                break missing;
            }

            missingId = "playStart";
            TextView playStart = rootView.findViewById(R.id.play_start);
            if (playStart == null) {
                break missing;
            }

            missingId = "rlControll";
            RelativeLayout rlControll = rootView.findViewById(R.id.rl_controll);
            if (rlControll == null) {
                break missing;
            }

            missingId = "root";
            RelativeLayout root = rootView.findViewById(R.id.root);
            if (root == null) {
                break missing;
            }

            missingId = "seekbar";
            SeekBar seekbar = rootView.findViewById(R.id.seekbar);
            if (seekbar == null) {
                break missing;
            }

            missingId = "testSurfaceView";
            SurfaceView testSurfaceView = rootView.findViewById(R.id.testSurfaceView);
            if (testSurfaceView == null) {
                break missing;
            }

            missingId = "videoCover";
            View videoCover = rootView.findViewById(R.id.video_cover);
            if (videoCover == null) {
                break missing;
            }

            missingId = "videoFrame";
            FrameLayout videoFrame = rootView.findViewById(R.id.video_frame);
            if (videoFrame == null) {
                break missing;
            }

            missingId = "videoPlay";
            ImageView videoPlay = rootView.findViewById(R.id.video_play);
            if (videoPlay == null) {
                break missing;
            }

            missingId = "videoPlayToggle";
            View videoPlayToggle = rootView.findViewById(R.id.video_play_toggle);
            if (videoPlayToggle == null) {
                break missing;
            }

            missingId = "videoView";
            TXCloudVideoView videoView = rootView.findViewById(R.id.video_view);
            if (videoView == null) {
                break missing;
            }

            missingId = "videocouponView";
            VideoCouponView videocouponView = rootView.findViewById(R.id.videocouponView);
            if (videocouponView == null) {
                break missing;
            }

            missingId = "videoproductView";
            VideoProductView videoproductView = rootView.findViewById(R.id.videoproductView);
            if (videoproductView == null) {
                break missing;
            }

            // The cast requires the layout's outer element to be a RelativeLayout; any other type
            // fails here, after every lookup has passed.
            return new ActivityPrerviewPlayerBinding((RelativeLayout) rootView, btnPlay, duration,
                    imgBack, loadingImageView, playProgress, playStart, rlControll, root, seekbar,
                    testSurfaceView, videoCover, videoFrame, videoPlay, videoPlayToggle, videoView,
                    videocouponView, videoproductView);
        }
        // Reachable only through a break, so missingId holds the label set just before the lookup
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
