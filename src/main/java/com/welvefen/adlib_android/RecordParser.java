/*
 * Parses a byte buffer in one of two ways, chosen by its length. A 7-byte buffer is a status
 * reply: byte 6 picks a log message from names, AdSettings.LOG chooses between two messages for
 * codes 0xe0 to 0xe3, and the method returns null. Any other length is read as tag, length, value
 * records from offset 2, and the last value of each kind is returned in a four-element list. names
 * is built at class load through encodeChars and decode.
 */
package com.welvefen.adlib_android;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

final class RecordParser {
    /**
     * Index 8 names the charset used for record values; the other entries are log messages.
     */
    private static final String[] names = new String[]{
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")), decode(encodeChars("")), decode(encodeChars("")),
            decode(encodeChars(""))};
    /**
     * Has length 0, so records start at offset 0 + 2 = 2.
     */
    static final byte[] EMPTY_BYTES = new byte[]{};

    /**
     * XORs each char in place with a key picked by position mod 5 (36, 96, 5, 90, 70) and returns
     * the interned string.
     */
    private static String decode(char[] strCharArray) {
        int cLength = strCharArray.length;
        for (int i = 0; i < cLength; i++) {
            char curChar = strCharArray[i];
            switch (i % 5) {
                case 0:
                    curChar ^= 36;
                    break;
                case 1:
                    curChar ^= 96;
                    break;
                case 2:
                    curChar ^= 5;
                    break;
                case 3:
                    curChar ^= 90;
                    break;
                default:
                    curChar ^= 70;
                    break;
            }
            strCharArray[i] = curChar;
        }
        return new String(strCharArray).intern();
    }

    /**
     * The list holds addressType, address, sessionId and sessionTag as a Byte, in that order; each
     * string is null and the tag is 0 when no record of that kind appears.
     */
    protected static ArrayList parseRecords(byte[] bytes) {
        if (bytes.length != 7) {
            int firstRecordOffset = EMPTY_BYTES.length + 2;
            short recordNo = 0;
            String address = null;
            String addressType = null;
            String sessionId = null;
            byte sessionTag = 0;

            byte tag = 0;
            // Each record: one tag byte, a two-byte big-endian length, then the value
            for (int i = firstRecordOffset; i < bytes.length; ) {
                // Fewer than 3 bytes left cannot hold a tag and length, so parsing stops.
                if (bytes.length - i < 3) {
                    break;
                }
                tag = bytes[i++];
                // The big-endian length is cast to short: bytes 0x01 0x02 give 258, while 0x80
                // 0x00 gives -32768, which the next check rejects.
                recordNo = (short) (((bytes[i++] & 0xff) << 8) + (bytes[i++] & 0xff));
                // Parsing also stops when the declared length runs past the end of the buffer.
                if (recordNo < 0 || recordNo > bytes.length - i) {
                    break;
                }
                String value = null;
                try {
                    value = new String(bytes, i, recordNo, names[8]);
                    if (tag == (byte) 0xfa) { // 250
                        addressType = value;
                    } else if (tag == (byte) 0xfb) { // 251
                        address = value;
                    } else if (tag == (byte) 0xfc) { // 252
                        // Drops the first char, so "xabc" becomes "abc"; an empty value stays
                        // empty.
                        address = value.length() > 0 ? value.substring(1) : value;
                    } else {
                        // Any other tag counts as the session record, and a later one overwrites
                        // an earlier one along with its tag.
                        sessionId = value;
                        sessionTag = tag;
                    }
                    i += recordNo;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            ArrayList list = new ArrayList();
            list.add(addressType);
            list.add(address);
            list.add(sessionId);
            list.add(Byte.valueOf(sessionTag));
            return list;
        } else {
            // Only byte 6 is examined; codes outside 0xe0 to 0xe4 log nothing.
            switch (bytes[6]) {
                case (byte) 0xe0:
                    if (AdSettings.LOG) {
                        AdLog.log(names[5]);
                    } else {
                        AdLog.log(names[2]);
                    }
                    break;
                case (byte) 0xe1:
                    if (AdSettings.LOG) {
                        AdLog.log(names[6]);
                    } else {
                        AdLog.log(names[7]);
                    }
                    break;
                case (byte) 0xe2:
                    if (AdSettings.LOG) {
                        AdLog.log(names[1]);
                    } else {
                        AdLog.log(names[9]);
                    }
                    break;
                case (byte) 0xe3:
                    if (AdSettings.LOG) {
                        AdLog.log(names[0]);
                    } else {
                        AdLog.log(names[4]);
                    }
                    break;
                case (byte) 0xe4:
                    // Code 0xe4 logs the same message whatever the LOG setting.
                    AdLog.log(names[3]);
                    break;
                default:
                    break;
            }
            // The status path always returns null, so callers must check for it.
            return null;
        }
    }

    /**
     * Turns the text into a char array; for a one-char input, that char is XORed with 70 first.
     */
    private static char[] encodeChars(String clearText) {
        char[] clearTextCharArray = clearText.toCharArray();
        if (clearTextCharArray.length < 2) {
            clearTextCharArray[0] ^= 70;
        }
        return clearTextCharArray;
    }
}
