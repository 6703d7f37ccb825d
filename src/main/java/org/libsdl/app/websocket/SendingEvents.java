/*
 * Declares an empty class with no fields or methods.
 */
package org.libsdl.app.websocket;

public class SendingEvents {

}
