package com.sytenia.gallery.iphonestyle.object;

/**
 * One bucket (folder) of media. date is the newest date taken in milliseconds as the loaders read
 * it, or a date text for the entries the app adds itself.
 */
public class Album {
	private String name;
	private String date;
	private boolean checked;
	private String path;
	private long bucketId;
	private String coverPath;
	private int count;
	private boolean video;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setBucketId(long bucketId) {
		this.bucketId = bucketId;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean hasVideo() {
		return video;
	}

	public void setVideo(boolean video) {
		this.video = video;
	}
}
