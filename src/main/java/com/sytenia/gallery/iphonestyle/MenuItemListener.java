/*
 * Handles the photo popup menu: both items open the folder chooser, with moveMode false for
 * add-to-album and true for move-to; returning true marks every click as consumed.
 */
package com.sytenia.gallery.iphonestyle;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final MainActivity activity;
	MenuItemListener(MainActivity a){
		activity = a;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.tv_addalbum:
			activity.moveMode = false;
			activity.showChooseFolderDialog();
			break;
		case R.id.tv_moveto:
			activity.moveMode = true;
			activity.showChooseFolderDialog();
			break;
		default:
			break;
		}
		return true;
	}

}
