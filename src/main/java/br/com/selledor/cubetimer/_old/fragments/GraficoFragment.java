/*
 * Draws a line chart of stored timer data, chosen by a chart-type spinner and, for types 0 and 1,
 * a row-limit spinner. onViewCreated binds the views, fills both spinners and restores the
 * show-values flag. onStart applies saved preferences, draws once through updateChart and attaches
 * the listeners, which onStop removes again. Each spinner change stores the new index in
 * AppPreferences and calls updateChart, which queries TimerDatabaseHelper for labels, descriptions
 * and entries and then shows either the chart or an empty message. Tapping a point shows its
 * description, and analytics events record screen views, type changes and point taps.
 */
package br.com.selledor.cubetimer._old.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.selledor.cubetimer.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.charts.LineChart;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import preferences.AppPreferences;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import database.TimerDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import chartutils.AxisLabelFormatter;
import chartutils.ChartMarkerView;
import chartutils.ValueLabelFormatter;

import timber.log.Timber;

public class GraficoFragment extends Fragment {

    /**
     * Bundle key under which the show-values flag survives recreation.
     */
    public static String DRAW_VALUES_KEY = "DRAW_VALUES_ATUAL";
    /**
     * Chart points and their texts from the last updateChart. When a point is tapped, descriptions
     * is indexed by that entry's x value.
     */
    ArrayList<Entry> entries = null;
    ArrayList<String> labels = null,
            descriptions = null;
    TextView titleView, descriptionView, emptyView;
    LinearLayout backButton, limitLayout;
    Spinner typeSpinner, limitSpinner;
    LineChart chart;
    CheckBox labelsCheckBox;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AppPreferences mPreferences;
    /**
     * Whether value labels are drawn on the points. It is boxed, so it is saved only once
     * onViewCreated has set it.
     */
    Boolean drawValues;

