/*
 * Hands out greenrobot EventBus's shared default instance for posting and subscribing.
 */
package com.alnelin.xintuoweisi.eventbus;

import de.greenrobot.event.EventBus;

public class EventBusFactory {
    private static EventBus mBus;

    public static EventBus getBus(){
        return EventBus.getDefault();
    }
}
