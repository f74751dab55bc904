package com.welrinia.bhagwan.utility;

/**
 * The application's event bus, created by MyApplication and handed out by its bus(); nothing
 * posts to it yet.
 */
public class RxBus {
}
