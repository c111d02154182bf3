/*
 * Extracts zip archives into a folder, either whole, by entry-name substring, flattened, or under
 * one fixed file name, and builds zip archives from a file, folder, collection or array. Each
 * extraction method opens a ZipFile, walks its entries and copies each chosen entry's stream into
 * a file through a 1 MiB buffer. extractAll, extractAllDecoded, extractMatching and
 * extractMatchingFlat first pass the target path to isInsideFolder and throw ZipException when it
 * resolves outside the folder. The archiving methods share addToZip, which recurses through
 * folders and writes each regular file as one entry. Several methods re-encode names between
 * GB2312 and ISO-8859-1 byte views.
 */
package com.velritia.collage.util.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zip Utilities
 */
public class ZipUtil {
    private static final String TAG = "ZipUtil";
    /**
     * Copy buffer size in bytes, 1024 * 1024 = 1,048,576; each extracted entry allocates a fresh
     * buffer of this size, and the zip writers also use it for their buffered streams.
     */
    private static final int BUFFER_SIZE = 1024 * 1024; // 1Mb


    /**
     * 解压缩一个文件
     *
     * @param zipFile
     *            压缩文件
     * @param folderPath
     *            解压缩的目标目录
     * @throws IOException
     *             当解压缩过程出错时抛出
     */
    public static void extractAll(File zipFile, String folderPath)
            throws ZipException, IOException {
        // Creates the whole destination folder chain before any entry is written, so entries at
        // the archive root already have an existing parent.
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        for (@SuppressWarnings("rawtypes")
             Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            InputStream in = zf.getInputStream(entry);
            // The target path is joined as plain text, so an entry name with '..' segments can
            // point outside folderPath; the canonical check below is what catches that.
            String str = folderPath + File.separator + entry.getName();
            File desFile = new File(str);

            // Skips macOS archive metadata: any path with a __MACOSX folder, an AppleDouble '._'
            // file after a '/', or a .DS_Store file.
            if (str != null && (str.contains("__MACOSX") || str.contains("/._") || str.contains(".DS_Store"))) {
                continue;
            }
            // Runs before any folder or file is created for this entry, so a rejected entry leaves
            // nothing outside the folder; the throw ends the whole extraction, and entries already
            // extracted stay on disk.
            if (!isInsideFolder(folderPath + File.separator, desFile)) {
                in.close();
                throw new ZipException("Entry is outside of the target folder: " + entry.getName());
            }

            // 建立目录
            File fileParentDir = desFile.getParentFile();
            // Parents are created for every entry, so files still land correctly when the archive
            // has no directory entries or lists them after their contents.
            if (!fileParentDir.exists()) {
                fileParentDir.mkdirs();
            }
            // Directory entries, whose names end in '/', only create the folder and carry no data
            // to copy.
            if (entry.isDirectory()) {
                if (!desFile.exists()) {
                    desFile.mkdirs();
                }
                continue;
            }
            if (!desFile.exists()) {
                desFile.createNewFile();
            }
            OutputStream out = (OutputStream) new FileOutputStream(desFile);
            byte buffer[] = new byte[BUFFER_SIZE];
            int realLength;
            // Copies until read returns -1 at the end of the entry; FileOutputStream truncates an
            // existing file first, so re-extracting replaces old content rather than appending to
            // it.
            while ((realLength = in.read(buffer)) > 0) {
                out.write(buffer, 0, realLength);
            }
            in.close();
            out.close();
        }
    }


    /**
     * Opens the archive and hands back only its entry enumeration, so the caller can read entry
     * metadata but holds no ZipFile to open entry streams with.
     */
    public static Enumeration<?> getEntries(File zipFile)
            throws ZipException, IOException {
        ZipFile zf = new ZipFile(zipFile);

        return zf.entries();
    }


    @SuppressWarnings("unchecked")
    public static ArrayList<String> readEntryNames(File zipFile)
            throws ZipException, IOException {
        ArrayList<String> entryNames = new ArrayList<String>();
        Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) getEntries(zipFile);
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String entryName = getEntryName(entry);

            // getEntryName has already applied this GB2312-bytes-to-ISO-8859-1 step once, so each
            // listed name goes through it twice.
            byte[] bs = entryName.getBytes("GB2312");
            entryName = new String(bs, "8859_1");

