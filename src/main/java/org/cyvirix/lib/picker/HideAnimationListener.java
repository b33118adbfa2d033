package org.cyvirix.lib.picker;

import android.view.animation.Animation;

final class HideAnimationListener
implements Animation.AnimationListener
{
	final PhotoPickerActivity owner;

	HideAnimationListener(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	/**
	 * Same end state as the slide-out, except animating is left unchanged and nothing happens once
	 * panel is null.
	 */
	public final void onAnimationEnd(Animation animation) {
		if (owner.panel != null)
		{
			owner.panel.clearAnimation();
			owner.panel.setVisibility(4);

			if (owner.hasToggleIcon)
				((PhotoPickerActivity)owner).toggleIcon.setImageResource(ToggleIcons.collapsedIcon);
			else
				owner.findViewById(ViewIds.toggleButton).setVisibility(0);
		}
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
