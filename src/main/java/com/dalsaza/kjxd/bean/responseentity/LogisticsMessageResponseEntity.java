package com.dalsaza.kjxd.bean.responseentity;

public class LogisticsMessageResponseEntity extends BaseResponseEntity {
}
