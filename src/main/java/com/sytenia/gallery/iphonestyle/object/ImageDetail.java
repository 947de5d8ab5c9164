package com.sytenia.gallery.iphonestyle.object;

import java.io.Serializable;

/**
 * One photo or video of the device: its file path, the date text shown in the timeline header,
 * its size in bytes, width and height, whether it is a video and whether it is checked in select
 * mode.
 */
public class ImageDetail implements Serializable {
	private String filePath;
	private String dateText;
	private String bucketName;
	private boolean video;
	private boolean checked;
	private String width;
	private String height;
	private String size;
	private String displayName;
	private long dateAdded;
	private int sectionId;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getDateText() {
		return dateText;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public boolean isVideo() {
		return video;
	}

	public void setVideo(boolean video) {
		this.video = video;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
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
	 * The timeline groups items by the day shown in their header.
	 */
	public String getSectionKey() {
		return dateText;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
}
