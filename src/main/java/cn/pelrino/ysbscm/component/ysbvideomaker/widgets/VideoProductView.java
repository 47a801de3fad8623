/*
 * Inflates the product-card layout into this RelativeLayout and fills it from a
 * ProviderVideoModel. Every constructor runs initView, which inflates the layout, looks up the
 * child views and attaches the click listeners, so the fields are ready before setView is called.
 * setView then decides, field by field, whether to show or hide each part: the product block,
 * price and buy or apply area, title, provider name, view count, and a note with an icon chosen by
 * jumpType. Clicks on the apply and buy views only show a toast.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.ProviderVideoModel;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

/**
 * 编辑-视频商品
 */
public class VideoProductView extends RelativeLayout {

    private TextView tv_providerName; // 供应商
    private TextView tv_title; // 标题
    private ImageView img_goods_pic; // 商品图片
    private TextView tv_goodsname; // 商品名称
    private TextView tv_price; // 商品价格
    private View rl_buy; // 购买按钮
    private TextView tv_buy; // 购买按钮内文字
    private TextView tv_count; // 浏览数
    private TextView tv_link; // 商品link

    private TextView tv_apply; // 申请权限 
    /**
     * All three constructors go through initView, so the card is inflated the same way whether it
     * is built in code or from XML.
     */
    public VideoProductView(Context context) {
        super(context);
        initView(context);
    }

    public VideoProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.video_goodswidget, this);
        tv_providerName = findViewById(R.id.tv_providerName);
        tv_title = findViewById(R.id.tv_title);
        img_goods_pic = findViewById(R.id.img_goods_pic);
        tv_goodsname = findViewById(R.id.tv_goodsname);
        tv_price = findViewById(R.id.tv_price);
        tv_count = findViewById(R.id.tv_count_number);
        tv_link = findViewById(R.id.ref_link);
        tv_buy = findViewById(R.id.tv_buy);
        rl_buy = findViewById(R.id.rl_buy);
        tv_apply = findViewById(R.id.tv_apply);
        // Listeners are attached only after the lookups, because tv_apply and tv_buy must already
        // hold their views.
        setListener();
    }

    private void setListener() {
        tv_apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "客户点击代理或者购买商品", Toast.LENGTH_SHORT).show();
            }
        });
        
        tv_buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "客户点击代理或者购买商品", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * videoDetailModel must not be null, since its fields are read directly. Visibility is changed
     * only on some paths, so when the same view is reused for another model, parts that are not
     * touched keep their earlier state.
     */
    public void setView(ProviderVideoModel videoDetailModel) {
        String imgUrl = "";
        if (videoDetailModel.goodsModel != null) {
            // The product block is shown first and may be hidden again just below if drugName is
            // empty; price and buy state are still set in that case.
            findViewById(R.id.rl_product).setVisibility(View.VISIBLE);
            imgUrl = videoDetailModel.goodsModel.wsImageUrl;
            // R.mipmap.drugdefault is passed along with the URL, which can be null when the model
            // has none.
            ImageLoaderHelper.displayImage(imgUrl, img_goods_pic,R.mipmap.drugdefault);
            if (!TextUtils.isEmpty(videoDetailModel.goodsModel.drugName)) {
                tv_goodsname.setText(videoDetailModel.goodsModel.drugName);
            } else {
                findViewById(R.id.rl_product).setVisibility(View.GONE);
            }
            // The price text is the RMB symbol string followed by DecimalUtil.formatMoney of
            // unitPrice.
            tv_price.setText(getResources().getString(R.string.symbol_of_RMB)+ DecimalUtil.formatMoney(videoDetailModel.goodsModel.unitPrice));
            // isRestrict 0 shows the buy area and hides apply, 1 does the reverse, and any other
            // value leaves both as they were.
            int limit = videoDetailModel.goodsModel.isRestrict;
            if (limit == 0) { // 0 不受限
                rl_buy.setVisibility(View.VISIBLE);
                tv_apply.setVisibility(GONE);
            }  else if (limit == 1) { // 1 受限
                rl_buy.setVisibility(View.GONE);
                tv_apply.setVisibility(View.VISIBLE);
            }
            
        } else {
            findViewById(R.id.rl_product).setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(videoDetailModel.title)) {
            tv_title.setText(videoDetailModel.title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoDetailModel.providerName)) {
            tv_providerName.setText(videoDetailModel.providerName);
            tv_providerName.setVisibility(View.VISIBLE);
        } else {
            tv_providerName.setVisibility(View.GONE);
        }

        // An empty viewCountStr leaves tv_count's text and visibility unchanged rather than hiding
        // it.
        if (!TextUtils.isEmpty(videoDetailModel.viewCountStr)) {
            tv_count.setText(videoDetailModel.viewCountStr);
            tv_count.setVisibility(View.VISIBLE);
        }


        // The note is shown only when it is non-empty and jumpType is 1 or 6; every other
        // combination ends with tv_link hidden.
        if (!TextUtils.isEmpty(videoDetailModel.refNoteOnList)) { // 显示推荐理由
            Drawable drawable = null;
            switch (videoDetailModel.jumpType) {
                case 1://满赠活动详情页
                    drawable = getContext().getResources().getDrawable(R.mipmap.ref_sale_off_icon);
                    break;
                case 6: // 商品详情页
                    drawable = getContext().getResources().getDrawable(R.mipmap.ref_product_icon);
                    break;
                default:
                    // For any other jumpType the drawable stays null, so the block below that
                    // fills and shows the link is skipped.
                    tv_link.setVisibility(GONE);
                    break;
            }
            if(drawable != null) {
                // setCompoundDrawables draws the drawable with its own bounds, so they are set to
                // its minimum size first; without them the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_link.setCompoundDrawables(drawable, null, null, null);
                tv_link.setText(videoDetailModel.refNoteOnList);
                tv_link.setVisibility(View.VISIBLE);
            }
        } else {
            tv_link.setVisibility(GONE);
        }
        
        
    }


}
