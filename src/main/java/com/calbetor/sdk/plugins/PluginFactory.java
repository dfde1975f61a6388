/*
 * Plugin registration hook; its body is empty, so calling it changes nothing.
 */
package com.calbetor.sdk.plugins;

public class PluginFactory {
    /**
     * Registers the plugins of this build. It ships none besides its channel, which SdkFactory
     * sets, so there is nothing to register.
     */
    public static void RegisterPlugins() {
    }
}
