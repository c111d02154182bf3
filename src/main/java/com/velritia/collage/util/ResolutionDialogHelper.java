/*
 * Shows two dialogs: a resolution picker that reports to the given listener, and a rating dialog
 * whose callback logs one analytics event for each outcome. A top rating opens the store listing
 * and records that the user rated. A lower rating with submitted feedback records the feedback and
 * hands its text to an email client through a chooser.
 */
package com.velritia.collage.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import analytics.Analytics;

import com.brivezo.RateImeAlertDialog;
import com.brivezo.RateImeDialog;
import com.velritia.collage.view.ResolutionAlertDialog;

import network.NetworkUtils;

public class ResolutionDialogHelper {
    public static void showResolutionDialog(Context context, ResolutionAlertDialog.ResolutionChangeListener listener) {
        ResolutionAlertDialog.create(context, listener).show();
    }

    public static void showRateDialog(@NonNull final Context context) {
        RateImeAlertDialog.createRatingDialog(context, new RateImeDialog.RateCallback() {
            @Override
            public void onRate() {
                // Every callback logs the same event name with a different way value, so the
                // outcomes can be compared in one report.
                Analytics.logEvent("新评价分布Event", "way", "去商店_5星");
                DensityUtil.openUrl(context, "market://details?id=com.velritia.artfilter");
                NetworkUtils.RateHelper.recordRated(context);
            }

            @Override
            public void onLater() {
                Analytics.logEvent("新评价分布Event", "way", "不去商店_5星");
            }

            @Override
            public void onNotNow() {
                Analytics.logEvent("新评价分布Event", "way", "不反馈_1-4星");
            }

            @Override
            public void onSubmit(int rate, String feedback) {
                Analytics.logEvent("新评价分布Event", "way", "应用内反馈_1-4星");
                NetworkUtils.RateHelper.recordFeedback(context);
                // Starting the chooser can fail, for example when no activity can handle it. The
                // exception is only logged, and the feedback has already been recorded just above.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@app.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", "Feedback for CollageMaker");
                    intent.putExtra("android.intent.extra.TEXT", feedback);
                    intent.setType("message/rfc822");
                    context.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose() {
                Analytics.logEvent("新评价分布Event", "way", "直接关闭");
            }
        });
    }
}
