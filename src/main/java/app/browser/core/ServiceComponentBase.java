package app.browser.core;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import service.ServiceEntryPoint;

/**
 * Base of the service-level component, joining the injector interfaces it serves.
 */
public abstract class ServiceComponentBase implements ServiceEntryPoint, ServiceComponent,
    GeneratedComponent {
}
