// Stand-in for MPAndroidChart's BarChart, written from this app's calls; not the library's code.
// A plain View that draws the bars of the BarData it is given, side by side per group when
// groupBars was called, with the x labels of the axis' formatter below them.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Unlike the library's BarChart, this View handles no touch, so no bar can be tapped or
 * highlighted. It draws no legend, description text or y-axis labels, though getDescription and
 * getAxisRight still hand out objects.
 */
public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean fitBars;
    private boolean grouped;
    private float groupFromX;
    private float groupSpace;
    private float barSpace;
    /** How far the bars have grown, from 0 to 1, while animateXY runs. */
    private float phase = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** There is no zooming here: the flags are only kept. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        grouped = false;
        invalidate();
    }

    /** Places the i-th bar of every set side by side in group i, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The library's groupBars moves the x value of each entry in the data. This stub leaves
        // the entries as they are and keeps only the spacing, which barLeft applies at draw time.
        grouped = true;
        groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    /** Grows the bars from nothing to their height over the longer of the two durations. */
    public void animateXY(int durationX, int durationY) {
        // The library animates x and y apart, revealing bars along x over durationX while heights
        // grow over durationY; here one phase drives only the heights.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float groupWidth() {
        int sets = data.getDataSets().size();
        return sets * (data.getBarWidth() + barSpace) + groupSpace;
    }

    /** Left edge, in x units, of the i-th bar of set j. */
    private float barLeft(int j, int i, BarEntry e) {
        if (!grouped) return e.getX() - data.getBarWidth() / 2f;
        return groupFromX + i * groupWidth() + groupSpace / 2f + j * (data.getBarWidth() + barSpace)
                + barSpace / 2f;
    }

    /** Centre, in x units, of the label for index i. */
    private float labelX(int i) {
        if (grouped && xAxis.isCenterAxisLabelsEnabled()) return groupFromX + (i + 0.5f) * groupWidth();
        return grouped ? groupFromX + i * groupWidth() : i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) return;
        List<IBarDataSet> sets = data.getDataSets();
        float density = getResources().getDisplayMetrics().density;
        float textSize = xAxis.getTextSize() * density;

        // The range of x and y to show.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (int j = 0; j < sets.size(); j++) {
            List<BarEntry> entries = sets.get(j).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = barLeft(j, i, e);
                minX = Math.min(minX, left);
                maxX = Math.max(maxX, left + data.getBarWidth());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        if (xAxis.getAxisMinimum() != null) minX = Math.min(minX, xAxis.getAxisMinimum());
        if (maxY == minY) maxY = minY + 1f;

        float plotLeft = getPaddingLeft() + 8 * density;
        float plotRight = getWidth() - getPaddingRight() - 8 * density;
        float plotTop = getPaddingTop() + 8 * density;
        float plotBottom = getHeight() - getPaddingBottom() - 4 * textSize;
        if (plotRight <= plotLeft || plotBottom <= plotTop) return;
        float xScale = (plotRight - plotLeft) / (maxX - minX);
        float yScale = (plotBottom - plotTop) / (maxY - minY);
        float zeroY = plotBottom + minY * yScale;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plotLeft, plotTop, plotRight, plotBottom, paint);
        }

        // Grid lines and labels, one per formatter value.
        IndexAxisValueFormatter formatter = xAxis.getValueFormatter();
        int labels = formatter == null ? 0 : formatter.getLabelCount();
        int step = Math.max(1, (int) Math.ceil(labels / (float) Math.max(1, xAxis.getLabelCount())));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labels; i += step) {
            float x = plotLeft + (labelX(i) - minX) * xScale;
            if (x < plotLeft - 1 || x > plotRight + 1) continue;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, plotTop, x, plotBottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, plotBottom + 2 * textSize);
            canvas.drawText(formatter.getLabel(i), x, plotBottom + 2 * textSize, paint);
            canvas.restore();
        }

        // The bars, with their shadows and values.
        paint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < sets.size(); j++) {
            IBarDataSet set = sets.get(j);
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = plotLeft + (barLeft(j, i, e) - minX) * xScale;
                float right = left + data.getBarWidth() * xScale;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, plotTop, right, plotBottom, paint);
                }
                float top = zeroY - e.getY() * phase * yScale;
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    float y = drawValueAboveBar ? top - textSize / 2 : top + textSize * 1.5f;
                    canvas.drawText(String.valueOf(e.getY()), (left + right) / 2, y, paint);
                }
            }
        }

        paint.setColor(Color.GRAY);
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, paint);
        if (axisRight.isEnabled()) canvas.drawLine(plotRight, plotTop, plotRight, plotBottom, paint);
    }
}
