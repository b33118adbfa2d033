package org.cyvirix.lib.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The plain Activity the library's screens build on.
 */
public class BaseActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
