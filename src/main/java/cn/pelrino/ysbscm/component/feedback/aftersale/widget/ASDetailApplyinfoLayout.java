/*
 * Shows the application part of an after-sale record: when and why it was filed, the customer's
 * request, the description and a grid of evidence images. The constructor inflates the layout and
 * binds the views once. init then fills them from one AfterSaleInfoNetModel and can run again,
 * because the adapter is cleared before each fill. Tapping a grid cell opens a preview of the
 * whole evidence list at that position.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollGridView;
import cn.pelrino.ysbscm.component.feedback.aftersale.adapter.AfterSaleEvidenceAdapter;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleInfoNetModel;
import cn.pelrino.ysbscm.libs.gallery.GalleryManager;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import com.eltetor.utils.FastClickDetectUtil;

/**
 * 申请信息
 */

public class ASDetailApplyinfoLayout extends LinearLayout {

    TextView tv_aftersale_apply_time;//申请时间
    TextView tv_aftersale_apply_reason;//申请原因
    TextView tv_aftersale_apply_client_require;//客户要求
    TextView tv_aftersale_apply_desc;//申请详情
    NoScrollGridView gv_aftersale_apply_evidence;//证据 申请详情图片
    LinearLayout ll_aftersale_apply_evidence;
    /**
     * Created once in initLayout and kept for the view's lifetime; init only swaps its contents.
     */
    AfterSaleEvidenceAdapter evidenceAdapter;

    public ASDetailApplyinfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_apply_info_layout, this);
        tv_aftersale_apply_time = (TextView) findViewById(R.id.tv_aftersale_apply_time);
        tv_aftersale_apply_reason = (TextView) findViewById(R.id.tv_aftersale_apply_reason);
        tv_aftersale_apply_client_require = (TextView) findViewById(R.id.tv_aftersale_apply_client_require);
        tv_aftersale_apply_desc = (TextView) findViewById(R.id.tv_aftersale_apply_desc);
        gv_aftersale_apply_evidence = (NoScrollGridView) findViewById(R.id.gv_aftersale_apply_evidence);
        ll_aftersale_apply_evidence = (LinearLayout) findViewById(R.id.ll_aftersale_apply_evidence);
        evidenceAdapter = new AfterSaleEvidenceAdapter(getContext());
        gv_aftersale_apply_evidence.setAdapter(evidenceAdapter);

    }


    /**
     * afterSaleInfo must not be null, since every line reads its fields; the click listener also
     * captures it, so taps use the model from the latest init that had evidence.
     */
    public void init(final AfterSaleInfoNetModel afterSaleInfo) {
        tv_aftersale_apply_time.setText("申请时间：" + afterSaleInfo.applyTime);


        tv_aftersale_apply_reason.setText("申请原因：" + afterSaleInfo.applyReason);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the request row with
        // GONE and frees its space.
        if (!TextUtils.isEmpty(afterSaleInfo.afterServiceStr)) {
            tv_aftersale_apply_client_require.setVisibility(VISIBLE);
            tv_aftersale_apply_client_require.setText("客户要求：" + afterSaleInfo.afterServiceStr);
        } else {
            tv_aftersale_apply_client_require.setVisibility(GONE);
        }


        tv_aftersale_apply_desc.setText("申请详情：" + afterSaleInfo.applyDec);

        if (CollectionUtil.isCollectionNotEmpty(afterSaleInfo.evidenceUrls)) {
            // Clearing first keeps a repeated init from appending to the previous record's images.
            evidenceAdapter.clear();
            evidenceAdapter.addAll(afterSaleInfo.evidenceUrls);
            ll_aftersale_apply_evidence.setVisibility(VISIBLE);

            gv_aftersale_apply_evidence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

                    // Returns early when FastClickDetectUtil.isFastClick reports true, skipping
                    // the preview.
                    if (FastClickDetectUtil.isFastClick()) {
                        return;
                    }
                    // The cast requires the view to sit in a FragmentActivity context; the full
                    // list and the tapped index are passed, e.g. position 2 of five URLs opens on
                    // the third.
                    GalleryManager.enterVideoPreviews((FragmentActivity) ASDetailApplyinfoLayout.this.getContext(), afterSaleInfo.evidenceUrls, position);

                }
            });
        } else {
            // Empties the adapter even when hiding it, so no images remain from an earlier init.
            evidenceAdapter.clear();
            ll_aftersale_apply_evidence.setVisibility(GONE);
        }


    }


}
