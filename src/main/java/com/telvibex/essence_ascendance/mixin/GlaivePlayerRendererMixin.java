/*
 * Runs at the end of PlayerRenderer.setModelProperties, after vanilla has set which model parts
 * show. Only while GlaiveFirstPersonBody reports its first-person body render is in progress does
 * it pass the renderer's model on for its own visibility changes. Running at the tail lets those
 * changes override vanilla's settings for that render.
 */
package com.telvibex.essence_ascendance.mixin;

import com.telvibex.essence_ascendance.client.GlaiveFirstPersonBody;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerRenderer.class)
public abstract class GlaivePlayerRendererMixin {
    @Inject(method = "setModelProperties", at = @At("TAIL"))
    private void essenceAscendance$glaiveFirstPersonVisibility(
            AbstractClientPlayer player, CallbackInfo callback) {
        // Only adjust part visibility while the first-person body is being rendered.
        if (GlaiveFirstPersonBody.rendering()) {
            // The cast through Object is needed because the mixin class is not a PlayerRenderer
            // subtype at compile time.
            PlayerModel<AbstractClientPlayer> model = ((PlayerRenderer) (Object) this).getModel();
            GlaiveFirstPersonBody.visibility(model);
        }
    }
}
