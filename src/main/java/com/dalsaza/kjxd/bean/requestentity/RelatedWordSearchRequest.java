/*
 * Carries a partial keyword and a type string for a related-word lookup.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class RelatedWordSearchRequest extends BaseRequestEntity {

	private String keyword;
	private String type;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setType(String type) {
		this.type = type;
	}
}
