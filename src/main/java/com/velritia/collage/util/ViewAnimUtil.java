/*
 * Static helpers that run short show, hide, slide, fade, reveal and scroll animations on views.
 * Most use view animations, which only move drawn pixels, with fill-after holding the last frame.
 * Their listeners then clear the animation and commit the end state to real properties such as
 * visibility, margins or translationY, so layout and touch follow what is seen. Showing variants
 * make the view visible before or as the animation starts, and hiding variants apply the target
 * visibility only when it ends. circularReveal and resetScroll use property animators instead.
 */
package com.velritia.collage.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

public class ViewAnimUtil {

    /**
     * 隐藏底部的移动动画
     */
    public static void collapseFromBottom(final View view, final ViewGroup.MarginLayoutParams layoutParams, final int offset) {
        // Moves the view down by offset pixels, or up if offset is negative, over 200 ms;
        // fill-after holds it there until the listener replaces the visual shift with a margin
        // change.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, offset);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // The held translation is cleared first, then bottomMargin drops by the same
                // offset. For example, a margin of 0 with offset 120 becomes -120, and
                // requestLayout applies it.
                layoutParams.bottomMargin = layoutParams.bottomMargin - offset;
                view.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 隐藏顶部的移动动画
     */
    public static void collapseFromTop(final View view, final ViewGroup.MarginLayoutParams layoutParams, final int offset) {
        // Runs the same 200 ms Y translation by offset as collapseFromBottom, but at the end it
        // subtracts the offset from topMargin instead, e.g. topMargin 40 with offset 40 becomes 0.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, offset);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                layoutParams.topMargin = (layoutParams.topMargin - offset);
                view.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 渐显 / 渐隐 动画
     */
    public static void fadeToVisibility(final View view, final int visibility) {
        float fromValue = 0.0f;
        float toValue = 1.0f;
        // VISIBLE fades from 0 to 1; any other value, INVISIBLE or GONE, fades from 1 to 0.
        if (visibility == View.VISIBLE) {
            toValue = 1.0f;
            fromValue = 0.0f;
        } else {
            fromValue = 1.0f;
            toValue = 0.0f;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(fromValue, toValue);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        // A view that is not VISIBLE is not drawn, so it is shown before either fade starts; the
        // requested visibility is applied only at the end.
        view.setVisibility(View.VISIBLE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation changes only drawn alpha, so the property is reset to opaque to
                // make the view fully visible the next time it is shown.
                view.setAlpha(1.0f);
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(alphaAnimation);
    }


    /**
     * Circular reveal or hide with a fixed 200 ms duration.
     */
    public static void revealCircular(final View circular, final int cx, final int cy, final boolean isReveal) {
        circularReveal(circular, cx, cy, isReveal, 200);
    }

    public static void circularReveal(final View myView, final int cx, final int cy, final boolean isReveal, final int duration) {
        // get the final radius for the clipping circle
        int finalRadius = (int) Math.hypot(myView.getMeasuredWidth(), myView.getMeasuredHeight());
        float fromRadius = 0;
        float toRadius = 0;
        if (isReveal) {
            fromRadius = 0;
            toRadius = finalRadius;
        } else {
            fromRadius = finalRadius;
            toRadius = 0;
        }
        // createCircularReveal throws IllegalStateException when the view is not attached to a
        // window.
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, fromRadius, toRadius);
        anim.setDuration(duration);
        // Show it if we are about to reveal it
        if (isReveal) {
            myView.setVisibility(View.VISIBLE);
        } else {
            // We wanna hide it after the animation finishes
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    myView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    myView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        anim.start();
    }

    public static void resetScroll(final View myView, final int targetX, final int targetY, final long animationDuration) {
        try {
            // An ofInt call with a single value animates from the view's current scroll to 0; both
            // axes run together for 800 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(myView, "scrollX", 0);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofInt(myView, "scrollY", 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration((long) 800);
            animatorSet.playTogether(objectAnimator, objectAnimator2);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    myView.clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 沿 Y 轴平移动画，结束后停在 end 位置
     */
    public static void slideTranslateY(final View view, float start, float end) {
        float fromYValue = start;
        float toYValue = end;
        // ABSOLUTE values are pixels offset from the layout position; X stays at 0, so only the
        // vertical position changes.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, fromYValue, Animation.ABSOLUTE, toYValue);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // After clearing, the end offset becomes real translationY, so the view stays
                // there and its touch area moves with it. For example, start 0 and end 200 leave
                // translationY at 200.
                view.setTranslationY(toYValue);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // translationY is reset first so the animated offsets count from the layout position; a
        // leftover 200 from an earlier call would otherwise push a start of 200 to 400.
        view.setTranslationY(0.0f);
        view.startAnimation(animation);
    }

    /**
     * 从顶部 滑入 / 滑出 动画
     */
    public static void slideVerticalFromTop(final View view, final int visibility) {

        float fromYValue = 0.0f;
        float toYValue = -1.0f;
        // With RELATIVE_TO_SELF, -1 is one full own height above. Showing slides from -1 to 0 and
        // hiding slides from 0 to -1.
        if (visibility == View.VISIBLE) {
            toYValue = 0.0f;
            fromYValue = -1.0f;
        } else {
            toYValue = -1.0f;
            fromYValue = 0.0f;
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // A view being shown is made visible as the slide starts so it is drawn coming in;
                // hiding waits for the end.
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }


    /**
     * 从右侧 滑入 / 滑出 动画
     */
    public static void slideHorizontal(final View view, final int visibility) {

        float fromYValue = 0.0f;
        float toYValue = 1.0f;
        // Along X, 1 is one full own width to the right; e.g. a 300 px wide view being shown
        // slides in from 300 px to 0.
        if (visibility == View.VISIBLE) {
            toYValue = 0.0f;
            fromYValue = 1.0f;
        } else {
            toYValue = 1.0f;
            fromYValue = 0.0f;
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 从底部 滑入 / 滑出 动画
     */
    public static void slideVerticalFromBottom(final View view, final int visibility) {
        float fromYValue = 0.0f;
        float toYValue = 1.0f;
        // Along Y, 1 is one full own height below, so showing rises into place from below and
        // hiding drops out of view.
        if (visibility == View.VISIBLE) {
            toYValue = 0.0f;
            fromYValue = 1.0f;
        } else {
            toYValue = 1.0f;
            fromYValue = 0.0f;
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 从bottom 出来， 也可以从bottom 关闭。
     * 在出来前，先是可见的。
     *
     * @param subview 需要联动的内容
     */
    public static void slideVerticalWithSubview(@NonNull final View view, final int visibility, final View subview) {
        DebugLog2.verbose("transformY with subview");

        float fromYValue = 0.0f;
        float toYValue = 1.0f;
        // Uses the same fractions as slideVerticalFromBottom: showing moves from one own height
        // below to 0.
        if (visibility == View.VISIBLE) {
            fromYValue = 1.0f;
            toYValue = 0.0f;
        } else {
            fromYValue = 0.0f;
            toYValue = 1f;
        }

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The subview is not animated; only its visibility follows the view, set on start
                // when showing and on end in both cases, and a null subview is skipped.
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                    if (subview != null) {
                        subview.setVisibility(visibility);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
                if (subview != null) {
                    subview.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
