/*
 * Draws the banner for a given BannerState into the fragment's view container, replacing any
 * banner drawn before. Each visible state has a compact and a large layout, picked by the
 * fragment's needsRefresh flag. The chosen layout is inflated, added to the container and bound,
 * and its buttons are wired to BannerClick events through setupClickListener. Hidden leaves the
 * container empty.
 */
package app.partner.banner

import android.view.LayoutInflater
import java.time.format.DateTimeFormatter
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentBannerCompactPeriodEndingBinding
import ua.obdavo.app.partner.databinding.FragmentBannerCompactResumeBinding
import ua.obdavo.app.partner.databinding.FragmentBannerCompactSoftUpdateBinding
import ua.obdavo.app.partner.databinding.FragmentBannerLargePeriodEndingBinding
import ua.obdavo.app.partner.databinding.FragmentBannerLargeResumeBinding
import ua.obdavo.app.partner.databinding.FragmentBannerLargeSoftUpdateBinding
import ua.obdavo.app.partner.domain.models.formattedFrom
import ua.obdavo.app.partner.domain.models.formattedTo
import ua.obdavo.app.partner.ui.home.banner.BannerFragment

class BannerStateRenderer(private val fragment: BannerFragment) {

    /**
     * Inside with(fragment), the names requireBinding, needsRefresh, getString and
     * setupClickListener all resolve against the fragment.
     */
    suspend operator fun invoke(state: BannerState) = with(fragment) {

        // Clearing first keeps at most one banner view in the container, since each branch below
        // adds exactly one view; without it, repeated renders would stack banners on top of each
        // other.
        if (requireBinding.viewContainer.childCount > 0) {
            requireBinding.viewContainer.removeAllViews()
        }

        // The when is the last expression of the with block and so is used as a value, which means
        // a new BannerState subclass without a branch here fails to compile.
        when (state) {
            is BannerState.ResumeState -> {
                // needsRefresh set to true selects the compact layout and false selects the large
                // one; both variants wire the same buttons to the same events, so the two branches
                // must be kept in step.
                if (needsRefresh) {
                    // Inflating with attachToRoot set to false returns the layout's own root with
                    // layout params taken from the container; the explicit addView then attaches
                    // it, and bind finds the child views inside that root.
                    val view = LayoutInflater.from(requireContext())
                        .inflate(
                            R.layout.fragment_banner_compact_resume,
                            requireBinding.viewContainer,
                            false
                        )
                    requireBinding.viewContainer.addView(view)
                    val binding =
                        FragmentBannerCompactResumeBinding.bind(view)
                    setupClickListener(binding.btnRemindLater, BannerClick.RemindLater)
                    setupClickListener(binding.btnRestore, BannerClick.RestoreBanner)
                } else {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(
                            R.layout.fragment_banner_large_resume,
                            requireBinding.viewContainer,
                            false
                        )
                    requireBinding.viewContainer.addView(view)
                    val binding =
                        FragmentBannerLargeResumeBinding.bind(view)
                    setupClickListener(binding.btnRemindLater, BannerClick.RemindLater)
                    setupClickListener(binding.btnRestore, BannerClick.RestoreBanner)
                }
            }

            is BannerState.PeriodEnding -> {
                // Built once before the layout choice so both variants show the same text. The
                // date is formatted with a pattern read from a string resource and passed to the
                // template as its first argument, followed by formattedFrom and formattedTo. An
                // invalid pattern in that resource makes ofPattern throw IllegalArgumentException.
                val nextPeriodText = getString(
                    R.string.next_period_banner_template,
                    state.date.format(
                        DateTimeFormatter.ofPattern(getString(R.string.date_formatter))
                    ),
                    state.period.formattedFrom,
                    state.period.formattedTo
                )
                if (needsRefresh) {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(
                            R.layout.fragment_banner_compact_period_ending,
                            requireBinding.viewContainer,
                            false
                        )
                    requireBinding.viewContainer.addView(view)
                    val binding =
                        FragmentBannerCompactPeriodEndingBinding.bind(view)
                    // The description is the only view filled with state data; the other texts
                    // come from the layout itself.
                    binding.tvPeriodEndingDescription.text = nextPeriodText
                    setupClickListener(binding.btnClose, BannerClick.CloseBanner)
                    setupClickListener(binding.btnChangeSchedule, BannerClick.ChangeSchedule)
                } else {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(
                            R.layout.fragment_banner_large_period_ending,
                            requireBinding.viewContainer,
                            false
                        )
                    requireBinding.viewContainer.addView(view)
                    val binding =
                        FragmentBannerLargePeriodEndingBinding.bind(view)
                    binding.tvPeriodEndingDescription.text = nextPeriodText
                    setupClickListener(binding.btnClose, BannerClick.CloseBanner)
                    setupClickListener(binding.btnChangeSchedule, BannerClick.ChangeSchedule)
                }
            }

            is BannerState.SoftUpdateState -> {
                // The soft-update banner has no close or remind button, so UpdateApp is the only
                // event it can emit.
                if (needsRefresh) {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(
                            R.layout.fragment_banner_compact_soft_update,
                            requireBinding.viewContainer,
                            false
                        )
                    requireBinding.viewContainer.addView(view)
                    val binding =
                        FragmentBannerCompactSoftUpdateBinding.bind(view)
                    setupClickListener(binding.btnUpdate, BannerClick.UpdateApp)
                } else {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(
                            R.layout.fragment_banner_large_soft_update,
                            requireBinding.viewContainer,
                            false
                        )
                    requireBinding.viewContainer.addView(view)
                    val binding =
                        FragmentBannerLargeSoftUpdateBinding.bind(view)
                    setupClickListener(binding.btnUpdate, BannerClick.UpdateApp)
                }
            }

            is BannerState.Hidden -> {

            }
        }
    }
}
