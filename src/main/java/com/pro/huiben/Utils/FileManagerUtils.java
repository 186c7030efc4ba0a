/*
 * Manages read packages on external storage: unZipFile unpacks a downloaded package into a folder
 * named after the zip, isFolderExists tells whether that folder is present, and deleteDir removes
 * files or whole trees, including after a failed unpack. The name a caller checks must equal the
 * zip name without ".zip" for the two to meet.
 */
package com.pro.huiben.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 本地文件：点读包放在 rootPath + "tbx/read/"，每本书解压在其下以书命名的目录里
 */
public class FileManagerUtils {

    /**
     * 存储根目录，以 "/" 结尾
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    private static final String READ_FOLDER = "tbx/read/";

    /**
     * 点读书目录（tbx/read/ 下的目录名）是否已存在，即该书是否已下载解压
     */
    public static boolean isFolderExists(String folderName) {
        // Rebuilt from rootPath on each call, so reassigning rootPath moves later lookups; a plain
        // file with that name reports false.
        File folder = new File(rootPath + READ_FOLDER + folderName);
        return folder.exists() && folder.isDirectory();
    }

    /**
     * 目录下所有文件（含子目录）的名字；目录不存在时返回 null
     */
    public static List<String> getFilesAllName(String path) {
        // listFiles gives null when path is not a directory or cannot be read; only direct
        // children are listed, in no set order.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * 删除文件，或递归删除整个目录
     */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because File.delete fails on a non-empty directory; their
                    // own results are ignored.
                    deleteDir(child);
                }
            }
        }
        // The result covers only this file, so any child left undeleted makes a directory report
        // false.
        return file.delete();
    }

    /**
     * 把点读包解压到 folderPath 下与压缩包同名（去掉 .zip）的目录里。包内文件若全部放在同一个顶层目录中，
     * 则去掉这层目录，书目录下直接就是 data.json 等文件。bookVersion 是包的版本号，已含在包名中。
     *
     * @return 1 解压成功；2 解压失败（已解压的部分会删掉）
     */
    public static int unZipFile(File zipFile, String folderPath, String bookVersion) {
        String name = zipFile.getName();
        if (name.toLowerCase().endsWith(".zip")) {
            // The check ignores case: "12_3.zip" becomes "12_3", and a name without .zip is used
            // whole.
            name = name.substring(0, name.length() - 4);
        }
        File target = new File(folderPath, name);
        try (ZipFile zip = new ZipFile(zipFile)) {
            String prefix = commonTopFolder(zip);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Backslashes become "/" so both separators strip alike; with prefix "book/",
                // "book/data.json" becomes "data.json".
                String entryName = entry.getName().replace('\\', '/').substring(prefix.length());
                if (entryName.length() == 0) {
                    // The shared top directory's own entry shrinks to "" and is skipped.
                    continue;
                }
                File out = new File(target, entryName);
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                // A file already in the target with the same name is overwritten; other existing
                // files stay.
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            // Makes sure the book folder exists even for an empty package, so isFolderExists then
            // reports true.
            target.mkdirs();
            return 1;
        } catch (IOException e) {
            LogUtil.e("LogUtil", "unZipFile " + bookVersion + ": " + e.getMessage(), "");
            // Removes the whole target folder, including anything that was there before this call.
            deleteDir(target);
            return 2;
        }
    }

    /**
     * 包内所有条目共同的顶层目录（如 "book/"），没有时为空串
     */
    private static String commonTopFolder(ZipFile zip) {
        String top = null;
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            String entryName = entries.nextElement().getName().replace('\\', '/');
            int index = entryName.indexOf('/');
            if (index < 0) {
                // A root-level entry means there is no shared folder, so nothing is stripped.
                return "";
            }
            String first = entryName.substring(0, index + 1);
            if (top == null) {
                top = first;
            } else if (!top.equals(first)) {
                // Two different first segments, e.g. "a/" and "b/", also mean there is no shared
                // folder.
                return "";
            }
        }
        return top == null ? "" : top;
    }
}
