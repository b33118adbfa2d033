/*
 * Finishes the folder-list hide started by ItemSelectHandler: when the exit animation ends it
 * clears the animating flag, hides the panel and restores the collapsed toggle, either by
 * switching the toggle icon or by showing the toggle button again.
 */
package org.cyvirix.lib.picker;

import android.view.View;
import android.view.animation.Animation;

final class SlideAnimationListener
implements Animation.AnimationListener
{
	final ItemSelectHandler owner;

	SlideAnimationListener(ItemSelectHandler handler)
	{
		owner = handler;
	}

	public final void onAnimationEnd(Animation animation) {
		// Clearing the flag lets the next toggle click open the panel again.
		owner.owner.animating = false;
		owner.owner.panel.clearAnimation();
		owner.owner.panel.setVisibility(View.INVISIBLE);
		if (owner.owner.hasToggleIcon)
			owner.owner.toggleIcon.setImageResource(ToggleIcons.collapsedIcon);
		else
			owner.owner.findViewById(ViewIds.toggleButton).setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
