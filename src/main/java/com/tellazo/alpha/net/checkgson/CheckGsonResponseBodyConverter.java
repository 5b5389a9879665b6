/*
 * Retrofit body converter that first parses the body as a plain BaseModel to read its code. It
 * throws CheckGsonException for any code except 200, 401 and 1003, so those three reach the typed
 * adapter and IpiServiceHelper's checks. Because string() consumes the body, the text is kept and
 * re-wrapped into a reader for the second parse.
 */
package com.tellazo.alpha.net.checkgson;

import com.tellazo.alpha.exception.CheckGsonException;
import com.tellazo.alpha.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CheckGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final TypeAdapter<T> adapter;
    private final Gson mGson;

    CheckGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.mGson = new Gson();
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory once; the stream cannot be read again, so the string
        // feeds both parses.
        String json = value.string();
        BaseModel baseModel = mGson.fromJson(json, BaseModel.class);
        // Gson returns null for an empty body, which skips the code check and goes straight to the
        // adapter.
        if (baseModel != null) {
            if (baseModel.getCode() != 200 &&
                    baseModel.getCode() != 401 &&
                    baseModel.getCode() != 1003) {
                int chekErrorCode = baseModel.getCode();
                value.close();
                throw new CheckGsonException(chekErrorCode, baseModel.getMsg());
            }
        }

        MediaType contentType = value.contentType();
        // Re-encodes with the same charset used for decoding, defaulting to UTF-8, so the bytes
        // round-trip to the same text.
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        InputStream inputStream = new ByteArrayInputStream(json.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = mGson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            // Closes the body whether the adapter succeeds or throws.
            value.close();
        }
    }
}
