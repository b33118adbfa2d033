/*
 * Receives the index of a clicked bar item, which CommonBarItemClickListener fixes when it is
 * built.
 */
package com.sg.melrenex.widget;

/**
 * 指示条按钮点击监听器
 */
public interface BarItemClickListener {
    public void onIndexClicked(int index);
}
