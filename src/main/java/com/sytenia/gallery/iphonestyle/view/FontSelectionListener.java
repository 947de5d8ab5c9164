/*
 * Called by the FontAdapter with the picked font's file name; stores it on the dialog for submit
 * and previews it on the text field.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.graphics.Typeface;

import com.sytenia.gallery.iphonestyle.callback.FontSelectCallback;

class FontSelectionListener implements FontSelectCallback {
   final BubbleInputDialog dialog;

   FontSelectionListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onFontSelected(String name) {
	  this.dialog.fontName = name;
      // The typeface is built again from assets on each pick.
      Typeface typeface = Typeface.createFromAsset(this.dialog.getContext().getAssets(), "fonts/" + dialog.fontName);
      this.dialog.editText.setTypeface(typeface);
   }
}