    @Override
    public void onPause() {
        Timber.d("[GraficoFragment] %s", "onPause() ");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("[GraficoFragment] %s", "onResume() ");

        logScreenView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Timber.d("[GraficoFragment] %s", "onSaveInstanceState() ");

        if (drawValues != null) {
            outState.putBoolean(DRAW_VALUES_KEY, drawValues);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Timber.d("[GraficoFragment] %s", "onStart() ");

        titleView.setText(R.string.titulo_grafico);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setValueFormatter(new AxisLabelFormatter(mPreferences));
        chart.getAxisRight().setValueFormatter(new AxisLabelFormatter(mPreferences));

        ChartMarkerView marker = new ChartMarkerView(requireContext(), R.layout.custom_marker_view_layout);
        marker.setPreferences(mPreferences);

        chart.setMarker(marker);

        // The listeners below compare against the stored index, so when the spinners report these
        // restored selections nothing is stored or redrawn again. updateChart draws once here.
        typeSpinner.setSelection(mPreferences.getChartType());
        limitSpinner.setSelection(mPreferences.getLimitIndex());
        // Unboxes drawValues, which onViewCreated sets in both of its branches before onStart.
        labelsCheckBox.setChecked(drawValues);

        updateChart();

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (mPreferences.getChartType() != position) {
                    mPreferences.setChartType(position);
                    updateChart();

                    // The event carries the option's display text, looked up by the same position
                    // the preference stores.
                    String type = buildTypeOptions().get(position);

                    Bundle p = new Bundle();
                    p.putString("tipo", type);
                    mFirebaseAnalytics.logEvent("grafico_tipo", p);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        limitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same guard as the type spinner: nothing is stored or redrawn when the reported
                // position is already the stored one.
                if (mPreferences.getLimitIndex() != position) {
                    mPreferences.setLimitIndex(position);
                    updateChart();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        labelsCheckBox.setOnClickListener(v -> onLabelsToggle(v));

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Relies on each entry's x value being its position in descriptions.
                int x = (int) e.getX();

                descriptionView.setText(descriptions.get(x));

                Bundle p = new Bundle();
                p.putFloat("valor", e.getY());
                mFirebaseAnalytics.logEvent("grafico_click", p);
            }

            @Override
            public void onNothingSelected() {
                descriptionView.setText("");
            }
        });

        backButton.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {

        FragmentActivity activity = requireActivity();
        activity.onBackPressed();
    }

    @Override
    public void onStop() {
        Timber.d("[GraficoFragment] %s", "onStop() ");
        super.onStop();

        // Listeners are cleared here and set again in onStart, so none of them runs while the
        // fragment is stopped.
        backButton.setOnClickListener(null);
        typeSpinner.setOnItemSelectedListener(null);
        limitSpinner.setOnItemSelectedListener(null);
        labelsCheckBox.setOnClickListener(null);
        chart.setOnChartValueSelectedListener(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("[GraficoFragment] %s", "onViewCreated() ");

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        mPreferences = new AppPreferences(requireContext());

        // A fresh fragment starts with value labels hidden. A recreated one restores the flag
        // saved by onSaveInstanceState.
        if (savedInstanceState == null) {
            drawValues = false;

        } else {
            drawValues = savedInstanceState.getBoolean(DRAW_VALUES_KEY, false);
        }

        titleView = (TextView) view.findViewById(R.id.tvTitulo);
        backButton = (LinearLayout) view.findViewById(R.id.llVoltar);
        limitLayout = (LinearLayout) view.findViewById(R.id.llLimite);
        typeSpinner = (Spinner) view.findViewById(R.id.spTipo);
        limitSpinner = (Spinner) view.findViewById(R.id.spLimite);
        chart = (LineChart) view.findViewById(R.id.lineChart);
        labelsCheckBox = (CheckBox) view.findViewById(R.id.cbLabels);
        descriptionView = (TextView) view.findViewById(R.id.tvDescricao);
        emptyView = (TextView) view.findViewById(R.id.tvVazio);

        // Adapter positions are the indices that AppPreferences stores and updateChart switches
        // on.
        ArrayList<String> spinnerArray = buildTypeOptions();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item_grafico, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(spinnerArrayAdapter);

        spinnerArray = buildLimitOptions();
        spinnerArrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item_grafico, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        limitSpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Positions 0 to 9 must match the cases in updateChart. The #tempo# placeholder in the average
     * label is replaced by the group size, so position 5 shows the label with 12.
     */
    private ArrayList<String> buildTypeOptions() {
        ArrayList<String> res = new ArrayList<>();
        res.add(0, getString(R.string.menu_todos_tempos));
        res.add(1, getString(R.string.menu_ultima_sessao));
        res.add(2, getString(R.string.grafico_por_dia));
        res.add(3, getString(R.string.grafico_por_mes));

        String averageLabel = getString(R.string.media_a_cada_x_tempos);

        res.add(4, averageLabel.replace("#tempo#", "5"));
        res.add(5, averageLabel.replace("#tempo#", "12"));
        res.add(6, averageLabel.replace("#tempo#", "50"));
        res.add(7, averageLabel.replace("#tempo#", "100"));
        res.add(8, averageLabel.replace("#tempo#", "500"));
        res.add(9, averageLabel.replace("#tempo#", "1000"));
        return res;
    }

    /**
     * Seven choices ending with all. queryLimited receives the selected position through the
     * stored limit index, not the number shown.
     */
    private ArrayList<String> buildLimitOptions() {
        ArrayList<String> res = new ArrayList<>();
        res.add(0, "5");
        res.add(1, "12");
        res.add(2, "50");
        res.add(3, "100");
        res.add(4, "500");
        res.add(5, "1000");
        res.add(6, getString(R.string.todos));
        return res;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Timber.d("[GraficoFragment] %s", "onCreateView() ");
        return inflater.inflate(R.layout.fragment_grafico, container, false);
    }

    @Override
    public void onDestroyView() {
        Timber.d("[GraficoFragment] %s", "onDestroyView() ");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Timber.d("[GraficoFragment] %s", "onDestroy() ");
        super.onDestroy();
    }

    private void updateChart() {

        // The limit row applies only to types 0 and 1, the two that call queryLimited. For the
        // rest it is made invisible but keeps its space.
        if (mPreferences.getChartType() == 0 || mPreferences.getChartType() == 1) {
            limitLayout.setVisibility(View.VISIBLE);

        } else {
            limitLayout.setVisibility(View.INVISIBLE);
        }

        TimerDatabaseHelper db = new TimerDatabaseHelper(requireContext());

        switch (mPreferences.getChartType()) {
            case 0:
                db.queryLimited(mPreferences.getLimitIndex());
                break;

            case 1:
                // The only difference from case 0 is this flag, set before the same limited query.
                db.lastSessionOnly = true;
                db.queryLimited(mPreferences.getLimitIndex());
                break;

            case 2:
                db.queryByDay();
                break;

            case 3:
                db.queryByMonth();
                break;

            // Cases 4 to 9 pass the group sizes shown in the type labels: 5, 12, 50, 100, 500 and
            // 1000.
            case 4:
                db.queryAverageEvery(5);
                break;

            case 5:
                db.queryAverageEvery(12);
                break;

            case 6:
                db.queryAverageEvery(50);
                break;

            case 7:
                db.queryAverageEvery(100);
                break;

            case 8:
                db.queryAverageEvery(500);
                break;

            case 9:
                db.queryAverageEvery(1000);
                break;
        }

        labels = db.labels;
        descriptions = db.descriptions;
        entries = db.values;

        // Only the list references are kept, and the helper is closed right after.
        db.close();

        // Clearing removes the old data, so a type with too few points leaves no stale line
        // behind.
        chart.clear();

        // At least three labels are needed to draw. With two or fewer, or no result, the chart and
        // checkbox are hidden and the empty message is shown.
        if (labels != null && labels.size() > 2) {
            LineDataSet dataSet = new LineDataSet(entries, "Label");

            dataSet.setDrawCircles(true);
            // Uses the current drawValues, so a redraw after a spinner change keeps the labels as
            // the user last toggled them.
            dataSet.setDrawValues(drawValues);
            dataSet.setCircleColor(requireContext().getColor(R.color.preto));
            dataSet.setValueTextColor(requireContext().getColor(R.color.preto));
            dataSet.setColor(requireContext().getColor(R.color.preto));
            dataSet.setHighlightColor(requireContext().getColor(R.color.preto));

            LineData lineData = new LineData(dataSet);
            lineData.setValueFormatter(new ValueLabelFormatter(mPreferences));

            chart.setData(lineData);

            // Raising the visible-value cap lets value labels appear when the set has under 200
            // points. Larger sets keep the library's default cap.
            if (labels.size() < 200) {
                chart.setMaxVisibleValueCount(1000);
            }

            chart.setVisibility(View.VISIBLE);
            labelsCheckBox.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        } else {
            chart.setVisibility(View.GONE);
            labelsCheckBox.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        }

        chart.invalidate();
        // Any previous tap description refers to old data, so it is cleared.
        descriptionView.setText("");
    }

    private void onLabelsToggle(View v) {

        // The checkbox is visible only after updateChart has built a data set, so getData is
        // expected to be non-null here.
        LineData lineData = (LineData) chart.getData();
        List<ILineDataSet> lines = lineData.getDataSets();

        for (int i = 0; i < lines.size(); i++) {
            LineDataSet ds = (LineDataSet) lines.get(i);
            // Each set's flag is flipped. With the single set updateChart creates, drawValues ends
            // up as the new state, which onSaveInstanceState then keeps.
            drawValues = !ds.isDrawValues();
            ds.setDrawValues(drawValues);
        }

        chart.invalidate();
    }

    private void logScreenView() {

        // Runs on every onResume, so returning to this screen logs a fresh screen-view event.
        Bundle p = new Bundle();
        p.putString(FirebaseAnalytics.Param.SCREEN_NAME, "GraficoFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, p);
    }
}
