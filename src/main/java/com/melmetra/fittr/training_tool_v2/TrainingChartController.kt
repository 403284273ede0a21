package com.melmetra.fittr.training_tool_v2

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.e_2
import com.github.mikephil.charting.components.g_2
import com.melmetra.fittr.R
import com.melmetra.fittr.enrolment.model.insights.InsightsValue
import com.melmetra.fittr.training_tool_v2.model.DayMonthItem
import com.melmetra.fittr.utils.FittrConstants
import f.i.a.a.c.o_2
import f.i.a.a.d.h_2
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
    f.i.a.a.g.c, f.i.a.a.g.d_2 {
    private fun applyBarData(entries: ArrayList<f.i.a.a.c.c>) {
        barChart!!.j()
        barChart.setBackgroundColor(Color.WHITE)
        val set1: f.i.a.a.c.b
        // Existing chart data is updated in place with the new entries and uses
        // OneDecimalFormatter, so zero shows as "0.0". On first-time setup the formatter, colors
        // and rounded renderer are created, and zero bars get no label.
        if (barChart.data != null && (barChart.data as f.i.a.a.c.a).f() > 0) {
            set1 = (barChart.data as f.i.a.a.c.a).e(0) as f.i.a.a.c.b
            set1.Y0(Color.BLACK)
            set1.l1(entries)
            set1.y0(OneDecimalFormatter())
            (barChart.data as f.i.a.a.c.a).s()
            barChart.x()
        } else {
            set1 = f.i.a.a.c.b(entries, "")
            set1.a1(false)

            val dataSets = ArrayList<f.i.a.a.f.b.a>()
            dataSets.add(set1)

            val barData = f.i.a.a.c.a(dataSets)
            barData.t(true)
            set1.y0(ZeroBlankFormatter())
set1.f1(Color.parseColor("#ebf4fa"), Color.parseColor("#94caee"))


//Here I'm doing some bar styling
            set1.q1(20)
            set1.b1(false); //for barValue visibility


            val chartRenderer =
                RoundedBarRenderer(barChart, barChart.animator, barChart.viewPortHandler)
            chartRenderer.setRadius(20)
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
    override fun b(e: o_2, h: f.i.a.a.e.d_2) {
        val x = "Value: " + e.f() + ", index: " + h.h()
        val i = "DataSet index: " + h.d()
    }

    /**
     * Callbacks when a touch-gesture has started on the chart.
     *
     * @param me The motion event.
     * @param lastPerformedGesture - last performed gesture
     */
    override fun a(me: MotionEvent, lastPerformedGesture: f.i.a.a.g.b.a) {

    }

    /**
     * Callbacks when a touch-gesture has ended on the `OnChartGestureListener`.
     *
     * @param me
     * @param lastPerformedGesture - last performed gesture
     */
    override fun g(me: MotionEvent, lastPerformedGesture: f.i.a.a.g.b.a) {
        if (lastPerformedGesture != f.i.a.a.g.b.a.SINGLE_TAP) {
            barChart!!.r(null) // clear all highlights
        }
    }

    /**
     * Callback that is called when a longpress occurs on the chart.
     *
     * @param me The motion event that occurred.
     */
    override fun j(me: MotionEvent) {

    }

    /**
     * Callback for when the chart is flung by swiping fast.
     *
     * @param me1       The first touch point
     * @param me2       The second touch point
     * @param velocityX The velocity in X direction.
     * @param velocityY The velocity in Y direction.
     */
    override fun c(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {

    }

    /**
     * Callback that is raised when the translation of the chart has changed.
     *
     * @param me The motion event that occurred.
     * @param dX The amount of translation on the x-axis since the last gesture.
     * @param dY The amount of translation on the y-axis since the last gesture.
     */
    override fun f(me: MotionEvent, dX: Float, dY: Float) {

    }

    /**
     * Callback that is raised when the scale of the chart has changed.
     *
     * @param me The motion event that occurred.
     * @param scaleX   The amount of rate of scale change on the x-axis since the last gesture.
     * @param scaleY   The amount of rate of scale change on the y-axis since the last gesture.
     */
    override fun h(me: MotionEvent, scaleX: Float, scaleY: Float) {

    }

    /**
     * Callbacks when a doubleTap has occurred.
     *
     * @param me
     */
    override fun d(me: MotionEvent) {

    }

    /**
     * Called when nothing has been selected or a selection has been cleared.
     */
    override fun e() {

    }

    /**
     * Callbacks when a single tap has occurred.
     *
     * @param me
     */
    override fun i(me: MotionEvent) {

    }

    class OneDecimalFormatter : h_2() {
        override fun f(value: Float): String {
            // String.format uses the default locale, so the decimal separator may be a comma. For
            // example, 72.46f gives "72.5".
            return String.format("%.1f", value)
        }
    }

    class ZeroBlankFormatter : h_2() {
        override fun f(value: Float): String {
            // A zero value yields an empty label. Any other value is shown with one decimal.
            return (if (value == 0F) (String.format("", value)) else String.format("%.1f", value))
        }
    }

    class GraphLabelFormatter(private val graphValue: ArrayList<DayMonthItem>) : h_2() {
        override fun f(value: Float): String {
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
        barChart.description.g(false) // no description text

        val mv = CustomMarkerView(context)
        mv.chartView = barChart // For bounds control
        barChart.marker = mv // Set the marker to the chart


        barChart.setTouchEnabled(true)
        barChart.isDragEnabled = true
        barChart.setScaleEnabled(true)
        barChart.setPinchZoom(false)
        barChart.setDoubleTapToZoomEnabled(false)


        val ll1 = g_2(10f, "Index 10")
        ll1.t(4f)
        ll1.k(10f, 10f, 0f)
        ll1.s(g_2.a.RIGHT_BOTTOM)


        val xAxis = barChart.xAxis
        xAxis.U(com.github.mikephil.charting.components.h_2.a.BOTTOM)
        xAxis.F(Color.BLACK)
        xAxis.h(Color.BLACK)
        xAxis.N(Color.BLACK)
        xAxis.J(false)
        xAxis.P(0.80f) //1 behind, .5 exact
        val leftAxis = barChart.axisLeft
        leftAxis.J(false)
        leftAxis.i(10f)
        leftAxis.H(0f)
        leftAxis.g0(false) //noLinesVisible
        leftAxis.h(Color.BLACK)
        leftAxis.K(true)

        xAxis.M(true) // draw labels for each value on x axis

        xAxis.L(1f) //index 0,1,2,3,4,5... suppose index 3 value has just one item
        // then on 0..3 1 single bar will be displayed
        val rightAxis = barChart.axisRight
        rightAxis.g(false)

        // animate calls invalidate()...
        barChart.f(500)
        val l = barChart.legend
        l.g(false)
        l.J(e_2.c.LINE)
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
        val values = ArrayList<f.i.a.a.c.c>()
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
            values.add(f.i.a.a.c.c(originalIndex, yVal))
            j++
        }
        val xAxis = barChart!!.xAxis
        // The formatter gets the same list the bars were built from, so labels line up with bar
        // positions.
        xAxis?.Q(GraphLabelFormatter(graphValue))

        // An empty list never reaches applyBarData.
        if (values.size > 0) {
            applyBarData(values)
        } else {
            barChart.j()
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
