/*
 * Feeds the background pager with grid pages for one category type. It builds its BgResourceLoader
 * on first use by getCount, getItem or getPageTitle, whichever runs first. Each getItem call makes
 * a fresh BgGridFragment tagged with the page index and type and given the current listener.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class BgPagerAdapter extends FragmentStatePagerAdapter {
	BgResourceLoader pageSource;
	protected int type = 0;
	protected Context context;
	/**
	 * Only the fragment from the latest getItem call; release recycles this one and no other.
	 */
	BgGridFragment currentFragment;

	/**
	 * Read at getItem time, so it must be set before the pager asks for pages; fragments already
	 * made keep the listener they got.
	 */
	OnBgSelectedListener listener;

	public BgPagerAdapter(final FragmentManager fragmentManager, final Context ctx, final int t) {
        super(fragmentManager);
        this.context = ctx;
        this.type = t;
    }

	public final void release() {
		if (this.currentFragment != null) {
			this.currentFragment.recycle();
		}
	}

	@Override
	public final int getCount() {
		if (this.pageSource == null) {
            this.pageSource = new BgResourceLoader(this.context, this.type);
		}
		return this.pageSource.getCount();
	}

	@Override
	public final Fragment getItem(final int index) {
		if (this.pageSource == null) {
            this.pageSource = new BgResourceLoader(this.context, this.type);
		}
        (this.currentFragment = new BgGridFragment()).setParams(index, this.type);
        this.currentFragment.setOnSelectedListener(this.listener);
        return this.currentFragment;
    }

	@Override
	public final CharSequence getPageTitle(final int index) {
		if (this.pageSource == null) {
			this.pageSource = new BgResourceLoader(this.context, this.type);
		}
		final BgResourceLoader source = this.pageSource;
		// Every page title is empty, though the loader is still created first.
		return "";
	}
}
