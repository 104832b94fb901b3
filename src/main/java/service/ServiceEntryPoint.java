package service;

import com.calvetec.browser.download.service.DownloadService;

/**
 * Implemented by the service component; the download service casts its generated component to
 * this type and injects itself once.
 */
public interface ServiceEntryPoint {
    void injectDownloadService(DownloadService service);
}
