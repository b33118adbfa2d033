/*
 * Animation listener bound to a PhotoPickerActivity whose start, repeat and end callbacks all do
 * nothing, for animations needing no follow-up work.
 */
package org.cyvirix.lib.picker;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener
{
	final PhotoPickerActivity owner;

	EmptyAnimationListener(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	public final void onAnimationEnd(Animation animation)
	{
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
