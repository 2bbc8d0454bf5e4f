/*
 * Lets the user pick a preparation time in minutes, either by tapping a cell in a three-column
 * grid of time slots or by typing a number. onCreate builds the slot list from the default slots
 * and the navigation argument averageCookingTime. It stores that list, the title, the enabled flag
 * and the starting minutes in the ViewModel, and skips this when the ViewModel reports its
 * template as already set. onBindingViewCreated connects the grid, the text field and the buttons
 * to the ViewModel, then renders its state and handles its effects. On tablets the navigation bar
 * is hidden while this view exists.
 */
package ua.obdavo.app.partner.ui.home.select_preparation_time

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.data.timeslots.TimeSlotsUseCase
import ua.obdavo.app.partner.databinding.FragmentSelectPreparationTimeBinding
import ui.base.MobileBaseFragment
import ua.obdavo.app.partner.ui.home.NavBarDelegate
import app.partner.selectpreparationtime.adapter.TimeSlotItem
import app.decoration.GridSpacingDecoration
import app.partner.selectpreparationtime.Event
import app.partner.selectpreparationtime.ObserveEffectsCoroutine
import app.partner.selectpreparationtime.SelectPreparationTimeFragmentArgs
import app.partner.selectpreparationtime.SelectPreparationTimeViewModel
import app.partner.selectpreparationtime.StateRenderer
import ua.obdavo.app.partner.utils.onThrottleClick

class SelectPreparationTimeFragment : MobileBaseFragment<FragmentSelectPreparationTimeBinding>(R.layout.fragment_select_preparation_time) {

    val viewModel: SelectPreparationTimeViewModel by viewModels { viewModelFactory }

    private val navArgs: SelectPreparationTimeFragmentArgs by navArgs()

    /**
     * The adapter's spanCount of 3 is also read when the grid layout manager and the spacing
     * decoration are built, so the columns and the spacing use the same count.
     */
    val timeSlotAdapter = GroupAdapter<GroupieViewHolder>().apply {
        spanCount = 3
        setOnItemClickListener { item, _ ->
            if (item is TimeSlotItem) {
                // The tapped slot's minutes go to the ViewModel as an event, while typed minutes
                // are written straight into selectedTime.
                viewModel.setEvent(Event.MinutesChanged(item.uiModel.value))
            }
        }
    }

    @Inject
    lateinit var navBarDelegate: NavBarDelegate

    override fun createBinding(view: View): FragmentSelectPreparationTimeBinding {
        return FragmentSelectPreparationTimeBinding.bind(view)
    }

    override fun onBindingViewCreated(binding: FragmentSelectPreparationTimeBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        // Paired with setNavigationVisible(true) in onDestroyView, on tablets only.
        if (isTablet()) navBarDelegate.setNavigationVisible(false)

        // The binding's toolbar and back button are nullable, so either one may be absent from the
        // layout that was inflated.
        if (isTablet()) {
            val navController = findNavController()
            binding.toolbar?.setupWithNavController(navController)
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), timeSlotAdapter.spanCount)
        val gridSpacingDecoration = GridSpacingDecoration(timeSlotAdapter.spanCount, resources.getDimensionPixelSize(R.dimen.time_slot_spacing))
        binding.rvTimeSlots.layoutManager = gridLayoutManager
        binding.rvTimeSlots.addItemDecoration(gridSpacingDecoration)
        binding.rvTimeSlots.adapter = timeSlotAdapter

        binding.btnAccept.onThrottleClick {
            viewModel.setEvent(Event.Initialize)
        }

        // Empty or non-numeric text becomes 0. That value is still written to selectedTime, and
        // the field shows the below-minimum error for it.
        binding.teMinutes.doAfterTextChanged { text ->
            val value = text?.toString()?.toIntOrNull() ?: 0

            viewModel.selectedTime.value = value

            if (value <= 0) {
                binding.teMinutes.error = resources.getString(R.string.cafe_info_menu_preparation_time_validation_less_than_minimum)
            } else {
                binding.teMinutes.error = null
            }
        }

        binding.btnBack?.onThrottleClick { parentFragmentManager.popBackStack() }

        // Both collections run in the view's lifecycle scope, so they stop when the view is
        // destroyed. A new StateRenderer is built for each state emitted.
        viewModel.state.onEach { state -> StateRenderer(this).setupState(state) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The chosen minutes go back to the order (then the screen closes).
        ObserveEffectsCoroutine(this).invoke(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val averageCookingTime = navArgs.averageCookingTime

        val viewModel = this.viewModel
        // The check keeps the setup from running again when the fragment is recreated and gets
        // back the same ViewModel, so selectedTime is not reset to the average.
        if (!viewModel.isTimeSlotsTemplateSet) {
            viewModel.averageCookingTime = averageCookingTime
            val defaultTimeSlots = TimeSlotsUseCase.DEFAULT_TIME_SLOTS
            val maxTimeSlot = defaultTimeSlots.last()
            val timeSlots = defaultTimeSlots.toMutableList()
            // The list length never changes. With slots 10, 20, 30 and an average of 45, the
            // result is 10, 20, 45. With an average of 15, 15 goes in at index 1 and 30 is
            // dropped, giving 10, 15, 20. With an average of 20 or of 0 or less, the defaults stay
            // as they are.
            if (averageCookingTime > maxTimeSlot) {
                timeSlots[timeSlots.lastIndex] = averageCookingTime
            } else if (averageCookingTime > 0) {
                // insert the custom time in sorted position, keeping the list length
                for (index in timeSlots.indices) {
                    val slot = timeSlots[index]
                    // The loop takes the first slot that is not smaller than the average, which
                    // gives sorted order only if the defaults are in ascending order.
                    if (averageCookingTime <= slot) {
                        if (averageCookingTime < slot) {
                            timeSlots.add(index, averageCookingTime)
                            timeSlots.removeLast()
                        }
                        break
                    }
                }
            }
            viewModel.timeSlotsTemplate = timeSlots
            // The minutes field is enabled only when the average is greater than 1.
            viewModel.setState {
                copy(
                    titleUi = viewModel.getCookingTimeTitle(averageCookingTime),
                    isTimeEnabled = averageCookingTime > 1
                )
            }
            viewModel.selectedTime.value = averageCookingTime
        }
    }

    override fun onDestroyView() {
        // This runs before super so that it undoes the hide done in onBindingViewCreated. Both
        // calls are guarded by the same isTablet check.
        if (isTablet()) navBarDelegate.setNavigationVisible(true)
        super.onDestroyView()
    }

    /**
     * The binding holds nothing that needs to be released here.
     */
    override fun onDestroyBinding() { }
}
