package model;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * One chart range: a summary text, a label and a chart point per group, at the same index.
 */
public final class SolveListData {
    private final List<String> summaries;
    private final List<String> labels;
    private final List<Entry> entries;

    public SolveListData(List summaries, List labels, List entries) {
        this.summaries = summaries;
        this.labels = labels;
        this.entries = entries;
    }

    public final List<String> getSummaries() {
        return this.summaries;
    }

    public final List<String> getLabels() {
        return this.labels;
    }

    public final List<Entry> getEntries() {
        return this.entries;
    }
}
