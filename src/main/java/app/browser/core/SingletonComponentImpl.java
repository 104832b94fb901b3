/*
 * Holds the app-wide dependency graph. The constructor stores the two modules and fills ten
 * provider fields; each provider builds its value on first get and then returns that same instance
 * for this component. Values depend on one another through those fields: the Retrofit provider
 * pulls the client, base URL and converter, and the DAO provider pulls the database. The service
 * and activity-retained builders handed out here carry this component down, so activity, fragment
 * and service components all read the same providers.
 */
package app.browser.core;

import android.content.Context;

import androidx.room.Room;

import com.calvetec.browser.BrowserApplication;
import com.calvetec.browser.foss.database.AppDatabase;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import app.download.db.DownloadDao;
import app.net.util.HttpUtils;
import app.remote.BrowserApi;
import app.remote.SearchSuggestApi;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import network.NetworkHelper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-wide component; every dependency is a SwitchingProvider chosen by a numeric id and
 * wrapped by DoubleCheck.provider.
 */
public final class SingletonComponentImpl extends ActivityRetainedComponentBase {
  /**
   * Every provider case null-checks this module, so a null module makes the first get of any
   * provider throw NullPointerException rather than failing construction.
   */
  public final HttpUtils appModule;

  public final ApplicationContextModule applicationContextModule;

  public final SingletonComponentImpl self = this;

  public Provider<NetworkHelper> contextProvider;

  public Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<String> baseUrlProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<BrowserApi> browserApiServiceProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<SearchSuggestApi> googleApiServiceProvider;

  public Provider<AppDatabase> appDatabaseProvider;

