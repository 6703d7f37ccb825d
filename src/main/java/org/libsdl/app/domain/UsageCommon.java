/*
 * Declares no fields or methods, so instances carry no state of their own.
 */
package org.libsdl.app.domain;

public class UsageCommon {

}
