/*
 * Paging contract: the listener's onLoadMoreItems asks the caller for the next page, and the
 * caller reports back through finishLoading, passing whether more pages exist.
 */
package com.eltetor.baseview.widget.listview.interfaces;

/**
 * 分页列表：滚动到底部附近时通过 OnPageListener 请求下一页，调用方取回数据后 finishLoading
 */
public interface IPageList {

    interface OnPageListener {
        /**
         * 请求加载下一页
         */
        void onLoadMoreItems();
    }

    void setOnPageListener(OnPageListener listener);

    /**
     * 一页加载完成；hasMore 为是否还有下一页
     */
    void finishLoading(boolean hasMore);

    /**
     * 开始加载（列表为空时从第一页开始）
     */
    void startLoad();

    void setHaveMoreData(boolean hasMore);
}
