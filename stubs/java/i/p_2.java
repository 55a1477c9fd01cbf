// Stand-in for utilcode FileUtils: list, check, delete.
package i;

import java.io.*;
import java.util.*;

public class p_2 {

    public static File h(String path) {
        return new File(path);
    }

    public static List<File> r(File dir, FileFilter filter, boolean recursive) {
        List<File> list = new ArrayList<>();
        File[] fs = dir.listFiles();
        if (fs != null) for (File f : fs) {
            if (filter.accept(f)) list.add(f);
            if (recursive && f.isDirectory()) list.addAll(r(f, filter, true));
        }
        return list;
    }

    public static boolean q(String path) {
        return new File(path).exists();
    }

    public static boolean o(String path) {
        return q(path);
    }

    public static boolean e(String path) {
        File[] fs = new File(path).listFiles();
        if (fs != null) for (File f : fs) e(f.getPath());
        return new File(path).delete();
    }

    public static String i(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }
}
