// Stand-in for the ad SDK's configuration (an ad service that can't be had here): it holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
