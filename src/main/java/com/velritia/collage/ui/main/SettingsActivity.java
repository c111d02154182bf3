/*
 * Builds the settings screen from a list of SettingItem records and dispatches taps on its rows by
 * tag. onCreate first fills the list in buildSettingItems. addSettingViews then inflates one row
 * per item into the content layout, tagging each row with its item's key so later code can find it
 * again with findViewWithTag. The shared itemClickListener compares a row's tag with the key
 * constants to open the privacy page, the rating dialog, feedback, the resolution picker or the
 * share sheet. onResume refreshes the stored save path, and the resolution picker's listener
 * rewrites that row's subtitle in place.
 */
package com.velritia.collage.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.artfilter.R;
import com.velritia.collage.App;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.util.BitmapUtil;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ResolutionDialogHelper;
import com.velritia.collage.util.ShareHelper;
import com.velritia.collage.view.ResolutionAlertDialog;

import java.util.ArrayList;

import analytics.Analytics;
import network.NetworkUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These keys double as view tags. A row's tag must equal one of these strings for its click to
     * do anything or for findViewWithTag to locate it.
     */
    private static final String savePathKey = "key_save_path";
    private static final String rateKey = "key_rate";
    private static final String feedbackKey = "key_feedback";
    private static final String versionKey = "key_version";
    private static final String privacyKey = "key_privacy";
    private static final String resolutionKey = "key_resolution";
    private static final String shareKey = "key_share";
    private static final String removeAdKey = "key_remove_ad";
    private static final String restoreKey = "key_restore";

    /**
     * Set at construction and read again in buildSettingItems and onResume, so it reflects the
     * latest value from BitmapUtil whenever the screen returns to the front.
     */
    private String savePath = BitmapUtil.getSavePath();

    private final String privacyUrl = "https://policy.example/privacy-policy";

    private FrameLayout backButton;
    private LinearLayout contentLayout;

    /**
     * Filled once in onCreate. The order in which items are added is the order the rows appear on
     * screen.
     */
    private ArrayList<SettingItem> items = new ArrayList<>();
    private int index = 0;

    /**
     * One row's data: tag becomes the row view's tag, and title and subtitle become its two texts.
     */
    private class SettingItem {
        String title;
        String tag;
        String subtitle;

        int dividerType; // 0-no divider, 1-divider block, 2-divider line
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        // 数据初始化
        buildSettingItems();
        addSettingViews();

        Analytics.logEvent("EnterSettings");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A failure while refreshing is printed and does not stop the resume.
        try {
        // update save path.
            savePath = BitmapUtil.getSavePath();

            // Only a row tagged with savePathKey gets its subtitle updated. When no such view
            // exists, both checks below fall through and nothing changes.
            FrameLayout view = contentLayout.findViewWithTag(savePathKey);
            if (view != null) {
                TextView tvSubtitle = view.findViewById(R.id.tv_subtitle);
                if (tvSubtitle != null) {
                    tvSubtitle.setText(savePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetState() {

    }

    private void closeActivity() {
        finish();
    }

    /**
     * Must run after setContentView, since it looks up the back button and content layout in the
     * inflated layout. Calling removeAllViews first lets it rebuild the rows without duplicating
     * them.
     */
    private void addSettingViews() {
        // 控件初始化
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        contentLayout = findViewById(R.id.ly_content);

        contentLayout.removeAllViews();

        for(SettingItem item : items) {
            String title = item.title;
            String subtitle = item.subtitle;

            LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.setting_item_view, null);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvSubtitle = v.findViewById(R.id.tv_subtitle);

            tvTitle.setText(title);
            tvSubtitle.setText(subtitle);

            // The tag set here is what itemClickListener and findViewWithTag match against.
            v.setTag(item.tag);
            v.setOnClickListener(itemClickListener);

            // dividerType 1 reveals the block divider and 2 the line divider. A value of 0, or any
            // other value, leaves the row as inflated.
            if (item.dividerType == 1) {
                v.findViewById(R.id.view_divider_block).setVisibility(View.VISIBLE);
            } else if (item.dividerType == 2) {
                v.findViewById(R.id.view_divider_line).setVisibility(View.VISIBLE);
            }

            contentLayout.addView(v);
        }
    }

    private void buildSettingItems() {
        // update save path.
        savePath = BitmapUtil.getSavePath();

        SettingItem item;

        // Resolution
        item = new SettingItem();
        item.dividerType = 0;
        item.tag = resolutionKey;
        item.title = getString(R.string.setting_resolution);
        // Maps the stored resolution to a label: 0 gives "Low Resolution", 1 gives "Regular
        // Resolution", and any other value, such as 2, gives "High Resolution".
        int resolution = NetworkUtils.getResolution(App.getAppContext());
        item.subtitle = (resolution == 0) ? "Low Resolution" : (resolution == 1) ? "Regular Resolution" : "High Resolution";
        items.add(item);


        // Rate
        item = new SettingItem();
        item.dividerType = 1;
        item.tag = rateKey;
        item.title = getString(R.string.setting_rate);
        item.subtitle = getString(R.string.setting_rate);
        items.add(item);

        // Feedback
        item = new SettingItem();
        item.dividerType = 2;
        item.tag = feedbackKey;
        item.title = getString(R.string.setting_feedback);
        item.subtitle = getString(R.string.setting_feedback);
        items.add(item);

        // Share
        item = new SettingItem();
        item.dividerType = 2;
        item.tag = shareKey;
        item.title = getResources().getString(R.string.share);
        item.subtitle = getResources().getString(R.string.share_value);
        items.add(item);

         // Privacy
        item = new SettingItem();
        item.dividerType = 1;
        item.tag = privacyKey;
        item.title = getString(R.string.setting_privacy);
        item.subtitle = getString(R.string.setting_privacy);
        items.add(item);

        // Version
        item = new SettingItem();
        item.dividerType = 1;
        item.tag = versionKey;
        item.title = getString(R.string.setting_version);
        item.subtitle = "1.0.8";
        items.add(item);
    }

    /**
     * Shared by every row. The row views themselves carry the tags, so one listener serves all of
     * them.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows without a String tag are ignored, and the comparisons below ignore case.
            if (v.getTag() == null || !(v.getTag() instanceof String)) {
                return;
            }

            if (privacyKey.equalsIgnoreCase((String) v.getTag())) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(privacyUrl));
                startActivity(intent);
            } else if (rateKey.equalsIgnoreCase((String) v.getTag())) {
                RateDialogFragment.showDialog(getSupportFragmentManager());
            } else if (feedbackKey.equalsIgnoreCase((String) v.getTag())) {
                DensityUtil.sendFeedback(SettingsActivity.this);
            } else if (resolutionKey.equalsIgnoreCase((String) v.getTag())) {
                // The listener reads the stored resolution back from NetworkUtils instead of using
                // its argument, and applies the same three-way label mapping as buildSettingItems.
                ResolutionDialogHelper.showResolutionDialog(SettingsActivity.this, new ResolutionAlertDialog.ResolutionChangeListener() {
                    @Override
                    public void onResolutionChanged(int resolution) {
                        View view = contentLayout.findViewWithTag(resolutionKey);
                        if (view != null) {
                            TextView tvSubtitle = view.findViewById(R.id.tv_subtitle);
                            if (tvSubtitle != null) {
                                int resolution2 = NetworkUtils.getResolution(App.getAppContext());
                                String subTitle = (resolution2 == 0) ? "Low Resolution" : (resolution2 == 1) ? "Regular Resolution" : "High Resolution";
                                tvSubtitle.setText(subTitle);
                            }
                        }
                    }
                });
            } else if (shareKey.equalsIgnoreCase((String) v.getTag())) {
                Analytics.logEvent("ShareApp");
                // The share message is the localized share text, a space, then the store link.
                ShareHelper.shareText(SettingsActivity.this, String.format("%s %s", getResources().getString(R.string.share_text), "https://play.google.com/store/apps/details?id=com.velritia.artfilter"));
            } else if (versionKey.equalsIgnoreCase((String) v.getTag())) {
                // The version item has no action.
            } else if(removeAdKey.equalsIgnoreCase((String) v.getTag())) {
                Analytics.logEvent("RemoveAdClicked");
            } else if(restoreKey.equalsIgnoreCase((String) v.getTag())) {
                Analytics.logEvent("RestoreClicked");
            }
        }
    };

    /**
     * Only the back button is registered with this listener; rows go through itemClickListener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                closeActivity();
                break;
            }
        }
    }
}
