/*
 * Adds nothing to the common response type, so it carries only the shared fields.
 */
package com.dalsaza.kjxd.bean.responseentity;

public class SettingConfigResponseEntity extends BaseResponseEntity {
}
