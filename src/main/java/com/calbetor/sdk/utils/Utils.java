/*
 * Tracks the application and an ordered list of live activities through lifecycle callbacks. init
 * must run once from an activity before getApp returns non-null. After that, each create, start or
 * resume moves its activity to the tail, and destroy removes it. The list is returned directly, so
 * callers such as PermissionActivity can edit it.
 */
package com.calbetor.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Keeps the application and the live activities, newest last.
 */
public final class Utils {
    private static Application sApplication;
    /**
     * Holds strong references until onActivityDestroyed removes them.
     */
    private static final LinkedList<Activity> sActivityList = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks sCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityList.remove(activity);
        }
    };

    private Utils() {
    }

    /**
     * Keeps the application, registers the lifecycle callbacks once for it, and puts the given
     * activity on top, since its own create has already passed.
     */
    public static void init(Activity activity) {
        Application application = activity.getApplication();
        // Compared by identity, so a repeat init with the same application does not register the
        // callbacks twice.
        if (sApplication != application) {
            // Activities of an earlier application object are no longer live.
            sActivityList.clear();
            sApplication = application;
            application.registerActivityLifecycleCallbacks(sCallbacks);
        }
        setTopActivity(activity);
    }

    public static Application getApp() {
        return sApplication;
    }

    public static LinkedList<Activity> getActivityList() {
        return sActivityList;
    }

    public static void setTopActivity(Activity activity) {
        // Removing and then adding keeps each activity once and moves it to the tail; for example,
        // [A, B] with A resumed becomes [B, A].
        sActivityList.remove(activity);
        sActivityList.add(activity);
    }
}
