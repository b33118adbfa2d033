// Stand-in for the online sticker store's front end: the store server can't be reached here, so
// the screen only says so; leaving it answers result code 256, which makes the editor reopen its
// sticker bar.
package org.cyvirix.lib.onlinestore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OnlineStickerStoreActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Sticker store: " + getIntent().getStringExtra("functionName"));
		setContentView(text);
		setResult(256);
	}
}
