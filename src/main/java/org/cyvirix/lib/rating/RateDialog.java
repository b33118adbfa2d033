/*
 * A dialog that cannot be cancelled and steps the user through three screens, Like, Rate and
 * Suggest, all drawn in one layout. onCreate inflates the layout, caches the views and wires the
 * no and yes buttons to LikeClickListener and RateClickListener. Those listeners change mode and
 * call updateView, which reads mode and canRate to set texts and visibility and to swap the banner
 * bitmap. The listeners reach mode, canRate, context and callback directly, so these fields are
 * package-private.
 */
package org.cyvirix.lib.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.cyvirix.lib.bitmap.BitmapLoader;
import org.cyvirix.lib.feedback.FeedbackListener;
import org.cyvirix.lib.ids.DrawableIds;
import org.cyvirix.lib.ids.LayoutIds;
import org.cyvirix.lib.ids.StringIds;
import org.cyvirix.lib.ids.ValueIds;
import org.cyvirix.lib.ids.ViewIds;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class RateDialog extends AlertDialog {

    /**
     * Current screen. The constructor overwrites this default with the mode passed in.
     */
    DialogMode mode = DialogMode.Like;
    /**
     * Cleared by disableRating. When false, a yes click in Like closes the dialog instead of
     * showing Rate, and the Rate title uses its disabled text.
     */
    boolean canRate = true;
    Context context;
    private ImageView rateImage;
    private ImageView likeImage;
    private TextView messageView;
    private TextView actionView;
    private TextView titleView;
    /**
     * Handed to RatingManager.sendSuggestion when yes is pressed on the Suggest screen.
     */
    FeedbackListener callback;

    /**
     * Banner bitmap owned by this dialog. It is recycled before each replacement, so only one
     * decoded banner is held at a time.
     */
    private Bitmap bitmap;
    private ImageView bannerImage;

    public RateDialog(Context context, DialogMode current, FeedbackListener callback) {
        super(context, ValueIds.dialogStyle);
        this.context = context;
        this.mode = current;
        this.callback = callback;
    }

    /**
     * Needs the view fields set in onCreate; calling it earlier with any of the three modes throws
     * a NullPointerException on the first view access.
     */
    final void updateView() {
        if (mode == DialogMode.Like) {
            titleView.setText(StringIds.likeTitle);
            likeImage.setVisibility(View.VISIBLE);
            // Like shows both images and hides the message and action texts; Rate and Suggest do
            // the reverse.
            messageView.setVisibility(View.INVISIBLE);
            rateImage.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.INVISIBLE);

            // The image view is cleared before the old bitmap is recycled so it never draws a
            // recycled bitmap.
            bannerImage.setImageBitmap(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = BitmapLoader.decodeResource(context.getResources(), DrawableIds.likeBanner);
            bannerImage.setImageBitmap(bitmap);


        }
        if (mode == DialogMode.Rate) {
            // canRate only changes the title here; the rest of the Rate screen is the same either
            // way.
            if (canRate) {
                titleView.setText(StringIds.rateTitle);
            } else {
                titleView.setText(StringIds.rateTitleDisabled);
            }

            likeImage.setVisibility(View.INVISIBLE);
            rateImage.setVisibility(View.INVISIBLE);
            messageView.setText(StringIds.rateMessage);
            actionView.setText(StringIds.rateAction);
            messageView.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.VISIBLE);

            bannerImage.setImageBitmap(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = BitmapLoader.decodeResource(context.getResources(), DrawableIds.rateBanner);
            bannerImage.setImageBitmap(bitmap);
        }
        if (mode == DialogMode.Suggest) {
            titleView.setText(StringIds.suggestTitle);

            likeImage.setVisibility(View.INVISIBLE);
            rateImage.setVisibility(View.INVISIBLE);
            messageView.setText(StringIds.suggestMessage);
            actionView.setText(StringIds.suggestAction);
            messageView.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.VISIBLE);

            bannerImage.setImageBitmap(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Suggest reuses the rate banner rather than a banner of its own.
            bitmap = BitmapLoader.decodeResource(context.getResources(), DrawableIds.rateBanner);
            bannerImage.setImageBitmap(bitmap);
        }
    }

    public final void disableRating() {
        canRate = false;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rateDialog);

        // Screens wider than 500 dp get a fixed dialog width of 400 dp converted to pixels.
        // Narrower screens keep the layout's own width.
        final int width = ScreenInfoUtil.screenWidthDp(context);
        if (width > 500) {
            final View main = findViewById(ViewIds.dialogRoot);
            final int mainWidth = ScreenInfoUtil.dip2px(context, 400);
            main.getLayoutParams().width = mainWidth;
        }

        titleView = (TextView) findViewById(ViewIds.titleText);
        messageView = (TextView) findViewById(ViewIds.messageText);
        actionView = (TextView) findViewById(ViewIds.actionText);
        likeImage = (ImageView) findViewById(ViewIds.likeImage);
        rateImage = (ImageView) findViewById(ViewIds.rateImage);
        bannerImage = (ImageView) findViewById(ViewIds.bannerImage);

        // The banner is sized to 400 by 88 dp to match the widened root. This needs bannerImage,
        // so it comes after the view lookups.
        if (width > 500) {
            final int mainWidth = ScreenInfoUtil.dip2px(context, 400);
            final int mainHeight = ScreenInfoUtil.dip2px(context, 88);
            bannerImage.getLayoutParams().width = mainWidth;
            bannerImage.getLayoutParams().height = mainHeight;
        }

        final View no = findViewById(ViewIds.noButton);
        no.setOnClickListener(new LikeClickListener(this));

        final View yes = findViewById(ViewIds.yesButton);
        yes.setOnClickListener(new RateClickListener(this));
        // Draws the mode given to the constructor; it must follow the lookups above.
        updateView();
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false);
    }
}