            entryNames.add(entryName);

        }

        return entryNames;
    }


    /**
     * Turns the comment into its GB2312 bytes and reads them back one byte per char as ISO-8859-1,
     * so a two-byte GB2312 character becomes two chars while ASCII text comes back unchanged.
     */
    public static String getEntryComment(ZipEntry entry)
            throws UnsupportedEncodingException {
        String comment = entry.getComment();

        byte[] test = comment.getBytes("GB2312");

        return new String(test, "8859_1");
    }


    /**
     * Same byte-view conversion as getEntryComment, applied to the entry name; for example the
     * ASCII name 'img/a.png' is returned unchanged.
     */
    public static String getEntryName(ZipEntry entry)
            throws UnsupportedEncodingException {
        String name = entry.getName();
        byte[] test = name.getBytes("GB2312");

        return new String(test, "8859_1");
    }


    /**
     * 解压缩一个文件
     *
     * @param zipFile
     *            压缩文件
     * @param folderPath
     *            解压缩的目标目录
     * @throws IOException
     *             当解压缩过程出错时抛出
     */
    public static void extractAllDecoded(File zipFile, String folderPath)
            throws ZipException, IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }

        ZipFile zf = new ZipFile(zipFile);
        for (@SuppressWarnings("rawtypes")
             Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            InputStream in = zf.getInputStream(entry);
            // ZipFile has already decoded the entry name, so it is used as it is.
            String str = folderPath + File.separator + entry.getName();
            File desFile = new File(str);

            // Same metadata filter as extractAll; the rest of the loop follows the same steps in
            // the same order.
            if (str.contains("__MACOSX")
                    || str.contains("/._") || str.contains(".DS_Store"))
                continue;
            // Checked before any folder or file is created for this entry; a throw stops the loop,
            // and entries written earlier stay on disk.
            if (!isInsideFolder(folderPath + File.separator, desFile)) {
                in.close();
                throw new ZipException("Entry is outside of the target folder: " + entry.getName());
            }

            // 建立目录
            File fileParentDir = desFile.getParentFile();
            if (!fileParentDir.exists()) {
                fileParentDir.mkdirs();
            }
            if (entry.isDirectory()) {
                if (!desFile.exists()) {
                    desFile.mkdirs();
                }
                continue;
            }
            if (!desFile.exists()) {
                desFile.createNewFile();
            }
            OutputStream out = (OutputStream) new FileOutputStream(desFile);
            byte buffer[] = new byte[BUFFER_SIZE];
            int realLength;
            while ((realLength = in.read(buffer)) > 0) {
                out.write(buffer, 0, realLength);
            }
            in.close();
            out.close();
        }
    }


    /**
     * Extracts only entries whose raw name contains pattern, keeping their folder structure, and
     * returns the written files in archive order; an empty pattern matches every entry.
     */
    public static ArrayList<File> extractMatching(File zipFile, String folderPath, String pattern)
            throws ZipException, IOException {
        ArrayList<File> extractedFileList = new ArrayList<File>();

        File folder = new File(folderPath);
        if (!folder.exists()) {
            // mkdir creates only the last path level, so missing ancestors of folderPath are not
            // created here.
            folder.mkdir();
        }

        ZipFile zipfile = new ZipFile(zipFile);
        Enumeration<?> entries = zipfile.entries();

        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();

            if (entry.getName().contains(pattern)) {
                InputStream inputstream = zipfile.getInputStream(entry);

                String extractPath = folderPath + File.separator + entry.getName();
                // Reads the path's chars as ISO-8859-1 bytes and decodes them as GB2312, the
                // reverse of getEntryName's step; ASCII paths stay the same.
                extractPath = new String(extractPath.getBytes("8859_1"), "GB2312");
                File extractedFile = new File(extractPath);
                // The folder is decoded the same way, so both sides of the containment check are
                // compared in one form.
                String decodedFolder = new String((folderPath + File.separator).getBytes("8859_1"), "GB2312");
                if (!isInsideFolder(decodedFolder, extractedFile)) {
                    inputstream.close();
                    throw new ZipException("Entry is outside of the target folder: " + entry.getName());
                }

                if (!extractedFile.exists()) {
                    if (!extractedFile.getParentFile().exists())
                        extractedFile.getParentFile().mkdirs();
                    extractedFile.createNewFile();
                }

                OutputStream outputstream = new FileOutputStream(extractedFile);
                byte buffer[] = new byte[BUFFER_SIZE];
                int realLength;
                while ((realLength = inputstream.read(buffer)) > 0) {
                    outputstream.write(buffer, 0, realLength);
                }
                inputstream.close();
                outputstream.close();

                extractedFileList.add(extractedFile);
            }
        }

        return extractedFileList;
    }


    /**
     * Writes every entry whose name contains pattern to the single path folderPath/targetFileName;
     * with several matches each one deletes and rewrites that file, so the last match's data
     * remains and the list holds that path once per match.
     */
    public static ArrayList<File> extractMatchingAs(File zipFile, String folderPath, String pattern, String targetFileName)
            throws ZipException, IOException {
        ArrayList<File> extractedFileList = new ArrayList<File>();

        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdir();
        }

        ZipFile zipfile = new ZipFile(zipFile);
        Enumeration<?> entries = zipfile.entries();

        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();

            if (entry.getName().contains(pattern)) {

                InputStream inputstream = zipfile.getInputStream(entry);

                String extractPath = folderPath
                        + File.separator + targetFileName;
                File extractedFile = new File(extractPath);
                if (extractedFile.exists())
                    extractedFile.delete();

                if (!extractedFile.getParentFile().exists()) {
                    extractedFile.getParentFile().mkdirs();
                }
                extractedFile.createNewFile();

                OutputStream outputstream = new FileOutputStream(extractedFile);
                byte buffer[] = new byte[BUFFER_SIZE];
                int realLength;
                while ((realLength = inputstream.read(buffer)) > 0) {
                    outputstream.write(buffer, 0, realLength);
                }
                inputstream.close();
                outputstream.flush();
                outputstream.close();

                extractedFileList.add(extractedFile);
            }
        }

        return extractedFileList;
    }


    /**
     * Like extractMatching but drops the entry's folders: 'docs/2/a.txt' is written as
     * folderPath/a.txt, so same-named entries from different folders overwrite one another in
     * archive order.
     */
    public static ArrayList<File> extractMatchingFlat(File zipFile, String folderPath, String pattern)
            throws ZipException, IOException {
        ArrayList<File> extractedFileList = new ArrayList<File>();

        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdir();
        }

        ZipFile zipfile = new ZipFile(zipFile);
        Enumeration<?> entries = zipfile.entries();

        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();

            if (entry.getName().contains(pattern)) {
                InputStream inputstream = zipfile.getInputStream(entry);

                String entryName = entry.getName().toString();
                // lastIndexOf returns -1 when the name has no '/', so +1 gives 0 and the whole
                // name is kept; 'a.txt' stays 'a.txt'.
                entryName = entryName.substring(entryName.lastIndexOf("/") + 1);

                String extractPath = folderPath + File.separator + entryName;

                File extractedFile = new File(extractPath);
                // A name such as 'x/..' still leaves '..', which resolves to the folder's parent
                // and is rejected here.
                if (!isInsideFolder(folderPath + File.separator, extractedFile)) {
                    inputstream.close();
                    throw new ZipException("Entry is outside of the target folder: " + entry.getName());
                }
                if (!extractedFile.exists()) {
                    if (!extractedFile.getParentFile().exists()) {
                        extractedFile.getParentFile().mkdirs();
                    }
                    extractedFile.createNewFile();
                }

                OutputStream outputstream = new FileOutputStream(extractedFile);
                byte buffer[] = new byte[BUFFER_SIZE];
                int realLength;
                while ((realLength = inputstream.read(buffer)) > 0) {
                    outputstream.write(buffer, 0, realLength);
                }
                inputstream.close();
                outputstream.flush();
                outputstream.close();

                extractedFileList.add(extractedFile);
            }
        }

        return extractedFileList;
    }


    /**
     * Resolves both paths canonically, removing '.' and '..', then tests a prefix match. Both
     * sides end in a separator so that, with base '/out/', target '/out/a' passes as '/out/a/',
     * '/out' itself passes as '/out/', and sibling '/outside' fails because '/outside/' does not
     * start with '/out/'.
     */
    private static boolean isInsideFolder(String folder, File file) throws IOException {
        String base = new File(folder).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        String target = file.getCanonicalPath();
        return (target + File.separator).startsWith(base);
    }


    /**
     * Replaces the file at targetFilePath with bytes, creating missing parent folders; returns
     * true only when the write completed, and false for null arguments or any IOException, which
     * is printed rather than thrown.
     */
    public static boolean writeBytesToFile(byte[] bytes, String targetFilePath) {
        boolean isSuccess = false;

        if (bytes != null && targetFilePath != null) {
            FileOutputStream fileOutputStream;
            try {
                File targetFile = new File(targetFilePath);
                if (!targetFile.getParentFile().exists()) {
                    targetFile.getParentFile().mkdirs();
                }

                if (targetFile.exists()) {
                    targetFile.delete();
                }
                targetFile.createNewFile();

                fileOutputStream = new FileOutputStream(targetFile);
                try {
                    fileOutputStream.write(bytes);
                    isSuccess = true;
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }

                // A failing close after a successful write reaches the outer catch and resets the
                // result to false.
                fileOutputStream.close();
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
                isSuccess = false;
            } catch (IOException ioException) {
                ioException.printStackTrace();
                isSuccess = false;
            }
        }
        return isSuccess;
    }


    /**
     * 压缩单个文件
     *
     * @param sourceFile
     *            压缩文件/文件夹
     * @param zipFile
     *            压缩之后的文件全路径
     * @throws IOException
     *             压缩失败抛出的异常
     */
    public static void zipFile(File sourceFile, File zipFile) throws IOException {
        // The source's own name becomes the top entry path, so zipping folder 'pics' holding
        // 'a.jpg' yields entry pics, separator, a.jpg; close writes the central directory and
        // closes the file stream.
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFFER_SIZE));
        addToZip(sourceFile, zos, "");
        zos.close();
    }


    private static void addToZip(File file, ZipOutputStream zos, String path)
            throws FileNotFoundException, IOException {
        // Joins the parent path and this file's name with the platform separator unless path is
        // blank, so top-level items take just their own name; the result becomes the path handed
        // to children.
        String realpath = path + (path.trim().length() == 0 ? "" : File.separator) + file.getName();
        // Runs on every recursion level, so a child's path re-decodes the parent part it inherits;
        // ASCII paths are unaffected.
        realpath = new String(realpath.getBytes("8859_1"), "GB2312");
        if (file.isDirectory()) {
            // Folders add no entry of their own, only their files, so an empty folder leaves no
            // trace in the archive.
            File[] fileList = file.listFiles();
            for (File f : fileList)
                addToZip(f, zos, realpath);
        } else {
            byte[] buffer = new byte[BUFFER_SIZE];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                    file), BUFFER_SIZE);
            // putNextEntry must precede the data and closeEntry follow it; a second file with the
            // same path makes putNextEntry throw ZipException for a duplicate entry.
            zos.putNextEntry(new ZipEntry(realpath));
            int read = 0;
            while ((read = bis.read(buffer)) != -1)
                zos.write(buffer, 0, read);
            bis.close();
            zos.flush();
            zos.closeEntry();
        }
    }


    /**
     * 压缩多个文件
     *
     * @param fileList
     *            需要压缩的文件列表
     * @param zipFile
     *            形成的zip文件
     * @throws IOException
     *             当压缩过程出错时抛出
     */
    public static void zipFileCollection(Collection<File> fileList, File zipFile) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFFER_SIZE));
        // Each collection item becomes a top-level item in iteration order; two items with the
        // same name collide as duplicate entries.
        for (File f : fileList)
            addToZip(f, zos, "");

        zos.close();
    }


    /**
     * 压缩多个文件
     *
     * @param fileList
     *            需要压缩的文件列表
     * @param zipFile
     *            形成的zip文件
     * @throws IOException
     *             当压缩过程出错时抛出
     */
    public static void zipFileCollectionWithComment(Collection<File> fileList, File zipFile, String comment)
            throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFFER_SIZE));
        for (File f : fileList)
            addToZip(f, zos, "");

        // The archive comment goes out with the end-of-central-directory record written during
        // close, so it must be set before close.
        zos.setComment(comment);

        zos.close();
    }


    /**
     * 压缩多个文件
     *
     * @param files
     *            需要压缩的文件数组
     * @param zipFile
     *            形成的zip文件
     * @throws IOException
     *             当压缩过程出错时抛出
     */
    public static void zipFileArray(File[] files, File zipFile) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFFER_SIZE));
        // Adds array items in index order, each as a top-level item.
        for (int i = 0; i < files.length; ++i) {
            addToZip(files[i], zos, "");
        }
        zos.close();
    }

}
