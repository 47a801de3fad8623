/*
 * Shows one product's picture and name, with a delete text whose visibility follows an edit flag.
 * setView loads the image and decides whether the whole view is shown, while setEdit toggles the
 * delete text on its own.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

public class ProductView extends RelativeLayout {
    private ImageView img_goods_pic;
    private TextView tv_goodsname;
    private TextView tv_delete_goods;
    private boolean isEdit = false;

    public ProductView(Context context) {
        super(context);
        initView(context);
    }

    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.goodswidget, this);
        img_goods_pic = (ImageView) findViewById(R.id.img_goods_pic);
        tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
        tv_delete_goods = (TextView) findViewById(R.id.tv_delete_goods);
        // The delete text stays hidden until setEdit(true), whatever setView is given.
        tv_delete_goods.setVisibility(GONE);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            tv_delete_goods.setVisibility(VISIBLE);
        } else {
            tv_delete_goods.setVisibility(GONE);
        }
    }

    public void setView(final String goodpic, String goodname, OnClickListener onClickListener) {
        // The image load starts even when the name is empty and the view is then hidden;
        // drugdefault is the placeholder resource passed to the loader.
        ImageLoaderHelper.displayImage(goodpic, img_goods_pic, R.mipmap.drugdefault);
        // An empty or null name hides the whole product view, so a name is needed for it to
        // appear.
        if (!TextUtils.isEmpty(goodname)) {
            tv_goodsname.setText(goodname);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        tv_delete_goods.setOnClickListener(onClickListener);
    }
}
