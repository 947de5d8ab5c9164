/*
 * Edits a photo read from the file path in the PATHCAMERA extra: it is shown in a square container
 * one screen-width wide, text views, shapes and overlay stickers can be stacked on it, a GPU
 * filter can be applied, and the container is then drawn to a JPEG in the public Pictures/Gallery
 * folder before the share screen opens. Control runs through onClick, whose tab ids change meaning
 * with isEditMode: before the first press of the done-sticker tab, the shape and text tabs rotate
 * the photo and the filter tab closes the activity; after it, they open the shape, text and filter
 * panels. One list, currentItems, feeds the bottom strip and is refilled for each panel. The
 * string currentMode records which panel or selection is active, so the back, remove and done
 * buttons know where to return. The click, touch, seek-bar and text listeners are separate classes
 * constructed with this activity.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.adapter.BackgroundAdapter;
import com.sytenia.gallery.iphonestyle.adapter.FilterAdapter;
import com.sytenia.gallery.iphonestyle.adapter.FontAdapter;
import com.sytenia.gallery.iphonestyle.adapter.ShapeAdapter;
import com.sytenia.gallery.iphonestyle.callback.FontSelectCallback;
import com.sytenia.gallery.iphonestyle.object.FolderItem;
import com.sytenia.gallery.iphonestyle.object.LabelItem;
import com.sytenia.gallery.iphonestyle.object.Size;
import com.sytenia.gallery.iphonestyle.touchscreen.TouchScreenController;
import com.sytenia.gallery.iphonestyle.util.AppUtils;
import com.sytenia.gallery.iphonestyle.util.FilterFactory;
import com.sytenia.gallery.iphonestyle.view.BubbleInputDialog;
import com.sytenia.gallery.iphonestyle.view.BubbleText;
import com.sytenia.gallery.iphonestyle.view.EditableView;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ActivityShowPhoto extends Activity implements View.OnClickListener {
	/**
	 * constants
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * modes for background, shape, sticker picture
	 */
	String currentMode = "background";
	/**
	 * Decoded photo from cameraPath. Every photo rotation starts again from this bitmap rather
	 * than from the last rotated result. It is null when the file cannot be decoded.
	 */
	public Bitmap originalBitmap;
	/**
	 * Set by saveBitmap to the JPEG just written. saveEditedPhoto reads its absolute path for the
	 * share intent, so it is only meaningful after a successful save.
	 */
	private File savedFile;
	/**
	 * texts added to the image container
	 */
	private List<TextView> textViews = new ArrayList<TextView>();
	private FontAdapter fontAdapter;
	/**
	 * stickers added to the image container
	 */
	private List<ImageView> stickerViews = new ArrayList<ImageView>();
	/**
	 * text 
	 */
	private List<LabelItem> fontNames ;
	/**
	 * setActiveEdit and the filter and done-sticker tabs switch off edit state on both this view
	 * and previousEditView, so at most the newly chosen one stays in edit.
	 */
	private EditableView selectedEditView;
	private BubbleText previousEditView;
	/**
	 * Starts false and is only ever set to true, by the first press of the done-sticker tab. After
	 * that, the shape, filter and close-text tabs stop rotating or finishing and open their panels
	 * instead.
	 */
	private boolean isEditMode = false;
	/**
	 * These start at 1, and rotateBitmap raises them after every use, so each is one more than the
	 * turns made in its direction.
	 */
	int rightRotations = 1;
	int leftRotations = 1;
	int zoomStep = 0;
	/**
	 * When true, saveEditedPhoto puts savedBitmap back into photoImage before drawing the
	 * container, so the save uses the filtered capture.
	 */
	boolean showOriginal;
	/**
	 * filtered image captured from the gpu view
	 */
	private Bitmap savedBitmap = null;
	private List<Size> backgroundItems;
	List<Size> displayItems;
	/**
	 * The single backing list for the bottom strip. It holds colors, shapes, stickers or text
	 * colors, depending on which branch last cleared and refilled it.
	 */
	List<Size> currentItems;
	private List<FolderItem> filterItems;
	private String tempText = "";
	String fontName;
	/**
	 * Read from the PATHCAMERA extra in init and passed to BitmapFactory.decodeFile by loadPhoto.
	 */
	private String cameraPath = "";
	/**
	 * adapters
	 */
	private FilterAdapter filterAdapter;
	private BackgroundAdapter itemAdapter;
	private ShapeAdapter shapeAdapter;
	BackgroundAdapter colorAdapter;
	/**
	 * views
	 */
	private HListView fontList;
	private HListView cropBgList;
	HListView filterList;
	/**
	 * The text view that the edit, delete, font and color actions work on. It is the newest added
	 * view, or after a delete the last one left in textViews.
	 */
	TextView currentTextView;
	/**
	 * RelativeLayouts
	 */
	RelativeLayout textEditLayout;
	RelativeLayout colorLayout;
	RelativeLayout imageContainer;
	/**
	 * LinearLayouts
	 */
	LinearLayout colorPickerLayout;
	private LinearLayout shapeTab;
	private LinearLayout filterTab;
	private LinearLayout doneStickerTab;
	private LinearLayout removeShapeLayout;
	private LinearLayout rotateLeftLayout;
	private LinearLayout rotateRightLayout;
	private LinearLayout textColorTab;
	private LinearLayout doneShapeLayout;
	LinearLayout backgroundLayout;
	LinearLayout fontLayout;
	LinearLayout fontTextLayout;
	private LinearLayout closeTextTab;
	/**
	 * image views
	 */
	private ImageView photoImage;
	private ImageView saveButton;
	/**
	 * Target of the remove and rotate shape buttons. Those branches use it without a null check.
	 */
	ImageView selectedShape;
	ImageView backBgButton;
	private ImageView backFontButton;
	private ImageView closeTextIcon;
	private ImageView doneIcon;
	private ImageView shapeIcon;
	private ImageView filterIcon;
	private BubbleInputDialog inputDialog;
	EditText textEditor;
	ImageView stickerImage;
	/**
	 * gpu image
	 */
	private GPUImageFilter currentFilter;
	/**
	 * Rebuilt from currentFilter each time applyFilter actually swaps the filter, so it always
	 * wraps the filter now on gpuImageView.
	 */
	FilterFactory.FilterAdjuster filterHelper;
	GPUImageView gpuImageView;
	/**
	 * color seekBar
	 */
	HListView colorShapeList;
	private SeekBar alphaSeekBar;
	/**
	 * viewList
	 */
	private ArrayList<View> viewList;
	private PhotoViewAttacher photoAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_photo);
		init();
	}

	/**
	 * Wires the screen in a fixed order. Views are bound first. The photo path is read before
	 * loadPhoto decodes it. currentItems is created before either adapter wraps it and before
	 * loadStickerItems fills it. The zoom attacher is attached only after the photo bitmap is in
	 * place.
	 */
	private void init() {
		bindViews();
		cameraPath = getIntent().getStringExtra("PATHCAMERA");
		filterItems = AppUtils.getFilterItems();
		backgroundItems = AppUtils.getExtendedColors();
		currentItems = new ArrayList<Size>();
		// shapeAdapter and itemAdapter both wrap currentItems. Every clear and addAll on that
		// list therefore changes what both show, though the code notifies only itemAdapter.
		shapeAdapter = new ShapeAdapter(currentItems, this);
		viewList = new ArrayList<View>();
		loadPhoto();
		photoAttacher = new PhotoViewAttacher(photoImage);
		loadStickerItems();
		itemAdapter = new BackgroundAdapter(currentItems, this);
		cropBgList.setHeaderDividersEnabled(true);
		cropBgList.setFooterDividersEnabled(true);
		cropBgList.setAdapter(itemAdapter);
		cropBgList.setOnItemClickListener(new ShapeStickerClickListener(this));
		inputDialog = new BubbleInputDialog(this);
		inputDialog.setCallback(new TextStyleListener(this));
		// The container is made square, width and height both equal to the screen width, and
		// placed below the tab row. FilteredBitmapTask captures at this same width for both sides.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = screenWidth;
		layoutParams.height = screenWidth;
		layoutParams.addRule(RelativeLayout.BELOW, R.id.rlt_tab);
		layoutParams.topMargin = getResources().getInteger(R.integer.padding);
		imageContainer.setLayoutParams(layoutParams);
		imageContainer.invalidate();
		fontNames = AppUtils.loadFontsFromAssets(this, "fonts");
		fontAdapter = new FontAdapter(fontNames, this, fontSelectCallback);
		fontList.setAdapter(fontAdapter);
		bindShapeViews();
		alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
		colorShapeList.setOnItemClickListener(new FilterColorClickListener(this));
		// tempText starts empty, so the background back button starts hidden. The branches that
		// open a panel with a back step make it visible again.
		if (tempText.equalsIgnoreCase("")) {
			backBgButton.setVisibility(View.GONE);
		}
		filterList.setOnItemClickListener(new FilterItemClickListener(this));
	}

	/**
	 * A field initializer, so it already exists when onCreate runs init and hands it to the
	 * FontAdapter.
	 */
	FontSelectCallback fontSelectCallback = new FontSelectListener(this);

	/**
	 * Categories 0 to 5 each switch to sticker mode and load one sticker set into the shared list.
	 * Any other value leaves both the list and currentMode unchanged. Sticker mode is what lets
	 * the back button return to the basic sticker list.
	 */
	void showStickerCategory(int category) {
		switch (category) {
		case 0:
			currentMode = "sticker";
			currentItems.clear();
			currentItems.addAll(AppUtils.getNumberedStickers());
			itemAdapter.notifyDataSetChanged();
			break;
		case 1:
			currentMode = "sticker";
			currentItems.clear();
			currentItems.addAll(AppUtils.getSeries02Stickers());
			itemAdapter.notifyDataSetChanged();
			break;
		case 2:
			currentMode = "sticker";
			currentItems.clear();
			currentItems.addAll(AppUtils.getSeries03Stickers());
			itemAdapter.notifyDataSetChanged();
			break;
		case 3:
			currentMode = "sticker";
			currentItems.clear();
			currentItems.addAll(AppUtils.getSeries04Stickers());
			itemAdapter.notifyDataSetChanged();
			break;
		case 4:
			currentMode = "sticker";
			currentItems.clear();
			currentItems.addAll(AppUtils.getCandyComicStickers());
			itemAdapter.notifyDataSetChanged();
			break;
		case 5:
			currentMode = "sticker";
			currentItems.clear();
			currentItems.addAll(AppUtils.getLoveBirdMonsterStickers());
			itemAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

	/**
	 * Captures what the GPU view renders as a square bitmap one screen-width wide, then shows it
	 * in photoImage and keeps it as savedBitmap.
	 */
	class FilteredBitmapTask extends AsyncTask<Void, Void, Bitmap> {
		Bitmap result;

		@Override
		protected Bitmap doInBackground(Void... params) {
			int width = getWindowManager().getDefaultDisplay().getWidth();
			try {
				result = gpuImageView.capture(width, width);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			onBitmapReady(result);
		}

		/**
		 * Runs on the main thread via onPostExecute, so it may touch photoImage. savedBitmap set
		 * here is what saveEditedPhoto restores when showOriginal is true.
		 */
		protected void onBitmapReady(Bitmap result) {
			photoImage.setImageBitmap(result);
			savedBitmap = result;
			super.onPostExecute(result);
		}
	}

	/**
	 * Adds a drawable centered in the container at its own size, with a touch controller so it can
	 * be moved. It is also recorded in stickerViews, which the remove button later edits.
	 */
	final void addShapeView(int drawable) {
		final ImageView imageView = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setImageResource(drawable);
		imageView.setOnTouchListener(new TouchScreenController(MotionEvent.INVALID_POINTER_ID, new StickerModeListener(this, imageView)));

		imageContainer.addView(imageView);
		stickerViews.add(imageView);
	}

	/**
	 * The filter is replaced only when none is set yet, or when a non-null filter of a different
	 * class arrives. For example, with a sepia filter active, passing another sepia instance with
	 * other settings changes nothing, and passing null keeps the current filter.
	 */
	void applyFilter(GPUImageFilter filter) {
		if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
			currentFilter = filter;
			gpuImageView.setFilter(currentFilter);
			filterHelper = new FilterFactory.FilterAdjuster(currentFilter);
		}
	}

	/**
	 * editView must be non-null. Both the selected and the previous view are taken out of edit
	 * first, then only the new one is put into edit.
	 */
	private void setActiveEdit(EditableView editView) {
		if (selectedEditView != null) {
			selectedEditView.setInEdit(false);
		}
		if (previousEditView != null) {
			previousEditView.setInEdit(false);
		}
		selectedEditView = editView;
		editView.setInEdit(true);
	}

	/**
	 * The Size's shape resource is the drawable to decode. The result is stretched
	 * over the whole container at 60 percent opacity. stickerImage keeps only
	 * the last one added.
	 */
	void addStickerView(Size backgroundSize) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		stickerImage = new ImageView(this);
		Bitmap sticker = BitmapFactory.decodeResource(getResources(), backgroundSize.getShapeResource());
		// The order matters. Transparent pixels become the grey first, and only then do pure black
		// pixels become transparent. Reversing the two calls would turn the black areas grey as
		// well.
		sticker = replaceColor(sticker, Color.TRANSPARENT, getResources().getColor(R.color.coloracacac));
		sticker = replaceColor(sticker, Color.BLACK, Color.TRANSPARENT);
		stickerImage.setImageBitmap(sticker);
		stickerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		stickerImage.setAlpha(0.6f);
		stickerImage.setOnTouchListener(new TouchScreenController(MotionEvent.INVALID_POINTER_ID, new ShapeModeListener(this)));
		imageContainer.addView(stickerImage, layoutParams);
	}

	/**
	 * Compares each pixel's full ARGB int for an exact match, so near-black or partly transparent
	 * pixels are left alone. It returns a new bitmap in the source's config and returns null for
	 * null input.
	 */
	public Bitmap replaceColor(Bitmap bmp, int targetColor, int replacement) {
		Bitmap replacedBmp = null;
		if (bmp == null)
			return replacedBmp;

		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] colorArray = new int[width * height];
		bmp.getPixels(colorArray, 0, width, 0, 0, width, height);
		for (int ix = 0; ix < colorArray.length; ix++) {
			colorArray[ix] = (colorArray[ix] == targetColor) ? replacement : colorArray[ix];
		}
		// The pixel array is written into a fresh bitmap, so an immutable decoded source can be
		// processed without changing it.
		replacedBmp = Bitmap.createBitmap(width, height, bmp.getConfig());
		replacedBmp.setPixels(colorArray, 0, width, 0, 0, width, height);
		return replacedBmp;
	}

	/**
	 * fills the item list with the plain colors and the repeat shapes
	 */
	private void loadStickerItems() {
		currentItems.add(new Size(R.color.colorff2121));
		currentItems.add(new Size(R.color.color2b5ca9));
		currentItems.add(new Size(R.color.colorf073ab));
		currentItems.add(new Size(R.color.colorfdb934));
		currentItems.add(new Size(R.color.color75a454));
		currentItems.add(new Size(R.color.color6f589c));
		currentItems.add(new Size(R.color.color90d7eb));
		currentItems.add(new Size(R.color.coloree5c71));
		currentItems.add(new Size(R.color.colorf48221));
		currentItems.add(new Size(R.color.color9c95c9));
		currentItems.add(new Size(R.color.colordbc4f6));
		currentItems.add(new Size(R.color.coloreec3f6));
		currentItems.add(new Size(R.color.colorf589b5));
		currentItems.add(new Size(R.color.colore46a7c));
		currentItems.add(new Size(R.color.color4b4a4a));
		currentItems.add(new Size(R.drawable.repeat_shape01));
		currentItems.add(new Size(R.drawable.repeat_shape02));
		currentItems.add(new Size(R.drawable.repeat_shape03));
		currentItems.add(new Size(R.drawable.repeat_shape04));
		currentItems.add(new Size(R.drawable.repeat_shape05));
		currentItems.add(new Size(R.drawable.repeat_shape06));
		currentItems.add(new Size(R.drawable.repeate_shape07));
		currentItems.add(new Size(R.drawable.repeat_shape08));
		currentItems.add(new Size(R.drawable.repeat_shape09));
		currentItems.add(new Size(R.drawable.repeat_shape11));
		currentItems.add(new Size(R.drawable.repeat_shape13));
	}

	/**
	 * Renders the container as it now looks, photo plus any added views, into an ARGB_8888 bitmap.
	 * That bitmap becomes both the GPU view's image and the thumbnail source for a new
	 * FilterAdapter. The container must already be laid out, since createBitmap rejects a zero
	 * width or height.
	 */
	private void applyFilterPreview() {
		Bitmap filteredBitmap = Bitmap.createBitmap(imageContainer.getWidth(), imageContainer.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(filteredBitmap);
		imageContainer.draw(canvas);
		gpuImageView.setImage(filteredBitmap);
		filterAdapter = new FilterAdapter(filterItems, this, filteredBitmap, backgroundItems);
		filterList.setAdapter(filterAdapter);
	}

	private void loadPhoto() {
		// decodeFile returns null for a missing path or unreadable file, and that null then
		// becomes both the shown image and originalBitmap.
		Bitmap bm = BitmapFactory.decodeFile(cameraPath);
		photoImage.setImageBitmap(bm);
		originalBitmap = bm;
	}

	private void bindViews() {
		photoImage = (ImageView) findViewById(R.id.iv_photo);
		cropBgList = (HListView) findViewById(R.id.hlist_crop_bg);
		filterList = (HListView) findViewById(R.id.hlist_filter);
		imageContainer = (RelativeLayout) findViewById(R.id.rlt_img);
		saveButton = (ImageView) findViewById(R.id.img_save);
		textEditLayout = (RelativeLayout) findViewById(R.id.layout_edtiText);
		fontList = (HListView) findViewById(R.id.lv_font);
		closeTextTab = (LinearLayout) findViewById(R.id.lnl_close_text);
		filterTab = (LinearLayout) findViewById(R.id.lnl_filter);
		findViewById(R.id.row_lnl_fonttext).setOnClickListener(this);
		findViewById(R.id.row_lnl_delete_text).setOnClickListener(this);
		findViewById(R.id.row_lnl_add_text).setOnClickListener(this);
		findViewById(R.id.row_lnl_edt_text).setOnClickListener(this);
		findViewById(R.id.img_done_editext).setOnClickListener(this);
		backBgButton = (ImageView) findViewById(R.id.img_back_bg);
		backFontButton = (ImageView) findViewById(R.id.img_back_font);
		findViewById(R.id.img_back_font).setOnClickListener(this);
		textEditor = (EditText) findViewById(R.id.edt_text);
		colorLayout = (RelativeLayout) findViewById(R.id.lnl_color);
		doneStickerTab = (LinearLayout) findViewById(R.id.lnl_done_sticker);
		fontTextLayout = (LinearLayout) findViewById(R.id.layout_fonttext_include);
		backgroundLayout = (LinearLayout) findViewById(R.id.lnl_bg);
		fontLayout = (LinearLayout) findViewById(R.id.lnl_font);
		shapeTab = (LinearLayout) findViewById(R.id.lnl_shape);
		textColorTab = (LinearLayout) findViewById(R.id.row_lnl_text_color);
		gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
		gpuImageView.setVisibility(View.GONE);
		closeTextIcon = (ImageView) findViewById(R.id.img_close_text);
		doneIcon = (ImageView) findViewById(R.id.img_done);
		filterIcon = (ImageView) findViewById(R.id.img_filter);
		shapeIcon = (ImageView) findViewById(R.id.img_shape);
		filterTab.setOnClickListener(this);
		shapeTab.setOnClickListener(this);
		doneStickerTab.setOnClickListener(this);
		textColorTab.setOnClickListener(this);
		closeTextTab.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backBgButton.setOnClickListener(this);
		backFontButton.setOnClickListener(this);
	}

	private void bindShapeViews() {
		colorShapeList = (HListView) findViewById(R.id.hlistColorShape);
		alphaSeekBar = (SeekBar) findViewById(R.id.sbBlur);
		removeShapeLayout = (LinearLayout) findViewById(R.id.lnl_removeShape);
		rotateLeftLayout = (LinearLayout) findViewById(R.id.lnl_rotateLeftShape);
		rotateRightLayout = (LinearLayout) findViewById(R.id.lnl_rotateRightShape);
		doneShapeLayout = (LinearLayout) findViewById(R.id.lnl_doneShape);
		colorPickerLayout = (LinearLayout) findViewById(R.id.include_color_layout);
		removeShapeLayout.setOnClickListener(this);
		rotateLeftLayout.setOnClickListener(this);
		rotateRightLayout.setOnClickListener(this);
		doneShapeLayout.setOnClickListener(this);
	}

	/**
	 * Draws the whole container, photo and overlays, into one ARGB_8888 bitmap and writes it out.
	 * On success, it opens the share screen with the file path and finishes this activity. On
	 * failure, it only shows a toast and stays here.
	 */
	private void saveEditedPhoto() {
		if (showOriginal) {
			photoImage.setImageBitmap(savedBitmap);
		}
		Bitmap bitmap = Bitmap.createBitmap(imageContainer.getWidth(), imageContainer.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		imageContainer.draw(canvas);
		if (!saveBitmap(bitmap)) {
			AppUtils.showShortToast("Picture was not saved.", this);
			return;
		}
		AppUtils.showShortToast("Picture was saved in albums.", this);
		Intent intent = new Intent(this, ActivityShareImage.class);
		intent.putExtra("image", savedFile.getAbsolutePath());
		startActivity(intent);
		finish();
	}

	/**
	 * Writes a JPEG at quality 90 to Pictures/Gallery, creating the folder if needed. The name is
	 * fozo_ followed by the current time in epoch milliseconds. Any exception while writing makes
	 * it return false. On success, the media scanner is told about the file so it shows in albums.
	 */
	private boolean saveBitmap(Bitmap bitmap) {
		String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
		File folder = new File(picturesPath + "/Gallery");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		String fileName = "fozo_" + Calendar.getInstance().getTime().getTime() + ".jpg";
		savedFile = new File(folder, fileName);
		if (savedFile.exists()) {
			savedFile.delete();
		}
		try {
			FileOutputStream stream = new FileOutputStream(savedFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			stream.flush();
			stream.close();
			scanFile(savedFile);
			Log.d("checkPathImage", "" + savedFile.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * lets the media scanner add the saved picture to the albums
	 */
	private void scanFile(File file) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(file));
		sendBroadcast(intent);
	}

	public String getPathFromUri(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		String path;
		// When the resolver returns no cursor or no row, the path part of the Uri is used as it
		// is. Otherwise the path comes from the DATA column of the first row.
		if (cursor == null) {
			path = uri.getPath();
		} else {
			path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)) : uri.getPath();
			cursor.close();
		}
		return path;
	}

	/**
	 * New text starts centered at 30sp in white Lobster with a placeholder string. It becomes
	 * currentTextView, so the edit, font and color actions apply to the newest text.
	 */
	private void addTextView() {
		TextView textView = new TextView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textView.setLayoutParams(layoutParams);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
		textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Lobster.otf"));
		textView.setText("" + getResources().getString(R.string.double_click_input_text));
		textView.setTextColor(Color.WHITE);
		textView.setOnTouchListener(new TouchScreenController(MotionEvent.INVALID_POINTER_ID, new TextModeListener(this, textView)));
		currentTextView = textView;
		imageContainer.addView(textView);
		textViews.add(textView);
	}

	/**
	 * Before edit mode, the shape and close-text tabs rotate the photo and the filter tab closes
	 * the screen. After edit mode starts, each tab sets currentMode, shows its panel, hides the
	 * others and highlights its tab.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_save:
			// The GPU view is hidden before the container is drawn for saving.
			gpuImageView.setVisibility(View.GONE);
			saveEditedPhoto();
			break;
		case R.id.lnl_shape:
			if (!isEditMode) {
				// Before edit mode this tab rotates the photo right instead of opening shapes. The
				// angle is always applied to originalBitmap rather than to the last result, so it is
				// the net count of right turns, this one included, less the left ones.
				int degrees = (rightRotations - leftRotations + 1) * 90;
				photoImage.setImageBitmap(rotateBitmap(originalBitmap, degrees, true));
			} else {
				fontLayout.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.GONE);
				currentMode = "shape";
				backgroundLayout.setVisibility(View.VISIBLE);
				textEditLayout.setVisibility(View.GONE);
				filterList.setVisibility(View.GONE);
				currentItems.clear();
				currentItems.addAll(AppUtils.getShapeItems());
				itemAdapter.notifyDataSetChanged();
				setShapeTabs();
				backBgButton.setVisibility(View.GONE);
			}
			break;
		case R.id.lnl_filter:
			if (!isEditMode) {
				finish();
			} else {
				if (previousEditView != null) {
					previousEditView.setInEdit(false);
				}
				if (selectedEditView != null) {
					selectedEditView.setInEdit(false);
				}
				currentMode = "filter";
				fontLayout.setVisibility(View.GONE);
				textEditLayout.setVisibility(View.GONE);
				backgroundLayout.setVisibility(View.GONE);
				filterList.setVisibility(View.VISIBLE);
				fontTextLayout.setVisibility(View.GONE);
				setFilterTabs();
			}
			break;
		case R.id.lnl_close_text:
			if (!isEditMode) {
				// Before edit mode this tab rotates left. The angle is the net count of left turns,
				// this one included, less the right ones, negated so Matrix.postRotate turns the
				// other way, giving -90, then -180.
				int degrees = (leftRotations - rightRotations + 1) * 90;
				photoImage.setImageBitmap(rotateBitmap(originalBitmap, -degrees, false));
			} else {
				backBgButton.setVisibility(View.VISIBLE);
				backgroundLayout.setVisibility(View.GONE);
				filterList.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.VISIBLE);
				fontLayout.setVisibility(View.GONE);
				textEditLayout.setVisibility(View.GONE);
				setTextTabs();
				addTextView();
			}
			break;
		case R.id.lnl_done_sticker:
			// This branch runs on every press. It disables photo and GPU view input, clears
			// currentMode, takes any text or bubble out of edit and shows the GPU view. Then the
			// first press enters edit mode, and later presses open the basic sticker list.
			photoImage.setEnabled(false);
			photoImage.setClickable(false);
			gpuImageView.setEnabled(false);
			photoImage.setSelected(false);
			currentMode = "";
			gpuImageView.setVisibility(View.VISIBLE);
			fontLayout.setVisibility(View.GONE);
			textEditLayout.setVisibility(View.GONE);
			if (previousEditView != null) {
				previousEditView.setInEdit(false);
			}
			if (selectedEditView != null) {
				selectedEditView.setInEdit(false);
			}
			fontTextLayout.setVisibility(View.INVISIBLE);
			if (!isEditMode) {
				isEditMode = true;
				closeTextIcon.setImageResource(R.drawable.custom_menutext);
				doneIcon.setImageResource(R.drawable.custom_menusticker);
				filterIcon.setImageResource(R.drawable.custom_menufilter);
				shapeIcon.setImageResource(R.drawable.custom_menushape);
				saveButton.setVisibility(View.VISIBLE);
				filterTab.setVisibility(View.VISIBLE);
				shapeTab.setVisibility(View.VISIBLE);
				backgroundLayout.setVisibility(View.GONE);
				// Runs after the container has been laid out, which applyFilterPreview needs in
				// order to size its bitmap.
				applyFilterPreview();
				setFilterTabs();
				filterList.setVisibility(View.VISIBLE);
				fontTextLayout.setVisibility(View.GONE);
			} else {
				fontTextLayout.setVisibility(View.GONE);
				backgroundLayout.setVisibility(View.VISIBLE);
				filterList.setVisibility(View.GONE);
				currentItems.clear();
				currentItems.addAll(AppUtils.getBasicStickers());
				itemAdapter.notifyDataSetChanged();
				backBgButton.setVisibility(View.GONE);
				setStickerTabs();
			}
			break;
		case R.id.row_lnl_edt_text:
			// The edit, delete, font and color actions each refuse with a toast when no text
			// exists. This keeps them away from a currentTextView that may be stale after the last
			// text was deleted.
			if (textViews.size() == 0) {
				AppUtils.showShortToast("Enter text, please!", this);
			} else {
				// The length is taken before setText, so the selection lands at the end of the
				// copied text.
				int length = currentTextView.getText().toString().length();
				textEditor.requestFocus();
				AppUtils.showSoftKeyboard(this);
				textEditLayout.setVisibility(View.VISIBLE);
				backgroundLayout.setVisibility(View.GONE);
				filterList.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.GONE);
				textEditor.setText("" + currentTextView.getText().toString());
				textEditor.setEnabled(true);
				textEditor.setSelection(length);
				textEditor.addTextChangedListener(new TextChangeWatcher(this));
			}
			break;
		case R.id.img_done_editext:
			textEditLayout.setVisibility(View.GONE);
			fontTextLayout.setVisibility(View.VISIBLE);
			AppUtils.forceShowSoftKeyboard(this);
			break;
		case R.id.row_lnl_delete_text:
			if (textViews.size() == 0) {
				AppUtils.showShortToast("Enter text, please!", this);
			} else {
				imageContainer.removeView(currentTextView);
				textViews.remove(currentTextView);
				// If other texts remain, the last one added becomes the current text. Otherwise
				// currentTextView still points at the removed view, and the empty-list guards keep
				// it from being used.
				if (textViews.size() > 0)
					currentTextView = textViews.get(textViews.size() - 1);
			}
			break;
		case R.id.row_lnl_add_text:
			addTextView();
			break;
		case R.id.row_lnl_fonttext:
			if (textViews.size() == 0) {
				AppUtils.showShortToast("Enter text, please!", this);
			} else {
				fontLayout.setVisibility(View.VISIBLE);
				fontTextLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.img_back_font:
			fontLayout.setVisibility(View.GONE);
			fontTextLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.row_lnl_text_color:
			if (textViews.size() == 0) {
				AppUtils.showShortToast("Enter text, please!", this);
			} else {
				// In setColorText mode the strip shows the default colors, and the background back
				// button returns to the text tools.
				currentMode = "setColorText";
				backgroundLayout.setVisibility(View.VISIBLE);
				fontTextLayout.setVisibility(View.GONE);
				currentItems.clear();
				currentItems.addAll(AppUtils.getDefaultColors());
				itemAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.img_back_bg:
			// The back step depends on currentMode. From text color it returns to the text tools.
			// From colorShape it reloads the shape list. From sticker it clears the mode and
			// reloads the basic stickers. In any other mode it does nothing.
			if (currentMode.equalsIgnoreCase("setColorText")) {
				backgroundLayout.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.VISIBLE);
			} else if (currentMode.equalsIgnoreCase("colorShape")) {
				fontLayout.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.GONE);
				backgroundLayout.setVisibility(View.VISIBLE);
				textEditLayout.setVisibility(View.GONE);
				filterList.setVisibility(View.GONE);
				currentItems.clear();
				currentItems.addAll(AppUtils.getShapeItems());
				itemAdapter.notifyDataSetChanged();
			} else if (currentMode.equalsIgnoreCase("sticker")) {
				currentMode = "";
				fontTextLayout.setVisibility(View.GONE);
				backgroundLayout.setVisibility(View.VISIBLE);
				filterList.setVisibility(View.GONE);
				currentItems.clear();
				currentItems.addAll(AppUtils.getBasicStickers());
				itemAdapter.notifyDataSetChanged();
				backBgButton.setVisibility(View.GONE);
			}
			break;
		case R.id.lnl_removeShape:
			// The view is removed from both the container and stickerViews before the mode check,
			// so the panel reset below only changes which list the strip shows.
			imageContainer.removeView(selectedShape);
			stickerViews.remove(selectedShape);
			// clickShape returns to the shape list in shape mode, and clickSticker returns to the
			// basic stickers with the mode cleared. The done-shape button below makes the same two
			// returns without removing anything.
			if (currentMode.equalsIgnoreCase("clickShape")) {
				currentMode = "shape";
				fontLayout.setVisibility(View.GONE);
				colorPickerLayout.setVisibility(View.GONE);
				colorLayout.setVisibility(View.VISIBLE);
				currentItems.clear();
				backgroundLayout.setVisibility(View.VISIBLE);
				currentItems.addAll(AppUtils.getShapeItems());
				itemAdapter.notifyDataSetChanged();
				backBgButton.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.GONE);
				setShapeTabs();
			} else if (currentMode.equalsIgnoreCase("clickSticker")) {
				currentMode = "";
				fontLayout.setVisibility(View.GONE);
				colorPickerLayout.setVisibility(View.GONE);
				colorLayout.setVisibility(View.VISIBLE);
				currentItems.clear();
				backgroundLayout.setVisibility(View.VISIBLE);
				currentItems.addAll(AppUtils.getBasicStickers());
				itemAdapter.notifyDataSetChanged();
				backBgButton.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.GONE);
				setStickerTabs();
			}
			break;
		case R.id.lnl_rotateLeftShape:
			int degrees = 90;
			// This rotates what the shape view currently draws, read from its drawing cache, not
			// its original drawable, so each press turns it by one more quarter.
			selectedShape.buildDrawingCache();
			Bitmap bitmap = selectedShape.getDrawingCache();
			selectedShape.setImageBitmap(rotateBitmap(bitmap, -degrees, false));
			break;
		case R.id.lnl_rotateRightShape:
			// degrees and bitmap were declared in the previous case. Switch cases share one scope
			// but not its assignments, so both must be assigned here before use.
			degrees = 90;
			selectedShape.buildDrawingCache();
			bitmap = selectedShape.getDrawingCache();
			selectedShape.setImageBitmap(rotateBitmap(bitmap, degrees, true));
			break;
		case R.id.lnl_doneShape:
			if (currentMode.equalsIgnoreCase("clickShape")) {
				currentMode = "shape";
				fontLayout.setVisibility(View.GONE);
				colorPickerLayout.setVisibility(View.GONE);
				colorLayout.setVisibility(View.VISIBLE);
				currentItems.clear();
				backgroundLayout.setVisibility(View.VISIBLE);
				currentItems.addAll(AppUtils.getShapeItems());
				itemAdapter.notifyDataSetChanged();
				backBgButton.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.GONE);
				setShapeTabs();
			} else if (currentMode.equalsIgnoreCase("clickSticker")) {
				currentMode = "";
				fontLayout.setVisibility(View.GONE);
				colorPickerLayout.setVisibility(View.GONE);
				colorLayout.setVisibility(View.VISIBLE);
				currentItems.clear();
				backgroundLayout.setVisibility(View.VISIBLE);
				currentItems.addAll(AppUtils.getBasicStickers());
				itemAdapter.notifyDataSetChanged();
				backBgButton.setVisibility(View.GONE);
				fontTextLayout.setVisibility(View.GONE);
				setStickerTabs();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each call raises the counter for its direction. The photo's tabs rotate originalBitmap by
	 * the net of both counters; the shapes turn their current image by a quarter each time.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, float degrees, boolean clockwise) {
		if (clockwise) {
			rightRotations++;
		} else {
			leftRotations++;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The four set*Tabs methods each give one tab the btn_press background and paint the other
	 * three color_app_new. Here the highlighted tab is the text tab, closeTextTab.
	 */
	final void setTextTabs() {
		filterTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		doneStickerTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		shapeTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		closeTextTab.setBackgroundResource(R.drawable.btn_press);
	}

	private void setFilterTabs() {
		filterTab.setBackgroundResource(R.drawable.btn_press);
		closeTextTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		doneStickerTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		shapeTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
	}

	private void setShapeTabs() {
		filterTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		closeTextTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		doneStickerTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		shapeTab.setBackgroundResource(R.drawable.btn_press);
	}

	private void setStickerTabs() {
		filterTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		closeTextTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		shapeTab.setBackgroundColor(getResources().getColor(R.color.color_app_new));
		doneStickerTab.setBackgroundResource(R.drawable.btn_press);
	}
}
