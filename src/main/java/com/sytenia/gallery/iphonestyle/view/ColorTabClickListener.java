/*
 * Shows the colour list in place of the font list, enables the keyboard button so it can switch
 * back, and toggles the keyboard.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.view.View;

class ColorTabClickListener implements View.OnClickListener {
   final BubbleInputDialog dialog;

   ColorTabClickListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.colorList.setVisibility(View.VISIBLE);
      this.dialog.fontList.setVisibility(View.GONE);
      this.dialog.keyboardButton.setEnabled(true);
      this.dialog.showKeyboard();
   }
}
