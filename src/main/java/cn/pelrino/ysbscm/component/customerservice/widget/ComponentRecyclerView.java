/*
 * A RecyclerView subclass with only the one-argument Context constructor, so it can be built in
 * code but not inflated from XML.
 */
package cn.pelrino.ysbscm.component.customerservice.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页列表（PageRecyclerViewV2）内部使用的 RecyclerView
 */
public class ComponentRecyclerView extends RecyclerView {

    public ComponentRecyclerView(@NonNull Context context) {
        super(context);
    }
}
