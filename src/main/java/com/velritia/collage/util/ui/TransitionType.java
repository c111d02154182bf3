package com.velritia.collage.util.ui;

import com.velritia.artfilter.R;

/**
 * Window transitions of the fragment-hosting screens. As a ToolItem, getOrder() is the enter
 * animation and getIconRes() the exit animation handed to overridePendingTransition.
 */
public enum TransitionType implements ToolItem {
    /** A screen slides up over the current one. */
    up(R.anim.lsq_push_y_in, R.anim.activity_hold),
    /** The top screen slides back down. */
    down(R.anim.activity_hold, R.anim.lsq_pull_y_out),
    /** A screen slides in from the right. */
    push(R.anim.lsq_push_x_in, R.anim.activity_hold),
    /** The top screen slides back out to the right. */
    pop(R.anim.activity_hold, R.anim.lsq_pull_x_out),
    fade(R.anim.lsq_fade_in, R.anim.activity_hold);

    private final int enterAnim;

    private final int exitAnim;

    TransitionType(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    @Override
    public int getOrder() {
        return enterAnim;
    }

    /** Transitions have no colour. */
    @Override
    public int getColorForState(boolean isSelected) {
        return 0;
    }

    @Override
    public int getIconRes() {
        return exitAnim;
    }
}
