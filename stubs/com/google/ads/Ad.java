/* Stand-in for the ad SDK's Ad type (an ad service is not rebuilt here). */
package com.google.ads;

public interface Ad {
}
