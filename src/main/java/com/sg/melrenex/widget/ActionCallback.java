/*
 * Callback with no arguments, fired by TopBarActionClickListener when the top bar's action view is
 * clicked.
 */
package com.sg.melrenex.widget;

/**
 * 按钮回调
 *
 */
public interface ActionCallback {
    public void onAction();
}
