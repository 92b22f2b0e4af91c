/*
 * Integration tests that start Host before each test, join a player and drive it through ticks,
 * key mappings and server packets, then check mob health, the client's WeaponActionStatePayload
 * store, the two-handed decision the client holds, and vertex counts in drawn buffers.
 * WeaponActions covers input handling, single hits, aim following, tracking and stale states.
 * TwoHandedPolicy covers off-hand refusal, bracketed and combat reconciliation, revisions,
 * generations and tracker delivery. Rendering covers the world and first-person passes, hidden
 * layers, impact pulses, mesh loading and pose math. Each test relies on the fresh host and player
 * set up by start.
 */
package com.telvibex.essence_ascendance;

import static com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService.*;
import static org.junit.jupiter.api.Assertions.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.telvibex.essence_ascendance.client.*;
import com.telvibex.essence_ascendance.equipment.*;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime.*;
import com.telvibex.essence_ascendance.item.*;
import com.telvibex.essence_ascendance.network.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.client.*;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.*;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.junit.jupiter.api.*;
import standin.host.Host;

class EssenceAscendanceTest {
  ServerPlayer player;

  /**
   * Runs before every test, so no state from one test's player carries into the next through this
   * field.
   */
  @BeforeEach
  void start() { Host.start(); player = Host.join(true); }

  static ItemStack glaive() { return new ItemStack(EssenceAscendance.ASCENDANCE_GLAIVE.get()); }
  static ItemStack stick() { return new ItemStack(Items.STICK); }
  /**
   * Writes straight into an inventory slot; in vanilla's layout 0 is the first hotbar slot and 40
   * the off hand.
   */
  void set(int slot, ItemStack stack) { player.getInventory().setItem(slot, stack); }

  @Nested
  class WeaponActions {
    /**
     * Throws NullPointerException if no state for this player has been accepted into the client
     * store yet.
     */
    Snapshot state() { return WeaponActionStatePayload.presentation(player.getUUID()).state(); }
    /**
     * Sets the key state first, then advances ticks so the client reads the key as held or
     * released for each of them.
     */
    static void key(KeyMapping key, boolean down, int ticks) { key.setDown(down); Host.tick(ticks); }
    /**
     * The tick lets the new held item take effect before the next input is sent.
     */
    void hold(ItemStack stack) { set(0, stack); Host.tick(1); }

    @Test
    void theGlaiveIsRegisteredWithTheToolTierAndItsTints() {
      var item = (AscendanceGlaiveItem) BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("essence_ascendance", "ascendance_glaive"));
      assertEquals(AscendanceToolTier.INSTANCE.getEnchantmentValue(), item.getEnchantmentValue());
      var colors = Host.client.getItemColors();
      // Tint index 3 is expected to colour like index 1 and unlike index 0.
      assertEquals(colors.getColor(glaive(), 1), colors.getColor(glaive(), 3));
      assertNotEquals(colors.getColor(glaive(), 0), colors.getColor(glaive(), 3));
    }

    @Test
    void aHeldAttackKeySendsOnePressAndVanillaAttackDoesNotRun() {
      // Zombies start at 20 health; the far one at 8 blocks is aimed at, the near one at 3 blocks
      // lies in the blade's path.
      Zombie far = Host.spawnMob(new Vec3(0, 0, 8)), near = Host.spawnMob(new Vec3(0, 0, 3));
      hold(glaive());
      Host.aim(far);
      KeyMapping attack = Host.client.options.keyAttack;
      // Holding attack for 15 ticks must count as one press: the near mob loses 5 once and the
      // aimed far mob nothing.
      key(attack, true, 15);
      assertEquals(20.0F, far.getHealth());
      assertEquals(15.0F, near.getHealth());
      long first = state().actionId();
      key(attack, false, 1);
      key(attack, true, 1);
      // Releasing and pressing again starts exactly one new action.
      assertEquals(first + 1, state().actionId());
      hold(stick());
      key(attack, false, 1);
      key(attack, true, 1);
      // With a stick, the press reaches the aimed far mob for 1 damage, so vanilla attack runs
      // again once the glaive is gone.
      assertEquals(19.0F, far.getHealth());
    }

