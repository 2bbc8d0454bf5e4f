/*
 * Turns each Effect into an Android action on the hosting fragment: an error message, a restart
 * into the login activity, a support call dialog, navigation to the schedule screen, or the
 * messaging chat screen. Branches that use requireContext or requireActivity throw if the fragment
 * is detached.
 */
package app.di.factories.screen.detail

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.common.ErrorHandler
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.settings.multilocation.MultiLocationSettingsFragment
import ua.obdavo.app.partner.ui.login.LoginActivity
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

class EffectHandler(private val fragment: MultiLocationSettingsFragment) {

    fun invoke(effect: Effect) {
        when (effect) {
            is Effect.ShowError -> ErrorHandler.showError(fragment.requireContext(), effect.error, true)
            Effect.NavigateToLogin -> {
                // With no activity, the redirect is dropped; the current activity is finished
                // before login starts.
                fragment.activity?.apply {
                    finish()
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            is Effect.ShowCallSupportDialog -> c.O1(fragment.activity, effect.phones)
            is Effect.ShowScheduleScreen -> {
                val bundle = Bundle()
                // The supplier id travels under the "supplierId" key, which the schedule
                // destination must read.
                bundle.putLong("supplierId", effect.supplierId)
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.scheduleFragment, bundle, null)
            }
            is Effect.ShowZendeskChat -> MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(fragment.requireActivity(), effect.chatConfiguration)
        }
    }
}
