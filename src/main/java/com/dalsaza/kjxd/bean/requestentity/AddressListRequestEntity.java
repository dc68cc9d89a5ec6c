/*
 * Adds no fields, so the body carries the inherited tag alone.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class AddressListRequestEntity extends BaseRequestEntity {
}
