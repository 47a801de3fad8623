/*
 * Binds a work-desk setting row, a LinearLayout root holding nine children: a button-like
 * TextView, an inner LinearLayout container, a divider view, an image, name and time-select
 * TextViews, and a ConstraintLayout group with its name and tip TextViews. Both inflate overloads
 * route the inflated root into bind, which resolves each child by id in declaration order and
 * gives the references to the private constructor. Callers then read the public final fields and
 * obtain the row through getRoot. The first child not found ends bind with a NullPointerException
 * naming that field, so no instance ever holds a null reference.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LayoutWorkDeskSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workDeskSettingItemButton;

  /**
   * An inner LinearLayout found by its own id, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout workDeskSettingItemContainer;

  /**
   * Declared as a plain View, so callers can change only generic properties such as visibility or
   * background without casting.
   */
  @NonNull
  public final View workDeskSettingItemDividerLine;

  @NonNull
  public final ImageView workDeskSettingItemImg;

  @NonNull
  public final TextView workDeskSettingItemName;

  @NonNull
  public final TextView workDeskSettingItemTimeSelect;

  /**
   * A ConstraintLayout found by id, whose descendants include the group name and tip views when
   * the layout nests them inside it.
   */
  @NonNull
  public final ConstraintLayout workDeskSettingItemTvGroup;

  @NonNull
  public final TextView workDeskSettingItemTvGroupName;

  @NonNull
  public final TextView workDeskSettingItemTvGroupNameTip;

  private LayoutWorkDeskSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workDeskSettingItemButton,
      @NonNull LinearLayout workDeskSettingItemContainer,
      @NonNull View workDeskSettingItemDividerLine, @NonNull ImageView workDeskSettingItemImg,
      @NonNull TextView workDeskSettingItemName,
      @NonNull TextView workDeskSettingItemTimeSelect,
      @NonNull ConstraintLayout workDeskSettingItemTvGroup,
      @NonNull TextView workDeskSettingItemTvGroupName,
      @NonNull TextView workDeskSettingItemTvGroupNameTip) {
    this.rootView = rootView;
    this.workDeskSettingItemButton = workDeskSettingItemButton;
    this.workDeskSettingItemContainer = workDeskSettingItemContainer;
    this.workDeskSettingItemDividerLine = workDeskSettingItemDividerLine;
    this.workDeskSettingItemImg = workDeskSettingItemImg;
    this.workDeskSettingItemName = workDeskSettingItemName;
    this.workDeskSettingItemTimeSelect = workDeskSettingItemTimeSelect;
    this.workDeskSettingItemTvGroup = workDeskSettingItemTvGroup;
    this.workDeskSettingItemTvGroupName = workDeskSettingItemTvGroupName;
    this.workDeskSettingItemTvGroupNameTip = workDeskSettingItemTvGroupNameTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkDeskSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkDeskSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while the inflater is told not to attach.
    // addView then attaches it when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_work_desk_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkDeskSettingItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Nine lookups run in declaration order, each first storing its field name in missingId. A
    // break therefore reports the earliest absent child; for example, if the image and the tip are
    // both absent, the image is checked first, so the message ends in workDeskSettingItemImg.
    missingId: {
      missingId = "workDeskSettingItemButton";
      TextView workDeskSettingItemButton = (TextView) rootView.findViewById(R.id.work_desk_setting_item_button);
      if (workDeskSettingItemButton == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemContainer";
      LinearLayout workDeskSettingItemContainer = (LinearLayout) rootView.findViewById(R.id.work_desk_setting_item_container);
      if (workDeskSettingItemContainer == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemDividerLine";
      // No cast is needed because the field type is View, so any view type carrying this id is
      // accepted and only its absence fails.
      View workDeskSettingItemDividerLine = rootView.findViewById(R.id.work_desk_setting_item_divider_line);
      if (workDeskSettingItemDividerLine == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemImg";
      ImageView workDeskSettingItemImg = (ImageView) rootView.findViewById(R.id.work_desk_setting_item_img);
      if (workDeskSettingItemImg == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemName";
      TextView workDeskSettingItemName = (TextView) rootView.findViewById(R.id.work_desk_setting_item_name);
      if (workDeskSettingItemName == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemTimeSelect";
      TextView workDeskSettingItemTimeSelect = (TextView) rootView.findViewById(R.id.work_desk_setting_item_time_select);
      if (workDeskSettingItemTimeSelect == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemTvGroup";
      // The cast requires the group id to sit on a ConstraintLayout; a different container type
      // raises ClassCastException rather than the missing-view error.
      ConstraintLayout workDeskSettingItemTvGroup = (ConstraintLayout) rootView.findViewById(R.id.work_desk_setting_item_tv_group);
      if (workDeskSettingItemTvGroup == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemTvGroupName";
      TextView workDeskSettingItemTvGroupName = (TextView) rootView.findViewById(R.id.work_desk_setting_item_tv_group_name);
      if (workDeskSettingItemTvGroupName == null) {
        break missingId;
      }

      missingId = "workDeskSettingItemTvGroupNameTip";
      TextView workDeskSettingItemTvGroupNameTip = (TextView) rootView.findViewById(R.id.work_desk_setting_item_tv_group_name_tip);
      if (workDeskSettingItemTvGroupNameTip == null) {
        break missingId;
      }

      // Reached only after all nine checks pass. The root is cast to LinearLayout, so the layout's
      // root must be one.
      return new LayoutWorkDeskSettingItemBinding((LinearLayout) rootView,
          workDeskSettingItemButton, workDeskSettingItemContainer, workDeskSettingItemDividerLine,
          workDeskSettingItemImg, workDeskSettingItemName, workDeskSettingItemTimeSelect,
          workDeskSettingItemTvGroup, workDeskSettingItemTvGroupName,
          workDeskSettingItemTvGroupNameTip);
    }
    // Only a break reaches this line, and the message joins the fixed prefix with the stored field
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
