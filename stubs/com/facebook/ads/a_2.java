// Stand-in for the ad network's ad type: nothing is ever loaded.
package com.facebook.ads;

public interface a_2 {
}
