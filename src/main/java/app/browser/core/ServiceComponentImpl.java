/*
 * Gives the download service its HTTP client and download DAO, both taken from the singleton
 * component's providers.
 */
package app.browser.core;

import com.calvetec.browser.download.service.DownloadService;

public final class ServiceComponentImpl extends ServiceComponentBase {
  public final SingletonComponentImpl singletonComponent;

  public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }


  @Override
  public void injectDownloadService(
      DownloadService service) {
    service.okHttpClient = singletonComponent.okHttpClientProvider.get();
    // Both providers are cached per singleton component, so the service shares its client and DAO
    // with every other injectee.
    service.downloadDao = singletonComponent.appDaoProvider.get();
  }
}
