/*
 * Read-only reply holding the balance as text, so callers parse it.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class BalanceResponseEntity extends BaseResponseEntity {

	private String balance;

	public String getBalance() {
		return balance;
	}
}
