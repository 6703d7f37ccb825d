/*
 * Stand-in for the end of the app's process that the crash library (cat.ereza
 * customactivityoncrash) brings about once it has started its error screen, or restarted or closed
 * the app: on a phone Process.killProcess and System.exit end the app; under Robolectric that JVM
 * is the whole run, which goes on. Applied to every run by src/test/resources/robolectric.properties
 * (with the library's package instrumented, so that its private method can be stood in for).
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

@Implements(CustomActivityOnCrash.class)
public class CrashProcessEnd {
    @Implementation
    protected static void killCurrentProcess() {
    }
}
