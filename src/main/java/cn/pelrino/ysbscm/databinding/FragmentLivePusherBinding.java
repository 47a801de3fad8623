/*
 * Binds the fragment_live_pusher layout to typed, final view references. bind looks up 21
 * descendant views by resource id in a fixed order and stops at the first one that is absent,
 * throwing with that field's name. If all are found, it passes them to the private constructor,
 * with the root cast to ConstraintLayout. Both inflate overloads build the view tree and then go
 * through bind, so every instance carries non-null views. Beyond these references the class keeps
 * no state, and nothing in it changes after construction.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.live.widgets.LiveEnterLayout;
import cn.pelrino.ysbscm.component.live.widgets.chat.LiveCommentMsgListLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Only bind creates instances, so callers never see a partly filled binding; each public field is
 * the view found under the matching id inside the root passed to bind.
 */
public final class FragmentLivePusherBinding implements ViewBinding {
  /**
   * The root passed to bind, after the cast to ConstraintLayout; getRoot hands it back, so callers
   * of inflate use it as the fragment's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout livePusherFragmentClAnchorInfo;

  @NonNull
  public final ConstraintLayout livePusherFragmentClRoomidBg;

  @NonNull
  public final ImageView livePusherFragmentIvBeauty;

  @NonNull
  public final ImageView livePusherFragmentIvCoupons;

  @NonNull
  public final ImageView livePusherFragmentIvExitLive;

  @NonNull
  public final RoundedImageView livePusherFragmentIvHeadCover;

  @NonNull
  public final ImageView livePusherFragmentIvProduct;

  @NonNull
  public final ImageView livePusherFragmentIvRoomidBg1;

  @NonNull
  public final ImageView livePusherFragmentIvRoomidBg2;

  @NonNull
  public final ImageView livePusherFragmentIvStartLive;

  @NonNull
  public final ImageView livePusherFragmentIvSwitchCamera;

  @NonNull
  public final LiveCommentMsgListLayout livePusherFragmentLayoutCommentMessage;

  @NonNull
  public final LiveEnterLayout livePusherFragmentLayoutWhoEnter;

  @NonNull
  public final RelativeLayout livePusherFragmentRlBottom;

  @NonNull
  public final TextView livePusherFragmentTvAudience;

  @NonNull
  public final TextView livePusherFragmentTvLookMessage;

  @NonNull
  public final TextView livePusherFragmentTvName;

  @NonNull
  public final TextView livePusherFragmentTvRoomid;

  @NonNull
  public final TXCloudVideoView livePusherFragmentVideoView;

  /**
   * The fields keep the ViewStub objects themselves. Once a stub is inflated, Android removes it
   * from its parent, so afterwards these references no longer point into the visible tree and
   * cannot be inflated again.
   */
  @NonNull
  public final ViewStub livePusherFragmentVsDebugInfo;

