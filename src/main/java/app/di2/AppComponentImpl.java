/*
 * Builds the app's dependency graph by hand as Provider fields, assigns them in a fixed order
 * inside the constructor, and hands objects to the activities, fragments, dialogs, the messaging
 * service and WorkManager. When a provider is passed into a factory's constructor, the factory
 * keeps that field's value at that moment; a lambda or method reference reads fields only when its
 * get() runs, so assignment order matters only for the first kind. Objects shared app-wide sit
 * behind singleton(); the others are rebuilt on every get(). inject(PartnerApp) installs the root
 * injector map and the worker factory, and each activity subcomponent adds its own screens to a
 * fresh copy of that map.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import com.core.result.Result;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.inject.Provider;

import analytics.SupportFactory;
import app.data.api.interceptors.UnauthorizedInterceptor;
import app.data.cache.MultiLocationCacheImpl;
import app.data.cache.OrderPickCacheImpl;
import app.data.cache.SessionCache;
import app.data.cache.StartupCache;
import app.data.cache.SupplierCacheImpl;
import app.di.binding.BindingFactory;
import app.di.client.ClientFactory;
import app.di.client.SplashViewModel;
import app.di.factories.orders.NetworkWatcherHolder;
import app.di.factories.orders.OrderChannelHolder;
import app.di.factories.orders.OrderSocketDependencies;
import app.di.factories.orders.OrdersCacheFactory;
import app.di.factories.orders.OrdersHolderFactory;
import app.di.factories.orders.OrdersListFactory;
import analytics.EventLogger;
import app.data.cache.ZendeskCacheImpl;
import app.di.context.ContextFactory;
import app.di.context.HistoryOrderItemsMapperHolder;
import app.di.context.WrapperFactory;
import app.di.modules.ZendeskChatWidgetProvider;
import app.di.modules.ZendeskProfileProvider;
import app.partner.data.repos.ZendeskRepositoryImpl;
import app.partner.history.HistoryViewModel;
import app.partner.usecases.ChatPresenterFactory;
import app.partner.usecases.ChatRoomFactory;
import app.partner.usecases.ChatSessionFactory2;
import app.partner.usecases.GetSettingsTagsUseCase;
import app.partner.usecases.GetZendeskChatConfigurationUseCase;
import app.partner.usecases.GetZendeskDepartmentUseCase;
import app.partner.usecases.OrderLookupUseCase;
import app.partner.usecases.OrderScheduleUseCaseFactory;
import app.partner.usecases.ThreeDependencyFactory;
import app.partner.usecases.ZendeskComputeUseCaseFactory;
import app.partner.usecases.ZendeskUseCase;
import ua.obdavo.app.partner.domain.repositories.ZendeskRepository;
import ua.obdavo.app.partner.ui.home.history.HistoryFragment;
import app.di.modules.ApplicationScopeProvider;
import app.di.modules.AndroidIdProvider;
import app.di.modules.ApiHeadersInterceptorProvider;
import app.di.modules.CacheRepositoryProvider;
import app.di.modules.CoreModule;
import app.di.modules.CountryInfoApiProvider;
import app.di.modules.CrashlyticsProvider;
import app.di.modules.HeadersMapProvider;
import app.di.modules.IoDispatcherProvider;
import app.di.modules.LazyCallFactory;
import app.di.modules.LocalizedHeadersProvider;
import app.di.modules.LoggingInterceptorProvider;
import app.di.modules.MoshiFactory;
import app.di.modules.NetworkWatcherProvider;
import app.di.modules.OkHttpClientFactory;
import app.di.modules.OrdersChannelProvider;
import app.di.modules.PartnerApiProvider;
import app.di.modules.ScarletFactoryProvider;
import com.obdavo.scarletx.lifecycle.android.ApplicationResumedLifecycle;
import com.tinder.scarlet.lifecycle.LifecycleRegistry;
import app.di.modules.ScarletServiceProvider;
import app.di.modules.SentryInterceptorFactory;
import app.di.modules.SessionHeadersProvider;
import app.di.modules.StartupInfoApiProvider;
import app.di.modules.ZendeskChatProvider;
import app.di.modules.ZendeskPushProvider;
import app.di.push.NotificationDependencies;
import app.di.push.UpdateTokenWorkFactory;
import app.di.network.LoginViewModel;
import app.di.network.NetworkFactory;
import app.di.network.receiver.ForgotPasswordViewModel;
import app.di.network.receiver.ReceiverFactory;
import app.factory.AssistedViewModelFactory;
import app.factory.ViewModelFactoryProvider;
import app.net.result.adapter.ResultCallAdapterFactory;
import app.network.CountryInfoApi;
import app.network.StartupInfoApi;
import app.partner.data.repos.LoginRepositoryImp;
import app.partner.data.repos.MultiLocationRepositoryImpl;
import app.partner.data.repos.OrderRepositoryImp;
import app.partner.data.repos.OrderSyncManager;
import app.partner.data.repos.StartupRepositoryImp;
import app.partner.data.repos.SupplierRepositoryImpl;
import app.partner.json.PartnerService;
import app.partner.usecases.BridgeFactory;
import app.partner.usecases.ChatSessionFactory;
import app.partner.usecases.ChatStateFactory;
import app.partner.usecases.CountryInfoUpdateUseCase;
import app.partner.usecases.IsMultiLocationEnabledUseCase;
import app.partner.usecases.LoginUseCase;
import app.partner.usecases.LoginUseCase2;
import app.partner.usecases.LogoutUseCase;
import app.partner.usecases.MultiLocationRepositoryUseCase;
import app.partner.usecases.ObserveOrderIdsUseCase;
import app.partner.usecases.ServiceWithHelperFactory;
import app.session.state.SessionStorage;
import app.worker.AppWorkerFactory;
import app.worker.ChildWorkerFactory;
import app.common.StorageFactory;
import app.di.background.BackgroundManagerFactory;
import app.di.background.Toggle;
import app.di.modules.ZendeskChatWidgetProvider;
import app.di.modules.ZendeskProfileProvider;
import app.di.push.TimeToPreparingWorkFactory;
import app.partner.usecases.ChatPresenterFactory;
import app.partner.usecases.ChatRoomFactory;
import app.partner.usecases.GetZendeskChatConfigurationUseCase;
import ua.obdavo.app.partner.ui.notification.MessagingService;
import ua.obdavo.app.partner.utils.jobs.TimeToPreparingWork;
import app.di.factories.network.GetSupplierAnalyticsParamsUseCase;
import app.di.factories.network.SupplierAnalytics;
import app.di.modules.AppUpdateManagerProvider;
import app.di.sync.PauseReminderImpl;
import app.di.sync.PeriodEndingReminderImpl;
import app.filter.state.OrderListViewModel;
import app.filter.state.WindowFactory;
import app.home.EmptyMarkerFactory;
import app.home.HomeViewModel;
import app.home.OrderScreenFactory;
import app.partner.banner.BannerViewModel;
import app.partner.banner.ControllerFactory;
import app.partner.usecases.AppUpdateUseCase;
import app.partner.usecases.ChangeSupplierOpenStatusUseCase;
import app.partner.usecases.EmptyUseCase;
import app.partner.usecases.GetOrdersListUseCase;
import app.partner.usecases.GetOrdersMultiLocationTitleUseCase;
import app.partner.usecases.GetOrdersUseCase;
import app.partner.usecases.IsOpenSupplierUseCase;
import app.partner.usecases.OrderStatusUseCase;
import app.partner.usecases.OrderSupplierMapper;
import app.partner.usecases.OrderUseCase;
import app.partner.usecases.OrdersListLocationHeaderUseCase;
import app.partner.usecases.RefreshSupplierUseCase;
import app.partner.usecases.SessionRefreshUseCase;
import app.partner.usecases.SupplierUseCase;
import app.window.bar.FooterFactory;
import app.window.bar.HeaderFactory;
import app.window.bar.SidebarFactory;
import app.window.bar.StatusBarFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import ua.obdavo.app.partner.ui.home.HomeActivity;
import ua.obdavo.app.partner.ui.home.banner.BannerFragment;
import ua.obdavo.app.partner.ui.home.dialogs.CourierArrivedDialog;
import ua.obdavo.app.partner.ui.home.dialogs.NewOrderDialog;
import ua.obdavo.app.partner.ui.home.dialogs.PreparingOrderDialog;
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment;
import app.cache.keys.CacheLimits;
import app.data.cache.ZendeskCacheImpl;
import app.di.factories.payment.PaymentGatewayFactory;
import app.di.factories.payment.ScheduleViewModel;
import app.di.factories.payment.gateway.GatewayHolderFactory;
import app.di.factories.payment.gateway.ScheduleTimePickerViewModel;
import app.di.factories.screen.DetailScreenFactory;
import app.di.factories.screen.SettingsViewModel;
import app.di.factories.screen.detail.DetailPresenterFactory;
import app.di.factories.screen.detail.MultiLocationSettingsViewModel;
import app.di.modules.ZendeskChatWidgetProvider;
import app.di.modules.ZendeskProfileProvider;
import app.partner.data.repos.ZendeskRepositoryImpl;
import app.partner.usecases.ChatAgentFactory;
import app.partner.usecases.ChatPresenterFactory;
import app.partner.usecases.ChatRoomFactory;
import app.partner.usecases.ChatVisitorFactory;
import app.partner.usecases.GetSettingsTagsUseCase;
import app.partner.usecases.GetZendeskChatConfigurationUseCase;
import app.partner.usecases.RecordWithCodeFactory;
import app.partner.usecases.StartupUseCase;
import app.partner.usecases.SupplierOpenStatesUseCaseFactory;
import app.partner.usecases.ThreeDependencyFactory;
import app.partner.usecases.UserTagsUseCaseFactory;
import app.partner.usecases.WeatherRepositoryUseCaseFactory;
import app.partner.usecases.WeatherUseCaseFactory;
import app.partner.usecases.ZendeskComputeUseCaseFactory;
import app.partner.usecases.ZendeskUseCase;
import ua.obdavo.app.partner.domain.repositories.ZendeskRepository;
import ua.obdavo.app.partner.ui.home.settings.SettingsFragment;
import ua.obdavo.app.partner.ui.home.settings.multilocation.MultiLocationSettingsFragment;
import ua.obdavo.app.partner.ui.home.settings.schedule.ScheduleFragment;
import ua.obdavo.app.partner.ui.home.settings.schedule.time_picker.ScheduleTimePickerFragment;
import zendesk.chat.ChatProvider;
import zendesk.chat.ProfileProvider;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import kotlinx.coroutines.Dispatchers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import ua.obdavo.app.partner.PartnerApp;
import ua.obdavo.app.partner.config.ApiConfig;
import ua.obdavo.app.partner.domain.repositories.AuthRepository;
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;
import ua.obdavo.app.partner.domain.repositories.OrderRepository;
import ua.obdavo.app.partner.domain.repositories.StartupRepository;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;
import ua.obdavo.app.partner.ui.login.LoginActivity;
import ua.obdavo.app.partner.ui.login.LoginFragment;
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordFragment;
import ua.obdavo.app.partner.ui.login.forgot_password.ForgotPasswordSuccessFragment;
import ua.obdavo.app.partner.ui.notification.UpdateTokenWork;
import ua.obdavo.app.partner.ui.splash.SplashActivity;
import ua.obdavo.app.partner.ui.home.menu.MenuFragment;
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment;
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment;
import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment;
import ua.obdavo.app.partner.ui.home.select_location.SelectLocationFragment;
import ua.obdavo.app.partner.data.repos.FoodRepositoryImp;
import ua.obdavo.app.partner.domain.repositories.FoodRepository;
import ua.obdavo.app.partner.domain.repositories.ModifierRepository;
import app.cache.keys.CacheKeyNames;
import app.category.fragment.CategoriesViewModel;
import app.category.fragment.SettingsFactory;
import app.common.ResourceProvider;
import app.di.factories.profile.MenuViewModel;
import app.di.factories.profile.ProfileFactory;
import app.di.factories.profile.address.AddressFactory;
import app.di.factories.profile.address.ModifiersViewModel;
import app.di.factories.profile.wallet.MultiLocationMenuViewModel;
import app.di.factories.profile.wallet.WalletFactory;
import app.di.viewmodel.ProviderFactory;
import app.di.viewmodel.SelectLocationViewModel;
import app.di.viewmodel.ViewModelFactory;
import app.partner.data.repos.ModifiersRepositoryImpl;
import app.partner.usecases.ChatAttachmentFactory;
import app.partner.usecases.ChatFileFactory;
import app.partner.usecases.ChatNotificationFactory;
import app.partner.usecases.ChatTicketFactory;
import app.partner.usecases.EmailImportUseCaseFactory;
import app.partner.usecases.EmailStoreUseCaseFactory;
import app.partner.usecases.EmailValidateUseCaseFactory;
import app.partner.usecases.InitialFetchUseCaseFactory;
import app.partner.usecases.ModifierSchemeCopyUseCaseFactory;
import app.partner.usecases.ModifierSchemesCacheFactoryProvider;
import app.partner.usecases.MultiUseCaseFactory;
import app.partner.usecases.RecordWithSourceFactory;
import app.partner.usecases.SelectLocationUseCaseFactory;
import app.partner.usecases.SyncLocationSupplierUseCaseFactory;
import app.state.StateProvider;

import app.di.manager.ComponentFactory;
import app.di.manager.ContextCacheFactory;
import app.di.manager.ManagerFactory;
import app.di.manager.OrderDetailMapper;
import app.di.ui.OrderDetailViewModel;
import app.di.ui.ScreenFactory;
import app.modifiers.mapping.DialogFactory;
import app.modifiers.mapping.LayoutFactory;
import app.modifiers.mapping.MenuFactory;
import app.modifiers.mapping.RendererFactory;
import app.modifiers.mapping.ToolbarFactory;
import app.module.ModuleFactory;
import app.module.SelectAttributeViewModel;
import app.module.channel.ChannelFactory;
import app.module.channel.FeatureProvider;
import app.order.edit.attributes.AttributeEditViewModel;
import app.order.edit.attributes.TaskFactory;
import app.order.item.ui.SupplierItemViewModel;
import app.order.item.ui.ViewFactory;
import app.partner.selectpreparationtime.SelectPreparationTimeViewModel;
import app.partner.selectpreparationtime.SelectPreparationTimeViewModelFactory;
import app.partner.usecases.ChatSettingsFactory;
import app.partner.usecases.ItemCountOptions;
import app.partner.usecases.ModifierSchemeFetchUseCaseFactory;
import app.partner.usecases.OrderAccessUseCase;
import app.partner.usecases.OrderPriceFormatter;
import app.partner.usecases.OrderQueryUseCase;
import app.partner.usecases.OrderRepositoryHolder;
import app.partner.usecases.OrderRepositoryUseCase;
import app.partner.usecases.OrderStatusUseCase2;
import app.partner.usecases.UnusedUseCase;
import ua.obdavo.app.partner.ui.home.dialogs.OrderRejectionDialogFragment;
import ua.obdavo.app.partner.ui.home.order.attribute.SelectAttributeFragment;
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment;
import ua.obdavo.app.partner.ui.home.order.food_item.SupplierItemFragment;
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment;
import ua.obdavo.app.partner.ui.home.photo_view.PhotoViewDialogFragment;
import ua.obdavo.app.partner.ui.home.select_preparation_time.SelectPreparationTimeFragment;
/**
 * The app's object graph (dagger.android), written in the shape of Dagger's generated code that the
 * {@code app/di2/*Provider} classes call. Singletons are {@link DoubleCheck} providers; everything
 * else is built through the existing factory classes on each request.
 *
 * <p>Which subcomponent factory injects what (the factory names don't tell):
 * <ul>
 *   <li>on this component: Cart = SplashActivity, Dashboard = LoginActivity, Filters = HomeActivity,
 *       Settings = MessagingService;</li>
 *   <li>on {@link LoginActivityComponent}: Checkout = LoginFragment, Notifications =
 *       ForgotPasswordFragment, Search = ForgotPasswordSuccessFragment;</li>
 *   <li>on {@link HomeActivityComponent} (22): OrderList = OrdersListFragment, Orders =
 *       OrderDetailFragment, Gallery = PhotoViewDialogFragment, Catalog = CategoriesFragment,
 *       Map = MultiLocationMenuFragment, Reports = HistoryFragment, Stats = BannerFragment,
 *       Help = SettingsFragment, Tariffs = ScheduleFragment, Updates = ScheduleTimePickerFragment,
 *       Wallet = MultiLocationSettingsFragment, Favorites = MenuFragment, Feedback = ModifiersFragment,
 *       Invites = SelectLocationFragment, Login = SelectPreparationTimeFragment, Onboarding =
 *       NewOrderDialog, Payments = OrderEditFragment, ProfilePage = SupplierItemFragment, Receipts =
 *       SelectAttributeFragment, Registration = OrderRejectionDialogFragment, Splash =
 *       PreparingOrderDialog, Vouchers = CourierArrivedDialog.</li>
 * </ul>
 * A factory is written (and its {@code *Provider} leaves build/excluded.txt) once the class it
 * injects compiles: see {@link HomeActivityComponent}.
 */
