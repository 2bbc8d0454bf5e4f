/*
 * Assembles a SelectAttributeViewModel from five providers covering item options, options by
 * category, an option mapper holder, categories and an immediate item fetch. The constructor
 * stores the providers only. get() resolves all five in field order and builds a new view model
 * each time. The OptionItemMapperHolder is the type ChannelFactory builds around an
 * OptionItemMapper.
 */
package app.module;

import app.module.channel.OptionItemMapperHolder;
import app.partner.usecases.FetchItemsImmediatelyUseCase;
import app.partner.usecases.GetCategoriesUseCase;
import app.partner.usecases.GetItemOptionsByCategoryUseCase;
import app.partner.usecases.GetItemOptionsUseCase;
import javax.inject.Provider;

public final class ModuleFactory implements Provider {
    public final Provider<GetItemOptionsUseCase> viewProvider;
    public final Provider<GetItemOptionsByCategoryUseCase> taskProvider;
    public final Provider<OptionItemMapperHolder> channelProvider;
    public final Provider<GetCategoriesUseCase> paneProvider;
    public final Provider<FetchItemsImmediatelyUseCase> layoutProvider;

    public ModuleFactory(
            Provider<GetItemOptionsUseCase> viewProvider, Provider<GetItemOptionsByCategoryUseCase> taskProvider,
            Provider<OptionItemMapperHolder> channelProvider, Provider<GetCategoriesUseCase> paneProvider,
            Provider<FetchItemsImmediatelyUseCase> layoutProvider) {
        this.viewProvider = viewProvider;
        this.taskProvider = taskProvider;
        this.channelProvider = channelProvider;
        this.paneProvider = paneProvider;
        this.layoutProvider = layoutProvider;
    }

    @Override
    public Object get() {
        // Each call yields a distinct view model, so a caller that wants one shared instance has
        // to keep the one it got.
        return new SelectAttributeViewModel(
                viewProvider.get(),
                taskProvider.get(),
                channelProvider.get(),
                paneProvider.get(),
                layoutProvider.get()
        );
    }
}
