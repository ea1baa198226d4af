// Stand-in for the chart library's formatter base class: the text of a value on an axis or above a point.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
