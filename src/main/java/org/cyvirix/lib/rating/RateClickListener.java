/*
 * Handles the dialog's yes button and mirrors LikeClickListener. In Like it records a like and
 * then either moves to Rate or, after disableRating, closes the dialog. In Rate it opens rating,
 * and in Suggest it sends a suggestion with the dialog's callback.
 */
package org.cyvirix.lib.rating;

import android.view.View;

import org.cyvirix.lib.rating.RatingManager;

final class RateClickListener implements View.OnClickListener {

    final RateDialog dialog;

    RateClickListener(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        if (dialog.mode == DialogMode.Like) {
            // With canRate false the Rate screen is skipped and the like is still recorded before
            // closing.
            if (dialog.canRate) {
                dialog.mode = DialogMode.Rate;
                dialog.updateView();
                RatingManager.onLike(dialog.context);
            } else {
                RatingManager.onLike(dialog.context);
                RatingManager.closeDialog();
            }

        } else {
            if (dialog.mode == DialogMode.Rate) {
                RatingManager.goToRate(dialog.context);
            }
            if (dialog.mode == DialogMode.Suggest) {
                RatingManager.sendSuggestion(dialog.context, dialog.callback);
            }
        }
    }
}
