package com.sytenia.gallery.iphonestyle.view;

import android.content.Context;
import android.view.View;

/**
 * A view over the picture that the editor puts in or out of edit. Only one is in edit at a time,
 * and the view shows whether it is.
 */
public abstract class EditableView extends View {

	public EditableView(Context context) {
		super(context);
	}

	public abstract void setInEdit(boolean inEdit);
}
