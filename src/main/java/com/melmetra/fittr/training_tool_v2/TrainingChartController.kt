package com.melmetra.fittr.training_tool_v2

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.melmetra.fittr.R
import com.melmetra.fittr.enrolment.model.insights.InsightsValue
import com.melmetra.fittr.training_tool_v2.model.DayMonthItem
import com.melmetra.fittr.utils.FittrConstants
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.max

/**
 * This class drives a BarChart from DayMonthItem values and listens to its gestures and
 * selections. context and barChart are dereferenced with !!, so both must be non-null before
 * configureChart or setGraphData is called.
 */
open class TrainingChartController internal constructor(
    private val context: Context?,
    private val barChart: BarChart?
) :
    com.github.mikephil.charting.listener.OnChartGestureListener, com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    private fun applyBarData(entries: ArrayList<com.github.mikephil.charting.data.BarEntry>) {
        barChart!!.clear()
        barChart.setBackgroundColor(Color.WHITE)
        val set1: com.github.mikephil.charting.data.BarDataSet
        // Existing chart data is updated in place with the new entries and uses
        // OneDecimalFormatter, so zero shows as "0.0". On first-time setup the formatter, colors
        // and rounded renderer are created, and zero bars get no label.
        if (barChart.data != null && (barChart.data as com.github.mikephil.charting.data.BarData).getDataSetCount() > 0) {
            set1 = (barChart.data as com.github.mikephil.charting.data.BarData).getDataSetByIndex(0) as com.github.mikephil.charting.data.BarDataSet
            set1.setColor(Color.BLACK)
            set1.setValues(entries)
            set1.setValueFormatter(OneDecimalFormatter())
            (barChart.data as com.github.mikephil.charting.data.BarData).notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            set1 = com.github.mikephil.charting.data.BarDataSet(entries, "")
            set1.setDrawIcons(false)

            val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>()
            dataSets.add(set1)

            val barData = com.github.mikephil.charting.data.BarData(dataSets)
            barData.setDrawValues(true)
            set1.setValueFormatter(ZeroBlankFormatter())
set1.setGradientColor(Color.parseColor("#ebf4fa"), Color.parseColor("#94caee"))


//Here I'm doing some bar styling
            set1.setHighLightAlpha(20)
            set1.setDrawValues(false); //for barValue visibility


            val chartRenderer =
                RoundedBarRenderer(barChart, barChart.animator, barChart.viewPortHandler)
            chartRenderer.setCornerRadius(20)
            barChart.renderer = chartRenderer


            barChart.data = barData
        }
    }

    /**
     * Called when a data value has been selected inside a chart.
     *
     * @param e The selected Entry.
     * @param h The corresponding highlight object that contains information
     * about the highlighted position such as dataSetIndex etc.
     */
    override fun onValueSelected(e: Entry, h: com.github.mikephil.charting.highlight.Highlight) {
        val x = "Value: " + e.getY() + ", index: " + h.getX()
        val i = "DataSet index: " + h.getDataSetIndex()
    }

    /**
     * Callbacks when a touch-gesture has started on the chart.
     *
     * @param me The motion event.
     * @param lastPerformedGesture - last performed gesture
     */
    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture) {

    }

    /**
     * Callbacks when a touch-gesture has ended on the `OnChartGestureListener`.
     *
     * @param me
     * @param lastPerformedGesture - last performed gesture
     */
    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture) {
        if (lastPerformedGesture != com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture.SINGLE_TAP) {
            barChart!!.highlightValue(null) // clear all highlights
        }
    }

    /**
     * Callback that is called when a longpress occurs on the chart.
     *
     * @param me The motion event that occurred.
     */
    override fun onChartLongPressed(me: MotionEvent) {

    }

    /**
     * Callback for when the chart is flung by swiping fast.
     *
     * @param me1       The first touch point
     * @param me2       The second touch point
     * @param velocityX The velocity in X direction.
     * @param velocityY The velocity in Y direction.
     */
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {

    }

    /**
     * Callback that is raised when the translation of the chart has changed.
     *
     * @param me The motion event that occurred.
     * @param dX The amount of translation on the x-axis since the last gesture.
     * @param dY The amount of translation on the y-axis since the last gesture.
     */
    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {

    }

    /**
     * Callback that is raised when the scale of the chart has changed.
     *
     * @param me The motion event that occurred.
     * @param scaleX   The amount of rate of scale change on the x-axis since the last gesture.
     * @param scaleY   The amount of rate of scale change on the y-axis since the last gesture.
     */
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {

    }

    /**
     * Callbacks when a doubleTap has occurred.
     *
     * @param me
     */
    override fun onChartDoubleTapped(me: MotionEvent) {

    }

    /**
     * Called when nothing has been selected or a selection has been cleared.
     */
    override fun onNothingSelected() {

    }

    /**
     * Callbacks when a single tap has occurred.
     *
     * @param me
     */
    override fun onChartSingleTapped(me: MotionEvent) {

    }

    class OneDecimalFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // String.format uses the default locale, so the decimal separator may be a comma. For
            // example, 72.46f gives "72.5".
            return String.format("%.1f", value)
        }
    }

    class ZeroBlankFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // A zero value yields an empty label. Any other value is shown with one decimal.
            return (if (value == 0F) (String.format("", value)) else String.format("%.1f", value))
        }
    }

    class GraphLabelFormatter(private val graphValue: ArrayList<DayMonthItem>) : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // The axis value is truncated to an index into graphValue, e.g. 2.7f gives item 2's
            // label. Indices out of range give "".
            val i = value.toInt()
            try {
                return (if (i < graphValue.size && i >= 0) {

                    graphValue[i].label

                } else {
                    ""
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }


    fun configureChart() {
        barChart!!.setOnChartGestureListener(this)
        barChart.setOnChartValueSelectedListener(this)
        barChart.setDrawGridBackground(true)
        barChart.setGridBackgroundColor(context!!.resources.getColor(R.color.white))
        barChart.description.setEnabled(false) // no description text

        val mv = CustomMarkerView(context)
        mv.chartView = barChart // For bounds control
        barChart.marker = mv // Set the marker to the chart


        barChart.setTouchEnabled(true)
        barChart.isDragEnabled = true
        barChart.setScaleEnabled(true)
        barChart.setPinchZoom(false)
        barChart.setDoubleTapToZoomEnabled(false)


        val ll1 = LimitLine(10f, "Index 10")
        ll1.setLineWidth(4f)
        ll1.enableDashedLine(10f, 10f, 0f)
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM)


        val xAxis = barChart.xAxis
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
        xAxis.setAxisLineColor(Color.BLACK)
        xAxis.setTextColor(Color.BLACK)
        xAxis.setGridColor(Color.BLACK)
        xAxis.setDrawGridLines(false)
        xAxis.setSpaceMin(0.80f) //1 behind, .5 exact
        val leftAxis = barChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setTextSize(10f)
        leftAxis.setAxisMinimum(0f)
        leftAxis.setDrawZeroLine(false) //noLinesVisible
        leftAxis.setTextColor(Color.BLACK)
        leftAxis.setDrawLabels(true)

        xAxis.setGranularityEnabled(true) // draw labels for each value on x axis

        xAxis.setGranularity(1f) //index 0,1,2,3,4,5... suppose index 3 value has just one item
        // then on 0..3 1 single bar will be displayed
        val rightAxis = barChart.axisRight
        rightAxis.setEnabled(false)

        // animate calls invalidate()...
        barChart.animateX(500)
        val l = barChart.legend
        l.setEnabled(false)
        l.setForm(Legend.LegendForm.LINE)
    }


    /**
     * The reverse flag defaults to true and reverses the caller's list in place. Passing the same
     * list twice therefore flips it back.
     */
    fun setGraphData(graphValue: ArrayList<DayMonthItem>, units: String?, reverse: Boolean = true) {
        configureChart()

        if (reverse) {
            graphValue.reverse()
        }

        var yVal = 0f

        var maxValue = 0f
        val values = ArrayList<com.github.mikephil.charting.data.BarEntry>()
        var j = 0
        val length = graphValue.size
        for (i in 0 until length) {
            val DayMonth = graphValue[i]
            // If units contain "pounds" (in any case), values are multiplied by kgToPoundConstant.
            // Null or other units plot the raw values.
            yVal = if (units != null && units.contains("pounds",true)) {
                (DayMonth.value.toFloat()) * FittrConstants.kgToPoundConstant
            } else {
                DayMonth.value.toFloat()
            }

            // Bars sit at x = 0, 1, 2… in list order after any reversal. This matches the index
            // lookup in GraphLabelFormatter.
            val originalIndex = j.toFloat()
            maxValue = max(maxValue, yVal)
            values.add(com.github.mikephil.charting.data.BarEntry(originalIndex, yVal))
            j++
        }
        val xAxis = barChart!!.xAxis
        // The formatter gets the same list the bars were built from, so labels line up with bar
        // positions.
        xAxis?.setValueFormatter(GraphLabelFormatter(graphValue))

        // An empty list never reaches applyBarData.
        if (values.size > 0) {
            applyBarData(values)
        } else {
            barChart.clear()
        }
    }

    /**
     * Plots the given insight values on the chart.
     */
    fun setInsightsData(insightsValues: ArrayList<InsightsValue>) {
        val graphValue = ArrayList<DayMonthItem>()
        try {
            for (insightValue in insightsValues) {
                var value = insightValue.getVal()!!
                // "0.0" is rewritten to "0", and every other string passes through unchanged. A
                // null value or label throws on !!, and the catch below then skips plotting the
                // whole batch.
                if (insightValue.getVal()!! == "0.0")
                    value = "0"
                graphValue.add(DayMonthItem("", insightValue.getLabel()!!, value, ""))

            }
            // Null units mean no conversion. reverse defaults to true, so insights are shown in
            // the reverse of their input order.
            setGraphData(graphValue, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
