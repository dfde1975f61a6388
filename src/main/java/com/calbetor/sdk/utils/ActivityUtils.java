/*
 * Finds the foreground Activity, first from the list that Utils keeps and, if that list is empty,
 * by reading the framework's internal activity records through reflection. Any reflective failure
 * is printed and turns into a null result, so callers must handle null. An Activity found by
 * reflection is also passed to Utils.setTopActivity.
 */
package com.calbetor.sdk.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class ActivityUtils {


    /**
     * Returns the last entry of Utils.getActivityList() when there is one. Otherwise it reads
     * ActivityThread's private activity records by reflection and returns the first one not marked
     * paused, or null.
     */
    public static Activity getTopActivity() {
        // peekLast yields null when the list is empty, which is the only case that falls through
        // to reflection.
        Activity topActivity = Utils.getActivityList().peekLast();
        if (topActivity != null) {
            return topActivity;
        }
        try {
            //拿到ActivityThread的class
            Class activityThread = Class
                    .forName("android.app.ActivityThread");
            //拿到currentActivityThread方法，然后获取执行该方法后的的currentThread对象
            Method currentActivityThread = activityThread.getMethod("currentActivityThread");
            // The target is null because currentActivityThread is a static method.
            Object thread = currentActivityThread.invoke(null);
            //拿到ActivityThread对象的mActivities变量的值，并判断是否为空
            Field activitiesField = activityThread.getDeclaredField("mActivities");
            activitiesField.setAccessible(true); //改变可见性
            Map activitiesMap = (Map) activitiesField.get(thread);
            if (activitiesMap == null)
                return null;
            //遍历mActivities的所有值
            for (Object activityRecord : activitiesMap.values()) {
                // The first record whose paused flag is false wins, in the map's own iteration
                // order. If several are unpaused, the map decides which one is returned.
                Class activityRecordClass = activityRecord.getClass();
                //判断每个value的paused的值
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) { //如果paused为false，证明该Activity是正在活动的
                    //拿到该类型的activity成员变量，获取并返回活动的Activity对象
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    Utils.setTopActivity(activity);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            // Each reflective failure is only printed. Control then falls through to the final
            // return null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Also reached when every record is paused.
        return null;
    }


}
