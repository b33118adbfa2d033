package org.cyvirix.lib.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.cyvirix.R;
import org.cyvirix.lib.feedback.FeedbackListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	int feedback;

	private Dialog show() {
		assertTrue(RatingManager.show(activity, new FeedbackListener() {
			public void onFeedbackSent() {
				feedback++;
			}
		}));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.rate_like_title), title(dialog));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.likeImage).getVisibility());
		return dialog;
	}

	private static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.titleText)).getText().toString();
	}

	@Test
	public void likeLeadsToRatingWhichOpensTheStoreListingAndEndsTheQuestion() {
		Dialog dialog = show();
		dialog.findViewById(R.id.yesButton).performClick();
		assertEquals(activity.getString(R.string.rate_title), title(dialog));
		dialog.findViewById(R.id.yesButton).performClick();
		Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		assertFalse(dialog.isShowing());
		assertFalse(RatingManager.show(activity, null));
	}

	@Test
	public void dislikeLeadsToASuggestionByMailOrNoThanks() {
		Dialog dialog = show();
		dialog.findViewById(R.id.noButton).performClick();
		assertEquals(activity.getString(R.string.rate_suggest_title), title(dialog));
		dialog.findViewById(R.id.yesButton).performClick();
		Intent mail = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals(1, feedback);
		assertFalse(dialog.isShowing());

		dialog = show();
		dialog.findViewById(R.id.noButton).performClick();
		dialog.findViewById(R.id.noButton).performClick(); // no suggestion: closes
		assertFalse(dialog.isShowing());

		dialog = show();
		dialog.findViewById(R.id.yesButton).performClick();
		dialog.findViewById(R.id.noButton).performClick(); // declines to rate
		assertFalse(dialog.isShowing());
		assertFalse(RatingManager.show(activity, null));
	}
}
