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
      // This toggles rather than forces, so if the keyboard is already up when it runs, it gets
      // hidden.
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
   }
}
