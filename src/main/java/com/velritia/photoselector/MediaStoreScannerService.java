/*
 * Scans the device's external MediaStore image table on a background thread and fills the shared
 * MediaResultStore with a PhotoItem for each image file that exists and has a png, jpeg, jpg or
 * bmp extension. A bound client reaches the service through LocalBinder, then calls startScan with
 * a ScanListener. startScan either answers at once from an already filled store, or clears the
 * store and queues a ScanTask on a two-thread pool. ScanTask runs ImageScanner.queryImages, which
 * turns each cursor row into an ImageInfo for publishImage, and then reports success or failure to
 * the listener held in listenerRef.
 */
package com.velritia.photoselector;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class MediaStoreScannerService extends Service {
	/** MediaStore ImageScanner status */
	public enum ScanStatus {
		ScannerStatus_Ongoing, /**<  Scan is current ongoing */
		ScannerStatus_NotDone, /**< No scan was done yet */
		ScannerStatus_Done /**< ImageScanner was done */
	}

	/** Used by MediaStoreScannerService to notify that the scanning task is finished */
	public interface ScanListener {
		/**
		 * Triggered by the service when scanning is finished.
		 *
		 * @param successStatus Value:
		 *                      - true if scanning was successful
		 *                      - false if scanning failed
		 */
		void onScanFinished(boolean successStatus);
	}

	/**
	 * Carries one cursor row's values from queryImages to publishImage; once queryImages fills
	 * dateTaken, it is always a decimal millisecond string.
	 */
	protected class ImageInfo {
		public String imageId;
		public String bucketName;
		public String bucketId;
		public String dateTaken;
		public String filePath;
		public Uri contentUri;
		public String thumbnailPath;
		public Uri microThumbUri;
		public int orientation;
	}

	class ImageScanner {
		/**
		 * Map a MediaStore image ID to the _ID of its micro thumbnail row here and of its mini
		 * thumbnail row below, as filled by loadThumbnails and read by publishImage.
		 */
		HashMap<String, String> microThumbs = new HashMap<String, String>(200);
		HashMap<String, String> miniThumbs = new HashMap<String, String>(200);
		HashMap<String, String> pendingThumbs = new HashMap<String, String>(200);

		/**
		 * Fills miniThumbs and microThumbs from two queries on the thumbnails table, one per KIND.
		 * For each row the image ID is the key and the thumbnail's own _ID, not its DATA path, is
		 * the value, so a later row for the same image replaces an earlier one.
		 */
		private void loadThumbnails() {
			String[] columnsMini = {MediaStore.Images.Thumbnails.DATA,
									MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails._ID};
			String whereMini = MediaStore.Images.Thumbnails.KIND + "=" + MediaStore.Images.Thumbnails.MINI_KIND;
			Cursor cur = MediaStoreScannerService.this.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
										       columnsMini, whereMini, null, null);
			if ((cur != null) && (cur.getCount() > 0)) {
				cur.moveToFirst();
				// populate the thumbnails' name
				while(!cur.isAfterLast()) {
					int col0Idx = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID);
					int col1Idx = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
					String file = cur.getString(col0Idx);
					String imageId = cur.getString(col1Idx);
					miniThumbs.put(imageId, file);
					cur.moveToNext();
				}
				cur.close();
			}

			String[] columnsMicro = {MediaStore.Images.Thumbnails.DATA,
									 MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails._ID};
			String whereMicro = MediaStore.Images.Thumbnails.KIND + "=" + MediaStore.Images.Thumbnails.MICRO_KIND;
			Cursor cur2 = MediaStoreScannerService.this.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
										       columnsMicro, whereMicro, null, null);
			if ((cur2 != null) && (cur2.getCount() > 0)) {
				cur2.moveToFirst();
				// populate the thumbnails' name
				while(!cur2.isAfterLast()) {
					int col0Idx = cur2.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID);
					int col1Idx = cur2.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
					String file = cur2.getString(col0Idx);
					String imageId = cur2.getString(col1Idx);
					microThumbs.put(imageId, file);
					cur2.moveToNext();
				}
				cur2.close();
			}
		}

		/**
		 * Copies an ImageInfo into a new PhotoItem and adds it to MediaResultStore. A thumbnail
		 * URI found in the maps replaces any URI taken from the ImageInfo; e.g. microThumbs
		 * mapping image "42" to "7" gives the Thumbnails content URI ending in /7. With empty maps
		 * only the ImageInfo values are used.
		 */
		protected void publishImage(ImageInfo car) {
			PhotoItem photoItem = new PhotoItem();
			photoItem.setBucketId(car.bucketId);
			photoItem.setBucketName(car.bucketName);
			photoItem.setImageId(car.imageId);
			photoItem.setContentUri(car.contentUri);
			photoItem.setOrientation(car.orientation);
			photoItem.setDateTakenText(car.dateTaken);
			// Must follow setDateTakenText, because getDateTaken parses that text as milliseconds.
			photoItem.setDate(photoItem.getDateTaken());
			photoItem.setFilePath(car.filePath);
			if (car.thumbnailPath != null)
				photoItem.setThumbnailPath(car.thumbnailPath);
			if (car.microThumbUri != null)
				photoItem.setMicroThumbUri(car.microThumbUri);
			String thumbId;
			thumbId = microThumbs.get(car.imageId);
			if (thumbId != null) {
				Uri microUri = Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbId+"");
				photoItem.setMicroThumbUri(microUri);
			}
			thumbId = miniThumbs.get(car.imageId);
			if (thumbId != null) {
				Uri miniUri = Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbId+"");
				photoItem.setMiniThumbUri(miniUri);
			}
			MediaResultStore.getInstance().addPhoto(photoItem);
		}

		public void clearResults() { MediaResultStore.getInstance().clear(); }

		public boolean isNull(String s) { return s == null; }

		/**
		 * Queries the MediaStore for images and publishes every existing png, jpeg, jpg or bmp file.
		 * @return true if the query succeeded, false if it threw
		 */
		public boolean queryImages() {
			Cursor cur = null;
			try {
				final ContentResolver cres = MediaStoreScannerService.this.getContentResolver();
				String[] columns =
					{	MediaStore.Images.Media._ID,
					        MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.DATE_TAKEN,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.ORIENTATION,
						MediaStore.Images.Media.SIZE,
						MediaStore.Images.Media.DATE_ADDED			//used where there is no DATE_TAKEN
				        ,MediaStore.Images.Media.DATE_MODIFIED
				};

				// Rows come newest-added first, so photos are published in that order.
				cur = cres.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
				if (cur != null && cur.moveToFirst()) {

					int col_display_name = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
					int col_bucket_id = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
					int col_date_taken = cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
					int col_id = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
					int col_filename = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// The returned index is unused; the call only makes the scan fail through the
					// outer catch if the SIZE column is absent.
					cur.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
					int col_dateadd1 = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
					int col_dateadd2 = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
					int col_orientation2 = cur.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

					do {
						ImageInfo car = new ImageInfo();
						car.imageId = cur.getString(col_id);
						car.bucketId = cur.getString(col_bucket_id);
						car.bucketName = cur.getString(col_display_name);
						// The fallback order is DATE_TAKEN (milliseconds), then DATE_MODIFIED, then
						// DATE_ADDED (both in seconds, so turned into milliseconds), then "99999".
						String val1 = cur.getString(col_date_taken);
						if (val1 == null && cur.getString(col_dateadd2) != null)
							val1 = String.valueOf(cur.getLong(col_dateadd2) * 1000L);
						if (val1 == null && cur.getString(col_dateadd1) != null)
							val1 = String.valueOf(cur.getLong(col_dateadd1) * 1000L);
						if (val1 == null)
							val1 = "99999";
						car.dateTaken = val1;
						car.filePath = cur.getString(col_filename);
						if (car.filePath != null && car.filePath.length() > 0) {
							// We only support image file
							try {
								// The extension is the text after the last dot, so "/sdcard/A.JPG"
								// gives "jpg". A path with no dot yields the whole path and fails
								// the check. A path of only dots splits to an empty array, the
								// index becomes -1, and the catch skips the row.
								String exten = (car.filePath.split("\\."))[car.filePath.split("\\.").length - 1].toLowerCase();
								// A continue inside this do-while still reaches the moveToNext
								// condition, so a skipped row just moves on to the next one.
								if (!exten.equalsIgnoreCase("png") && !exten.equalsIgnoreCase("jpeg") &&
							            !exten.equalsIgnoreCase("jpg") && !exten.equalsIgnoreCase("bmp"))
									continue;
							} catch (Exception exe) {
								continue;
							}
							File file = new File(car.filePath);
							// Rows whose file is missing or is a directory are skipped, so the
							// store holds only files present at scan time.
							if (file == null || !file.exists() || !file.isFile())
								continue;
							try {
								// A null or non-numeric ORIENTATION makes parseInt throw, and -1
								// is stored instead.
								car.orientation = Integer.parseInt(cur.getString(col_orientation2));
							} catch (Exception exo) {
								car.orientation = -1;
							}
							// A non-numeric _ID would throw here and, like any other failure the
							// inner catches miss, end the whole scan with false; photos published
							// before that stay in the store.
							car.contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(car.imageId));
							this.publishImage(car);
						}
					} while (cur.moveToNext());
				}
				this.finishScan();
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			} finally {
				if (cur != null)
					cur.close();
			}
			return true;
		}

		private void finishScan() {
			//TODO: Show some finished messages
		}
	}

	private class ScanTask implements Runnable {
		ImageScanner scanner;

		public ScanTask() {
			this.scanner = new ImageScanner();
		}

		/**
		 * Empties MediaResultStore on the caller's thread before the task is queued, so results
		 * from an earlier scan are not mixed with this one.
		 */
		protected void prepare() {
			this.scanner.clearResults();
		}

		@Override
		public void run() {
			// The listener is read when the task starts, so it goes to the one most recently
			// registered by startScan. If that listener has been collected or none was ever given,
			// the task returns without querying, and the store stays empty.
			final ScanListener listener = listenerRef != null ? listenerRef.get() : null;
			if (listener == null){
				// Listener was GCed or never set.
				return;
			}
			// The callback runs on the executor's worker thread, not on the thread that called
			// startScan.
			if (this.scanner.queryImages())
				listener.onScanFinished(true);
			else
				listener.onScanFinished(false);
		}
	}

	/* consts */
	private static final String TAG = MediaStoreScannerService.class.getSimpleName();
	private final IBinder binder = new LocalBinder();

	private ScanStatus status;
	/**
	 * Weak, so the service does not keep a client alive; a client must hold its own strong
	 * reference to the listener until the result arrives.
	 */
	private WeakReference<ScanListener> listenerRef;
	/**
	 * Static, so all instances of the service share two worker threads; at most two scans run at
	 * once, and further ones wait in the pool's queue.
	 */
	private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);

	public ScanStatus getStatus() {
		return status;
	}

	public void setStatus(ScanStatus status) {
		this.status = status;
	}

	/**
	 * Returns an IBinder provided if the client is bound.
	 */
	public class LocalBinder extends Binder {
		public MediaStoreScannerService getService() {
			return MediaStoreScannerService.this;
		}
	}

	/**
	 * Called by clients to start a scan.
	 *
	 * Listeners will be notified once the task is completed.
	 * @param listener The class object that implements the ScanListener
	 */
	public void startScan(final ScanListener listener) {
		// A scan that already found photos is answered from MediaResultStore.
		if (listener != null) {
			try {
				// A null listener leaves the previously registered one in place.
				listenerRef = new WeakReference<>(listener);
			} catch (ClassCastException ignored) {}

		}
		if ( MediaResultStore.getInstance().getPhotos().size() > 0 ) {
			// new Handler() binds to the calling thread's Looper, so this path needs a caller with
			// a Looper, such as the main thread; the cached answer then arrives on that thread
			// after 100 ms.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final ScanListener scannerListen = listenerRef.get();
					if (scannerListen != null)
						scannerListen.onScanFinished(true);
					else return;
				}
			} , 100);
			return;
		}
		// With an empty store, a full scan is cleared, queued and run.
		ScanTask scan = new ScanTask();
		scan.prepare();
		executor.execute(scan);
	}

	@Override
	public void onCreate() {

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY; // run until explicitly stopped.
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Clients cast the result to LocalBinder and call getService to reach this instance
		// directly.
		return binder;
	}

	@Override
	public void onDestroy() {
	}
}
