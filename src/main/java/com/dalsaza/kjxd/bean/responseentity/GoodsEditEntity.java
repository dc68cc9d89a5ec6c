package com.dalsaza.kjxd.bean.responseentity;

public class GoodsEditEntity extends BaseResponseEntity {
}
