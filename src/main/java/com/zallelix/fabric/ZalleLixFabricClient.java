/*
 * Binds each floating entity type to a client renderer: the plain item type to the class_916
 * renderer, and barrels and crates to one container renderer with different model types.
 */
package com.zallelix.fabric;

import com.zallelix.client.render.FlotsamContainerRenderer;
import com.zallelix.registry.RFEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_916;

public final class ZalleLixFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(RFEntities.FLOATING_ITEM.get(), class_916::new);
        EntityRendererRegistry.register(RFEntities.FLOATING_BARREL.get(), context -> new FlotsamContainerRenderer(context, FlotsamContainerRenderer.ModelType.BARREL));
        EntityRendererRegistry.register(RFEntities.FLOATING_CRATE.get(), context -> new FlotsamContainerRenderer(context, FlotsamContainerRenderer.ModelType.CRATE));
    }
}
