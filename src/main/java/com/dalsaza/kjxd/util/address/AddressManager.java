/*
 * Stores one Address as JSON under a single key of a private preferences file and reads it back
 * with Gson.
 */
package com.dalsaza.kjxd.util.address;

import android.content.Context;

import com.dalsaza.kjxd.bean.Address;
import com.google.gson.Gson;

/**
 * Keeps the shop's default address on the phone; before one is known it is an empty address.
 */
public class AddressManager {

	private static final String PREFS_NAME = "default_address";
	private static final String ADDRESS_KEY = "address";

	public static Address getAddress(Context context) {
		String json = context.getSharedPreferences(PREFS_NAME, 0).getString(ADDRESS_KEY, "");
		Address address = new Gson().fromJson(json, Address.class);
		// Whatever Gson makes of a missing value, a null result becomes a new Address, so callers
		// never get null.
		return address == null ? new Address() : address;
	}

	public static void saveDefaultAddress(Context context, Address address) {
		// commit writes before returning, so a following getAddress sees the saved address.
		context.getSharedPreferences(PREFS_NAME, 0).edit().putString(ADDRESS_KEY, new Gson().toJson(address)).commit();
	}
}
