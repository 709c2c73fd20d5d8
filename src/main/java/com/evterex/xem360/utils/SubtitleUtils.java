/*
 * Downloads a subtitle file on a new thread named "SubtitleParser". It reads the file as UTF-8
 * through UnicodeReader and splits it into blocks separated by blank lines. Each block becomes a
 * SubtitleItem. The listener is called on that worker thread, not the caller's, so UI work must be
 * posted back. A null listener starts no thread and does nothing.
 */
package com.evterex.xem360.utils;

import com.evterex.xem360.model.SubtitleItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Tiện ích nhận list phụ đề
 */
public class SubtitleUtils {
    public static void getSubtitleList(final String fileUrl, final OnSubtitleArrayListener onSubtitleArrayListener) {
        if (onSubtitleArrayListener != null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        String fileContent = "";
                        InputStream inputStream = (new URL(fileUrl)).openStream();
                        try {
                            UnicodeReader unicodeReader = new UnicodeReader(inputStream, "utf-8");
                            BufferedReader bufferedReader = new BufferedReader(unicodeReader);
                            String receiveString = "";
                            while ((receiveString = bufferedReader.readLine()) != null) {
                                // readLine strips "\r\n" or "\n", so re-adding "\n" normalises
                                // line endings before splitting.
                                fileContent += receiveString + "\n";
                            }
                        } finally {
                            inputStream.close();
                        }
                        // For example, "1\n...\n\n2\n...\n" gives two blocks. String.split drops
                        // trailing empty strings, but an empty file still yields one empty block.
                        String[] blocks = fileContent.split("\n\n");
                        List<SubtitleItem> subtitleItems = new ArrayList<SubtitleItem>();
                        for (int i = 0; i < blocks.length; i++) {
                            subtitleItems.add(new SubtitleItem(blocks[i]));
                        }
                        onSubtitleArrayListener.onSuccess(subtitleItems);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onSubtitleArrayListener.onFail(e.toString());
                    }
                }
            };

            Thread t = new Thread(r, "SubtitleParser");
            t.start();
        }
    }

    /**
     * Exactly one of these methods is called per download that throws no other exception.
     */
    public interface OnSubtitleArrayListener {
        void onSuccess(List<SubtitleItem> subtitleItemList);

        void onFail(String mess);
    }
}
