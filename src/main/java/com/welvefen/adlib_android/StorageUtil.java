/*
 * Static helpers for storage and strings: checking the external storage state, matching a string
 * against a stored regex, and reading and writing app-private files through a Context. Other
 * helpers read whole files into byte arrays, write strings or bytes to a File path, and convert
 * between digit strings and int arrays. I/O errors are caught and logged with AdLog instead of
 * thrown. The readers return "" or null on failure and writeBytesToFile returns null, so callers
 * must check results rather than expect exceptions.
 */
package com.welvefen.adlib_android;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 包装文件读写的工具集.
 * 
 */
final class StorageUtil {

    /**
     * Entry 0 is compared with the external storage state, entry 4 is the regex used by
     * matchesPattern, and the rest are debug texts.
     */
    private static final String[] labels = new String[] { decode(toCharKey("")), decode(toCharKey("")),
            decode(toCharKey("")), decode(toCharKey("")),
            decode(toCharKey("")) };

    /**
     * 是否有SD卡.
     * 
     * @return 存在为true
     */
    public static boolean isExternalStorageMounted() {
        boolean sdCardExist = false;
        try {
            // Any exception from the state query is printed and counted as not mounted.
            if ((Environment.getExternalStorageState()).equals(labels[0])) {
                sdCardExist = true;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return sdCardExist;
    }

    /**
     * 检查字符串是否匹配格式.
     * 
     * @param str 字符串
     * @return 匹配为true
     */
    public static boolean matchesPattern(String str) {
        String pattern = labels[4];
        // The pattern is compiled on every call, and matches() requires the whole string to fit,
        // not just a part of it; a null str makes the matcher throw.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 写字符串到文件中.
     * 
     * @param ctx ctx
     * @param file 文件
     * @param strContent 字符串
     */
    public static void writeStringToFile(Context ctx, File file, String strContent) {
        FileOutputStream fout = null;
        BufferedOutputStream bos = null;
        try {
            // Opening the file replaces any existing content.
            fout = new FileOutputStream(file);
            bos = new BufferedOutputStream(fout);
            // getBytes uses the platform default charset.
            bos.write(strContent.getBytes());
        } catch (Exception e) {
            AdLog.debug(labels[1]);
        } finally {
            try {
                if (bos != null) {
                    // Closing the buffered stream flushes it and closes fout; if the file failed
                    // to open, bos is still null and nothing is closed.
                    bos.close();
                }
            } catch (IOException e) {
                AdLog.debug(labels[1]);
            }
        }
    }

    /**
     * 从文件中读取字符串.
     * 
     * @param fileName 文件名称
     * @return 字符串
     */
    public static String readPrivateFile(final Context ctx, final String fileName) {
        String strFileContent = "";
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        // A missing file raises FileNotFoundException, an IOException, so the method returns ""
        // instead of failing; try-with-resources closes the stream on every path.
        try (FileInputStream fin = ctx.openFileInput(fileName)) {
            int c = 0;
            // Reads one byte at a time into the buffer, then decodes all bytes with the platform
            // default charset.
            while ((c = fin.read()) != -1) {
                sb.write(c);
            }

            strFileContent = sb.toString();
        } catch (IOException e) {
            AdLog.debug(labels[3]);
        }

        return strFileContent;
    }

    /**
     * 写入私有文件.
     * 
     * @param fileName fileName
     * @param bytes 字节
     */
    public static void writePrivateFile(final Context ctx, final String fileName, byte[] bytes) {

        // MODE_PRIVATE replaces any earlier content of the file.
        try (FileOutputStream fout = ctx.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            fout.write(bytes);
            fout.flush();
        } catch (FileNotFoundException e) {
            AdLog.debug(labels[1]);
        } catch (IOException e) {
            AdLog.debug(labels[1]);
        }
    }

    /**
     * 读文件.
     * 
     * @param f f
     * @return bytes
     */
    public static byte[] readFileBytes(File f) {
        FileInputStream in = null;
        try {
            // A null file is logged and gives null, the same result as a read error.
            if (f == null) {
                AdLog.debug(labels[2]);
                return null;
            }

            in = new FileInputStream(f);
            // 创建一个数组输出流，它将保存写入其中的字节。
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream(4096);
            byte[] buff = new byte[4096]; // buff用于存放循环读取的临时数据
            int rc = 0;
            // Reads in 4096-byte chunks and writes only the rc bytes actually read, so a short
            // final chunk adds no stale bytes.
            while ((rc = in.read(buff)) != -1) {
                swapStream.write(buff, 0, rc);
            }

            // The stream is closed here on success and again in finally; a second close of a
            // FileInputStream has no further effect.
            try {
                in.close();
                swapStream.close();
            } catch (IOException e) {
                throw e;
            }
            return swapStream.toByteArray();

        } catch (IOException e) {
            AdLog.debug(labels[3]);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                AdLog.debug(labels[3]);
            }
        }
    }

    /**
     * 读文件.
     * 
     * @param f file
     * @return bytes
     */
    public static byte[] readFileBytesSmall(File f) {
        // Works like readFileBytes with 1024-byte chunks; the returned bytes are the same, and
        // only the chunk size differs.
        FileInputStream in = null;
        try {
            if (f == null) {
                AdLog.debug(labels[2]);
                return null;
            }

            in = new FileInputStream(f);
            // 创建一个数组输出流，它将保存写入其中的字节。
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream(1024);
            byte[] buff = new byte[1024]; // buff用于存放循环读取的临时数据
            int rc = 0;
            while ((rc = in.read(buff)) != -1) {
                swapStream.write(buff, 0, rc);
            }
            try {
                in.close();
                swapStream.close();
            } catch (IOException e) {
                throw e;
            }
            return swapStream.toByteArray();

        } catch (IOException e) {
            AdLog.debug(labels[3]);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                AdLog.debug(labels[3]);
            }
        }
    }

    /**
     * 数字.
     * 
     * @param str str
     * @return 数字
     */
    public static int[] parseDigits(String str) {
        // Null or whitespace-only input gives null.
        if (str == null || "".equals(str.trim())) {
            return null;
        } else {
            String[] items = str.split("");
            int[] digits = new int[items.length];
            for (int i = 0; i < items.length; i++) {
                // A piece that is not an integer makes Integer.parseInt throw
                // NumberFormatException to the caller.
                digits[i] = Integer.parseInt(items[i]);
            }
            return digits;
        }
    }

    /**
     * 串连字符串.
     * 
     * @param iNums iNums
     * @return str
     */
    public static String joinInts(int[] iNums) {
        String sReturnStr = null;
        // A null or empty array gives null, not "".
        if (iNums == null || iNums.length == 0) {
            return sReturnStr;
        } else {
            StringBuffer sBuffer = new StringBuffer();
            for (int i = 0; i < iNums.length; i++) {
                sBuffer.append("" + iNums[i]);
                if (i < iNums.length - 1) {
                    // The separator appended between values is empty, so [1, 23] becomes "123".
                    sBuffer.append("");
                }
            }
            sReturnStr = sBuffer.toString();
        }
        return sReturnStr;
    }

    /**
     * 是否为空.
     * 
     * @param text text
     * @return null为true
     */
    public static boolean isBlank(final String text) {
        // True for null, empty and whitespace-only text.
        return text == null || "".equals(text) || text.trim().equals("");
    }

    /**
     * 写入文件.
     * 
     * @param data data
     * @param filename filename
     * @return f
     */
    public static File writeBytesToFile(byte[] data, String filename) {
        File f = null;
        BufferedOutputStream bos = null;
        try {
            f = new File(filename);
            FileOutputStream fout = new FileOutputStream(f);

            bos = new BufferedOutputStream(fout);
            bos.write(data);
        } catch (Exception e) {
            AdLog.debug(labels[1]);
            // Any open or write failure makes the method return null instead of a File that may be
            // partly written.
            f = null;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                AdLog.debug(labels[1]);
                // A failed close also counts as failure, since buffered bytes may not have reached
                // the file.
                f = null;
            }
        }
        return f;
    }

    /**
     * separate real key
     * 
     * @param key initial key
     * @return real key
     */
    private static char[] toCharKey(String key) {
        // A key shorter than two characters has its first character XORed with 0x41, which is also
        // decode's constant where index mod 5 is 4.
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x41;
        }
        return chars;
    }

    /**
     * decode code
     * 
     * @param chars byte code
     * @return decoded string
     */
    private static String decode(char[] chars) {
        // Each character is XORed in place with the constant for its index mod 5; for example
        // index 2 uses 5. The interned string is returned.
        int len = chars.length;
        for (int index = 0; index < len; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x29;
                    break;
                case 1:
                    chars[index] ^= 0x1D;
                    break;
                case 2:
                    chars[index] ^= 5;
                    break;
                case 3:
                    chars[index] ^= 0x54;
                    break;
                case 4:
                    chars[index] ^= 0x41;
                    break;
                default:

            }
        }
        return new String(chars).intern();
    }
}
