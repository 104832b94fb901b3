// Stand-in for the AppLovin SDK (not served here): the (empty) configuration handed to the init listener.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
