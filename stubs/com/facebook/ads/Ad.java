// Stand-in for the Audience Network SDK's Ad (an ad service, not served here).
package com.facebook.ads;

public interface Ad {
}
