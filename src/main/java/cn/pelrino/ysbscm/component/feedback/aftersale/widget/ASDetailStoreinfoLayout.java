/*
 * Shows the store name and the applicant's name and phone of an after-sale record, read from the
 * model passed to init after the constructor has inflated the layout.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleInfoNetModel;

/**
 * 店铺信息
 */

public class ASDetailStoreinfoLayout extends LinearLayout {

    TextView tv_aftersale_storename;
    TextView tv_aftersale_userinfo;

    public ASDetailStoreinfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_store_info_layout, this);
        tv_aftersale_storename = (TextView) findViewById(R.id.tv_aftersale_storename);
        tv_aftersale_userinfo = (TextView) findViewById(R.id.tv_aftersale_userinfo);

    }


    public void init(final AfterSaleInfoNetModel afterSaleInfo) {
        tv_aftersale_storename.setText(afterSaleInfo.stroreName);
        // Name and phone are joined as name/phone; string concatenation turns a null field into
        // the text null, so a missing phone gives name/null.
        tv_aftersale_userinfo.setText(afterSaleInfo.userName + "/" + (afterSaleInfo.userPhone));

    }


}
