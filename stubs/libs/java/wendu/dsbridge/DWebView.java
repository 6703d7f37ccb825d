/* Stand-in for DSBridge (wendu.dsbridge): written from this app's callers; not the library's code. */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page reaches the objects given to addJavascriptObject through one JavaScript
 * interface, "_dsbridge": {@code _dsbridge.call("namespace.method", arg)} (no "namespace." for
 * the null/"" namespace) runs that object's public @JavascriptInterface method, with arg when the
 * method takes one parameter, and hands back its result as a String (null for void or a miss).
 */
public class DWebView extends WebView {

    private final Map<String, Object> mJavascriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        mJavascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String method, String arg) {
            String namespace = "";
            int dot = method.lastIndexOf('.');
            if (dot >= 0) {
                namespace = method.substring(0, dot);
                method = method.substring(dot + 1);
            }
            Object object = mJavascriptObjects.get(namespace);
            if (object == null) {
                return null;
            }
            for (Method m : object.getClass().getMethods()) {
                if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)
                        || m.getParameterTypes().length > 1) {
                    continue;
                }
                try {
                    Object result = m.getParameterTypes().length == 0 ? m.invoke(object) : m.invoke(object, arg);
                    return result == null ? null : String.valueOf(result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return null;
        }
    }
}
