/*
 * Parses pay items on demand from ExtConfig and routes purchases: money purchases go to PaySdk
 * with the application context, and gold purchases ask the caller's PayResultGold whether the gold
 * suffices.
 */
package com.elmenix.racing.thridparty;

import com.elmenix.racing.config.ExtConfig;

/**
 * The pay items of ext_config and the purchases: pay hands a purchase to the pay SDK, payWithGold
 * pays with the player's gold.
 */
public class Fee {
	/** The result code of a gold purchase without enough gold. */
	public static final int RESULT_NOT_ENOUGH_GOLD = -2;

	public enum PaySdkType {
		GAME_BASE
	}

	public static class PayItem {
		public int priceRmb;
		/** For items bought with gold: the price of 10. */
		public int priceGold;
		public int giveGold;
	}

	/**
	 * Created eagerly; every caller shares this one instance.
	 */
	private static final Fee sSingleton = new Fee();

	public static Fee getSingleton() {
		return sSingleton;
	}

	/** @return the item of ext_config's pay.name, or null when it lacks one */
	public PayItem getPayItem(String name) {
		String value = ExtConfig.get("pay." + name);
		if (value == null) {
			return null;
		}
		// The value needs three comma-separated integers, spaces allowed: 6, 60, 600 gives
		// priceRmb 6, priceGold 60, giveGold 600; fewer parts throw.
		String[] parts = value.split(",");
		PayItem item = new PayItem();
		item.priceRmb = Integer.parseInt(parts[0].trim());
		item.priceGold = Integer.parseInt(parts[1].trim());
		item.giveGold = Integer.parseInt(parts[2].trim());
		return item;
	}

	public void pay(String name, PayResult result) {
		PaySdk.pay(ExtConfig.getContext(), name, result);
	}

	public void payWithGold(String name, int num, int price, PayResultGold result) {
		// The callback alone decides: enough gold calls paySuccess, otherwise payFail gets the
		// application context and RESULT_NOT_ENOUGH_GOLD.
		if (result.hasEnoughGold()) {
			result.paySuccess();
		} else {
			result.payFail(ExtConfig.getContext(), RESULT_NOT_ENOUGH_GOLD);
		}
	}
}
