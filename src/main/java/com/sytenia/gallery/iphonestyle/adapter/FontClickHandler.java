/*
 * Passes the tapped row's font text to the adapter's FontSelectCallback; the text is read at click
 * time and turned into a String by + "".
 */
package com.sytenia.gallery.iphonestyle.adapter;

import android.view.View;

class FontClickHandler implements View.OnClickListener {

	final FontAdapter owner;

	final int position;

	FontClickHandler(FontAdapter owner, int position) {

		this.owner = owner;

		this.position = position;

	}

	@Override
	public void onClick(View v) {
		owner.listener.onFontSelected(owner.fonts.get(position).getText() + "");

	}

}
