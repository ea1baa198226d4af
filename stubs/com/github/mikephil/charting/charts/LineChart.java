// Stand-in for the chart library's line chart view: draws its data as plain lines and points and reports taps on points.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Extends View directly; the chart library's LineChart descends from a ViewGroup, so child views
 * and their layout are absent here.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private String description;
    private MarkerView marker;
    private LineData data;
    private Entry highlighted;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;
    private float phaseX = 1f;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * density);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        this.highlight = null;
        invalidate();
    }

    /** Drops the data and the selected point. */
    public void clear() {
        setData(null);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Takes plain text here, where the chart library takes a Description object with its own text,
     * font and position.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Reveals the line from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    private boolean computeBounds() {
        if (data == null) {
            return false;
        }
        boolean any = false;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (!any) {
                    minX = maxX = e.getX();
                    minY = maxY = e.getY();
                    any = true;
                }
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        return any;
    }

    private float left() {
        return 56 * density;
    }

    private float right() {
        return getWidth() - 56 * density;
    }

    private float top() {
        return 24 * density;
    }

    private float bottom() {
        return getHeight() - 24 * density;
    }

    private float pixelX(float x) {
        return maxX == minX ? (left() + right()) / 2 : left() + (x - minX) / (maxX - minX) * (right() - left());
    }

    private float pixelY(float y) {
        return maxY == minY ? (top() + bottom()) / 2 : bottom() - (y - minY) / (maxY - minY) * (bottom() - top());
    }

    private static String format(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing at all is drawn here without data or points; the chart library draws its no-data
        // text when the data is null.
        if (!computeBounds()) {
            return;
        }
        // Only a baseline and the top and bottom value on each side are drawn; the chart library's
        // axes also draw grid lines, labels between and x-axis labels.
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        canvas.drawLine(left(), bottom(), right(), bottom(), paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(axisLeft.getValueFormatter(), maxY), left() - 4 * density, top(), paint);
        canvas.drawText(format(axisLeft.getValueFormatter(), minY), left() - 4 * density, bottom(), paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(format(axisRight.getValueFormatter(), maxY), right() + 4 * density, top(), paint);
        canvas.drawText(format(axisRight.getValueFormatter(), minY), right() + 4 * density, bottom(), paint);
        float lastX = minX + (maxX - minX) * phaseX;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            paint.setStrokeWidth(2 * density);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (e.getX() > lastX) {
                    break;
                }
                float px = pixelX(e.getX());
                float py = pixelY(e.getY());
                if (i > 0) {
                    paint.setColor(set.getColor());
                    canvas.drawLine(pixelX(entries.get(i - 1).getX()), pixelY(entries.get(i - 1).getY()), px, py, paint);
                }
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, 4 * density, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(data.getValueFormatter(), e.getY()), px, py - 8 * density, paint);
                }
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (legend.isEnabled()) {
            float x = left();
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, getHeight() - 14 * density, x + 8 * density, getHeight() - 6 * density, paint);
                canvas.drawText(set.getLabel(), x + 12 * density, getHeight() - 6 * density, paint);
                x += paint.measureText(set.getLabel()) + 24 * density;
            }
        }
        if (description != null) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right(), getHeight() - 6 * density, paint);
        }
        if (highlighted != null) {
            float px = pixelX(highlighted.getX());
            float py = pixelY(highlighted.getY());
            paint.setColor(data.getDataSets().get(highlight.getDataSetIndex()).getHighLightColor());
            paint.setStrokeWidth(density);
            canvas.drawLine(px, top(), px, bottom(), paint);
            canvas.drawLine(left(), py, right(), py, paint);
            if (marker != null) {
                marker.refreshContent(highlighted, highlight);
                marker.draw(canvas, px, py);
            }
        }
    }

    /** A tap selects the point nearest to it; a tap on the selected point, or with no points, clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled; the chart library's touch listener also drags, zooms and flings
        // the chart.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        Entry nearest = null;
        int nearestSet = 0;
        if (computeBounds()) {
            float best = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                for (Entry e : data.getDataSets().get(s).getEntries()) {
                    // Picks the point nearest in screen distance; the chart library's highlighter
                    // first finds the closest x value, then the nearest point there.
                    float d = (float) Math.hypot(pixelX(e.getX()) - event.getX(), pixelY(e.getY()) - event.getY());
                    if (d < best) {
                        best = d;
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
        }
        if (nearest == null || nearest == highlighted) {
            highlighted = null;
            highlight = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlighted = nearest;
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (listener != null) {
                listener.onValueSelected(nearest, highlight);
            }
        }
        invalidate();
        return true;
    }
}
