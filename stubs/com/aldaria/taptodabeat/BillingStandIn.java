package com.aldaria.taptodabeat;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play in-app billing, which is not rebuilt here. It connects, gives no
 * prices and answers every purchase unpaid; only a test sets paid. Items bought while paid,
 * other than consumables, are reported as owned afterwards.
 */
public class BillingStandIn {
	
	public static boolean paid = false;
	
	static final Set<String> owned = new HashSet<String>();
	
	public static boolean connect() {
		return true;
	}
	
	public static synchronized boolean purchase(String sku, boolean consumable) {
		if (paid && !consumable)
			owned.add(sku);
		return paid;
	}
	
	public static synchronized boolean owns(String sku) {
		return owned.contains(sku);
	}
}
