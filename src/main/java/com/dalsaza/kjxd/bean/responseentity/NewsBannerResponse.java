package com.dalsaza.kjxd.bean.responseentity;

public class NewsBannerResponse extends BaseResponseEntity {
}
