/*
 * Click handler for the settings screen. Each of five kinds sends one SettingsEvent to the
 * fragment's view model: open-status toggle, chat, logout, dismiss and contact support. Every kind
 * is guarded by a 500 ms debounce kept in a caller-supplied Ref.LongRef. Kind 4 also places the
 * application context inside its event.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import app.main.android.client.presentation.base.viewmodel.BaseViewModel;
import app.di.factories.screen.SettingsEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ua.obdavo.app.partner.ui.home.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Ref.LongRef holding the last click time in elapsedRealtime milliseconds. If several
     * listeners share one ref they share a single window, so a logout tap right after a toggle tap
     * would be ignored.
     */
    public final Object lastClick;
    public final Object fragment;

    // Clicks that come within 500 ms of the previous one are ignored.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                // Strict comparison: a click exactly 500 ms after the mark is still dropped, e.g.
                // mark 8,000 and tap 8,500.
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    SettingsFragment fragment = (SettingsFragment) this.fragment;
                    int defaultCounter = SettingsFragment.DEFAULT_VALUE;
                    fragment.getViewModel().setEvent(SettingsEvent.ToggleOpenStatus.INSTANCE);
                }
                // Set after the check on every click, dropped ones included, so a run of taps less
                // than 500 ms apart is dropped end to end.
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 1: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    SettingsFragment fragment = (SettingsFragment) this.fragment;
                    int defaultCounter = SettingsFragment.DEFAULT_VALUE;
                    fragment.getViewModel().setEvent(SettingsEvent.OnZendeskChatClick.INSTANCE);
                }
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 2: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    SettingsFragment fragment = (SettingsFragment) this.fragment;
                    int defaultCounter = SettingsFragment.DEFAULT_VALUE;
                    fragment.getViewModel().setEvent(SettingsEvent.OnLogoutClick.INSTANCE);
                }
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 3: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    SettingsFragment fragment = (SettingsFragment) this.fragment;
                    int defaultCounter = SettingsFragment.DEFAULT_VALUE;
                    fragment.getViewModel().setEvent(SettingsEvent.OnDismissClick.INSTANCE);
                }
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            case 4: {
                long timeout = SystemClock.elapsedRealtime();
                Ref.LongRef ref = (Ref.LongRef) lastClick;
                if (timeout > ref.element + 500L) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    SettingsFragment fragment = (SettingsFragment) this.fragment;
                    int defaultCounter = SettingsFragment.DEFAULT_VALUE;
                    BaseViewModel viewModel = fragment.getViewModel();
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so a click after detachment fails here instead of sending the
                    // event.
                    Context ctx = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                    // The application context, not the fragment's own, goes into the event, so
                    // whatever keeps the event does not hold the fragment's activity after it is
                    // destroyed.
                    Context appContext = ctx.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "requireContext().applicationContext");
                    viewModel.setEvent(new SettingsEvent.OnContactSupportClick(appContext));
                }
                ref.element = SystemClock.elapsedRealtime();
                break;
            }
            default:
                throw null;
        }
    }

    public SettingsClickListener(int kind, Object lastClick, Object fragment) { this.kind = kind; this.lastClick = lastClick; this.fragment = fragment; }
}
