package com.velritia.collage.ui.photoselector;

import android.app.Activity;
import android.content.Intent;

import com.velritia.collage.ui.tusdk.custom.TuSdkLauncher;
import com.velritia.photoselector.PhotoItem;

/**
 * Picks one photo from the same grid as NewPhotoSelectorActivity. Started for a result (an
 * editor's replace-photo, request 1004) it returns the photo's uri as "RequestUriString";
 * otherwise it opens the editor on the photo with the tool of its PhotoSelectorMode (0: none).
 */
public class NewSinglePhotoSelectorActivity extends NewPhotoSelectorActivity {

    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_RES_ID = "resId";
    private static final String EXTRA_GROUP_ID = "groupId";

    /** The edit entry: the editor with no tool open. */
    public static void start(Activity activity) {
        startWithFunctionAndList(activity, 0, 0, 0);
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NewSinglePhotoSelectorActivity.class), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    public static void start(Activity activity, int mode, int resId) {
        startWithFunctionAndList(activity, mode, resId, 0);
    }

    public static void startWithFunction(Activity activity, int mode, int resId) {
        startWithFunctionAndList(activity, mode, resId, 0);
    }

    /** mode is a PhotoSelectorMode; resId the item and groupId its group, handed to the editor. */
    public static void startWithFunctionAndList(Activity activity, int mode, int resId, int groupId) {
        Intent intent = new Intent(activity, NewSinglePhotoSelectorActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_RES_ID, resId);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    /** For PhotoSelectorMode.PATTERN, index is the pattern group to show. */
    public static void startWithIndex(Activity activity, int mode, int resId, int index) {
        startWithFunctionAndList(activity, mode, resId, index);
    }

    @Override
    protected boolean hasSelectionStrip() {
        return false;
    }

    @Override
    protected void onPhotoClicked(PhotoItem item) {
        String uri = item.getContentUri().toString();
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("RequestUriString", uri));
        } else {
            Intent intent = getIntent();
            TuSdkLauncher.startWithAction(this, uri, intent.getIntExtra(EXTRA_MODE, 0),
                    intent.getIntExtra(EXTRA_RES_ID, 0), intent.getIntExtra(EXTRA_GROUP_ID, 0));
        }
        finish();
    }
}
