package com.sg.melrenex.view;

/**
 * 正方形view的回调
 */
public interface SquareCallback {
}
