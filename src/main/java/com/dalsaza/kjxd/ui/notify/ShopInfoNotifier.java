/*
 * Keeps one listener in a single shared instance and hands each update call straight to it; when
 * no listener is set, an update is dropped.
 */
package com.dalsaza.kjxd.ui.notify;

/**
 * Tells the screen that shows the shop's info that it changed and should be loaded again.
 */
public class ShopInfoNotifier {

	public interface Listener {
		void onShopInfoUpdate(Object data);
	}

	private static final ShopInfoNotifier INSTANCE = new ShopInfoNotifier();
	/**
	 * Only one listener is held, and setListener replaces any earlier one without telling it.
	 */
	private Listener listener;

	public static ShopInfoNotifier getInstance() {
		return INSTANCE;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void notifyUpdate(Object data) {
		if (listener != null) {
			listener.onShopInfoUpdate(data);
		}
	}
}
