/*
 * Holds string constants shared by the push code: the log tag, intent extra keys and channel
 * identifiers. A Companion class exposes each constant through a getter.
 */
package com.eltenix.push.internal.utils;

public final class ConfigData {
    /**
     * Single Companion instance through which other classes read the constants, as PushProxy does
     * for its log tag.
     */
    public static final Companion Companion = new Companion();

    /**
     * Tag used for every Android log line the proxy writes when push has not been initialized.
     */
    public static final String elteNixTag = "|Sample messaging|";
    /**
     * Intent extra keys, under the com.eltenix.android prefix.
     */
    public static final String messageBundle = "com.eltenix.android.MESSAGE_BUNDLE";
    public static final String buttonIdBundle = "com.eltenix.android.BUTTON_ID";
    public static final String defaultChannel = "_eltenix";
    public static final String muteChannel = "_eltenix_mute";

    public static final class Companion {
        public Companion() {}

        /**
         * Each getter returns its static constant unchanged, so a constant and its getter always
         * agree.
         */
        public final String getBUTTON_ID_BUNDLE$DTDMessaging_productionUnityRelease() {
            return ConfigData.buttonIdBundle;
        }

        public final String getDEFAULT_CHANNEL$DTDMessaging_productionUnityRelease() {
            return ConfigData.defaultChannel;
        }

        public final String getElteNixTag$DTDMessaging_productionUnityRelease() {
            return ConfigData.elteNixTag;
        }

        public final String getMESSAGE_BUNDLE$DTDMessaging_productionUnityRelease() {
            return ConfigData.messageBundle;
        }

        public final String getMUTE_CHANNEL$DTDMessaging_productionUnityRelease() {
            return ConfigData.muteChannel;
        }
    }
}
