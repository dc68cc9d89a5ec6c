/*
 * Write-only body for a new shipping address, filled through setters only.
 * ChangeAddressRequestEntity extends it and adds the code of the address to change.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class AddAddressRequestEntity extends BaseRequestEntity {

	private String name;
	private String phone;
	/**
	 * Province, city and area go as codes, not as names.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	private String address;
	private String zipCode;
	/**
	 * A string flag rather than a boolean, so the body carries whatever text the caller sets.
	 */
	private String isDefault;

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
