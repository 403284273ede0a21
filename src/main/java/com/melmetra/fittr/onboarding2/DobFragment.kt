/*
 * Lets the user choose a date of birth on three wheel pickers and keeps the choice as strings in a
 * BodyMetricsViewModel, with the day in getNeckInput, the month in getWaistInput and the year in
 * getHipInput. onCreateView must run before onViewCreated, because initPickers reads the binding
 * and view model set there. initPickers sets each picker's range and style, restores stored values
 * or a default, and attaches one listener per picker. Each listener writes the stored strings
 * again; the month and year listeners also reset the day picker's upper limit for the chosen
 * month.
 */
package com.melmetra.fittr.onboarding2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.shawnlin.numberpicker.NumberPicker
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.NumberPickerBinding
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DobFragment : BaseFragment() {
	
	/**
	 * Set in onCreateView; later code dereferences it with !!, so it must not run before then.
	 */
	private var binding: NumberPickerBinding? = null
	private var viewModel: BodyMetricsViewModel? = null
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding =
			DataBindingUtil.inflate(inflater, R.layout.layout_dob, container, false)
		// Scoped to the host activity, so every fragment in that activity that asks for
		// BodyMetricsViewModel gets the same instance and sees these values.
		viewModel = ViewModelProvider(activity!!).get(BodyMetricsViewModel::class.java)
		binding?.lifecycleOwner = this
		binding?.setPresenter(viewModel)
		return binding!!.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Any failure while building the pickers is only printed, and the view is still shown.
		try {
			initPickers()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	private fun setupNumberPicker(numberPicker: NumberPicker?) {
		// Needs a non-null picker and an attached context, or the !! calls throw.
		numberPicker!!.setDividerColor(
			ContextCompat.getColor(
				context!!,
				R.color.number_picker_divider_color
			)
		)
		numberPicker.setFormatter(
			ResourceUtils.getString(R.string.number_picker_formatter)
		)
		numberPicker.setSelectedTextColor(ContextCompat.getColor(context!!, R.color.color_black))
		numberPicker.setSelectedTextSize(resources.getDimension(R.dimen.font_14))
		numberPicker.setTextColor(ContextCompat.getColor(context!!, R.color.color_black))
		numberPicker.setTextSize(resources.getDimension(R.dimen.font_14))
		numberPicker.setTypeface(
			Typeface.create(ResourceUtils.getString(R.string.roboto_light), Typeface.NORMAL)
		)
		numberPicker.isFadingEdgeEnabled = true
		numberPicker.isScrollerEnabled = true
		numberPicker.setWrapSelectorWheel(true)
	}
	
	private fun initPickers() {
		// Moves on to NextStepFragment whatever the pickers hold.
		binding!!.label.setOnClickListener {
			showInActivity(context as AppCompatActivity?, NextStepFragment(), false)
		}
		
		binding?.let { binding ->
			viewModel?.let { viewModel ->
				try {
					// The day picker allows 31 until a month and year are known.
					val days = 31
					val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
					
					
					val monthNames =
						arrayOf(
							"January",
							"February",
							"March",
							"April",
							"May",
							"June",
							"July",
							"August",
							"September",
							"October",
							"November",
							"December"
						)
					
					binding.dayNumberPicker.minValue = 1
					binding.dayNumberPicker.maxValue = days
					
					setupNumberPicker(binding.dayNumberPicker)
					binding.dayNumberPicker.setOnValueChangedListener(DayChangeListener(viewModel, binding))
					binding.monthNumberPicker.minValue = 1
					binding.monthNumberPicker.maxValue = 12
					// Maps picker values 1 to 12 onto names, so the value stays the month number:
					// 1 shows January.
					binding.monthNumberPicker.displayedValues = monthNames
					
					setupNumberPicker(binding.monthNumberPicker)
					binding.monthNumberPicker.setOnValueChangedListener(MonthChangeListener(viewModel, binding))
					
					val maxDate = Calendar.getInstance()
					maxDate.add(Calendar.YEAR, -18)
					// Formats the date 18 years before now; the characters before the first dash
					// are the four-digit year, which caps the year picker.
					val date = df.format(maxDate.timeInMillis)
					val end = date.indexOf("-")
					val subYears = date.substring(0, end).toInt()
					
					binding.yearNumberPicker.minValue = 1920
					binding.yearNumberPicker.maxValue = subYears
					
					setupNumberPicker(binding.yearNumberPicker)
					binding.yearNumberPicker.setOnValueChangedListener(YearChangeListener(viewModel, binding))
					
					// Each part falls back to that capped date, so the pickers start there when
					// nothing is stored yet.
					var dobDay =
						viewModel.getNeckInput().value ?: SimpleDateFormat("dd", Locale.US).format(
							maxDate.timeInMillis
						)
					var dobMonth =
						viewModel.getWaistInput().value ?: SimpleDateFormat("MM", Locale.US).format(
							maxDate.timeInMillis
						)
					var dobYear =
						viewModel.getHipInput().value ?: SimpleDateFormat("yyyy", Locale.US).format(
							maxDate.timeInMillis
						)
					
					/**
					 * Setting initially selected day on the day picker
					 * from the stored 'dobDay' value
					 * */
					if (dobDay.isNotEmpty()) {
						// toInt throws on a non-numeric stored string, which lands in the catch
						// below and leaves the later steps undone.
						binding.dayNumberPicker.value = dobDay.toInt()
					}
					
					/**
					 * Setting initially selected month on the month picker
					 * from the stored 'dobMonth' value and limiting the days of that month
					 * */
					if (dobMonth.isNotEmpty()) {
						binding.monthNumberPicker.value = dobMonth.toInt()
						// Month is passed minus one because getDaysInMonth takes 0-based months:
						// February (2) is passed as 1.
						binding.dayNumberPicker.maxValue = AppUtils.getDaysInMonth(
							dobYear.toIntOrNull() ?: maxDate.get(
								Calendar.YEAR
							), dobMonth.toInt() - 1 // Months are 0-indexed (0 for January)
						)
					}
					
					/**
					 * Setting initially selected year on the year picker
					 * from the stored 'dobYear' value and limiting the days of the month
					 * */
					if (dobYear.isNotEmpty()) {
						binding.yearNumberPicker.value = dobYear.toInt()
						// Computed again once the year picker is set, so the limit uses the
						// restored year.
						binding.dayNumberPicker.maxValue = AppUtils.getDaysInMonth(
							dobYear.toIntOrNull() ?: maxDate.get(
								Calendar.YEAR
							), dobMonth.toInt() - 1 // Months are 0-indexed (0 for January)
						)
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		}
	}
	
	private class DayChangeListener(
		private val viewModel: BodyMetricsViewModel,
		private val binding: NumberPickerBinding
	) : NumberPicker.OnValueChangeListener {
		/**
		 * Writes all three parts, not just the day, so the stored date matches the pickers even if
		 * only this wheel moved; %02d turns 7 into "07".
		 */
		override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
			viewModel.getNeckInput().value = String.format(Locale.getDefault(), "%02d", newVal);
			viewModel.getHipInput().value = String.format(Locale.getDefault(), "%02d", binding.yearNumberPicker.value);
			viewModel.getWaistInput().value = String.format(Locale.getDefault(), "%02d", binding.monthNumberPicker.value);
		}
	}
	
	private class MonthChangeListener(
		private val viewModel: BodyMetricsViewModel,
		private val binding: NumberPickerBinding
	) : NumberPicker.OnValueChangeListener {
		override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
			viewModel.getWaistInput().value = String.format(Locale.getDefault(), "%02d", newVal);
			viewModel.getHipInput().value = String.format(Locale.getDefault(), "%02d", binding.yearNumberPicker.value);
			// The day limit is updated before the day is read, so the stored day is the picker's
			// value under the new month's limit.
			binding.dayNumberPicker.maxValue = AppUtils.getDaysInMonth(
				binding.yearNumberPicker.value, binding.monthNumberPicker.value - 1 // Months are 0-indexed (0 for January)
			)
			viewModel.getNeckInput().value = String.format(Locale.getDefault(), "%02d", binding.dayNumberPicker.value);
		}
	}
	
	private class YearChangeListener(
		private val viewModel: BodyMetricsViewModel,
		private val binding: NumberPickerBinding
	) : NumberPicker.OnValueChangeListener {
		override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
			// The year is stored as plain digits with no padding, unlike the day and month.
			viewModel.getHipInput().value = newVal.toString()
			viewModel.getWaistInput().value = String.format(Locale.getDefault(), "%02d", binding.monthNumberPicker.value);
			binding.dayNumberPicker.maxValue = AppUtils.getDaysInMonth(
				binding.yearNumberPicker.value, binding.monthNumberPicker.value - 1 // Months are 0-indexed (0 for January)
			)
			viewModel.getNeckInput().value = String.format(Locale.getDefault(), "%02d", binding.dayNumberPicker.value);
		}
	}
}
