package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API: items in a slot, with a name. */
public class ItemStack {

	private ItemMeta meta = new ItemMeta();

	/** Nothing here reads the material, amount or data value, so only the name is kept. */
	public ItemStack(Material type, int amount, short damage) {
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
}
