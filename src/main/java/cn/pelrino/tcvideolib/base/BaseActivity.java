/*
 * Base screen class with a short toast helper and an empty onCancelFragment hook that subclasses
 * override to react to a cancelled progress dialog.
 */
package cn.pelrino.tcvideolib.base;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * 视频库各页面的基类：提示文字，以及进度框被取消时的回调。
 */
public class BaseActivity extends FragmentActivity {

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 进度框（VideoWorkProgressFragment）上点了取消
     */
    public void onCancelFragment() {
    }
}
