/*
 * One page of news grouped by day. NewsFragment flattens the groups into rows and passes hasNext
 * on to its list.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.DateNews;

import java.util.List;

public class NewsListResponse extends BaseResponseEntity {

	private List<DateNews> news;
	private boolean hasNext;

	public List<DateNews> getNews() {
		return news;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
