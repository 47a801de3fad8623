package cn.pelrino.ysbscm.libs.gallery.interfaces;

/**
 * 相册库里的可预览媒体，与客服模块的同名接口相同
 */
public interface PreviewMediaData extends cn.pelrino.ysbscm.component.customerservice.interfaces.PreviewMediaData {
}
