package com.sytenia.gallery.iphonestyle.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted from show() with a 500 ms delay.
 */
class ShowKeyboardRunnable implements Runnable {
   final BubbleInputDialog dialog;

   ShowKeyboardRunnable(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void run() {
      InputMethodManager imm = (InputMethodManager)this.dialog.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      // Asks to show rather than toggles, so a keyboard already up when it runs stays up.
      imm.showSoftInput(this.dialog.editText, InputMethodManager.SHOW_IMPLICIT);
   }
}
