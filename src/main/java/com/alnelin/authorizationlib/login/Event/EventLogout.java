/*
 * Empty marker event; posting it makes QQLogin log out of the Tencent session.
 */
package com.alnelin.authorizationlib.login.Event;

public class EventLogout {

    public EventLogout() {

    }

}
