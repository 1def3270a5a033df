package com.renriria.base;

/**
 * 功能描述：接口地址与商户信息。地址来自系统属性 renriria.baseUrl / renriria.gatewayUrl，
 * 默认指向本机。
 */
public final class ApiConfig {

	public static String baseUrl;
	public static String gatewayUrl;
	public static String merchantId;
	public static String secretKey;

	static {
		init();
	}

	public static void init() {
		baseUrl = System.getProperty("renriria.baseUrl", "http://127.0.0.1:8080/");
		gatewayUrl = System.getProperty("renriria.gatewayUrl", baseUrl + "gateway");
		merchantId = System.getProperty("renriria.merchantId", "");
		secretKey = System.getProperty("renriria.secretKey", "");
	}
}
