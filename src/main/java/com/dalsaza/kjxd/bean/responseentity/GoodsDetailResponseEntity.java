package com.dalsaza.kjxd.bean.responseentity;

public class GoodsDetailResponseEntity extends BaseResponseEntity {
}
