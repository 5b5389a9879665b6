// Stand-in for androidx.exifinterface.media.ExifInterface (androidx.exifinterface is not served): the
// members Glide calls (its ExifInterfaceImageHeaderParser reads a picture's orientation before
// decoding it), answered by the platform's own android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF tags of a picture from a stream.
 */
public class ExifInterface {

    public static final String TAG_ORIENTATION = "Orientation";
    public static final int ORIENTATION_UNDEFINED = 0;
    public static final int ORIENTATION_NORMAL = 1;

    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        // The platform constructor needs API 24; the androidx class parses the stream itself on
        // any API level.
        exif = new android.media.ExifInterface(in);
    }

    /** The tag's value as an int, or defaultValue when the picture has none. */
    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
