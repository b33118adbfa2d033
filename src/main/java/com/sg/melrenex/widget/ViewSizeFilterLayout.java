/*
 * Filter picker panel built around a bitmap, or around a demo asset when none is passed. The
 * constructor inflates the layout, makes that bitmap the ViewSelectorFilter's thumbnail source and
 * reloads the list. Choices then flow through FilterItemForwarder to selectionListener. release
 * frees the selector's list and adapter and drops the selector.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import db.qxwmj.zpmhq.R;

/**
 * 滤镜选择器界面
 *
 */
public final class ViewSizeFilterLayout extends RelativeLayout {
    protected Bitmap bitmap;
    private View backgroundView;
    private ViewSelectorFilter filterSelector;
    /**
     * FilterItemForwarder reads this at the moment of a choice; while it is null, chosen filters
     * are ignored.
     */
    FilterSelectListener selectionListener;

    /**
     * 使用新的位图对象创建一个滤镜选择器带有位图对象的新的滤镜视图
     *
     * @param context 上下文
     * @param newBmp 新的位图对象
     */
    public ViewSizeFilterLayout(Context context, Bitmap newBmp) {
        super(context);
        // 如果 Bitmap 对象为空，则加载示例图片
        if (newBmp == null) {
            bitmap = org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(context, "filter/img_filter_demo.jpg");
        } else {
            bitmap = newBmp;
        }
        // 将布局填充到该容器中
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_size_filter, this, true);
        // 释放滤镜选择器的资源
        if (filterSelector != null)
            filterSelector.releaseResources();
        filterSelector = null;
        // 设置滤镜选择器的属性
        filterSelector = (ViewSelectorFilter) this.findViewById(R.id.viewSelectorFilter);
        // The thumbnail must be set before refresh, since each reload copies it into the filter
        // items, and the selector's own first load ran without one.
        filterSelector.setThumbnailSource(bitmap);
        filterSelector.refresh();
        filterSelector.setItemListener(new FilterItemForwarder(this));
        // 获得背景对象并设置监听器
        backgroundView = this.findViewById(R.id.bg);
        // A no-op handler still makes the background clickable, so taps on it stop here.
        backgroundView.setOnClickListener(new NoOpClickListener(this));
    }

    /**
     * 释放资源
     */
    public final void release() {
        if (filterSelector != null)
            filterSelector.releaseResources();
        filterSelector = null;
    }

    /**
     * 设置滤镜选择监听器
     *
     * @param listener 滤镜选择监听器
     */
    public final void setSelectionListener(FilterSelectListener listener) {
        selectionListener = listener;
    }
}
