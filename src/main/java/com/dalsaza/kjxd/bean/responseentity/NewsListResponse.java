package com.dalsaza.kjxd.bean.responseentity;

public class NewsListResponse extends BaseResponseEntity {
}
