package com.dalsaza.kjxd.bean.responseentity;

/**
 * The shop's whole address list after the change.
 */
public class AddAddressResponseEntity extends AddressListResponseEntity {
}
