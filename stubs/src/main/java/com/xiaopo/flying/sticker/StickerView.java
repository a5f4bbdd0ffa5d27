// Stand-in for the StickerView library's StickerView, written from this app's calls; not the
// library's code. A FrameLayout that draws the stickers added to it over its children; the last
// added or touched sticker is the current one and shows a border and the corner icons. A sticker
// is moved by dragging it, and an icon's event runs while its icon is dragged.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    // Sticker positions, as flags: the app passes 4 (bottom, centred across).
    private static final int TOP = 2, BOTTOM = 4, LEFT = 8, RIGHT = 16;

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Starts empty, so no corner icons show until setIcons is called; the library's StickerView
     * instead sets up delete, zoom and flip icons by default.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private boolean showBorder = true;
    private boolean showIcons = true;
    private Sticker current;
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private float lastX, lastY, downDistance;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
    }

    /** Whether the current sticker shows its border and its icons. */
    public void borderIcon(boolean showBorder, boolean showIcons) {
        this.showBorder = showBorder;
        this.showIcons = showIcons;
        invalidate();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds a sticker, fitted into half the view, at the given position flags. */
    public void addSticker(final Sticker sticker, final int position) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker, position));
            return;
        }
        float w = Math.max(1, sticker.getWidth()), h = Math.max(1, sticker.getHeight());
        float scale = Math.min(1f, Math.min(getWidth() / 2f / w, getHeight() / 2f / h));
        float sw = w * scale, sh = h * scale;
        float x = (position & LEFT) != 0 ? 0 : (position & RIGHT) != 0 ? getWidth() - sw : (getWidth() - sw) / 2;
        float y = (position & TOP) != 0 ? 0 : (position & BOTTOM) != 0 ? getHeight() - sh : (getHeight() - sh) / 2;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate(x, y);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (current == null) return;
        float[] c = current.corners();
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        }
        if (showIcons) {
            for (BitmapStickerIcon icon : icons) {
                if (icon.drawable == null) continue;
                float x = c[icon.gravity * 2 % 8], y = c[icon.gravity * 2 % 8 + 1];
                icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius),
                        (int) (x + iconRadius), (int) (y + iconRadius));
                icon.drawable.draw(canvas);
            }
        }
    }

    /**
     * Follows a single finger only: a press on an icon or a sticker, then its moves. The library's
     * StickerView also zooms and rotates the current sticker with two fingers, which this stub
     * ignores.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = iconAt(x, y);
                dragging = false;
                if (touchedIcon == null) {
                    for (int i = stickers.size() - 1; i >= 0 && !dragging; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            current = stickers.get(i);
                            dragging = true;
                        }
                    }
                    if (!dragging) return super.onTouchEvent(event);
                } else {
                    downMatrix.set(current.matrix);
                    float[] mid = centre(current);
                    downDistance = (float) Math.hypot(x - mid[0], y - mid[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.getIconEvent() != null) {
                    touchedIcon.getIconEvent().onActionMove(this, event);
                } else if (dragging) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIcon = null;
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Scales the current sticker about its centre so that its icon follows the finger at (x, y). */
    void zoomCurrentSticker(float x, float y) {
        // Only scales, keeping the angle from the press; in the library, dragging the zoom icon
        // both scales and rotates the sticker toward the finger.
        if (current == null || downDistance == 0) return;
        float[] mid = centre(current);
        float scale = (float) Math.hypot(x - mid[0], y - mid[1]) / downDistance;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, mid[0], mid[1]);
        invalidate();
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null || !showIcons) return null;
        float[] c = current.corners();
        for (BitmapStickerIcon icon : icons) {
            int i = icon.gravity * 2 % 8;
            if (Math.hypot(x - c[i], y - c[i + 1]) <= iconRadius * 1.5f) return icon;
        }
        return null;
    }

    private static float[] centre(Sticker sticker) {
        float[] c = sticker.corners();
        return new float[] {(c[0] + c[6]) / 2, (c[1] + c[7]) / 2};
    }
}
