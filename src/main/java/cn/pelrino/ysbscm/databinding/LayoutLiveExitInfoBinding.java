/*
 * Binds the exit-info layout's views to typed, non-null fields, so callers can reach them without
 * doing their own lookups. Both inflate overloads end in bind. bind looks up each required child
 * by resource ID in a fixed order, and only when all ten are found does it pass them, with the
 * root, to the private constructor. A missing child stops binding with a NullPointerException
 * naming its field, so any instance that is returned holds every view.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LayoutLiveExitInfoBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the view it is given to ConstraintLayout, so the
   * layout's top-level element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout livePusherExitInfoLlAudience;

  @NonNull
  public final LinearLayout livePusherExitInfoLlLike;

  @NonNull
  public final TextView livePusherExitInfoTvBanReason;

  @NonNull
  public final TextView livePusherExitInfoTvContinueLive;

  @NonNull
  public final TextView livePusherExitInfoTvFinishLive;

  @NonNull
  public final TextView livePusherExitInfoTvLike;

  @NonNull
  public final TextView livePusherExitInfoTvOk;

  @NonNull
  public final TextView livePusherExitInfoTvTips;

  @NonNull
  public final TextView livePusherExitTvAudience;

  @NonNull
  public final ConstraintLayout livePusherFragmentClDebug;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private LayoutLiveExitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout livePusherExitInfoLlAudience,
      @NonNull LinearLayout livePusherExitInfoLlLike,
      @NonNull TextView livePusherExitInfoTvBanReason,
      @NonNull TextView livePusherExitInfoTvContinueLive,
      @NonNull TextView livePusherExitInfoTvFinishLive,
      @NonNull TextView livePusherExitInfoTvLike, @NonNull TextView livePusherExitInfoTvOk,
      @NonNull TextView livePusherExitInfoTvTips, @NonNull TextView livePusherExitTvAudience,
      @NonNull ConstraintLayout livePusherFragmentClDebug) {
    this.rootView = rootView;
    this.livePusherExitInfoLlAudience = livePusherExitInfoLlAudience;
    this.livePusherExitInfoLlLike = livePusherExitInfoLlLike;
    this.livePusherExitInfoTvBanReason = livePusherExitInfoTvBanReason;
    this.livePusherExitInfoTvContinueLive = livePusherExitInfoTvContinueLive;
    this.livePusherExitInfoTvFinishLive = livePusherExitInfoTvFinishLive;
    this.livePusherExitInfoTvLike = livePusherExitInfoTvLike;
    this.livePusherExitInfoTvOk = livePusherExitInfoTvOk;
    this.livePusherExitInfoTvTips = livePusherExitInfoTvTips;
    this.livePusherExitTvAudience = livePusherExitTvAudience;
    this.livePusherFragmentClDebug = livePusherFragmentClDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, with no layout params taken from any container, so the caller must
   * add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutLiveExitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so the root's layout params are built from it.
   * attachToRoot is false, so the inflater returns the layout's own root rather than the parent,
   * and any requested attachment is done afterwards by addView. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutLiveExitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_exit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveExitInfoBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before it searches, and a null result breaks out of this labelled
    // block to the throw below. Later lookups are skipped, so the message names the first absent
    // view in this order. For example, if live_pusher_exit_info_tv_like is missing, five lookups
    // succeed and the message ends with livePusherExitInfoTvLike.
    missingId: {
      missingId = "livePusherExitInfoLlAudience";
      // findViewById searches rootView and its descendants, and the assignment casts the result. A
      // view with this ID but another type therefore fails with ClassCastException instead of
      // taking the null path.
      LinearLayout livePusherExitInfoLlAudience = rootView.findViewById(R.id.live_pusher_exit_info_ll_audience);
      if (livePusherExitInfoLlAudience == null) {
        break missingId;
      }

      missingId = "livePusherExitInfoLlLike";
      LinearLayout livePusherExitInfoLlLike = rootView.findViewById(R.id.live_pusher_exit_info_ll_like);
      if (livePusherExitInfoLlLike == null) {
        break missingId;
      }

      missingId = "livePusherExitInfoTvBanReason";
      TextView livePusherExitInfoTvBanReason = rootView.findViewById(R.id.live_pusher_exit_info_tv_ban_reason);
      if (livePusherExitInfoTvBanReason == null) {
        break missingId;
      }

      missingId = "livePusherExitInfoTvContinueLive";
      TextView livePusherExitInfoTvContinueLive = rootView.findViewById(R.id.live_pusher_exit_info_tv_continue_live);
      if (livePusherExitInfoTvContinueLive == null) {
        break missingId;
      }

      missingId = "livePusherExitInfoTvFinishLive";
      TextView livePusherExitInfoTvFinishLive = rootView.findViewById(R.id.live_pusher_exit_info_tv_finish_live);
      if (livePusherExitInfoTvFinishLive == null) {
        break missingId;
      }

      missingId = "livePusherExitInfoTvLike";
      TextView livePusherExitInfoTvLike = rootView.findViewById(R.id.live_pusher_exit_info_tv_like);
      if (livePusherExitInfoTvLike == null) {
        break missingId;
      }

      missingId = "livePusherExitInfoTvOk";
      TextView livePusherExitInfoTvOk = rootView.findViewById(R.id.live_pusher_exit_info_tv_ok);
      if (livePusherExitInfoTvOk == null) {
        break missingId;
      }

      missingId = "livePusherExitInfoTvTips";
      TextView livePusherExitInfoTvTips = rootView.findViewById(R.id.live_pusher_exit_info_tv_tips);
      if (livePusherExitInfoTvTips == null) {
        break missingId;
      }

      missingId = "livePusherExitTvAudience";
      TextView livePusherExitTvAudience = rootView.findViewById(R.id.live_pusher_exit_tv_audience);
      if (livePusherExitTvAudience == null) {
        break missingId;
      }

      missingId = "livePusherFragmentClDebug";
      ConstraintLayout livePusherFragmentClDebug = rootView.findViewById(R.id.live_pusher_fragment_cl_debug);
      if (livePusherFragmentClDebug == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new LayoutLiveExitInfoBinding((ConstraintLayout) rootView,
          livePusherExitInfoLlAudience, livePusherExitInfoLlLike, livePusherExitInfoTvBanReason,
          livePusherExitInfoTvContinueLive, livePusherExitInfoTvFinishLive, livePusherExitInfoTvLike,
          livePusherExitInfoTvOk, livePusherExitInfoTvTips, livePusherExitTvAudience,
          livePusherFragmentClDebug);
    }
    // Only reached through a break, so missingId always holds the Java field name of the absent
    // view, not its XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