    @Test
    void anActionHurtsWhatTheBladeTouchesOnceFollowsTheAimAndReachesTrackers() {
      // Joins before the action so its connection records every state payload sent to trackers.
      ServerPlayer observer = Host.join(false);
      // beside stands 1.5 blocks to the side to show that only what the blade touches is hurt.
      Zombie mob = Host.spawnMob(new Vec3(0, 0, 3.2)), beside = Host.spawnMob(new Vec3(1.5, 0, 3.0));
      hold(glaive());
      Host.aim(mob);
      key(Host.client.options.keyUse, true, 5);
      assertEquals(15.0F, mob.getHealth());
      // Use starts a SECONDARY-tier action, and by 5 ticks it has touched the mob 3.2 blocks
      // ahead.
      assertEquals(Tier.SECONDARY, state().tier());
      assertEquals(mob.getId(), state().contactedEntity());
      Host.tick(1);
      // One more tick in contact must not hurt again: each target is hurt once per action.
      assertEquals(15.0F, mob.getHealth());
      Host.client.player.setYRot(90.0F);
      Host.tick(1);
      // Turning the local player to 90 degrees moves the action's yaw with it within one tick, to
      // within 10 degrees.
      assertEquals(90.0, state().current().yaw(), 10.0);
      assertEquals(Phase.RETRACT, state().phase());
      assertEquals(20.0F, beside.getHealth());
      // Exactly 8 state payloads reach the observer, so this count depends on how often states are
      // sent.
      assertEquals(8, observer.connection.sent.stream().filter(WeaponActionStatePayload.class::isInstance).count());
    }

