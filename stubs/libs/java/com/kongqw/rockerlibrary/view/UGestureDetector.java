/* Stand-in for the rocker library (com.kongqw.rockerlibrary): written from this app's callers; not the library's code. */
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The soft-key views only declare a field of this type; it is a plain GestureDetector.
 */
public class UGestureDetector extends GestureDetector {

    public UGestureDetector(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
