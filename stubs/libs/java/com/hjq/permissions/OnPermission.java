/* Stand-in for XXPermissions, old API (com.hjq.permissions): written from this app's callers; not the library's code. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all of the permissions are granted; all tells which. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions are not granted; quick is true when they were refused without asking. */
    void noPermission(List<String> denied, boolean quick);
}
