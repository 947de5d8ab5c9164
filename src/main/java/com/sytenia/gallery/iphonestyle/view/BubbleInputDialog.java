/*
 * A translucent full-screen dialog for editing a text bubble, with a text field, a vertical font
 * list and a horizontal colour list. The package-private listener classes each hold this dialog
 * and read or write its package-visible fields (editText, fontName, textColor, the two lists,
 * keyboardButton), so font and colour picks build up here until submit. submit dismisses the
 * dialog, which hides the keyboard, and then hands the bubble, text, font name and colour to the
 * InputCallback if one is set.
 */
package com.sytenia.gallery.iphonestyle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.adapter.BackgroundAdapter;
import com.sytenia.gallery.iphonestyle.adapter.FontAdapter;
import com.sytenia.gallery.iphonestyle.callback.FontSelectCallback;
import com.sytenia.gallery.iphonestyle.object.LabelItem;
import com.sytenia.gallery.iphonestyle.object.Size;
import com.sytenia.gallery.iphonestyle.util.AppUtils;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class BubbleInputDialog extends Dialog {

  EditText editText;
  static final int MAX_LENGTH = 33;
  private InputCallback callback;
  /**
   * Resource string that setBubble treats as no input, so it is shown as an empty field.
   */
  private final String defaultText;
  /**
   * Empty until a font is picked, so the callback gets an empty font name when none was chosen.
   */
  String fontName = "";
  /**
   * Stays 0 until a colour is picked, and submit passes it unchanged; as an ARGB int, 0 is fully
   * transparent black.
   */
  int textColor = 0;
  LinearLayout keyboardButton;
  private LinearLayout fontTextButton;
  private LinearLayout colorButton;
  private LinearLayout doneButton;
  ListView fontList;
  HListView colorList;
  private FontAdapter fontAdapter;
  private BackgroundAdapter colorAdapter;
  Context context;
  private BubbleText bubbleText;
  private List<Size> colorItems;

  /**
   * Field initializers run before the constructor body, so this listener exists when initViews
   * hands it to the FontAdapter.
   */
  FontSelectCallback fontListener = new FontSelectionListener(this);

  /**
   * Without a bubble, bubbleText stays null until setBubble, and submit would report a null view.
   */
  public BubbleInputDialog(Context context) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);
    this.context = context;
    this.defaultText = context.getString(R.string.double_click_input_text);
    initViews();
  }

  public BubbleInputDialog(Context context, BubbleText bubble) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);
    this.context = context;
    this.defaultText = context.getString(R.string.double_click_input_text);
    this.bubbleText = bubble;
    initViews();
    
  }

  /**
   * Loads the bubble's text for editing and puts the cursor at its end, for example position 2 for
   * "Hi"; the placeholder text becomes an empty field instead.
   */
  public void setBubble(BubbleText bubble) {
    this.bubbleText = bubble;

    if (defaultText.equals(bubble.getText())) {
      editText.setText("");
    } else {
      editText.setText(bubble.getText());
      editText.setSelection(bubble.getText().length());
    }
  }

  /**
   * Runs once from each constructor, so the views and listeners exist before setBubble or show can
   * use them; the colour list starts hidden.
   */
  private void initViews() {
    setContentView(R.layout.view_input_dialog);
    editText = (EditText) findViewById(R.id.et_bubble_input);

    keyboardButton = (LinearLayout) findViewById(R.id.lnl_keyboard);
    colorButton = (LinearLayout) findViewById(R.id.lnl_color);
    fontTextButton = (LinearLayout) findViewById(R.id.lnl_fonttext);
    doneButton = (LinearLayout) findViewById(R.id.lnl_done);
    fontList = (ListView) findViewById(R.id.lv_font);
    colorList = (HListView) findViewById(R.id.hlist_color_text);
    
    colorItems = AppUtils.getDefaultColors();
    // FontSelectionListener rebuilds each path as "fonts/" plus the picked name, so this folder
    // name has to match that prefix.
    final List<LabelItem> fontItems = AppUtils.loadFontsFromAssets(context, "fonts");
    fontAdapter = new FontAdapter(fontItems, context, fontListener);
    colorAdapter = new BackgroundAdapter(colorItems, context);
    fontList.setAdapter(fontAdapter);
    colorList.setAdapter(colorAdapter);
    colorList.setVisibility(View.GONE);
    editText.addTextChangedListener(new InputTextWatcher(this));
    editText.setOnEditorActionListener(new SubmitOnEnterListener(this));
    doneButton.setOnClickListener(new SubmitClickListener(this));
    keyboardButton.setOnClickListener(new KeyboardClickListener(this));
    fontTextButton.setOnClickListener(new FontTabClickListener(this));
    colorButton.setOnClickListener(new ColorTabClickListener(this));
    colorList.setOnItemClickListener(new ColorItemClickListener(this));
  }

  @Override
  public void show() {
    super.show();
    // Bring up the keyboard shortly after the dialog appears
    new Handler().postDelayed(new ShowKeyboardRunnable(this), 500L);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  /**
   * The bubble comes from the constructor or setBubble; the font name is a file in the fonts asset
   * folder, and color is the resolved colour int.
   */
  public interface InputCallback {
    void onInputSubmitted(View bubble, String text, String fontName, int color);
  }

  public void setCallback(InputCallback callback) {
    this.callback = callback;
  }

  /**
   * Dismisses before calling back, so the callback runs after the dialog has closed; a null or
   * empty field is reported as "".
   */
  final void submit() {
    dismiss();
    if (callback != null) {
      String result = TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString();
      callback.onInputSubmitted(bubbleText, result, ""+fontName, textColor);
    }
  }

  /**
   * toggleSoftInput flips the keyboard's current state, so the result here and in showKeyboard
   * depends on whether the keyboard is already up.
   */
  final void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
  }

  final void showKeyboard() {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
  }
}
