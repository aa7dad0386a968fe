/*
 * Declares three floating flotsam entity types in a deferred register under the mod id. They
 * differ only in width and height, and they are added to the registry when register() runs.
 */
package com.zallelix.registry;

import com.zallelix.ZalleLix;
import com.zallelix.entity.FloatingFlotsamEntity;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_7924;

public final class RFEntities {
	private static final DeferredRegister<class_1299<?>> ENTITIES = DeferredRegister.create(ZalleLix.MOD_ID, class_7924.field_41266);

	/**
	 * Each factory lambda runs only when the deferred register applies it, not when the field is
	 * initialised.
	 */
	public static final RegistrySupplier<class_1299<FloatingFlotsamEntity>> FLOATING_ITEM = ENTITIES.register("floating_item", () -> floatingType("floating_item", 0.50F, 0.50F));
	public static final RegistrySupplier<class_1299<FloatingFlotsamEntity>> FLOATING_BARREL = ENTITIES.register("floating_barrel", () -> floatingType("floating_barrel", 0.85F, 0.90F));
	public static final RegistrySupplier<class_1299<FloatingFlotsamEntity>> FLOATING_CRATE = ENTITIES.register("floating_crate", () -> floatingType("floating_crate", 1.00F, 1.00F));

	private RFEntities() {
	}

	public static void register() {
		ENTITIES.register();
	}

	private static class_1299<FloatingFlotsamEntity> floatingType(String path, float width, float height) {
		// The same path gives the type's id, built through ZalleLix.id. Width and height are the
		// per-type values passed above.
		return class_1299.class_1300.<FloatingFlotsamEntity>method_5903(FloatingFlotsamEntity::new, class_1311.field_17715).method_17687(width, height).method_27299(64).method_27300(10).method_5905(ZalleLix.id(path).toString());
	}
}
