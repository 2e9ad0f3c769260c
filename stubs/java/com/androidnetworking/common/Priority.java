/*
 * Replacement for Fast Android Networking: com.androidnetworking.common.Priority. okhttp, which
 * carries the requests here, has no priorities, so it is recorded only.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
