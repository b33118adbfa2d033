/*
 * Builds a strip of nine tool items from view_size_common. Each item is bound to a
 * CommonBarItemClickListener that carries this bar and the item's fixed position, 0 to 8. The
 * strip gets a minimum width of 500dp, or the full screen on wider screens. Setter methods swap
 * the icon and text of the shadow, scale-type and overlap items and show or hide the add image.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

import db.qxwmj.zpmhq.R;

public class CommonBarView extends RelativeLayout {
    public CommonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonBarView(Context context) {
        super(context);
        init();
    }

    /**
     * Stored by setListener and may be null; the bar itself never calls it.
     */
    public BarItemClickListener listener;

    private View resetButton;
    private View strawButton;
    private View blurButton;
    private View gradientButton;
    private View shadowButton;
    private View scaleTypeButton;
    private View mosaicsButton;
    private View overlappingButton;
    private View curlButton ;
    private View addButton;

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children join this RelativeLayout directly and the
        // findViewById calls below reach them.
        inflater.inflate(R.layout.view_size_common, this, true);
        resetButton = this.findViewById(R.id.item_reset);
        // Positions follow layout order, from reset as 0 to curl as 8; renumbering changes what
        // each click listener sends.
        bindItem(resetButton,0);

        strawButton = this.findViewById(R.id.item_straw);
        bindItem(strawButton,1);

        blurButton = this.findViewById(R.id.item_blur);
        bindItem(blurButton,2);

        gradientButton = this.findViewById(R.id.item_gradient);
        bindItem(gradientButton,3);

        shadowButton = this.findViewById(R.id.item_shadow);
        bindItem(shadowButton,4);

        scaleTypeButton = this.findViewById(R.id.item_scaletype);
        bindItem(scaleTypeButton,5);

        mosaicsButton = this.findViewById(R.id.item_mosaics);
        bindItem(mosaicsButton,6);

        overlappingButton = this.findViewById(R.id.item_overlapping);
        bindItem(overlappingButton,7);

        curlButton = this.findViewById(R.id.item_curl);
        bindItem(curlButton,8);

        View commonLayout = this.findViewById(R.id.common_area);
        int screenW = ScreenInfoUtil.screenWidthDp(this.getContext());
        // On a 600dp screen the area is at least the screen width; on a 360dp screen it gets 500dp
        // in pixels, so it is wider than the screen.
        if (screenW > 500) {
            commonLayout.setMinimumWidth(ScreenInfoUtil
                    .screenWidth(getContext()));
        } else {
            commonLayout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), 500.0f));
        }


        // The add image gets no click listener here; setAddVisible only changes whether it shows.
        addButton = this.findViewById(R.id.img_add);
    }

    /**
     * Each item gets its own listener object, which holds the bar and the position.
     */
    private void bindItem(View view,int position){
        view.setOnClickListener(
                new CommonBarItemClickListener(this, position));
    }

    /**
     * Mode 0 shows glow with the shadow text, and any other value shows feather. The views are
     * looked up on every call.
     */
    public final void setShadowMode(int mode) {
        ImageView shadowImage = (ImageView) this.findViewById(R.id.img_shadow);
        TextView shadowText = (TextView) this.findViewById(R.id.txt_shadow);
        if (mode == 0) {
            shadowImage.setImageResource(R.drawable.btn_common_glow);
            shadowText.setText(R.string.common_shadow);
        } else {
            shadowImage.setImageResource(R.drawable.img_feather);
            shadowText.setText(R.string.common_feather);
        }
    }

    public final void setListener(BarItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * FIT_TO_SCREEN shows the fill icon and text, and every other display type shows the inside
     * icon and text.
     */
    public final void setScaleType(sg.sephiroth.android.library.imagezoom.DisplayType type) {
        ImageView scaleImage = (ImageView) this
                .findViewById(R.id.img_scaletype);
        TextView scaleText = (TextView) this.findViewById(R.id.txt_scaletype);
        if (type == sg.sephiroth.android.library.imagezoom.DisplayType.FIT_TO_SCREEN) {
            scaleImage.setImageResource(R.drawable.img_common_scaletype_fill);
            scaleText.setText(R.string.common_scale_fill);
        } else {
            scaleImage.setImageResource(R.drawable.img_common_scaletype_inside);
            scaleText.setText(R.string.common_scale_inside);
        }
    }

    public final void setAddVisible(boolean visible){
        if(visible){
            addButton.setVisibility(VISIBLE);
        }else{
            // INVISIBLE keeps the add image's space in the layout, unlike GONE.
            addButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only the icon changes: 0 gives the overlapping icon, 1 the overlay icon, and any other
     * value, negative ones included, the blur icon.
     */
    public final void setOverlapMode(int mode) {
        ImageView overlapImage = (ImageView) this
                .findViewById(R.id.img_overlapping);
        if (mode == 0) {
            overlapImage.setImageResource(R.drawable.img_common_overlapping);
        } else if (mode == 1) {
            overlapImage.setImageResource(R.drawable.img_common_overlay);
        } else {
            overlapImage.setImageResource(R.drawable.img_common_overlap_blur);
        }
        overlapImage.invalidate();
    }
}
