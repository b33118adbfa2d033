/*
 * Inflates viewRecommendApp into this transparent FrameLayout and sizes its top and bottom views
 * from ScreenInfoUtil.screenWidth. AppViewTapListener goes on the tap area and
 * AppViewCloseListener on the close button. Both hold this view and read its package-private
 * listener field when clicked.
 */
package org.cyvirix.lib.recapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cyvirix.lib.net.onlineImag.NetImageView;
import org.cyvirix.lib.res.Placeholder;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class RecommendAppView extends FrameLayout {

    private View topView;
    private View bottomView;
    TextView titleText;
    private NetImageView iconImage;
    private View closeButton;
    /**
     * Package-private so the two click listeners can read it. It starts null.
     */
    AppClickListener listener;

    private RelativeLayout contentLayout;
    private Context context;

    public RecommendAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                org.cyvirix.R.layout.viewRecommendApp, this, true);
        setBackgroundResource(android.R.color.transparent);

        contentLayout = (RelativeLayout) findViewById(org.cyvirix.R.id.contentLayout);
        topView = findViewById(org.cyvirix.R.id.topView);
        bottomView = findViewById(org.cyvirix.R.id.bottomView);
        iconImage = (NetImageView) findViewById(org.cyvirix.R.id.iconImage);
        // For example, a screenWidth of 1080 makes topView 1080 wide and 1081 high. bottomView
        // becomes 1080 wide and 1081 plus dip2px(getContext(), 80) high. A view without layout
        // params keeps its size.
        RelativeLayout.LayoutParams tLp = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        if (tLp != null) {
            tLp.width = ScreenInfoUtil.screenWidth(getContext());
            tLp.height = ScreenInfoUtil.screenWidth(getContext()) + 1;
        }
        tLp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        if (tLp != null) {
            tLp.width = ScreenInfoUtil.screenWidth(getContext());
            tLp.height = ScreenInfoUtil.screenWidth(getContext()) + 1 + ScreenInfoUtil.dip2px(getContext(), 80);
        }
        marker = new Placeholder();
        ((ImageView) findViewById(org.cyvirix.R.id.tapArea)).setOnClickListener(new AppViewTapListener(this));
        closeButton = findViewById(org.cyvirix.R.id.closeButton);
        closeButton.setOnClickListener(new AppViewCloseListener(this));
        titleText = (TextView) findViewById(org.cyvirix.R.id.appTitle);
        // The params above were changed in place without setLayoutParams, so this asks for a new
        // layout pass that reads them.
        this.requestLayout();
    }

    private Placeholder marker;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