public final class AppComponentImpl implements PartnerComponent {

    final AppComponentImpl appComponent = this;

    /**
     * The graph's only input: contextProvider and applicationProvider both return it, and the
     * caches, formatters and analytics parameters built below also take it directly as their
     * Context.
     */
    final PartnerApp application;

    // App-wide singletons.
    Provider<Context> contextProvider;
    Provider<Application> applicationProvider;
    /**
     * One Moshi for Retrofit's converter, the session, supplier, location and order-pick caches
     * and the cable; as a singleton, each of them gets the same instance.
     */
    Provider<Moshi> moshiProvider;
    /**
     * Feeds the common header map; both are singletons, so AndroidIdProvider's get() runs at most
     * once per component.
     */
    Provider<String> androidIdProvider;
    /**
     * Headers for every call; localizedHeadersProvider builds on this map, and both the REST
     * headers interceptor and the socket header interceptor are made from the localized one.
     */
    Provider<Map<String, String>> commonHeadersProvider;
    Provider<Map<String, String>> localizedHeadersProvider;
    Provider<Interceptor> apiHeadersInterceptorProvider;
    Provider<Interceptor> loggingInterceptorProvider;
    Provider<Interceptor> sentryInterceptorProvider;
    Provider<Interceptor> passThroughInterceptorProvider;
    Provider<Interceptor> unauthorizedInterceptorProvider;
    Provider<OkHttpClient> okHttpClientProvider;
    Provider<Retrofit> retrofitProvider;
    Provider<PartnerService> partnerServiceProvider;
    Provider<StartupInfoApi> startupInfoApiProvider;
    Provider<CountryInfoApi> countryInfoApiProvider;
    /**
     * A singleton CoreModule; the error logger and the session storage below are each handed a
     * CoreModule of their own made with new, not this one.
     */
    Provider<CoreModule> coreModuleProvider;
    Provider<app.di.binding.ErrorLogger> errorLoggerProvider;
    Provider<SessionCache> sessionCacheProvider;
    Provider<SessionStorage> sessionStorageProvider;
    Provider<StartupCache> startupCacheProvider;
    Provider<SupplierCacheImpl> supplierCacheProvider;
    Provider<SupplierRepository> supplierRepositoryProvider;
    Provider<StartupRepository> startupRepositoryProvider;
    Provider<AuthRepository> authRepositoryProvider;
    /**
     * Typed app.session.AuthRepository, which differs from the domain AuthRepository above, and
     * built from MessagingClientImpl; the log-out use case and the push-token worker factory
     * receive it.
     */
    Provider<app.session.AuthRepository> messagingClientProvider;
    Provider<zendesk.chat.Chat> chatProvider;
    /**
     * Both are typed Object; their users cast them: OrderSyncManager, SupplierAnalytics,
     * ZendeskRepositoryImpl and the messaging service read the scope as a CoroutineScope, and
     * OrderSyncManager reads the dispatcher as a CoroutineDispatcher.
     */
    Provider<Object> applicationScopeProvider;
    /**
     * Not wrapped in singleton(), so each get() calls IoDispatcherProvider's holder instance
     * again.
     */
    Provider<Object> ioDispatcherProvider;
    Provider<MultiLocationCacheImpl> multiLocationCacheProvider;
    Provider<OrderPickCacheImpl> orderPickCacheProvider;
    Provider<MultiLocationRepository> multiLocationRepositoryProvider;
    Provider<IsMultiLocationEnabledUseCase> isMultiLocationEnabledUseCaseProvider;
    Provider<MultiLocationRepositoryUseCase> multiLocationRepositoryUseCaseProvider;
    Provider<ObserveOrderIdsUseCase> observeOrderIdsUseCaseProvider;

