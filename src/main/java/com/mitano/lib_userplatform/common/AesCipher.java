/*
 * Decrypts and encrypts strings with AES in CBC mode with PKCS5 padding, taking the key and IV
 * strings from NativeCode on every call. Both methods return null when the key is absent or is not
 * exactly 16 characters long, and each builds a fresh Cipher, so no state is shared between calls.
 * Ciphertext travels as Base64 text: decrypt decodes it before running the cipher, and encrypt
 * encodes the cipher output afterwards.
 */
package com.mitano.lib_userplatform.common;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	/**
	 * Any failure, such as bad Base64, a wrong key or bad padding, is caught and returned as null
	 * rather than thrown.
	 */
	public static String decrypt(String cipherText, Context context)
	{
		String cleartext;
		try
		{
			if(NativeCode.getFromNativeKey(context) == null) return null;

			// AES-128 needs a 16 byte key
			if (NativeCode.getFromNativeKey(context).length() != 16)
				return null;

			byte[] rawKey = NativeCode.getFromNativeKey(context)
					.getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(NativeCode.getFromNativeIv(context).getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			byte[] original = cipher.doFinal(Base64.decode(cipherText, 0));

			cleartext = new String(original);
			return cleartext;
		} 
		catch (Exception e) 
		{
			return null;
		}
	}
	
	/** 
	 * Encrypts the text with AES/CBC and returns it Base64 encoded.
	 */  
	public static String encrypt(String cleartext, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {  
		// Crypto failures are thrown to the caller here instead of being swallowed; only a missing
		// or wrongly sized key yields null.
		String result;  
		if(NativeCode.getFromNativeKey(context) == null) return null;

		// AES-128 needs a 16 byte key
		if (NativeCode.getFromNativeKey(context).length() != 16)
			return null;

		byte[] rawKey = NativeCode.getFromNativeKey(context).getBytes();  
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		IvParameterSpec iv = new IvParameterSpec(NativeCode.getFromNativeIv(context).getBytes());

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);  
		byte[] encrypted = cipher.doFinal(cleartext.getBytes());
		result = new String(Base64.encode(encrypted, 0)) ;  
		return result ;  
	}  
}
