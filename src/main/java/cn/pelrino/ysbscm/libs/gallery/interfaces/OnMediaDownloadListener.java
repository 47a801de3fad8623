package cn.pelrino.ysbscm.libs.gallery.interfaces;

/**
 * 相册库里的媒体下载回调，与客服模块的同名接口相同
 */
public interface OnMediaDownloadListener extends cn.pelrino.ysbscm.component.customerservice.interfaces.OnMediaDownloadListener {
}
