/*
 * One page of refund and return orders plus hasNext for paging. The fields are only read here, so
 * the list may be null.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.RefundsReturnOrder;
import java.util.List;

public class OrderReturnResponseEntity extends BaseResponseEntity {

	private List<RefundsReturnOrder> refundsReturnOrderMessageInfoList;
	private boolean hasNext;

	public List<RefundsReturnOrder> getRefundsReturnOrderMessageInfoList() {
		return refundsReturnOrderMessageInfoList;
	}

	public boolean getHasNext() {
		return hasNext;
	}
}
