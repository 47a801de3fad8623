/*
 * Maps the activity_new_msg_setting layout, rooted at a LinearLayout, to ten typed child
 * references: three check boxes, three RelativeLayout rows, three labels and a
 * YSBSCMNavigationBar. The inflate overloads build the tree from the resource and hand it to bind.
 * bind looks up each child by ID in a fixed order and aborts on the first one that is absent. Only
 * a complete lookup reaches the private constructor, so an instance never has an unset field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityNewMsgSettingBinding implements ViewBinding {
  /**
   * Root of the tree, private and typed as LinearLayout so getRoot can return that concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and assigned once. bind has already checked each one for null before
   * construction, which is why they carry NonNull.
   */
  @NonNull
  public final CheckBox cbNewsmgSwitch;

  @NonNull
  public final CheckBox cbShowdetailSwitch;

  @NonNull
  public final CheckBox cbSound;

  @NonNull
  public final YSBSCMNavigationBar navigationBar;

  @NonNull
  public final TextView newInfoLabel;

  @NonNull
  public final RelativeLayout rlMsgDetail;

  @NonNull
  public final RelativeLayout rlNewMsg;

  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final TextView showdetailLabel;

  @NonNull
  public final TextView soundLabel;

  /**
   * Takes the root plus ten children in the same order bind resolves them, and stores them without
   * further checks.
   */
  private ActivityNewMsgSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNewsmgSwitch,
      @NonNull CheckBox cbShowdetailSwitch, @NonNull CheckBox cbSound,
      @NonNull YSBSCMNavigationBar navigationBar, @NonNull TextView newInfoLabel,
      @NonNull RelativeLayout rlMsgDetail, @NonNull RelativeLayout rlNewMsg,
      @NonNull RelativeLayout rlSound, @NonNull TextView showdetailLabel,
      @NonNull TextView soundLabel) {
    this.rootView = rootView;
    this.cbNewsmgSwitch = cbNewsmgSwitch;
    this.cbShowdetailSwitch = cbShowdetailSwitch;
    this.cbSound = cbSound;
    this.navigationBar = navigationBar;
    this.newInfoLabel = newInfoLabel;
    this.rlMsgDetail = rlMsgDetail;
    this.rlNewMsg = rlNewMsg;
    this.rlSound = rlSound;
    this.showdetailLabel = showdetailLabel;
    this.soundLabel = soundLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off in the inflater call. The parent only contributes layout params,
    // and the flag below decides whether the root is added.
    View root = inflater.inflate(R.layout.activity_new_msg_setting, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup leaves the root attached to parent
    // when the exception is raised.
    return bind(root);
  }

  @NonNull
  public static ActivityNewMsgSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    String missingId;
    // Every null check breaks out of this labeled block to the throw that follows it. The
    // constructor call at the end runs only if no break happened.
    missingId: {
      // When several IDs are missing, the lookup order decides which name is reported. For
      // example, if cbSound and soundLabel are both absent, the message names cbSound.
      id = R.id.cb_newsmg_switch;
      CheckBox cbNewsmgSwitch = rootView.findViewById(id);
      if (cbNewsmgSwitch == null) {
        missingId = "cbNewsmgSwitch";
        break missingId;
      }

      id = R.id.cb_showdetail_switch;
      CheckBox cbShowdetailSwitch = rootView.findViewById(id);
      if (cbShowdetailSwitch == null) {
        missingId = "cbShowdetailSwitch";
        break missingId;
      }

      id = R.id.cb_sound;
      CheckBox cbSound = rootView.findViewById(id);
      if (cbSound == null) {
        missingId = "cbSound";
        break missingId;
      }

      // navigation_bar is a generic ID. findViewById returns the first match within rootView's
      // subtree, so a nested view reusing that ID could be the one bound.
      id = R.id.navigation_bar;
      YSBSCMNavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        missingId = "navigationBar";
        break missingId;
      }

      id = R.id.new_info_label;
      TextView newInfoLabel = rootView.findViewById(id);
      if (newInfoLabel == null) {
        missingId = "newInfoLabel";
        break missingId;
      }

      id = R.id.rl_msg_detail;
      RelativeLayout rlMsgDetail = rootView.findViewById(id);
      if (rlMsgDetail == null) {
        missingId = "rlMsgDetail";
        break missingId;
      }

      id = R.id.rl_new_msg;
      RelativeLayout rlNewMsg = rootView.findViewById(id);
      if (rlNewMsg == null) {
        missingId = "rlNewMsg";
        break missingId;
      }

      id = R.id.rl_sound;
      RelativeLayout rlSound = rootView.findViewById(id);
      if (rlSound == null) {
        missingId = "rlSound";
        break missingId;
      }

      id = R.id.showdetail_label;
      TextView showdetailLabel = rootView.findViewById(id);
      if (showdetailLabel == null) {
        missingId = "showdetailLabel";
        break missingId;
      }

      id = R.id.sound_label;
      TextView soundLabel = rootView.findViewById(id);
      if (soundLabel == null) {
        missingId = "soundLabel";
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityNewMsgSettingBinding((LinearLayout) rootView, cbNewsmgSwitch,
          cbShowdetailSwitch, cbSound, navigationBar, newInfoLabel, rlMsgDetail, rlNewMsg, rlSound,
          showdetailLabel, soundLabel);
    }
    // missingId holds the Java field name, not the resource ID. For example, a missing
    // rl_msg_detail gives "Missing required view with ID: rlMsgDetail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
