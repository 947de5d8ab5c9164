/*
 * Shows the font list in place of the colour list, enables the keyboard button so it can switch
 * back, and toggles the keyboard.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.view.View;

class FontTabClickListener implements View.OnClickListener {
   final BubbleInputDialog dialog;

   FontTabClickListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.fontList.setVisibility(View.VISIBLE);
      this.dialog.colorList.setVisibility(View.GONE);
      this.dialog.keyboardButton.setEnabled(true);
      this.dialog.showKeyboard();
   }
}
