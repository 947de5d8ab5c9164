package com.sytenia.gallery.iphonestyle.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the dialog's input to its MAX_LENGTH characters: whatever is typed or pasted past that is cut
 * off.
 */
class InputTextWatcher implements TextWatcher {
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
      if (s.length() > BubbleInputDialog.MAX_LENGTH) {
         s.delete(BubbleInputDialog.MAX_LENGTH, s.length());
      }
   }
}
