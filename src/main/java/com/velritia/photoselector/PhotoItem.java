/*
 * Holds one image found by the MediaStore scan: its IDs, bucket, file path, content and thumbnail
 * URIs, orientation and date, plus a selection count. The date taken is kept as millisecond text,
 * and getDateTaken turns it into a Date, which the scanner copies into the date field returned by
 * getDate.
 */
package com.velritia.photoselector;

import android.net.Uri;

import com.velritia.photoselector.uicomp.DatedItem;

import java.util.Date;

public class PhotoItem extends DatedItem {
	/**
	 * This defaults to the construction time; the scanner sets it to the date taken.
	 */
	private Date date = new Date();

	// From MediaStore
	private String bucketId;
	private String bucketName;
	/**
	 * Kept apart from filePath; the scanner fills filePath and leaves this null.
	 */
	private String dataPath;
	// Date representation of PhotoItem
	private String dateTakenText;

	// Location to bitmap on disk
	private Uri contentUri;
	// Thumbnail of Bitmap on disk
	private Uri miniThumbUri;
	private Uri microThumbUri;
	private String thumbnailPath;

	// Represents the system-wide image identifier.
	private String imageId = "-1";
	private String label;
	private String filePath;
	private int orientation;
	/** How many times the photo stands in the picker's selection. */
	private int count;

	/**
	 * Backs the parent's date accessors with the date field rather than with dateTakenText, so the
	 * two change independently.
	 */
	@Override
	public Date getDate() { return this.date; }
	@Override
	public void setDate(final Date date) { this.date = date; }
	public String getBucketId() { return bucketId; }
	public String getBucketName() { return bucketName; }
	public String getDataPath() { return this.dataPath; }
	public Uri getContentUri() { return contentUri; }
	public String getDateTakenText() { return dateTakenText; }
	public String getFilePath() { return this.filePath; }
	public String getImageId() { return imageId; }
	public int getOrientation() { return this.orientation; }
	/**
	 * Parses dateTakenText as milliseconds since the epoch, so the scanner's fallback "99999"
	 * gives a Date 99999 ms after the epoch; null or non-numeric text throws
	 * NumberFormatException.
	 */
	public Date getDateTaken() {
		final Long ln = Long.parseLong(dateTakenText);
		return new Date(ln);
	}
	public String getThumbnailPath() { return this.thumbnailPath; }
	public String getLabel() { return label; }
	public Uri getMicroThumbUri() { return microThumbUri; }
	public Uri getMiniThumbUri() { return miniThumbUri; }

	public void setBucketId(final String value)        { this.bucketId = value; }
	public void setBucketName(final String value) { this.bucketName = value; }
	public void setDataPath(final String value) { this.dataPath = value; }
	public void setContentUri(final Uri value) { this.contentUri = value; }
	public void setDateTakenText(final String value) { this.dateTakenText = value; }
	public void setFilePath(final String value) { this.filePath = value; }
	public void setImageId(final String value) { this.imageId = value; }
	public void setOrientation(final int value) { this.orientation = value; }
	public void setThumbnailPath(final String value) { this.thumbnailPath = value; }
	public void setLabel(final String value) { this.label = value;}
	public void setMicroThumbUri(final Uri value) { this.microThumbUri = value; }
	public void setMiniThumbUri(final Uri value) { this.miniThumbUri = value; }
	public int getCount() { return count; }
	public void setCount(final int value) { this.count = value; }
}
