/*
 * Adapter from the resource list's choice callback to FilterSelectListener: each resource chosen
 * is handed unchanged to the owning ViewSizeFilterLayout's selectionListener, and is dropped while
 * that listener is null.
 */
package com.sg.melrenex.widget;

/**
 * 滤镜Item转发器
 *
 */
final class FilterItemForwarder implements org.cyvirix.lib.resource.view.ResourceItemListener {
    final ViewSizeFilterLayout sizeFilterView;

    FilterItemForwarder(ViewSizeFilterLayout owner) {
        sizeFilterView = owner;
    }

    @Override
    public final void onResourceChosen(org.cyvirix.lib.resource.BaseResource res) {
        // 调用滤镜选择监听器，告诉监听者选择的滤镜的资源类
        if (sizeFilterView.selectionListener != null)
            sizeFilterView.selectionListener.onFilterSelected(res);
    }
}
