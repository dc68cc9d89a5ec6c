/*
 * A shop's message list over the common response fields; it may be null.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.MessageEntity;

import java.util.List;

public class ShopMessageEntity extends BaseResponseEntity {

	private List<MessageEntity> message;

	public List<MessageEntity> getMessage() {
		return message;
	}
}
