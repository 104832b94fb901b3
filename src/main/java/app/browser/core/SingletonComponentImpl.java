package app.browser.core;

import android.content.Context;

import androidx.room.Room;

import com.calvetec.browser.foss.database.AppDatabase;

import adapters.AdapterFactories;
import adapters.StandardAdapterFactory;
import app.download.db.DownloadDao;
import app.net.util.HttpUtils;
import app.remote.BrowserApi;
import app.remote.SearchSuggestApi;
import network.NetworkHelper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.util.Objects;
import java.util.Set;

/**
 * Application-wide component; every dependency is a SwitchingProvider chosen by a numeric id and
 * wrapped by ge.a_2.a.
 */
public final class SingletonComponentImpl extends ActivityRetainedComponentBase {
  public final HttpUtils appModule;

  public final ee.a_2 applicationContextModule;

  public final SingletonComponentImpl self = this;

  public bg.a_2<NetworkHelper> contextProvider;

  public bg.a_2<MoshiConverterFactory> moshiConverterFactoryProvider;

  public bg.a_2<OkHttpClient> okHttpClientProvider;

  public bg.a_2<String> baseUrlProvider;

  public bg.a_2<Retrofit> retrofitProvider;

  public bg.a_2<BrowserApi> browserApiServiceProvider;

  public bg.a_2<jg.f_2> dispatcherProvider;

  public bg.a_2<SearchSuggestApi> googleApiServiceProvider;

  public bg.a_2<AppDatabase> appDatabaseProvider;

  public bg.a_2<DownloadDao> appDaoProvider;

