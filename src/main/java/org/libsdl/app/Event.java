package org.libsdl.app;

/**
 * SDL Event
 */
public class Event {
}
