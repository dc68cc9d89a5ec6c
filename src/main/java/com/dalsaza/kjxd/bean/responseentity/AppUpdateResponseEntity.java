package com.dalsaza.kjxd.bean.responseentity;

public class AppUpdateResponseEntity extends BaseResponseEntity {
}
