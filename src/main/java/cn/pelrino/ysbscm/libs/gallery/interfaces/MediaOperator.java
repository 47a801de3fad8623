package cn.pelrino.ysbscm.libs.gallery.interfaces;

/**
 * 相册库里预览页对媒体的下载与定位操作，与客服模块的同名接口相同
 */
public interface MediaOperator extends cn.pelrino.ysbscm.component.customerservice.interfaces.MediaOperator {
}
