package com.dalsaza.kjxd.bean.responseentity;

public class BannerResponseEntity extends BaseResponseEntity {
}
