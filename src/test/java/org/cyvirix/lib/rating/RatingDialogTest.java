/*
 * Walks the rating dialog that RatingManager.show opens through its like and dislike branches by
 * clicking its yes and no buttons. show() opens the dialog and checks its opening question. After
 * each click the tests check the title and the word on the yes button, and at the end which intent
 * was started and whether the dialog closed. Rating or declining to rate makes show return false
 * from then on. Sending a suggestion by mail counts once in the FeedbackListener.
 */
package org.cyvirix.lib.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cyvirix.R;
import org.cyvirix.lib.feedback.FeedbackListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatingDialogTest {
	/**
	 * setup() creates, starts and resumes the activity, so the dialog has a live activity to show
	 * on and to start intents from.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Counts onFeedbackSent calls across every show within one test.
	 */
	int feedback;

	private Dialog show() {
		assertTrue(RatingManager.show(activity, new FeedbackListener() {
			public void onFeedbackSent() {
				feedback++;
			}
		}));
		// show reports only success, so the dialog is taken from the latest one Robolectric
		// recorded.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.rate_like_title), title(dialog));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.likeImage).getVisibility());
		assertEquals(activity.getString(R.string.rate_yes), yesWord(dialog));
		return dialog;
	}

	/** The word that the yes button shows: of its labels, the one whose hiding changes its picture. */
	private static String yesWord(Dialog dialog) {
		// Runs pending main-thread work first, so the button has been laid out and has a size
		// before it is drawn.
		ShadowLooper.idleMainLooper();
		ViewGroup yes = (ViewGroup) dialog.findViewById(R.id.yesButton);
		Bitmap before = draw(yes);
		String shown = null;
		// Each label in turn is hidden, the button redrawn, and the label's previous visibility
		// restored. Labels that were already hidden draw nothing, so they never count. A second
		// label that changes the drawing fails the test.
		for (int i = 0; i < yes.getChildCount(); i++) {
			TextView label = (TextView) yes.getChildAt(i);
			int visibility = label.getVisibility();
			label.setVisibility(View.INVISIBLE);
			if (!before.sameAs(draw(yes))) {
				assertNull("one word only", shown);
				shown = label.getText().toString();
			}
			label.setVisibility(visibility);
		}
		return shown;
	}

	private static Bitmap draw(View view) {
		// The view must already have a non-zero width and height, or the bitmap cannot be created.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.titleText)).getText().toString();
	}

	@Test
	public void likeLeadsToRatingWhichOpensTheStoreListingAndEndsTheQuestion() {
		Dialog dialog = show();
		dialog.findViewById(R.id.yesButton).performClick();
		assertEquals(activity.getString(R.string.rate_title), title(dialog));
		assertEquals(activity.getString(R.string.rate_action), yesWord(dialog));
		dialog.findViewById(R.id.yesButton).performClick();
		// The second yes click, on the rate question, starts the store listing for this package
		// rather than asking another question.
		Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		assertFalse(dialog.isShowing());
		// After rating, later calls return false even with a null listener.
		assertFalse(RatingManager.show(activity, null));
	}

	@Test
	public void dislikeLeadsToASuggestionByMailOrNoThanks() {
		Dialog dialog = show();
		dialog.findViewById(R.id.noButton).performClick();
		assertEquals(activity.getString(R.string.rate_suggest_title), title(dialog));
		assertEquals(activity.getString(R.string.rate_suggest_action), yesWord(dialog));
		dialog.findViewById(R.id.yesButton).performClick();
		Intent mail = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		// Choosing to send a suggestion calls onFeedbackSent once and then closes the dialog.
		assertEquals(1, feedback);
		assertFalse(dialog.isShowing());

		// show succeeds again here, so sending a suggestion did not end the question.
		dialog = show();
		dialog.findViewById(R.id.noButton).performClick();
		dialog.findViewById(R.id.noButton).performClick(); // no suggestion: closes
		assertFalse(dialog.isShowing());

		dialog = show();
		dialog.findViewById(R.id.yesButton).performClick();
		dialog.findViewById(R.id.noButton).performClick(); // declines to rate
		assertFalse(dialog.isShowing());
		// Declining to rate ends the question for good, as rating does. The mail and no-thanks
		// paths above did not, since show still returned true after them.
		assertFalse(RatingManager.show(activity, null));
	}
}
