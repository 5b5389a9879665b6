// Stand-in for the outside analytics service's value encoder (not served): Base64 of the UTF-8 text.
package app.report;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

final class ValueEncoder {
    private ValueEncoder() {
    }

    static String encode(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
