/*
 * Reports webviewCache.db as missing when opening it throws or yields null. A successful open is
 * closed straight away, and the method returns false.
 */
package app.permissions;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;

public class WebViewCacheChecker {
	
	// true when the WebView cache database cannot be opened
	public final static boolean isWebViewCacheMissing(final Context context) {
		try {
			final SQLiteClosable database = context.openOrCreateDatabase("webviewCache.db", Context.MODE_PRIVATE, null);
			if (database != null) {
				database.close();
				return false;
			}
		} catch (Exception ex) { }

		return true;
	}

}
