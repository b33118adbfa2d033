package org.cyvirix.lib.resource;

import android.content.Context;

/**
 * Something the user can pick from a list: a name and the context its content is read with.
 */
public class BaseResource {
	protected Context context;
	private String name;

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
