// Stand-in for Minecraft.
package net.minecraft.client;

import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.registry.ReloadListenerRegistry;
import dev.architectury.registry.client.rendering.ColorHandlerRegistry;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.*;

public class Minecraft {
  private static Minecraft instance;
  public LocalPlayer player;
  public ClientLevel level;
  public MultiPlayerGameMode gameMode;
  public HitResult hitResult;
  public final Options options = new Options();
  private final ItemRenderer itemRenderer = new ItemRenderer();
  private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
  private final RenderBuffers renderBuffers = new RenderBuffers();
  private final DeltaTracker.Timer timer = new DeltaTracker.Timer();
  private final ResourceManager resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES);
  public final LevelRenderer levelRenderer;
  public final GameRenderer gameRenderer;
  private ClientPacketListener connection;
  private int rightClickDelay;

  public Minecraft() { instance = this; levelRenderer = new LevelRenderer(this); gameRenderer = new GameRenderer(this); }
  public static Minecraft getInstance() { return instance; }
  public ClientPacketListener getConnection() { return connection; }
  public void setConnection(ClientPacketListener connection) { this.connection = connection; gameMode = connection == null ? null : new MultiPlayerGameMode(this, connection); }
  public DeltaTracker.Timer getTimer() { return timer; }
  public RenderBuffers renderBuffers() { return renderBuffers; }
  public ItemRenderer getItemRenderer() { return itemRenderer; }
  public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
  public ResourceManager getResourceManager() { return resourceManager; }
  public void reloadResourcePacks() { ReloadListenerRegistry.CLIENT.forEach(l -> l.onResourceManagerReload(resourceManager)); }
  public ItemColors getItemColors() { return ColorHandlerRegistry.ITEM_COLORS; }
  public void disconnect() { ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().quit(player); player = null; level = null; hitResult = null; setConnection(null); }

  public void tick() {
    if (rightClickDelay > 0) rightClickDelay--;
    if (level != null) level.tick();
    if (player == null) return;
    while (options.keyAttack.consumeClick()) startAttack();
    while (options.keyUse.consumeClick()) startUseItem();
    if (options.keyUse.isDown() && rightClickDelay == 0) startUseItem();
    continueAttack(options.keyAttack.isDown());
    player.sendPosition();
  }
  private boolean startAttack() {
    if (hitResult instanceof EntityHitResult hit) gameMode.attack(player, hit.getEntity());
    else if (hitResult instanceof BlockHitResult hit) gameMode.startDestroyBlock(hit.getBlockPos());
    // Swings even when hitResult is null, where Minecraft returns early without attacking or
    // swinging.
    player.swing(InteractionHand.MAIN_HAND);
    return hitResult != null;
  }
  /**
   * Only ever stops breaking, where Minecraft keeps breaking the targeted block while the key is
   * held.
   */
  private void continueAttack(boolean leftClick) { if (!leftClick || !(hitResult instanceof BlockHitResult)) gameMode.stopDestroyBlock(); }
  /**
   * Only item use is tried for each hand, where Minecraft first tries the targeted entity or
   * block.
   */
  private void startUseItem() { rightClickDelay = 4; for (var hand : InteractionHand.values()) if (!player.getItemInHand(hand).isEmpty() && gameMode.useItem(player, hand).consumesAction()) return; }
}
