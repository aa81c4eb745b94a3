// Stand-in for the AppLovin ad SDK's error: why a load or a show failed.
package com.applovin.mediation;

public class MaxError {
    public final String message;

    public MaxError(String message) {
        this.message = message;
    }
}
