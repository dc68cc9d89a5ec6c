package com.dalsaza.kjxd.bean.responseentity;

public class TopicHotListResponseEntity extends BaseResponseEntity {
}
