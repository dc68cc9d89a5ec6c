package com.dalsaza.kjxd.bean.responseentity;

public class GoodsListResponse extends BaseResponseEntity {
}