    // The order cable and the orders.
    Provider<Interceptor> socketHeaderInterceptorProvider;
    /**
     * The Scarlet builder, the cable service and the orders channel are typed Object and cast to a
     * raw Provider wherever they are passed on; as singletons, every order consumer shares one
     * cable object and one channel.
     */
    Provider<Object> scarletBuilderProvider;
    Provider<Object> cableProvider;
    Provider<Object> ordersChannelProvider;
    Provider<OrderChannelHolder> orderChannelHolderProvider;
    Provider<OrderSocketDependencies> orderSocketDependenciesProvider;
    Provider<Object> networkWatcherProvider;
    Provider<NetworkWatcherHolder> networkWatcherHolderProvider;
    Provider<OrderRepository> orderRepositoryProvider;
    Provider<OrderSyncManager> orderSyncManagerProvider;
    Provider<LogoutUseCase> logoutUseCaseProvider;

    // History.
    Provider<OrderStatusUseCase> orderStatusUseCaseProvider;
    Provider<OrderLookupUseCase> orderLookupUseCaseProvider;
    Provider<HistoryOrderItemsMapperHolder> historyOrderItemsMapperHolderProvider;
    Provider<ViewModel> historyViewModelProvider;

    // Use cases and view models (a new one per request).
    Provider<CountryInfoUpdateUseCase> countryInfoUpdateUseCaseProvider;
    Provider<LoginUseCase> loginUseCaseProvider;
    Provider<LoginUseCase2> loginUseCase2Provider;
    Provider<ViewModel> splashViewModelProvider;
    Provider<ViewModel> loginViewModelProvider;
    Provider<ViewModel> forgotPasswordViewModelProvider;
    /**
     * The factory that every activity and fragment receives as viewModelFactory; it is not wrapped
     * in singleton(), so each injection calls ViewModelFactoryProvider.get() again.
     */
    Provider<AssistedViewModelFactory> viewModelFactoryProvider;

    // Home: its view models, the analytics the home screens log through, the banner's sources.
    Provider<SupplierAnalytics> supplierAnalyticsProvider;
    Provider<AppUpdateManager> appUpdateManagerProvider;
    Provider<ViewModel> homeViewModelProvider;
    Provider<ViewModel> orderListViewModelProvider;
    Provider<ViewModel> bannerViewModelProvider;

    // Pushes: the messaging service's dependencies.
    Provider<GetZendeskChatConfigurationUseCase> zendeskChatConfigurationUseCaseProvider;
    /**
     * Typed Toggle; among the code here, only the messaging service's injector reads it.
     */
    Provider<Toggle> backgroundManagerProvider;

    // Settings: the analytics the screens log through, the support chat's use cases, the view models
    // of the settings, schedule, period picker and multi-location settings screens (the analytics
    // provider is the home one above).
    Provider<StartupUseCase> startupUseCaseProvider;
    Provider<ProfileProvider> zendeskProfileProvider;
    Provider<ChatProvider> zendeskChatProvider;
    Provider<ZendeskRepository> zendeskRepositoryProvider;
    Provider<ZendeskUseCase> zendeskUseCaseProvider;
    Provider<GetSettingsTagsUseCase> settingsTagsUseCaseProvider;
    Provider<ViewModel> settingsViewModelProvider;
    Provider<ViewModel> scheduleViewModelProvider;
    Provider<ViewModel> scheduleTimePickerViewModelProvider;
    Provider<ViewModel> multiLocationSettingsViewModelProvider;

    // WorkManager.
    Provider<WorkerFactory> workerFactoryProvider;

    // The menu (categories, items, modifier groups) and the locations of a multi-location account.
    Provider<FoodRepository> foodRepositoryProvider;
    Provider<ModifierRepository> modifierRepositoryProvider;
    Provider<ResourceProvider> resourceProviderProvider;
    Provider<ViewModel> menuViewModelProvider;
    Provider<ViewModel> categoriesViewModelProvider;
    Provider<ViewModel> modifiersViewModelProvider;
    Provider<ViewModel> multiLocationMenuViewModelProvider;
    Provider<ViewModel> selectLocationViewModelProvider;

    // Order details and the order actions, the preparation-time picker, and order editing with its
    // item picker and item configurator.
    Provider<ViewModel> orderDetailViewModelProvider;
    Provider<ViewModel> selectPreparationTimeViewModelProvider;
    Provider<ViewModel> orderEditViewModelProvider;
    Provider<ViewModel> selectAttributeViewModelProvider;
    Provider<ViewModel> supplierItemViewModelProvider;

    // Subcomponent factories.
    Provider<Object> splashActivityInjectorFactoryProvider;
    Provider<Object> loginActivityInjectorFactoryProvider;
    Provider<Object> homeActivityInjectorFactoryProvider;
    Provider<Object> messagingServiceInjectorFactoryProvider;

    /**
     * Creates providers only: apart from the factory objects themselves, a few CoreModule
     * instances and the resumed lifecycle, the clients, caches and repositories are not made until
     * their first get().
     */
    public AppComponentImpl(PartnerApp application) {
        // A null application fails here with NullPointerException, before any provider can capture
        // it.
        this.application = Preconditions.checkNotNull(application);
        // Runs inside the constructor, so the component is fully wired before any caller can reach
        // inject or viewModelFactory.
        initialize();
    }

