/*
 * Builds a CategoriesViewModel from seven injected providers. The constructor only stores them, so
 * no dependency is created when the factory itself is made. Each get() asks every provider once
 * and passes the results straight into a new view model. Whether two view models share a
 * dependency depends only on how that provider is scoped.
 */
package app.category.fragment;

import javax.inject.Provider;

import app.di.factories.network.SupplierAnalytics;
import app.partner.usecases.FetchItemsImmediatelyUseCase;
import app.partner.usecases.GetCategoriesUseCase;
import app.partner.usecases.GetItemOptionsByCategoryUseCase;
import app.partner.usecases.GetItemOptionsUseCase;
import app.partner.usecases.UpdateCategoryStatusUseCase;
import app.partner.usecases.UpdateItemStatusUseCase;

public final class SettingsFactory implements Provider<CategoriesViewModel> {
    public final Provider<GetCategoriesUseCase> prefsProvider;

    public final Provider<GetItemOptionsUseCase> themeProvider;

    public final Provider<GetItemOptionsByCategoryUseCase> localeProvider;

    public final Provider<UpdateCategoryStatusUseCase> notificationsProvider;

    public final Provider<UpdateItemStatusUseCase> privacyProvider;

    public final Provider<FetchItemsImmediatelyUseCase> accountProvider;

    public final Provider<SupplierAnalytics> resourcesProvider;

    public SettingsFactory(Provider<GetCategoriesUseCase> prefsProvider,
                           Provider<GetItemOptionsUseCase> themeProvider,
                           Provider<GetItemOptionsByCategoryUseCase> localeProvider,
                           Provider<UpdateCategoryStatusUseCase> notificationsProvider,
                           Provider<UpdateItemStatusUseCase> privacyProvider,
                           Provider<FetchItemsImmediatelyUseCase> accountProvider,
                           Provider<SupplierAnalytics> resourcesProvider) {
        this.prefsProvider = prefsProvider;
        this.themeProvider = themeProvider;
        this.localeProvider = localeProvider;
        this.notificationsProvider = notificationsProvider;
        this.privacyProvider = privacyProvider;
        this.accountProvider = accountProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public CategoriesViewModel get() {
        // Java evaluates arguments left to right, so the providers run in field order, from
        // prefsProvider (the GetCategoriesUseCase) to resourcesProvider (the SupplierAnalytics).
        // No result is checked for null before it is handed on.
        return new CategoriesViewModel(prefsProvider.get(), themeProvider.get(), localeProvider.get(), notificationsProvider.get(), privacyProvider.get(), accountProvider.get(), resourcesProvider.get());
    }
}
