/*
 * Lists the products of an after-sale record in a vertical RecyclerView inside a padded white
 * LinearLayout. initLayout builds the list, adapter and spacing once from the constructor, and
 * setData appends a model's drugList to that adapter.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.adapter.AfterSaleDetailProductAdapter;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleInfoNetModel;

import com.eltetor.common.ScreenUtil;

public class ASDetailDruginfoLayout extends LinearLayout {

    private RecyclerView rvProduct;
    private AfterSaleDetailProductAdapter afterSaleDetailProductAdapter;

    /**
     * 商品信息链表
     * @param context
     * @param attrs
     */
    public ASDetailDruginfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_drug_info_layout, this, true);
        rvProduct = (RecyclerView) findViewById(R.id.rv_feedback_after_sale_detail_product);
        afterSaleDetailProductAdapter = new AfterSaleDetailProductAdapter(R.layout.after_sale_detail_product_adapter);
        rvProduct.setAdapter(afterSaleDetailProductAdapter);
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProduct.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the last one included, gets a bottom gap of ScreenUtil.dp15() pixels.
                outRect.bottom = ScreenUtil.dp15();
            }
        });
        // With nested scrolling off, the list does not scroll on its own but moves with the
        // enclosing scroll container.
        rvProduct.setNestedScrollingEnabled(false);
        // Padding order is left, top, right, bottom: the 38, 20 and 15 dp sizes from ScreenUtil,
        // with no bottom padding.
        setPadding(ScreenUtil.dp38(), ScreenUtil.dp20(),ScreenUtil.dp15(),0);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color._ffffff));
    }

    /**
     * Appends rather than replaces, so calling it twice with the same model shows each product
     * twice; a null model or null drugList is ignored.
     */
    public void setData(AfterSaleInfoNetModel itemModel) {
        if (itemModel != null && itemModel.drugList != null) {
            afterSaleDetailProductAdapter.addData(itemModel.drugList);
        }
    }

}
