/*
 * Reply carrying a shop's goods groups as GroupEntity objects, with no paging.
 */
package com.dalsaza.kjxd.bean.responseentity;

import com.dalsaza.kjxd.bean.GroupEntity;
import java.util.List;

public class GoodsGroupEntity extends BaseResponseEntity {

	private List<GroupEntity> group;

	public List<GroupEntity> getGroup() {
		return group;
	}
}
