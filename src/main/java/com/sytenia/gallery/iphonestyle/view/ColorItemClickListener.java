/*
 * Applies the colour tapped in the dialog's colour list to the text field at once and stores it in
 * textColor, where submit reads it.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.view.View;

import com.sytenia.gallery.iphonestyle.object.Size;

import it.sephiroth.android.library.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
   final BubbleInputDialog dialog;

   ColorItemClickListener(BubbleInputDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Assumes the adapter holds Size entries whose resource is a colour.
      Size item = (Size)parent.getItemAtPosition(position);
      // The item's resource id is resolved to a colour int; storing that same int keeps the
      // preview and the submitted colour equal.
      this.dialog.editText.setTextColor(dialog.context.getResources().getColor(item.getResource()));
      this.dialog.textColor = dialog.context.getResources().getColor(item.getResource());
   }
}
