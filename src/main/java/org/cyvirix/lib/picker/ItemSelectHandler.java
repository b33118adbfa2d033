/*
 * Handles a tap in the activity's folder list by showing that entry's items in a large-layout
 * PhotoGridFragment, setting the title to the entry's label, then sliding the panel out. The
 * fragment is created and added to the fragment container on first use, and on later taps it is
 * reused and shown again after its old cell views are released. SlideAnimationListener finishes
 * hiding the panel once the exit animation ends.
 */
package org.cyvirix.lib.picker;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import java.util.List;

final class ItemSelectHandler implements AdapterView.OnItemClickListener
{
	final PhotoPickerActivity owner;

	ItemSelectHandler(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// With no folder adapter loaded there is nothing to list, so the tap becomes a toggle
		// click, which starts loading.
		if (owner.adapter == null) {
			owner.findViewById(ViewIds.toggleButton).performClick();
		}
		else
		{
			List items = (List)owner.adapter.getItem(position);

			owner.selectedPosition = position;

			if (owner.gridFragment == null) {
				owner.gridFragment = new PhotoGridFragment();
				owner.gridFragment.useLargeLayout();
				owner.gridFragment.setContext(owner);
				owner.gridFragment.setItemListener(owner);
				owner.gridFragment.showItems(items);
				FragmentTransaction transaction = owner.getSupportFragmentManager().beginTransaction();
				transaction.add(ViewIds.fragmentContainer, owner.gridFragment);
				transaction.commit();
			}
			else {
				owner.gridFragment.recycleAdapter();
				owner.gridFragment.setContext(owner);
				owner.gridFragment.showItems(items);
				FragmentTransaction transaction = owner.getSupportFragmentManager().beginTransaction();
				transaction.show(owner.gridFragment);
				transaction.commit();
			}

			// The label is read from the same position as the items, so the title matches the grid
			// shown.
			String label = owner.adapter.getLabel(position);
			owner.titleView.setText(label);

			Animation animation = AnimationUtils.loadAnimation(owner, AnimIds.exitAnim);
			owner.panel.startAnimation(animation);

			animation.setAnimationListener(new SlideAnimationListener(this));
		}
	}
}
