/*
 * Callback with a single no-argument refresh hook for a sale fragment.
 */
package cn.pelrino.ysbscm.home.interfaces;

public interface OnSaleFragmentListener {
    void refresh();
}
