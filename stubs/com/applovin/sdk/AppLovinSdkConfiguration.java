// Stand-in for the AppLovin ad SDK's configuration: with no ad network it holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
