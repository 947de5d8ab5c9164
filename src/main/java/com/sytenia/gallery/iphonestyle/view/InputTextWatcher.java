package com.sytenia.gallery.iphonestyle.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the dialog's input to its 33 characters: whatever is typed or pasted past that is cut
 * off.
 */
class InputTextWatcher implements TextWatcher {
   /** BubbleInputDialog.MAX_LENGTH, which is private to the dialog. */
   private static final int MAX_LENGTH = 33;
   final BubbleInputDialog dialog;

   InputTextWatcher(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      if (s.length() > MAX_LENGTH) {
         s.delete(MAX_LENGTH, s.length());
      }
   }
}
