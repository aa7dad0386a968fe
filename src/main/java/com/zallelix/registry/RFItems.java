/*
 * Declares two items, a barrel and a crate, in a deferred register under the mod id. Each is built
 * from a fresh class_1793 with nothing more set.
 */
package com.zallelix.registry;

import com.zallelix.ZalleLix;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1792;
import net.minecraft.class_7924;

public final class RFItems {
	private static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(ZalleLix.MOD_ID, class_7924.field_41197);

	/**
	 * Each factory runs only when register() applies the deferred register.
	 */
	public static final RegistrySupplier<class_1792> FLOTSAM_BARREL = ITEMS.register("flotsam_barrel", () -> new class_1792(new class_1792.class_1793()));
	public static final RegistrySupplier<class_1792> FLOTSAM_CRATE = ITEMS.register("flotsam_crate", () -> new class_1792(new class_1792.class_1793()));

	private RFItems() {
	}

	public static void register() {
		ITEMS.register();
	}
}
