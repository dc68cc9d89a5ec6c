/*
 * Read-only; the add, change and delete address replies extend it, so all of them return the same
 * list shape.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.Address;

import java.util.List;

/**
 * The shop's whole address list.
 */
public class AddressListResponseEntity extends BaseResponseEntity {

	private List<Address> address;

	public List<Address> getAddress() {
		return address;
	}
}
