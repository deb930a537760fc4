package com.lanratra.musicservice.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in the order they were created. BaseActivity adds each one in onCreate
 * and takes it out in onDestroy; the last one added is the current activity.
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getAppManager() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Takes the activity out of the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity and empties the stack.
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
