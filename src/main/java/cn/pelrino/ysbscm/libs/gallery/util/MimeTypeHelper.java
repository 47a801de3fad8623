package cn.pelrino.ysbscm.libs.gallery.util;

/**
 * 相册库使用的MIME类型判断，与客服模块的MimeTypeHelper相同
 */
public class MimeTypeHelper extends cn.pelrino.ysbscm.component.customerservice.util.MimeTypeHelper {
}
