/*
 * Robolectric tests cover GradientBarView and BlurEffectBgView. Both panels are reached through
 * the list id horizontalGradientListView and the slider id seekbar_gradient. tap() clicks one item
 * in the list's row. Each listener turns its callbacks into strings in heard, so one string
 * comparison checks the exact order and values of everything reported. The slider is moved with
 * setProgress, and the expected strings show which moves are reported.
 */
package com.sg.melrenex.widget.background;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import db.qxwmj.zpmhq.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gradient panel and the blur-effect panel of the common bar. */
@RunWith(RobolectricTestRunner.class)
public class EffectPanelsTest {
	final List<String> heard = new ArrayList<String>();
	/**
	 * A field initializer builds a fresh activity for each test object that JUnit creates.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static void tap(View panel, int item) {
		((ViewGroup) ((ViewGroup) panel.findViewById(R.id.horizontalGradientListView)).getChildAt(0)).getChildAt(item).performClick();
	}

	@Test
	public void gradientPanelReportsPickAngleAndTheNextDirection() {
		GradientBarView panel = new GradientBarView(activity, null);
		final List<GradientDrawable.Orientation> drawn = new ArrayList<GradientDrawable.Orientation>();
		panel.setListener(new GradientCallback() {
			public void onGradientSelected(BaseResource res) {
				heard.add("picked " + res.getName());
			}

			public void onGradientApplied(BaseResource res) {
				heard.add("applied " + res.getName());
				drawn.add(((GradientResource) res).getGradientDrawable().getOrientation());
			}

			public void onAngleChanged(float angle) {
				heard.add("angle " + (int) angle);
			}
		});
		SeekBar slider = (SeekBar) panel.findViewById(R.id.seekbar_gradient);
		// The angle and rotate controls stay hidden until a gradient is picked.
		assertEquals(View.INVISIBLE, panel.findViewById(R.id.ly_op).getVisibility());
		tap(panel, 0); // the slider is at 180 already: the reset moves nothing and the next move counts
		assertEquals(View.VISIBLE, panel.findViewById(R.id.ly_op).getVisibility());
		// The reported angle is progress − 180. Progress 200 gives 20, 210 gives 30, and 0 later
		// gives −180.
		slider.setProgress(200);
		slider.setProgress(210);
		tap(panel, 2); // resets the slider from 210: not reported
		slider.setProgress(0);
		// Each rotate click applies gradient3 again, and the orientation drawn each time is
		// recorded in drawn.
		panel.findViewById(R.id.rotate_gradient).performClick();
		panel.findViewById(R.id.rotate_gradient).performClick();
		assertEquals("[picked gradient1, angle 20, angle 30, picked gradient3, angle -180, applied gradient3, applied gradient3]",
				heard.toString());
		// gradient3 runs TR_BL (direction 0); each tap turns it to the next direction
		assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, drawn.get(0));
		assertEquals(GradientDrawable.Orientation.TL_BR, drawn.get(1));
	}

	@Test
	public void blurEffectPanelReportsImageColourGradientAndValue() {
		BlurEffectBgView panel = new BlurEffectBgView(activity, null);
		panel.setListener(new OnBgEffectListener() {
			public void onValueChanged(float value) {
				heard.add("value " + (int) value);
			}

			public void onSelected(BaseResource res) {
				heard.add(res.getClass().getSimpleName() + " " + res.getName()
						+ (res instanceof ColorResource ? " " + Integer.toHexString(((ColorResource) res).getColorValue()) : ""));
			}
		});
		SeekBar slider = (SeekBar) panel.findViewById(R.id.seekbar_gradient);
		tap(panel, 0);
		// The value is also progress − 180. Progress 100 gives −80, 90 gives −90, 250 gives 70 and
		// 300 gives 120.
		slider.setProgress(100);
		slider.setProgress(90);
		tap(panel, 1); // resets the slider from 90: not reported
		slider.setProgress(250);
		// Item 8 reports gradient2 as a GradientResource, while item 1 reported a ColorResource.
		tap(panel, 8);
		slider.setProgress(300);
		// The colour is read from resources, so the expected string holds whatever value bg_fresh1
		// defines.
		String fresh1 = Integer.toHexString(activity.getResources().getColor(R.color.bg_fresh1));
		assertEquals("[BgImageResource img_blureffect_bg0, value -80, value -90, ColorResource bg_fresh1 " + fresh1
				+ ", value 70, GradientResource gradient2, value 120]", heard.toString());
	}
}
