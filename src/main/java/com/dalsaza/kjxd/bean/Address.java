/*
 * Data holder for a shop address: province, city and area codes and names, plus street, zip code
 * and contact. It is Serializable, so it can be put in an Intent or Bundle; only isDefault can be
 * changed after loading.
 */
package com.dalsaza.kjxd.bean;

import java.io.Serializable;

/**
 * A mailing address of the shop; isDefault "1" marks the default one.
 */
public class Address implements Serializable {

	/**
	 * Identifies the address; ReceiveAddressAdapter compares it with the selected code to mark a
	 * row.
	 */
	private String addressCode;
	private String name;
	private String phone;
	private String provinceName;
	private String provinceCode;
	private String cityName;
	private String cityCode;
	private String areaName;
	private String areaCode;
	private String address;
	private String zipCode;
	private String isDefault;

	public String getAddressCode() {
		return addressCode;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAddress() {
		return address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
