package com.sytenia.gallery.iphonestyle.album;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.MainActivity;
import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.loader.BucketMediaLoader;
import com.sytenia.gallery.iphonestyle.loader.ImageAlbumLoader;
import com.sytenia.gallery.iphonestyle.loader.VideoAlbumLoader;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Two-level album screen: a grid of albums, and after a tap, a grid of that album's photos shown
 * in the same view. The package-level fields are read and written directly by the listener and
 * callback classes in this package.
 */
public class AlbumFragment extends Fragment {

    Callbacks callbacks;
    com.sytenia.gallery.iphonestyle.adapter.AlbumAdapter albumAdapter;
    com.sytenia.gallery.iphonestyle.adapter.ImageSelectAdapter photoAdapter;
    boolean selectMode = false;
    ArrayList<Album> albums = new ArrayList<Album>();
    int albumPosition = 0;
    ArrayList<ImageDetail> photos = new ArrayList<ImageDetail>();
    ArrayList<ImageDetail> selectedPhotos = new ArrayList<ImageDetail>();
    boolean showingAlbums = true;
    Album currentAlbum = new Album();
    boolean albumsLoaded = false;
    boolean localAlbumsLoaded = false;
    RelativeLayout albumLayout;
    GridView albumGrid;
    private ProgressLoading albumLoading;
    private ImageView createFolderButton;
    RelativeLayout itemAlbumLayout;
    GridView itemAlbumGrid;
    private ProgressLoading itemLoading;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Callbacks, or this cast throws ClassCastException.
        this.callbacks = ((Callbacks) activity);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.fragment_album, paramViewGroup, false);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        bindViews(paramView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are rebuilt on every resume, so whichever level was showing is reloaded and
        // any earlier selection is dropped.
        this.photos.clear();
        this.albums.clear();

        if (!this.showingAlbums) {
            loadPhotos(this.currentAlbum);
            this.selectedPhotos.clear();
            this.callbacks.onSelectionChanged2(this.selectedPhotos);
        } else {
            this.albums.clear();
            loadAlbums();
        }
    }

    /**
     * The image and video loaders run side by side and append to the same albums list. Both flags
     * start false so that whichever callback finishes second adds the empty Pictures folders, and
     * does it once.
     */
    final void loadAlbums() {
        this.albums.clear();
        this.albumsLoaded = false;
        this.localAlbumsLoaded = false;
        ImageAlbumLoader localObject = new ImageAlbumLoader(getActivity(), this.albumLoading, new AlbumLoadCallback(this));
        ((ImageAlbumLoader) localObject).execute(new Void[0]);
        VideoAlbumLoader videoLoader = new VideoAlbumLoader(getActivity(), this.albumLoading, new LocalAlbumLoadCallback((this)));
        videoLoader.execute(new Void[0]);
    }

    void loadPhotos(Album localAlbum) {
        BucketMediaLoader localBucketMediaLoader = new BucketMediaLoader(getActivity(), localAlbum.getName(), this.itemLoading, new PhotoLoadCallback(this));
        localBucketMediaLoader.execute(new Void[0]);
    }

    private void bindViews(View paramView) {
        this.albumLayout = ((RelativeLayout) paramView.findViewById(R.id.rl_album));
        this.albumGrid = ((GridView) paramView.findViewById(R.id.gv_album));
        this.albumLoading = ((ProgressLoading) paramView.findViewById(R.id.pr_loading));
        this.createFolderButton = ((ImageView) paramView.findViewById(R.id.img_create_folder));
        this.createFolderButton.setOnClickListener(new CreateFolderClickListener(this));
        this.itemAlbumLayout = ((RelativeLayout) paramView.findViewById(R.id.rl_item_album));
        this.itemAlbumGrid = ((GridView) paramView.findViewById(R.id.gv_item_album));
        this.itemLoading = ((ProgressLoading) paramView.findViewById(R.id.pr_item_loading));
        this.itemAlbumGrid.setOnItemClickListener(new PhotoItemClickListener(this));
        this.itemAlbumGrid.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
        this.albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    final void showCreateFolderDialog() {
        Dialog localDialog = new Dialog(getActivity());
        // 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
        localDialog.requestWindowFeature(1);
        // Not cancelable, so only the Cancel or Done buttons close it.
        localDialog.setCancelable(false);
        localDialog.setContentView(R.layout.dialog_create_folder);
        EditText localEditText = (EditText) localDialog.findViewById(R.id.ed_create);
        TextView localTextView1 = (TextView) localDialog.findViewById(R.id.tv_cancel);
        TextView localTextView2 = (TextView) localDialog.findViewById(R.id.tv_done);
        localTextView1.setOnClickListener(new DismissClickListener(this, localDialog));
        localTextView2.setOnClickListener(new CreateFolderConfirmListener(this, localEditText, localDialog));
        localDialog.show();
    }

    /**
     * Creates the folder under the public Pictures directory. If anything with that name already
     * exists, or the folder cannot be made, nothing is created and a short toast is shown. A name
     * containing "/" gives nested folders, because mkdirs creates every missing parent.
     */
    void createFolder(String paramString) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(path + "/" + paramString);
        if (!file.exists()) {
            if (!file.mkdirs())
                Toast.makeText(getActivity(), "Create fail", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Create fail.Album exists", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves select mode and unticks every selected item. When no album has been opened yet, there
     * is no adapter and only the flag changes.
     */
    public void clearSelection() {
        this.selectMode = false;
        if (this.photoAdapter != null) {
            Iterator<ImageDetail> iterator = this.photoAdapter.getSelectedItems().iterator();
            while (iterator.hasNext()) {
                iterator.next().setFavorite(false);
            }
            this.photoAdapter.notifyDataSetChanged();
        }
    }

    public int getPhotoCount() {
        return this.photos.size();
    }

    public ArrayList<ImageDetail> getPhotos() {
        return this.photos;
    }

    /**
     * Removes selected items from the in-memory list only. After a removal, i-- rechecks the slot
     * the next item shifted into: with 2 and 3 selected, removing 2 moves 3 into index 2, which is
     * checked again. Needs photoAdapter, so photos must have been loaded once.
     */
    public void deleteSelected() {
        for (int i = 0; i < this.photos.size(); i++) {
            if (this.photos.get(i).isFavorite()) {
                this.photos.remove(i);
                i--;
            }
        }
        this.photoAdapter.notifyDataSetChanged();
        clearSelection();
    }

    /**
     * Reloads only while the album grid is showing, and only when no album adapter exists yet or
     * the activity reports a selected count of exactly 1.
     */
    public void reloadIfNeeded() {
        if ((this.albumAdapter == null || ((MainActivity) getActivity()).getSelectedCount() == 1) && this.showingAlbums) {
            this.albums.clear();
            loadAlbums();
        }
    }

    public void backToAlbums() {
        // Restores the scroll position of the album last opened before the list is rebuilt.
        this.albumGrid.setSelection(this.albumPosition);
        this.showingAlbums = true;
        loadAlbums();
    }

    /**
     * Rebuilds selectedPhotos from the adapter's selected items and reports them to the host.
     */
    public void updateSelection() {
        this.selectedPhotos.clear();
        this.photoAdapter.notifyDataSetChanged();
        this.selectedPhotos.addAll(this.photoAdapter.getSelectedItems());
        this.callbacks.onSelectionChanged2(this.selectedPhotos);
    }

    /**
     * Needs photoAdapter, so an album must have been opened first.
     */
    public ArrayList<ImageDetail> getSelectedPhotos() {
        return this.photoAdapter.getSelectedItems();
    }

    public void notifyPhotosChanged() {
        this.photoAdapter.notifyDataSetChanged();
    }

    public interface Callbacks {
        void onAlbumSelected(Album album);

        void onSelectionChanged2(ArrayList<ImageDetail> paramArrayList);
    }
}
