package com.dalsaza.kjxd.bean.responseentity;

public class OptShareResponseEntity extends BaseResponseEntity {
}
