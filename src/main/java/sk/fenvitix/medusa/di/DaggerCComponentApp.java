/*
 * Wires the app's shared objects together and hands them out. A Builder collects four modules: the
 * application module is required and the other three default to new instances. The constructor
 * then builds a chain of scoped providers in dependency order. Each scoped provider wraps a module
 * factory, so the first get() creates the object and later calls return that same instance for the
 * life of this component. Accessor methods return those instances, while each inject method passes
 * an existing object to a per-type members injector that fills its fields from the same providers.
 */
package sk.fenvitix.medusa.di;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.jackson.JacksonConverterFactory;

import sk.fenvitix.medusa.application.CApplication;
import sk.fenvitix.medusa.database.connection.CDatabaseHelper;
import sk.fenvitix.medusa.service.authenticator.CServiceLogin;
import sk.fenvitix.medusa.service.authenticator.CServiceLogin_MembersInjector;
import sk.fenvitix.medusa.service.facebook.CFacebookManager;
import sk.fenvitix.medusa.service.gcm.COkHttpClientPnp;
import sk.fenvitix.medusa.service.integration.CRestAdapterMc;
import sk.fenvitix.medusa.service.pnp.CPnpRestAdapter;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnp;
import sk.fenvitix.medusa.service.pnp.command.CSyncCmdPnp_MembersInjector;
import sk.fenvitix.medusa.service.sync.CServiceConfig;
import sk.fenvitix.medusa.service.sync.CServiceConfig_MembersInjector;
import sk.fenvitix.medusa.service.sync.CServiceContact;
import sk.fenvitix.medusa.service.sync.CServiceContact_MembersInjector;
import sk.fenvitix.medusa.service.sync.command.CSyncCmd;
import sk.fenvitix.medusa.service.sync.command.CSyncCmd_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOfferDetail;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOfferDetail_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOffers;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOffers_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterOperations;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterTours;
import sk.fenvitix.medusa.ui.adapter.CRecyclerAdapterTours_MembersInjector;
import sk.fenvitix.medusa.ui.adapter.model.CRowHolderOperationForTour;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatLaunch;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatLaunch_MembersInjector;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatSection;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatSection_MembersInjector;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatTour;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveStatTour_MembersInjector;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveUserdata;
import sk.fenvitix.medusa.ui.asynctask.CAsyncSaveUserdata_MembersInjector;
import sk.fenvitix.medusa.ui.asynctask.CAsyncTaskDeleteMessage;
import sk.fenvitix.medusa.ui.asynctask.CAsyncTaskDeleteMessage_MembersInjector;
import sk.fenvitix.medusa.ui.asynctask.CAsyncUserLogout;
import sk.fenvitix.sequoia.playservices.gcm.CPnpCommunicationHandler;

/**
 * All provider and injector fields are assigned once, inside initialize, and after that they are
 * only read.
 */
public final class DaggerCComponentApp implements CComponentApp {
  /**
   * Root of the graph: the Facebook manager, database helper, both REST adapters and the PNP
   * utilities all take this provider, so they share one CApplication.
   */
  private Provider<CApplication> provideApplicationProvider;

  private Provider<CFacebookManager> provideFacebookManagerProvider;

  private Provider<CDatabaseHelper> provideDbHelperProvider;

  /**
   * Both the Mc OkHttp client and the Mc REST adapter receive this same scoped provider, so they
   * see one interceptor instance.
   */
  private Provider<CRestAdapterMc.CInterceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientMcProvider;

  /**
   * Shared by the Mc and PNP REST adapters, so both use a single JacksonConverterFactory.
   */
  private Provider<JacksonConverterFactory> provideJacksonConverterFactoryProvider;

  private Provider<CRestAdapterMc> provideRestAdapterProvider;

  /**
   * A separate client for the PNP adapter; its factory takes only the module, so unlike the Mc
   * client it gets no interceptor.
   */
  private Provider<COkHttpClientPnp> provideOkHttpClientPnpProvider;

  private Provider<CPnpRestAdapter> provideRestAdapterPnpProvider;

  /**
   * Needs the PNP REST adapter, so it is assigned after that provider; CSyncCmdPnp's injector
   * reads it.
   */
  private Provider<CPnpCommunicationHandler> providePnpServerUtilitiesProvider;

  /**
   * Each injector below is bound once to the scoped providers, so every object it fills gets the
   * same shared instances.
   */
  private MembersInjector<CSyncCmd> cSyncCmdMembersInjector;

  private MembersInjector<CServiceLogin> cServiceLoginMembersInjector;

  private MembersInjector<CServiceContact> cServiceContactMembersInjector;

