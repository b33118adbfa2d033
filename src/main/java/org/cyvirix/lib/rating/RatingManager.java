package org.cyvirix.lib.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.cyvirix.R;
import org.cyvirix.lib.feedback.FeedbackListener;
import org.cyvirix.lib.sysutillib.PreferencesUtil;

/**
 * Shows the rating dialog and carries out its answers. Once the user has rated the app or declined
 * to, the dialog is not shown again.
 */
public final class RatingManager {
	private static final String PREFS = "rating", CHOICE = "choice";
	private static RateDialog shown;

	/** Shows the dialog, asking whether the user likes the app; false when it was answered for good. */
	public static boolean show(Context context, FeedbackListener listener) {
		String choice = PreferencesUtil.get(context, PREFS, CHOICE);
		if ("rated".equals(choice) || "declined".equals(choice)) {
			return false;
		}
		closeDialog();
		shown = new RateDialog(context, DialogMode.Like, listener);
		shown.show();
		return true;
	}

	static void onLike(Context context) {
		PreferencesUtil.save(context, PREFS, CHOICE, "liked");
	}

	static void onDislike(Context context) {
		PreferencesUtil.save(context, PREFS, CHOICE, "disliked");
	}

	static void declineRate(Context context) {
		PreferencesUtil.save(context, PREFS, CHOICE, "declined");
		closeDialog();
	}

	/** Opens the app's store listing, on the web when no store app is there. */
	static void goToRate(Context context) {
		String id = context.getPackageName();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
		}
		PreferencesUtil.save(context, PREFS, CHOICE, "rated");
		closeDialog();
	}

	/** Starts an e-mail with the suggestion's subject and tells the listener. */
	static void sendSuggestion(Context context, FeedbackListener listener) {
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.rate_suggest_title) + " (" + context.getPackageName() + ")");
		try {
			context.startActivity(mail);
		} catch (ActivityNotFoundException e) {
			// no mail app: the dialog still closes
		}
		if (listener != null) {
			listener.onFeedbackSent();
		}
		closeDialog();
	}

	static void closeDialog() {
		if (shown != null) {
			shown.dismiss();
			shown = null;
		}
	}
}
