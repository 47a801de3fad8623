/*
 * Shows a static welcome layout inflated through view binding; it holds no state and does nothing
 * beyond onCreate.
 */
package cn.pelrino.ysbscm.home.activity;

import android.os.Bundle;

import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.databinding.WelcomeActivityBinding;

/**
 * 欢迎页：只显示应用标志。
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WelcomeActivityBinding.inflate(getLayoutInflater()).getRoot());
    }
}
