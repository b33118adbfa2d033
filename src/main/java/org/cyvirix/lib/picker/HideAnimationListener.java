/*
 * When an animation ends, hides the activity's panel and restores the collapsed toggle state,
 * switching the toggle icon to its collapsed image if the activity has one and otherwise showing
 * the toggle button again.
 */
package org.cyvirix.lib.picker;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener
implements Animation.AnimationListener
{
	final PhotoPickerActivity owner;

	HideAnimationListener(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	public final void onAnimationEnd(Animation animation) {
		// A null panel turns the end callback into a no-op.
		if (owner.panel != null)
		{
			owner.panel.clearAnimation();
			owner.panel.setVisibility(View.INVISIBLE);

			if (owner.hasToggleIcon)
				owner.toggleIcon.setImageResource(ToggleIcons.collapsedIcon);
			else
				owner.findViewById(ViewIds.toggleButton).setVisibility(View.VISIBLE);
		}
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
