/*
 * Keeps an ordered list of EncoderCallback listeners that subclasses read through the protected
 * items field. Adding a callback that is already present does nothing, and removing an absent
 * callback or an out-of-range index is silently ignored.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import java.util.ArrayList;
import java.util.List;

public abstract class ListenerList {

    protected List<EncoderCallback> items=new ArrayList<EncoderCallback>();

    public void onInit(){

    }

    public void addListener(EncoderCallback jpegTextureGrabber) {
        if (items.contains(jpegTextureGrabber)) {
            return;
        }
        items.add(jpegTextureGrabber);
    }

    public void clearListeners() {
        items.clear();
    }

    public void removeListener(EncoderCallback frameSet) {
        if (!items.contains(frameSet)) {
            return;
        }
        items.remove(frameSet);
    }


    public void removeListenerAt(int position) {
        // Valid positions run from 0 to size-1; for an empty list that bound is -1, so every index
        // returns early.
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        items.remove(position);
    }
}
