/*
 * Names one existing address by its code; no other address fields are carried.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class DeleteAddressRequestEntity extends BaseRequestEntity {

	private String addressCode;

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}
}
