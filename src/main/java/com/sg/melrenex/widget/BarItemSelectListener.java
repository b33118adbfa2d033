/*
 * Receives a fixed selection code from the bottom bar tab click handlers, such as 4 or 7.
 */
package com.sg.melrenex.widget;

/**
 * 指示条按钮选择监听器
 */
public interface BarItemSelectListener {
    public void onIndexSelected(int index);
}
