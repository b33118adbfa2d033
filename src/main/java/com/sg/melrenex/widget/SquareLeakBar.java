/*
 * Controls leak overlays: a horizontal list of images from LeakResourceList, an alpha and a hue
 * SeekBar, and a button that switches between border and background mode. Each control forwards to
 * its own listener class built with this bar, and list taps send the chosen ImageResource to
 * LeakChangeListener. borderMode records the mode and setBorderMode keeps it and the button icon
 * in step. setHue and setAlpha move the sliders from code, and release disposes of the adapter.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sg.melrenex.manager.resource.overlay.LeakResourceList;

import db.qxwmj.zpmhq.R;

import org.cyvirix.lib.resource.ImageResource;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareLeakBar extends RelativeLayout implements AdapterView.OnItemClickListener{
    public SquareLeakBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquareLeakBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Set once in init; setAlpha and setHue drive them from code.
     */
    SeekBar alphaSeek;
    SeekBar hueSeek;
    private Context context;
    ResourceListAdapter adapter;
    protected WBHorizontalListView listView;
    ImageView topBgButton;

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_leak, this, true);

        listView = (WBHorizontalListView) this
                .findViewById(R.id.horizontalListView2);
        alphaSeek = (SeekBar) this.findViewById(R.id.seekAlpha);
        alphaSeek.setOnSeekBarChangeListener(new LeakAlphaSeekListener(this));

        hueSeek = (SeekBar) this.findViewById(R.id.seekHue);
        hueSeek.setOnSeekBarChangeListener(new LeakHueSeekListener(this));

        topBgButton = (ImageView) this.findViewById(R.id.TopBgChange);
        topBgButton.setOnClickListener(new LeakToggleClickListener(this));

        LeakResourceList leakManager = new LeakResourceList(this.context);
        // loadLeaks runs before the count and the resources are read.
        leakManager.loadLeaks();
        int count = leakManager.getCount();
        BaseResource[] frames = new BaseResource[count];
        for (int i = 0; i < count; i++) {
            frames[i] = leakManager
                    .getRes(i);
        }
        adapter = new ResourceListAdapter(
                this.context, frames);
        // Cells are 80 by 84 with centre-crop images, borders and a white selection background at
        // alpha 120 of 255.
        adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adapter.setItemSize(80, 84);
        adapter.useBorder();
        adapter.useSelectionBackground();
        adapter.setSelectionColor(Color.argb(120, 255, 255, 255));
        adapter.refresh();

        listView.setListAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * SeekBar clamps the value to its range. A changed value still reaches LeakHueSeekListener,
     * with fromUser false.
     */
    public final void setHue(int hue){
        hueSeek.setProgress(hue);
    }

    /**
     * May be null; onItemClick checks it before forwarding.
     */
    LeakChangeListener listener;
    public final void setListener(LeakChangeListener listener){
        this.listener = listener;
    }

    /**
     * Keeps the flag and the toggle icon in step: true shows the fr image and false shows the bg
     * image.
     */
    public final void setBorderMode(boolean isborder){
        borderMode = isborder;
        if(isborder){
            topBgButton.setImageResource(R.drawable.img_leaky_fr);
        }else{
            topBgButton.setImageResource(R.drawable.img_leaky_bg);
        }
    }

    /**
     * Starts true, but init sets no icon for it, so the layout's image shows until setBorderMode
     * runs.
     */
    boolean borderMode = true;
    public final boolean isBorderMode(){
        return borderMode;
    }

    /**
     * onItemClick uses adapter, so no list click may arrive after release.
     */
    public final void release(){
        if(adapter != null){
            adapter.dispose();
            adapter = null;
        }
    }

    /**
     * Like setHue, the value is clamped to the SeekBar's range.
     */
    public final void setAlpha(int alpha){
        alphaSeek.setProgress(alpha);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        adapter.setSelectedPosition(position);

        // Every adapter item must be an ImageResource, or this cast throws ClassCastException.
        ImageResource res = (ImageResource)adapter.getItem(position);
        if(listener != null){
            listener.onLeakResourceChanged(res);
        }
    }
}
