/*
 * Shows border resources from BorderResourceList in a horizontal list. A tap marks the item as
 * selected in the adapter and passes the manager's resource at the same position to the listener.
 * The mask and function-area views each get their own click listener built with this bar. release
 * drops the manager, list and adapter references, so the bar takes no more item clicks after it.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.sg.melrenex.manager.resource.overlay.BorderResourceList;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

import db.qxwmj.zpmhq.R;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;

public class SquareFrameBarView extends RelativeLayout implements
        AdapterView.OnItemClickListener {
    public SquareFrameBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquareFrameBarView(Context context) {
        super(context);
        init(context);
    }

    private Context context;
    final String TAG = "SquareFrameBarView";
    BorderResourceList frameManager;
    private WBHorizontalListView listView;
    private View maskView;
    private View functionArea;
    ResourceListAdapter adapter;
    /**
     * Static, so every instance shares it; nothing in this class reads or writes it.
     */
    public static int selectedIndex = -1;

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_frame, this, true);

        frameManager = new BorderResourceList(getContext());
        listView = (WBHorizontalListView) this
                .findViewById(R.id.horizontalListView22);
        maskView = this.findViewById(R.id.layout_mask);
        maskView.setOnClickListener(new FrameBarHideClickListener(this));

        functionArea = this.findViewById(R.id.bg_function_area);
        functionArea.setOnClickListener(new FrameBarNoOpClickListener(this));

        // The adapter gets a copy of the list as an array, but onItemClick reads the manager again
        // by position, so the two stay aligned only while the manager's order does not change.
        int count = frameManager.getCount();
        BaseResource[] frames = new BaseResource[count];
        for (int i = 0; i < count; i++) {
            frames[i] = frameManager.getRes(i);
        }

        // The adapter field is still null at this point during construction, so dispose runs only
        // if init is called again.
        if (null != adapter) {
            adapter.dispose();
        }
        adapter = null;

        listView.setVisibility(View.VISIBLE);
        adapter = new ResourceListAdapter(
                getContext(), frames);
        // Each list cell is 50 by 70 in whatever units the adapter uses.
        adapter.setItemSize(50, 70);
        adapter.refresh();
        listView.setListAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * onItemClick uses both adapter and frameManager, so no item click may arrive after this.
     */
    public final void release() {
        if (null != frameManager) {
            frameManager = null;
        }
        if (null != listView) {
            listView.setListAdapter(null);
            listView = null;
        }

        if (null != adapter) {
            adapter.dispose();
        }
        adapter = null;
    }

    ResourceSelectListener listener;

    public final void setListener(ResourceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item is highlighted even when no listener is set.
        adapter.setSelectedPosition(position);

        if (listener != null) {
            BaseResource res = frameManager
                    .getRes(position);
            listener.onResourceSelected(res);
        }
    }
}
