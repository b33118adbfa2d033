/*
 * Holds the rate_ string resource ids: title, message and action texts for the like, rate and
 * suggest steps.
 */
package org.cyvirix.lib.ids;

import org.cyvirix.R;

public final class StringIds {
	public static final int likeTitle = R.string.rate_like_title;
	public static final int rateTitle = R.string.rate_title;
	/**
	 * The title for the disabled state.
	 */
	public static final int rateTitleDisabled = R.string.rate_title_disabled;
	public static final int rateMessage = R.string.rate_message;
	public static final int rateAction = R.string.rate_action;
	public static final int suggestTitle = R.string.rate_suggest_title;
	public static final int suggestMessage = R.string.rate_suggest_message;
	public static final int suggestAction = R.string.rate_suggest_action;
}
