// Stand-in written for this app for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no
// registry here). BarChart is a plain View that keeps the data it is given and draws one filled
// rectangle per entry, side by side in data-set order, each in its data set's colour and as tall
// as its value over the left axis maximum (taller values run off the top).
// No axes, labels, legend, grouping, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart view that draws its entries as plain bars.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDescription(Description description) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getBarData() {
        return data;
    }

    /** Bars are always drawn side by side, so grouping changes nothing here. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }

    /** No animation: the bars are simply redrawn. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        int count = 0;
        for (IBarDataSet set : data.getDataSets()) {
            count += set.getEntries().size();
        }
        float slot = (float) getWidth() / count;
        float max = axisLeft.getAxisMaximum();
        int i = 0;
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float top = getHeight() * (1 - entry.getY() / max);
                canvas.drawRect(i * slot + slot / 8, top, (i + 1) * slot - slot / 8, getHeight(), paint);
                i++;
            }
        }
    }
}
