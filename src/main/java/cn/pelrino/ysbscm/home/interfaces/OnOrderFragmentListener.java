/*
 * Callback with a single no-argument refresh hook for an order fragment.
 */
package cn.pelrino.ysbscm.home.interfaces;

public interface OnOrderFragmentListener {
    void refresh();
}