  @NonNull
  public final ViewStub livePusherFragmentVsExit;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, such as
   * the seven ImageViews, so swapping two still compiles but binds each field to the wrong view.
   */
  private FragmentLivePusherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout livePusherFragmentClAnchorInfo,
      @NonNull ConstraintLayout livePusherFragmentClRoomidBg,
      @NonNull ImageView livePusherFragmentIvBeauty, @NonNull ImageView livePusherFragmentIvCoupons,
      @NonNull ImageView livePusherFragmentIvExitLive,
      @NonNull RoundedImageView livePusherFragmentIvHeadCover,
      @NonNull ImageView livePusherFragmentIvProduct,
      @NonNull ImageView livePusherFragmentIvRoomidBg1,
      @NonNull ImageView livePusherFragmentIvRoomidBg2,
      @NonNull ImageView livePusherFragmentIvStartLive,
      @NonNull ImageView livePusherFragmentIvSwitchCamera,
      @NonNull LiveCommentMsgListLayout livePusherFragmentLayoutCommentMessage,
      @NonNull LiveEnterLayout livePusherFragmentLayoutWhoEnter,
      @NonNull RelativeLayout livePusherFragmentRlBottom,
      @NonNull TextView livePusherFragmentTvAudience,
      @NonNull TextView livePusherFragmentTvLookMessage, @NonNull TextView livePusherFragmentTvName,
      @NonNull TextView livePusherFragmentTvRoomid,
      @NonNull TXCloudVideoView livePusherFragmentVideoView,
      @NonNull ViewStub livePusherFragmentVsDebugInfo, @NonNull ViewStub livePusherFragmentVsExit) {
    this.rootView = rootView;
    this.livePusherFragmentClAnchorInfo = livePusherFragmentClAnchorInfo;
    this.livePusherFragmentClRoomidBg = livePusherFragmentClRoomidBg;
    this.livePusherFragmentIvBeauty = livePusherFragmentIvBeauty;
    this.livePusherFragmentIvCoupons = livePusherFragmentIvCoupons;
    this.livePusherFragmentIvExitLive = livePusherFragmentIvExitLive;
    this.livePusherFragmentIvHeadCover = livePusherFragmentIvHeadCover;
    this.livePusherFragmentIvProduct = livePusherFragmentIvProduct;
    this.livePusherFragmentIvRoomidBg1 = livePusherFragmentIvRoomidBg1;
    this.livePusherFragmentIvRoomidBg2 = livePusherFragmentIvRoomidBg2;
    this.livePusherFragmentIvStartLive = livePusherFragmentIvStartLive;
    this.livePusherFragmentIvSwitchCamera = livePusherFragmentIvSwitchCamera;
    this.livePusherFragmentLayoutCommentMessage = livePusherFragmentLayoutCommentMessage;
    this.livePusherFragmentLayoutWhoEnter = livePusherFragmentLayoutWhoEnter;
    this.livePusherFragmentRlBottom = livePusherFragmentRlBottom;
    this.livePusherFragmentTvAudience = livePusherFragmentTvAudience;
    this.livePusherFragmentTvLookMessage = livePusherFragmentTvLookMessage;
    this.livePusherFragmentTvName = livePusherFragmentTvName;
    this.livePusherFragmentTvRoomid = livePusherFragmentTvRoomid;
    this.livePusherFragmentVideoView = livePusherFragmentVideoView;
    this.livePusherFragmentVsDebugInfo = livePusherFragmentVsDebugInfo;
    this.livePusherFragmentVsExit = livePusherFragmentVsExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, not a copy or a lookup.
    return rootView;
  }

  /**
   * The lookups run in declaration order, and the first null aborts the rest. The result depends
   * only on the tree under view, so binding the same tree twice gives two bindings that share the
   * same view objects.
   */
  @NonNull
  public static FragmentLivePusherBinding bind(@NonNull View view) {
    // Name of the binding field whose view is looked up last; reported when it is missing.
    String missingName;
    // The labelled block gives every failed lookup one exit: break skips the return and falls
    // through to the throw after the block.
    missingId: {
      // missingName is assigned before each lookup, so at any break it holds the name of the
      // lookup that just returned null.
      missingName = "livePusherFragmentClAnchorInfo";
      // findViewById searches view and all its descendants and returns null when nothing has this
      // id. If a view with the id exists but has another class, the assignment fails with
      // ClassCastException instead of reaching the throw below.
      ConstraintLayout livePusherFragmentClAnchorInfo = view.findViewById(R.id.live_pusher_fragment_cl_anchor_info);
      if(livePusherFragmentClAnchorInfo == null) {
        break missingId;
      }

      missingName = "livePusherFragmentClRoomidBg";
      ConstraintLayout livePusherFragmentClRoomidBg = view.findViewById(R.id.live_pusher_fragment_cl_roomid_bg);
      if(livePusherFragmentClRoomidBg == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvBeauty";
      ImageView livePusherFragmentIvBeauty = view.findViewById(R.id.live_pusher_fragment_iv_beauty);
      if(livePusherFragmentIvBeauty == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvCoupons";
      ImageView livePusherFragmentIvCoupons = view.findViewById(R.id.live_pusher_fragment_iv_coupons);
      if(livePusherFragmentIvCoupons == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvExitLive";
      ImageView livePusherFragmentIvExitLive = view.findViewById(R.id.live_pusher_fragment_iv_exit_live);
      if(livePusherFragmentIvExitLive == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvHeadCover";
      RoundedImageView livePusherFragmentIvHeadCover = view.findViewById(R.id.live_pusher_fragment_iv_head_cover);
      if(livePusherFragmentIvHeadCover == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvProduct";
      ImageView livePusherFragmentIvProduct = view.findViewById(R.id.live_pusher_fragment_iv_product);
      if(livePusherFragmentIvProduct == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvRoomidBg1";
      ImageView livePusherFragmentIvRoomidBg1 = view.findViewById(R.id.live_pusher_fragment_iv_roomid_bg1);
      if(livePusherFragmentIvRoomidBg1 == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvRoomidBg2";
      ImageView livePusherFragmentIvRoomidBg2 = view.findViewById(R.id.live_pusher_fragment_iv_roomid_bg2);
      if(livePusherFragmentIvRoomidBg2 == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvStartLive";
      ImageView livePusherFragmentIvStartLive = view.findViewById(R.id.live_pusher_fragment_iv_start_live);
      if(livePusherFragmentIvStartLive == null) {
        break missingId;
      }

      missingName = "livePusherFragmentIvSwitchCamera";
      ImageView livePusherFragmentIvSwitchCamera = view.findViewById(R.id.live_pusher_fragment_iv_switch_camera);
      if(livePusherFragmentIvSwitchCamera == null) {
        break missingId;
      }

      missingName = "livePusherFragmentLayoutCommentMessage";
      // The two custom layouts are looked up like any platform view; only their id and class are
      // checked here.
      LiveCommentMsgListLayout livePusherFragmentLayoutCommentMessage = view.findViewById(R.id.live_pusher_fragment_layout_comment_message);
      if(livePusherFragmentLayoutCommentMessage == null) {
        break missingId;
      }

      missingName = "livePusherFragmentLayoutWhoEnter";
      LiveEnterLayout livePusherFragmentLayoutWhoEnter = view.findViewById(R.id.live_pusher_fragment_layout_who_enter);
      if(livePusherFragmentLayoutWhoEnter == null) {
        break missingId;
      }

      missingName = "livePusherFragmentRlBottom";
      RelativeLayout livePusherFragmentRlBottom = view.findViewById(R.id.live_pusher_fragment_rl_bottom);
      if(livePusherFragmentRlBottom == null) {
        break missingId;
      }

      missingName = "livePusherFragmentTvAudience";
      TextView livePusherFragmentTvAudience = view.findViewById(R.id.live_pusher_fragment_tv_audience);
      if(livePusherFragmentTvAudience == null) {
        break missingId;
      }

      missingName = "livePusherFragmentTvLookMessage";
      TextView livePusherFragmentTvLookMessage = view.findViewById(R.id.live_pusher_fragment_tv_look_message);
      if(livePusherFragmentTvLookMessage == null) {
        break missingId;
      }

      missingName = "livePusherFragmentTvName";
      TextView livePusherFragmentTvName = view.findViewById(R.id.live_pusher_fragment_tv_name);
      if(livePusherFragmentTvName == null) {
        break missingId;
      }

      missingName = "livePusherFragmentTvRoomid";
      TextView livePusherFragmentTvRoomid = view.findViewById(R.id.live_pusher_fragment_tv_roomid);
      if(livePusherFragmentTvRoomid == null) {
        break missingId;
      }

      missingName = "livePusherFragmentVideoView";
      // The video view is checked like the others; bind does nothing to set it up beyond holding
      // the reference.
      TXCloudVideoView livePusherFragmentVideoView = view.findViewById(R.id.live_pusher_fragment_video_view);
      if(livePusherFragmentVideoView == null) {
        break missingId;
      }

      missingName = "livePusherFragmentVsDebugInfo";
      ViewStub livePusherFragmentVsDebugInfo = view.findViewById(R.id.live_pusher_fragment_vs_debug_info);
      if(livePusherFragmentVsDebugInfo == null) {
        break missingId;
      }

      missingName = "livePusherFragmentVsExit";
      ViewStub livePusherFragmentVsExit = view.findViewById(R.id.live_pusher_fragment_vs_exit);
      if(livePusherFragmentVsExit == null) {
        break missingId;
      }

      // This point is reached only when all 21 lookups returned non-null. If the layout lacks
      // live_pusher_fragment_tv_name, the first 16 lookups succeed, the 17th breaks out, and the
      // message reads "Missing required view with ID: livePusherFragmentTvName". The cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new FragmentLivePusherBinding((ConstraintLayout) view, livePusherFragmentClAnchorInfo,
          livePusherFragmentClRoomidBg, livePusherFragmentIvBeauty, livePusherFragmentIvCoupons,
          livePusherFragmentIvExitLive, livePusherFragmentIvHeadCover, livePusherFragmentIvProduct,
          livePusherFragmentIvRoomidBg1, livePusherFragmentIvRoomidBg2,
          livePusherFragmentIvStartLive, livePusherFragmentIvSwitchCamera,
          livePusherFragmentLayoutCommentMessage, livePusherFragmentLayoutWhoEnter,
          livePusherFragmentRlBottom, livePusherFragmentTvAudience, livePusherFragmentTvLookMessage,
          livePusherFragmentTvName, livePusherFragmentTvRoomid, livePusherFragmentVideoView,
          livePusherFragmentVsDebugInfo, livePusherFragmentVsExit);
    }
    // The message carries the field name held in missingName, not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  @NonNull
  public static FragmentLivePusherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied; the caller attaches the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePusherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Attaching is left to the explicit addView below, so bind
    // always receives the inflated root itself.
    View view = inflater.inflate(R.layout.fragment_live_pusher, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(view);
  }
}
