package com.velritia.collage.ui.poster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.ui.photoselector.NewPhotoSelectorActivity;
import com.velritia.collage.ui.poster.PosterInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The poster library and the poster editor it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PosterScreensTest {

    /** The library lists the bundled posters by photo count; tapping one opens the picker for it. */
    @Test
    public void libraryListsBundledPostersAndOpensThePickerForOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PosterMaterialFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Nine headers, "1 Photo" to "9 Photos", and the posters under them; 102 heads "2 Photos".
        assertEquals(9 + PosterInfoManager.getInstance().getInfoList().size(), list.getAdapter().getItemCount());
        int header = 1 + PosterInfoManager.getInstance().listByMaskCount(1).size();
        TextView title = list.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.tv_title);
        assertEquals("2 Photos", title.getText().toString());
        list.findViewHolderForAdapterPosition(header + 1).itemView.findViewById(R.id.iv_image).performClick();

        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(NewPhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(102, picker.getIntExtra("post_resid", 0));
        assertEquals(2, picker.getIntExtra("imageCount", 0));
    }
}
