package com.brivezo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateImeDialogTest {

    private final StringBuilder calls = new StringBuilder();

    private RateImeDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        RateImeDialog dialog = RateImeDialog.createRatingDialog(activity, new RateImeDialog.RateCallback() {
            public void onNotNow() { calls.append("notNow;"); }
            public void onRate() { calls.append("rate;"); }
            public void onLater() { calls.append("later;"); }
            public void onClose() { calls.append("close;"); }
            public void onSubmit(int rating, String feedbackTxt) { calls.append("submit ").append(rating).append(';'); }
        });
        dialog.show();
        return dialog;
    }

    /** Five stars (tapped once or twice) go to the store; fewer go to feedback. */
    @Test
    public void fiveStarsRateAndFewerSubmitFeedback() {
        RateImeDialog dialog = open();
        dialog.findViewById(R.id.button_star_5).performClick();
        dialog.findViewById(R.id.button_star_5).performClick();
        View submit = dialog.findViewById(R.id.ua_submit_btn);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.actionLayoutBottom).getVisibility());
        submit.performClick();

        dialog = open();
        dialog.findViewById(R.id.button_star_3).performClick();
        dialog.findViewById(R.id.ua_submit_btn).performClick();
        assertEquals("rate;submit 3;", calls.toString());
    }
}
