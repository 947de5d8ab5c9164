package com.sytenia.gallery.iphonestyle.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitOnEnterListener implements TextView.OnEditorActionListener {
   final BubbleInputDialog dialog;

   SubmitOnEnterListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean handled;
      // Only the Done action submits. Any other action returns false, so the default handling
      // still applies.
      if(actionId == EditorInfo.IME_ACTION_DONE) {
         this.dialog.submit();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
