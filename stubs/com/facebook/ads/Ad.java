// Stand-in for the Facebook Audience Network SDK (not rebuilt): an ad that the SDK hands to listeners.
package com.facebook.ads;

public interface Ad {
}
