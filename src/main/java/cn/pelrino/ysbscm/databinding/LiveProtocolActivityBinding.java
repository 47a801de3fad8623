/*
 * Binds the live-protocol screen to typed fields: a button, a checkbox, a content LinearLayout, a
 * navigation bar, a YSBWebView and two text views. inflate creates the tree and passes its root to
 * bind. bind looks up the seven views in order and returns the holder only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.base.views.webview.widget.YSBWebView;

/**
 * Only bind constructs instances, so all seven view fields are non-null for any instance callers
 * receive.
 */
public final class LiveProtocolActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLiveProtocol;

  @NonNull
  public final CheckBox cbLiveProtocol;

  @NonNull
  public final LinearLayout llLiveProtocolContent;

  @NonNull
  public final YSBSCMNavigationBar navLiveProtocol;

  /**
   * Declared as YSBWebView, so code using this field gets that class's API even though its name
   * starts with tv.
   */
  @NonNull
  public final YSBWebView tvLiveProtocolContent;

  @NonNull
  public final TextView tvLiveProtocolPressCheck;

  @NonNull
  public final TextView tvLiveProtocolTitle;

  /**
   * Argument order matches the order in which bind resolves the views.
   */
  private LiveProtocolActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLiveProtocol, @NonNull CheckBox cbLiveProtocol,
      @NonNull LinearLayout llLiveProtocolContent, @NonNull YSBSCMNavigationBar navLiveProtocol,
      @NonNull YSBWebView tvLiveProtocolContent, @NonNull TextView tvLiveProtocolPressCheck,
      @NonNull TextView tvLiveProtocolTitle) {
    this.rootView = rootView;
    this.btnLiveProtocol = btnLiveProtocol;
    this.cbLiveProtocol = cbLiveProtocol;
    this.llLiveProtocolContent = llLiveProtocolContent;
    this.navLiveProtocol = navLiveProtocol;
    this.tvLiveProtocolContent = tvLiveProtocolContent;
    this.tvLiveProtocolPressCheck = tvLiveProtocolPressCheck;
    this.tvLiveProtocolTitle = tvLiveProtocolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveProtocolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveProtocolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind receives the inflated LinearLayout rather than the
    // parent. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.live_protocol_activity, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveProtocolActivityBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Each missingId assignment precedes its lookup. Example: if the checkbox is missing, the
    // button lookup succeeds, missingId becomes "cbLiveProtocol", that lookup returns null, and
    // control jumps to the throw.
    missingId: {
      missingId = "btnLiveProtocol";
      Button btnLiveProtocol = rootView.findViewById(R.id.btn_live_protocol);
      if (btnLiveProtocol == null) {
        break missingId;
      }

      missingId = "cbLiveProtocol";
      CheckBox cbLiveProtocol = rootView.findViewById(R.id.cb_live_protocol);
      if (cbLiveProtocol == null) {
        break missingId;
      }

      missingId = "llLiveProtocolContent";
      LinearLayout llLiveProtocolContent = rootView.findViewById(R.id.ll_live_protocol_content);
      if (llLiveProtocolContent == null) {
        break missingId;
      }

      missingId = "navLiveProtocol";
      YSBSCMNavigationBar navLiveProtocol = rootView.findViewById(R.id.nav_live_protocol);
      if (navLiveProtocol == null) {
        break missingId;
      }

      // The content view is looked up with findViewById like the others, so any view type
      // registered under this id that is not a YSBWebView causes a ClassCastException here rather
      // than a missing-view error.
      missingId = "tvLiveProtocolContent";
      YSBWebView tvLiveProtocolContent = rootView.findViewById(R.id.tv_live_protocol_content);
      if (tvLiveProtocolContent == null) {
        break missingId;
      }

      missingId = "tvLiveProtocolPressCheck";
      TextView tvLiveProtocolPressCheck = rootView.findViewById(R.id.tv_live_protocol_press_check);
      if (tvLiveProtocolPressCheck == null) {
        break missingId;
      }

      missingId = "tvLiveProtocolTitle";
      TextView tvLiveProtocolTitle = rootView.findViewById(R.id.tv_live_protocol_title);
      if (tvLiveProtocolTitle == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The cast to LinearLayout fails if rootView
      // has another type.
      return new LiveProtocolActivityBinding((LinearLayout) rootView, btnLiveProtocol, cbLiveProtocol,
          llLiveProtocolContent, navLiveProtocol, tvLiveProtocolContent, tvLiveProtocolPressCheck,
          tvLiveProtocolTitle);
    }
    // The message is the prefix plus a field name, for example "Missing required view with ID:
    // tvLiveProtocolTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
