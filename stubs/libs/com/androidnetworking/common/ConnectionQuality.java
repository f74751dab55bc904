/* Stand-in for the Fast Android Networking library (not served here): the connection quality. */
package com.androidnetworking.common;

public enum ConnectionQuality {
    POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN
}
