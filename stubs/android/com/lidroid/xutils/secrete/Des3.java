// Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: only what its code calls.
package com.lidroid.xutils.secrete;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple-DES (DESede/CBC/PKCS5Padding) of UTF-8 text as Base64 text, with the one key and IV
 * below, which the backend stand-in shares.
 */
public class Des3 {
	/** 24-byte key, made up for this project. */
	public static final String KEY = "Qm7vTx2pLc9aRw4eZs8kHn3d";
	/** 8-byte IV, made up for this project. */
	public static final String IV = "r5Tq9wKz";
	public static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";
	public static final String ENCODING = "UTF-8";

	public static String encode(String plainText) throws Exception {
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(ENCODING));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	public static String decode(String encryptText) throws Exception {
		byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
		return new String(decrypted, ENCODING);
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(KEY.getBytes(ENCODING))),
				new IvParameterSpec(IV.getBytes(ENCODING)));
		return cipher;
	}
}
