/*
 * Adds nothing to the base reply, so only resultCode and resultMessage matter.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class AddProductToShopResponseEntity extends BaseResponseEntity {
}
