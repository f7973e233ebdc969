// Plain stand-in for the crash reporter's kit (Crashlytics).
package com.crashlytics.android;

public class Crashlytics {
}