  private MembersInjector<CAsyncSaveUserdata> cAsyncSaveUserdataMembersInjector;

  private MembersInjector<CAsyncSaveStatLaunch> cAsyncSaveStatLaunchMembersInjector;

  private MembersInjector<CAsyncSaveStatSection> cAsyncSaveStatSectionMembersInjector;

  private MembersInjector<CAsyncSaveStatTour> cAsyncSaveStatTourMembersInjector;

  private MembersInjector<CAsyncTaskDeleteMessage> cAsyncTaskDeleteMessageMembersInjector;

  private MembersInjector<CRecyclerAdapterOffers> cRecyclerAdapterOffersMembersInjector;

  private MembersInjector<CRecyclerAdapterOfferDetail> cRecyclerAdapterOfferDetailMembersInjector;

  private MembersInjector<CRecyclerAdapterTours> cRecyclerAdapterToursMembersInjector;

  private MembersInjector<CServiceConfig> cServiceConfigMembersInjector;

  private MembersInjector<CSyncCmdPnp> cSyncCmdPnpMembersInjector;

  /**
   * Only Builder.build calls this, after it has filled in the default modules, so initialize never
   * sees a null module other than the checked application module.
   */
  private DaggerCComponentApp(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider field must be assigned before it is passed to a later factory, or
   * that factory would hold null. For example, the Mc REST adapter needs the application, OkHttp
   * client, converter and interceptor providers, which are assigned just before it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider caches the factory's result, which turns each module method into a
    // per-component singleton.
    this.provideApplicationProvider =
        ScopedProvider.create(CModuleApp_ProvideApplicationFactory.create(builder.cModuleApp));

    this.provideFacebookManagerProvider =
        ScopedProvider.create(
            CModuleFacebook_ProvideFacebookManagerFactory.create(
                builder.cModuleFacebook, provideApplicationProvider));

    this.provideDbHelperProvider =
        ScopedProvider.create(
            CModuleDatabase_ProvideDbHelperFactory.create(
                builder.cModuleDatabase, provideApplicationProvider));

    this.provideInterceptorProvider =
        ScopedProvider.create(CModuleNetwork_ProvideInterceptorFactory.create(builder.cModuleNetwork));

    this.provideOkHttpClientMcProvider =
        ScopedProvider.create(
            CModuleNetwork_ProvideOkHttpClientMcFactory.create(
                builder.cModuleNetwork, provideInterceptorProvider));

    this.provideJacksonConverterFactoryProvider =
        ScopedProvider.create(
            CModuleNetwork_ProvideJacksonConverterFactoryFactory.create(builder.cModuleNetwork));

    // The interceptor arrives twice, directly and inside the OkHttp client, and both paths resolve
    // to the same cached instance.
    this.provideRestAdapterProvider =
        ScopedProvider.create(
            CModuleNetwork_ProvideRestAdapterFactory.create(
                builder.cModuleNetwork,
                provideApplicationProvider,
                provideOkHttpClientMcProvider,
                provideJacksonConverterFactoryProvider,
                provideInterceptorProvider));

    // Built from the module alone, with no interceptor and no application.
    this.provideOkHttpClientPnpProvider =
        ScopedProvider.create(CModuleNetwork_ProvideOkHttpClientPnpFactory.create(builder.cModuleNetwork));

    this.provideRestAdapterPnpProvider =
        ScopedProvider.create(
            CModuleNetwork_ProvideRestAdapterPnpFactory.create(
                builder.cModuleNetwork,
                provideApplicationProvider,
                provideOkHttpClientPnpProvider,
                provideJacksonConverterFactoryProvider));

    // The no-op injector fills the slot for the superclass's injector, so nothing is injected for
    // superclass fields. The providers are passed in the order this injector's create method
    // expects.
    this.cSyncCmdMembersInjector =
        CSyncCmd_MembersInjector.create(
            MembersInjectors.noOp(),
            provideRestAdapterProvider,
            provideDbHelperProvider,
            provideFacebookManagerProvider);

    // The login and contact services get the same pair of providers, the database helper and the
    // Mc REST adapter.
    this.cServiceLoginMembersInjector =
        CServiceLogin_MembersInjector.create(
            MembersInjectors.noOp(),
            provideDbHelperProvider,
            provideRestAdapterProvider);

    this.cServiceContactMembersInjector =
        CServiceContact_MembersInjector.create(
            MembersInjectors.noOp(),
            provideDbHelperProvider,
            provideRestAdapterProvider);

    // The async tasks from here to the delete-message task need only the database helper.
    this.cAsyncSaveUserdataMembersInjector =
        CAsyncSaveUserdata_MembersInjector.create(
            MembersInjectors.noOp(), provideDbHelperProvider);

    this.cAsyncSaveStatLaunchMembersInjector =
        CAsyncSaveStatLaunch_MembersInjector.create(
            MembersInjectors.noOp(), provideDbHelperProvider);

    this.cAsyncSaveStatSectionMembersInjector =
        CAsyncSaveStatSection_MembersInjector.create(
            MembersInjectors.noOp(), provideDbHelperProvider);

    this.cAsyncSaveStatTourMembersInjector =
        CAsyncSaveStatTour_MembersInjector.create(
            MembersInjectors.noOp(), provideDbHelperProvider);

    this.cAsyncTaskDeleteMessageMembersInjector =
        CAsyncTaskDeleteMessage_MembersInjector.create(
            MembersInjectors.noOp(), provideDbHelperProvider);

    // The offer adapters need only the Mc REST adapter; the tours adapter below also takes the
    // database helper.
    this.cRecyclerAdapterOffersMembersInjector =
        CRecyclerAdapterOffers_MembersInjector.create(
            MembersInjectors.noOp(), provideRestAdapterProvider);

    this.cRecyclerAdapterOfferDetailMembersInjector =
        CRecyclerAdapterOfferDetail_MembersInjector.create(
            MembersInjectors.noOp(), provideRestAdapterProvider);

    this.cRecyclerAdapterToursMembersInjector =
        CRecyclerAdapterTours_MembersInjector.create(
            MembersInjectors.noOp(),
            provideRestAdapterProvider,
            provideDbHelperProvider);

    // Takes three providers: the Facebook manager, database helper and Mc REST adapter.
    this.cServiceConfigMembersInjector =
        CServiceConfig_MembersInjector.create(
            MembersInjectors.noOp(),
            provideFacebookManagerProvider,
            provideDbHelperProvider,
            provideRestAdapterProvider);

    // Placed after the other injectors but before CSyncCmdPnp's, which is the only injector that
    // uses it.
    this.providePnpServerUtilitiesProvider =
        ScopedProvider.create(
            CModuleNetwork_ProvidePnpServerUtilitiesFactory.create(
                builder.cModuleNetwork, provideApplicationProvider, provideRestAdapterPnpProvider));

    // Filling a CSyncCmdPnp can trigger the creation of the PNP utilities, the PNP REST adapter
    // and the PNP client on first use.
    this.cSyncCmdPnpMembersInjector =
        CSyncCmdPnp_MembersInjector.create(
            MembersInjectors.noOp(),
            provideDbHelperProvider,
            providePnpServerUtilitiesProvider);
  }