  public Provider<DownloadDao> appDaoProvider;

  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam,
      HttpUtils appModuleParam) {
    this.appModule = appModuleParam;
    this.applicationContextModule = applicationContextModuleParam;


    // Providers capture only self and read the modules when first asked, so construction builds
    // none of the dependencies.
    initialize(applicationContextModuleParam, appModuleParam);

  }

  private void initialize(ApplicationContextModule applicationContextModuleParam,
      final HttpUtils appModuleParam) {
    // All ten fields are assigned before any get can run, so a case may call a provider field
    // assigned later in this method without seeing null.
    this.contextProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHelper>(self, 0));
    this.moshiConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<MoshiConverterFactory>(self, 1));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(self, 2));
    // Ids do not follow field order (baseUrl 5, retrofit 4, browser API 3); each must match the
    // case that builds that type, because the unchecked cast would otherwise hand back the wrong
    // object and the caller would fail with ClassCastException.
    this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider<String>(self, 5));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 4));
    this.browserApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<BrowserApi>(self, 3));
    this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(self, 6));
    this.googleApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<SearchSuggestApi>(self, 7));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 8));
    this.appDaoProvider = DoubleCheck.provider(new SwitchingProvider<DownloadDao>(self, 9));

  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No module sets the flag, so Hilt keeps its default fragment getContext behaviour.
    return Collections.emptySet();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder on every call, each bound to this component.
    return new app.browser.core.ServiceComponentBuilder(self);
  }

  /**
   * The application class has no injected members.
   */
  @Override
  public void injectBrowserApplication(BrowserApplication application) {

  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each retained component built from this builder reads its providers from this same
    // component.
    return new ViewComponentBuilder(self);
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    /**
     * Picks the case in get; it is fixed for the life of the instance.
     */
    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonImpl, int id) {
      this.singletonImpl = singletonImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Runs once per id per component, because DoubleCheck caches the first successful result.
      switch (id) {

        // Builds the NetworkHelper from the application context; a null context throws
        // NullPointerException carrying the message below.
        case 0: {
          HttpUtils module = singletonImpl.appModule;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(
              singletonImpl.applicationContextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          Objects.requireNonNull(module);
          return (T) new NetworkHelper(context);
        }
        case 1: {
          Objects.requireNonNull(singletonImpl.appModule);
          Moshi.Builder moshiBuilder = new Moshi.Builder();
          // The models are plain Kotlin classes without generated adapters, so the reflective
          // Kotlin factory reads them.
          moshiBuilder.add(new KotlinJsonAdapterFactory());
          MoshiConverterFactory factory = MoshiConverterFactory.create(moshiBuilder.build());
          Intrinsics.checkNotNullExpressionValue(factory, "create(\n        Moshi.Bu\u2026           .build()\n    )");
          return (T) factory;
        }
        case 2: {
          Objects.requireNonNull(singletonImpl.appModule);
          // A default client with no interceptors; the one instance serves the main Retrofit, the
          // suggestion API, the download dialog and the download service.
          OkHttpClient client = new OkHttpClient.Builder().build();
          Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
          return (T) client;
        }
        case 3: {
          HttpUtils module = singletonImpl.appModule;
          // On the first call this get runs case 4, which pulls cases 2, 5 and 1; later requests
          // for either the BrowserApi or the Retrofit reuse those cached objects.
          Retrofit retrofit = singletonImpl.retrofitProvider.get();
          Objects.requireNonNull(module);
          Intrinsics.checkNotNullParameter(retrofit, "retrofit");
          Object api = retrofit.create(BrowserApi.class);
          Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(BrowserApiService::class.java)");
          return (T) api;
        }
        case 4: {
          HttpUtils module = singletonImpl.appModule;
          OkHttpClient client = singletonImpl.okHttpClientProvider.get();
          String baseUrl = singletonImpl.baseUrlProvider.get();
          MoshiConverterFactory factory = singletonImpl.moshiConverterFactoryProvider.get();
          Objects.requireNonNull(module);
          Intrinsics.checkNotNullParameter(client, "okHttpClient");
          Intrinsics.checkNotNullParameter(baseUrl, "BASE_URL");
          Intrinsics.checkNotNullParameter(factory, "converter");
          // Retrofit.Builder throws IllegalArgumentException here if the base URL cannot be parsed
          // as an HTTP URL.
          Retrofit retrofit = new Retrofit.Builder().addConverterFactory(factory).baseUrl(baseUrl)
              .client(client).build();
          Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n        .addCo\u2026pClient)\n        .build()");
          return (T) retrofit;
        }
        // Because the result is cached, the property is read only once; changing api.base.url
        // after the first Retrofit is built has no effect on it.
        case 5: {
          Objects.requireNonNull(singletonImpl.appModule);
          // Keep the trailing slash: Retrofit's baseUrl rejects a URL whose path does not end in
          // '/'. The system property api.base.url points the app at another server (the stand-in in stubs/apiserver).
          return (T) System.getProperty("api.base.url", "https://api.service.example/api/");
        }
        case 6: {
          Objects.requireNonNull(singletonImpl.appModule);
          // One shared IO dispatcher instance for all injectees.
          CoroutineDispatcher dispatcher = Dispatchers.getIO();
          Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dispatcher;
        }
        // The property is read separately here, with a different default, when this API is first
        // created, so its value at that moment fixes this API's base URL independently of case 5.
        case 7: {
          HttpUtils module = singletonImpl.appModule;
          OkHttpClient client = singletonImpl.okHttpClientProvider.get();
          Objects.requireNonNull(module);
          Intrinsics.checkNotNullParameter(client, "okHttpClient");
          // The suggestion API gets its own Retrofit with an RxJava call adapter and a lenient
          // Moshi converter, not retrofitProvider; only the client comes from
          // okHttpClientProvider. The system property api.base.url points it at the stand-in server too.
          Object api = new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .addConverterFactory(MoshiConverterFactory.create().asLenient())
              .baseUrl(System.getProperty("api.base.url", "https://www.google.com/")).client(client).build().create(SearchSuggestApi.class);
          Intrinsics.checkNotNullExpressionValue(api, "Builder()\n            .a\u2026onApiService::class.java)");
          return (T) api;
        }
        case 8: {
          HttpUtils module = singletonImpl.appModule;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(
              singletonImpl.applicationContextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          Objects.requireNonNull(module);
          // Opens a Room database file named database; if the schema version changes without a
          // migration, Room drops and recreates the tables, losing stored rows.
          AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "database")
              .fallbackToDestructiveMigration().build();
          Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
          return (T) database;
        }
        case 9: {
          HttpUtils module = singletonImpl.appModule;
          // Taking the database from its provider keeps a single Room instance behind the DAO and
          // any other user of appDatabaseProvider.
          AppDatabase database = singletonImpl.appDatabaseProvider.get();
          Objects.requireNonNull(module);
          Intrinsics.checkNotNullParameter(database, "appDatabase");
          DownloadDao dao = database.downloadDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }
        default:
        // An id with no case, for example 10, throws AssertionError carrying that id when the
        // provider is first read.
        throw new AssertionError(id);
      }
    }
  }
}
