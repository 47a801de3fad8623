/*
 * Shows the after-sale list for one drug. It reads the drug id from the launching intent and
 * reuses the list fragment already attached to the container, or adds a new one. It hands that
 * fragment the id, then sets a white status bar and the title.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.activity;

import android.os.Bundle;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.feedback.fragment.AfterSaleFragment;
import cn.pelrino.ysbscm.databinding.ActivityAfterSaleListBinding;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

public class AfterSaleListActivity extends BaseActivity {
    public static final String INTENT_KEY_DRUGID = "drugId";
    private ActivityAfterSaleListBinding binding;
    private int drugId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityAfterSaleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        drugId = getIntent().getIntExtra(INTENT_KEY_DRUGID, 0);//商品id

        AfterSaleFragment fragment=(AfterSaleFragment) getSupportFragmentManager().findFragmentById(R.id.aftersale_list_fragment);
        // A fragment found here was restored by the fragment manager after recreation, so adding
        // another would stack a duplicate; either way the id from the current intent is set on it,
        // and a missing extra gives 0.
        boolean restored = fragment != null;
        if (!restored) {
            fragment=new AfterSaleFragment();
        }
        fragment.setDrugId(drugId);
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.aftersale_list_fragment,fragment).commit();
        }
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        binding.aftersaleListNav.setTitleText("售后列表");
    }
}
