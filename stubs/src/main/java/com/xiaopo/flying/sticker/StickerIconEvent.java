// Stand-in for the StickerView library's StickerIconEvent, written from this app's calls; not the
// library's code.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** What dragging a sticker's corner icon does. */
public interface StickerIconEvent {
    void onActionMove(StickerView view, MotionEvent event);
}
