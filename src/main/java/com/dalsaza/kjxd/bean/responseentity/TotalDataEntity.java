/*
 * Declares nothing beyond the common response fields, so only those reach callers.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class TotalDataEntity extends BaseResponseEntity {
}
