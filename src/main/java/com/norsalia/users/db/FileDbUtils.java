/*
 * Keeps small word lists in app-private files, one word per line, newest first. save rereads the
 * whole file, moves the word to the front and rewrites it; a file that can't be opened reads as an
 * empty list.
 */
package com.norsalia.users.db;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class FileDbUtils {
    private static FileDbUtils instance = new FileDbUtils();

    public static FileDbUtils getInstance() {
        return instance;
    }

    public void save(Context context, String word, String fileName) {
        List<String> words = read(context, fileName);
        // Dropping an earlier copy first means a repeat moves to the top: saving 面条, 米饭, 面条 leaves
        // 面条 then 米饭.
        words.remove(word);
        words.add(0, word);
        try {
            OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(TextUtils.join("\n", words).getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<String> read(Context context, String fileName) {
        try {
            Scanner scanner = new Scanner(context.openFileInput(fileName), "UTF-8").useDelimiter("\\A");
            List<String> words = new ArrayList<>(Arrays.asList(scanner.next().split("\n")));
            scanner.close();
            return words;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
