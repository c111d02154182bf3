/*
 * Inflates a native ad layout into this frame and finds its NativeAdView once, in the constructor.
 * fillAd later binds a NativeAd's headline, body, icon and call-to-action into that view, and
 * destory releases it. Both calls do nothing when no NativeAdView was found.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vellaria.ad.admob.R;

/**
 * Shows a native ad in the given layout, which holds a NativeAdView with the asset views
 * ad_headline, ad_body, ad_icon and ad_call_to_action (each optional but the view itself).
 */
public class NativeAdmobView extends FrameLayout {
    private final NativeAdView adView;

    public NativeAdmobView(Context context, @LayoutRes int layout) {
        super(context);
        // With attachToRoot true, inflate returns this frame itself, so adView is found by walking
        // the inflated children.
        View root = LayoutInflater.from(context).inflate(layout, this, true);
        adView = root instanceof NativeAdView ? (NativeAdView) root : findNativeAdView(this);
    }

    /**
     * Searches depth-first with children in index order, so the first NativeAdView met wins;
     * returns null when the tree has none.
     */
    private static NativeAdView findNativeAdView(View view) {
        if (view instanceof NativeAdView) {
            return (NativeAdView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NativeAdView found = findNativeAdView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Binds the ad's assets to the layout's views; circleIcon clips the icon to a circle. */
    public void fillAd(NativeAd nativeAd, boolean circleIcon) {
        // A null ad is ignored, so the view keeps whatever it showed before.
        if (adView == null || nativeAd == null) {
            return;
        }
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        ImageView icon = adView.findViewById(R.id.ad_icon);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        if (headline != null) {
            headline.setText(nativeAd.getHeadline());
            // Registering each asset view tells the NativeAdView which view shows that asset; a
            // view missing from the layout is left unregistered.
            adView.setHeadlineView(headline);
        }
        if (body != null) {
            body.setText(nativeAd.getBody());
            // The body is set to GONE when the ad has no body text, so it takes no space in the
            // layout.
            body.setVisibility(nativeAd.getBody() == null ? GONE : VISIBLE);
            adView.setBodyView(body);
        }
        if (icon != null) {
            Drawable drawable = nativeAd.getIcon() == null ? null : nativeAd.getIcon().getDrawable();
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable == null ? GONE : VISIBLE);
            // With circleIcon set, the outline is an oval the size of the icon view, so a 48x48
            // icon clips to a 48 px circle; otherwise the background outline is used and clipping
            // stays off.
            icon.setOutlineProvider(circleIcon ? new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            } : ViewOutlineProvider.BACKGROUND);
            icon.setClipToOutline(circleIcon);
            adView.setIconView(icon);
        }
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(callToAction);
        }
        // Called only after the asset views are registered, so the ad is attached to a fully wired
        // view.
        adView.setNativeAd(nativeAd);
    }

    public void destory() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
