/*
 * Configures an MPAndroidChart LineChart and plots a series of labelled numeric values as a filled
 * line. plotInsightValues drops zero values and wraps the rest as DayMonthItem objects.
 * plotInsights sorts them, makes one Entry per item with its sorted index as x and its parsed
 * value as y, and hands the entries to setLineData for styling. InsightsLabelFormatter maps each x
 * index back to the label in that same sorted list, so points and labels stay aligned. Both
 * constructor arguments are nullable, but every drawing path dereferences them with !!, so they
 * must be non-null before setupChart or a plot call.
 */
package com.melmetra.fittr.training_tool_v2

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.melmetra.fittr.R
import com.melmetra.fittr.enrolment.model.insights.InsightsValue
import com.melmetra.fittr.training_tool_v2.model.DayMonthItem
import com.melmetra.fittr.utils.AppUtils
import java.util.Collections
import kotlin.math.max

/**
 * setupChart registers this controller as the chart's gesture listener and value-selection
 * listener.
 */
open class LineChartController(private val context: Context?, private val lineChart: LineChart?) :
    OnChartGestureListener,
    OnChartValueSelectedListener {
    /**
     * Replaces the chart contents with a single data set built from list. plotInsights calls it
     * only with a non-empty list and clears the chart instead when there are no entries.
     */
    private fun setLineData(list: ArrayList<Entry>) {
        lineChart!!.clear()

        lineChart.setBackgroundColor(Color.WHITE)


        // set data
        if (lineChart.data != null && lineChart.data.getDataSetCount() > 0) {
            val set1 = lineChart.data.getDataSetByIndex(0) as LineDataSet
            set1.setColor(Color.BLACK)
            set1.setValues(list)
            set1.setValueFormatter(OneDecimalValueFormatter())
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            // The empty label is harmless because setupChart disables the legend.
            val set1 = LineDataSet(list, "")
            set1.setDrawIcons(false)
            set1.setColor(context!!.resources.getColor(R.color.app_link_color))
            set1.setCircleColor(context.resources.getColor(R.color.app_link_color))
            set1.setLineWidth(1f)
            set1.setCircleRadius(5f)
            set1.setDrawCircleHole(true)
            set1.setCircleHoleRadius(4f)
            set1.setCircleHoleColor(Color.WHITE)
            set1.setValueTextSize(9f)
            set1.setDrawFilled(true)
            set1.setFormLineWidth(1f)
            set1.setDrawValues(true)
            // Alpha 255 draws the fill drawable fully opaque under the line.
            set1.setFillAlpha(255)
            set1.setDrawCircles(true)
            set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set1.setFormSize(15f)
            set1.setValueTextColor(Color.BLACK)
            set1.setMode(LineDataSet.Mode.LINEAR)
            lineChart.setBorderColor(Color.BLACK)
            // On API 18 and newer the area under the line is filled with a drawable; older
            // versions fall back to a plain black fill colour.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.fed_blue))
            } else {
                set1.setFillColor(Color.BLACK)
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the datasets
            // create a data object with the data sets
            val data = LineData(dataSets)
            // Point labels are drawn with one decimal in the default locale, so 1234.56 shows as
            // 1234.6.
            set1.setValueFormatter(OneDecimalAxisFormatter())

            lineChart.data = data
        }
    }

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        val message = "START, x: " + me.x + ", y: " + me.y
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        val message =
            "Value: " + e.getY() + ", index: " + h.getX() + ", DataSet index: " + h.getDataSetIndex()
    }

    override fun onChartDoubleTapped(me: MotionEvent) {}
    override fun onNothingSelected() {}
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
        val message = "Chart flinged. VeloX: $velocityX, VeloY: $velocityY"
    }

    override fun onChartTranslate(me: MotionEvent, deltaX: Float, deltaY: Float) {
        val message = "dX: $deltaX, dY: $deltaY"
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        val message = "END, lastGesture: $lastPerformedGesture"

        // un-highlight values after the gesture is finished and no single-tap
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) lineChart!!.highlightValue(null)
    }

    override fun onChartSingleTapped(me: MotionEvent) {}
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        val message = "ScaleX: $scaleX, ScaleY: $scaleY"
    }

    override fun onChartLongPressed(me: MotionEvent) {}

    /**
     * plotInsights calls this before every plot. It turns on drag, scale and pinch zoom, hides the
     * description, legend and right axis, and starts a 2500 ms horizontal animation.
     */
    fun setupChart() {
        lineChart!!.setOnChartGestureListener(this)
        lineChart.setOnChartValueSelectedListener(this)
        lineChart.setDrawGridBackground(true)

        lineChart.setGridBackgroundColor(context!!.resources.getColor(R.color.white))

        // no description text
        val description = lineChart.description
        description.setEnabled(false)

        // enable touch gestures
        lineChart.setTouchEnabled(true)

        // enable scaling and dragging
        lineChart.setDragEnabled(true)
        lineChart.setScaleEnabled(true)

        // force pinch zoom along both axis
        lineChart.setPinchZoom(true)

        // x-axis limit line
        val llXAxis = LimitLine(10f, "Index 10")
        llXAxis.setLineWidth(4f)
        llXAxis.enableDashedLine(10f, 10f, 0f)
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM)

        val xAxis = lineChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setAxisLineColor(Color.BLACK)
        xAxis.setTextColor(Color.BLACK)
        xAxis.setGridColor(Color.BLACK)
        xAxis.setDrawGridLines(false)

        val yAxis = lineChart.axisLeft
        yAxis.setDrawGridLines(false)
        yAxis.setTextSize(10f)
        yAxis.setDrawZeroLine(false)
        yAxis.setTextColor(Color.BLACK)
        yAxis.setDrawLabels(true)


        xAxis.setGranularityEnabled(true)
        // Granularity 1 keeps x-axis labels on whole numbers, so each label falls on an integer
        // index that InsightsLabelFormatter can map to exactly one item.
        xAxis.setGranularity(1f)

        val yRight = lineChart.axisRight
        yRight.setEnabled(false)


        lineChart.animateX(2500)

        val l = lineChart.legend
        l.setEnabled(false)
        l.setForm(Legend.LegendForm.LINE)
    }

    fun plotInsights(insightsValue: ArrayList<DayMonthItem>) {
        setupChart()

        // Sorts the caller's list in place using DayMonthItem's own ordering. The same sorted list
        // backs the label formatter, so entry i and label i refer to the same item.
        Collections.sort(insightsValue)

        val values = ArrayList<Entry>()
        var highestVal = 0f

        val length = insightsValue.size
        for (i in 0 until length) {
            val item = insightsValue[i]
            val stepsString = item.value
            val stepsFloat = AppUtils.parseLocalizedNumber(stepsString).toFloat()
            highestVal = max(highestVal, stepsFloat)
            // x is the item's position after sorting, not a date: three items are plotted at x 0,
            // 1 and 2.
            values.add(
                Entry(
                    i.toFloat(), stepsFloat
                )
            )
        }
        val xl = lineChart!!.xAxis
        // A new formatter is set on every plot so the axis labels follow the newly sorted list.
        xl.setValueFormatter(InsightsLabelFormatter(insightsValue))


        if (values.size > 0) {
            setLineData(values)
        } else {
            lineChart.clear()
        }
    }

    /**
     * Keeps only items whose value, read as a number and truncated to an integer, is not zero:
     * "0.4" becomes 0 and is dropped, while "1.7" becomes 1 and is kept. A null value or label
     * fails its !! check. Any exception in the loop or in plotting is caught and printed, so one
     * bad item aborts the whole call.
     */
    fun plotInsightValues(insightsValues: ArrayList<InsightsValue>) {
        val daysMonths = ArrayList<DayMonthItem>()
        try {
            for (item in insightsValues) {
                val day = item.`val`!!
                if (AppUtils.parseLocalizedNumber(day).toDouble().toInt() != 0) {
                    val month = item.label!!
                    daysMonths.add(DayMonthItem("", month, day, ""))
                }
            }
            plotInsights(daysMonths)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Maps an axis position to a label by truncating it to an index: 2.0 and 2.9 both give
     * insights[2].label. An index outside 0 until size, such as 3 for a three-item list, gives an
     * empty string.
     */
    class InsightsLabelFormatter(private val insights: ArrayList<DayMonthItem>) : ValueFormatter() {
        override fun getFormattedValue(f1: Float): String {
            val formatter: String
            val i = f1.toInt()

            return try {
                formatter = if (i < insights.size && i >= 0) {
                    insights[i].label
                } else {
                    ""
                }
                formatter
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Formats a value with exactly one decimal in the default locale, so 12 shows as "12.0".
     */
    class OneDecimalValueFormatter : ValueFormatter() {
        override fun getFormattedValue(f1: Float): String {
            return String.format("%.1f", f1)
        }
    }

    /**
     * Produces the same output as OneDecimalValueFormatter; setLineData attaches it to the point
     * labels of a newly built data set.
     */
    class OneDecimalAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(f1: Float): String {
            return String.format("%.1f", f1)
        }
    }
}
