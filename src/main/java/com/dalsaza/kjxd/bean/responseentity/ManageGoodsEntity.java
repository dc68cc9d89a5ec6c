package com.dalsaza.kjxd.bean.responseentity;

public class ManageGoodsEntity extends BaseResponseEntity {
}
