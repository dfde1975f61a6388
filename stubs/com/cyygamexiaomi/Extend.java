/*
 * Stand-in for the channel SDK's Extend (com.cyygamexiaomi.Extend), which is not rebuilt here:
 * the channel type number of this SDK build, and its extras, of which it has none.
 */
package com.cyygamexiaomi;

public class Extend {
    public static final int CHANNEL_TYPE = 15;

    private static final Extend sInstance = new Extend();

    public static Extend getInstance() {
        return sInstance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public String getExtrasConfig(String key) {
        return null;
    }
}
