/*
 * No fields beyond the base reply's code and message.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class BrandListResponse extends BaseResponseEntity {
}
