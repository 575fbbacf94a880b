/*
 * Wraps DES encryption and decryption of strings, with the ciphertext carried as uppercase hex
 * text. Each public string method first calls initKey, which rebuilds the shared static secretKey
 * from the password; only after that do encrypt and decrypt use it. Any failure in the string
 * methods is logged, and they return null.
 */
package com.welvefen.adlib_android;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 封装Des的工具类。
 */
final class DesHelper {
	/**
	 * Shared by all calls: each encryptToHex or decryptFromHex replaces it, and encrypt and
	 * decrypt use whatever key was set last.
	 */
	static SecretKey secretKey = null;
	private static final String oddLengthMessage = deobfuscate(toXorChars(""));
	private static final String cipherAlgorithm = deobfuscate(toXorChars(""));

	// 对一个字符数组进行解密,返回解密后的字符串
	private static String deobfuscate(char[] content) {
		int length = content.length;
		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			case 0:
				content[i] ^= 0x16;
				break;
			case 1:
				content[i] ^= 0x12;
				break;
			case 2:
				content[i] ^= 0x63;
				break;
			case 3:
				content[i] ^= 0x2f;
				break;
			default:
				content[i] ^= 0x78;
				break;
			}
		}

		return new String(content).intern();
	}

	// 将字符串转为字符数组,长度小于2时对首个元素异或一个数
	private static char[] toXorChars(String string) {
		char[] content = string.toCharArray();
		if (content.length < 2) {
			content[0] ^= 0x78;
		}
		return content;
	}

	/**
	 * 按照密钥生成密钥
	 * 
	 * @param password
	 *            密钥
	 */
	private static void initKey(String password) {
		// Uses the platform default charset; DESKeySpec needs at least 8 bytes, otherwise it
		// throws, and the key ends up null.
		byte[] byteKey = password.getBytes();
		DESKeySpec keySpec;
		try {
			keySpec = new DESKeySpec(byteKey);
			SecretKeyFactory factory = SecretKeyFactory
					.getInstance(cipherAlgorithm);
			secretKey = factory.generateSecret(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
			secretKey = null;
		}
	}

	/**
	 * 按照密钥进行加密,返回Hex字符串
	 * 
	 * @param content
	 *            需要加密的内容
	 * @param password
	 *            加密密钥
	 * @return 以Hex字符串的加密后的数据
	 */
	public static final String encryptToHex(String content, String password) {
		final String encryptedResult;

		initKey(password);

		try {
			// If the key is null, encrypt returns null, toHexString then fails on b.length, and
			// the catch returns null.
			byte[] result = encrypt(content.getBytes());
			encryptedResult = toHexString(result);
		} catch (Exception e) {
			final String string = e.toString();
			AdLog.log(string);
			return null;
		}

		return encryptedResult;
	}

	/**
	 * 按照密钥对Hex字符串进行解密
	 * 
	 * @param content
	 *            需要解密的Hex字符串
	 * @param password
	 *            解密密钥
	 * @return 解密后的字符串
	 */
	public static final String decryptFromHex(String content, String password) {

		initKey(password);

		try {
			byte byteArray[] = content.getBytes();
			// A null result from decrypt makes new String throw here, and the caller gets null.
			final String contentAfterFromHexString = new String(
					decrypt(fromHexString(byteArray)));
			return contentAfterFromHexString;
		} catch (Exception e) {
			final String string = e.toString();
			AdLog.log(string);
			return null;
		}
	}

	/**
	 * 按照密钥进行加密
	 * 
	 * @param content
	 *            需要加密的内容
	 * @return 加密后的数据
	 */
	public static byte[] encrypt(byte[] content) {
		try {
			if (secretKey == null) {
				return null;
			}
			Cipher cipher = null;
			byte[] encryptedContent = null;
			cipher = Cipher.getInstance(cipherAlgorithm);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			encryptedContent = cipher.doFinal(content);
			return encryptedContent;
		} catch (Throwable e) {
			// Checked exceptions from Cipher leave the method unchanged, even though none are
			// declared.
			throw rethrow(e);
		}

	}

	/**
	 * 按照密钥进行解密
	 * 
	 * @param content
	 *            需要解密的内容
	 * @return 解密后的数据
	 */
	public static byte[] decrypt(byte[] content) {
		try {
			if (secretKey == null) {
				return null;
			}
			Cipher cipher = null;
			byte[] encryptedContent = null;
			cipher = Cipher.getInstance(cipherAlgorithm);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			encryptedContent = cipher.doFinal(content);
			return encryptedContent;
		} catch (Throwable e) {
			throw rethrow(e);
		}

	}

	// 将字节数组转换为大写的十六进制字符串
	public static String toHexString(byte b[]) {
		String out = "";
		for (int index = 0;; ++index) {
			if (index < b.length) {
				// Masking with 0xFF stops sign extension: byte -1 gives "ff", not "ffffffff".
				// Single digits are padded, so 0x0A becomes "0a" and then "0A".
				String stmp = Integer.toHexString(b[index] & 0xFF);
				if (stmp.length() == 1) {
					out += "0" + stmp;
				} else
					out += stmp;
			} else
				break;

		}

		return out.toUpperCase();
	}

	/*
	 * @param b的长度必须是偶数
	 */
	public static byte[] fromHexString(byte[] b) {
		// Each output byte needs two hex chars, so odd input is rejected before any parsing.
		if (b.length % 2 != 0) {
			throw new IllegalArgumentException(oddLengthMessage);
		}
		byte[] outputBytes = new byte[b.length / 2];
		for (int i = 0; i < b.length; i += 2) {
			String tmp = new String(b, i, 2);
			// Each pair is read in base 16, then cast; for example "FF" parses to 255 and is
			// stored as byte -1.
			outputBytes[i / 2] = (byte) Integer.parseInt(tmp, 16);
		}
		return outputBytes;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original throwable leaves the method as it is. The
		// RuntimeException return type lets callers write "throw rethrow(e)".
		throw (T) thrown;
	}
}