  /**
   * The first call builds the manager and, through its provider, the CApplication; later calls
   * return the cached instance.
   */
  @Override
  public CFacebookManager facebookManager() {
    return provideFacebookManagerProvider.get();
  }

  @Override
  public CApplication application() {
    return provideApplicationProvider.get();
  }

  /**
   * The first call builds the helper, and the injectors that take this provider share that same
   * helper.
   */
  @Override
  public CDatabaseHelper databaseHelper() {
    return provideDbHelperProvider.get();
  }

  /**
   * Returns the cached Mc adapter; on first use it also builds its client, interceptor and
   * converter.
   */
  @Override
  public CRestAdapterMc restAdapterMc() {
    return provideRestAdapterProvider.get();
  }

  @Override
  public CPnpRestAdapter restAdapterPnp() {
    return provideRestAdapterPnpProvider.get();
  }

  /**
   * Fills the fields of an object that already exists. The caller must call this before the object
   * reads those fields, because nothing here creates the object.
   */
  @Override
  public void inject(CSyncCmd syncHelper) {
    cSyncCmdMembersInjector.injectMembers(syncHelper);
  }

  @Override
  public void inject(CServiceLogin serviceLogin) {
    cServiceLoginMembersInjector.injectMembers(serviceLogin);
  }

  @Override
  public void inject(CServiceContact serviceContact) {
    cServiceContactMembersInjector.injectMembers(serviceContact);
  }

  @Override
  public void inject(CAsyncSaveUserdata asyncSaveUserdata) {
    cAsyncSaveUserdataMembersInjector.injectMembers(asyncSaveUserdata);
  }

  @Override
  public void inject(CAsyncSaveStatLaunch asyncSaveStatLaunch) {
    cAsyncSaveStatLaunchMembersInjector.injectMembers(asyncSaveStatLaunch);
  }

  @Override
  public void inject(CAsyncSaveStatSection asyncSaveStatSection) {
    cAsyncSaveStatSectionMembersInjector.injectMembers(asyncSaveStatSection);
  }

