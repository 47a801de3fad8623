/*
 * Wraps the today_stat_work_desk_item layout so callers get its five child views as typed fields
 * instead of repeating lookups. Both inflate overloads produce a root view and pass it to bind.
 * bind resolves each child by ID, checks it for null and only then builds the instance through the
 * private constructor. Every field is final and set once, so a binding never changes after bind
 * returns it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class TodayStatWorkDeskItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView workDeskIvTitleIcon;

  @NonNull
  public final ImageView workDeskIvTitleQuestion;

  @NonNull
  public final RecyclerView workDeskRvContent;

  @NonNull
  public final TextView workDeskTvTip;

  @NonNull
  public final TextView workDeskTvTitle;

  private TodayStatWorkDeskItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView workDeskIvTitleIcon, @NonNull ImageView workDeskIvTitleQuestion,
      @NonNull RecyclerView workDeskRvContent, @NonNull TextView workDeskTvTip,
      @NonNull TextView workDeskTvTitle) {
    this.rootView = rootView;
    this.workDeskIvTitleIcon = workDeskIvTitleIcon;
    this.workDeskIvTitleQuestion = workDeskIvTitleQuestion;
    this.workDeskRvContent = workDeskRvContent;
    this.workDeskTvTip = workDeskTvTip;
    this.workDeskTvTitle = workDeskTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayStatWorkDeskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to be resolved against, so the
    // returned root is detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayStatWorkDeskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params that suit that parent, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.today_stat_work_desk_item, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so callers that ask to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayStatWorkDeskItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first; a missing view breaks out to the error below.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field-name order and stop at the first miss. If both work_desk_tv_tip and
      // work_desk_tv_title were absent, the exception would name only workDeskTvTip.
      id = R.id.work_desk_iv_title_icon;
      missingId = "workDeskIvTitleIcon";
      ImageView workDeskIvTitleIcon = rootView.findViewById(id);
      if (workDeskIvTitleIcon == null) {
        break missingId;
      }

      id = R.id.work_desk_iv_title_question;
      missingId = "workDeskIvTitleQuestion";
      ImageView workDeskIvTitleQuestion = rootView.findViewById(id);
      if (workDeskIvTitleQuestion == null) {
        break missingId;
      }

      id = R.id.work_desk_rv_content;
      missingId = "workDeskRvContent";
      RecyclerView workDeskRvContent = rootView.findViewById(id);
      if (workDeskRvContent == null) {
        break missingId;
      }

      id = R.id.work_desk_tv_tip;
      missingId = "workDeskTvTip";
      TextView workDeskTvTip = rootView.findViewById(id);
      if (workDeskTvTip == null) {
        break missingId;
      }

      id = R.id.work_desk_tv_title;
      missingId = "workDeskTvTitle";
      TextView workDeskTvTitle = rootView.findViewById(id);
      if (workDeskTvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other view type throws ClassCastException
      // here, after all five lookups have succeeded.
      return new TodayStatWorkDeskItemBinding((LinearLayout) rootView, workDeskIvTitleIcon,
          workDeskIvTitleQuestion, workDeskRvContent, workDeskTvTip, workDeskTvTitle);
    }
    // The message carries the Java field name held in missingId, not the numeric resource ID, for
    // example "Missing required view with ID: workDeskRvContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
