/*
 * Holds the complain main screen's views: a root LinearLayout with a reply Button, the
 * LinearLayout around it, a TitPageListLayout of complain records and a YSBSCMNavigationBar.
 * Callers either inflate the layout or pass an existing root to bind. bind fetches the four
 * children in declaration order, stores them for direct access, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

public final class ComplainMainActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by its own ID. bind checks only that it exists under the root, not whether it sits
     * inside llComplainBtnReply.
     */
    @NonNull
    public final Button complainBtnReply;

    @NonNull
    public final TitPageListLayout complainLvComplainRecord;

    @NonNull
    public final LinearLayout llComplainBtnReply;

    @NonNull
    public final YSBSCMNavigationBar navigationbar;

    private ComplainMainActivityBinding(@NonNull LinearLayout rootView, @NonNull Button complainBtnReply,
                                        @NonNull TitPageListLayout complainLvComplainRecord,
                                        @NonNull LinearLayout llComplainBtnReply,
                                        @NonNull YSBSCMNavigationBar navigationbar) {
        this.rootView = rootView;
        this.complainBtnReply = complainBtnReply;
        this.complainLvComplainRecord = complainLvComplainRecord;
        this.llComplainBtnReply = llComplainBtnReply;
        this.navigationbar = navigationbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplainMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params, and
        // the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplainMainActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout params for the root. Because
        // attachToRoot is false, the returned View is the root itself, which bind expects; addView
        // below then needs a non-null parent.
        View root = inflater.inflate(R.layout.complain_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplainMainActivityBinding bind(@NonNull View rootView) {
        String missingId;
        // The block label shares the variable's name. A break leaves the block and goes to the
        // throw, skipping the constructor call.
        missingId:
        {
            missingId = "complainBtnReply";
            Button complainBtnReply = rootView.findViewById(R.id.complain_btn_reply);
            if (complainBtnReply == null) {
                break missingId;
            }

            missingId = "complainLvComplainRecord";
            TitPageListLayout complainLvComplainRecord = rootView.findViewById(R.id.complain_lv_complain_record);
            if (complainLvComplainRecord == null) {
                break missingId;
            }

            missingId = "llComplainBtnReply";
            LinearLayout llComplainBtnReply = rootView.findViewById(R.id.ll_complain_btn_reply);
            if (llComplainBtnReply == null) {
                break missingId;
            }

            missingId = "navigationbar";
            YSBSCMNavigationBar navigationbar = rootView.findViewById(R.id.navigationbar);
            if (navigationbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // with ClassCastException.
            return new ComplainMainActivityBinding((LinearLayout) rootView, complainBtnReply,
                    complainLvComplainRecord, llComplainBtnReply, navigationbar);
        }
        // Example: if the button and record list exist but R.id.ll_complain_btn_reply does not,
        // the message ends "llComplainBtnReply" and the navigation bar is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
