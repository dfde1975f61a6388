/*
 * Base channel whose InitWithBundle passes only the activity to the inherited init; the saved
 * state bundle is not used here, so a subclass that needs it must override.
 */
package com.calbetor.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * A channel: the plugin that joins the game to a channel SDK. A plain ChannelInstance does
 * nothing.
 */
public class ChannelInstance extends PluginInstance {

    /**
     * Runs the channel's init with the game activity, once for each create of that activity.
     */
    public void InitWithBundle(Activity activity, Bundle savedInstanceState) {
        init(activity);
    }
}
