/*
 * Builds FrameLayout, LinearLayout and RelativeLayout parameters from sizes and margins given in
 * dp, converting them to pixels through DeviceUtils2.dpToPx with the application context from App.
 * Widths and heights pass through toPx, which leaves the negative MATCH_PARENT and WRAP_CONTENT
 * values untouched, while margins go straight to dpToPx. Every RelativeLayout builder funnels into
 * relativeParamsFull, where a negative rule or anchor means that rule is skipped. The shorter
 * builders only fill in zero margins and -1 for the rules they leave out.
 */
package com.velritia.collage.ui.adjust;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velritia.collage.App;
import com.velritia.photoselector.util.DeviceUtils2;

public class LayoutParamsUtil {

    /**
     * Android's MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, which is what lets toPx
     * recognise them and keep them unchanged.
     */
    public static final int MATCH_PARENT = FrameLayout.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = FrameLayout.LayoutParams.WRAP_CONTENT;

    /**
     * Height is a float here but width an int; both go through toPx, so either may be MATCH_PARENT
     * or WRAP_CONTENT.
     */
    public static FrameLayout.LayoutParams frameParams(int w, float h) {
        return new FrameLayout.LayoutParams(toPx(w), toPx(h));
    }
    public static FrameLayout.LayoutParams frameParamsWithMargins(int w, float h, int gravity, float ml, float mt, float mr, float mb) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(toPx(w), toPx(h), gravity);
        // Margins skip toPx, so every margin value, negative or not, is passed to dpToPx as dp.
        lp.setMargins(
                DeviceUtils2.dpToPx(App.getAppContext(), ml),
                DeviceUtils2.dpToPx(App.getAppContext(), mt),
                DeviceUtils2.dpToPx(App.getAppContext(), mr),
                DeviceUtils2.dpToPx(App.getAppContext(), mb));
        return lp;
    }
    public static FrameLayout.LayoutParams frameGravityParams(int w, int h, int gravity) {
        return new FrameLayout.LayoutParams(toPx(w), toPx(h), gravity);
    }

    public static LinearLayout.LayoutParams linearParams(int w, int h) {
        return new LinearLayout.LayoutParams(toPx(w), toPx(h));
    }
    public static LinearLayout.LayoutParams linearWeightParams(int w, int h, float weight) {
        return new LinearLayout.LayoutParams(toPx(w), toPx(h), weight);
    }
    public static LinearLayout.LayoutParams linearParamsWithMargins(int w, int h, float ml, float mt, float mr, float mb) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(w), toPx(h));
        lp.setMargins(DeviceUtils2.dpToPx(App.getAppContext(), ml),
                DeviceUtils2.dpToPx(App.getAppContext(), mt),
                DeviceUtils2.dpToPx(App.getAppContext(), mr),
                DeviceUtils2.dpToPx(App.getAppContext(), mb));
        return lp;
    }
    public static LinearLayout.LayoutParams linearWeightGravityParams(int w, int h, float weight, int gravity) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(w), toPx(h), weight);
        // The weight constructor takes no gravity, so it is assigned afterwards; LinearLayout
        // reads it to place the child within its own slot.
        lp.gravity = gravity;
        return lp;
    }
    public static LinearLayout.LayoutParams linearWeightMarginParams(int w, int h, float weight, int ml, int mt, int mr, int mb) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(w), toPx(h), weight);
        lp.setMargins(DeviceUtils2.dpToPx(App.getAppContext(), ml),
                DeviceUtils2.dpToPx(App.getAppContext(), mt),
                DeviceUtils2.dpToPx(App.getAppContext(), mr),
                DeviceUtils2.dpToPx(App.getAppContext(), mb));
        return lp;
    }
    public static LinearLayout.LayoutParams linearWeightMarginGravityParams(int w, int h, float weight, int gravity, int ml, int mt, int mr, int mb) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(w), toPx(h), weight);
        lp.setMargins(DeviceUtils2.dpToPx(App.getAppContext(), ml), DeviceUtils2.dpToPx(App.getAppContext(), mt), DeviceUtils2.dpToPx(App.getAppContext(), mr), DeviceUtils2.dpToPx(App.getAppContext(), mb));
        lp.gravity = gravity;
        return lp;
    }
    public static LinearLayout.LayoutParams linearGravityParams(int w, int h, int gravity) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(w), toPx(h));
        lp.gravity = gravity;
        return lp;
    }
    public static LinearLayout.LayoutParams linearGravityMarginParams(int w, int h, int gravity, int ml, int mt, int mr, int mb) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(w), toPx(h));
        lp.setMargins(DeviceUtils2.dpToPx(App.getAppContext(), ml), DeviceUtils2.dpToPx(App.getAppContext(), mt), DeviceUtils2.dpToPx(App.getAppContext(), mr), DeviceUtils2.dpToPx(App.getAppContext(), mb));
        lp.gravity = gravity;
        return lp;
    }

    public static RelativeLayout.LayoutParams relativeParams(float w, float h, int ml, int mt, int mr, int mb, int rule, int rule2) {
        // rule2 and anchor are passed as -1 so relativeParamsFull adds no anchored rule; rule2 is
        // then added here as a rule with no anchor, skipped when negative.
        RelativeLayout.LayoutParams lp = relativeParamsFull(w, h, ml, mt, mr, mb, rule, -1, -1);
        if (rule2 >= 0) lp.addRule(rule2);
        return lp;
    }
    public static RelativeLayout.LayoutParams relativeParamsFull(float w, float h, int ml, int mt, int mr, int mb, int rule, int rule2, int anchor) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(toPx(w), toPx(h));
        // A negative rule means none; RelativeLayout rule constants start at 0, so 0 is a real
        // rule and is applied.
        if (rule >= 0) lp.addRule(rule);
        // The anchored rule needs both values non-negative: rule2 = RelativeLayout.BELOW with a
        // view id adds BELOW that view, while an anchor of -1 drops the rule entirely.
        if (rule2 >= 0 && anchor >= 0) lp.addRule(rule2, anchor);
        // Each margin is converted with dpToPx and written to its field directly.
        lp.leftMargin = DeviceUtils2.dpToPx(App.getAppContext(), ml);
        lp.topMargin = DeviceUtils2.dpToPx(App.getAppContext(), mt);
        lp.rightMargin = DeviceUtils2.dpToPx(App.getAppContext(), mr);
        lp.bottomMargin = DeviceUtils2.dpToPx(App.getAppContext(), mb);
        return lp;
    }
    public static RelativeLayout.LayoutParams relativeSizeParams(int w, int h) {
        // The int w and h widen to float for relativeParamsFull, and the three -1 values add no
        // rules.
        return relativeParamsFull(w, h, 0, 0, 0, 0, -1, -1, -1);
    }
    public static RelativeLayout.LayoutParams relativeRuleParams(int w, int h, int rule) {
        return relativeParamsFull(w, h, 0, 0, 0, 0, rule, -1, -1);
    }
    public static RelativeLayout.LayoutParams relativeRulePairParams(int w, int h, int rule, int anchor) {
        // Only the anchored rule is set; the plain rule slot is -1.
        return relativeParamsFull(w, h, 0, 0, 0, 0, -1, rule, anchor);
    }
    public static RelativeLayout.LayoutParams relativeRuleAndPairParams(int w, int h, int rule, int rule2, int anchor) {
        return relativeParamsFull(w, h, 0, 0, 0, 0, rule, rule2, anchor);
    }
    public static RelativeLayout.LayoutParams relativeMarginParams(int w, int h, int ml, int mt, int mr, int mb) {
        return relativeParamsFull(w, h, ml, mt, mr, mb, -1, -1, -1);
    }
    public static RelativeLayout.LayoutParams relativeMarginRuleParams(int w, int h, int ml, int mt, int mr, int mb, int rule) {
        return relativeParamsFull(w, h, ml, mt, mr, mb, rule, -1, -1);
    }

    /**
     * Gives the same result as frameGravityParams, to which it simply delegates.
     */
    public static FrameLayout.LayoutParams frameGravityParamsAlt(int w, int h, int gravity) {
        return frameGravityParams(w, h, gravity);
    }

    // 음수(MATCH_PARENT, WRAP_CONTENT)는 그대로, 나머지는 dp를 px로 변환
    private static int toPx(float value) {
        // Written as !(value < 0), so zero, positive values and NaN take the dp branch; for
        // example 48 becomes dpToPx(48) truncated to int.
        if (!(value < 0)) {
            return (int) DeviceUtils2.dpToPx(App.getAppContext(), value);
        } else {
            // Negative values are only cast, so -1f stays MATCH_PARENT and -2f stays WRAP_CONTENT;
            // a value like -1.5f truncates toward zero to -1.
            return (int) value;
        }
    }
}
