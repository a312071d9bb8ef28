/*
 * Integer IDs built as offsets from one shared base of 100, giving 101 and 102.
 */
package com.alipay;

public final class AlixId {
	
	/* 请检查以下ID的定义在你的项目中是否有重复定义 */
	
	public static final int BASE_ID             = 100;
	public static final int RQF_PAY				= BASE_ID + 1;
	public static final int RQF_INSTALL_CHECK	= BASE_ID + 2;
}
