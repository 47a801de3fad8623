/*
 * Binds nine child views of R.layout.auth_activity_login, under a LinearLayout root, to final
 * public fields: an image, a button, two text inputs, three linear layouts and two text views.
 * inflate produces the tree and calls bind. bind finds every view by resource ID in field order
 * and builds the binding only if all nine exist; otherwise it throws, naming the first missing
 * one. The binding itself does not read or change any view's content.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * Final, with a private constructor, so the only ways to get an instance are inflate and bind.
 */
public final class AuthActivityLoginBinding implements ViewBinding {
    /**
     * Private; getRoot is its only accessor and returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView authActivityTop;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText editAccount;

    @NonNull
    public final EditText editPassword;

    @NonNull
    public final LinearLayout llAccount;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final TextView serverType;

    @NonNull
    public final TextView textForgetPassword;

    /**
     * Called only from bind once all nine lookups have succeeded, so no field is ever null.
     */
    private AuthActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView authActivityTop, @NonNull Button btnLogin,
            @NonNull EditText editAccount, @NonNull EditText editPassword,
            @NonNull LinearLayout llAccount, @NonNull LinearLayout llMain,
            @NonNull LinearLayout llPassword, @NonNull TextView serverType,
            @NonNull TextView textForgetPassword) {
        this.rootView = rootView;
        this.authActivityTop = authActivityTop;
        this.btnLogin = btnLogin;
        this.editAccount = editAccount;
        this.editPassword = editPassword;
        this.llAccount = llAccount;
        this.llMain = llMain;
        this.llPassword = llPassword;
        this.serverType = serverType;
        this.textForgetPassword = textForgetPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, leaving the caller to install getRoot(),
     * for example with setContentView.
     */
    @NonNull
    public static AuthActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because a true value would make inflate return the parent; the
        // parent, if any, then only supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.auth_activity_login, parent, false);
        // A true flag with a null parent fails at addView, so callers passing true must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthActivityLoginBinding bind(@NonNull View rootView) {
        // Name of the field whose view was not found, used in the exception message
        String missingId;
        // Each failed check breaks out with missingId naming the field sought. If ll_main is
        // missing, the first five lookups succeed, missingId is llMain when the break fires, and
        // ll_password, server_type and text_forget_password are never searched.
        missingId: {
            // Each name is assigned before its lookup, so a break leaves the failing field's name
            // rather than the previous one.
            missingId = "authActivityTop";
            ImageView authActivityTop = rootView.findViewById(R.id.auth_activity_top);
            if (authActivityTop == null) {
                break missingId;
            }

            missingId = "btnLogin";
            Button btnLogin = rootView.findViewById(R.id.btn_login);
            if (btnLogin == null) {
                break missingId;
            }

            missingId = "editAccount";
            EditText editAccount = rootView.findViewById(R.id.edit_account);
            if (editAccount == null) {
                break missingId;
            }

            missingId = "editPassword";
            EditText editPassword = rootView.findViewById(R.id.edit_password);
            if (editPassword == null) {
                break missingId;
            }

            missingId = "llAccount";
            LinearLayout llAccount = rootView.findViewById(R.id.ll_account);
            if (llAccount == null) {
                break missingId;
            }

            missingId = "llMain";
            LinearLayout llMain = rootView.findViewById(R.id.ll_main);
            if (llMain == null) {
                break missingId;
            }

            missingId = "llPassword";
            LinearLayout llPassword = rootView.findViewById(R.id.ll_password);
            if (llPassword == null) {
                break missingId;
            }

            missingId = "serverType";
            TextView serverType = rootView.findViewById(R.id.server_type);
            if (serverType == null) {
                break missingId;
            }

            missingId = "textForgetPassword";
            TextView textForgetPassword = rootView.findViewById(R.id.text_forget_password);
            if (textForgetPassword == null) {
                break missingId;
            }

            // Reached only after all nine checks pass; the cast still throws ClassCastException if
            // bind is given a root that is not a LinearLayout.
            return new AuthActivityLoginBinding((LinearLayout) rootView, authActivityTop, btnLogin,
                    editAccount, editPassword, llAccount, llMain, llPassword, serverType,
                    textForgetPassword);
        }
        // The message uses the Java field name, for example textForgetPassword, rather than the
        // resource ID text_forget_password.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
