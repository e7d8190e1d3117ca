// Stand-in for the Facebook Audience Network SDK (not rebuilt): the error of a failed load.
package com.facebook.ads;

public class AdError {
    /**
     * Carries no code or message, unlike the SDK's AdError, which has getErrorCode and
     * getErrorMessage.
     */
    public static final AdError NO_FILL = new AdError();
}
