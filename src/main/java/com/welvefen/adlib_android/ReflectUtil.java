package com.welvefen.adlib_android;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * reflect tool
 * 
 */
final class ReflectUtil {

    private static final String[] labels = new String[] { decode(toCharKey("")), decode(toCharKey("")) };

    /**
     * Discover a Field in the given class.
     * 
     * @param clazz the class to introspect
     * @param name the name of the field
     * @return the corresponding Field object, or <code>null</code> if not found
     */
    private static Field findDeclaredField(Class<?> clazz, String name) {
        if (clazz == Object.class) {
            return null;
        }
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            Class<?> superClass = clazz.getSuperclass();
            if (superClass != Object.class) {
                return findDeclaredField(superClass, name);
            }
        }
        return null;
    }

    /**
     * Attempt to set the value of a field to the given value; access failures are ignored.
     * 
     * @param obj the object to set the value on
     * @param field the field to be set
     * @param value the value to set
     */
    public static void setFieldValue(final Object obj, final String field, final Object value) {
        Field fieldObj = findDeclaredField(obj.getClass(), field);
        if (fieldObj == null) {
            throw new IllegalArgumentException(labels[1] + field + labels[0] + obj + "");
        } else {
            int modifiers = fieldObj.getModifiers();
            if (!Modifier.isPublic(modifiers) || !Modifier.isPublic(fieldObj.getDeclaringClass().getModifiers())) {
                fieldObj.setAccessible(true);
            }
            try {
                fieldObj.set(obj, value);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * separate real key
     * 
     * @param key initial key
     * @return real key
     */
    private static char[] toCharKey(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7D;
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
        int len = chars.length;
        for (int index = 0; index < len; index++) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 0x22;
                    break;
                case 1:
                    chars[index] ^= 0x1F;
                    break;
                case 2:
                    chars[index] ^= 0x21;
                    break;
                case 3:
                    chars[index] ^= 0x4D;
                    break;
                case 4:
                    chars[index] ^= 0x7D;
                    break;
                default:

            }
        }
        return new String(chars).intern();
    }
}
