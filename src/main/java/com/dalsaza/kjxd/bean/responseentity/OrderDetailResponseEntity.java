package com.dalsaza.kjxd.bean.responseentity;

public class OrderDetailResponseEntity extends BaseResponseEntity {
}
