/*
 * Lets a coach create a new training template or edit an existing one. When the arguments carry a
 * template, the fields are filled from it and the fragment runs in edit mode; otherwise it builds
 * an empty template with default choices and runs in create mode. Each picker callback writes both
 * a label into the form and a code into the template. The menu action validates the name and the
 * days, serializes the template with Gson and sends it through ClientPackagesViewModel. It then
 * observes the response: on success it posts an event, opens the training tool in create mode, and
 * finishes the host activity.
 */
package com.melmetra.fittr.assigntemplate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.plan.callbacks.ItemChangeCallback
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.base.model.ResponseData.DataStatus
import com.melmetra.fittr.charts.viewmodel.ClientPackagesViewModel
import com.melmetra.fittr.clients.adapter.PreloadedTrainingChartAdapter
import com.melmetra.fittr.consultant.training_tool.activity.ConsultantTrainingToolActivity
import com.melmetra.fittr.consultant.training_tool.model.intent_pass.TrainingToolFlags
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate
import com.melmetra.fittr.databinding.FragmentCreateMyTemplateBinding
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CreateMyTemplateFragment : BaseFragment(), ItemChangeCallback,
    WorkoutTypeBottomSheet.OnTypeSelectedListener, InjuriesBottomSheet.InjuryListener,
    GenderBottomSheet.GenderListener, WorkExpBottomSheet.WorkExpListener {

    /**
     * Set in onAttach and used for banners and the host activity. Later code casts it to
     * AppCompatActivity, so the host must be one.
     */
    private var context: Context? = null
    private lateinit var viewModel: ClientPackagesViewModel
    private var binding: FragmentCreateMyTemplateBinding? = null
    private var template: Trainingtooltemplate? = null
    private var createMode = 1
    private var editMode = 2
    /**
     * Stays -1 until setupViewModel runs, so getMenuResId called before then falls to the save
     * menu.
     */
    private var mode = -1

    companion object {
        fun newInstance(): CreateMyTemplateFragment = CreateMyTemplateFragment()

        /**
         * A template passed here puts the fragment in edit mode. The no-argument newInstance
         * leaves arguments null, which gives create mode.
         */
        fun newInstance(trainingToolTemplate: Trainingtooltemplate): CreateMyTemplateFragment {
            return CreateMyTemplateFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(ConsultantTrainingToolActivity.TEMPLATE_EXTRA, trainingToolTemplate)
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // Must run before setupViewModel, because the mode is chosen from whether template was
        // read.
        readArguments()
        setupViewModel()
    }

    private fun readArguments() {
        // If arguments exist but hold no template, this throws. The no-argument path skips the
        // block entirely because arguments is null.
        arguments?.let {
            template = it.getParcelable<Trainingtooltemplate>(ConsultantTrainingToolActivity.TEMPLATE_EXTRA)
                ?: throw  NullPointerException()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_create_my_template, container, false)
        return binding?.root
    }

    private fun setupViewModel() {
        // Exposes this fragment to the layout under the binding variable viewModel. binding is
        // already set here because onCreateView runs before onActivityCreated.
        binding?.viewModel = this@CreateMyTemplateFragment
        viewModel = ViewModelProvider(this@CreateMyTemplateFragment).get(ClientPackagesViewModel::class.java)
        if (template == null) {
            mode = createMode
            setupNewTemplate()
        } else {
            mode = editMode
            populateFields()
        }
    }

    private fun setupNewTemplate() {
        // Created before the setters below, since each setter writes to template through a safe
        // call. Without it, the defaults would only reach the form fields.
        template = Trainingtooltemplate()
        // Defaults are type 1, injuries 0 (the no label), gender 1 (male) and experience 1. Each
        // call also shows its label in the form.
        onTypeSelected(1)
        onInjuryAnswered(0)
        onGenderChosen(1)
        onExperienceSelected(1)
    }

    private fun populateFields() {
        binding?.firstInput?.setText(template?.name)
        binding?.thirdInput?.setText(template?.days?.toString())
        // Requires type, isInjuries, gender and level to be non-null; the !! throws otherwise.
        onTypeSelected((template!!.type)!!)
        onInjuryAnswered((template!!.isInjuries)!!)
        // The stored string is turned into a code here and back into a string by onGenderChosen.
        // For example, an unknown value such as "other" becomes code 1 and is saved as "male".
        onGenderChosen(genderToCode((template!!.gender)!!))
        onExperienceSelected((template!!.level)!!)
    }

    override fun getMenuResId(): Int {
        // Create mode shows a next action and edit mode shows a save action; both lead to the same
        // save path.
        return if (mode == createMode) R.menu.menu_next else R.menu.menu_save
    }

    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save, R.id.action_next -> {
                // A non-numeric days value makes toInt throw inside validateInput. It lands here
                // and shows the generic error banner.
                try {
                    if (validateInput()) {
                        saveTemplate()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    if (context != null && view != null)
                        AppUtils.showBanner(
                            view,
                            context,
                            AppResources.getString4(R.string.something_went_wrong_message),
                            com.shasin.notificationbanner.Banner.ERROR
                        )
                }
            }
        }
        // The parent's result is returned whether or not a save was started.
        return super.onFragmentOptionsItemSelected(item)
    }

    /**
     * Handles the create or update response. Statuses other than SUCCESS and ERROR are ignored.
     */
    private val templateObserver = Observer<ResponseData<JSONObject>> { response ->
        when (response?.status) {
            DataStatus.SUCCESS -> {
                try {
                    val evnt = PreloadedTrainingChartAdapter.TemplateActionEvent()
                    val bundle = Bundle()
                    bundle.putString("action", "training_tool_template_add")
                    evnt.bundle = bundle
                    // Posted after both a create and an edit, with the same action string in
                    // either case.
                    EventBus.getDefault().post(evnt)
                    if(mode == createMode){
                        // Reads result.coach_template_id from the response. If that key is
                        // missing, a JSONException is thrown and caught below, so no screen opens
                        // and the activity is not finished.
                        val data = response.data?.getJSONObject("result")?.getInt("coach_template_id")
                        // The new id is stored on the template so the training tool screen
                        // receives the saved template.
                        template?.id = data
                        val flags = TrainingToolFlags()
                        flags.setEditable(true)
                        flags.setShouldShowAssignBtn(true)
                        flags.setConsultant(true)
                        flags.setMyTemplateNavDrawer(true)
                        startActivity(
                            ConsultantTrainingToolActivity.newIntent(
                                context,
                                template,
                                null,
                                null,
                                flags
                            )
                        )
                    }
                    (context as AppCompatActivity).finish()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            DataStatus.ERROR -> {
                try {
                    AppUtils.showBanner(
                        binding?.root,
                        context,
                        AppResources.getString4(R.string.error_while_creating_chart),
                        com.shasin.notificationbanner.Banner.ERROR
                    )
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
            else -> {}
        }
    }

    private fun saveTemplate() {
        updateTemplateFromInputs()
        // Gson output is reparsed into a JSONObject so keys can be renamed before sending.
        val json = Gson().toJson(template)
        try {
            val data = JSONObject(json)
            // For example, a template with id 42 is sent with template_id 42 and no id key. In
            // create mode id is null, so neither key is present.
            if (template?.id != null) {
                data.put("template_id", template?.id!!)
            }
            data.remove("id")
            if (mode == createMode) {
                viewModel.createCoachTemplate(data)
            } else if (mode == editMode) {
                viewModel.updateTemplate(data)
            }
            // The observer is attached after the request is issued, with the fragment as lifecycle
            // owner.
            viewModel.getTemplateResponse().observe(this, templateObserver)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun updateTemplateFromInputs() {
        binding?.firstInput?.text?.let {
            template?.name = it.toString()
        }

        binding?.thirdInput?.let {
            // Trusts validateInput, which already rejected empty or out-of-range values before
            // saveTemplate is reached.
            template?.days = it.text!!.toString().toInt()
        }
    }

    private fun validateInput(): Boolean {


        // The name is checked only when the field has text. A name made only of spaces or control
        // characters counts as empty.
        if (binding?.firstInput?.text != null) {
            if (binding?.firstInput?.text!!.toString().trim { it <= ' ' }
                    .isEmpty()
            ) {
                AppUtils.showBanner(
                    view,
                    context,
                    AppResources.getString4(R.string.plz_enter_name_of_template),
                    com.shasin.notificationbanner.Banner.ERROR
                )
                return false
            }
        }

        val daysString = binding?.thirdInput?.text?.toString()?.trim { it <= ' ' }
        // An empty field counts as 0 and so fails the range check. For example, "8" fails, "3"
        // passes, and "abc" throws NumberFormatException, which the menu handler catches.
        val days: Int = if (daysString!!.isEmpty()) {
            0
        } else {
            daysString.toInt()
        }
        // Only 1 to 7 days are accepted, both ends inclusive.
        if (days < 1 || days > 7) {
            AppUtils.showBanner(
                view,
                context,
                AppResources.getString4(R.string.plz_enter_days_between_1_to_7),
                com.shasin.notificationbanner.Banner.ERROR
            )
            return false
        }

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps type codes 1 to 3 to labels; any other code shows an empty string.
     */
    private fun getTypeLabel(type: Int): String {
        return when (type) {
            1 -> AppResources.getString4(R.string.home_workout)
            2 -> AppResources.getString4(R.string.hiit)
            3 -> AppResources.getString4(R.string.resistance_training)
            else -> ""
        }
    }

    /**
     * Maps experience codes 1 to 3 to labels; any other code shows an empty string.
     */
    private fun getLevelLabel(level: Int): String {
        return when (level) {
            1 -> AppResources.getString4(R.string.zero_to_one_year)
            2 -> AppResources.getString4(R.string.one_to_four_year)
            3 -> AppResources.getString4(R.string.four_plus_4_year)
            else -> ""
        }
    }

    /**
     * Answer 0 means no and 1 means yes; other values show an empty string.
     */
    private fun getInjuryLabel(answer: Int): String {
        return when (answer) {
            0 -> AppResources.getString4(R.string.injuries_no)
            1 -> AppResources.getString4(R.string.injuries_yes)
            else -> ""
        }
    }

    /**
     * Uses the same codes as genderToCode and onGenderChosen. Any other code shows an empty
     * string.
     */
    private fun getGenderLabel(gender: Int): String {
        return when (gender) {
            1 -> AppResources.getString4(R.string.gender_male)
            2 -> AppResources.getString4(R.string.gender_female)
            3 -> AppResources.getString4(R.string.gender_general)
            else -> ""
        }
    }

    /**
     * Inverse of the mapping in onGenderChosen. An unrecognized string falls back to 1, the male
     * code.
     */
    private fun genderToCode(gender: String): Int {
        return when (gender) {
            "male" -> 1
            "female" -> 2
            "general" -> 3
            else -> 1
        }
    }

    // Opens the gender picker
    override fun onItemAdded() {
        val bottomShetGender = GenderBottomSheet.Companion.newInstance()
        bottomShetGender.setListener(this)
        // Preselects the current choice, so template and its gender must be non-null when the
        // picker opens.
        bottomShetGender.setSelectedOption(genderToCode(template!!.gender!!))
        bottomShetGender.show((context as AppCompatActivity).supportFragmentManager, "gender")
    }

    // Opens the workout experience picker
    override fun onItemRemoved() {
        val bottomWorkoutExperience = WorkExpBottomSheet.Companion.newInstance()
        bottomWorkoutExperience.setListener(this)
        // The !! calls throw if the template has no level yet.
        bottomWorkoutExperience.setSelectedOption(template!!.level!!)
        bottomWorkoutExperience.show(
            (context as AppCompatActivity).supportFragmentManager,
            "workout exp"
        )
    }

    // Opens the injuries picker
    override fun onItemsCleared() {
        val bottomShetInjuries = InjuriesBottomSheet.Companion.newInstance()
        bottomShetInjuries.setListener(this)
        // Preselects the stored answer; requires isInjuries to be set.
        bottomShetInjuries.setSelectedAnswer(template!!.isInjuries!!)
        bottomShetInjuries.show((context as AppCompatActivity).supportFragmentManager, "injuries")
    }

    // Opens the workout type picker
    override fun onRefreshRequested() {
        val bottomSheetWorkout = WorkoutTypeBottomSheet.FACTORY.newInstance()
        bottomSheetWorkout.setListener(this)
        // Preselects the stored type; requires type to be set.
        bottomSheetWorkout.setSelectedType(template!!.type!!)
        bottomSheetWorkout.show(
            (context as AppCompatActivity).supportFragmentManager,
            "workout type"
        )
    }

    /**
     * Picker callbacks keep the form label and the template value in step. saveTemplate reads
     * these values from template, not from the fields.
     */
    override fun onInjuryAnswered(answer: Int) {
        binding?.fourthInput?.setText(getInjuryLabel(answer))
        template?.isInjuries = answer
    }

    override fun onExperienceSelected(level: Int) {
        binding?.sixthInput?.setText(getLevelLabel(level))
        template?.level = level
    }

    override fun onGenderChosen(gender: Int) {
        binding?.fifthInput?.setText(getGenderLabel(gender))
        // The template stores gender as a string while the pickers use codes. An unknown code is
        // saved as "male" but its label stays empty.
        template?.gender = when (gender) {
            1 -> "male"
            2 -> "female"
            3 -> "general"
            else -> "male"
        }
    }

    override fun onTypeSelected(type: Int) {
        binding?.secondInput?.setText(getTypeLabel(type))
        template?.type = type
    }

}
