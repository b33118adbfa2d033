package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.cyvirix.R;
import org.cyvirix.instatextview.labelview.ListLabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text labels over a picture. addLabel() opens an editor (text, font, colour); OK puts the text as
 * a sticker on the canvas linked through the ShowTextStickerView, whose edit button reopens the
 * editor on it. getResultBitmap() renders every sticker of that canvas.
 */
public class InstaTextView extends FrameLayout {
	static List<Typeface> typefaceList = new ArrayList<Typeface>();

	private ShowTextStickerView textStickerView;
	private View editor;
	private EditText input;
	private ViewGroup labelContainer;
	private ListLabelView labelView;
	private TextSticker editing;

	public InstaTextView(Context context) {
		this(context, null);
	}

	public InstaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.insta_text_view, this, true);
		textStickerView = (ShowTextStickerView) findViewById(R.id.showTextStickerView);
		textStickerView.owner = this;
		editor = findViewById(R.id.textEditor);
		input = (EditText) findViewById(R.id.textInput);
		labelContainer = (ViewGroup) findViewById(R.id.labelContainer);
		findViewById(R.id.textOk).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				confirm();
			}
		});
		findViewById(R.id.textCancel).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				close();
			}
		});
	}

	/** The fonts offered for labels. */
	public static void setTypefaceList(List<Typeface> list) {
		typefaceList = list;
	}

	/** Makes the font and colour list of the editor; subclasses may supply their own. */
	public ListLabelView createListLabelView() {
		return new ListLabelView(getContext());
	}

	public ShowTextStickerView getTextStickerView() {
		return textStickerView;
	}

	/** Opens the editor for a new label. */
	public void addLabel() {
		open(null);
	}

	/** Closes the editor when it is open; true when it was. */
	public boolean closeEditor() {
		if (editor.getVisibility() == VISIBLE) {
			close();
			return true;
		}
		return false;
	}

	/** Every sticker of the canvas where it sits, on a new bitmap of the canvas's size; null when there are none. */
	public Bitmap getResultBitmap() {
		return textStickerView.stickerCanvas == null ? null : textStickerView.stickerCanvas.getResultBitmap();
	}

	void open(TextSticker sticker) {
		editing = sticker;
		if (labelView == null) {
			labelView = createListLabelView();
			labelContainer.addView(labelView);
		}
		input.setText(sticker == null ? "" : sticker.text);
		labelView.show(typefaceList, sticker == null ? 0 : sticker.fontIndex,
				sticker == null ? android.graphics.Color.WHITE : sticker.color);
		editor.setVisibility(VISIBLE);
		input.requestFocus();
	}

	private void close() {
		editor.setVisibility(GONE);
		editing = null;
	}

	private void confirm() {
		String text = input.getText().toString();
		if (text.trim().length() > 0 && textStickerView.stickerCanvas != null) {
			int font = labelView.getFontIndex();
			Typeface typeface = font < typefaceList.size() ? typefaceList.get(font) : Typeface.DEFAULT;
			TextSticker sticker = new TextSticker(textStickerView.getWidth(), text, typeface, font, labelView.getColor());
			if (editing != null) {
				textStickerView.stickerCanvas.replaceSticker(editing, sticker);
			} else {
				Matrix place = new Matrix();
				place.postTranslate((textStickerView.stickerCanvas.getWidth() - sticker.getWidth()) / 2f,
						(textStickerView.stickerCanvas.getHeight() - sticker.getHeight()) / 2f);
				textStickerView.stickerCanvas.addSticker(sticker, new Matrix(), place, new Matrix());
			}
			textStickerView.stickerCanvas.onShow();
		}
		close();
	}
}
