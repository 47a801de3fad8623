/*
 * Maps the twenty identified views of the activity_settings layout onto typed public fields. The
 * inflate overloads build the tree and delegate to bind. bind resolves each view in a fixed order,
 * breaking to a single throw that names the first field whose ID is missing. Only when all twenty
 * are found does it call the private constructor, passing the root cast to LinearLayout. Every
 * field is final and refers into that one tree, with the root reachable only through getRoot.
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

/**
 * Exposes five CheckBoxes, five RelativeLayouts, nine TextViews and one navigation bar, all
 * non-null once construction succeeds.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind casts its argument to LinearLayout, so binding a tree
     * whose root has another class throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * CheckBox fields come from IDs prefixed cb_. Each is found under its own ID, so these fields
     * differ only in which view they reference.
     */
    @NonNull
    public final CheckBox cbImOpenSwitch;

    @NonNull
    public final CheckBox cbNewsmgSwitch;

    @NonNull
    public final CheckBox cbShowNewMsgSwitch;

    @NonNull
    public final CheckBox cbShowdetailSwitch;

    @NonNull
    public final CheckBox cbSound;

    /**
     * Named navigationBar and bound from R.id.navigation_bar, unlike the other screens' bindings,
     * which use nav and R.id.nav.
     */
    @NonNull
    public final YSBSCMNavigationBar navigationBar;

    @NonNull
    public final TextView newInfoLabel;

    /**
     * The five RelativeLayout fields are bound from rl_ IDs; like the other fields, each is
     * checked for null in bind before the constructor is called.
     */
    @NonNull
    public final RelativeLayout rlImOpen;

    @NonNull
    public final RelativeLayout rlMsgDetail;

    @NonNull
    public final RelativeLayout rlMsgNewOrder;

    @NonNull
    public final RelativeLayout rlNewMsg;

    @NonNull
    public final RelativeLayout rlSound;

    @NonNull
    public final TextView showNewMsgLabel;

    @NonNull
    public final TextView showdetailLabel;

    @NonNull
    public final TextView soundLabel;

    @NonNull
    public final TextView tvClearCache;

    @NonNull
    public final TextView tvImOpenLabel;

    @NonNull
    public final TextView tvLogOff;

    @NonNull
    public final TextView tvLoginOut;

    @NonNull
    public final TextView tvSettingPrivateEnter;

    /**
     * Twenty-one parameters, many sharing a type (five CheckBoxes, five RelativeLayouts, nine
     * TextViews). The argument list in bind must follow this order exactly, because swapping two
     * same-typed arguments compiles without error.
     */
    private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbImOpenSwitch,
            @NonNull CheckBox cbNewsmgSwitch, @NonNull CheckBox cbShowNewMsgSwitch,
            @NonNull CheckBox cbShowdetailSwitch, @NonNull CheckBox cbSound,
            @NonNull YSBSCMNavigationBar navigationBar, @NonNull TextView newInfoLabel,
            @NonNull RelativeLayout rlImOpen, @NonNull RelativeLayout rlMsgDetail,
            @NonNull RelativeLayout rlMsgNewOrder, @NonNull RelativeLayout rlNewMsg,
            @NonNull RelativeLayout rlSound, @NonNull TextView showNewMsgLabel,
            @NonNull TextView showdetailLabel, @NonNull TextView soundLabel,
            @NonNull TextView tvClearCache, @NonNull TextView tvImOpenLabel,
            @NonNull TextView tvLogOff, @NonNull TextView tvLoginOut,
            @NonNull TextView tvSettingPrivateEnter) {
        this.rootView = rootView;
        this.cbImOpenSwitch = cbImOpenSwitch;
        this.cbNewsmgSwitch = cbNewsmgSwitch;
        this.cbShowNewMsgSwitch = cbShowNewMsgSwitch;
        this.cbShowdetailSwitch = cbShowdetailSwitch;
        this.cbSound = cbSound;
        this.navigationBar = navigationBar;
        this.newInfoLabel = newInfoLabel;
        this.rlImOpen = rlImOpen;
        this.rlMsgDetail = rlMsgDetail;
        this.rlMsgNewOrder = rlMsgNewOrder;
        this.rlNewMsg = rlNewMsg;
        this.rlSound = rlSound;
        this.showNewMsgLabel = showNewMsgLabel;
        this.showdetailLabel = showdetailLabel;
        this.soundLabel = soundLabel;
        this.tvClearCache = tvClearCache;
        this.tvImOpenLabel = tvImOpenLabel;
        this.tvLogOff = tvLogOff;
        this.tvLoginOut = tvLoginOut;
        this.tvSettingPrivateEnter = tvSettingPrivateEnter;
    }

    /**
     * Returns LinearLayout rather than View, matching the cast bind applied to the root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no container layout params and is not attached.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null; addView is called on it without a check.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false as the last argument, inflate returns the inflated root, not parent, so bind
        // always receives the layout's own top view.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all twenty IDs and whose own class is LinearLayout; the
     * method adds no listeners and changes no view state.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Each view's field name is recorded before the lookup so a missing one can be reported.
        String missingId;
        // Lookups run in this fixed order, and any null check breaks straight to the throw. When
        // several views are missing, only the first one in this sequence is reported.
        missingId: {
            missingId = "cbImOpenSwitch";
            // findViewById checks rootView and its descendants. A view of another class under this
            // ID makes the cast throw ClassCastException instead of breaking.
            CheckBox cbImOpenSwitch = (CheckBox) rootView.findViewById(R.id.cb_im_open_switch);
            if (cbImOpenSwitch == null) {
                break missingId;
            }

            missingId = "cbNewsmgSwitch";
            CheckBox cbNewsmgSwitch = (CheckBox) rootView.findViewById(R.id.cb_newsmg_switch);
            if (cbNewsmgSwitch == null) {
                break missingId;
            }

            missingId = "cbShowNewMsgSwitch";
            CheckBox cbShowNewMsgSwitch = (CheckBox) rootView.findViewById(R.id.cb_show_new_msg_switch);
            if (cbShowNewMsgSwitch == null) {
                break missingId;
            }

            missingId = "cbShowdetailSwitch";
            CheckBox cbShowdetailSwitch = (CheckBox) rootView.findViewById(R.id.cb_showdetail_switch);
            if (cbShowdetailSwitch == null) {
                break missingId;
            }

            missingId = "cbSound";
            CheckBox cbSound = (CheckBox) rootView.findViewById(R.id.cb_sound);
            if (cbSound == null) {
                break missingId;
            }

            missingId = "navigationBar";
            // missingId holds the field name "navigationBar", not the resource name
            // navigation_bar, and that is the text the exception will show.
            YSBSCMNavigationBar navigationBar = (YSBSCMNavigationBar) rootView.findViewById(R.id.navigation_bar);
            if (navigationBar == null) {
                break missingId;
            }

            missingId = "newInfoLabel";
            TextView newInfoLabel = (TextView) rootView.findViewById(R.id.new_info_label);
            if (newInfoLabel == null) {
                break missingId;
            }

            missingId = "rlImOpen";
            RelativeLayout rlImOpen = (RelativeLayout) rootView.findViewById(R.id.rl_im_open);
            if (rlImOpen == null) {
                break missingId;
            }

            missingId = "rlMsgDetail";
            RelativeLayout rlMsgDetail = (RelativeLayout) rootView.findViewById(R.id.rl_msg_detail);
            if (rlMsgDetail == null) {
                break missingId;
            }

            missingId = "rlMsgNewOrder";
            RelativeLayout rlMsgNewOrder = (RelativeLayout) rootView.findViewById(R.id.rl_msg_new_order);
            if (rlMsgNewOrder == null) {
                break missingId;
            }

            missingId = "rlNewMsg";
            RelativeLayout rlNewMsg = (RelativeLayout) rootView.findViewById(R.id.rl_new_msg);
            if (rlNewMsg == null) {
                break missingId;
            }

            missingId = "rlSound";
            RelativeLayout rlSound = (RelativeLayout) rootView.findViewById(R.id.rl_sound);
            if (rlSound == null) {
                break missingId;
            }

            missingId = "showNewMsgLabel";
            TextView showNewMsgLabel = (TextView) rootView.findViewById(R.id.show_new_msg_label);
            if (showNewMsgLabel == null) {
                break missingId;
            }

            missingId = "showdetailLabel";
            TextView showdetailLabel = (TextView) rootView.findViewById(R.id.showdetail_label);
            if (showdetailLabel == null) {
                break missingId;
            }

            missingId = "soundLabel";
            TextView soundLabel = (TextView) rootView.findViewById(R.id.sound_label);
            if (soundLabel == null) {
                break missingId;
            }

            missingId = "tvClearCache";
            TextView tvClearCache = (TextView) rootView.findViewById(R.id.tv_clear_cache);
            if (tvClearCache == null) {
                break missingId;
            }

            missingId = "tvImOpenLabel";
            TextView tvImOpenLabel = (TextView) rootView.findViewById(R.id.tv_im_open_label);
            if (tvImOpenLabel == null) {
                break missingId;
            }

            missingId = "tvLogOff";
            TextView tvLogOff = (TextView) rootView.findViewById(R.id.tv_log_off);
            if (tvLogOff == null) {
                break missingId;
            }

            missingId = "tvLoginOut";
            TextView tvLoginOut = (TextView) rootView.findViewById(R.id.tv_login_out);
            if (tvLoginOut == null) {
                break missingId;
            }

            // Last lookup: if it fails, all nineteen earlier lookups have already run and
            // succeeded, and the message names "tvSettingPrivateEnter".
            missingId = "tvSettingPrivateEnter";
            TextView tvSettingPrivateEnter = (TextView) rootView.findViewById(R.id.tv_setting_private_enter);
            if (tvSettingPrivateEnter == null) {
                break missingId;
            }

            // Reached only when all twenty locals are non-null. The arguments follow the
            // constructor's parameter order one to one.
            return new ActivitySettingsBinding((LinearLayout) rootView, cbImOpenSwitch,
                    cbNewsmgSwitch, cbShowNewMsgSwitch, cbShowdetailSwitch, cbSound, navigationBar,
                    newInfoLabel, rlImOpen, rlMsgDetail, rlMsgNewOrder, rlNewMsg, rlSound,
                    showNewMsgLabel, showdetailLabel, soundLabel, tvClearCache, tvImOpenLabel,
                    tvLogOff, tvLoginOut, tvSettingPrivateEnter);
        }
        // Example: a tree lacking cb_sound fails on the fifth check, so the exception reads
        // "Missing required view with ID: cbSound", and navigation_bar and every later ID are not
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
