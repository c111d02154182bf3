/*
 * Shows the rating prompt built by RateImeDialog and turns each of its five outcomes into an
 * analytics event plus a dismissal. Callers go through showDialog or showWithCallback. onCreate
 * records the showing, onCreateDialog builds the dialog and wires its callbacks, and onViewCreated
 * adjusts the window once the view exists. A five-star rate opens the store page, records the
 * rating and notifies the optional RatingCallback. An in-app submit starts a feedback email
 * chooser and records the feedback.
 */
package com.velritia.collage.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.brivezo.RateImeDialog;
import com.velritia.artfilter.R;
import com.velritia.collage.ui.common.BaseDialogFragment;
import com.velritia.collage.util.DensityUtil;

import analytics.Analytics;
import network.NetworkUtils;

/**
 * Rating, comment and feedback
 */
public class RateDialogFragment extends BaseDialogFragment {

    /**
     * Kept only in memory: it is null unless set by showWithCallback, and onRate is the one path
     * that calls it, after a null check.
     */
    private RatingCallback ratingCallback;

    /**
     * Used as the dialog's key listener. It returns true only for the back key's ACTION_UP. The
     * ACTION_DOWN of back and every other key return false.
     */
    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }

    /**
     * Cancel listener that dismisses the fragment as well. Allowing state loss means a cancel that
     * arrives after the host saved its state does not throw.
     */
    private void dismissOnCancel(DialogInterface dialogInterface) {
        this.dismissAllowingStateLoss();
    }

    public static void showDialog(FragmentManager fragmentManager) {
        // Any exception from show, such as a FragmentManager that has already saved its state, is
        // printed and the dialog is simply not shown.
        try {
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            rateDialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWithCallback(FragmentManager fragmentManager, RatingCallback callback) {
        try {
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            rateDialogFragment.ratingCallback = callback;
            rateDialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NetworkUtils.RateHelper.recordShown(getContext());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = RateImeDialog.createRatingDialog(getContext(), new RateImeDialog.RateCallback() {
            @Override
            public void onRate() {
                // Each callback logs under the same event name with a different "way" value, so
                // the outcomes can be told apart in analytics.
                Analytics.logEventWithParam("新评价分布Event", "way", "去商店_5星");

                DensityUtil.openUrl(getContext(),"market://details?id=com.velritia.artfilter");

                NetworkUtils.RateHelper.recordRated(getContext());

                if (ratingCallback != null) {
                    ratingCallback.onRated();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onLater() {
                Analytics.logEventWithParam("新评价分布Event", "way", "不去商店_5星");
                dismissAllowingStateLoss();
            }

            @Override
            public void onNotNow() {
                Analytics.logEventWithParam("新评价分布Event", "way", "不反馈_1-4星");
                dismissAllowingStateLoss();
            }

            @Override
            public void onSubmit(int number, String comment) {
                Analytics.logEventWithParam("新评价分布Event", "way", "应用内反馈_1-4星");
                // sendFeedbackEmail catches its own exceptions, so the feedback is still recorded
                // and the dialog still dismissed when no email app starts.
                sendFeedbackEmail();
                NetworkUtils.RateHelper.recordFeedback(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onClose() {
                Analytics.logEventWithParam("新评价分布Event", "way", "直接关闭");
                dismissAllowingStateLoss();
            }
        });

        // Consume the back key so the dialog is not dismissed without a choice.
        dialog.setOnKeyListener(RateDialogFragment::isBackKey);

        String evenName = "新版评价dialog展示";
        Analytics.logEvent(evenName);

        dialog.setOnCancelListener(this::dismissOnCancel);

        Window window = dialog.getWindow();
        // The window first fills the screen with a transparent background and no decor padding.
        // The attributes below then keep full width but wrap the height, so the dialog ends up as
        // wide as the screen and as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0,  0,  0,  0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = 17;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View commentView = super.onCreateView(inflater, container, savedInstanceState);
        return commentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the dialog exists. Any exception from these window calls is printed rather
        // than ending the view setup.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an ACTION_SEND intent with a fixed recipient, a fixed subject, an empty body and the
     * message/rfc822 type, then shows a chooser. If no app fits or the context is null, the
     * exception is printed and nothing else happens.
     */
    public void sendFeedbackEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String[] emailReceiver = {"feedback@mail.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, emailReceiver);
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "Feedback for Collage Maker");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.setType("message/rfc822");

            getContext().startActivity(Intent.createChooser(intent,
                    "Choose an Email client :"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by callers of showWithCallback. onRated fires only on the five-star store path.
     */
    public interface RatingCallback {
        void onRated();
    }
}
