// Stand-in for Architectury API's EntitySpawnExtension, not Architectury's code.
package dev.architectury.extensions.network;

import net.minecraft.class_2540;

public interface EntitySpawnExtension {
    void saveAdditionalSpawnData(class_2540 buf);

    void loadAdditionalSpawnData(class_2540 buf);
}
