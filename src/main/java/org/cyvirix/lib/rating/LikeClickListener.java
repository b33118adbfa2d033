/*
 * Handles the dialog's no button. In Like it switches to Suggest, redraws and records a dislike.
 * In Rate it declines rating, and in Suggest it closes the dialog.
 */
package org.cyvirix.lib.rating;

import android.view.View;

import org.cyvirix.lib.rating.RatingManager;

final class LikeClickListener implements View.OnClickListener {

    final RateDialog dialog;

    LikeClickListener(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The mode is set before updateView because updateView picks texts and images from the
        // current mode.
        if (dialog.mode == DialogMode.Like) {
            dialog.mode = DialogMode.Suggest;
            dialog.updateView();
            RatingManager.onDislike(dialog.context);
        } else {
            if (dialog.mode == DialogMode.Rate) {
                RatingManager.declineRate(dialog.context);
            }
            if (dialog.mode == DialogMode.Suggest) {
                RatingManager.closeDialog();
            }
        }
    }
}
