package com.dalsaza.kjxd.bean.responseentity;

public class OrderListResponseEntity extends BaseResponseEntity {
}
