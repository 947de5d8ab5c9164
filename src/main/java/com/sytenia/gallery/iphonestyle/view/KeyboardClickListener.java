/*
 * Hides both lists and disables this button until a font or colour tab enables it again, then
 * toggles the keyboard.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {
   final BubbleInputDialog dialog;

   KeyboardClickListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.fontList.setVisibility(View.GONE);
      dialog.colorList.setVisibility(View.GONE);
      dialog.keyboardButton.setEnabled(false);
      dialog.hideKeyboard();
   }
}
