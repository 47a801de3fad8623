/*
 * A base fragment that caches its host as a TITActivity when attached. It returns that activity as
 * its Context and offers toast and error-log helpers that use it.
 */
package com.eltetor.baseview;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class TITFragment extends Fragment {

    protected TITActivity mActivity;

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a TITActivity. Before the first
        // attach, mActivity and therefore getContext() are null.
        mActivity = (TITActivity) getLifecycleActivity();
    }

    /**
     * The host activity, as getActivity returns it; null when not attached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected void logMsg(String msg) {
        this.getClass().getSimpleName();
    }

    protected void logErr(Exception e) {
        // String.valueOf logs a null exception message as the text "null".
        Log.e(this.getClass().getSimpleName(), String.valueOf(e.getMessage()));
    }

    protected void showToast(String str) {
        // Nothing is shown while detached or for a null or empty string.
        if (mActivity != null && str != null && !str.isEmpty()) {
            Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
        }
    }
}
