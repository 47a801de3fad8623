/*
 * Callback that hands a built list of fragments back to its caller.
 */
package cn.pelrino.ysbscm.home.interfaces;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface OnGetFragmentsListener {
    void onResult(ArrayList<Fragment> fragments);
}