  public SingletonComponentImpl(ee.a_2 applicationContextModuleParam,
      HttpUtils appModuleParam) {
    this.appModule = appModuleParam;
    this.applicationContextModule = applicationContextModuleParam;


    // Runs after both modules are stored, because the providers read appModule and
    // applicationContextModule when get is called.
    initialize(applicationContextModuleParam, appModuleParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(ee.a_2 applicationContextModuleParam,
      final HttpUtils appModuleParam) {
    // The id picks the case in SwitchingProvider.get and need not follow field order: baseUrl is
    // 5, retrofit 4. Order of assignment is free, since providers reach one another only inside
    // get.
    this.contextProvider = ge.a_2.a(new SwitchingProvider<NetworkHelper>(self, 0));
    this.moshiConverterFactoryProvider = ge.a_2.a(new SwitchingProvider<MoshiConverterFactory>(self, 1));
    this.okHttpClientProvider = ge.a_2.a(new SwitchingProvider<OkHttpClient>(self, 2));
    this.baseUrlProvider = ge.a_2.a(new SwitchingProvider<String>(self, 5));
    this.retrofitProvider = ge.a_2.a(new SwitchingProvider<Retrofit>(self, 4));
    this.browserApiServiceProvider = ge.a_2.a(new SwitchingProvider<BrowserApi>(self, 3));
    this.dispatcherProvider = ge.a_2.a(new SwitchingProvider<jg.f_2>(self, 6));
    this.googleApiServiceProvider = ge.a_2.a(new SwitchingProvider<SearchSuggestApi>(self, 7));
    this.appDatabaseProvider = ge.a_2.a(new SwitchingProvider<AppDatabase>(self, 8));
    this.appDaoProvider = ge.a_2.a(new SwitchingProvider<DownloadDao>(self, 9));

  }

  @SuppressWarnings("unchecked")
  @Override
  public Set<Boolean> b() {
    int ignored = ma.q_2.c;
    // The raw cast hands ma.b0_2.j back as a Set<Boolean> without checking its elements.
    return (Set<Boolean>) (Set) ma.b0_2.j;
  }

  @Override
  public ce.d_2 a() {
    return new ServiceComponentBuilder(self);
  }

  @Override
  public void deleteVip() {

  }

  @Override
  public ce.b_2 d() {
    return new ViewComponentBuilder(self);
  }

  public static final class SwitchingProvider<T> implements bg.a_2<T> {
    public final SingletonComponentImpl singletonImpl;

    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonImpl, int id) {
      this.singletonImpl = singletonImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // An id with no case throws AssertionError, so a new dependency needs both a field above and
      // a case here.
      switch (id) {

        case 0: {
          HttpUtils module = singletonImpl.appModule;
          Context context = singletonImpl.applicationContextModule.a;
          // A null context fails here with this message instead of later inside NetworkHelper.
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          Objects.requireNonNull(module);
          return (T) new NetworkHelper(context);
        }
        case 1: {
          Objects.requireNonNull(singletonImpl.appModule);
          xc.d0_2.a_2 moshiBuilder = new xc.d0_2.a_2();
          moshiBuilder.a(new StandardAdapterFactory());
          moshiBuilder.a(AdapterFactories.INSTANCE);
          MoshiConverterFactory factory = MoshiConverterFactory.create(new xc.d0_2(moshiBuilder));
          z7.e6_2.i(factory, "create(\n        Moshi.Bu\u2026           .build()\n    )");
          return (T) factory;
        }
        case 2: {
          Objects.requireNonNull(singletonImpl.appModule);
          // A client with builder defaults only; no interceptors or timeouts are set.
          OkHttpClient client = new OkHttpClient.Builder().build();
          Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
          return (T) client;
        }
        case 3: {
          HttpUtils module = singletonImpl.appModule;
          // Resolving the API resolves Retrofit (id 4) first, which in turn pulls the client (2),
          // base URL (5) and converter (1).
          Retrofit retrofit = singletonImpl.retrofitProvider.get();
          Objects.requireNonNull(module);
          z7.e6_2.j(retrofit, "retrofit");
          Object api = retrofit.create(BrowserApi.class);
          z7.e6_2.i(api, "retrofit.create(BrowserApiService::class.java)");
          return (T) api;
        }
        case 4: {
          HttpUtils module = singletonImpl.appModule;
          OkHttpClient client = singletonImpl.okHttpClientProvider.get();
          String baseUrl = singletonImpl.baseUrlProvider.get();
          MoshiConverterFactory factory = singletonImpl.moshiConverterFactoryProvider.get();
          Objects.requireNonNull(module);
          z7.e6_2.j(client, "okHttpClient");
          z7.e6_2.j(baseUrl, "BASE_URL");
          z7.e6_2.j(factory, "converter");
          Retrofit retrofit = new Retrofit.Builder().addConverterFactory(factory).baseUrl(baseUrl)
              .client(client).build();
          z7.e6_2.i(retrofit, "Builder()\n        .addCo\u2026pClient)\n        .build()");
          return (T) retrofit;
        }
        case 5: {
          Objects.requireNonNull(singletonImpl.appModule);
          // Keep the trailing slash: Retrofit's baseUrl rejects a URL whose path does not end in
          // '/'.
          return (T) "https://api.service.example/api/";
        }
        case 6: {
          Objects.requireNonNull(singletonImpl.appModule);
          oj.b_2 dispatcher = hj.q0_2.c;
          Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dispatcher;
        }
        case 7: {
          HttpUtils module = singletonImpl.appModule;
          OkHttpClient client = singletonImpl.okHttpClientProvider.get();
          Objects.requireNonNull(module);
          z7.e6_2.j(client, "okHttpClient");
          // The suggestion API gets its own Retrofit with an RxJava call adapter and a lenient
          // Moshi converter, not retrofitProvider; only the client comes from
          // okHttpClientProvider.
          Object api = new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .addConverterFactory(MoshiConverterFactory.create().asLenient())
              .baseUrl("https://www.google.com/").client(client).build().create(SearchSuggestApi.class);
          z7.e6_2.i(api, "Builder()\n            .a\u2026onApiService::class.java)");
          return (T) api;
        }
        case 8: {
          HttpUtils module = singletonImpl.appModule;
          Context context = singletonImpl.applicationContextModule.a;
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          Objects.requireNonNull(module);
          // The database file is named "database"; renaming it makes Room open a new, empty file.
          AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "database")
              .fallbackToDestructiveMigration().build();
          Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
          return (T) database;
        }
        case 9: {
          HttpUtils module = singletonImpl.appModule;
          AppDatabase database = singletonImpl.appDatabaseProvider.get();
          Objects.requireNonNull(module);
          z7.e6_2.j(database, "appDatabase");
          DownloadDao dao = database.downloadDao();
          // Null from downloadDao fails here with this message instead of at the first query.
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }
        default:
        throw new AssertionError(id);
      }
    }
  }
}
