package org.cyvirix.lib.feedback;

/**
 * Hears that the user sent a suggestion from the rating dialog.
 */
public interface FeedbackListener {
	void onFeedbackSent();
}
