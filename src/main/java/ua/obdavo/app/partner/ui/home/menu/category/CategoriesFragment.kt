/*
 * Shows a supplier's categories with pull-to-refresh and a status dialog. onCreate sends a Refresh
 * event with the supplier id from the navigation arguments. View setup builds a
 * MenuCategoryAdapter from handlers that each receive this fragment, and attaches the refresh and
 * scroll listeners. Persistent state is routed to observeState and one-off effects to
 * observeEvent. showStatusDialog keeps a single StatusDialog in statusDialog for reuse.
 */
package ua.obdavo.app.partner.ui.home.menu.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.databinding.FragmentCategoriesBinding
import ui.base.MobileBaseFragment
import app.partner.home.dialog.support.StatusDialog
import app.di.factories.profile.MenuEvent as CategoriesEvent
import app.di.factories.profile.MenuCategoryAdapter
import app.category.fragment.CategoriesFragmentArgs
import app.category.fragment.CategoriesViewModel
import app.category.fragment.DialogDismissListener
import app.category.fragment.changeDialogState
import app.category.fragment.observeEvent
import app.category.fragment.ItemStatusHandler
import app.category.fragment.RefreshListener
import app.category.fragment.observeState
import app.category.fragment.StatusChangeHandler
import ua.obdavo.app.partner.utils.common.ScrollDirectionListener
import unnamed.CategorySelectedHandler
import unnamed.ServiceToggleAction
import ua.obdavo.app.partner.R

class CategoriesFragment :
	MobileBaseFragment<FragmentCategoriesBinding>(R.layout.fragment_categories) {
	val viewModel: CategoriesViewModel by viewModels { viewModelFactory }
	val navArgs: CategoriesFragmentArgs by navArgs()
	/**
	 * Null until showStatusDialog first runs; that method creates the dialog when this is null and
	 * otherwise updates it in place.
	 */
	var statusDialog: StatusDialog? = null
	lateinit var adapter: MenuCategoryAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel.setEvent(
			CategoriesEvent.Refresh(
				supplierId = navArgs.supplierId,
			),
		)
	}

	override fun createBinding(view: View): FragmentCategoriesBinding = FragmentCategoriesBinding.bind(view)

	override fun onBindingViewCreated(
		binding: FragmentCategoriesBinding,
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onBindingViewCreated(binding, view, savedInstanceState)

		// The two selection callbacks differ only in the position they carry: DEFAULT_POSITION and
		// DEFAULT_POSITION + 1, that is 0 and 1.
		adapter = MenuCategoryAdapter(
			CategorySelectedHandler(
				DEFAULT_POSITION,
				this,
			)::invoke,
			CategorySelectedHandler(
				DEFAULT_POSITION + 1,
				this,
			)::invoke,
			ItemStatusHandler(this),
			StatusChangeHandler(this),
		)
		binding.rvItems.adapter = adapter
		binding.refreshContainer.setOnRefreshListener(RefreshListener(this))
		// Scrolling down calls ServiceToggleAction with 1, and scrolling up calls it with 0, both
		// on the current binding.
		binding.rvItems.addOnScrollListener(
			ScrollDirectionListener(
				onScrollDown = ServiceToggleAction(1, binding)::invoke,
				onScrollUp = ServiceToggleAction(0, binding)::invoke,
			),
		)

		// State and effects are collected separately, and both collectors stop with the view
		// lifecycle.
		viewModel.state
			.flowWithLifecycle(viewLifecycleOwner.lifecycle)
			.onEach { observeState(this, it) }
			.launchIn(lifecycleScope)
		viewModel.effectFlow
			.flowWithLifecycle(viewLifecycleOwner.lifecycle)
			.onEach { observeEvent(this, it) }
			.launchIn(lifecycleScope)
	}

	override fun onDestroyBinding() {
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}


	companion object {
		const val DEFAULT_POSITION = 0

		// Creates or updates the status dialog, shows it and starts its state coroutine.
		fun showStatusDialog(
			fragment: CategoriesFragment,
			isOpened: Boolean,
		) {
			// isOpened = true gives alert_changing_status with colorAccent. isOpened = false gives
			// alert_changed_status with color_light_grey.
			val description =
				if (isOpened) R.string.alert_changing_status
				else R.string.alert_changed_status
			val colorStatusId =
				if (isOpened) R.color.colorAccent
				else R.color.color_light_grey

			// Reusing the existing dialog through showState keeps a second dialog from opening on
			// top of the first.
			if (fragment.statusDialog != null) {
				fragment.statusDialog!!.showState(
					fragment.getString(description),
					isOpened,
					colorStatusId,
				)
			} else {
				// requireContext throws if the fragment is not attached, so this branch needs an
				// attached fragment.
				fragment.statusDialog = StatusDialog(
					fragment.requireContext(),
					fragment.getString(description),
					isOpened,
					colorStatusId,
				)
			}
			// Calling show() only when the dialog is not already showing means repeated calls just
			// refresh its contents.
			if (fragment.statusDialog?.isShowing != true) {
				fragment.statusDialog?.show()
			}
			// Set on every call; each call replaces the previous dismiss listener.
			fragment.statusDialog?.setOnDismissListener(DialogDismissListener(fragment))
			// Each call launches a new coroutine in the fragment's lifecycleScope, which is
			// cancelled when the fragment is destroyed.
			fragment.lifecycleScope.launch { changeDialogState(fragment) }
		}
	}
}
