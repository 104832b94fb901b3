package app.browser.core;

import service.ServiceEntryPoint;

/**
 * Base of the service-level component, joining the injector interfaces it serves.
 */
public abstract class ServiceComponentBase implements ServiceEntryPoint, fe.a_2 {
}
