/*
 * resultCode and resultMessage come from the reply, while tag is set by the app afterwards.
 */
package com.dalsaza.kjxd.bean.responseentity;

/**
 * Base of every reply: resultCode 1 means success.
 */
public class BaseResponseEntity {

	private int resultCode;
	private String resultMessage;
	/**
	 * transient keeps the tag out of serialization.
	 */
	private transient String tag;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
