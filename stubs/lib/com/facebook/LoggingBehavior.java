// Stand-in for the Facebook SDK's LoggingBehavior (the Facebook SDK is not served): the log
// categories the app names.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
