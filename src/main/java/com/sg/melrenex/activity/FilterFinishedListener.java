package com.sg.melrenex.activity;

import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;

final class FilterFinishedListener implements OnFilterFinishedListener
{
	final FilterSelectListener outer;
	
	FilterFinishedListener(FilterSelectListener aty)
	{
		outer = aty;
	}	

	@Override
	public final void postFinished() {
		// Reaches the activity through the select listener's outer field to dismiss the processing
		// dialog once the filter is applied.
		outer.outer.dismissProcessDialog();
	}
	
}
