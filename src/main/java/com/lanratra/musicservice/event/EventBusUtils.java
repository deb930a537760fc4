package com.lanratra.musicservice.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration with the default EventBus, used by BaseActivity and BaseFragment when
 * isRegisteredEventBus() is true.
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * A second registration of the same subscriber is skipped, since EventBus refuses it.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
