package com.dalsaza.kjxd.bean;

/**
 * A goods group of the shop.
 */
public class GroupEntity {
}
