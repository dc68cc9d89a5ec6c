package com.dalsaza.kjxd.bean.responseentity;

import java.util.List;

/**
 * The regions under one parent: provinces, a province's cities or a city's districts.
 */
public class DistrictListResponse extends BaseResponseEntity {

	private List<District> district;

	public List<District> getDistrict() {
		return district;
	}

	public static class District {
		private String code;
		private String name;

		public String getCode() {
			return code;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
