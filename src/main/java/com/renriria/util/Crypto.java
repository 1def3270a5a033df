/*
 * Produces hex digests of UTF-8 text: encrypt returns the lowercase MD5 of a password, and sign
 * returns the same MD5 in uppercase for a gateway parameter string.
 */
package com.renriria.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能描述：密码加密与支付网关签名（MD5 十六进制）
 */
public final class Crypto {

	/** 支付网关签名：参数串拼接密钥后的 MD5，大写 */
	public static String sign(String text) {
		return digest("MD5", text).toUpperCase();
	}

	/** 登录、找回与修改密码时发送的密码形式 */
	public static String encrypt(String password) {
		return digest("MD5", password);
	}

	/** 十六进制摘要 */
	public static String digest(String algorithm, String text) {
		try {
			byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x pads each byte to two digits and prints a negative byte as unsigned, so -1
				// becomes ff and the 16 MD5 bytes make 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
