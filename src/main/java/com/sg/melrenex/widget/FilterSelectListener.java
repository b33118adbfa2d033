/*
 * Receives the filter resource chosen in ViewSizeFilterLayout, by way of FilterItemForwarder.
 */
package com.sg.melrenex.widget;

/**
 * 滤镜选择监听器
 *
 */
public interface FilterSelectListener {
    public void onFilterSelected(org.cyvirix.lib.resource.BaseResource res);
}
