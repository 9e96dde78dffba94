/* Stand-in for the ad SDK's request (an ad service is not rebuilt here): it asks for nothing. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST
	}
}
