package com.sg.melrenex.activity;

import org.cyvirix.lib.resource.BaseResource;

final class FilterSelectListener implements com.sg.melrenex.widget.FilterSelectListener
{
	final SquareEditActivity outer;
	
	FilterSelectListener(SquareEditActivity aty)
	{
		outer = aty;
	}

	@Override
	public final void onFilterSelected(BaseResource filterResource) {
		// The processing dialog shows before the filter starts; it is only dismissed when
		// FilterFinishedListener is called back.
		outer.showProcessDialog();
		// A resource named Warm gives filterUse "Filter_Warm".
		outer.filterUse = "Filter_" + filterResource.getName();				
		outer.squareView.applyResFilter(filterResource, new FilterFinishedListener(this));
		
	}
	
}
