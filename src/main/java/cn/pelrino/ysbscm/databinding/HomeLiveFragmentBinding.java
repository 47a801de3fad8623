/*
 * Binds the views of the home_live_fragment layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads build the tree from R.layout.home_live_fragment and
 * pass its root to bind. bind looks up thirteen views by resource ID and hands them, with the
 * root, to the private constructor. An instance therefore exists only after every one of those
 * lookups succeeded. The layout root must be a LinearLayout, since bind casts it to one.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.RoundedImageView;

/**
 * Immutable holder: every field is final and set once in the constructor, and the object keeps no
 * other state.
 */
public final class HomeLiveFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; it is the same View
     * that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null by construction, because bind throws before reaching the constructor if this or any
     * other view is missing, so callers need no null check on the public fields.
     */
    @NonNull
    public final LinearLayout llHomeLiveContent;

    @NonNull
    public final LinearLayout llHomeLiveMyLiveGoods;

    @NonNull
    public final LinearLayout llHomeLivePublish;

    /**
     * findViewById is generic, so the lookup in bind is an unchecked cast; a view of another class
     * under rv_home_live_profile throws ClassCastException at that assignment.
     */
    @NonNull
    public final RoundedImageView rvHomeLiveProfile;

    @NonNull
    public final TextView tvHomeLiveFans;

    @NonNull
    public final TextView tvHomeLiveForecast;

    @NonNull
    public final TextView tvHomeLiveMyLive;

    @NonNull
    public final TextView tvHomeLiveMyLiveGoods;

    @NonNull
    public final TextView tvHomeLiveMyShortVideo;

    @NonNull
    public final TextView tvHomeLiveProvider;

    @NonNull
    public final TextView tvHomeLivePublish;

    @NonNull
    public final TextView tvHomeLiveRoomId;

    @NonNull
    public final TextView tvHomeLiveTopHint;

    /**
     * Private, so instances come from bind; it only stores references and does no lookup or
     * checking itself.
     */
    private HomeLiveFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llHomeLiveContent, @NonNull LinearLayout llHomeLiveMyLiveGoods,
            @NonNull LinearLayout llHomeLivePublish, @NonNull RoundedImageView rvHomeLiveProfile,
            @NonNull TextView tvHomeLiveFans, @NonNull TextView tvHomeLiveForecast,
            @NonNull TextView tvHomeLiveMyLive, @NonNull TextView tvHomeLiveMyLiveGoods,
            @NonNull TextView tvHomeLiveMyShortVideo, @NonNull TextView tvHomeLiveProvider,
            @NonNull TextView tvHomeLivePublish, @NonNull TextView tvHomeLiveRoomId,
            @NonNull TextView tvHomeLiveTopHint) {
        this.rootView = rootView;
        this.llHomeLiveContent = llHomeLiveContent;
        this.llHomeLiveMyLiveGoods = llHomeLiveMyLiveGoods;
        this.llHomeLivePublish = llHomeLivePublish;
        this.rvHomeLiveProfile = rvHomeLiveProfile;
        this.tvHomeLiveFans = tvHomeLiveFans;
        this.tvHomeLiveForecast = tvHomeLiveForecast;
        this.tvHomeLiveMyLive = tvHomeLiveMyLive;
        this.tvHomeLiveMyLiveGoods = tvHomeLiveMyLiveGoods;
        this.tvHomeLiveMyShortVideo = tvHomeLiveMyShortVideo;
        this.tvHomeLiveProvider = tvHomeLiveProvider;
        this.tvHomeLivePublish = tvHomeLivePublish;
        this.tvHomeLiveRoomId = tvHomeLiveRoomId;
        this.tvHomeLiveTopHint = tvHomeLiveTopHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because inflate would otherwise
        // return the parent instead of the layout root that bind must search; passing parent still
        // lets the inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.home_live_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLiveFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        // Set before each lookup, so after a break it names the view that failed rather than the
        // last one found.
        String missingId;
        // The label shares its name with the local variable; Java keeps labels and variables in
        // separate namespaces, so they do not clash.
        missingId: {
            id = R.id.ll_home_live_content;
            missingId = "llHomeLiveContent";
            LinearLayout llHomeLiveContent = rootView.findViewById(id);
            if (llHomeLiveContent == null) {
                break missingId;
            }

            id = R.id.ll_home_live_my_live_goods;
            missingId = "llHomeLiveMyLiveGoods";
            LinearLayout llHomeLiveMyLiveGoods = rootView.findViewById(id);
            if (llHomeLiveMyLiveGoods == null) {
                break missingId;
            }

            id = R.id.ll_home_live_publish;
            missingId = "llHomeLivePublish";
            LinearLayout llHomeLivePublish = rootView.findViewById(id);
            if (llHomeLivePublish == null) {
                break missingId;
            }

            id = R.id.rv_home_live_profile;
            missingId = "rvHomeLiveProfile";
            RoundedImageView rvHomeLiveProfile = rootView.findViewById(id);
            if (rvHomeLiveProfile == null) {
                break missingId;
            }

            id = R.id.tv_home_live_fans;
            missingId = "tvHomeLiveFans";
            TextView tvHomeLiveFans = rootView.findViewById(id);
            if (tvHomeLiveFans == null) {
                break missingId;
            }

            id = R.id.tv_home_live_forecast;
            missingId = "tvHomeLiveForecast";
            TextView tvHomeLiveForecast = rootView.findViewById(id);
            if (tvHomeLiveForecast == null) {
                break missingId;
            }

            id = R.id.tv_home_live_my_live;
            missingId = "tvHomeLiveMyLive";
            TextView tvHomeLiveMyLive = rootView.findViewById(id);
            if (tvHomeLiveMyLive == null) {
                break missingId;
            }

            id = R.id.tv_home_live_my_live_goods;
            missingId = "tvHomeLiveMyLiveGoods";
            TextView tvHomeLiveMyLiveGoods = rootView.findViewById(id);
            if (tvHomeLiveMyLiveGoods == null) {
                break missingId;
            }

            id = R.id.tv_home_live_my_short_video;
            missingId = "tvHomeLiveMyShortVideo";
            TextView tvHomeLiveMyShortVideo = rootView.findViewById(id);
            if (tvHomeLiveMyShortVideo == null) {
                break missingId;
            }

            id = R.id.tv_home_live_provider;
            missingId = "tvHomeLiveProvider";
            TextView tvHomeLiveProvider = rootView.findViewById(id);
            if (tvHomeLiveProvider == null) {
                break missingId;
            }

            id = R.id.tv_home_live_publish;
            missingId = "tvHomeLivePublish";
            TextView tvHomeLivePublish = rootView.findViewById(id);
            if (tvHomeLivePublish == null) {
                break missingId;
            }

            id = R.id.tv_home_live_room_id;
            missingId = "tvHomeLiveRoomId";
            TextView tvHomeLiveRoomId = rootView.findViewById(id);
            if (tvHomeLiveRoomId == null) {
                break missingId;
            }

            id = R.id.tv_home_live_top_hint;
            missingId = "tvHomeLiveTopHint";
            TextView tvHomeLiveTopHint = rootView.findViewById(id);
            if (tvHomeLiveTopHint == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new HomeLiveFragmentBinding((LinearLayout) rootView, llHomeLiveContent,
                    llHomeLiveMyLiveGoods, llHomeLivePublish, rvHomeLiveProfile, tvHomeLiveFans,
                    tvHomeLiveForecast, tvHomeLiveMyLive, tvHomeLiveMyLiveGoods,
                    tvHomeLiveMyShortVideo, tvHomeLiveProvider, tvHomeLivePublish, tvHomeLiveRoomId,
                    tvHomeLiveTopHint);
        }
        // Reached only through a break. The message carries the camel-case field name, not the
        // resource ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
