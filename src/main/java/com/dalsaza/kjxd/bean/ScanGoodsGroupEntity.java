package com.dalsaza.kjxd.bean;

import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;

public class ScanGoodsGroupEntity extends BaseResponseEntity {
}
