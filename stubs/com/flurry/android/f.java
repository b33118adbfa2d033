// Stand-in for the analytics agent: every call is a no-op.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class f {
	public static void a(String eventId) {
	}

	public static void a(String eventId, Map<String, String> params) {
	}

	public static void a(Context context, String apiKey) {
	}

	public static void a(Context context) {
	}
}
