// Stand-in for the HR portal: the answer to one request (status, content type, bytes), and the
// JSON writer every endpoint uses.
package standin.portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

    /** Nulls are written out (the zip search reads z_Bunji even when it is null). */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String type;
    final byte[] body;
    /** Sent without a Content-Length. */
    boolean chunked;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("Not found: " + what + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** A one-element array [{result, reason}], the shape of every "Set" endpoint's answer. */
    static Reply result(int result, String reason) {
        Map<String, Object> row = row();
        row.put("result", result);
        row.put("reason", reason);
        return json(new Object[] {row});
    }

    static Map<String, Object> row() {
        return new LinkedHashMap<>();
    }
}
