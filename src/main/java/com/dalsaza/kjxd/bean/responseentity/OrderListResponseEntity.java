/*
 * Holds one page of order messages, a separate list of order counts, and hasNext telling whether
 * another page exists. Both lists may be null, since nothing here sets them.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.OrderCountInfo;
import com.dalsaza.kjxd.bean.OrderMessage;
import java.util.List;

public class OrderListResponseEntity extends BaseResponseEntity {

	private List<OrderMessage> orderMessageList;
	private List<OrderCountInfo> orderCountInfoList;
	private boolean hasNext;

	public List<OrderMessage> getOrderMessageList() {
		return orderMessageList;
	}

	public List<OrderCountInfo> getOrderCountInfoList() {
		return orderCountInfoList;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
