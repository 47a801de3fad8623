/*
 * Wraps a red-packet item layout rooted in a RelativeLayout, holding its mark image and its
 * command, count, money and time TextViews. Both inflate overloads inflate the layout and pass the
 * root to bind, which also accepts an already inflated view. bind resolves all five children by id
 * in a fixed order before calling the private constructor, so an instance exists only when every
 * field is non-null. A missing child ends bind with a NullPointerException that names it.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LayoutLiveItemRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveItemRedPacketIvMark;

  @NonNull
  public final TextView liveItemRedPacketTvCommand;

  @NonNull
  public final TextView liveItemRedPacketTvCount;

  @NonNull
  public final TextView liveItemRedPacketTvMoney;

  @NonNull
  public final TextView liveItemRedPacketTvTime;

  private LayoutLiveItemRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView liveItemRedPacketIvMark, @NonNull TextView liveItemRedPacketTvCommand,
      @NonNull TextView liveItemRedPacketTvCount, @NonNull TextView liveItemRedPacketTvMoney,
      @NonNull TextView liveItemRedPacketTvTime) {
    this.rootView = rootView;
    this.liveItemRedPacketIvMark = liveItemRedPacketIvMark;
    this.liveItemRedPacketTvCommand = liveItemRedPacketTvCommand;
    this.liveItemRedPacketTvCount = liveItemRedPacketTvCount;
    this.liveItemRedPacketTvMoney = liveItemRedPacketTvMoney;
    this.liveItemRedPacketTvTime = liveItemRedPacketTvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveItemRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveItemRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params that fit it. Attaching is done separately by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_item_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemRedPacketBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns the chain of null checks into one exit path. Any break jumps to the
    // throw below with missingId holding the field most recently looked up, for example
    // liveItemRedPacketTvCount when the mark and command views exist but the count view does not.
    missingId: {
      missingId = "liveItemRedPacketIvMark";
      // findViewById searches rootView and its descendants, so the mark can sit at any depth under
      // the root.
      ImageView liveItemRedPacketIvMark = (ImageView) rootView.findViewById(R.id.live_item_red_packet_iv_mark);
      if (liveItemRedPacketIvMark == null) {
        break missingId;
      }

      missingId = "liveItemRedPacketTvCommand";
      TextView liveItemRedPacketTvCommand = (TextView) rootView.findViewById(R.id.live_item_red_packet_tv_command);
      if (liveItemRedPacketTvCommand == null) {
        break missingId;
      }

      missingId = "liveItemRedPacketTvCount";
      TextView liveItemRedPacketTvCount = (TextView) rootView.findViewById(R.id.live_item_red_packet_tv_count);
      if (liveItemRedPacketTvCount == null) {
        break missingId;
      }

      missingId = "liveItemRedPacketTvMoney";
      TextView liveItemRedPacketTvMoney = (TextView) rootView.findViewById(R.id.live_item_red_packet_tv_money);
      if (liveItemRedPacketTvMoney == null) {
        break missingId;
      }

      missingId = "liveItemRedPacketTvTime";
      TextView liveItemRedPacketTvTime = (TextView) rootView.findViewById(R.id.live_item_red_packet_tv_time);
      if (liveItemRedPacketTvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null views. The root must be a
      // RelativeLayout for the cast to succeed.
      return new LayoutLiveItemRedPacketBinding((RelativeLayout) rootView, liveItemRedPacketIvMark,
          liveItemRedPacketTvCommand, liveItemRedPacketTvCount, liveItemRedPacketTvMoney,
          liveItemRedPacketTvTime);
    }
    // Runs only after a break, so missingId always holds one of the five field names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
