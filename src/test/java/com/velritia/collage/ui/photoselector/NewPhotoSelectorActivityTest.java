/*
 * Exercises the photo pickers against four photos, which are inserted into an in-memory MediaStore
 * before each test with the scanner service bound in-process. open builds whichever picker class
 * the intent names and waits for its grid to fill. row lays the grid out tall enough that each
 * position has a view holder, and tap and text act on that holder. The tests cover the collage
 * flow's day grouping and pick order, the poster picker's limit, and the single picker's result
 * and editor modes.
 */
package com.velritia.collage.ui.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseEditFragmentActivity;
import com.velritia.collage.ui.main.MainActivity;
import com.velritia.collage.ui.tusdk.custom.PhotoSelectorMode;
import com.velritia.photoselector.MediaResultStore;
import com.velritia.photoselector.MediaStoreScannerService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NewPhotoSelectorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each photo's file path by its number: paths.get(i) is photo i.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    /** Photos in MediaStore: two taken on 10 March, one on 12 March, one without a date taken. */
    @Before
    public void insertPhotos() throws Exception {
        // The result store is a shared instance, so picks left by an earlier test are cleared
        // first.
        MediaResultStore.getInstance().clear();
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreTestProvider.install();
        // The last photo has no date taken, so its row stores null; the grouping checked below
        // puts it under its date added instead.
        long[] taken = {day(10, 9), day(12, 8), day(10, 18), 0};
        for (int i = 0; i < taken.length; i++) {
            File file = folder.newFile("photo" + i + ".jpg");
            paths.add(file.getPath());
            ContentValues row = new ContentValues();
            // Ids run from 1 to 4, so photo i has _ID i + 1.
            row.put(MediaStore.Images.Media._ID, i + 1);
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            row.put(MediaStore.Images.Media.DATE_TAKEN, taken[i] == 0 ? null : taken[i]);
            // DATE_TAKEN is in milliseconds but DATE_ADDED is in seconds, as MediaStore stores
            // them.
            row.put(MediaStore.Images.Media.DATE_ADDED, day(11, 12) / 1000);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        MediaStoreScannerService service = Robolectric.setupService(MediaStoreScannerService.class);
        // Binding to the scanner service hands back this service's binder directly, in the same
        // process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaStoreScannerService.class), service.onBind(null));
    }

    private static long day(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, day, hour, 0, 0);
        return c.getTimeInMillis();
    }

    private NewPhotoSelectorActivity open(Intent intent) throws Exception {
        // The class comes from the intent, so the same helper also opens the single-photo
        // subclass.
        Class<? extends NewPhotoSelectorActivity> picker = Class.forName(intent.getComponent().getClassName())
                .asSubclass(NewPhotoSelectorActivity.class);
        NewPhotoSelectorActivity activity = Robolectric.buildActivity(picker, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.photo_grid);
        // Up to 200 rounds of 10 ms, about two seconds, for the load to fill the grid.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static RecyclerView.ViewHolder row(NewPhotoSelectorActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.photo_grid);
        // 4000 pixels of height fit all seven cells, so findViewHolderForAdapterPosition finds
        // each one instead of returning null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position);
    }

    private static void tap(NewPhotoSelectorActivity activity, int position) {
        row(activity, position).itemView.performClick();
    }

    private static String text(NewPhotoSelectorActivity activity, int position) {
        // Used only on header positions, whose item view is a TextView.
        return ((TextView) row(activity, position).itemView).getText().toString();
    }

    /** Home's collage entry: the grid is grouped by day; Next hands the picks on in their order. */
    @Test
    public void collageListsPhotosByDayAndHandsThemOnInOrder() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_collage).performClick();
        NewPhotoSelectorActivity activity = open(shadowOf(home).getNextStartedActivity());

        // 12 Mar: photo1 | 11 Mar (date added): photo3 | 10 Mar: photo2, photo0
        RecyclerView grid = activity.findViewById(R.id.photo_grid);
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals("Mar 12, 2026", text(activity, 0));
        assertEquals("Mar 11, 2026", text(activity, 2));
        assertEquals("Mar 10, 2026", text(activity, 4));

        // Positions 6, 1 and 3 are photo0, photo1 and photo3, and the extra lists them in that tap
        // order.
        tap(activity, 6);
        tap(activity, 1);
        tap(activity, 3);
        Thread.sleep(350); // Next drops clicks within 300 ms of the last accepted one
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velritia.collage.ui.compose.ComposePhotoesActivity", next.getComponent().getClassName());
        assertEquals(Arrays.asList(paths.get(0), paths.get(1), paths.get(3)), next.getStringArrayListExtra("CollageIds"));
    }

    /** A poster of two photos refuses a third with the app's hint and opens the poster editor. */
    @Test
    public void posterRefusesMoreThanItsCount() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2 is the photo count; 77 comes back as post_resid on the editor intent.
        NewPhotoSelectorActivity.startForPosterWithRes(home, 2, 77);
        NewPhotoSelectorActivity activity = open(shadowOf(home).getNextStartedActivity());
        // Positions 1, 3 and 5 are photo1, photo3 and photo2. The third tap goes over the count of
        // 2 and is refused.
        tap(activity, 1);
        tap(activity, 3);
        tap(activity, 5);
        assertEquals("You can select 2 photos at most", ShadowToast.getTextOfLatestToast());

        Thread.sleep(350); // Next drops clicks within 300 ms of the last accepted one
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.velritia.collage.ui.poster.activity.PosterComposeActivity", next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("post_resid", 0));
        assertEquals(Arrays.asList(paths.get(1), paths.get(3)), next.getStringArrayListExtra("CollageIds"));
    }


    /** An editor's replace-photo (request 1004) gets the picked photo's content uri back. */
    @Test
    public void singlePickerReturnsTheUriForARequest() throws Exception {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewSinglePhotoSelectorActivity.startForResult(editor, 1004);
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        NewPhotoSelectorActivity picker = open(intent);
        // Gives the picker a calling activity, as it would have when started for a result.
        shadowOf(picker).setCallingActivity(editor.getComponentName());
        // Position 1 is photo1, whose _ID is 2, the id that the returned uri ends with.
        tap(picker, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("content://media/external/images/media/2",
                shadowOf(picker).getResultIntent().getStringExtra("RequestUriString"));
        assertTrue(picker.isFinishing());
    }

    /** A library's "use" opens the classic editor on the picked photo. */
    @Test
    public void singlePickerOpensTheEditorForItsMode() throws Exception {
        MainActivity library = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewSinglePhotoSelectorActivity.startWithFunction(library, PhotoSelectorMode.FONT, 12);
        NewPhotoSelectorActivity picker = open(shadowOf(library).getNextStartedActivity());
        tap(picker, 1);
        assertEquals(BaseEditFragmentActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
