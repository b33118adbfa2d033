package org.cyvirix.lib.resource;

import android.content.Context;

/**
 * Something the user can pick from a list: a name and the context its content is read with.
 */
public class BaseResource {
	protected Context h;
	private String name;

	public void setContext(Context context) {
		h = context;
	}

	public void b(Context context) {
		setContext(context);
	}

	public Context getContext() {
		return h;
	}

	public Context v() {
		return h;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void s(String name) {
		setName(name);
	}

	public String getName() {
		return name;
	}

	public String w() {
		return name;
	}
}
