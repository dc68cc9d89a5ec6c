/*
 * NewsFragment implements this and opens the picture viewer for both a tap and a long press, at
 * imageIndex within the given row.
 */
package com.dalsaza.kjxd.callback.share;

import com.dalsaza.kjxd.bean.OptShareEntity;

/**
 * What a share-feed row asks of its screen: action "1" adds the goods to the shop, "2" shares it;
 * and the pictures tapped or pressed.
 */
public interface ShareItemListener {
	void onItemAction(OptShareEntity item, String action);

	void onImageClick(int imageIndex, int row);

	void onImageLongClick(int imageIndex, int row);
}
