/*
 * Modes of the bottom bar, where NONE means no tab is selected.
 */
package com.sg.melrenex.widget;

/**
 * 底部栏的工作模式
 */
public enum BottomBarMode {
    NONE,
    BACKGROUND,
    EFFECT,
    FRAME,
    LABEL,
    STICKER,
    COMMON,
    LEAK
}
