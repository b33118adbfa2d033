/*
 * Shows one page of background choices in a five-column grid and reports which resource is chosen.
 * setParams must be called before the view is created, because onCreateView reads group and type
 * to load the page. Clicks go through BgItemClickListener to the listener, and onDestroy frees the
 * adapter's bitmaps.
 */
package com.sg.melrenex.widget.background;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import db.qxwmj.zpmhq.R;

public final class BgGridFragment extends Fragment {
    private GridView gridView;
    BgGridAdapter adapter;
    int group;
    private int type;
    OnBgSelectedListener listener;

	public void recycle(){
		if(adapter != null){
			adapter.recycle();
		}
	}
	
	public void setParams(int group, int type){
		this.group = group;
		this.type = type;
	}
	
	public void setOnSelectedListener(OnBgSelectedListener l){
		listener = l;
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sticker_grid_fragment, container, false);
		gridView = (GridView)view.findViewById(R.id.gridView);
		adapter = new BgGridAdapter();
		adapter.setContext(getActivity());
		// group fills loadPage's page argument and type fills its group argument, so group picks
		// which ten-item slice is shown.
		adapter.loadPage(group, type);
		gridView.setOnItemClickListener(new BgItemClickListener(this));
		gridView.setAdapter(adapter);
		gridView.setNumColumns(5);
		return view;
	}

	@Override
	public void onDestroy() {
		recycle();
		super.onDestroy();
	}

}
