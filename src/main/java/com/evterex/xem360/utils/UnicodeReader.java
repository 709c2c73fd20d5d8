package com.evterex.xem360.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

/**
 * Reads text in the encoding named by the stream's byte-order mark (UTF-8, UTF-16BE or
 * UTF-16LE), skipping the mark. Without a mark the default encoding given is used. The stream is
 * examined on the first read.
 */
public class UnicodeReader extends Reader {
    private static final int BOM_SIZE = 3;

    private PushbackInputStream internalIn;
    private InputStreamReader internalIn2;
    private String defaultEnc;

    public UnicodeReader(InputStream in, String defaultEnc) {
        internalIn = new PushbackInputStream(in, BOM_SIZE);
        this.defaultEnc = defaultEnc;
    }

    /**
     * Reads up to three bytes, keeps the ones after the mark (or all of them when there is no
     * mark) and opens the reader in the matching encoding.
     */
    protected void init() throws IOException {
        if (internalIn2 != null)
            return;

        String encoding;
        byte[] bom = new byte[BOM_SIZE];
        int n = 0;
        int read;
        while (n < BOM_SIZE && (read = internalIn.read(bom, n, BOM_SIZE - n)) > 0) {
            n += read;
        }
        int unread;
        if (n >= 3 && (bom[0] & 0xFF) == 0xEF && (bom[1] & 0xFF) == 0xBB && (bom[2] & 0xFF) == 0xBF) {
            encoding = "UTF-8";
            unread = n - 3;
        } else if (n >= 2 && (bom[0] & 0xFF) == 0xFE && (bom[1] & 0xFF) == 0xFF) {
            encoding = "UTF-16BE";
            unread = n - 2;
        } else if (n >= 2 && (bom[0] & 0xFF) == 0xFF && (bom[1] & 0xFF) == 0xFE) {
            encoding = "UTF-16LE";
            unread = n - 2;
        } else {
            encoding = defaultEnc;
            unread = n;
        }

        if (unread > 0)
            internalIn.unread(bom, n - unread, unread);

        internalIn2 = new InputStreamReader(internalIn, encoding);
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        init();
        return internalIn2.read(cbuf, off, len);
    }

    @Override
    public void close() throws IOException {
        init();
        internalIn2.close();
    }
}
