/*
 * Static helpers for the local file system: create and empty directories, read files, assets or
 * streams into bytes or text, and write bytes, text or bitmap pixels to paths. Where the format
 * matters, readers and writers come in pairs. saveBitmapPixels writes each pixel as a 4-byte
 * big-endian int with no header, and readIntArray reads such a file back when given the same width
 * and height. Both stream readers copy 1024-byte chunks into a ByteArrayOutputStream, then close
 * the stream they were given. Many methods swallow exceptions and report failure through null,
 * false or a partly filled result rather than throwing.
 */
package com.velritia.collage.util.io;

import android.content.Context;
import android.graphics.Bitmap;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Returns true when the directory was created, or when something already exists at path; it
     * does not check that the existing entry is a directory. A failed mkdirs or any exception
     * gives false.
     */
    public static boolean makeDirs(String path) {
        boolean ret = false;
        try {
            File file = new File(path);
            if( !file.exists() ) {
                ret = file.mkdirs();
            } else {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Replaces whatever is at path with exactly the given bytes, creating missing parent
     * directories first. A null image or path returns null. Otherwise the File is returned even
     * when a write or close failed, because those IOExceptions are only printed. path needs a
     * parent component, since getParentFile() must not be null.
     */
    public static File saveBytes(byte[] image, String path) {
        File mediaFile = null;

        if( image == null || path == null )
            return null;

        try {
            mediaFile = new File(path);
            if( !mediaFile.getParentFile().exists() )
                mediaFile.getParentFile().mkdirs();

            if( mediaFile.exists() )
                mediaFile.delete();
            mediaFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(mediaFile);
            // Write and close are guarded separately so that the stream is still closed after a
            // failed write.
            try {
                fos.write(image);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaFile;
    }

    /**
     * Deletes the files directly inside path, and clears and removes each subdirectory through
     * deleteDirectory. Returns false for a missing path or a non-directory. It returns true only
     * when at least one subdirectory was found, so a directory that held only files reports false
     * even though those files were deleted.
     */
    public static boolean deleteContents(String path) {
        File file = new File(path);
        if (!file.exists()) return false;
        if (!file.isDirectory()) return false;
        String[] contentFiles = file.list();
        boolean ret = false;
        for (int i=0; i<contentFiles.length; i++) {
            File subFile;
            // Avoids a doubled separator when the caller's path already ends with one, e.g. "/a/"
            // plus "b" gives "/a/b".
            if (path.endsWith(File.separator)) subFile = new File(path + contentFiles[i]);
            else subFile = new File(path + File.separator + contentFiles[i]);
            if (subFile.isFile()) {
                subFile.delete();
            }
            else if (subFile.isDirectory()) {
                deleteContents(path + File.separator + contentFiles[i]);
                deleteDirectory(path + File.separator + contentFiles[i], true);
                ret = true;
            }

        }
        return ret;
    }

    /**
     * delete directory contents
     * @param path : directory path
     * @param deleteSelf : delete directory itself if this parameter is true
     */
    public static void deleteDirectory(String path, boolean deleteSelf) {
        // Exceptions from either step are swallowed. File.delete() removes a directory only when
        // it is already empty, so deleteSelf takes effect only if clearing succeeded.
        try {
            deleteContents(path);
            if (deleteSelf) {
                File file = new File(path);
                file.delete();
            }
        } catch (Exception e) {}
    }

    /**
     * Reads width*height big-endian 4-byte ints, the layout that saveBitmapPixels writes. A
     * missing file gives null. A file that ends early gives the full-size array with the unread
     * tail left at zero, because the array exists before the EOFException is swallowed. For
     * example, 2x3 asks for 6 ints (24 bytes), and a 16-byte file yields 4 values followed by two
     * zeros.
     */
    public static int[] readIntArray(String filepath, int width, int height){
        int[] arrInt = null;
        try {
            File file = new File(filepath);
            DataInputStream dis = new DataInputStream(new FileInputStream(file));
            int cntInt = width*height;
            arrInt = new int[cntInt];
            for (int i=0; i<cntInt; i++) {
                arrInt[i] = dis.readInt();
            }
            dis.close();
        } catch (Exception e) {}

        return arrInt;
    }

    /**
     * read all bytes from the stream, then close it
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // The chunk size only bounds each read call; an empty stream yields a zero-length array.
        final int bufLen = 1024;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[bufLen];
        int readLen;
        while ((readLen = inputStream.read(buf)) != -1)
            outputStream.write(buf, 0, readLen);
        byte[] ret = outputStream.toByteArray();
        inputStream.close();
        outputStream.close();
        return ret;
    }
    /**
     * readAllBytes closes the FileInputStream once the file is fully read; a missing file throws
     * FileNotFoundException.
     */
    public static byte[] readFileBytes(String filepath) throws IOException {
        byte[] ret;
        File file = new File(filepath);
        FileInputStream fileInputStream = new FileInputStream(file);
        ret = FileUtils.readAllBytes( fileInputStream);
        return ret;
    }

    /**
     * get text content of asset file
     * @param filepath : file name in asset dir // ex) readAssetText(ctx, "a/b.txt") == read text in "assets/a/b.txt", this location is corressponding to the local file "src/main/assets/a/b.txt"
     */
    public static String readAssetText(Context ctx, String filepath) {
        String strRet=null;
        if (filepath == null || filepath.isEmpty()) {
            return null;
        }
        try {
            InputStream inputStream = ctx.getResources().getAssets().open(filepath);
            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset. An IOException leaves the result null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            strRet = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strRet;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream openFileStream(String filepath) throws IOException {
        File file = new File(filepath);
        return new FileInputStream(file);
    }

    /**
     * Uses the same chunked copy as readAllBytes, but decodes the bytes with the platform default
     * charset and closes the input stream before returning.
     */
    public static String streamToString(InputStream is) throws IOException {
        final int bufLen = 1024;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[bufLen];
        int readLen;
        while ((readLen = is.read(buf)) != -1)
            outputStream.write(buf, 0, readLen);
        outputStream.close();
        is.close();
        return outputStream.toString();
    }

    /**
     * Line terminators are dropped, not replaced, so a file holding "ab\ncd" returns "abcd".
     */
    public static String readTextLines(String filepath) throws IOException {
        StringBuffer sb = new StringBuffer();
        FileReader fileReader = new FileReader(filepath);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        String strLine;
        while( null != (strLine = bufferedReader.readLine()) ) {
            sb.append(strLine);
        }
        bufferedReader.close();
        fileReader.close();
        return sb.toString();
    }

    /**
     * Reads the file in one read sized by available() and decodes it as UTF-8 through
     * EncodingUtils. Any IOException, including a missing file, gives null.
     */
    public static String readUtf8Text(String fileName) {
        String res = null;
        try{
            File file = new File(fileName);
            FileInputStream input = new FileInputStream(file);
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            input.close();
        } catch(IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * When append is true the data is added to the end of an existing file; when false the file is
     * truncated. The file is created if absent.
     */
    public static void writeBytes(String filepath, byte[] data, boolean append) throws IOException {
        DataOutputStream os = new DataOutputStream(new FileOutputStream(filepath, append));
        os.write(data);
        os.flush();
        os.close();
    }

    /**
     * Stores raw ARGB ints in row-major order with no header, so the width and height must be kept
     * elsewhere to read the file back with readIntArray. A 100x50 bitmap gives 5000 ints, or 20000
     * bytes. Any exception, including a null bitmap, returns false.
     */
    public static boolean saveBitmapPixels(Bitmap bmp, String filepath) {
        boolean isSucceed = false;
        try {
            File file = new File(filepath);
            DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
            int cntInt = bmp.getWidth() * bmp.getHeight();
            int[] arrBmpPixel = new int[cntInt];
            // A stride equal to the width packs the rows back to back with no padding.
            bmp.getPixels(arrBmpPixel, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            for (int i = 0; i < cntInt; i++) {
                dos.writeInt(arrBmpPixel[i]);
            }

            dos.close();
            isSucceed = true;
        } catch ( Exception e) {}

        return isSucceed;
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. true is returned once compress is
     * called, whatever compress itself returns.
     */
    public static boolean saveBitmapAsPng(Bitmap bmp, String filepath) {
        boolean isSucceed = false;
        try {
            File file = new File(filepath);
            FileOutputStream fos = new FileOutputStream(filepath);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            isSucceed = true;
        } catch ( Exception e) {}

        return isSucceed;
    }

    /**
     * FileWriter encodes text with the platform default charset; append chooses between adding to
     * the file's content and replacing it.
     */
    public static void writeText(String filepath, String text, boolean append) throws IOException {
        FileWriter fileWriter = new FileWriter(filepath, append);
        fileWriter.write(text);
        fileWriter.flush();
        fileWriter.close();
    }
}
