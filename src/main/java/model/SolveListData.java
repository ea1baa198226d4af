package model;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * One chart range: a summary text, a label and a chart point per group, at the same index.
 */
public final class SolveListData {
    private final List<String> solves;
    private final List<String> labels;
    private final List<Entry> entries;

    public SolveListData(List solves, List labels, List entries) {
        this.solves = solves;
        this.labels = labels;
        this.entries = entries;
    }

    public final List<String> getSolves() {
        return this.solves;
    }

    public final List<String> getLabels() {
        return this.labels;
    }

    public final List<Entry> getEntries() {
        return this.entries;
    }
}
