/*
 * Holds the view ids for a dialog: the root, three text views, three images, and the no and yes
 * buttons.
 */
package org.cyvirix.lib.ids;

import org.cyvirix.R;

public final class ViewIds {
	public static final int dialogRoot = R.id.dialogRoot;
	public static final int titleText = R.id.titleText;
	public static final int messageText = R.id.messageText;
	public static final int actionText = R.id.actionText;
	public static final int likeImage = R.id.likeImage;
	public static final int rateImage = R.id.rateImage;
	public static final int bannerImage = R.id.bannerImage;
	public static final int noButton = R.id.noButton;
	public static final int yesButton = R.id.yesButton;
}
