// Plain stand-in for the crash reporter's kit (Crashlytics).
package com.a.a;

public class a_2 {
}
