package net.garrimex.core.util.elva.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the files of a folder whose names match a pattern (the bot's AIML files), in name order.
 */
public class Searcher {
    public InputStream[] search(String path, String pattern) throws IOException {
        List<InputStream> streams = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().matches(pattern)) {
                    streams.add(new FileInputStream(file));
                }
            }
        }
        return streams.toArray(new InputStream[0]);
    }
}
