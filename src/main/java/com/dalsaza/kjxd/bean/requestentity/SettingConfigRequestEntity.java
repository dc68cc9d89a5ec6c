/*
 * No fields of its own; the body holds only the inherited tag.
 */
package com.dalsaza.kjxd.bean.requestentity;

public class SettingConfigRequestEntity extends BaseRequestEntity {
}
