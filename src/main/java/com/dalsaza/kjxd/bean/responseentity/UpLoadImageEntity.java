/*
 * Exposes one image URL from the reply, read-only, over the common fields.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class UpLoadImageEntity extends BaseResponseEntity {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
