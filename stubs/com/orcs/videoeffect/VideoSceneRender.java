/* Stand-in for the orcs video scene renderer (a closed renderer, not served): accepts its sizes and draws nothing. */
package com.orcs.videoeffect;

public class VideoSceneRender {
    public void setVideoTexSize(int width, int height) {
    }

    public void setForegroundW2hRatio(float ratio) {
    }

    public void setContainerSize(int width, int height) {
    }

    public void onDraw(int time) {
    }

    public void release() {
    }
}
