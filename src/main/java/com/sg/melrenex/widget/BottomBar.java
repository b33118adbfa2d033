/*
 * Drives a seven-button tool bar that inflates view_bottom_bar, keeps one highlighted tab in
 * selectedTab and hands every button its own click listener built with this bar. selectTab decodes
 * the pressed drawable for the chosen tab, then resetExcept redraws every other tab with its
 * normal drawable and grey label, and the chosen label turns white. Each icon has a Bitmap field
 * that owns the image decoded for it, and each redraw recycles that field's previous bitmap before
 * decoding the next one. toggleCommon switches COMMON on and off and reports index 19 to the
 * listener. init runs from both constructors, so the view fields are set before any state method
 * can use them.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

import db.qxwmj.zpmhq.R;

public class BottomBar extends LinearLayout {
    /**
     * The highlighted tab; NONE means no tab. Only toggleCommon and clearSelection write it,
     * because selectTab repaints without storing its argument.
     */
    BottomBarMode selectedTab = BottomBarMode.NONE;
    ImageView commonView;
    TextView commonText;
    ImageView effectView;
    TextView effectText;
    ImageView backgroundView;
    TextView backgroundText;
    ImageView labelView;
    TextView labelText;
    ImageView leakView;
    TextView leakText;
    ImageView frameView;
    TextView frameText;
    ImageView stickerView;
    TextView stickerText;
    /**
     * Null until setListener; in this class only toggleCommon reports to it, and it checks for
     * null first.
     */
    BarItemSelectListener listener;
    private LinearLayout buttonLayout;


    /**
     * Both constructors call init, so a bar built in code and one inflated from XML get the same
     * children and listeners.
     */
    public BottomBar(Context context) {
        super(context);
        init(context);
    }


    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The same MATCH_PARENT params fill this bar and are reused for the inflated child.
        LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(fl);
        // Inflating with a null root drops the layout root's own params, so the child gets fl when
        // it is added.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_bottom_bar, null);
        this.addView(view, fl);

        // Each tab has a separate click area (v_*) apart from its icon, and the listener gets this
        // bar rather than the icon.
        effectView = (ImageView) this.findViewById(R.id.bottom_effect);
        View effectButton = this.findViewById(R.id.v_effect);
        effectButton.setOnClickListener(new BottomBarEffectListener(this));
        effectText = (TextView) this.findViewById(R.id.txt_effect);
        backgroundText = (TextView) this.findViewById(R.id.txt_bg);
        commonText = (TextView) this.findViewById(R.id.txt_common);
        frameText = (TextView) this.findViewById(R.id.txt_frame);
        stickerText = (TextView) this.findViewById(R.id.txt_sticker);
        labelText = (TextView) this.findViewById(R.id.txt_label);

        leakText = (TextView) this.findViewById(R.id.txt_leak);

        commonView = (ImageView) this.findViewById(R.id.bottom_common);
        View commonButton = this.findViewById(R.id.v_common);
        commonButton.setOnClickListener(new BottomBarCommonListener(this));

        labelView = (ImageView) this.findViewById(R.id.bottom_label);
        View labelButton = this.findViewById(R.id.v_label);
        labelButton.setOnClickListener(new BottomBarLabelListener(this));

        leakView = (ImageView) this.findViewById(R.id.bottom_leak);
        View leakButton = this.findViewById(R.id.v_leak);
        leakButton.setOnClickListener(new BottomBarLeakListener(this));

        stickerView = (ImageView) this.findViewById(R.id.bottom_sticker);
        View stickerButton = this.findViewById(R.id.v_sticker);
        stickerButton.setOnClickListener(new BottomBarStickerListener(this));

        backgroundView = (ImageView) this.findViewById(R.id.bottom_bg);
        View bgButton = this.findViewById(R.id.v_bg);
        bgButton.setOnClickListener(new BottomBarBackgroundListener(this));

        frameView = (ImageView) this.findViewById(R.id.bottom_frame);
        View frameButton = this.findViewById(R.id.v_frame);
        frameButton.setOnClickListener(new BottomBarFrameListener(this));

        // The button row's minimum width keeps every tab at 56dp even on narrow screens.
        buttonLayout = (LinearLayout) this.findViewById(R.id.bottom_button_fl);
        int screenW = ScreenInfoUtil.screenWidthDp(this.getContext());
        // 56dp per button, NONE has no button
        int countW = (BottomBarMode.values().length - 1) * 56;
        // Compares widths in dp. If the enum holds only the eight modes used here, countW is 7 *
        // 56 = 392: a 411dp screen sets the minimum to the full screen width, and a 360dp screen
        // sets it to 392dp in pixels, wider than the screen.
        if (screenW > countW) {
            buttonLayout.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));
        } else {
            buttonLayout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), countW));
        }
    }

    /**
     * Skips null and already recycled bitmaps, so the first redraw, while the fields are still
     * null, and repeated redraws are both harmless.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Null until a tab is first redrawn, because init decodes no bitmaps and the icons show
     * whatever the layout sets.
     */
    private Bitmap effectBitmap;
    private Bitmap frameBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap labelBitmap;
    private Bitmap commonBitmap;
    private Bitmap stickerBitmap;
    private Bitmap leakBitmap;

    /**
     * For every tab other than mode, loads the normal drawable and sets the grey label, leaving
     * mode's icon and text alone. Passing NONE redraws all seven, like resetAll.
     */
    private void resetExcept(BottomBarMode mode) {
        if (mode != BottomBarMode.EFFECT) {
            // The image is detached before recycling so the ImageView never draws a recycled
            // bitmap.
            effectView.setImageBitmap(null);
            recycleBitmap(effectBitmap);
            effectBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_effect_new_version);
            effectView.setImageBitmap(effectBitmap);
            // Grey 0x9e9e9e marks an unselected label; the selected label is opaque white.
            effectText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
        }
        if (mode != BottomBarMode.FRAME) {
            frameView.setImageBitmap(null);
            recycleBitmap(frameBitmap);
            frameBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_border_new_version);
            frameView.setImageBitmap(frameBitmap);
            frameText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
        }
        if (mode != BottomBarMode.BACKGROUND) {
            backgroundView.setImageBitmap(null);
            recycleBitmap(backgroundBitmap);
            backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_bg_new_version);
            backgroundView.setImageBitmap(backgroundBitmap);
            backgroundText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
        }
        if (mode != BottomBarMode.LABEL) {
            labelView.setImageBitmap(null);
            recycleBitmap(labelBitmap);
            labelBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_label_new_version);
            labelView.setImageBitmap(labelBitmap);
            labelText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
        }
        if (mode != BottomBarMode.LEAK) {
            leakView.setImageBitmap(null);
            recycleBitmap(leakBitmap);
            leakBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_leaky);
            leakView.setImageBitmap(leakBitmap);
            leakText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
        }
        if (mode != BottomBarMode.COMMON) {
            commonView.setImageBitmap(null);
            recycleBitmap(commonBitmap);
            commonBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_common);
            commonView.setImageBitmap(commonBitmap);
            commonText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
        }
        if (mode != BottomBarMode.STICKER) {
            stickerView.setImageBitmap(null);
            recycleBitmap(stickerBitmap);
            stickerBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_sticker_new_version);
            stickerView.setImageBitmap(stickerBitmap);
            stickerText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
        }
    }

    /**
     * If EFFECT is selected, one call selects COMMON; a second call sets NONE, and selectTab(NONE)
     * falls through to resetAll. The listener gets 19 whichever way the state went.
     */
    public final void toggleCommon() {
        if (selectedTab != BottomBarMode.COMMON) {
            selectedTab = BottomBarMode.COMMON;
            selectTab(selectedTab);
        } else {
            selectedTab = BottomBarMode.NONE;
            selectTab(selectedTab);
        }
        if (listener != null) {
            listener.onIndexSelected(19);
        }
    }

    /**
     * The order of steps matters: the tab's pressed bitmap is decoded first, then resetExcept
     * redraws every other tab and skips this one, so the pressed icon survives, and last the label
     * turns white. selectedTab does not change here.
     */
    public final void selectTab(BottomBarMode tab) {
        if (tab == BottomBarMode.COMMON) {
            commonView.setImageBitmap(null);
            recycleBitmap(commonBitmap);
            commonBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_common_press_new_version);
            commonView.setImageBitmap(commonBitmap);
            resetExcept(tab);
            commonText.setTextColor(0xFFFFFFFF);
        } else if (tab == BottomBarMode.EFFECT) {
            effectView.setImageBitmap(null);
            recycleBitmap(effectBitmap);
            effectBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_effect_press_new_version);
            effectView.setImageBitmap(effectBitmap);

            resetExcept(tab);
            effectText.setTextColor(0xFFFFFFFF);
        } else if (tab == BottomBarMode.FRAME) {
            frameView.setImageBitmap(null);
            recycleBitmap(frameBitmap);
            frameBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_border_press_new_version);
            frameView.setImageBitmap(frameBitmap);

            resetExcept(tab);
            frameText.setTextColor(0xFFFFFFFF);
        } else if (tab == BottomBarMode.BACKGROUND) {
            backgroundView.setImageBitmap(null);
            recycleBitmap(backgroundBitmap);
            backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_bg_press_new_version);
            backgroundView.setImageBitmap(backgroundBitmap);

            resetExcept(tab);
            backgroundText.setTextColor(0xFFFFFFFF);
        } else if (tab == BottomBarMode.LEAK) {
            labelView.setImageBitmap(null);
            recycleBitmap(leakBitmap);
            leakBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_leaky_press);
            leakView.setImageBitmap(leakBitmap);
            resetExcept(tab);
            leakText.setTextColor(0xFFFFFFFF);
        } else if (tab == BottomBarMode.LABEL) {
            labelView.setImageBitmap(null);
            recycleBitmap(labelBitmap);
            labelBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_label_press_new_version);
            labelView.setImageBitmap(labelBitmap);

            resetExcept(tab);
            labelText.setTextColor(0xFFFFFFFF);
        } else if (tab == BottomBarMode.STICKER) {
            stickerView.setImageBitmap(null);
            recycleBitmap(stickerBitmap);
            stickerBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.toolbar_sticker_press_new_version);
            stickerView.setImageBitmap(stickerBitmap);

            resetExcept(tab);
            stickerText.setTextColor(0xFFFFFFFF);
        } else {
            // NONE, and any other mode not listed above, shows every tab in its normal look.
            resetAll();
        }
    }

    /** No tab is selected any more; every icon shows its normal state. */
    public final void clearSelection() {
        selectedTab = BottomBarMode.NONE;
        resetAll();
    }

    /** Draws the icons for the current selection. */
    public final void refreshState() {
        // Repaints from the stored selectedTab, so a highlight applied only through a direct
        // selectTab call is replaced.
        selectTab(selectedTab);
    }

    /**
     * Null is accepted and turns off the toggleCommon report.
     */
    public final void setListener(
            BarItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes all seven normal drawables and leaves selectedTab as it is, so a later refreshState
     * brings back the stored highlight.
     */
    public final void resetAll() {
        effectView.setImageBitmap(null);
        recycleBitmap(effectBitmap);

        effectBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.toolbar_effect_new_version);
        effectView.setImageBitmap(effectBitmap);
        effectText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));

        frameView.setImageBitmap(null);
        recycleBitmap(frameBitmap);
        frameBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.toolbar_border_new_version);
        frameView.setImageBitmap(frameBitmap);
        frameText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));

        backgroundView.setImageBitmap(null);
        recycleBitmap(backgroundBitmap);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.toolbar_bg_new_version);
        backgroundView.setImageBitmap(backgroundBitmap);
        backgroundText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));

        labelView.setImageBitmap(null);
        recycleBitmap(labelBitmap);
        labelBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.toolbar_label_new_version);
        labelView.setImageBitmap(labelBitmap);
        labelText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));

        leakView.setImageBitmap(null);
        recycleBitmap(leakBitmap);
        leakBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.toolbar_leaky);
        leakView.setImageBitmap(leakBitmap);
        leakText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));

        commonView.setImageBitmap(null);
        recycleBitmap(commonBitmap);
        commonBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.toolbar_common);
        commonView.setImageBitmap(commonBitmap);
        commonText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));

        stickerView.setImageBitmap(null);
        recycleBitmap(stickerBitmap);
        stickerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.toolbar_sticker_new_version);
        stickerView.setImageBitmap(stickerBitmap);
        stickerText.setTextColor(Color.rgb(0x9e, 0x9e, 0x9e));
    }
}
