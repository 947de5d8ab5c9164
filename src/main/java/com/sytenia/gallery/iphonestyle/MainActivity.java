/*
 * Hosts a two-page ViewPager, photos at index 0 and albums at index 1, and swaps its top bars
 * between browsing, album detail and multi-select. The fragments report selections through the
 * Callbacks methods, which copy them into selectedPhotos or selectedAlbumItems and set the
 * select-mode flags; onClick and onBackPressed read those flags, so flags and bar visibility must
 * change together. For copy and move, a more button gathers file paths into selectedFolderPaths,
 * the popup sets moveMode, and the folder dialogs lead to a background task. The folder chooser
 * fills albums through two loaders coordinated by their loaded flags.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.adapter.FragmentTabAdapter;
import com.sytenia.gallery.iphonestyle.adapter.NewAlbumAdapter;
import com.sytenia.gallery.iphonestyle.album.AlbumFragment;
import com.sytenia.gallery.iphonestyle.album.PhotoFragment;
import com.sytenia.gallery.iphonestyle.loader.ImageAlbumLoader;
import com.sytenia.gallery.iphonestyle.loader.MediaUriTask;
import com.sytenia.gallery.iphonestyle.loader.VideoAlbumLoader;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.object.LogUtil;
import com.sytenia.gallery.iphonestyle.object.MediaFileHelper;
import com.sytenia.gallery.iphonestyle.view.ProgressLoading;
import com.madrid.lona.abc.AFC;
import com.madrid.lona.abc.RateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends FragmentActivity implements
		View.OnClickListener, AlbumFragment.Callbacks, PhotoFragment.Callbacks {
	RelativeLayout photoBar;
	RelativeLayout albumBar;
	RelativeLayout albumItemBar;
	RelativeLayout selectPhotoBar;
	private ViewPager viewPager;
	ArrayList<Fragment> fragments;

	private TextView selectedPhotoText;
	
	private ImageView selectButton;
	private ImageView shareButton;
	private ImageView deleteButton;
	private ImageView moreButton;
	
	private ImageView selectPhotoButton;
	private ImageView cameraPhotoButton;
	private ImageView backButton;
	
	/**
	 * Static, so it is shared by every instance of the class; onBackPressed uses it to choose
	 * between leaving and returning from an album's detail to the album list.
	 */
	public static boolean atHome = true;
	private TextView albumTitleText;
	ImageView albumTabIcon;
	ImageView photoTabIcon;
	RelativeLayout selectAlbumBar;
	private ImageView deleteAlbumButton;
	private ImageView shareAlbumButton;
	private ImageView selectAlbumButton;
	private ImageView moreAlbumButton;
	
	private TextView selectedAlbumText;
	MediaFileHelper fileOperations;
	private ProgressLoading progressLoading;
	NewAlbumAdapter albumAdapter;
	ListView albumListView;
	/**
	 * Set by onAlbumSelected and cleared by both back paths.
	 */
	boolean inAlbumDetail = false;
	
	/**
	 * Selection on the photo page; onSelectionChanged may replace it with the list object passed
	 * in by the fragment.
	 */
	ArrayList<ImageDetail> selectedPhotos = new ArrayList<ImageDetail>();
	/**
	 * Copy of the album page selection; deleting and sharing album items read it.
	 */
	ArrayList<ImageDetail> selectedAlbumItems = new ArrayList<ImageDetail>();

	int currentPage = 0;
	boolean inSelectPhotoMode = false;
	boolean inSelectAlbumMode = false;
	/**
	 * Set by the popup menu; createAlbumFolder reads it to choose move (true) over copy (false).
	 */
	boolean moveMode = false;
	
	/**
	 * Written only by the two loader callbacks, which use them to tell when both loaders have
	 * reported.
	 */
	boolean imageAlbumsLoaded = false;
	boolean videoAlbumsLoaded = false;
	/**
	 * Shared list filled by loadAlbums and both loader callbacks and shown in the folder chooser.
	 */
	ArrayList<Album> albums = new ArrayList<Album>();
	/**
	 * Filled from the file path of each selected photo and passed as the source paths to the copy and
	 * move tasks.
	 */
	ArrayList<String> selectedFolderPaths = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fileOperations = new MediaFileHelper();
		// Views must be bound and fragments created before setupViewPager, which reads viewPager
		// and fragments.
		bindViews();
		createFragments();
		setupViewPager();
		bindAddAlbumButton();
		AFC.add(this);
	}
	
	void bindAddAlbumButton(){
		findViewById(R.id.img_add_albumn).setOnClickListener(new ToolbarClickListener(this));
	}

	/**
	 * Both more buttons share this menu; MenuItemListener sets moveMode and opens the folder
	 * chooser.
	 */
	private void showPopupMenu(ImageView v){
		PopupMenu popup = new PopupMenu(this, v);
		popup.getMenuInflater().inflate(R.menu.popup_menu_photo, popup.getMenu());
		popup.setOnMenuItemClickListener(new MenuItemListener(this));
		popup.show();
	}

	
	/**
	 * Seeds albums with a "New Album" entry first, then starts both loaders; each callback adds to
	 * this same list, so the entry stays and is re-sorted with the loaded albums.
	 */
	private void loadAlbums() {
		albums.clear();
		Album newA = new Album();
		newA.setName("New Album");
		newA.setDate(new Date(System.currentTimeMillis()).toString());
		newA.setChecked(false);
		albums.add(newA);
		// Both loaders get the same progress view, so showChooseFolderDialog must set it before
		// this runs.
		ImageAlbumLoader imageLoader = new ImageAlbumLoader(this, this.progressLoading, new AlbumsLoadedListener(this));
		imageLoader.execute();
		VideoAlbumLoader videoLoader = new VideoAlbumLoader(this, this.progressLoading, new FolderAlbumsLoadedListener(this));
		videoLoader.execute();
	}
	

	/**
	 * Opens the album chooser; albumListView and progressLoading are taken from this dialog before
	 * loadAlbums because the loader callbacks set their adapter on albumListView.
	 */
	final void showChooseFolderDialog(){
		Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setCancelable(false);
		d.setContentView(R.layout.dialog_choose_folder);
		albumListView = (ListView)d.findViewById(R.id.lv_album);
		this.progressLoading = (ProgressLoading) d.findViewById(R.id.pr_loading);
		TextView cancelTv = (TextView) d.findViewById(R.id.tv_cancel);
		loadAlbums();
		cancelTv.setOnClickListener(new DismissDialogListener(this, d));
		albumListView.setOnItemClickListener(new FolderItemClickListener(this, d));
		d.show();
	}
	
	/**
	 * Asks for a new album name; the done button goes to AlbumNameConfirmListener with the text
	 * field and the dialog.
	 */
	final void showCreateFolderDialog(){
		Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setCancelable(false);
		d.setContentView(R.layout.dialog_create_folder);
		EditText editCreate = (EditText)d.findViewById(R.id.ed_create);
		TextView cancelTv = (TextView) d.findViewById(R.id.tv_cancel);
		TextView doneTv = (TextView) d.findViewById(R.id.tv_done);
		cancelTv.setOnClickListener(new CancelDialogListener(this, d));
		doneTv.setOnClickListener(new AlbumNameConfirmListener(this, editCreate, d));
		d.show();
	}

	/**
	 * Moves or copies into the folder only when it did not exist yet and could be made. An existing
	 * name, or a folder that cannot be made, only shows a toast. For example, folderPath "Trip"
	 * becomes <Pictures>/Trip.
	 */
	void createAlbumFolder(String folderPath) {
		String root = Environment.getExternalStoragePublicDirectory(
		        Environment.DIRECTORY_PICTURES).toString();
		File myDir = new File(root +"/"+ folderPath);
		if (!myDir.exists()) {
			if (!myDir.mkdirs())
				Toast.makeText(this, "Create fail", Toast.LENGTH_SHORT).show();
			else if(moveMode){
				moveSelectedTo(myDir.getPath());	
				Toast.makeText(this, "Move success", Toast.LENGTH_SHORT).show();
			}else
				copySelectedTo(myDir.getPath());
		
		}else{
			Toast.makeText(this, "Create fail.Album exists", Toast.LENGTH_SHORT).show();
		}
	}

	
	
	/**
	 * Copies selectedFolderPaths into an array for the task's varargs, so the task gets a snapshot
	 * and later clears of the list do not change its input. E.g. two selected photos give srcPaths
	 * of length 2, passed to LoadFilesTask with destDir.
	 */
	void moveSelectedTo(String destDir) {
		AsyncTask<String, String, Boolean> task = new LoadFilesTask(this, destDir);
		String[] srcPaths = new String[selectedFolderPaths.size()];
		for (int i = 0; i < selectedFolderPaths.size(); i++) {
			srcPaths[i] = selectedFolderPaths.get(i);
		}
		task.execute(srcPaths);
	}

	/**
	 * Same snapshot of selectedFolderPaths as moveSelectedTo, handed to AddAlbumTask with destDir;
	 * createAlbumFolder takes this path when moveMode is false.
	 */
	final void copySelectedTo(String destDir) {
		AsyncTask<String, String, Boolean> task = new AddAlbumTask(this, destDir);
		String[] srcPaths = new String[selectedFolderPaths.size()];
		for(int i=0;i<selectedFolderPaths.size();i++){
			srcPaths[i] = selectedFolderPaths.get(i);
		}
		task.execute(srcPaths);
	}

	/**
	 * Tab titles follow the fragments list order; every cast elsewhere assumes index 0 is the
	 * PhotoFragment and 1 the AlbumFragment.
	 */
	private void setupViewPager() {
		FragmentTabAdapter adapter = new FragmentTabAdapter(
				getSupportFragmentManager());
		adapter.addFragment(fragments.get(0), "Photos");
		adapter.addFragment(fragments.get(1), "Album");
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}


	private void createFragments() {
		fragments = new ArrayList<Fragment>();
		// The order here fixes the page indexes used by all fragments.get casts.
		fragments.add(PhotoFragment.newInstance());
		fragments.add(AlbumFragment.newInstance());
	}

	/**
	 * Binds the bars and buttons; the activity itself handles their clicks in onClick, keyed by
	 * view id.
	 */
	private void bindViews() {
		photoBar = (RelativeLayout) findViewById(R.id.rl_bar_photo);
		albumBar = (RelativeLayout) findViewById(R.id.rl_bar_album);
		selectPhotoBar = (RelativeLayout) findViewById(R.id.rl_select_bar_photo);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		selectedPhotoText = (TextView) findViewById(R.id.tv_selected_photo);
		deleteButton = (ImageView)findViewById(R.id.img_delete);
		shareButton = (ImageView)findViewById(R.id.img_share);
		selectButton = (ImageView)findViewById(R.id.img_selected);
		moreButton = (ImageView)findViewById(R.id.img_more);
		
		deleteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		selectPhotoButton = (ImageView)findViewById(R.id.img_select_photo);
		cameraPhotoButton = (ImageView)findViewById(R.id.img_camera_photo);
		
		selectPhotoButton.setOnClickListener(this);
		cameraPhotoButton.setOnClickListener(this);
		
		albumItemBar = (RelativeLayout) findViewById(R.id.rl_bar_item_album);
		backButton = (ImageView) findViewById(R.id.img_back);
		albumTitleText = (TextView) findViewById(R.id.tv_title_item_album);
		backButton.setOnClickListener(this);
		photoTabIcon = (ImageView) findViewById(R.id.img_bar_photo);
		albumTabIcon = (ImageView) findViewById(R.id.img_bar_album);
		photoTabIcon.setOnClickListener(this);
		albumTabIcon.setOnClickListener(this);
		
		selectAlbumBar = (RelativeLayout) findViewById(R.id.rl_select_bar_album);
		deleteAlbumButton = (ImageView) findViewById(R.id.img_delete_item_album);
		shareAlbumButton = (ImageView) findViewById(R.id.img_share_item_album);
		selectAlbumButton = (ImageView) findViewById(R.id.img_selected_item_album);
		moreAlbumButton = (ImageView) findViewById(R.id.img_more_item_album);
		selectedAlbumText = (TextView) findViewById(R.id.tv_selected_item_album);
		deleteAlbumButton.setOnClickListener(this);
		shareAlbumButton.setOnClickListener(this);
		selectAlbumButton.setOnClickListener(this);
		moreAlbumButton.setOnClickListener(this);
		
	}
	
	/**
	 * Mirrors the album fragment's selection, and an empty list leaves select mode. The album's
	 * own bar shows only on the album page and outside select mode.
	 */
	@Override
	public void onAlbumSelectionChanged(ArrayList<ImageDetail> selectedPhotos) {
		// Set first so the page check below sees select mode; the empty branch clears it again.
		inSelectAlbumMode = true;
		selectedAlbumText.setText(selectedPhotos.size() + " " + getString(R.string.strSelect));
		this.selectedAlbumItems.clear();
		this.selectedAlbumItems.addAll(selectedPhotos);
		if(selectedAlbumItems.size() > 0){
			selectAlbumBar.setVisibility(View.VISIBLE);
			albumItemBar.setVisibility(View.GONE);
		}else{
			inSelectAlbumMode = false;
			selectedAlbumItems.clear();
			selectAlbumBar.setVisibility(View.GONE);
			albumItemBar.setVisibility(View.VISIBLE);
		}
		// This overrides the bar set above: off the album page albumItemBar stays hidden, and on
		// page 1 it shows only with an empty selection, e.g. 0 items gives VISIBLE, 2 items gives
		// GONE.
		if(viewPager.getCurrentItem() == 1 && !inSelectAlbumMode){
			albumItemBar.setVisibility(View.VISIBLE);
		}
		else{
			albumItemBar.setVisibility(View.GONE);
		}
	}
	@Override
	public void onBackPressed() {
		// Back is handled in priority order: photo select mode, album select mode, leaving from
		// home, then returning from an album's detail to the album list.
		if(inSelectPhotoMode){
			inSelectPhotoMode = false;
			this.selectedPhotos.clear();
			selectPhotoBar.setVisibility(View.GONE);
			photoBar.setVisibility(View.VISIBLE);
			((PhotoFragment) fragments.get(0)).clearSelection();
		}
		else if(inSelectAlbumMode){
			inSelectAlbumMode = false;
			selectedAlbumItems.clear();
			selectAlbumBar.setVisibility(View.GONE);
			albumItemBar.setVisibility(View.VISIBLE);
			((AlbumFragment) fragments.get(1)).clearSelection();
		}
		else if(atHome)
		{
			// The default back handling runs only when RateDialog's showRate returns false.
			if(!RateDialog.build(this).showRate())
			super.onBackPressed();
		}
		else{
			// Same steps as the img_back button in onClick; keep both in step.
			atHome = true;
			inAlbumDetail = false;
			albumItemBar.setVisibility(View.GONE);
			albumBar.setVisibility(View.VISIBLE);
			photoBar.setVisibility(View.GONE);
			selectPhotoBar.setVisibility(View.GONE);
			((AlbumFragment) fragments.get(1)).backToAlbums();
		}
		
	}

	@Override
	public void onSelectionChanged(ArrayList<ImageDetail> selectedPhotos) {
		// A null list is ignored; a non-empty one makes this.selectedPhotos refer to the list
		// passed in, so later changes the fragment makes to it show here.
		if(selectedPhotos != null){
			if(selectedPhotos.size()>0){
				this.selectedPhotos.clear();
				this.selectedPhotos = selectedPhotos;
				// Select mode is entered only when the bar was hidden, so repeated calls only
				// refresh the count.
				if(selectPhotoBar.getVisibility() == View.GONE){
					inSelectPhotoMode = true;
					selectPhotoBar.setVisibility(View.VISIBLE);
					photoBar.setVisibility(View.GONE);
				}
				selectedPhotoText.setText(selectedPhotos.size() + " " + getString(R.string.strSelect));
			}else{
				if(selectPhotoBar.getVisibility() == View.VISIBLE){
					inSelectPhotoMode = false;
					selectPhotoBar.setVisibility(View.GONE);
					photoBar.setVisibility(View.VISIBLE);	
				}
				// With nothing selected, the normal bar depends on the page: page 1 shows
				// albumItemBar, page 0 the photo bar.
				if(viewPager.getCurrentItem() == 1){
					photoBar.setVisibility(View.GONE);
					albumItemBar.setVisibility(View.VISIBLE);
				}
				else{
					photoBar.setVisibility(View.VISIBLE);
					albumItemBar.setVisibility(View.GONE);
				}
			}
		}
		
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public void onReload() {
		
	}
	
	/**
	 * The YES button goes to ClearSelectionListener and No to ExitConfirmListener.
	 */
	private void confirmDeletePhoto(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want delete this photo?");
		builder.setNegativeButton("No",  new ExitConfirmListener(this));
		builder.setPositiveButton("YES",  new ClearSelectionListener(this));
		builder.show();
	}
	
	/**
	 * YES goes to DeleteConfirmListener, which deletes the file of each selected album item,
	 * clears the selection and calls the fragment's deleteSelected.
	 */
	private void confirmDeleteAlbum(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want delete this photo?");
		builder.setNegativeButton("No",  new ExitCancelListener(this));
		builder.setPositiveButton("YES",  new DeleteConfirmListener(this));
		builder.show();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Matches the last branch of onBackPressed.
		case R.id.img_back:
			atHome = true;
			inAlbumDetail = false;
			albumItemBar.setVisibility(View.GONE);
			albumBar.setVisibility(View.VISIBLE);
			photoBar.setVisibility(View.GONE);
			selectPhotoBar.setVisibility(View.GONE);
			((AlbumFragment) fragments.get(1)).backToAlbums();
			break;
		// Each tab icon swaps both icons' checked drawables and moves the pager.
		case R.id.img_bar_photo:
			this.photoTabIcon.setImageResource(R.drawable.ic_image_check);
			this.albumTabIcon.setImageResource(R.drawable.ic_album);
			this.viewPager.setCurrentItem(0);
			break;
		case R.id.img_bar_album:
			this.photoTabIcon.setImageResource(R.drawable.ic_image);
			this.albumTabIcon.setImageResource(R.drawable.ic_album_check);
			this.viewPager.setCurrentItem(1);
			break;
		
		// photo part
		case R.id.img_share:
			// Sharing needs at least one selected photo; afterwards the photo select bar is hidden
			// and the fragment's selection cleared.
			if(selectedPhotos.size() > 0){
				sharePhotos(selectedPhotos);
				selectPhotoBar.setVisibility(View.GONE);
				photoBar.setVisibility(View.VISIBLE);
				((PhotoFragment) fragments.get(0)).clearSelection();
			}else{
				Toast.makeText(this, "No Photo Select", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_delete:
			if(selectedPhotos.size() > 0){
				confirmDeletePhoto();	
			}else{
				Toast.makeText(this, "No Photo Select", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_more:
			// Rebuilt from the photo fragment's selection before the menu opens, so a later copy
			// or move uses exactly these paths.
			selectedFolderPaths.clear();
			ArrayList<ImageDetail> checkedPhotos = ((PhotoFragment) fragments.get(0)).getSelectedPhotos();
			for(ImageDetail photo:checkedPhotos){
				selectedFolderPaths.add(photo.getFilePath());
			}
			showPopupMenu((ImageView)v);
			break;
		
		case R.id.img_camera_photo:
			// The default handler of the capture intent is resolved, then its activity is started
			// by component as a MAIN, LAUNCHER intent rather than with the capture action; request
			// code is 1 and any exception is only printed.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
               
                String defaultCameraPackage = "";

                ResolveInfo resolveInfo = getPackageManager().resolveActivity(
                        intent,
                        0);

                // If we found the default camera, launch it by its component.
                if (resolveInfo != null) {
                    defaultCameraPackage = resolveInfo.activityInfo.packageName;
                }

                final Intent i = new Intent();
                ComponentName component = new ComponentName(defaultCameraPackage,
                		resolveInfo.activityInfo.name);
                i.setComponent(component);
                i.setAction(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                
                startActivityForResult(i, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
			break;
		case R.id.img_select_photo:
			// Enters select mode before anything is picked; the count shows the current size of
			// selectedPhotos.
			inSelectPhotoMode = true;
			((PhotoFragment) fragments.get(0)).enterSelectMode();
			selectPhotoBar.setVisibility(View.VISIBLE);
			photoBar.setVisibility(View.GONE);
			selectedPhotoText.setText(selectedPhotos.size() + " " + getString(R.string.strSelect));
			break;
		case R.id.img_selected:
			toggleSelectAllPhotos();
			break;
			
		case R.id.img_more_item_album:
			// Same as img_more, but the paths come from the album fragment's selection.
			selectedFolderPaths.clear();
			ArrayList<ImageDetail> photos = ((AlbumFragment) fragments.get(1)).getSelectedPhotos();
			for(ImageDetail photo:photos){
				selectedFolderPaths.add(photo.getFilePath());
			}
			showPopupMenu((ImageView)v);
			break;
		
		//album part
		case R.id.img_delete_item_album:
			confirmDeleteAlbum();
			break;
		case R.id.img_share_item_album:
			sharePhotos(selectedAlbumItems);
			selectAlbumBar.setVisibility(View.GONE);
			albumItemBar.setVisibility(View.VISIBLE);
			((AlbumFragment) fragments.get(1)).clearSelection();
			break;
		case R.id.img_selected_item_album:
			// Below the fragment's total count this selects every photo, otherwise it clears the
			// selection. Every photo is marked through setChecked(true) and the fragment is
			// refreshed.
			if(selectedAlbumItems.size() < ((AlbumFragment) fragments.get(1)).getPhotoCount()){
				inSelectAlbumMode = true;
				selectAlbumBar.setVisibility(View.VISIBLE);
				albumItemBar.setVisibility(View.GONE);
				selectedAlbumText.setText(((AlbumFragment) fragments.get(1)).getPhotoCount() + " " + getString(R.string.strSelect));
				for(ImageDetail photo: ((AlbumFragment) fragments.get(1)).getPhotos()){
					if(!photo.isChecked())
						photo.setChecked(true);
			
				}
				selectedAlbumItems.clear();
				selectedAlbumItems.addAll(((AlbumFragment) fragments.get(1)).getPhotos());
				((AlbumFragment) fragments.get(1)).notifyPhotosChanged();
			}else{
				inSelectAlbumMode = false;
				selectedAlbumItems.clear();
				selectAlbumBar.setVisibility(View.GONE);
				albumItemBar.setVisibility(View.VISIBLE);
				((AlbumFragment) fragments.get(1)).clearSelection();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Toggles select-all on the photo page: below the fragment's count every photo is checked and
	 * copied into selectedPhotos, e.g. 2 of 6 becomes 6 of 6; at the full count the bars go back
	 * to normal and the selection is cleared.
	 */
	private void toggleSelectAllPhotos() {
		if(selectedPhotos.size() < ((PhotoFragment) fragments.get(0)).getPhotoCount()){
			selectPhotoBar.setVisibility(View.VISIBLE);
			photoBar.setVisibility(View.GONE);
			selectedPhotoText.setText(((PhotoFragment) fragments.get(0)).getPhotoCount() + " " + getString(R.string.strSelect));
			for(ImageDetail photo: ((PhotoFragment) fragments.get(0)).getPhotos()){
				if(!photo.isChecked())
					photo.setChecked(true);
		
			}
			selectedPhotos.clear();
			selectedPhotos.addAll(((PhotoFragment) fragments.get(0)).getPhotos());
			((PhotoFragment) fragments.get(0)).notifyPhotosChanged();
		}else{
			selectPhotoBar.setVisibility(View.GONE);
			photoBar.setVisibility(View.VISIBLE);
			((PhotoFragment) fragments.get(0)).clearSelection();
			selectedPhotos.clear();
		}
	}

	/**
	 * An empty list does nothing; otherwise MediaUriTask gets the list and ShareResultListener its
	 * result.
	 */
	private void sharePhotos(ArrayList<ImageDetail> selectedPhotos) {
		if(selectedPhotos.size()>0){
			LogUtil.log(selectedPhotos.size());
			MediaUriTask uriTask = new MediaUriTask(this, selectedPhotos, new ShareResultListener(this));
			uriTask.execute();
		}
	}

	/**
	 * Wraps the path in a File and hands it to MediaFileHelper.removeMediaFile;
	 * DeleteConfirmListener calls this once per selected album item.
	 */
	public void deletePhoto(String filePath) {
		File photoFile = new File(filePath);
		fileOperations.removeMediaFile(this, photoFile);
	}
	

	/**
	 * Opens an album's detail: shows albumItemBar with the album's name as title and hides the
	 * other bars.
	 */
	@Override
	public void onAlbumSelected(Album album) {
		inAlbumDetail = true;
		albumItemBar.setVisibility(View.VISIBLE);
		albumBar.setVisibility(View.GONE);
		photoBar.setVisibility(View.GONE);
		selectPhotoBar.setVisibility(View.GONE);
		albumTitleText.setText(album.getName());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
