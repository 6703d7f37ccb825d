/*
 * Stand-in for the device's download service under Robolectric (not Android's code): a request
 * handed to DownloadManager really downloads, on its own thread, into the file the request names,
 * from the stand-in server (the request's host is pointed at `assist.server`, as every placeholder
 * host of a run is). A query answers a cursor of the request's state; each change is announced on
 * content://downloads/my_downloads/<id>, as the system does. Applied to every run by
 * src/test/resources/robolectric.properties.
 */
package standin;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Implements(DownloadManager.class)
public class DownloadService extends ShadowDownloadManager {

    @Override
    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest r = Shadow.extract(request);
        r.setStatus(DownloadManager.STATUS_PENDING);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Thread t = new Thread(() -> download(id, r, resolver), "stand-in-download");
        t.setDaemon(true);
        // the system's service works in its own process: it begins after the caller's step, as its caller expects
        new android.os.Handler(android.os.Looper.getMainLooper()).post(t::start);
        return id;
    }

    private static void download(long id, ShadowRequest r, ContentResolver resolver) {
        Uri uri = r.getUri();
        String server = System.getProperty("assist.server");
        String address = server == null ? uri.toString()
                : "http://" + server + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
        File file = new File(r.getDestination().getPath());
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            if (c.getResponseCode() != 200) throw new java.io.IOException("HTTP " + c.getResponseCode());
            r.setTotalSize(c.getContentLengthLong());
            r.setStatus(DownloadManager.STATUS_RUNNING);
            file.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[16 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    r.setBytesSoFar(done);
                    announce(resolver, id);
                }
            }
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            r.setStatus(DownloadManager.STATUS_FAILED);
        }
        announce(resolver, id);
    }

    private static void announce(ContentResolver resolver, long id) {
        resolver.notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
    }

    @Override
    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                DownloadManager.COLUMN_URI, DownloadManager.COLUMN_LOCAL_URI});
        long[] ids = ReflectionHelpers.getField(query, "mIds");
        for (long id : ids == null ? new long[0] : ids) {
            DownloadManager.Request request = getRequest(id);
            if (request == null) continue;
            ShadowRequest r = Shadow.extract(request);
            c.addRow(new Object[]{id, r.getStatus(), r.getTotalSize(), r.getBytesSoFar(), r.getUri(), r.getDestination()});
        }
        return c;
    }
}