    /**
     * Assigns every provider field. A field handed by value to a factory constructor must already
     * be assigned at that point, or the factory keeps null; a field read inside a lambda only
     * needs to be set before that lambda's first get(). The helper calls below are placed to keep
     * this rule.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
        // Both return the same PartnerApp, so no singleton wrapper is needed: nothing is built.
        contextProvider = () -> application;
        applicationProvider = () -> application;
        // MoshiFactory's holder is cast to a raw Provider; singleton() caches its first result, so
        // later calls skip the holder.
        moshiProvider = singleton((Provider) MoshiFactory.MoshiFactoryHolder.instance);
        androidIdProvider = singleton((Provider) new AndroidIdProvider(contextProvider));
        // Header chain: the Android id feeds the common headers, LocalizedHeadersProvider builds
        // on those, and the API headers interceptor adds them to calls; each link captures the one
        // before it, so the order must hold.
        commonHeadersProvider = singleton((Provider) new HeadersMapProvider(androidIdProvider));
        localizedHeadersProvider = singleton((Provider) new LocalizedHeadersProvider(commonHeadersProvider));
        apiHeadersInterceptorProvider = singleton((Provider) new ApiHeadersInterceptorProvider(localizedHeadersProvider));
        loggingInterceptorProvider = singleton((Provider) LoggingInterceptorProvider.Holder.INSTANCE);
        sentryInterceptorProvider = singleton((Provider) SentryInterceptorFactory.SentryInterceptorFactoryHolder.instance);
        // The chuck, shake and AppSpector slots of OkHttpClientFactory: none of these tools is part of
        // this build, so their slots pass requests through.
        passThroughInterceptorProvider = () -> chain -> chain.proceed(chain.request());
        // A 401 logs the user out: built with the client, LogoutUseCase reaches Retrofit, whose client is
        // only made on the first call (LazyCallFactory), so there is no cycle.
        unauthorizedInterceptorProvider = singleton(
                () -> new UnauthorizedInterceptor(sessionStorageProvider.get(), logoutUseCaseProvider.get()));
        // Seven interceptor slots by position: API headers, logging, the three pass-through slots,
        // the 401 handler and SentryInterceptorFactory's interceptor. Several have the same type,
        // so swapped arguments would still compile. The 401 slot is a lambda that reads its field
        // only when the client is built.
        okHttpClientProvider = singleton((Provider) new OkHttpClientFactory(
                apiHeadersInterceptorProvider, loggingInterceptorProvider, passThroughInterceptorProvider,
                passThroughInterceptorProvider, passThroughInterceptorProvider,
                () -> unauthorizedInterceptorProvider.get(), sentryInterceptorProvider));
        // A method reference, so retrofit() runs on the first get() and not while the graph is
        // wired.
        retrofitProvider = singleton(this::retrofit);
        // The three APIs come from one Retrofit, so they share its base URL, its lazy client, the
        // Moshi converter and the Result call adapter.
        partnerServiceProvider = singleton((Provider) new PartnerApiProvider(retrofitProvider));
        startupInfoApiProvider = singleton((Provider) new StartupInfoApiProvider(retrofitProvider));
        countryInfoApiProvider = singleton((Provider) new CountryInfoApiProvider(retrofitProvider));

        coreModuleProvider = singleton(CoreModule::new);
        // BindingFactory joins a Crashlytics provider and the support factory's holder into the
        // error logger; the session storage and the login repository both receive this singleton.
        errorLoggerProvider = singleton((Provider) new BindingFactory(
                (Provider) new CrashlyticsProvider(new CoreModule()), (Provider) SupportFactory.SupportFactoryHolder.INSTANCE));
        // The session cache reads and writes with the shared Moshi and the application Context.
        sessionCacheProvider = singleton(() -> new SessionCache(application, moshiProvider.get()));
        // ONE SessionAwareCache for everyone: its lifecycle is the order cable's login lifecycle.
        sessionStorageProvider = singleton((Provider) new CacheRepositoryProvider(
                new CoreModule(), sessionCacheProvider, errorLoggerProvider));
        startupCacheProvider = singleton(() -> new StartupCache(application));
        // The supplier, multi-location and order-pick caches each take the shared Moshi and the IO
        // dispatcher read straight from Dispatchers, not from ioDispatcherProvider.
        supplierCacheProvider = singleton(
                () -> new SupplierCacheImpl(application, moshiProvider.get(), Dispatchers.getIO()));
        // Repositories are singletons that take the API, the session storage and their own cache
        // only when first requested; the supplier repository in turn feeds the login repository,
        // log-out, analytics and many screens.
        supplierRepositoryProvider = singleton(() -> new SupplierRepositoryImpl(
                partnerServiceProvider.get(), sessionStorageProvider.get(), supplierCacheProvider.get()));
        startupRepositoryProvider = singleton(() -> new StartupRepositoryImp(
                startupInfoApiProvider.get(), countryInfoApiProvider.get(), startupCacheProvider.get()));
        // The login repository is bound as the domain AuthRepository and also takes the supplier
        // repository and the error logger.
        authRepositoryProvider = singleton(() -> new LoginRepositoryImp(
                partnerServiceProvider.get(), sessionStorageProvider.get(), supplierRepositoryProvider.get(),
                errorLoggerProvider.get()));
        messagingClientProvider = singleton(ua.obdavo.app.partner.data.MessagingClientImpl::new);
        // Not wrapped in singleton(), so each user's get() calls ZendeskChatProvider.get() again;
        // the profile, widget and push providers and the log-out use case all build on this
        // provider.
        chatProvider = (Provider) new ZendeskChatProvider();
        applicationScopeProvider = singleton((Provider) ApplicationScopeProvider.Holder.INSTANCE);
        ioDispatcherProvider = (Provider) IoDispatcherProvider.Holder.INSTANCE;
        multiLocationCacheProvider = singleton(
                () -> new MultiLocationCacheImpl(application, moshiProvider.get(), Dispatchers.getIO()));
        orderPickCacheProvider = singleton(
                () -> new OrderPickCacheImpl(application, moshiProvider.get(), Dispatchers.getIO()));
        multiLocationRepositoryProvider = singleton(() -> new MultiLocationRepositoryImpl(
                partnerServiceProvider.get(), sessionStorageProvider.get(), multiLocationCacheProvider.get()));
        // From here on, use-case providers without singleton() build a new use case on each get(),
        // over the shared repositories and session storage.
        isMultiLocationEnabledUseCaseProvider = () -> new IsMultiLocationEnabledUseCase(sessionStorageProvider.get());
        multiLocationRepositoryUseCaseProvider = () -> new MultiLocationRepositoryUseCase(multiLocationRepositoryProvider.get());
        observeOrderIdsUseCaseProvider = () -> new ObserveOrderIdsUseCase(multiLocationRepositoryProvider.get());

        // The socket's header interceptor is built from the localized headers and the session
        // storage, so the cable starts from the same base headers as the REST client.
        socketHeaderInterceptorProvider = singleton((Provider) new SessionHeadersProvider(localizedHeadersProvider, sessionStorageProvider));
        // The cable's lifecycle observes the process lifecycle, which only the main thread may do. It
        // is made here, as the graph is built on the main thread, so the rest of the cable can be
        // built on any thread without waiting for the main one while holding a singleton's lock.
        ApplicationResumedLifecycle resumedLifecycle = new ApplicationResumedLifecycle(new LifecycleRegistry(1000L));
        // The Scarlet builder takes the same OkHttp client as Retrofit, the session storage cast
        // to a raw Provider, the socket header interceptor and the lifecycle made above; the
        // lambda returns that same lifecycle object every time.
        scarletBuilderProvider = singleton((Provider) new ScarletFactoryProvider(applicationProvider,
                moshiProvider, okHttpClientProvider, (Provider) sessionStorageProvider, socketHeaderInterceptorProvider,
                () -> resumedLifecycle));
        // Cable, orders channel and its holder are chained singletons; each captures the provider
        // before it, so they must be assigned in this order.
        cableProvider = singleton((Provider) new ScarletServiceProvider((Provider) scarletBuilderProvider, moshiProvider));
        ordersChannelProvider = singleton((Provider) new OrdersChannelProvider((Provider) cableProvider));
        orderChannelHolderProvider = singleton((Provider) new OrdersHolderFactory((Provider) ordersChannelProvider));
        // The orders socket dependencies take the supplier repository, the orders channel and the
        // two multi-location use-case providers, all assigned above.
        orderSocketDependenciesProvider = singleton((Provider) new OrdersListFactory(supplierRepositoryProvider,
                (Provider) ordersChannelProvider, isMultiLocationEnabledUseCaseProvider, multiLocationRepositoryUseCaseProvider));
        // The network watcher and its holder are singletons built from the application Context.
        networkWatcherProvider = singleton((Provider) new NetworkWatcherProvider(contextProvider));
        networkWatcherHolderProvider = singleton((Provider) new OrdersCacheFactory((Provider) networkWatcherProvider));
        // OrderRepositoryImp and OrderSyncManager need each other: the sync manager takes the
        // repository directly, so the repository takes the sync manager as a dagger.Lazy. The
        // lambda reads orderSyncManagerProvider only on the first get(), after it is assigned
        // below; resolving the sync manager inside this constructor would loop back into this same
        // provider.
        orderRepositoryProvider = singleton(() -> new OrderRepositoryImp((dagger.Lazy) DoubleCheck.lazy(orderSyncManagerProvider),
                partnerServiceProvider.get(), sessionStorageProvider.get(), multiLocationCacheProvider.get()));
        // Resolving the sync manager also resolves the order repository, the channel holder, the
        // socket dependencies and the network watcher holder; the scope and dispatcher are cast
        // from their Object providers.
        orderSyncManagerProvider = singleton(() -> new OrderSyncManager(
                (kotlinx.coroutines.CoroutineScope) applicationScopeProvider.get(),
                (kotlinx.coroutines.CoroutineDispatcher) ioDispatcherProvider.get(),
                supplierCacheProvider.get(), multiLocationCacheProvider.get(), orderChannelHolderProvider.get(),
                orderSocketDependenciesProvider.get(), networkWatcherHolderProvider.get(),
                isMultiLocationEnabledUseCaseProvider.get(), observeOrderIdsUseCaseProvider.get(),
                orderRepositoryProvider.get()));
        // Not a singleton: ChatSessionFactory makes a new use case per get() over the session,
        // supplier, multi-location cache, order repository, messaging client, chat and order-pick
        // cache providers; the 401 interceptor and both settings view models take this provider.
        logoutUseCaseProvider = (Provider) new ChatSessionFactory(sessionStorageProvider, supplierRepositoryProvider,
                (Provider) multiLocationCacheProvider, orderRepositoryProvider, messagingClientProvider, chatProvider,
                (Provider) orderPickCacheProvider);

        // Country info updates read both the startup and the supplier repositories; the login use
        // case and the splash view model share this provider.
        countryInfoUpdateUseCaseProvider = (Provider) new ServiceWithHelperFactory(startupRepositoryProvider, supplierRepositoryProvider);
        loginUseCaseProvider = (Provider) new BridgeFactory(authRepositoryProvider, countryInfoUpdateUseCaseProvider);
        loginUseCase2Provider = (Provider) new ChatStateFactory(authRepositoryProvider);
        // The splash, login and forgot-password view models come from factory classes over the use
        // cases above, none of them wrapped in singleton().
        splashViewModelProvider = (Provider) new ClientFactory(startupRepositoryProvider, sessionStorageProvider, countryInfoUpdateUseCaseProvider);
        loginViewModelProvider = (Provider) new NetworkFactory(loginUseCaseProvider);
        forgotPasswordViewModelProvider = (Provider) new ReceiverFactory(loginUseCase2Provider);
        // viewModelProviders() reads the fields when it is called, not here; it must not run
        // before the constructor returns, since all but the three view-model providers above are
        // assigned later.
        viewModelFactoryProvider = new ViewModelFactoryProvider(this::viewModelProviders);
        // Home before settings: initializeSettings passes supplierAnalyticsProvider and
        // zendeskChatConfigurationUseCaseProvider by value, and both are assigned in
        // initializeHome.
        initializeHome();
        initializeSettings();

        // AppWorkerFactory receives the worker map on its first get(); workerFactories() reads the
        // login repository, messaging client, chat and session providers, all assigned above.
        workerFactoryProvider = singleton(() -> new AppWorkerFactory(workerFactories()));

        // Menu data: the food and modifier repositories are singletons over the API and the
        // session storage.
        foodRepositoryProvider = singleton(() -> new FoodRepositoryImp(partnerServiceProvider.get(), sessionStorageProvider.get()));
        modifierRepositoryProvider = singleton(() -> new ModifiersRepositoryImpl(partnerServiceProvider.get(), sessionStorageProvider.get()));
        // StorageFactory yields the ResourceProvider; it is not wrapped in singleton(), so each
        // get() goes through StorageFactory again.
        resourceProviderProvider = (Provider) new StorageFactory(contextProvider);
        menuViewModelProvider = (Provider) new ProfileFactory(
                (Provider) new ChatTicketFactory(multiLocationRepositoryProvider), resourceProviderProvider);
        // The categories view model also takes supplierAnalyticsProvider by value, so this
        // assignment relies on initializeHome having run.
        categoriesViewModelProvider = (Provider) new SettingsFactory(
                (Provider) new ModifierSchemesCacheFactoryProvider(foodRepositoryProvider),
                (Provider) new ChatNotificationFactory(foodRepositoryProvider),
                (Provider) new ChatAttachmentFactory(foodRepositoryProvider),
                (Provider) new ChatFileFactory(foodRepositoryProvider),
                (Provider) new ModifierSchemeCopyUseCaseFactory(foodRepositoryProvider),
                (Provider) new InitialFetchUseCaseFactory(supplierRepositoryProvider, multiLocationRepositoryProvider,
                        isMultiLocationEnabledUseCaseProvider),
                supplierAnalyticsProvider);
        modifiersViewModelProvider = (Provider) new AddressFactory(
                (Provider) new EmailImportUseCaseFactory(modifierRepositoryProvider),
                (Provider) new EmailValidateUseCaseFactory(modifierRepositoryProvider),
                (Provider) new EmailStoreUseCaseFactory(modifierRepositoryProvider));
        multiLocationMenuViewModelProvider = (Provider) new WalletFactory(
                (Provider) new ChatTicketFactory(multiLocationRepositoryProvider),
                (Provider) new SyncLocationSupplierUseCaseFactory(multiLocationRepositoryProvider),
                (Provider) new MultiUseCaseFactory(multiLocationRepositoryProvider),
                (Provider) StateProvider.SingletonHolder.INSTANCE);
        // CacheKeyNames::new is passed as a Provider, so each get() on it makes a new
        // CacheKeyNames.
        selectLocationViewModelProvider = (Provider) new ViewModelFactory(
                (Provider) new RecordWithSourceFactory(multiLocationRepositoryProvider, CacheKeyNames::new),
                multiLocationRepositoryUseCaseProvider,
                (Provider) new SelectLocationUseCaseFactory(multiLocationRepositoryProvider),
                (Provider) ProviderFactory.InstanceHolder.INSTANCE,
                resourceProviderProvider);
        // Placed after the food repository, the resource provider and both helper calls above: the
        // order detail, attribute and item screens take their providers by value.
        initializeOrderDetails();

        // Root injector factories for the four entry points; each gets this component so its
        // subcomponent can reach the shared providers.
        splashActivityInjectorFactoryProvider = new CartProvider(this);
        loginActivityInjectorFactoryProvider = new DashboardProvider(this);
        homeActivityInjectorFactoryProvider = new FiltersProvider(this);
        messagingServiceInjectorFactoryProvider = new SettingsProvider(this);

        // Needs only the order repository and Context providers, but must still run before
        // viewModelProviders() is first called, since it assigns the history view model.
        initializeHistoryBannersChat();
    }

    /** The home screen's view models and what they need, built through the existing factories. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initializeHome() {
        // Analytics run on the application scope and log through the support factory's
        // EventLogger; the parameter use case is made once inside this singleton, so it keeps the
        // same session, supplier and location sources.
        supplierAnalyticsProvider = singleton(() -> new SupplierAnalytics(
                (kotlinx.coroutines.CoroutineScope) applicationScopeProvider.get(),
                (analytics.EventLogger) SupportFactory.SupportFactoryHolder.INSTANCE.get(),
                new GetSupplierAnalyticsParamsUseCase(application, isMultiLocationEnabledUseCaseProvider.get(),
                        new EmptyUseCase(), sessionStorageProvider.get(), supplierRepositoryProvider.get(),
                        multiLocationRepositoryProvider.get())));
        // A singleton AppUpdateManager; the banner's AppUpdateUseCase and the banner fragment
        // share it.
        appUpdateManagerProvider = singleton((Provider) new AppUpdateManagerProvider(contextProvider));
        // notificationsEnabled builds a new SessionRefreshUseCase over the session storage on each
        // get(); the home view model receives this provider.
        Provider<SessionRefreshUseCase> notificationsEnabled = () -> new SessionRefreshUseCase(sessionStorageProvider.get());
        // Home view model inputs by position: the empty marker, a new order status use case, the
        // session storage, a new supplier refresh use case, the orders channel and the session use
        // case.
        homeViewModelProvider = (Provider) new OrderScreenFactory(EmptyMarkerFactory.SingletonHolder.INSTANCE,
                () -> new OrderStatusUseCase(orderRepositoryProvider.get()), sessionStorageProvider,
                () -> new RefreshSupplierUseCase(supplierRepositoryProvider.get(), multiLocationRepositoryProvider.get(),
                        isMultiLocationEnabledUseCaseProvider.get()),
                (Provider) ordersChannelProvider, notificationsEnabled);
        // Shared by the footer, status bar and sidebar factories and the order list view model,
        // but each get() makes a new use case.
        Provider<OrdersListLocationHeaderUseCase> locationHeader = () -> new OrdersListLocationHeaderUseCase(
                isMultiLocationEnabledUseCaseProvider.get(), multiLocationRepositoryUseCaseProvider.get());
        // A constructor reference: every get() returns a new OrderSupplierMapper.
        Provider<OrderSupplierMapper> supplierMapper = OrderSupplierMapper::new;
        // The header factory gets a StorageFactory of its own, and the multi-location title use
        // case resolves a ResourceProvider from yet another StorageFactory on each get().
        orderListViewModelProvider = new WindowFactory(
                () -> new IsOpenSupplierUseCase(supplierRepositoryProvider.get()), observeOrderIdsUseCaseProvider,
                () -> new GetOrdersUseCase(orderRepositoryProvider.get()),
                () -> new GetOrdersListUseCase(orderRepositoryProvider.get()),
                (Provider) new HeaderFactory(new StorageFactory(contextProvider),
                        (Provider) new FooterFactory(supplierMapper, locationHeader),
                        (Provider) new StatusBarFactory(supplierMapper, locationHeader),
                        (Provider) new SidebarFactory(supplierMapper, locationHeader)),
                () -> new ChangeSupplierOpenStatusUseCase(supplierRepositoryProvider.get()),
                () -> new GetOrdersMultiLocationTitleUseCase((app.common.ResourceProvider) new StorageFactory(contextProvider).get(),
                        isMultiLocationEnabledUseCaseProvider.get(), multiLocationRepositoryProvider.get()),
                locationHeader, isMultiLocationEnabledUseCaseProvider);
        // The banner's sources: the pause and period-ending reminders each build their own
        // IsOpenSupplierUseCase or SupplierUseCase over the supplier repository; the open-status
        // change, analytics and multi-location flag follow.
        bannerViewModelProvider = new ControllerFactory(
                () -> new AppUpdateUseCase(appUpdateManagerProvider.get()),
                () -> new PauseReminderImpl(supplierRepositoryProvider.get(),
                        new IsOpenSupplierUseCase(supplierRepositoryProvider.get())),
                () -> new PeriodEndingReminderImpl(supplierRepositoryProvider.get(),
                        new SupplierUseCase(supplierRepositoryProvider.get())),
                () -> new ChangeSupplierOpenStatusUseCase(supplierRepositoryProvider.get()),
                supplierAnalyticsProvider, isMultiLocationEnabledUseCaseProvider);

        // Bound as GetZendeskChatConfigurationUseCase: it draws on the chat provider, new profile
        // and widget providers over it, a ChatRoomFactory and the multi-location repository. Both
        // settings view models, the order detail view model and the messaging service read it.
        zendeskChatConfigurationUseCaseProvider = (Provider) new ChatPresenterFactory(chatProvider,
                (Provider) new ZendeskProfileProvider(chatProvider), (Provider) new ZendeskChatWidgetProvider(chatProvider),
                (Provider) new ChatRoomFactory(supplierRepositoryProvider), multiLocationRepositoryProvider);
        // It observes the process lifecycle, which only the main thread may do.
        backgroundManagerProvider = singleton(onMainThread((Provider) BackgroundManagerFactory.BackgroundManagerFactoryHolder.INSTANCE));
    }

    /** The settings screens' view models and what they need, built through the existing factories. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initializeSettings() {
        // Bound as StartupUseCase through ChatVisitorFactory over the startup repository; both
        // settings view models take it.
        startupUseCaseProvider = (Provider) new ChatVisitorFactory(startupRepositoryProvider);
        // These two are provider objects separate from the ones passed to ChatPresenterFactory in
        // initializeHome, though both wrap the same chatProvider.
        zendeskProfileProvider = (Provider) new ZendeskProfileProvider(chatProvider);
        zendeskChatProvider = (Provider) new ZendeskChatWidgetProvider(chatProvider);
        // A singleton on the application scope; the ZendeskCacheImpl inside is made once with it,
        // and both the cache and the repository get the IO dispatcher from Dispatchers.
        zendeskRepositoryProvider = singleton(() -> new ZendeskRepositoryImpl(
                (kotlinx.coroutines.CoroutineScope) applicationScopeProvider.get(),
                new ZendeskCacheImpl(application, Dispatchers.getIO()), zendeskProfileProvider.get(),
                zendeskChatProvider.get(), Dispatchers.getIO()));
        zendeskUseCaseProvider = (Provider) new ZendeskComputeUseCaseFactory(zendeskRepositoryProvider);
        // Settings tags read the supplier repository, the session storage and the multi-location
        // flag; both settings view models share this provider.
        settingsTagsUseCaseProvider = (Provider) new ThreeDependencyFactory(supplierRepositoryProvider,
                sessionStorageProvider, isMultiLocationEnabledUseCaseProvider);
        // The settings view model's eight inputs by position; logoutUseCaseProvider is the same
        // non-singleton provider the 401 interceptor uses.
        settingsViewModelProvider = (Provider) new DetailScreenFactory(startupUseCaseProvider,
                (Provider) new ChatAgentFactory(supplierRepositoryProvider), supplierAnalyticsProvider,
                (Provider) new SupplierOpenStatesUseCaseFactory(supplierRepositoryProvider),
                zendeskChatConfigurationUseCaseProvider, zendeskUseCaseProvider, settingsTagsUseCaseProvider,
                logoutUseCaseProvider);
        scheduleViewModelProvider = (Provider) new PaymentGatewayFactory(
                (Provider) new UserTagsUseCaseFactory(supplierRepositoryProvider),
                (Provider) new WeatherRepositoryUseCaseFactory(supplierRepositoryProvider));
        // The period picker's view model takes no inputs: GatewayHolderFactory's singleton holder
        // serves as its provider.
        scheduleTimePickerViewModelProvider = (Provider) GatewayHolderFactory.SingletonHolder.INSTANCE;
        // CacheLimits::new makes a new CacheLimits per get(); this view model shares six providers
        // with the settings view model and adds the session storage.
        multiLocationSettingsViewModelProvider = (Provider) new DetailPresenterFactory(startupUseCaseProvider,
                supplierAnalyticsProvider, (Provider) new RecordWithCodeFactory(multiLocationRepositoryProvider, CacheLimits::new),
                (Provider) new WeatherUseCaseFactory(supplierRepositoryProvider), zendeskChatConfigurationUseCaseProvider,
                zendeskUseCaseProvider, settingsTagsUseCaseProvider, logoutUseCaseProvider, sessionStorageProvider);
    }

    /** The history screen's view model and what it needs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initializeHistoryBannersChat() {
        // History's two order use cases, both through factories over the shared order repository.
        orderStatusUseCaseProvider = (Provider) new ChatSessionFactory2(orderRepositoryProvider);
        orderLookupUseCaseProvider = (Provider) new OrderScheduleUseCaseFactory(orderRepositoryProvider);
        // The history item mapper holder wraps a ContextFactory over contextProvider.
        historyOrderItemsMapperHolderProvider = (Provider) new WrapperFactory((Provider) new ContextFactory(contextProvider));
        // Fully qualified because the ProfileFactory imported from app.di.factories.profile is the
        // menu view model's one.
        historyViewModelProvider = (Provider) new app.partner.history.ProfileFactory(orderStatusUseCaseProvider, orderLookupUseCaseProvider,
                historyOrderItemsMapperHolderProvider);
    }

    /** The order detail, preparation time and order edit screens' view models. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initializeOrderDetails() {
        // A new OrderPriceFormatter per get(), given the application; the detail mapper and the
        // detail view model each draw from it.
        Provider<OrderPriceFormatter> priceFormatter = () -> new OrderPriceFormatter(application);
        // The detail mapper combines a Context cache, a ComponentFactory that also reads the
        // order-pick cache, the price formatter, the multi-location flag and the resource
        // provider.
        Provider<OrderDetailMapper> orderDetailMapper = (Provider) new ManagerFactory(
                (Provider) new ContextCacheFactory(contextProvider),
                (Provider) new ComponentFactory(contextProvider, (Provider) orderPickCacheProvider, resourceProviderProvider),
                priceFormatter, isMultiLocationEnabledUseCaseProvider, resourceProviderProvider);
        // Five order use cases each wrap the shared order repository anew per get(), and
        // UnusedUseCase::new also gives a new instance per get(); the chat, analytics, resource
        // and order-pick cache providers follow.
        orderDetailViewModelProvider = (Provider) new ScreenFactory(
                () -> new OrderRepositoryUseCase(orderRepositoryProvider.get()), orderDetailMapper, priceFormatter,
                () -> new OrderUseCase(orderRepositoryProvider.get()),
                () -> new OrderAccessUseCase(orderRepositoryProvider.get()),
                () -> new OrderRepositoryHolder(orderRepositoryProvider.get()),
                () -> new OrderQueryUseCase(orderRepositoryProvider.get()),
                zendeskChatConfigurationUseCaseProvider, zendeskUseCaseProvider, UnusedUseCase::new,
                supplierAnalyticsProvider, resourceProviderProvider, (Provider) orderPickCacheProvider);
        // The preparation-time picker needs only the resource provider and ItemCountOptions'
        // INSTANCE.
        selectPreparationTimeViewModelProvider = (Provider) new SelectPreparationTimeViewModelFactory(
                resourceProviderProvider, () -> ItemCountOptions.INSTANCE);
        // Stored in the map under AttributeEditViewModel; built from an OrderStatusUseCase2 and an
        // OrderRepositoryUseCase over the order repository.
        orderEditViewModelProvider = (Provider) new TaskFactory(
                () -> new OrderStatusUseCase2(orderRepositoryProvider.get()),
                () -> new OrderRepositoryUseCase(orderRepositoryProvider.get()));
        // The attribute picker reuses the notification, attachment, modifier-scheme cache and
        // initial-fetch factory types of the categories view model, as new factory objects over
        // the same repositories.
        selectAttributeViewModelProvider = (Provider) new ModuleFactory(
                (Provider) new ChatNotificationFactory(foodRepositoryProvider),
                (Provider) new ChatAttachmentFactory(foodRepositoryProvider),
                (Provider) new ChannelFactory((Provider) FeatureProvider.SingletonHolder.INSTANCE),
                (Provider) new ModifierSchemesCacheFactoryProvider(foodRepositoryProvider),
                (Provider) new InitialFetchUseCaseFactory(supplierRepositoryProvider, multiLocationRepositoryProvider,
                        isMultiLocationEnabledUseCaseProvider));
        // The item configurator's dialog factory wraps a layout factory, and its renderer takes
        // the toolbar and menu factories' singleton holders.
        supplierItemViewModelProvider = (Provider) new ViewFactory(
                (Provider) new ChatSettingsFactory(foodRepositoryProvider),
                (Provider) new ModifierSchemeFetchUseCaseFactory(foodRepositoryProvider),
                (Provider) new DialogFactory(resourceProviderProvider, (Provider) new LayoutFactory(resourceProviderProvider)),
                (Provider) new RendererFactory((Provider) ToolbarFactory.SingletonHolder.INSTANCE,
                        (Provider) MenuFactory.SingletonHolder.INSTANCE));
    }

    /** A provider that builds its object once (Dagger's scoped binding). */
    static <T> Provider<T> singleton(Provider<T> provider) {
        // DoubleCheck.provider caches the first result under a lock, so concurrent first calls
        // still build one object; a provider that already is a DoubleCheck is returned unchanged.
        return DoubleCheck.provider(provider);
    }

