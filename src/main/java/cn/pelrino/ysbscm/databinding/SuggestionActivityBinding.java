/*
 * Binds the suggestion_activity layout, a LinearLayout root with seventeen children exposed as
 * public final fields, including the project's NoScrollGridView and YSBSCMNavigationBar. Inflation
 * always happens detached; the three-argument inflate optionally adds the result to the parent,
 * and both overloads end in bind. bind resolves each child by ID in field order and records the
 * field name before each lookup so that a failure can report it. It calls the constructor only
 * after all seventeen lookups succeed.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollGridView;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

/**
 * ViewBinding for layout suggestion_activity.
 */
public final class SuggestionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view found at bind time; replacing a child later leaves the field
   * pointing at the old view.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edContact;

  @NonNull
  public final NoScrollGridView gvPiclist;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView ivUploadLog;

  @NonNull
  public final LinearLayout llUp;

  @NonNull
  public final LinearLayout llUp1;

  @NonNull
  public final LinearLayout llUp3;

  @NonNull
  public final YSBSCMNavigationBar nav;

  @NonNull
  public final RelativeLayout rlButtom;

  @NonNull
  public final TextView tvContact;

  /**
   * Typed as EditText, so the view with this ID must be an EditText or a subclass; findViewById's
   * generic result is cast at the assignment in bind, where a mismatch raises ClassCastException.
   */
  @NonNull
  public final EditText tvInputedSuggestions;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvUploadPic;

  @NonNull
  public final ScrollView ycgApplyAftersaleContentLayout;

  /**
   * Private: instances come only from bind, which passes a non-null value for every argument.
   */
  private SuggestionActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edContact, @NonNull NoScrollGridView gvPiclist, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView ivUploadLog, @NonNull LinearLayout llUp,
      @NonNull LinearLayout llUp1, @NonNull LinearLayout llUp3, @NonNull YSBSCMNavigationBar nav,
      @NonNull RelativeLayout rlButtom, @NonNull TextView tvContact,
      @NonNull EditText tvInputedSuggestions, @NonNull TextView tvTag, @NonNull TextView tvTextNum,
      @NonNull TextView tvUploadPic, @NonNull ScrollView ycgApplyAftersaleContentLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edContact = edContact;
    this.gvPiclist = gvPiclist;
    this.img1 = img1;
    this.img2 = img2;
    this.ivUploadLog = ivUploadLog;
    this.llUp = llUp;
    this.llUp1 = llUp1;
    this.llUp3 = llUp3;
    this.nav = nav;
    this.rlButtom = rlButtom;
    this.tvContact = tvContact;
    this.tvInputedSuggestions = tvInputedSuggestions;
    this.tvTag = tvTag;
    this.tvTextNum = tvTextNum;
    this.tvUploadPic = tvUploadPic;
    this.ycgApplyAftersaleContentLayout = ycgApplyAftersaleContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so the root's layout_ attributes have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; with true, inflate would return the
    // parent and bind would search from it.
    View root = inflater.inflate(R.layout.suggestion_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the throw below.
    String missingId;
    // Labeled block: each break jumps past the return to the throw and carries whichever name was
    // assigned last.
    missingId: {
      missingId = "btnSubmit";
      Button btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "edContact";
      EditText edContact = rootView.findViewById(R.id.ed_contact);
      if (edContact == null) {
        break missingId;
      }

      missingId = "gvPiclist";
      NoScrollGridView gvPiclist = rootView.findViewById(R.id.gv_piclist);
      if (gvPiclist == null) {
        break missingId;
      }

      missingId = "img1";
      // The resource ID img_1 maps to the field img1, and the message uses the field name, so a
      // missing img_2 is reported as img2.
      ImageView img1 = rootView.findViewById(R.id.img_1);
      if (img1 == null) {
        break missingId;
      }

      missingId = "img2";
      ImageView img2 = rootView.findViewById(R.id.img_2);
      if (img2 == null) {
        break missingId;
      }

      missingId = "ivUploadLog";
      ImageView ivUploadLog = rootView.findViewById(R.id.iv_upload_log);
      if (ivUploadLog == null) {
        break missingId;
      }

      missingId = "llUp";
      LinearLayout llUp = rootView.findViewById(R.id.ll_up);
      if (llUp == null) {
        break missingId;
      }

      missingId = "llUp1";
      LinearLayout llUp1 = rootView.findViewById(R.id.ll_up1);
      if (llUp1 == null) {
        break missingId;
      }

      missingId = "llUp3";
      LinearLayout llUp3 = rootView.findViewById(R.id.ll_up3);
      if (llUp3 == null) {
        break missingId;
      }

      missingId = "nav";
      YSBSCMNavigationBar nav = rootView.findViewById(R.id.nav);
      if (nav == null) {
        break missingId;
      }

      missingId = "rlButtom";
      RelativeLayout rlButtom = rootView.findViewById(R.id.rl_buttom);
      if (rlButtom == null) {
        break missingId;
      }

      missingId = "tvContact";
      TextView tvContact = rootView.findViewById(R.id.tv_contact);
      if (tvContact == null) {
        break missingId;
      }

      missingId = "tvInputedSuggestions";
      EditText tvInputedSuggestions = rootView.findViewById(R.id.tv_inputed_suggestions);
      if (tvInputedSuggestions == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      missingId = "tvTextNum";
      // Field names keep the ID's inner casing: tv_textNum becomes tvTextNum, which is the text a
      // failure here would report.
      TextView tvTextNum = rootView.findViewById(R.id.tv_textNum);
      if (tvTextNum == null) {
        break missingId;
      }

      missingId = "tvUploadPic";
      TextView tvUploadPic = rootView.findViewById(R.id.tv_uploadPic);
      if (tvUploadPic == null) {
        break missingId;
      }

      missingId = "ycgApplyAftersaleContentLayout";
      ScrollView ycgApplyAftersaleContentLayout =
          rootView.findViewById(R.id.ycg_apply_aftersale_content_layout);
      if (ycgApplyAftersaleContentLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new SuggestionActivityBinding((LinearLayout) rootView, btnSubmit, edContact, gvPiclist,
          img1, img2, ivUploadLog, llUp, llUp1, llUp3, nav, rlButtom, tvContact, tvInputedSuggestions,
          tvTag, tvTextNum, tvUploadPic, ycgApplyAftersaleContentLayout);
    }
    // Example: a tree lacking only tv_tag passes the first thirteen checks and then throws with
    // the message Missing required view with ID: tvTag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
