// Stand-in for the StickerView library's BitmapStickerIcon, written from this app's calls; not
// the library's code.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the current sticker. Gravity: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    final Drawable drawable;
    final int gravity;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
