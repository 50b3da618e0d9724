/*
 * Hashes a password with MD5 and returns the digest as lowercase hex, or null if hashing throws.
 */
package br.com.sysazo.android.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class LoginUtil {

	public static final String transformarSenhaParaMd5(String senha){
		String m_szDigest = null;
		try{
			MessageDigest md = MessageDigest.getInstance("MD5");
			 BigInteger number = new BigInteger(1, md.digest(senha.getBytes()));
			 // BigInteger drops leading zero digits, so the hex string may be shorter than 32
			 // characters.
			 m_szDigest = number.toString(16);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return m_szDigest;
	}
}
