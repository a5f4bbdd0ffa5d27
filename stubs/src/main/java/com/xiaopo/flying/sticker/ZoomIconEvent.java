// Stand-in for the StickerView library's ZoomIconEvent, written from this app's calls; not the
// library's code.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Dragging the icon scales the current sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomCurrentSticker(event.getX(), event.getY());
    }
}
