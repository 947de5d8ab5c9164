/*
 * The Done button submits the current text, font and colour through the dialog's submit.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
   final BubbleInputDialog dialog;

   SubmitClickListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.submit();
   }
}
