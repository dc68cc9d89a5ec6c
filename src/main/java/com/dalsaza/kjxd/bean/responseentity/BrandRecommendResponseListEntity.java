package com.dalsaza.kjxd.bean.responseentity;

public class BrandRecommendResponseListEntity extends BaseResponseEntity {
}
