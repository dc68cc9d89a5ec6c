/*
 * Pairs each platform label with the package that ShareView targets.
 */
package com.dalsaza.kjxd.share.shareentity;

/**
 * The platforms a share can go to, with the app that receives it.
 */
public enum ShareType {
	/**
	 * WX and WXCIRCLE name one package, so only their labels differ.
	 */
	WX("微信", "com.tencent.mm"), WXCIRCLE("朋友圈", "com.tencent.mm"), QQ("QQ", "com.tencent.mobileqq"),
	SINA("微博", "com.sina.weibo");

	public final String label;
	public final String packageName;

	ShareType(String label, String packageName) {
		this.label = label;
		this.packageName = packageName;
	}
}
