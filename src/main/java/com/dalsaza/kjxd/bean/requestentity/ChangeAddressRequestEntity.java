/*
 * Inherits every address field and adds the code of the address being changed.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class ChangeAddressRequestEntity extends AddAddressRequestEntity {

	private String addressCode;

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}
}
