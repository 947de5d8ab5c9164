/*
 * Shows the device's media as a grid of albums and, after an album is tapped, as a grid of that
 * album's items with multi-selection. Albums come from two loaders started together, one for
 * images and one for videos. Each loader's callback appends to the shared albums list and rebuilds
 * the album adapter. The item grid is filled by a bucket loader keyed on the album name. Listener
 * classes in this package read and write the package-private fields directly, so showingAlbums,
 * selectMode and the lists are state shared with them, and onResume picks which grid to reload
 * from showingAlbums.
 */
package com.sytenia.gallery.iphonestyle.album;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenia.gallery.iphonestyle.MainActivity;
import com.sytenia.gallery.iphonestyle.R;
import com.sytenia.gallery.iphonestyle.adapter.AlbumAdapter;
import com.sytenia.gallery.iphonestyle.adapter.ImageSelectAdapter;
import com.sytenia.gallery.iphonestyle.loader.BucketMediaLoader;
import com.sytenia.gallery.iphonestyle.loader.ImageAlbumLoader;
import com.sytenia.gallery.iphonestyle.loader.VideoAlbumLoader;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class AlbumFragment extends Fragment {

    /**
     * Host activity, cast in onAttach; it hears album taps and selection changes.
     */
    Callbacks callbacks;
    AlbumAdapter albumAdapter;
    ImageSelectAdapter photoAdapter;
    /**
     * Turned on by a long press; turned off when the last checked item is unchecked or
     * clearSelection runs.
     */
    boolean selectMode = false;
    ArrayList<Album> albums = new ArrayList<Album>();
    /**
     * Grid index of the album last opened, which backToAlbums scrolls back to.
     */
    int albumPosition = 0;
    ArrayList<ImageDetail> photos = new ArrayList<ImageDetail>();
    ArrayList<ImageDetail> selectedPhotos = new ArrayList<ImageDetail>();
    /**
     * True while the album grid is showing; AlbumItemClickListener clears it and backToAlbums sets
     * it again.
     */
    boolean showingAlbums = true;
    Album currentAlbum = new Album();
    /**
     * Each loader callback sets its own flag, and the callback that finds both set adds the empty
     * Pictures folders.
     */
    boolean imageAlbumsLoaded = false;
    boolean videoAlbumsLoaded = false;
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
        // Throws ClassCastException if the activity does not implement Callbacks.
        this.callbacks = (Callbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.photos.clear();
        this.albums.clear();

        // Inside an album, reload that album's items and report an empty selection, since the list
        // the old selection referred to has just been cleared.
        if (!this.showingAlbums) {
            loadPhotos(this.currentAlbum);
            this.selectedPhotos.clear();
            this.callbacks.onAlbumSelectionChanged(this.selectedPhotos);
        } else {
            this.albums.clear();
            loadAlbums();
        }
    }

    /**
     * Clears the list and both flags before starting the two loaders, so the next pair of
     * callbacks starts from an empty list with neither flag set; both loaders share the
     * albumLoading indicator.
     */
    final void loadAlbums() {
        this.albums.clear();
        this.imageAlbumsLoaded = false;
        this.videoAlbumsLoaded = false;
        ImageAlbumLoader imageLoader = new ImageAlbumLoader(getActivity(), this.albumLoading, new AlbumLoadCallback(this));
        imageLoader.execute();
        VideoAlbumLoader videoLoader = new VideoAlbumLoader(getActivity(), this.albumLoading, new LocalAlbumLoadCallback(this));
        videoLoader.execute();
    }

    void loadPhotos(Album album) {
        // The album name is passed as the bucket to load; the results arrive in PhotoLoadCallback.
        BucketMediaLoader loader = new BucketMediaLoader(getActivity(), album.getName(), this.itemLoading, new PhotoLoadCallback(this));
        loader.execute();
    }

    private void bindViews(View view) {
        this.albumLayout = (RelativeLayout) view.findViewById(R.id.rl_album);
        this.albumGrid = (GridView) view.findViewById(R.id.gv_album);
        this.albumLoading = (ProgressLoading) view.findViewById(R.id.pr_loading);
        this.createFolderButton = (ImageView) view.findViewById(R.id.img_create_folder);
        this.createFolderButton.setOnClickListener(new CreateFolderClickListener(this));
        this.itemAlbumLayout = (RelativeLayout) view.findViewById(R.id.rl_item_album);
        this.itemAlbumGrid = (GridView) view.findViewById(R.id.gv_item_album);
        this.itemLoading = (ProgressLoading) view.findViewById(R.id.pr_item_loading);
        this.itemAlbumGrid.setOnItemClickListener(new PhotoItemClickListener(this));
        this.itemAlbumGrid.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
        this.albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    final void showCreateFolderDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps do nothing, and the dialog closes
        // through its Cancel or Done text.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_create_folder);
        EditText nameInput = (EditText) dialog.findViewById(R.id.ed_create);
        TextView cancelText = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView doneText = (TextView) dialog.findViewById(R.id.tv_done);
        cancelText.setOnClickListener(new DismissClickListener(this, dialog));
        doneText.setOnClickListener(new CreateFolderConfirmListener(this, nameInput, dialog));
        dialog.show();
    }

    /**
     * Creates the folder under the public Pictures directory. If anything with that name already
     * exists, or the folder cannot be made, nothing is created and a short toast is shown. A name
     * containing "/" gives nested folders, because mkdirs creates every missing parent.
     */
    void createFolder(String folderName) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(path + "/" + folderName);
        if (!file.exists()) {
            if (!file.mkdirs())
                Toast.makeText(getActivity(), "Create fail", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Create fail.Album exists", Toast.LENGTH_SHORT).show();
        }
    }

    public void clearSelection() {
        // Runs even before any album has been opened; photoAdapter is then still null and only the
        // flag changes.
        this.selectMode = false;
        if (this.photoAdapter != null) {
            Iterator<ImageDetail> iterator = this.photoAdapter.getSelectedItems().iterator();
            while (iterator.hasNext()) {
                iterator.next().setChecked(false);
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

    public void deleteSelected() {
        // Stepping i back after a removal revisits the item that shifted into slot i. With checked
        // items at 2 and 3, removing 2 moves the old 3 to slot 2, and the loop visits 2 again.
        // Only the in-memory list changes here.
        for (int i = 0; i < this.photos.size(); i++) {
            if (this.photos.get(i).isChecked()) {
                this.photos.remove(i);
                i--;
            }
        }
        // Needs photoAdapter, which exists only after an album's items have loaded.
        this.photoAdapter.notifyDataSetChanged();
        clearSelection();
    }

    /**
     * Reloads only while the album grid is showing, and only when no album adapter exists yet or
     * the activity's current page is 1, the album page.
     */
    public void reloadIfNeeded() {
        if ((this.albumAdapter == null || ((MainActivity) getActivity()).getCurrentPage() == 1) && this.showingAlbums) {
            this.albums.clear();
            loadAlbums();
        }
    }

    public void backToAlbums() {
        // Scrolls back to the album that was opened before switching the flag and reloading.
        this.albumGrid.setSelection(this.albumPosition);
        this.showingAlbums = true;
        loadAlbums();
    }

    public void updateSelection() {
        // Refilled in place from the adapter after it redraws, then passed to the activity.
        this.selectedPhotos.clear();
        this.photoAdapter.notifyDataSetChanged();
        this.selectedPhotos.addAll(this.photoAdapter.getSelectedItems());
        this.callbacks.onAlbumSelectionChanged(this.selectedPhotos);
    }

    public ArrayList<ImageDetail> getSelectedPhotos() {
        // Requires an album's items to have loaded, because photoAdapter is null until then.
        return this.photoAdapter.getSelectedItems();
    }

    public void notifyPhotosChanged() {
        this.photoAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host activity. onAlbumSelected fires on each album tap.
     * onAlbumSelectionChanged fires after each selection change and on resume inside an album.
     */
    public interface Callbacks {
        void onAlbumSelected(Album album);

        void onAlbumSelectionChanged(ArrayList<ImageDetail> selectedPhotos);
    }
}
