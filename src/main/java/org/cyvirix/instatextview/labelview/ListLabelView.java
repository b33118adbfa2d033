/*
 * Builds two horizontally scrolling rows in a vertical layout: the colour row is filled once in
 * the constructor from COLORS, and each show call rebuilds the font row. Clicks on either row go
 * through select, which stores the chosen font index and colour and repaints the marks of both
 * rows. A font click keeps the current colour, and a colour click keeps the current font.
 */
package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The label editor's choices: a row of fonts ("Aa" in each) and a row of text colours. The chosen
 * one of each is marked.
 */
public class ListLabelView extends LinearLayout {
	static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
	private int fontIndex;
	private int color = Color.WHITE;
	private LinearLayout fontRow;
	private LinearLayout colorRow;

	public ListLabelView(Context context) {
		this(context, null);
	}

	public ListLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		fontRow = addRow();
		colorRow = addRow();
		// Swatches exist before any font samples, so a swatch click before show stores the colour
		// but marks no font.
		for (int i = 0; i < COLORS.length; i++) {
			TextView swatch = choice(colorRow, "");
			swatch.setBackgroundColor(COLORS[i]);
			final int value = COLORS[i];
			swatch.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					select(fontIndex, value);
				}
			});
		}
	}

	/** Lists the fonts; the one at fontIndex and the colour are marked as chosen. */
	public void show(List<Typeface> typefaces, int fontIndex, int color) {
		fontRow.removeAllViews();
		for (int i = 0; i < typefaces.size(); i++) {
			TextView sample = choice(fontRow, "Aa");
			sample.setTypeface(typefaces.get(i));
			final int index = i;
			sample.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					select(index, ListLabelView.this.color);
				}
			});
		}
		// select runs after the row is rebuilt so the new samples get marked; a fontIndex outside
		// the list is stored but marks no sample.
		select(fontIndex, color);
	}

	public int getFontIndex() {
		return fontIndex;
	}

	public int getColor() {
		return color;
	}

	private void select(int fontIndex, int color) {
		this.fontIndex = fontIndex;
		this.color = color;
		// The chosen font sample turns yellow and the others white.
		for (int i = 0; i < fontRow.getChildCount(); i++) {
			((TextView) fontRow.getChildAt(i)).setTextColor(i == fontIndex ? Color.YELLOW : Color.WHITE);
		}
		// Swatch i matches COLORS[i] because the colour row is filled only in the constructor; a
		// colour not in COLORS is stored but gets no check mark.
		for (int i = 0; i < colorRow.getChildCount(); i++) {
			((TextView) colorRow.getChildAt(i)).setText(COLORS[i] == color ? "\u2713" : "");
		}
	}

	private LinearLayout addRow() {
		HorizontalScrollView scroll = new HorizontalScrollView(getContext());
		LinearLayout row = new LinearLayout(getContext());
		scroll.addView(row);
		addView(scroll);
		return row;
	}

	private TextView choice(LinearLayout row, String text) {
		// Each choice is a 44 dp square, so 88 px at density 2; the margins are plain pixels.
		int size = (int) (44 * getResources().getDisplayMetrics().density);
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(18);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.GRAY);
		LayoutParams params = new LayoutParams(size, size);
		params.setMargins(4, 4, 4, 4);
		row.addView(view, params);
		return view;
	}
}
