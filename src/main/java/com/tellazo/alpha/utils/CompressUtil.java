/*
 * String compression helpers built on java.util.zip gzip streams. gzipCompress encodes text as
 * UTF-8, gzips it and returns Base64 text; gzipDecompress reverses that, using java.util.Base64 on
 * API 26 and up and android.util.Base64 below. compress and uncompress instead carry the raw gzip
 * bytes inside a String through ISO-8859-1, which maps each byte to one char and back unchanged.
 * Every method is static; the lazily created singleton holds no state.
 */
package com.tellazo.alpha.utils;

import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {
    private CompressUtil(){}
    private static CompressUtil compressUtil;
    public static CompressUtil getCompressUtil(){
        if (null == compressUtil){
            synchronized (CompressUtil.class){
                if (null == compressUtil){
                    compressUtil = new CompressUtil();
                }
            }
        }
        return compressUtil;
    }
    /**
     * Gzip 解压缩
     */
    public static String gzipDecompress(String str){
        // An empty input returns null, and a null input throws NullPointerException here.
        if(str.isEmpty()){
            return null;
        }
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        String outStr = null;
        try{
            out = new ByteArrayOutputStream();
            // Below API 26 the Base64 text is decoded with android.util.Base64.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                in = new ByteArrayInputStream(Base64.getDecoder().decode(str));
            }else {
                in = new ByteArrayInputStream(android.util.Base64.decode(str, android.util.Base64.DEFAULT));
            }
            try (GZIPInputStream gzip = new GZIPInputStream(in)) {
                byte[] buffer = new byte[256];
                int offset = 0;
                while((offset = gzip.read(buffer)) != -1){
                    out.write(buffer, 0, offset);
                }
            }
            // The decompressed bytes are turned back into text with the platform default charset.
            outStr = out.toString();
        }catch(Exception e){
            // Bad Base64 or gzip data is printed and leaves outStr null, so the caller gets null
            // instead of an exception.
            System.out.println(e);
        }
        return outStr;
    }

    /**
     * Gzip 压缩
     */
    public static String gzipCompress(String str){
        if(str.isEmpty()){
            return null;
        }
        ByteArrayOutputStream out = null;
        String outStr = null;
        try{
            out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(str.getBytes(StandardCharsets.UTF_8));
                gzip.flush();
                // finish() writes the gzip trailer before out is read below; the try block then
                // closes the stream.
                gzip.finish();
            }
        }catch(Exception e){
            System.out.println(e);
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            outStr = Base64.getEncoder().encodeToString((out.toByteArray()));
        }else {
            // Older devices encode the same gzip bytes with android.util.Base64, without line breaks.
            outStr = android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
        }
        return outStr;
    }
    public static String compress(String str) throws IOException {
        Log.d("lsh","run here compress");
        // Null or empty input is returned unchanged, with no gzip framing.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // getBytes() with no argument uses the platform default charset.
        gzip.write(str.getBytes());
        gzip.close();
        // ISO-8859-1 keeps every byte value 0–255 as one char, so uncompress can recover the exact
        // gzip bytes.
        return out.toString("ISO-8859-1");
    }

    /**
     * 解压缩
     * @param str 待解压缩的字符
     * @return 解压缩后的字符
     * @throws IOException IO异常
     */
    public static String uncompress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int n;
        // read returns -1 at the end of the stream, which ends the loop; IOExceptions from corrupt
        // data reach the caller.
        while ((n = gunzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString();
    }
}
