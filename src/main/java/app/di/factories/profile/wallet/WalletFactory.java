/*
 * Builds a MultiLocationMenuViewModel from two multi-location use cases, a StoredRepositoryUseCase
 * and MenuConstants. Providers are stored at construction and resolved only inside get(), once per
 * call.
 */
package app.di.factories.profile.wallet;

import javax.inject.Provider;

import app.partner.usecases.MultiLocationUseCase;
import app.partner.usecases.MultiLocationUseCase3;
import app.partner.usecases.StoredRepositoryUseCase;
import app.state.MenuConstants;

public final class WalletFactory implements Provider<MultiLocationMenuViewModel> {
    public final Provider<MultiLocationUseCase3> userProvider;

    public final Provider<StoredRepositoryUseCase> balanceProvider;

    public final Provider<MultiLocationUseCase> transactionsProvider;

    public final Provider<MenuConstants> walletHolderProvider;

    public WalletFactory(Provider<MultiLocationUseCase3> userProvider,
                         Provider<StoredRepositoryUseCase> balanceProvider,
                         Provider<MultiLocationUseCase> transactionsProvider,
                         Provider<MenuConstants> walletHolderProvider) {
        this.userProvider = userProvider;
        this.balanceProvider = balanceProvider;
        this.transactionsProvider = transactionsProvider;
        this.walletHolderProvider = walletHolderProvider;
    }

    @Override
    public MultiLocationMenuViewModel get() {
        // Order matches the constructor: userProvider gives MultiLocationUseCase3, balanceProvider
        // StoredRepositoryUseCase, transactionsProvider MultiLocationUseCase and
        // walletHolderProvider MenuConstants. Keep MultiLocationUseCase3 and MultiLocationUseCase
        // apart when editing.
        return new MultiLocationMenuViewModel(userProvider.get(), balanceProvider.get(), transactionsProvider.get(), walletHolderProvider.get());
    }
}
