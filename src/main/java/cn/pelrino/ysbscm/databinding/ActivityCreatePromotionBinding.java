/*
 * Holds direct references to the views of the promotion-creation layout, so callers reach them
 * through typed fields instead of repeated lookups. A caller gets an instance from an inflate
 * method, which builds R.layout.activity_create_promotion and hands the root to bind, or calls
 * bind on a root view it already has. bind looks up each of the 29 child views by id in a fixed
 * order and passes them, with the root, to the private constructor. If any view is absent, no
 * instance is created and a NullPointerException names the first missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import cn.pelrino.ysbscm.base.views.NoScrollListView;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.ysbvideomaker.widgets.ProductView;

/**
 * Implements ViewBinding so code that only knows that interface can still ask for the root through
 * getRoot; instances come only from bind, because the constructor is private.
 */
public final class ActivityCreatePromotionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it stays private and is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bntSubmit;

  @NonNull
  public final CheckBox cbVideopermissionChecker;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final EditText edtOrder;

  @NonNull
  public final LinearLayout homeRegisterLlAgreementCheck;

  @NonNull
  public final ImageView imgAddCoupons;

  @NonNull
  public final ImageView imgAddGood;

  @NonNull
  public final ImageView imgAddJump;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final ImageView imgChooseBusinessArea;

  @NonNull
  public final ImageView imgChooseProvider;

  @NonNull
  public final ImageView imgChooseVideoTag;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgVideocover;

  @NonNull
  public final LinearLayout llUp1;

  @NonNull
  public final NoScrollListView lvCouponList;

  @NonNull
  public final YSBSCMNavigationBar nav;

  @NonNull
  public final ProductView productView;

  @NonNull
  public final RelativeLayout rlChoosevideo;

  @NonNull
  public final RelativeLayout rlPreview;

  /**
   * Typed as EditText rather than TextView, so callers can read and change what is typed there;
   * bind casts the view with id tv_actName to EditText, so that id must belong to an EditText or a
   * subclass.
   */
  @NonNull
  public final EditText tvActName;

  @NonNull
  public final TextView tvBusinessArea;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvJumpTarget;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvVideoPermission;

  @NonNull
  public final TextView tvVideoTag;

  @NonNull
  public final TextView tvVideoTime;

  private ActivityCreatePromotionBinding(@NonNull RelativeLayout rootView, @NonNull Button bntSubmit,
      @NonNull CheckBox cbVideopermissionChecker, @NonNull ScrollView contentPanel,
      @NonNull EditText edtOrder, @NonNull LinearLayout homeRegisterLlAgreementCheck,
      @NonNull ImageView imgAddCoupons, @NonNull ImageView imgAddGood,
      @NonNull ImageView imgAddJump, @NonNull ImageView imgChoose,
      @NonNull ImageView imgChooseBusinessArea, @NonNull ImageView imgChooseProvider,
      @NonNull ImageView imgChooseVideoTag, @NonNull ImageView imgPreview,
      @NonNull ImageView imgVideocover, @NonNull LinearLayout llUp1,
      @NonNull NoScrollListView lvCouponList, @NonNull YSBSCMNavigationBar nav,
      @NonNull ProductView productView, @NonNull RelativeLayout rlChoosevideo,
      @NonNull RelativeLayout rlPreview, @NonNull EditText tvActName,
      @NonNull TextView tvBusinessArea, @NonNull TextView tvEndtime,
      @NonNull TextView tvJumpTarget, @NonNull TextView tvProvider, @NonNull TextView tvStarttime,
      @NonNull TextView tvVideoPermission, @NonNull TextView tvVideoTag,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.bntSubmit = bntSubmit;
    this.cbVideopermissionChecker = cbVideopermissionChecker;
    this.contentPanel = contentPanel;
    this.edtOrder = edtOrder;
    this.homeRegisterLlAgreementCheck = homeRegisterLlAgreementCheck;
    this.imgAddCoupons = imgAddCoupons;
    this.imgAddGood = imgAddGood;
    this.imgAddJump = imgAddJump;
    this.imgChoose = imgChoose;
    this.imgChooseBusinessArea = imgChooseBusinessArea;
    this.imgChooseProvider = imgChooseProvider;
    this.imgChooseVideoTag = imgChooseVideoTag;
    this.imgPreview = imgPreview;
    this.imgVideocover = imgVideocover;
    this.llUp1 = llUp1;
    this.lvCouponList = lvCouponList;
    this.nav = nav;
    this.productView = productView;
    this.rlChoosevideo = rlChoosevideo;
    this.rlPreview = rlPreview;
    this.tvActName = tvActName;
    this.tvBusinessArea = tvBusinessArea;
    this.tvEndtime = tvEndtime;
    this.tvJumpTarget = tvJumpTarget;
    this.tvProvider = tvProvider;
    this.tvStarttime = tvStarttime;
    this.tvVideoPermission = tvVideoPermission;
    this.tvVideoTag = tvVideoTag;
    this.tvVideoTime = tvVideoTime;
  }

  /**
   * Returns the root that bind received, the top of the layout that all fields point into, typed
   * as RelativeLayout instead of the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityCreatePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when attachToParent is true, adds the root with
   * parent.addView afterwards; giving parent to inflate still lets the root's layout params be
   * built for that parent's type. A true attachToParent therefore needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static ActivityCreatePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the root is already inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Finds every child view by id under rootView and returns a binding only if all are found. Each
   * result is cast to its field's type, so a view of a different class throws ClassCastException,
   * and rootView itself must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityCreatePromotionBinding bind(@NonNull View rootView) {
    // id holds the resource id of the current lookup; missingId is set just before each break and
    // is read only after the labeled block, where it names the view that was not found.
    int id;
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below with break; the
    // only normal exit is the return at its end, so the throw is reached only after a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first null; for example, if a layout lacks
      // edt_order but has the three views before it, bntSubmit, cbVideopermissionChecker and
      // contentPanel are found, missingId becomes edtOrder, and no later view is checked.
      id = R.id.bnt_submit;
      Button bntSubmit = (Button) rootView.findViewById(id);
      if (bntSubmit == null) {
        missingId = "bntSubmit";
        break missingId;
      }

      id = R.id.cb_videopermission_checker;
      CheckBox cbVideopermissionChecker = (CheckBox) rootView.findViewById(id);
      if (cbVideopermissionChecker == null) {
        missingId = "cbVideopermissionChecker";
        break missingId;
      }

      id = R.id.contentPanel;
      ScrollView contentPanel = (ScrollView) rootView.findViewById(id);
      if (contentPanel == null) {
        missingId = "contentPanel";
        break missingId;
      }

      id = R.id.edt_order;
      EditText edtOrder = (EditText) rootView.findViewById(id);
      if (edtOrder == null) {
        missingId = "edtOrder";
        break missingId;
      }

      id = R.id.home_register_ll_agreement_check;
      LinearLayout homeRegisterLlAgreementCheck = (LinearLayout) rootView.findViewById(id);
      if (homeRegisterLlAgreementCheck == null) {
        missingId = "homeRegisterLlAgreementCheck";
        break missingId;
      }

      id = R.id.img_add_coupons;
      ImageView imgAddCoupons = (ImageView) rootView.findViewById(id);
      if (imgAddCoupons == null) {
        missingId = "imgAddCoupons";
        break missingId;
      }

      id = R.id.img_add_good;
      ImageView imgAddGood = (ImageView) rootView.findViewById(id);
      if (imgAddGood == null) {
        missingId = "imgAddGood";
        break missingId;
      }

      id = R.id.img_add_jump;
      ImageView imgAddJump = (ImageView) rootView.findViewById(id);
      if (imgAddJump == null) {
        missingId = "imgAddJump";
        break missingId;
      }

      id = R.id.img_choose;
      ImageView imgChoose = (ImageView) rootView.findViewById(id);
      if (imgChoose == null) {
        missingId = "imgChoose";
        break missingId;
      }

      id = R.id.img_choose_business_area;
      ImageView imgChooseBusinessArea = (ImageView) rootView.findViewById(id);
      if (imgChooseBusinessArea == null) {
        missingId = "imgChooseBusinessArea";
        break missingId;
      }

      id = R.id.img_choose_provider;
      ImageView imgChooseProvider = (ImageView) rootView.findViewById(id);
      if (imgChooseProvider == null) {
        missingId = "imgChooseProvider";
        break missingId;
      }

      id = R.id.img_choose_video_tag;
      ImageView imgChooseVideoTag = (ImageView) rootView.findViewById(id);
      if (imgChooseVideoTag == null) {
        missingId = "imgChooseVideoTag";
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = (ImageView) rootView.findViewById(id);
      if (imgPreview == null) {
        missingId = "imgPreview";
        break missingId;
      }

      id = R.id.img_videocover;
      ImageView imgVideocover = (ImageView) rootView.findViewById(id);
      if (imgVideocover == null) {
        missingId = "imgVideocover";
        break missingId;
      }

      id = R.id.ll_up1;
      LinearLayout llUp1 = (LinearLayout) rootView.findViewById(id);
      if (llUp1 == null) {
        missingId = "llUp1";
        break missingId;
      }

      id = R.id.lv_couponList;
      NoScrollListView lvCouponList = (NoScrollListView) rootView.findViewById(id);
      if (lvCouponList == null) {
        missingId = "lvCouponList";
        break missingId;
      }

      id = R.id.nav;
      YSBSCMNavigationBar nav = (YSBSCMNavigationBar) rootView.findViewById(id);
      if (nav == null) {
        missingId = "nav";
        break missingId;
      }

      id = R.id.productView;
      ProductView productView = (ProductView) rootView.findViewById(id);
      if (productView == null) {
        missingId = "productView";
        break missingId;
      }

      id = R.id.rl_choosevideo;
      RelativeLayout rlChoosevideo = (RelativeLayout) rootView.findViewById(id);
      if (rlChoosevideo == null) {
        missingId = "rlChoosevideo";
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = (RelativeLayout) rootView.findViewById(id);
      if (rlPreview == null) {
        missingId = "rlPreview";
        break missingId;
      }

      id = R.id.tv_actName;
      EditText tvActName = (EditText) rootView.findViewById(id);
      if (tvActName == null) {
        missingId = "tvActName";
        break missingId;
      }

      id = R.id.tv_business_area;
      TextView tvBusinessArea = (TextView) rootView.findViewById(id);
      if (tvBusinessArea == null) {
        missingId = "tvBusinessArea";
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = (TextView) rootView.findViewById(id);
      if (tvEndtime == null) {
        missingId = "tvEndtime";
        break missingId;
      }

      id = R.id.tv_jump_target;
      TextView tvJumpTarget = (TextView) rootView.findViewById(id);
      if (tvJumpTarget == null) {
        missingId = "tvJumpTarget";
        break missingId;
      }

      id = R.id.tv_provider;
      TextView tvProvider = (TextView) rootView.findViewById(id);
      if (tvProvider == null) {
        missingId = "tvProvider";
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = (TextView) rootView.findViewById(id);
      if (tvStarttime == null) {
        missingId = "tvStarttime";
        break missingId;
      }

      id = R.id.tv_video_permission;
      TextView tvVideoPermission = (TextView) rootView.findViewById(id);
      if (tvVideoPermission == null) {
        missingId = "tvVideoPermission";
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tvVideoTag = (TextView) rootView.findViewById(id);
      if (tvVideoTag == null) {
        missingId = "tvVideoTag";
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = (TextView) rootView.findViewById(id);
      if (tvVideoTime == null) {
        missingId = "tvVideoTime";
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null; the cast of
      // rootView is the last check that can fail.
      return new ActivityCreatePromotionBinding((RelativeLayout) rootView, bntSubmit,
          cbVideopermissionChecker, contentPanel, edtOrder, homeRegisterLlAgreementCheck,
          imgAddCoupons, imgAddGood, imgAddJump, imgChoose, imgChooseBusinessArea, imgChooseProvider,
          imgChooseVideoTag, imgPreview, imgVideocover, llUp1, lvCouponList, nav, productView,
          rlChoosevideo, rlPreview, tvActName, tvBusinessArea, tvEndtime, tvJumpTarget, tvProvider,
          tvStarttime, tvVideoPermission, tvVideoTag, tvVideoTime);
    }
    // The message uses the field name, not the numeric id, so a missing edt_order gives Missing
    // required view with ID: edtOrder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
