/*
 * Shows a line chart of solve results for a range the user picks, and shows a subtitle instead
 * when there are too few results to chart. onCreateView inflates the binding. onViewCreated then
 * fills the range picker, attaches the listeners, styles the chart, starts observing the view
 * model and finally asks it to load. Each emission of chart data goes to renderModel, which
 * rebuilds the data set. Picking a range or toggling value labels only reaches the chart through
 * the view model or through the data sets already on the chart.
 */
package br.com.selledor.cubetimer._new.feature.main.graph

import br.com.selledor.cubetimer.R
import res.Colors
import adapters.SpinnerAdapter
import data.DataViewModel as GraphViewModel
import model.SolveListData
import app.scramble.Settings
import binding.ChartFormBinding
import chartview.SolveAxisFormatter
import chartview.SolveMarker
import chartview.SolveValueFormatter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class GraphFragment : Fragment() {

    private val viewModel: GraphViewModel by viewModel()
    /**
     * Assigned in onCreateView, which runs before onViewCreated, so every setup method can use it.
     */
    private lateinit var binding: ChartFormBinding

    /**
     * Lazy because requireContext only works once the fragment is attached, which is not yet true
     * at construction.
     */
    private val adapter: SpinnerAdapter by lazy {
        SpinnerAdapter(requireContext())
    }

    /**
     * The order of the items is the range index: a position here is what setRange receives and
     * what getSelectedRange must return. Positions 0 to 3 are the fixed ranges and 4 to 9 are the
     * counts from 5 to 1000.
     */
    private fun createSpinnerItems(): List<String> {
        val items = mutableListOf<String>()
        items.add(getString(R.string.rangeFirst))
        items.add(getString(R.string.rangeSecond))
        items.add(getString(R.string.rangeThird))
        items.add(getString(R.string.rangeFourth))
        // Fills the "#tempo#" placeholder with each range size
        val formatString = getString(R.string.rangeLastCount)
        items.add(formatString.replace("#tempo#", "5"))
        items.add(formatString.replace("#tempo#", "12"))
        items.add(formatString.replace("#tempo#", "50"))
        items.add(formatString.replace("#tempo#", "100"))
        items.add(formatString.replace("#tempo#", "500"))
        items.add(formatString.replace("#tempo#", "1000"))

        return items
    }

    /**
     * Observation starts after the chart is configured and before load is called, so the first
     * data is drawn with the formatters and marker already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupChart()
        observeModel()

        viewModel.load()
    }

    private fun setupViews() {
        binding.input.setAdapter(adapter)
        val items = createSpinnerItems()
        adapter.clear()
        adapter.addAll(items)
        val config = Settings.get(requireContext())

        // getSelectedRange is used directly as an index into the ten items. setText shows the
        // saved choice without calling the item click listener.
        binding.input.setText(items[config.getSelectedRange()])
        binding.checkBox.isChecked = viewModel.isLabelsEnabled()
    }

    private fun observeModel() {
        viewModel.getChartData().observe(viewLifecycleOwner) {
            renderModel(it)
            // Clears any label shown for a point that the new data may no longer hold.
            binding.titleText.text = ""
        }
    }

    private fun setupChart() {
        val settings = Settings.get(requireContext())
        binding.chart.run {
            description = null
            legend.isEnabled = false
            axisLeft.valueFormatter = SolveAxisFormatter(settings)
            axisRight.valueFormatter = SolveAxisFormatter(settings)
            marker = SolveMarker(requireContext(), R.layout.chart_marker).apply {
                setPreferences(settings)
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            toolbar.setNavigationOnClickListener { onBackClicked(it) }
            // Only forwards the position. The new data comes back through the observer in
            // observeModel.
            input.setOnItemClickListener(::onSpinnerItemSelected)
            checkBox.setOnClickListener { onToggleChanged(it) }
            binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    // The entry's x value is used as an index into the labels, so an entry at x =
                    // 3.0 shows labels[3].
                    binding.titleText.text = viewModel.getLabels()[e.x.toInt()]
                }

                override fun onNothingSelected() {
                    binding.titleText.text = ""
                }

            })
        }
    }

    private fun onToggleChanged(view: View) {
        // Flips the stored flag, then applies it to the data sets already on the chart instead of
        // rebuilding them. invalidate forces the redraw.
        viewModel.setLabelsEnabled(!viewModel.isLabelsEnabled())
        binding.chart.data.dataSets.forEach {
            (it as LineDataSet).setDrawValues(viewModel.isLabelsEnabled())
        }
        binding.chart.invalidate()
    }

    private fun onSpinnerItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        viewModel.setRange(position)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun renderModel(model: SolveListData) {
        binding.apply {
            chart.run {
                // Removes the previous data set before either branch runs.
                clear()

                // A chart needs more than two summaries. With 0 to 2, the chart and the toggle are
                // hidden and the subtitle is shown.
                if(model.getSummaries().size>2) {
                    val settings = Settings.get(requireContext())

                    val dataSet = LineDataSet(model.getEntries(), "Label").apply {
                        setDrawCircles(true)
                        setDrawValues(viewModel.isLabelsEnabled())
                        color = Colors.chartColor
                        setCircleColor(Colors.chartColor)
                        valueTextColor = Colors.chartColor
                        highLightColor = Colors.chartColor
                    }

                    val lineData = LineData(dataSet)
                    lineData.setValueFormatter(SolveValueFormatter(settings))

                    data = lineData
                    // Only smaller sets animate: 199 summaries animate over 1000 ms, while 200 or
                    // more are drawn at once.
                    if(model.getSummaries().size < 200) {
                        animateX(1000)
                    }

                    chart.visibility = View.VISIBLE
                    binding.checkBox.visibility = View.VISIBLE
                    binding.subtitleText.visibility = View.GONE
                }else{
                    chart.visibility = View.GONE
                    binding.checkBox.visibility = View.GONE
                    binding.subtitleText.visibility = View.VISIBLE
                }

                // Runs in both branches, so a hidden chart is also left without stale data.
                invalidate()



            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ChartFormBinding.inflate(inflater, container, false)
        return binding.root
    }
}
