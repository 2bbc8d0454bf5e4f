/*
 * Turns each one-shot SettingsEffect from the settings view model into a UI action on the given
 * SettingsFragment: showing an error, swapping to the login activity, navigating to the schedule
 * destination, short toasts, the support call with the phone list, or the Zendesk messaging
 * screen. The when covers every subclass of the sealed SettingsEffect, so a new effect must get a
 * new branch here.
 */
package app.di.factories.screen

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import app.di.factories.payment.ScheduleFragmentArgs
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.settings.SettingsFragment
import ua.obdavo.app.partner.ui.login.LoginActivity
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

class EffectHandler(private val fragment: SettingsFragment) {
    operator fun invoke(effect: SettingsEffect) = with(fragment) {
        when (effect) {
            is SettingsEffect.ShowError -> { ErrorHandler.showError(requireContext(), effect.error, true) }

            is SettingsEffect.NavigateToLogin -> {
                // If the fragment is no longer attached, activity is null and the switch to login
                // is silently skipped.
                activity?.let { activity ->
                    activity.finish()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            }

            is SettingsEffect.NavigateToSchedule -> {
                val args = ScheduleFragmentArgs()
                val bundle = Bundle()
                bundle.putLong("supplierId", args.supplierId)
                findNavController().navigate(R.id.scheduleFragment, bundle, null)
            }

            is SettingsEffect.ShowPauseDialog -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.pause_dialog_title),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is SettingsEffect.ShowResumeDialog -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.resume_dialog_title),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is SettingsEffect.ShowCallSupportDialog -> {
                // A null phone list reaches the call as an empty list.
                c.O1(activity, effect.phones.orEmpty())
            }

            is SettingsEffect.ShowZendeskChat -> {
                // requireActivity throws if the fragment is detached, unlike the login branch,
                // which tolerates a null activity.
                MessagingActivity.builder()
                    .withEngines(ChatEngine.engine())
                    .show(requireActivity(), effect.chatConfiguration)
            }
        }
    }
}