    @Test
    void whileTheRuntimeOwnsInputPacketsBecomeAttemptsOrAreSwallowed() {
      BlockPos pos = new BlockPos(0, 1, 2);
      set(0, glaive());
      var connection = player.connection;
      var level = Host.server.overworld();
      level.placeBlock(pos);
      connection.handleAnimate(new ServerboundSwingPacket(InteractionHand.MAIN_HAND));
      connection.handlePlayerAction(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, pos, 4));
      // With the glaive in slot 0, swing and stop-destroy packets are swallowed: no swing starts,
      // yet sequence 4 is acknowledged and the block's state is resent to the client.
      assertFalse(player.swinging);
      assertEquals(4, connection.ackBlockChangesUpTo);
      assertTrue(connection.sent.stream().anyMatch(p -> p instanceof ClientboundBlockUpdatePacket u && u.getPos().equals(pos)));
      // Neither swallowed packet started an action.
      assertNull(WeaponActionStatePayload.presentation(player.getUUID()));
      connection.handlePlayerAction(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, 5));
      // START_DESTROY_BLOCK becomes an action attempt instead of breaking: the block stays solid
      // and a state now exists.
      assertTrue(level.isSolid(pos));
      long first = state().actionId();
      connection.handleUseItemOn(new ServerboundUseItemOnPacket(InteractionHand.OFF_HAND, new BlockHitResult(pos.getCenter(), pos), 7));
      assertEquals(7, connection.ackBlockChangesUpTo);
      // The off-hand use on the block acknowledges sequence 7 but places nothing above it.
      assertFalse(level.isSolid(pos.above()));
      // Waiting Phase.DURATION ticks lets the running action end before the next attempt.
      Host.tick(Phase.DURATION);
      connection.handleUseItem(new ServerboundUseItemPacket(InteractionHand.MAIN_HAND, 8, 0.0F, 0.0F));
      assertEquals(Tier.SECONDARY, state().tier());
      Host.tick(Phase.DURATION);
      connection.handleInteract(ServerboundInteractPacket.createAttackPacket(Host.spawnMob(new Vec3(0, 0, 8)), false));
      // Across the use-on, use and attack packets the action id rises by two in total.
      assertEquals(first + 2, state().actionId());
    }

    @Test
    void inputIsDroppedForAnOldSequenceOrAnUnseenDecisionAndOldStatesAreRejected() {
      set(0, glaive());
      // The revision of the decision the client holds; input carrying any other revision is
      // dropped.
      long revision = TwoHandedPolicyPayload.clientDecision(Host.client.player).revision();
      // The fourth argument acts as a sequence: 5 is reused below and then refused as old.
      WeaponActionRuntime.input(player, true, 5, 0, revision);
      var newest = WeaponActionStatePayload.presentation(player.getUUID()).payload();
      Snapshot s = newest.state();
      // The stored snapshot itself (same action, same sampledAt) and one with a lower actionId but
      // later sampledAt are both refused by accept.
      for (Snapshot stale : new Snapshot[] {s, new Snapshot(s.actionId() - 1, s.tier(), s.phase(), 0, s.sampledAt() + 5, s.current(), false, -1, 0)})
        assertFalse(WeaponActionStatePayload.accept(new WeaponActionStatePayload(newest.dimension(), newest.entityId(), newest.owner(), stale, newest.appearance()), 0));
      Host.tick(Phase.DURATION);
      WeaponActionRuntime.input(player, true, 5, 0, revision);
      WeaponActionRuntime.input(player, true, 6, 0, revision - 1);
      // After the action ends, a reused sequence 5 and sequence 6 with an older revision both
      // start nothing.
      assertEquals(s.actionId(), state().actionId());
      WeaponActionRuntime.input(player, true, 7, 0, revision);
      // Only a new sequence with the current revision starts the next action.
      assertEquals(s.actionId() + 1, state().actionId());
    }
  }

  @Nested
  class TwoHandedPolicy {
    /**
     * The decision as the local client currently holds it for its own player.
     */
    static Decision seen() { return TwoHandedPolicyPayload.clientDecision(Host.client.player); }

    @Test
    void aTwoHandedMainHandRefusesAndHidesTheOffHand() {
      set(40, stick());
      // With a stick in the off hand and an empty main hand, the off hand is usable and visible.
      assertTrue(seen().offhandUse() && seen().offhandVisible());
      set(0, glaive());
      assertTrue(seen().twoHanded() && seen().actionWeapon() && !seen().offhandUse() && !seen().offhandVisible());
      // decision is the server-side result from TwoHandedEquipmentService; equality shows the
      // client already holds it.
      assertEquals(decision(player), seen());
      long revision = seen().revision();
      player.connection.handleSetCarriedItem(new ServerboundSetCarriedItemPacket(1));
      assertTrue(seen().offhandUse());
      // Selecting empty slot 1 frees the off hand and raises the revision by exactly one.
      assertEquals(revision + 1, seen().revision());
    }

    @Test
    void nestedBracketsAndCombatReconcileOnceAtTheirOutermostEnd() {
      long revision = seen().revision();
      begin(player);
      set(0, glaive());
      set(0, stick());
      set(0, glaive());
      // Inside begin and end, three slot changes produce no new revision.
      assertEquals(revision, seen().revision());
      end(player);
      // end reconciles once, so the three changes cost a single revision.
      assertEquals(revision + 1, seen().revision());
      enterCombat();
      enterCombat();
      set(0, ItemStack.EMPTY);
      exitCombat();
      // Combat nests like begin and end: the emptied main hand still reads as two-handed until the
      // outer exitCombat.
      assertTrue(seen().twoHanded());
      exitCombat();
      assertFalse(seen().twoHanded());
      player.hurt(player.damageSources().playerAttack(player), 1.0F);
      set(0, glaive());
      // Being hurt does not defer reconciliation: the glaive set right after reads as two-handed
      // at once.
      assertTrue(seen().twoHanded());
    }

    @Test
    void handStacksReportOnlyChangesOfTheirSemanticKey() {
      ItemStack stack = glaive();
      set(0, stack);
      // ItemStack is a final class that does not declare EquipmentPolicyStack at compile time, so
      // the cast goes through Object.
      EquipmentPolicyStack policy = (EquipmentPolicyStack) (Object) stack;
      long revision = policy.essenceAscendance$equipmentRevision();
      stack.set(DataComponents.DAMAGE, 3);
      stack.set(DataComponents.MAX_STACK_SIZE, 1);
      stack.set(DataComponents.MAX_STACK_SIZE, 1);
      // These three component writes must raise the stack's revision by exactly one.
      assertEquals(revision + 1, policy.essenceAscendance$equipmentRevision());
      stack.setCount(0);
      // A count of zero makes the stack empty, so the main hand stops being two-handed.
      assertFalse(seen().twoHanded());
    }

    @Test
    void aTagReloadRenewsDecisionsAndAStaleSwingIsRefused() {
      set(0, glaive());
      long generation = seen().generation();
      Host.server.reloadResources();
      Host.tick(1);
      // A resource reload plus one tick raises the decision generation by one.
      assertEquals(generation + 1, seen().generation());
      player.getInventory().items.set(0, stick());
      player.connection.handleAnimate(new ServerboundSwingPacket(InteractionHand.MAIN_HAND));
      // After the held item changes without a new decision, the first swing is refused and only
      // the second goes through.
      assertFalse(player.swinging);
      player.connection.handleAnimate(new ServerboundSwingPacket(InteractionHand.MAIN_HAND));
      assertTrue(player.swinging);
    }

    @Test
    void decisionsReachTrackersUntilTheyLeaveAndTheClientForgetsOnLeaving() {
      ServerPlayer observer = Host.join(false);
      var sent = observer.connection.sent;
      long received = sent.stream().filter(TwoHandedPolicyPayload.class::isInstance).count();
      // The observer already received decisions for the player on joining.
      assertTrue(received > 0);
      set(0, glaive());
      set(5, stick());
      // Only the slot-0 change alters the decision; setting slot 5 sends nothing new.
      assertEquals(received + 1, sent.stream().filter(TwoHandedPolicyPayload.class::isInstance).count());
      Host.leave(observer);
      assertTrue(TwoHandedPolicyPayload.observers(player).isEmpty());
      var local = Host.client.player;
      Host.leave(player);
      // Once the local player leaves, the client's decision for it falls back to PENDING.
      assertEquals(Status.PENDING, TwoHandedPolicyPayload.clientDecision(local).status());
    }
  }

  @Nested
  class Rendering {
    /**
     * Render types whose vertices the tests count: the blade mesh, items from the block atlas, the
     * default player skin and the impact pulse.
     */
    static final RenderType BLADE = RenderType.entityCutoutNoCull(mod("textures/item/ascendance_glaive/blade_base.png")),
        ITEM = RenderType.entityCutout(ResourceLocation.parse("textures/atlas/blocks.png")),
        SKIN = RenderType.entityTranslucent(ResourceLocation.parse("textures/entity/player/wide/steve.png")),
        PULSE = RenderType.entityTranslucentEmissive(ResourceLocation.parse("textures/misc/white.png"));

    static ResourceLocation mod(String path) { return ResourceLocation.fromNamespaceAndPath("essence_ascendance", path); }
    /**
     * Draws a frame at partial tick 0.5 and counts the vertices recorded under the type; absent
     * types count 0.
     */
    static int drawn(RenderType type) { return drawn(Host.draw(0.5F), type); }
    static int drawn(BufferSource buffers, RenderType type) { return buffers.drawn.getOrDefault(type, List.of()).size(); }
    void view(CameraType type) { Host.client.options.setCameraType(type); }
    /**
     * Puts a glaive in the selected slot, starts an attempt directly on the server, then ticks.
     */
    void act(int ticks) { set(player.getInventory().selected, glaive()); WeaponActionRuntime.attempt(player, true); Host.tick(ticks); }

    @Test
    void theWorldPassDrawsActionsAndHeldGlaivesUnlessTheOwnerLetGo() {
      view(CameraType.THIRD_PERSON_BACK);
      act(4);
      // 24 vertices is one blade mesh; the counts below are multiples of it.
      assertEquals(24, drawn(BLADE));
      player.getInventory().selected = 1;
      Host.tick(1);
      // Selecting empty slot 1 lets go of the glaive, so neither the action nor a held blade is
      // drawn.
      assertEquals(0, drawn(BLADE));
      ServerPlayer other = Host.join(false);
      other.setPos(2, 0, 2);
      other.getInventory().setItem(0, glaive());
      Host.tick(1);
      // Another player holding a glaive nearby draws one held blade.
      assertEquals(24, drawn(BLADE));
      view(CameraType.FIRST_PERSON);
      act(2);
      // In first person the own action plus the other player's held glaive give two blades.
      assertEquals(48, drawn(BLADE));
    }

    @Test
    void heldLayersAndHandsHideWhatTheGlaiveAndThePolicyHide() {
      set(40, stick());
      set(0, stick());
      Host.tick(1);
      view(CameraType.THIRD_PERSON_BACK);
      // With sticks in both hands, 8 item vertices is the baseline.
      assertEquals(8, drawn(ITEM));
      set(0, glaive());
      Host.tick(1);
      // Holding the glaive hides both hands' item layers, the off-hand stick included.
      assertEquals(0, drawn(ITEM));
      view(CameraType.FIRST_PERSON);
      BufferSource frame = Host.draw(0.0F);
      assertEquals(0, drawn(frame, ITEM));
      // In first person the glaive is drawn as a blade mesh, not as an item.
      assertEquals(24, drawn(frame, BLADE));
      Host.client.player.getInventory().setItem(0, new ItemStack(Items.SPYGLASS));
      Host.client.player.startUsingItem(InteractionHand.MAIN_HAND);
      // While the client uses a spyglass, neither held items nor the blade are drawn.
      assertEquals(0, drawn(ITEM) + drawn(BLADE));
    }

    @Test
    void duringAnActionInFirstPersonOnlyTheArmsOfTheBodyAreDrawnAndTheBladeIsAhead() {
      Host.client.player.setYRot(90.0F);
      act(6);
      BufferSource frame = Host.draw(0.5F);
      // Only the arms are drawn from the body, 48 skin vertices, and every blade vertex lies at
      // negative z, ahead of the camera.
      assertEquals(48, drawn(frame, SKIN));
      assertTrue(frame.drawn.get(BLADE).stream().allMatch(v -> v.position().z() < 0.0F));
    }

    @Test
    void contactEmitsOneImpactPulseThatLivesForItsLifetime() {
      Host.spawnMob(new Vec3(0, 0, 3.0));
      act(5);
      // Contact leaves one 4-vertex pulse that is still drawn a tick later and gone after 5 more.
      assertEquals(4, drawn(PULSE));
      Host.tick(1);
      assertEquals(4, drawn(PULSE));
      Host.tick(5);
      assertEquals(0, drawn(PULSE));
    }

    @Test
    void meshesReloadClipByZAndReportMalformedLines() throws Exception {
      act(1);
      assertEquals(24, drawn(BLADE));
      var empty = Files.createDirectories(Path.of("target/test-classes/assets/essence_ascendance/meshes/item/ascendance_glaive")).resolve("blade_base.eamesh");
      Files.createFile(empty);
      // The empty mesh changes nothing until resources reload, then no blade is drawn; finally
      // removes the file and reloads so later code sees the real mesh.
      try { assertEquals(24, drawn(BLADE)); Host.client.reloadResourcePacks(); assertEquals(0, drawn(BLADE)); }
      finally { Files.delete(empty); Host.client.reloadResourcePacks(); }
      BufferSource buffers = Host.client.renderBuffers().bufferSource();
      buffers.clear();
      new BlockbenchStaticMesh(mod("meshes/item/ascendance_glaive/blade_base.eamesh"), null).renderClipped(new PoseStack(), buffers.getBuffer(BLADE), 0, 0, 0xFFFFFF, 255, 0.0, 1.0, 0.4, 0.2);
      // Clipping to z between 0.2 and 0.4 must leave only vertices inside that band, within 1e-6.
      assertTrue(buffers.drawn.get(BLADE).stream().allMatch(v -> v.position().z() >= 0.2F - 1.0E-6F && v.position().z() <= 0.4F + 1.0E-6F));
      var broken = new BlockbenchStaticMesh(mod("meshes/broken.eamesh"), null);
      // A malformed mesh must throw IllegalStateException whose message contains ':2:', the
      // position of its bad line.
      assertTrue(assertThrows(IllegalStateException.class, () -> broken.render(new PoseStack(), buffers.getBuffer(BLADE), 0, 0, 0, 0)).getMessage().contains(":2:"));
    }

    @Test
    void firstPersonBlendsFromRestToAttackAndHeldPosesFollowMinecraftAngles() {
      Matrix4f rest = new Matrix4f().translation(1, 2, 3), attack = new Matrix4f().rotationY(1.0F).translate(-1, 0, 2);
      assertTrue(GlaiveRenderer.firstPersonTransform(rest, attack, 0.0F, 2.0F, 3.0F).equals(rest, 1.0E-5F));
      // Blend 0 gives the rest matrix; blend 1 gives the attack matrix with the x and y scales
      // applied in front.
      assertTrue(GlaiveRenderer.firstPersonTransform(rest, attack, 1.0F, 2.0F, 3.0F).equals(new Matrix4f().scaling(2, 3, 1).mul(attack), 1.0E-5F));
      // Expected yaw, pitch and roll in degrees for a hand turned a quarter about Y, an eighth
      // about X and a quarter about Z.
      double[][] expected = {{90, 0, 180}, {180, -45, 180}, {180, 0, 90}};
      for (int axis = 0; axis < 3; axis++) {
        PoseStack hand = new PoseStack();
        float quarter = (float) Math.PI / 2.0F;
        hand.mulPose(axis == 0 ? new Quaternionf().rotationY(quarter) : axis == 1 ? new Quaternionf().rotationX(quarter / 2.0F) : new Quaternionf().rotationZ(quarter));
        var pose = GlaiveRenderer.heldFromModel(hand, HumanoidArm.RIGHT, Vec3.ZERO, null);
        double[] actual = {pose.yaw(), pose.pitch(), pose.roll()};
        // IEEEremainder folds the difference into [-180, 180], so angles a full turn apart compare
        // equal.
        for (int i = 0; i < 3; i++) assertEquals(0.0, Math.IEEEremainder(actual[i] - expected[axis][i], 360.0), 1.0E-3);
      }
    }
  }
}
