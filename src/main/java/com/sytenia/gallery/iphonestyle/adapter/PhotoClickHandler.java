/*
 * Forwards a tap on a pager page to its adapter's PhotoClickListener, with the page position fixed
 * when the page was built.
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.view.View;

class PhotoClickHandler implements View.OnClickListener {

	final PhotoPagerAdapter owner;

	final int position;

	PhotoClickHandler(PhotoPagerAdapter owner, int position) {

		this.owner = owner;

		this.position = position;

	}

	@Override
	public void onClick(View v) {
		owner.listener.onPhotoClick(position);

	}

}
