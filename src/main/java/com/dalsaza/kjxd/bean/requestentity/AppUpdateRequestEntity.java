package com.dalsaza.kjxd.bean.requestentity;

public class AppUpdateRequestEntity extends BaseRequestEntity {
}
