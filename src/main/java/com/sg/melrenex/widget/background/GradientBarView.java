/*
 * Shows a horizontal list of gradient resources from GradientResourceProvider with a slider and a
 * rotate button, and reports each picked gradient to a GradientCallback. The slider and the button
 * each get a listener object built with this view, and most fields are package-visible rather than
 * private. Picking an item reveals the control panel, resets the slider to its midpoint under the
 * changing flag, then calls onGradientSelected.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import db.qxwmj.zpmhq.R;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class GradientBarView extends FrameLayout implements AdapterView.OnItemClickListener {
    Context context;
    GradientResourceProvider colorSource;

    private WBHorizontalListView listView;
    private SelectItemAdapter adapter;
    /**
     * Package-visible and set on every click, even when getResourceAt returns null for that index.
     */
    int selectedIndex = 0;

    private SeekBar seekBar;
    private ImageView rotateButton;
    private View controlsPanel;

    GradientCallback listener;

    boolean changing = false;

    public final void setListener(final GradientCallback listener) {
        this.listener = listener;
    }

    /** Takes the slider's reset after a pick: clears the flag, so later moves are reported. */
    static void onProgressWhileChanging(final GradientBarView view) {
        view.changing = false;
    }

    public GradientBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_selector_gradient, this, true);

        this.colorSource = new GradientResourceProvider(this.getContext());

        this.listView = (WBHorizontalListView) this.findViewById(R.id.horizontalGradientListView);
        this.adapter = new SelectItemAdapter(context, this.colorSource.getItems());

        this.listView.setListAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        this.seekBar = (SeekBar) this.findViewById(R.id.seekbar_gradient);
        // The slider runs from 0 to 360 and starts at 180, the value each pick restores.
        this.seekBar.setMax(360);
        this.seekBar.setProgress(180);
        this.seekBar.setOnSeekBarChangeListener(new GradientProgressListener(this));

        this.rotateButton = (ImageView) this.findViewById(R.id.rotate_gradient);
        // GradientClickListener is handed this view, just as GradientProgressListener is above.
        this.rotateButton.setOnClickListener(new GradientClickListener(this));

        this.controlsPanel = this.findViewById(R.id.ly_op);
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int index, final long id) {
        if (this.adapter != null) {
            final BaseResource resource = this.adapter.getResourceAt(index);
            this.selectedIndex = index;
            if (resource != null) {
                // The panel shows for any non-null pick; the slider reset and the callback happen
                // only when a listener is set.
                this.controlsPanel.setVisibility(View.VISIBLE);
                if (this.listener != null) {
                    // The flag is raised before the slider is reset, so the progress change caused
                    // by that reset happens while changing is true. It drops after the reset, which
                    // moves nothing when the slider is at 180 already.
                    this.changing = true;
                    this.seekBar.setProgress(180);
                    this.changing = false;
                    this.listener.onGradientSelected(resource);
                }
            }
        }
    }
}
