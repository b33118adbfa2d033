/*
 * Click handler that does nothing; ViewSizeFilterLayout sets it on its background so taps there
 * are consumed.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 空点击监听器
 *
 */
final class NoOpClickListener implements View.OnClickListener {
    final ViewSizeFilterLayout sizeFilterView;

    NoOpClickListener(ViewSizeFilterLayout owner) {
        sizeFilterView = owner;
    }

    @Override
    public final void onClick(View v) {
        // Do nothing.
    }
}
