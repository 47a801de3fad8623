/*
 * Fills a grid of after-sale evidence items, each showing an image, or a video's cover with a play
 * icon over it. The constructor starts the adapter empty, so items come through ArrayAdapter's own
 * add methods.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.EvidenceMediaModel;
import cn.pelrino.ysbscm.databinding.YcgAftersaleEvidenceItemBinding;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

/**
 * 售后凭证（图片/视频）网格Adapter
 */
public class AfterSaleEvidenceAdapter extends ArrayAdapter<EvidenceMediaModel> {

    public AfterSaleEvidenceAdapter(Context context) {
        // The layout id goes to ArrayAdapter, but getView below is overridden and inflates the
        // item through its binding instead.
        super(context, R.layout.ycg_aftersale_evidence_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YcgAftersaleEvidenceItemBinding binding;
        if (convertView == null) {
            binding = YcgAftersaleEvidenceItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            // The binding is kept as the root's tag, so a recycled convertView hands back its
            // binding without being inflated again.
            binding.getRoot().setTag(binding);
        } else {
            binding = (YcgAftersaleEvidenceItemBinding) convertView.getTag();
        }
        EvidenceMediaModel model = getItem(position);
        boolean isVideo = model.mediaType == EvidenceMediaModel.MEDIA_TYPE_VIDEO;
        // 视频显示封面并盖上播放图标，图片直接显示
        binding.ivAftersaleEvidenceItemVideoPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // A video whose thumbnail URL is null or empty falls back to model.url, the same field
        // images use.
        String url = isVideo && !TextUtils.isEmpty(model.thumUrl) ? model.thumUrl : model.url;
        ImageLoaderHelper.displayImage(url, binding.ivAfterSaleEvidenceItemPic, R.color._d9d9d9);
        return binding.getRoot();
    }
}
