package com.dalsaza.kjxd.bean.responseentity;

public class HomeListResponseEntity extends BaseResponseEntity {
}
