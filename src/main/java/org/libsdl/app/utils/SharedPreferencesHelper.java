package org.libsdl.app.utils;

/**
 * Only named as a field type (MouseDialog); nothing calls into it.
 */
public class SharedPreferencesHelper {
}
