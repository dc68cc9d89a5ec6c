package com.dalsaza.kjxd.bean.responseentity;

public class GoodsGroupEntity extends BaseResponseEntity {
}
