// Stand-in for Meta's Audience Network settings, which are not served here: it keeps the data
// processing options it is given.
package com.facebook.ads;

public class AdSettings {

    private static String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] dataProcessingOptions) {
        AdSettings.dataProcessingOptions = dataProcessingOptions;
    }
}