  @Override
  public void inject(CAsyncSaveStatTour asyncSaveStatTour) {
    cAsyncSaveStatTourMembersInjector.injectMembers(asyncSaveStatTour);
  }

  /**
   * The no-op injector leaves the object unchanged; the method exists only so the interface
   * accepts this type.
   */
  @Override
  public void inject(CAsyncUserLogout asyncSaveStatSection) {
    MembersInjectors.<CAsyncUserLogout>noOp().injectMembers(asyncSaveStatSection);
  }

  @Override
  public void inject(CAsyncTaskDeleteMessage asyncTaskDeleteMessage) {
    cAsyncTaskDeleteMessageMembersInjector.injectMembers(asyncTaskDeleteMessage);
  }

  @Override
  public void inject(CRecyclerAdapterOffers recyclerAdapterOffers) {
    cRecyclerAdapterOffersMembersInjector.injectMembers(recyclerAdapterOffers);
  }

  @Override
  public void inject(CRecyclerAdapterOfferDetail recyclerAdapterOfferDetail) {
    cRecyclerAdapterOfferDetailMembersInjector.injectMembers(recyclerAdapterOfferDetail);
  }

  @Override
  public void inject(CRecyclerAdapterTours recyclerAdapterTours) {
    cRecyclerAdapterToursMembersInjector.injectMembers(recyclerAdapterTours);
  }

  /**
   * Filling a CServiceConfig can pull in the Facebook manager, the database helper and the Mc
   * adapter on their first use.
   */
  @Override
  public void inject(CServiceConfig serviceConfig) {
    cServiceConfigMembersInjector.injectMembers(serviceConfig);
  }

  /**
   * Also a no-op: nothing is injected into this cursor adapter type.
   */
  @Override
  public void inject(
      CRecyclerAdapterOperations.CCursorAdapterOperation<CRowHolderOperationForTour> CCursorAdapterTourDetail) {
    MembersInjectors
        .<CRecyclerAdapterOperations.CCursorAdapterOperation<CRowHolderOperationForTour>>noOp()
        .injectMembers(CCursorAdapterTourDetail);
  }

  @Override
  public void inject(CSyncCmdPnp syncHelper) {
    cSyncCmdPnpMembersInjector.injectMembers(syncHelper);
  }

  /**
   * Collects modules before the component is built; only the application module has no default.
   */
  public static final class Builder {
    private CModuleApp cModuleApp;

    private CModuleDatabase cModuleDatabase;

    private CModuleNetwork cModuleNetwork;

    private CModuleFacebook cModuleFacebook;

    private Builder() {}

    /**
     * Calling build twice gives two separate components, each with its own cached instances,
     * though they share any modules stored in this builder, including defaults filled in by the
     * first build.
     */
    public CComponentApp build() {
      // Without the application module, most of the graph could not be built, so this fails fast
      // instead of creating a default.
      if (cModuleApp == null) {
        throw new IllegalStateException("cModuleApp must be set");
      }
      if (cModuleDatabase == null) {
        this.cModuleDatabase = new CModuleDatabase();
      }
      if (cModuleNetwork == null) {
        this.cModuleNetwork = new CModuleNetwork();
      }
      if (cModuleFacebook == null) {
        this.cModuleFacebook = new CModuleFacebook();
      }
      return new DaggerCComponentApp(this);
    }

    /**
     * Rejects null at once with the module's name, so the error shows up at the call site rather
     * than in build; if called again, the last value wins.
     */
    public Builder cModuleApp(CModuleApp cModuleApp) {
      if (cModuleApp == null) {
        throw new NullPointerException("cModuleApp");
      }
      this.cModuleApp = cModuleApp;
      return this;
    }

    /**
     * The other setters follow the same rule: any module set here replaces the default that build
     * would otherwise create.
     */
    public Builder cModuleDatabase(CModuleDatabase cModuleDatabase) {
      if (cModuleDatabase == null) {
        throw new NullPointerException("cModuleDatabase");
      }
      this.cModuleDatabase = cModuleDatabase;
      return this;
    }

    public Builder cModuleNetwork(CModuleNetwork cModuleNetwork) {
      if (cModuleNetwork == null) {
        throw new NullPointerException("cModuleNetwork");
      }
      this.cModuleNetwork = cModuleNetwork;
      return this;
    }

    public Builder cModuleFacebook(CModuleFacebook cModuleFacebook) {
      if (cModuleFacebook == null) {
        throw new NullPointerException("cModuleFacebook");
      }
      this.cModuleFacebook = cModuleFacebook;
      return this;
    }
  }
}
