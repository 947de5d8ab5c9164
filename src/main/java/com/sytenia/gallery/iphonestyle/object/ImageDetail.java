package com.sytenia.gallery.iphonestyle.object;

import java.io.Serializable;

/**
 * One photo or video of the device. The loaders fill it in one convention: album holds the file
 * path, path the date text shown in the timeline header, mimeType the size in bytes, location and
 * tag the width and height, selected marks a video and favorite marks an item ticked in select
 * mode.
 */
public class ImageDetail implements Serializable {
	private String album;
	private String path;
	private String bucketName;
	private boolean selected;
	private boolean favorite;
	private String location;
	private String tag;
	private String mimeType;
	private String displayName;
	private long dateAdded;
	private int sectionId;

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public long getDateAdded() {
		return dateAdded;
	}

	public void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}

	/**
	 * The timeline groups items by the day shown in their header, the date text in path.
	 */
	public String getSectionKey() {
		return path;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
}
