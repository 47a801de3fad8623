/*
 * Binds the views of one recent-visitor list cell under a LinearLayout root. These are an avatar,
 * a chat-state icon and text, and the name, store, date, visit and recent text views. The cell
 * also has a visit label and a contact LinearLayout. inflate builds the cell layout, attaches it
 * to a parent if asked, and passes its root to bind. bind resolves the ten views by ID in a fixed
 * order and creates the instance only when all of them are present.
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
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.TITImageView;

public final class HomeFragmentRecentvisitorCellBinding implements ViewBinding {
  /**
   * rootView is held privately and returned by getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recentVisitorCellIvChatStateIcon;

  /**
   * This field is typed as TITImageView rather than ImageView, so bind assigns the found view to
   * that type. A view of another class with this ID fails there with ClassCastException.
   */
  @NonNull
  public final TITImageView recentVisitorCellIvHead;

  @NonNull
  public final TextView recentVisitorCellLabelVisit;

  @NonNull
  public final LinearLayout recentVisitorCellLlContact;

  @NonNull
  public final TextView recentVisitorCellTvChatState;

  @NonNull
  public final TextView recentVisitorCellTvDate;

  @NonNull
  public final TextView recentVisitorCellTvName;

  @NonNull
  public final TextView recentVisitorCellTvRecent;

  @NonNull
  public final TextView recentVisitorCellTvStore;

  @NonNull
  public final TextView recentVisitorCellTvVisit;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded; no field is ever null.
   */
  private HomeFragmentRecentvisitorCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recentVisitorCellIvChatStateIcon,
      @NonNull TITImageView recentVisitorCellIvHead,
      @NonNull TextView recentVisitorCellLabelVisit,
      @NonNull LinearLayout recentVisitorCellLlContact,
      @NonNull TextView recentVisitorCellTvChatState,
      @NonNull TextView recentVisitorCellTvDate, @NonNull TextView recentVisitorCellTvName,
      @NonNull TextView recentVisitorCellTvRecent, @NonNull TextView recentVisitorCellTvStore,
      @NonNull TextView recentVisitorCellTvVisit) {
    this.rootView = rootView;
    this.recentVisitorCellIvChatStateIcon = recentVisitorCellIvChatStateIcon;
    this.recentVisitorCellIvHead = recentVisitorCellIvHead;
    this.recentVisitorCellLabelVisit = recentVisitorCellLabelVisit;
    this.recentVisitorCellLlContact = recentVisitorCellLlContact;
    this.recentVisitorCellTvChatState = recentVisitorCellTvChatState;
    this.recentVisitorCellTvDate = recentVisitorCellTvDate;
    this.recentVisitorCellTvName = recentVisitorCellTvName;
    this.recentVisitorCellTvRecent = recentVisitorCellTvRecent;
    this.recentVisitorCellTvStore = recentVisitorCellTvStore;
    this.recentVisitorCellTvVisit = recentVisitorCellTvVisit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false, so the cell is inflated without parent layout params and
   * left unattached.
   */
  @NonNull
  public static HomeFragmentRecentvisitorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentRecentvisitorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from parent without adding
    // it. Adding happens below, and only when requested.
    View root = inflater.inflate(R.layout.home_fragment_recentvisitor_cell, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root need not be freshly inflated. findViewById searches the root and its descendants, so
   * any view tree that holds these ten IDs under a LinearLayout root works.
   */
  @NonNull
  public static HomeFragmentRecentvisitorCellBinding bind(@NonNull View rootView) {
    // missingField holds the name of the field being looked up; it is reported if the view is absent.
    int id;
    String missingField;
    // Each step records id and missingField before the search, so a break leaves them at the
    // failed view and later views are not searched. For example, a missing
    // recent_visitor_cell_tv_name gives "Missing required view with ID: recentVisitorCellTvName".
    missingId: {
      id = R.id.recent_visitor_cell_iv_chat_state_icon;
      missingField = "recentVisitorCellIvChatStateIcon";
      ImageView recentVisitorCellIvChatStateIcon = rootView.findViewById(id);
      if (recentVisitorCellIvChatStateIcon == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_iv_head;
      missingField = "recentVisitorCellIvHead";
      TITImageView recentVisitorCellIvHead = rootView.findViewById(id);
      if (recentVisitorCellIvHead == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_label_visit;
      missingField = "recentVisitorCellLabelVisit";
      TextView recentVisitorCellLabelVisit = rootView.findViewById(id);
      if (recentVisitorCellLabelVisit == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_ll_contact;
      missingField = "recentVisitorCellLlContact";
      LinearLayout recentVisitorCellLlContact = rootView.findViewById(id);
      if (recentVisitorCellLlContact == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_tv_chat_state;
      missingField = "recentVisitorCellTvChatState";
      TextView recentVisitorCellTvChatState = rootView.findViewById(id);
      if (recentVisitorCellTvChatState == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_tv_date;
      missingField = "recentVisitorCellTvDate";
      TextView recentVisitorCellTvDate = rootView.findViewById(id);
      if (recentVisitorCellTvDate == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_tv_name;
      missingField = "recentVisitorCellTvName";
      TextView recentVisitorCellTvName = rootView.findViewById(id);
      if (recentVisitorCellTvName == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_tv_recent;
      missingField = "recentVisitorCellTvRecent";
      TextView recentVisitorCellTvRecent = rootView.findViewById(id);
      if (recentVisitorCellTvRecent == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_tv_store;
      missingField = "recentVisitorCellTvStore";
      TextView recentVisitorCellTvStore = rootView.findViewById(id);
      if (recentVisitorCellTvStore == null) {
        break missingId;
      }

      id = R.id.recent_visitor_cell_tv_visit;
      missingField = "recentVisitorCellTvVisit";
      TextView recentVisitorCellTvVisit = rootView.findViewById(id);
      if (recentVisitorCellTvVisit == null) {
        break missingId;
      }

      // This line runs only when all ten lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new HomeFragmentRecentvisitorCellBinding((LinearLayout) rootView,
          recentVisitorCellIvChatStateIcon, recentVisitorCellIvHead, recentVisitorCellLabelVisit,
          recentVisitorCellLlContact, recentVisitorCellTvChatState, recentVisitorCellTvDate,
          recentVisitorCellTvName, recentVisitorCellTvRecent, recentVisitorCellTvStore,
          recentVisitorCellTvVisit);
    }
    // This line is reached only through a break, so missingField is always assigned when it is
    // read here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
