package com.dalsaza.kjxd.bean.responseentity;

public class OrderReturnResponseEntity extends BaseResponseEntity {
}
