/*
 * Adds the gold check that Fee.payWithGold asks before reporting success or failure.
 */
package com.elmenix.racing.thridparty;

/** A purchase paid with the player's gold. */
public abstract class PayResultGold extends PayResult {
	public abstract boolean hasEnoughGold();
}
