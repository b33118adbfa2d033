/*
 * Receives a share bar item code, 1, 2 or 3 from the share click handlers.
 */
package com.sg.melrenex.widget;

/**
 * 分享栏的item点击事件监听器
 *
 */
public interface ShareOpSelectListener {
    public void onShareOpSelected(int index);
}
