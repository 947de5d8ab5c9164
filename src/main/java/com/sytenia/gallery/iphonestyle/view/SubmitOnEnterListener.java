package com.sytenia.gallery.iphonestyle.view;

import android.view.KeyEvent;
import android.widget.TextView;

class SubmitOnEnterListener implements TextView.OnEditorActionListener {
   final BubbleInputDialog dialog;

   SubmitOnEnterListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public boolean onEditorAction(TextView view, int i, KeyEvent event) {
      boolean handled;
      // Only editor action 6 submits. Any other action returns false, so the default handling
      // still applies.
      if(i == 6) {
         this.dialog.submit();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
