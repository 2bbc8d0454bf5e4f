/*
 * Produces a new ScheduleViewModel per get(), built from the GetScheduleUseCase in gatewayProvider
 * and the SupplierRepositoryHolder in tokenProvider.
 */
package app.di.factories.payment;

import javax.inject.Provider;

import app.partner.usecases.GetScheduleUseCase;
import app.partner.usecases.SupplierRepositoryHolder;

public final class PaymentGatewayFactory implements Provider<ScheduleViewModel> {
    public final Provider<GetScheduleUseCase> gatewayProvider;

    public final Provider<SupplierRepositoryHolder> tokenProvider;

    public PaymentGatewayFactory(Provider<GetScheduleUseCase> gatewayProvider,
                                 Provider<SupplierRepositoryHolder> tokenProvider) {
        this.gatewayProvider = gatewayProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public ScheduleViewModel get() {
        // Both providers are asked on each call, gatewayProvider first.
        return new ScheduleViewModel(gatewayProvider.get(), tokenProvider.get());
    }
}
