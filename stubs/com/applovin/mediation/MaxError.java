// Stand-in for the ad SDK's error type (an ad service that can't be had here).
package com.applovin.mediation;

public interface MaxError {
}
