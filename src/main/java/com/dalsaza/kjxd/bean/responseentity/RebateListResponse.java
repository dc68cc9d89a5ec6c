/*
 * Declares no fields, so it exposes only what the common response type holds.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class RebateListResponse extends BaseResponseEntity {
}
