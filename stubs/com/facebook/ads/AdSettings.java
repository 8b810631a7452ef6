// Stand-in for the Audience Network SDK's settings (an ad service; the served SDK lacks this
// member): the options have no ad network to go to here.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
