/*
 * Holds fixed string constants: a partner identifier, an RSA private key, a public key and the
 * file name of a plugin APK; nothing in this class reads or checks them.
 */
package com.alipay;

public class PartnerConfig {
	public static final String PARTNER = "YOUR_PARTNER_ID"; // 合作伙伴ID
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	
	public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWcumOg7BE4rUD59o1zfo74fl+xi3KAcCdwzoK hquC8ue9I08IRjQGGzrJiEyn2jEkl2fbJiTZ0B7HYfH3pd5/Qx9ix8Xt/yhHIEf2445PWHzClfyc +IeADlT+9OwD1oH+9RV+v+vdoeM3p8dqHffJxbtRuHalTUpYbrZ/hmLrqQIDAQAB"; // 支付宝公钥

	// 支付宝插件apk的文件名
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
