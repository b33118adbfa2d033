/*
 * Handles clicks on the picker's toggle control, using the activity's animating flag to alternate
 * between opening and closing. On an opening click with no folder adapter yet, it starts a media
 * load with LegacyLoader or ModernLoader depending on the platform level, and the matching
 * callback applies the result to the activity. With an adapter it shows the panel, switches the
 * toggle indicator and title, and expands the items. A click while the flag is set collapses the
 * items instead.
 */
package org.cyvirix.lib.picker;

import android.os.Build;
import android.view.View;

import org.cyvirix.lib.media.LegacyLoader;
import org.cyvirix.lib.media.LoadOptions;
import org.cyvirix.lib.media.ModernLoader;

final class ToggleClickHandler implements View.OnClickListener
{
	final PhotoPickerActivity owner;

	ToggleClickHandler(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	public final void onClick(View view) {
		// The flag is set before any loading starts, so a second click during loading takes the
		// closing branch.
		if (!owner.animating)
		{
			owner.animating = true;

			owner.resetPanel();

			if (owner.adapter == null) {
				// old platforms (API 10 and below) use the legacy loader
				if (Build.VERSION.SDK_INT <= 10) {
					LoadOptions options = new LoadOptions();
					LegacyLoader loader = new LegacyLoader(owner.getHostContext(), options);
					loader.setListener(new LegacyLoadCallback(this));

					loader.load();
				}
				else
				{
					LoadOptions options = new LoadOptions();

					// bind must come before getInstance. ModernLoadCallback releases the shared loader
					// once the result arrives.
					ModernLoader.bind(owner, options);

					ModernLoader loader = ModernLoader.getInstance();
					loader.setListener(new ModernLoadCallback(this));

					loader.load();
				}
			}
			else
			{
				owner.panel.setVisibility(View.VISIBLE);

				owner.showPanel();

				if (owner.hasToggleIcon)
					owner.toggleIcon.setImageResource(ToggleIcons.expandedIcon);
				else {
					owner.findViewById(ViewIds.toggleButton).setVisibility(View.INVISIBLE);
				}

				owner.titleView.setText(owner.getResources().getString(StringIds.labelDone));

				owner.expandItems();
			}

			PhotoPickerActivity.resetToggleState();
		}
		else
		{
			owner.animating = false;

			owner.collapseItems();
			owner.toggleIcon.setImageResource(ToggleIcons.collapsedIcon);
		}
	}
}
