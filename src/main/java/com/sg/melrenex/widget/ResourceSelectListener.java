/*
 * Receives a chosen resource as its base resource type.
 */
package com.sg.melrenex.widget;

/**
 * 资源选择监听器接口
 *
 */
public interface ResourceSelectListener {
    public void onResourceSelected(org.cyvirix.lib.resource.BaseResource res);
}
