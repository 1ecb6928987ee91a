/*
 * Sends one HTTP request for each ParseController and reports the answer through a listener. The
 * constructor may show a progress dialog and then starts a Request task. In the background,
 * address rewrites and percent-encodes the URL, the request is sent and the answer is read.
 * onPostExecute then closes the dialog and calls either onSuccess or onFailed. The success flag
 * set during the background step decides which of the two runs.
 */
package infoview.io.shschoice.restapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The app's HTTP client. The constructor starts the request at once on a background thread:
 * map "url" is the address, "body" the JSON request body and "loginbase64" the whole Authorization
 * header value. The listener hears onSuccess(body) for a 2xx answer and onFailed(message) otherwise,
 * on the main thread. Where the system property api.base is set, it replaces the URL's scheme, host
 * and port, so that every host the app names reaches that one backend.
 */
public class ParseController {

    public enum HttpMethod {GET, POST, PUT}

    public interface AsyncTaskCompleteListener {
        void onSuccess(String response);

        void onFailed(String msg);
    }

    public ParseController(Context context, HttpMethod method, HashMap<String, String> map, boolean showDialog,
                           String dialogMessage, AsyncTaskCompleteListener listener) {
        // ProgressDialog.show needs the main thread and a live activity context, so the
        // constructor must be called from the UI thread whenever showDialog is true.
        ProgressDialog dialog = showDialog ? ProgressDialog.show(context, null, dialogMessage) : null;
        // execute() uses AsyncTask's default serial executor, so requests from separate
        // controllers run one after another.
        new Request(method, map, dialog, listener).execute();
    }

    static String address(String url) {
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            int hostStart = url.indexOf("://") + 3;
            int pathStart = url.indexOf('/', hostStart);
            // With api.base set to B, a URL with the path /schools?region=GR. ACCRA becomes B
            // followed by /schools?region=GR.%20ACCRA once the loop below has run. A URL with no
            // slash after its host keeps only B.
            url = base + (pathStart < 0 ? "" : url.substring(pathStart));
        }
        StringBuilder encoded = new StringBuilder();
        for (char c : url.toCharArray()) {
            // Printable ASCII passes through except for these nine characters. So '&', '=', '?',
            // '#' and '%' are kept as they are, and a caller must escape them inside a value
            // itself.
            if (c > ' ' && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0) {
                encoded.append(c);
            } else {
                // Each other character is written as its UTF-8 bytes, two upper-case hex digits
                // each: a space becomes %20 and é becomes %C3%A9.
                for (byte b : String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
                    encoded.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        return encoded.toString();
    }

    private static class Request extends AsyncTask<Void, Void, String> {
        private final HttpMethod method;
        private final HashMap<String, String> map;
        private final ProgressDialog dialog;
        private final AsyncTaskCompleteListener listener;
        /**
         * Written in doInBackground and read in onPostExecute. It stays false when an IOException
         * is thrown, so the exception text goes to onFailed.
         */
        private boolean success;

        Request(HttpMethod method, HashMap<String, String> map, ProgressDialog dialog, AsyncTaskCompleteListener listener) {
            this.method = method;
            this.map = map;
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address(map.get("url"))).openConnection();
                connection.setRequestMethod(method.name());
                // A connect taking over 15 s, or a read waiting over 30 s, throws
                // SocketTimeoutException, which is an IOException and so ends in onFailed.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                connection.setRequestProperty("Accept", "application/json");
                // The value is sent unchanged, so it must already hold any scheme word the server
                // expects.
                if (map.containsKey("loginbase64")) {
                    connection.setRequestProperty("Authorization", map.get("loginbase64"));
                }
                // Only a body entry turns on output; without one, even a POST or PUT goes out with
                // no body.
                if (map.containsKey("body")) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(map.get("body").getBytes("UTF-8"));
                    }
                }
                int code = connection.getResponseCode();
                success = code >= 200 && code < 300;
                // getInputStream throws for error statuses, so the error stream is read for any
                // non-2xx code.
                String body = read(success ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                // A failure carries its status first, for example HTTP 404 followed by whatever
                // body the server sent.
                return success ? body : "HTTP " + code + " " + body;
            } catch (IOException e) {
                return e.toString();
            }
        }

        private static String read(InputStream in) throws IOException {
            // getErrorStream is null when the server sent no body, and that case reads as "".
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. The bytes are decoded
            // as UTF-8 only once all of them are in, so a character split across two reads stays
            // whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        }

        @Override
        protected void onPostExecute(String result) {
            // isShowing skips a dialog that is already closed.
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the activity's window is already gone
                }
            }
            if (success) {
                listener.onSuccess(result);
            } else {
                listener.onFailed(result);
            }
        }
    }
}