    /** Builds on the main thread, waiting for it when asked from another one. */
    static <T> Provider<T> onMainThread(Provider<T> provider) {
        // Each get() checks the calling thread again and caches nothing; the caching comes from
        // the singleton() wrapped around it where it is used.
        return () -> {
            // On the main thread the provider runs directly; posting and waiting there would block
            // the very thread the task needs.
            if (Looper.myLooper() == Looper.getMainLooper()) return provider.get();
            // The FutureTask carries the result, or the exception the provider threw, back to the
            // waiting thread.
            FutureTask<T> task = new FutureTask<>(provider::get);
            // The task runs on a later main-loop pass; the caller blocks until then, and when
            // wrapped in singleton() it holds that singleton's lock meanwhile.
            new Handler(Looper.getMainLooper()).post(task);
            try {
                return task.get();
            } catch (InterruptedException | ExecutionException e) {
                // A failure in the provider arrives as ExecutionException and an interrupt as
                // InterruptedException; both reach the caller as IllegalStateException with the
                // original as cause.
                throw new IllegalStateException(e);
            }
        };
    }

    /**
     * Runs once through retrofitProvider's singleton; Retrofit.Builder.build() requires a base
     * URL, which ApiConfig supplies when the first API is requested.
     */
    private Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                // The client is made on the first call, which breaks the cycle OkHttp -> 401 interceptor
                // -> log-out -> ... -> Retrofit -> OkHttp.
                .callFactory(new LazyCallFactory((dagger.Lazy) DoubleCheck.lazy(okHttpClientProvider)))
                .addConverterFactory(MoshiConverterFactory.create(moshiProvider.get()))
                .addCallAdapterFactory(new ResultCallAdapterFactory())
                .build();
    }

    /** The view-model map of AssistedViewModelFactory: each screen's view model by its class. */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // Keyed by exact view-model class; the unmodifiable view keeps callers from adding
        // entries.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // Each value is the provider field as it stands when this method runs; a field still
        // unassigned would be stored as null.
        map.put(SplashViewModel.class, splashViewModelProvider);
        map.put(LoginViewModel.class, loginViewModelProvider);
        map.put(ForgotPasswordViewModel.class, forgotPasswordViewModelProvider);
        map.put(HomeViewModel.class, homeViewModelProvider);
        map.put(OrderListViewModel.class, orderListViewModelProvider);
        map.put(HistoryViewModel.class, historyViewModelProvider);
        map.put(BannerViewModel.class, bannerViewModelProvider);
        map.put(MenuViewModel.class, menuViewModelProvider);
        map.put(CategoriesViewModel.class, categoriesViewModelProvider);
        map.put(ModifiersViewModel.class, modifiersViewModelProvider);
        map.put(MultiLocationMenuViewModel.class, multiLocationMenuViewModelProvider);
        map.put(SelectLocationViewModel.class, selectLocationViewModelProvider);
        map.put(SettingsViewModel.class, settingsViewModelProvider);
        map.put(ScheduleViewModel.class, scheduleViewModelProvider);
        map.put(ScheduleTimePickerViewModel.class, scheduleTimePickerViewModelProvider);
        map.put(MultiLocationSettingsViewModel.class, multiLocationSettingsViewModelProvider);
        map.put(OrderDetailViewModel.class, orderDetailViewModelProvider);
        map.put(SelectPreparationTimeViewModel.class, selectPreparationTimeViewModelProvider);
        // AttributeEditViewModel maps to orderEditViewModelProvider, the TaskFactory built in
        // initializeOrderDetails.
        map.put(AttributeEditViewModel.class, orderEditViewModelProvider);
        map.put(SelectAttributeViewModel.class, selectAttributeViewModelProvider);
        map.put(SupplierItemViewModel.class, supplierItemViewModelProvider);
        return Collections.unmodifiableMap(map);
    }

    /** The worker factories of AppWorkerFactory, by worker class. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories() {
        // Each value is a lambda that builds a new child factory per lookup; that factory then
        // makes the worker from the Context and WorkerParameters it is handed.
        Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> map = new LinkedHashMap<>();
        // The token worker's factory bundles the login repository, the messaging client and a push
        // provider over the shared chat provider.
        map.put(UpdateTokenWork.class, () -> new UpdateTokenWorkFactory(new NotificationDependencies(
                authRepositoryProvider, messagingClientProvider, (Provider) new ZendeskPushProvider(chatProvider))));
        // The session storage goes in as a provider, so the singleton is read only when a
        // TimeToPreparingWork is created.
        map.put(TimeToPreparingWork.class, () -> new TimeToPreparingWorkFactory(sessionStorageProvider));
        return Collections.unmodifiableMap(map);
    }

    /** The injectors of the app's activities and services (dagger.android's map). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // Returns a new mutable map on each call: subcomponents take it and put their own screens
        // in, so each starts from the four root entries without changing another's map.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        map.put(SplashActivity.class, (Provider) splashActivityInjectorFactoryProvider);
        map.put(LoginActivity.class, (Provider) loginActivityInjectorFactoryProvider);
        map.put(HomeActivity.class, (Provider) homeActivityInjectorFactoryProvider);
        map.put(MessagingService.class, (Provider) messagingServiceInjectorFactoryProvider);
        return map;
    }

    /**
     * The root injector knows only the four entry points; fragments are injected through their
     * activity's subcomponent injector.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // The second argument is dagger.android's string-keyed map, left empty here.
        return DispatchingAndroidInjector_Factory.newInstance(
                Collections.unmodifiableMap(injectorFactories()), Collections.emptyMap());
    }

    /**
     * Every activity and fragment injection goes through this call, so they all share how
     * viewModelFactoryProvider is wired.
     */
    AssistedViewModelFactory viewModelFactory() {
        return viewModelFactoryProvider.get();
    }

    @Override
    public void inject(PartnerApp app) {
        // PartnerApp's AndroidInjector is the root injector, the one dagger.android uses for its
        // activities and the messaging service.
        DaggerApplication_MembersInjector.injectAndroidInjector(app, dispatchingAndroidInjector());
        // The provider is a singleton, so repeated inject calls hand over the same
        // AppWorkerFactory.
        app.workerFactory = workerFactoryProvider.get();
    }

    // ---- SplashActivity ----------------------------------------------------------------------------

    final class CartSubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
        /**
         * The argument is not read; every subcomponent factory here has the same shape.
         */
        CartSubcomponentFactory(Object unused) {
        }

        @Override
        public AndroidInjector<SplashActivity> create(SplashActivity instance) {
            // dagger.android calls create with the instance and then inject on the returned
            // injector; the check rejects a null instance, and the injector acts on the instance
            // handed to inject.
            Preconditions.checkNotNull(instance);
            return activity -> {
                // The splash activity only needs the root injector and the shared view-model
                // factory; it has no subcomponent map of its own.
                DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
                activity.viewModelFactory = viewModelFactory();
            };
        }
    }

    // ---- LoginActivity and its fragments -------------------------------------------------------------

    final class DashboardSubcomponentFactory implements AndroidInjector.Factory<LoginActivity> {
        DashboardSubcomponentFactory(Object unused) {
        }

        @Override
        public AndroidInjector<LoginActivity> create(LoginActivity instance) {
            Preconditions.checkNotNull(instance);
            // A new LoginActivityComponent per activity instance, so each login activity's
            // fragments are injected against its own map.
            return new LoginActivityComponent(instance);
        }
    }

    /** LoginActivity's subcomponent: it also injects the login, forgot-password and success screens. */
    final class LoginActivityComponent implements AndroidInjector<LoginActivity> {
        final LoginActivity activity;
        final Provider<Object> loginFragmentInjectorFactoryProvider;
        final Provider<Object> forgotPasswordFragmentInjectorFactoryProvider;
        final Provider<Object> forgotPasswordSuccessFragmentInjectorFactoryProvider;

        LoginActivityComponent(LoginActivity activity) {
            this.activity = activity;
            // These factory providers are made once per component, while the root entries are
            // fetched again on each dispatchingAndroidInjector() call.
            this.loginFragmentInjectorFactoryProvider = new CheckoutProvider(this);
            this.forgotPasswordFragmentInjectorFactoryProvider = new NotificationsProvider(this);
            this.forgotPasswordSuccessFragmentInjectorFactoryProvider = new SearchProvider(this);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // injectorFactories() here is the outer component's: a fresh mutable map with the four
            // root entries, so adding the login fragments changes no other map.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = injectorFactories();
            map.put(LoginFragment.class, (Provider) loginFragmentInjectorFactoryProvider);
            map.put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentInjectorFactoryProvider);
            map.put(ForgotPasswordSuccessFragment.class, (Provider) forgotPasswordSuccessFragmentInjectorFactoryProvider);
            // Built anew on each call, so the activity and each of its fragments get separate
            // injector objects over equal maps.
            return DispatchingAndroidInjector_Factory.newInstance(
                    Collections.unmodifiableMap(map), Collections.emptyMap());
        }

        @Override
        public void inject(LoginActivity instance) {
            // The activity gets the injector that includes its fragments, so the fragments it
            // hosts resolve through it.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
            instance.viewModelFactory = viewModelFactory();
        }

        /** Injects a fragment of LoginActivity: its injector and its view-model factory. */
        void injectFragment(ui.base.MobileBaseFragment<?> fragment) {
            // A login fragment receives the same login-level injector, so fragments nested in it
            // resolve against the login map as well.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
            fragment.viewModelFactory = viewModelFactory();
        }

        final class CheckoutSubcomponentFactory implements AndroidInjector.Factory<LoginFragment> {
            CheckoutSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<LoginFragment> create(LoginFragment instance) {
                Preconditions.checkNotNull(instance);
                // The login screen needs nothing beyond what injectFragment sets.
                return LoginActivityComponent.this::injectFragment;
            }
        }

        final class NotificationsSubcomponentFactory implements AndroidInjector.Factory<ForgotPasswordFragment> {
            NotificationsSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<ForgotPasswordFragment> create(ForgotPasswordFragment instance) {
                Preconditions.checkNotNull(instance);
                // The forgot-password screen is injected the same way as the login screen.
                return LoginActivityComponent.this::injectFragment;
            }
        }

        final class SearchSubcomponentFactory implements AndroidInjector.Factory<ForgotPasswordSuccessFragment> {
            SearchSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<ForgotPasswordSuccessFragment> create(ForgotPasswordSuccessFragment instance) {
                Preconditions.checkNotNull(instance);
                // So is the success screen.
                return LoginActivityComponent.this::injectFragment;
            }
        }
    }

    // ---- MessagingService (pushes) ------------------------------------------------------------------

    final class SettingsSubcomponentFactory implements AndroidInjector.Factory<MessagingService> {
        SettingsSubcomponentFactory(Object unused) {
        }

        @Override
        public AndroidInjector<MessagingService> create(MessagingService instance) {
            Preconditions.checkNotNull(instance);
            // The service gets no AndroidInjector; all five fields are set directly from the root
            // providers.
            return service -> {
                // Its ordersUseCase field takes the chat-configuration use case built in
                // initializeHome.
                service.ordersUseCase = zendeskChatConfigurationUseCaseProvider.get();
                service.applicationScope = (kotlinx.coroutines.CoroutineScope) applicationScopeProvider.get();
                // The background manager is built on the main thread; injected from another
                // thread, the first get() waits for the main thread.
                service.backgroundManager = backgroundManagerProvider.get();
                // A new SessionRefreshUseCase per injection, over the shared session storage.
                service.isNotificationsEnabledUseCase = new SessionRefreshUseCase(sessionStorageProvider.get());
                // A new ZendeskPushProvider over the chat provider, resolved and cast to the chat
                // SDK's PushNotificationsProvider.
                service.zendeskPushProvider = (zendesk.chat.PushNotificationsProvider) new ZendeskPushProvider(chatProvider).get();
            };
        }
    }

    // ---- HomeActivity and its fragments --------------------------------------------------------------

    final class FiltersSubcomponentFactory implements AndroidInjector.Factory<HomeActivity> {
        FiltersSubcomponentFactory(Object unused) {
        }

        @Override
        public AndroidInjector<HomeActivity> create(HomeActivity instance) {
            Preconditions.checkNotNull(instance);
            // A new HomeActivityComponent per activity instance, so each home activity's screens
            // get their own maps.
            return new HomeActivityComponent(instance);
        }
    }

    /**
     * HomeActivity's subcomponent: it also injects the home screens and dialogs. Each one gets a
     * {@code *SubcomponentFactory} inner class (names in the class comment above), put into
     * {@link #dispatchingAndroidInjector()} through its {@code *Provider}.
     */
    final class HomeActivityComponent implements AndroidInjector<HomeActivity> {
        final HomeActivity activity;
        /**
         * Set in the constructor; the menu and location providers below are made by field
         * initializers, which run first, and the other screens' providers are made inside
         * injectorFactories() on every call.
         */
        final Provider<Object> orderListInjectorFactoryProvider;
        final Provider<Object> newOrderDialogInjectorFactoryProvider;
        final Provider<Object> preparingOrderDialogInjectorFactoryProvider;
        final Provider<Object> courierArrivedDialogInjectorFactoryProvider;
        final Provider<Object> bannerInjectorFactoryProvider;
        // The menu and location screens.
        final Provider<Object> menuFragmentInjectorFactoryProvider = new FavoritesProvider(this);
        final Provider<Object> categoriesFragmentInjectorFactoryProvider = new CatalogProvider(this);
        final Provider<Object> modifiersFragmentInjectorFactoryProvider = new FeedbackProvider(this);
        final Provider<Object> multiLocationMenuFragmentInjectorFactoryProvider = new MapProvider(this);
        final Provider<Object> selectLocationFragmentInjectorFactoryProvider = new InvitesProvider(this);

        HomeActivityComponent(HomeActivity activity) {
            this.activity = activity;
            this.orderListInjectorFactoryProvider = new OrderListProvider(this);
            this.newOrderDialogInjectorFactoryProvider = new OnboardingProvider(this);
            this.preparingOrderDialogInjectorFactoryProvider = new SplashProvider(this);
            this.courierArrivedDialogInjectorFactoryProvider = new VouchersProvider(this);
            this.bannerInjectorFactoryProvider = new StatsProvider(this);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            // The outer component's fresh map: the four root entries plus the home screens put in
            // below, then wrapped by dispatchingAndroidInjector().
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = AppComponentImpl.this.injectorFactories();
            map.put(OrdersListFragment.class, (Provider) orderListInjectorFactoryProvider);
            map.put(NewOrderDialog.class, (Provider) newOrderDialogInjectorFactoryProvider);
            map.put(PreparingOrderDialog.class, (Provider) preparingOrderDialogInjectorFactoryProvider);
            map.put(CourierArrivedDialog.class, (Provider) courierArrivedDialogInjectorFactoryProvider);
            map.put(BannerFragment.class, (Provider) bannerInjectorFactoryProvider);
            map.put(MenuFragment.class, (Provider) menuFragmentInjectorFactoryProvider);
            map.put(CategoriesFragment.class, (Provider) categoriesFragmentInjectorFactoryProvider);
            map.put(ModifiersFragment.class, (Provider) modifiersFragmentInjectorFactoryProvider);
            map.put(MultiLocationMenuFragment.class, (Provider) multiLocationMenuFragmentInjectorFactoryProvider);
            map.put(SelectLocationFragment.class, (Provider) selectLocationFragmentInjectorFactoryProvider);
            // From here the Provider objects are created per call, so each
            // dispatchingAndroidInjector() call makes new ones for these screens.
            map.put(SettingsFragment.class, (Provider) new HelpProvider(this));
            map.put(ScheduleFragment.class, (Provider) new TariffsProvider(this));
            map.put(ScheduleTimePickerFragment.class, (Provider) new UpdatesProvider(this));
            map.put(MultiLocationSettingsFragment.class, (Provider) new WalletProvider(this));
            map.put(HistoryFragment.class, (Provider) new ReportsProvider(this));
            map.put(OrderDetailFragment.class, (Provider) new OrdersProvider(this));
            map.put(SelectPreparationTimeFragment.class, (Provider) new LoginProvider(this));
            map.put(OrderRejectionDialogFragment.class, (Provider) new RegistrationProvider(this));
            map.put(PhotoViewDialogFragment.class, (Provider) new GalleryProvider(this));
            map.put(OrderEditFragment.class, (Provider) new PaymentsProvider(this));
            map.put(SelectAttributeFragment.class, (Provider) new ReceiptsProvider(this));
            map.put(SupplierItemFragment.class, (Provider) new ProfilePageProvider(this));
            return map;
        }

        DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // Built on each call: inject and every fragment or dialog injection get a new
            // DispatchingAndroidInjector over a new map.
            return DispatchingAndroidInjector_Factory.newInstance(
                    Collections.unmodifiableMap(injectorFactories()), Collections.emptyMap());
        }

        @Override
        public void inject(HomeActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
            instance.viewModelFactory = viewModelFactory();
            // Activity-level extras: the shared analytics singleton and a new multi-location flag
            // use case, stored in its settings field.
            instance.supplierAnalytics = supplierAnalyticsProvider.get();
            instance.settings = isMultiLocationEnabledUseCaseProvider.get();
        }

        /** Injects a fragment of HomeActivity: its injector and its view-model factory. */
        void injectFragment(ui.base.MobileBaseFragment<?> fragment) {
            // Fragments receive the home injector itself, so their child fragments and dialogs
            // resolve through the home map.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, dispatchingAndroidInjector());
            fragment.viewModelFactory = viewModelFactory();
        }

        /** Injects an order dialog of HomeActivity. */
        void injectDialog(ui.base.BaseOrderDialogFragment<?> dialog) {
            // Order dialogs get only the injector here; each dialog's factory sets its further
            // fields after this call.
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, dispatchingAndroidInjector());
        }

        final class OrderListSubcomponentFactory implements AndroidInjector.Factory<OrdersListFragment> {
            OrderListSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<OrdersListFragment> create(OrdersListFragment instance) {
                Preconditions.checkNotNull(instance);
                return fragment -> {
                    // Common fragment fields first, then the order list's own: a new OrderUseCase,
                    // a new multi-location flag use case and the analytics singleton.
                    injectFragment(fragment);
                    fragment.ordersUseCase = new OrderUseCase(orderRepositoryProvider.get());
                    fragment.isMultiLocationEnabledUseCase = isMultiLocationEnabledUseCaseProvider.get();
                    fragment.supplierAnalytics = supplierAnalyticsProvider.get();
                };
            }
        }

        final class OnboardingSubcomponentFactory implements AndroidInjector.Factory<NewOrderDialog> {
            OnboardingSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<NewOrderDialog> create(NewOrderDialog instance) {
                Preconditions.checkNotNull(instance);
                return dialog -> {
                    // The new-order, preparing and courier-arrived alerts are injected alike: the
                    // home injector, then a multi-location flag use case.
                    injectDialog(dialog);
                    dialog.isMultiLocationEnabledUseCase = isMultiLocationEnabledUseCaseProvider.get();
                };
            }
        }

        final class SplashSubcomponentFactory implements AndroidInjector.Factory<PreparingOrderDialog> {
            SplashSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<PreparingOrderDialog> create(PreparingOrderDialog instance) {
                Preconditions.checkNotNull(instance);
                return dialog -> {
                    // Same fields as the new-order dialog.
                    injectDialog(dialog);
                    dialog.isMultiLocationEnabledUseCase = isMultiLocationEnabledUseCaseProvider.get();
                };
            }
        }

        final class VouchersSubcomponentFactory implements AndroidInjector.Factory<CourierArrivedDialog> {
            VouchersSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<CourierArrivedDialog> create(CourierArrivedDialog instance) {
                Preconditions.checkNotNull(instance);
                return dialog -> {
                    // Same fields as the other two order alerts.
                    injectDialog(dialog);
                    dialog.isMultiLocationEnabledUseCase = isMultiLocationEnabledUseCaseProvider.get();
                };
            }
        }

        final class StatsSubcomponentFactory implements AndroidInjector.Factory<BannerFragment> {
            StatsSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<BannerFragment> create(BannerFragment instance) {
                Preconditions.checkNotNull(instance);
                return fragment -> {
                    injectFragment(fragment);
                    // The banner shares the AppUpdateManager singleton with its view model's
                    // AppUpdateUseCase.
                    fragment.appUpdateManager = appUpdateManagerProvider.get();
                    // navBarDelegate is the HomeActivity this subcomponent was made for, not a new
                    // object.
                    fragment.navBarDelegate = activity;
                };
            }
        }

        final class FavoritesSubcomponentFactory implements AndroidInjector.Factory<MenuFragment> {
            FavoritesSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<MenuFragment> create(MenuFragment instance) {
                Preconditions.checkNotNull(instance);
                // The menu fragment needs only the common fields.
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class ReportsSubcomponentFactory implements AndroidInjector.Factory<HistoryFragment> {
            ReportsSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<HistoryFragment> create(HistoryFragment instance) {
                Preconditions.checkNotNull(instance);
                return fragment -> {
                    injectFragment(fragment);
                    // History also holds the activity as its navigation-bar delegate and gets a
                    // multi-location flag use case.
                    fragment.navBarDelegate = activity;
                    fragment.isMultiLocationEnabledUseCase = isMultiLocationEnabledUseCaseProvider.get();
                };
            }
        }

        final class HelpSubcomponentFactory implements AndroidInjector.Factory<SettingsFragment> {
            HelpSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<SettingsFragment> create(SettingsFragment instance) {
                Preconditions.checkNotNull(instance);
                // The settings, categories, schedule, modifiers, period picker, multi-location
                // menu and multi-location settings screens take only the common fields, so their
                // factories hand out injectFragment directly.
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class CatalogSubcomponentFactory implements AndroidInjector.Factory<CategoriesFragment> {
            CatalogSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<CategoriesFragment> create(CategoriesFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class TariffsSubcomponentFactory implements AndroidInjector.Factory<ScheduleFragment> {
            TariffsSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<ScheduleFragment> create(ScheduleFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class FeedbackSubcomponentFactory implements AndroidInjector.Factory<ModifiersFragment> {
            FeedbackSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<ModifiersFragment> create(ModifiersFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class UpdatesSubcomponentFactory implements AndroidInjector.Factory<ScheduleTimePickerFragment> {
            UpdatesSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<ScheduleTimePickerFragment> create(ScheduleTimePickerFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class MapSubcomponentFactory implements AndroidInjector.Factory<MultiLocationMenuFragment> {
            MapSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<MultiLocationMenuFragment> create(MultiLocationMenuFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class WalletSubcomponentFactory implements AndroidInjector.Factory<MultiLocationSettingsFragment> {
            WalletSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<MultiLocationSettingsFragment> create(MultiLocationSettingsFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class InvitesSubcomponentFactory implements AndroidInjector.Factory<SelectLocationFragment> {
            InvitesSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<SelectLocationFragment> create(SelectLocationFragment instance) {
                Preconditions.checkNotNull(instance);
                return fragment -> {
                    injectFragment(fragment);
                    // The location chooser's analytics come from the same singleton as the home
                    // screens'.
                    fragment.supplierAnalytics = supplierAnalyticsProvider.get();
                    // The home screen hides its bottom bar while the chooser is open.
                    fragment.navBarDelegate = activity;
                };
            }
        }

        // Order details, the order actions and order editing.

        /** Injects a dialog of HomeActivity that is no order alert (its injector only). */
        void injectDialogFragment(ui.base.BaseFragment<?> dialog) {
            // For dialogs typed ui.base.BaseFragment: the rejection and photo-view dialogs receive
            // the home injector and nothing else, not even a view-model factory.
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, dispatchingAndroidInjector());
        }

        final class OrdersSubcomponentFactory implements AndroidInjector.Factory<OrderDetailFragment> {
            OrdersSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<OrderDetailFragment> create(OrderDetailFragment instance) {
                Preconditions.checkNotNull(instance);
                // The order detail screen takes only the common fields; its view model comes
                // through the shared factory.
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class LoginSubcomponentFactory implements AndroidInjector.Factory<SelectPreparationTimeFragment> {
            LoginSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<SelectPreparationTimeFragment> create(SelectPreparationTimeFragment instance) {
                Preconditions.checkNotNull(instance);
                return fragment -> {
                    injectFragment(fragment);
                    // The preparation-time picker also holds the activity as navBarDelegate.
                    fragment.navBarDelegate = activity;
                };
            }
        }

        final class RegistrationSubcomponentFactory implements AndroidInjector.Factory<OrderRejectionDialogFragment> {
            RegistrationSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<OrderRejectionDialogFragment> create(OrderRejectionDialogFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectDialogFragment;
            }
        }

        final class GallerySubcomponentFactory implements AndroidInjector.Factory<PhotoViewDialogFragment> {
            GallerySubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<PhotoViewDialogFragment> create(PhotoViewDialogFragment instance) {
                Preconditions.checkNotNull(instance);
                return HomeActivityComponent.this::injectDialogFragment;
            }
        }

        final class PaymentsSubcomponentFactory implements AndroidInjector.Factory<OrderEditFragment> {
            PaymentsSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<OrderEditFragment> create(OrderEditFragment instance) {
                Preconditions.checkNotNull(instance);
                return fragment -> {
                    injectFragment(fragment);
                    // As with the preparation-time picker, the order editor holds the activity as
                    // navBarDelegate.
                    fragment.navBarDelegate = activity;
                };
            }
        }

        final class ReceiptsSubcomponentFactory implements AndroidInjector.Factory<SelectAttributeFragment> {
            ReceiptsSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<SelectAttributeFragment> create(SelectAttributeFragment instance) {
                Preconditions.checkNotNull(instance);
                // The attribute picker needs only the common fields.
                return HomeActivityComponent.this::injectFragment;
            }
        }

        final class ProfilePageSubcomponentFactory implements AndroidInjector.Factory<SupplierItemFragment> {
            ProfilePageSubcomponentFactory(Object unused) {
            }

            @Override
            public AndroidInjector<SupplierItemFragment> create(SupplierItemFragment instance) {
                Preconditions.checkNotNull(instance);
                // The item configurator needs only the common fields as well.
                return HomeActivityComponent.this::injectFragment;
            }
        }
    }
}
