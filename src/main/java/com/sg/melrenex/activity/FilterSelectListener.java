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
		// prepareFilter runs before the filter starts; the result is only applied when
		// FilterFinishedListener is called back.
		outer.prepareFilter();
		// A resource named Warm gives filterUse "Filter_Warm".
		outer.filterUse = "Filter_" + filterResource.getName();				
		outer.squareView.applyResFilter(filterResource, new FilterFinishedListener(this));
		
	}
	
}
