package com.velritia.photoselector.util;

import android.os.AsyncTask;

/**
 * Base of the managers' background archive tasks: doInBackground runs on AsyncTask's serial
 * worker, so archive writes of one app run one after another; onPreExecute and onPostExecute
 * run on the main thread.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
