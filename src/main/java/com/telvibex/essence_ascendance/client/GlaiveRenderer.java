/*
 * Draws a segmented glaive mesh for players in the world and in the first-person hand, and starts
 * an impact pulse when network action state reports new physical contact. The static block loads
 * seven meshes and the render types for four textures, and accept() takes each incoming action
 * packet. Each frame, beginFrame() clears the shared HELD map and firstPerson field, and
 * captureHand() then fills HELD with poses taken from the player model's hand. renderWorld() reads
 * HELD to draw extended actions and resting glaives, and it may store a FirstPersonFrame.
 * renderFirstPerson() then uses that frame to blend the hand-space rest transform toward the
 * attack transform, so these calls must run in that order within one frame.
 */
package com.telvibex.essence_ascendance.client;

import com.telvibex.essence_ascendance.client.armor.ArmorRenderTypes;
import com.telvibex.essence_ascendance.client.procedural.ProceduralWorldQueue;
import com.telvibex.essence_ascendance.client.transientfx.TransientWorldVisuals;
import com.telvibex.essence_ascendance.equipment.EquipmentAppearance;
import com.telvibex.essence_ascendance.equipment.GlaiveGrip;
import com.telvibex.essence_ascendance.equipment.WeaponActionGeometry;
import com.telvibex.essence_ascendance.equipment.WeaponActionPresentation;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;
import com.telvibex.essence_ascendance.item.AscendanceGlaiveItem;
import com.telvibex.essence_ascendance.network.WeaponActionStatePayload;
import com.telvibex.essence_ascendance.visual.transientfx.SemanticVisualColor;
import com.telvibex.essence_ascendance.visual.transientfx.TransientVisualIds;
import com.telvibex.essence_ascendance.visual.transientfx.VisualIntensity;
import com.telvibex.essence_ascendance.visual.transientfx.WorldVisualEvent;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class GlaiveRenderer {
   /**
    * Indices are fixed by the rest of the class: parts 0 and 1 are drawn through part() as blade
    * pieces, part 2 at the butt, and parts 3 to 6 with the BODY[3] render type.
    */
   private static final String[] PARTS = {"blade_base", "blade_accent", "butt_accent", "nochange", "wood_grip", "wood_front", "wood_repeat"};
   /**
    * One mesh per PARTS entry, at the same index.
    */
   private static final BlockbenchStaticMesh[] MESH = new BlockbenchStaticMesh[PARTS.length];
   /**
    * Only four entries, because meshes 4 to 6 reuse texture 3, so index 3 serves every wooden
    * piece.
    */
   private static final RenderType[] BODY = new RenderType[4];
   private static final RenderType[] GLOW = new RenderType[4];
   /**
    * Per-player pose taken from the hand model this frame; renderWorld prefers it over the network
    * pose.
    */
   private static final Map<UUID, WeaponActionGeometry.Pose> HELD = new HashMap<>();
   /**
    * Set by renderWorld when the camera's own action is seen in first person, and read by
    * renderFirstPerson; null means the hand shows the plain rest pose.
    */
   private static FirstPersonFrame firstPerson;
   public static final double REPEAT_LENGTH = 2.0 * WeaponActionGeometry.DIAGONAL_PIXEL;

   static {
      // Mesh i takes texture min(i, 3); for example i = 5 loads the wood_front mesh with
      // nochange.png, and no render type is built for it.
      for (int i = 0; i < PARTS.length; i++) {
         // The wooden shaft pieces share the "nochange" texture.
         int texture = i < 4 ? i : 3;
         ResourceLocation png = resource("textures/item/ascendance_glaive/" + PARTS[texture] + ".png");
         MESH[i] = new BlockbenchStaticMesh(resource("meshes/item/ascendance_glaive/" + PARTS[i] + ".eamesh"), png);
         if (i < 4) {
            BODY[i] = RenderType.entityCutoutNoCull(png);
            GLOW[i] = ArmorRenderTypes.emission(png);
         }
      }
   }

   private GlaiveRenderer() {
   }

   private static ResourceLocation resource(String path) {
      return ResourceLocation.fromNamespaceAndPath("essence_ascendance", path);
   }

   /**
    * Forwards invalidation to each of the seven meshes.
    */
   public static void invalidateResources() {
      for (BlockbenchStaticMesh mesh : MESH) {
         mesh.invalidate();
      }
   }

   public static void accept(WeaponActionStatePayload payload, long now) {
      // Read before accept() replaces the stored state, so the comparison below sees the previous
      // packet.
      WeaponActionStatePayload.ClientState before = WeaponActionStatePayload.presentation(payload.owner());
      if (WeaponActionStatePayload.accept(payload, now)) {
         WeaponActionRuntime.Snapshot state = payload.state();
         // A pulse needs contact during an extended phase plus a change: no earlier state, a new
         // action id, contact that was not there before, or another contacted entity. A repeated
         // packet for the same action and entity emits nothing.
         if (state.physicalContact() && WeaponActionPresentation.extended(state.phase()) && (before == null || before.state().actionId() != state.actionId() || !before.state().physicalContact() || before.state().contactedEntity() != state.contactedEntity())) {
            // The seed XORs the action id with the sample time, so successive samples of one
            // action get different seeds.
            TransientWorldVisuals.emit(
               new WorldVisualEvent(
                  TransientVisualIds.WORLD_IMPACT_PULSE,
                  payload.dimension(),
                  state.current().blade().center(),
                  -1,
                  -1,
                  null,
                  state.current().forward(),
                  0.25F,
                  0.5F,
                  VisualIntensity.MICRO,
                  SemanticVisualColor.valueOf(state.tier().name()),
                  6,
                  state.actionId() ^ state.sampledAt(),
                  0.0F,
                  0.0F
               )
            );
         }
      }
   }

   /**
    * Only the main hand counts; a glaive in the offhand is not drawn by this class.
    */
   public static boolean held(Player player) {
      return player.getMainHandItem().getItem() instanceof AscendanceGlaiveItem;
   }

   /**
    * Must run before any captureHand call in a frame; otherwise poses and the first-person frame
    * from the previous frame would be reused.
    */
   public static void beginFrame() {
      HELD.clear();
      firstPerson = null;
   }

   public static void captureHand(Player player, PoseStack modelHand) {
      // Hand captures outside the world frame are ignored, so HELD only holds poses matching the
      // current world camera.
      if (ProceduralWorldQueue.inWorldFrame()) {
         Minecraft mc = Minecraft.getInstance();
         WeaponActionPresentation.Frame frame = GlaivePlayerAnimation.frame(player, mc.getTimer().getGameTimeDeltaPartialTick(true));
         // No animation frame gives blend 0 (the rest pose); while the first-person body is
         // rendering, the attack pose is used in full.
         float blend = frame == null ? 0.0F : (GlaiveFirstPersonBody.rendering() ? 1.0F : frame.blend());
         HELD.put(player.getUUID(), heldFromModel(modelHand, player.getMainArm(), mc.gameRenderer.getMainCamera().getPosition(), frame == null ? null : frame.pose(), blend));
      }
   }

   /**
    * Uses full blend when an attack pose is given and zero blend when it is not.
    */
   public static WeaponActionGeometry.Pose heldFromModel(PoseStack modelHand, HumanoidArm main, Vec3 camera, WeaponActionGeometry.Pose attack) {
      return heldFromModel(modelHand, main, camera, attack, attack == null ? 0.0F : 1.0F);
   }

   /**
    * The shaft direction is the animation's shaft vector, tilted by 45 × blend degrees and carried
    * through the hand matrix. Yaw and pitch come from that direction, so (0, 0, 1) gives yaw 0 and
    * pitch 0, and (0, -1, 0) gives pitch 90. Roll is the angle of the model's x axis within the
    * unrolled basis.
    */
   public static WeaponActionGeometry.Pose heldFromModel(PoseStack modelHand, HumanoidArm main, Vec3 camera, WeaponActionGeometry.Pose attack, float blend) {
      Vec3 hand = handFromModel(modelHand, main, camera);
      Matrix4f matrix = modelHand.last().pose();
      Vector3f shaft = matrix.transformDirection(GlaivePlayerAnimation.shaft(45.0F * blend)).normalize();
      Vector3f side = matrix.transformDirection(new Vector3f(1.0F, 0.0F, 0.0F)).normalize();
      Vec3 forward = new Vec3(shaft.x, shaft.y, shaft.z);
      Vec3 right = new Vec3(side.x, side.y, side.z);
      double yaw = Math.toDegrees(Math.atan2(-shaft.x, shaft.z));
      // The clamp keeps rounding slightly beyond ±1 from turning asin into NaN.
      double pitch = Math.toDegrees(Math.asin(Math.clamp(-shaft.y, -1.0F, 1.0F)));
      // The attack tip is projected onto the shaft and floored at zero, then blended from
      // REST_TIP. With blend 0.5 and a projection of REST_TIP + 2, the distance is REST_TIP + 1.
      double distance = attack == null
         ? WeaponActionGeometry.REST_TIP
         : WeaponActionGeometry.REST_TIP
            + (Math.max(0.0, attack.tip().subtract(hand).dot(forward)) - WeaponActionGeometry.REST_TIP) * blend;
      WeaponActionGeometry.Pose basis = new WeaponActionGeometry.Pose(hand, yaw, pitch, distance);
      // The basis is built without roll first, so its up and right act as the zero-roll reference.
      double roll = Math.toDegrees(Math.atan2(right.dot(basis.up()), right.dot(basis.right())));
      return new WeaponActionGeometry.Pose(hand, yaw, pitch, distance, 0.0, roll);
   }

   public static Vec3 handFromModel(PoseStack modelHand, HumanoidArm main, Vec3 camera) {
      // Half a block along the model's y axis, shifted 1/16 sideways by the arm's sign; the model
      // space is camera-relative, so the camera position is added back.
      Vector3f point = modelHand.last().pose().transformPosition(new Vector3f(-GlaiveGrip.sign(main) / 16.0F, 0.5F, 0.0F));
      return camera.add(point.x, point.y, point.z);
   }

   public static WeaponActionGeometry.Pose rest(Player player, float partial) {
      return GlaiveGrip.rest(player, partial, view(player, partial));
   }

   public static WeaponActionGeometry.Pose view(Player player, float partial) {
      return GlaiveGrip.frame(player.getEyePosition(partial), player.getViewYRot(partial), player.getViewXRot(partial));
   }

   public static void renderWorld(Camera camera, Matrix4f view, Matrix4f projection, float partial) {
      Minecraft minecraft = Minecraft.getInstance();
      ClientLevel level = minecraft.level;
      if (level != null) {
         MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
         // The first-person body is submitted first, into the same buffers flushed at the end.
         GlaiveFirstPersonBody.render(camera, view, partial, buffers);
         // Owners drawn, or deliberately left to the hand renderer, by the action pass; the
         // resting pass below skips them.
         HashSet<UUID> rendered = new HashSet<>();

         for (WeaponActionStatePayload.ClientState entry : WeaponActionStatePayload.presentations(level.dimension().location(), level.getGameTime())) {
            WeaponActionPresentation.Frame frame = entry.frame(level.getGameTime(), partial);
            // Only extended phases with a positive blend are drawn here; other players holding a
            // glaive fall to the resting pass.
            if (WeaponActionPresentation.extended(frame.phase()) && !(frame.blend() <= 0.0F)) {
               WeaponActionStatePayload payload = entry.payload();
               Entity entity = level.getEntity(payload.entityId());
               // Skip actions whose entity is not the owning player still holding the glaive in the same slot.
               if (entity != null
                  && (!(entity instanceof Player player)
                     || (
                        !player.getUUID().equals(payload.owner())
                           || !player.isAlive()
                           || !held(player)
                           || player.getInventory().selected != entry.state().selectedSlot()
                     ))) {
                  continue;
               }

               // A null entity (not loaded on this client) passes the check above and is drawn at
               // the network pose.
               WeaponActionGeometry.Pose weapon = frame.pose();
               if (entity instanceof Player heldBy) {
                  // The pose from the captured hand wins over the network pose when this frame
                  // recorded one.
                  weapon = HELD.getOrDefault(heldBy.getUUID(), weapon);
               }

               if (entity == camera.getEntity() && minecraft.options.getCameraType().isFirstPerson()) {
                  // The body transform is stored in model-view space with a copy of the world
                  // projection, so renderFirstPerson can match it from the hand camera.
                  firstPerson = new FirstPersonFrame(
                     new Matrix4f(RenderSystem.getModelViewMatrix()).mul(bodyTransform(weapon, camera.getPosition(), view)),
                     new Matrix4f(projection),
                     weapon,
                     frame.blend()
                  );
                  // Below full blend the hand renderer draws the glaive, so the world copy is
                  // skipped but still marked as rendered.
                  if (frame.blend() < 1.0F) {
                     rendered.add(payload.owner());
                     continue;
                  }
               }

               // A cutoff of 0 means the meshes are not clipped.
               draw(weapon, payload.appearance(), camera, view, buffers, 0.0);
               rendered.add(payload.owner());
            }
         }

         // Resting glaives for living, non-spectator holders not handled above; the first-person
         // camera player is left to the hand renderer.
         for (AbstractClientPlayer player : level.players()) {
            if (player.isAlive()
               && !player.isSpectator()
               && held(player)
               && !rendered.contains(player.getUUID())
               && (camera.getEntity() != player || !minecraft.options.getCameraType().isFirstPerson())) {
               WeaponActionGeometry.Pose weapon = HELD.get(player.getUUID());
               // A player missing from HELD was not captured this frame and is not drawn.
               if (weapon != null) {
                  draw(weapon, EquipmentAppearance.resolve(player, player.getMainHandItem()), camera, view, buffers, 0.0);
               }
            }
         }

         buffers.endBatch();
      }
   }

   public static void renderFirstPersonRest(Player player, PoseStack pose, MultiBufferSource buffers, int light) {
      renderFirstPerson(player, pose, buffers, light);
   }

   public static void renderFirstPerson(Player player, PoseStack pose, MultiBufferSource buffers, int light) {
      // At full blend the world pass has already drawn the glaive, so nothing is drawn in the
      // hand.
      if (firstPerson == null || firstPerson.blend() < 1.0F) {
         firstPersonRestTransform(player.getMainArm(), pose);
         double distance = WeaponActionGeometry.REST_TIP;
         if (firstPerson != null) {
            float blend = firstPerson.blend();
            Matrix4f handProjection = RenderSystem.getProjectionMatrix();
            Matrix4f transform = firstPersonTransform(
               pose.last().pose(), firstPerson.transform(), blend, handProjection, firstPerson.projection(), RenderSystem.getModelViewMatrix()
            );
            // A fresh stack is used because the blended transform already contains the rest
            // transform that was applied to the caller's stack.
            pose = new PoseStack();
            pose.mulPose(transform);
            // The tip distance blends the same way; with blend 0.25 and an attack tip at REST_TIP
            // + 4, the distance is REST_TIP + 1.
            distance += (firstPerson.weapon().tipDistance() - WeaponActionGeometry.REST_TIP) * blend;
         }

         // Orientation comes entirely from the pose stack, so only the distance of this pose
         // matters to renderBody.
         renderBody(new WeaponActionGeometry.Pose(Vec3.ZERO, 0.0, 0.0, distance), EquipmentAppearance.resolve(player, player.getMainHandItem()), pose, buffers, light);
      }
   }

   /**
    * Borrows the trident's first-person display transform for the given hand, then shifts, flips y
    * and z, raises the model and turns it 90 degrees about X.
    */
   public static void firstPersonRestTransform(HumanoidArm main, PoseStack pose) {
      Minecraft mc = Minecraft.getInstance();
      ItemStack trident = new ItemStack(Items.TRIDENT);
      BakedModel model = mc.getItemRenderer().getModel(trident, mc.level, mc.player, 0);
      boolean left = main == HumanoidArm.LEFT;
      ItemDisplayContext context = left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
      model.getTransforms().getTransform(context).apply(left, pose);
      pose.translate(-0.5, -0.5, -0.5);
      pose.scale(1.0F, -1.0F, -1.0F);
      pose.translate(0.0, 0.6875, 0.0);
      pose.mulPose(Axis.XP.rotationDegrees(90.0F));
   }

   public static Matrix4f firstPersonTransform(Matrix4f rest, Matrix4f attack, float blend, float projectionX, float projectionY) {
      // The correction here is a plain x/y scale standing in for the projection ratio.
      return firstPersonTransform(rest, attack, blend, new Matrix4f().scaling(projectionX, projectionY, 1.0F));
   }

   public static Matrix4f firstPersonTransform(Matrix4f rest, Matrix4f attack, float blend, Matrix4f handProjection, Matrix4f worldProjection, Matrix4f handView) {
      // The correction maps the hand projection onto the world projection, so at full blend the
      // attack matrix drawn with the hand projection lands where the world pass would put it.
      Matrix4f correction = new Matrix4f(handProjection).invert().mul(worldProjection);
      // Blending happens in hand-view space; the inverse of handView afterwards brings the result
      // back into the space that PoseStack expects.
      Matrix4f transform = firstPersonTransform(new Matrix4f(handView).mul(rest), attack, blend, correction);
      return new Matrix4f(handView).invert().mul(transform);
   }

   private static Matrix4f firstPersonTransform(Matrix4f rest, Matrix4f attack, float blend, Matrix4f correction) {
      // Translation and scale are lerped and rotation is slerped separately, because lerping whole
      // matrices would distort the rotation in between.
      Vector3f position = rest.getTranslation(new Vector3f()).lerp(attack.getTranslation(new Vector3f()), blend);
      Quaternionf rotation = rest.getUnnormalizedRotation(new Quaternionf())
         .normalize()
         .slerp(attack.getUnnormalizedRotation(new Quaternionf()).normalize(), blend);
      Vector3f scale = rest.getScale(new Vector3f()).lerp(attack.getScale(new Vector3f()), blend);
      // The correction is blended from identity, so blend 0 returns the rest matrix unchanged and
      // blend 1 returns the corrected attack matrix.
      return new Matrix4f().lerp(correction, blend).translate(position).rotate(rotation).scale(scale);
   }

   public static Matrix4f bodyTransform(WeaponActionGeometry.Pose weapon, Vec3 camera, Matrix4f view) {
      // The pivot is made camera-relative, matching a view matrix that does not carry the camera
      // translation.
      Vec3 origin = weapon.pivot().subtract(camera);
      Vec3 r = weapon.right();
      Vec3 u = weapon.up();
      Vec3 f = weapon.forward();
      // The basis fills the columns, so local x maps to right, y to up and z to forward along the
      // weapon.
      return new Matrix4f(view)
         .translate((float)origin.x, (float)origin.y, (float)origin.z)
         .mul(
            new Matrix4f()
               .m00((float)r.x)
               .m01((float)r.y)
               .m02((float)r.z)
               .m10((float)u.x)
               .m11((float)u.y)
               .m12((float)u.z)
               .m20((float)f.x)
               .m21((float)f.y)
               .m22((float)f.z)
         );
   }

   /**
    * Builds the same matrix as bodyTransform, but on a PoseStack so the normal matrix follows the
    * rotation as well.
    */
   private static void draw(WeaponActionGeometry.Pose weapon, EquipmentAppearance appearance, Camera camera, Matrix4f view, MultiBufferSource.BufferSource buffers, double cameraCutoff) {
      PoseStack pose = new PoseStack();
      pose.mulPose(view);
      Vec3 origin = weapon.pivot().subtract(camera.getPosition());
      pose.translate(origin.x, origin.y, origin.z);
      Vec3 r = weapon.right();
      Vec3 u = weapon.up();
      Vec3 f = weapon.forward();
      pose.mulPose(
         new Matrix4f()
            .m00((float)r.x)
            .m01((float)r.y)
            .m02((float)r.z)
            .m10((float)u.x)
            .m11((float)u.y)
            .m12((float)u.z)
            .m20((float)f.x)
            .m21((float)f.y)
            .m22((float)f.z)
      );
      ClientLevel level = Minecraft.getInstance().level;
      BlockPos block = BlockPos.containing(weapon.attachment());
      // Light is sampled at the blade attachment; if that chunk is not loaded, a fixed packed
      // light value is used.
      int light = level.hasChunkAt(block) ? LevelRenderer.getLightColor(level, block) : 10485920;
      renderBody(weapon, appearance, pose, buffers, light, cameraCutoff);
   }

   public static void renderBody(WeaponActionGeometry.Pose weapon, EquipmentAppearance appearance, PoseStack pose, MultiBufferSource buffers, int light) {
      renderBody(weapon, appearance, pose, buffers, light, 0.0);
   }

   public static void renderBody(WeaponActionGeometry.Pose weapon, EquipmentAppearance appearance, PoseStack pose, MultiBufferSource buffers, int light, double cameraCutoff) {
      pose.pushPose();

      try {
         // The origin moves back by GRIP_OFFSET so that drawing starts at the butt. A nonzero
         // cutoff moves by the same amount so it stays at the same spot, while 0 stays 0
         // (unclipped).
         pose.translate(0.0, 0.0, -WeaponActionGeometry.GRIP_OFFSET);
         renderFromButt(weapon, appearance, pose, buffers, light, cameraCutoff == 0.0 ? 0.0 : cameraCutoff + WeaponActionGeometry.GRIP_OFFSET);
      } finally {
         // Popping in finally keeps the caller's stack balanced even if a mesh throws.
         pose.popPose();
      }
   }

   private static void renderFromButt(
      WeaponActionGeometry.Pose weapon, EquipmentAppearance appearance, PoseStack pose, MultiBufferSource buffers, int light, double cameraCutoff
   ) {
      // Attachment is the butt-relative distance where the blade begins; extension is how far the
      // tip reaches beyond its rest distance.
      double attachment = weapon.tipDistance() - WeaponActionGeometry.BLADE_LENGTH + WeaponActionGeometry.GRIP_OFFSET;
      double extension = weapon.tipDistance() - WeaponActionGeometry.REST_TIP;
      if (cameraCutoff == 0.0) {
         // The butt accent is drawn only when nothing is clipped.
         part(2, appearance, pose, buffers, light, 0.0);
      }

      VertexConsumer wood = buffers.getBuffer(BODY[3]);
      // A retracted weapon draws only mesh 3, cut so it stops one diagonal pixel past the
      // attachment, and it is skipped when that end lies before the cutoff.
      if (extension < 0.0) {
         if (attachment + WeaponActionGeometry.DIAGONAL_PIXEL > cameraCutoff) {
            MESH[3].renderClipped(
               pose, wood, light, OverlayTexture.NO_OVERLAY, 16777215, 255, 0.0, 1.0, attachment + WeaponActionGeometry.DIAGONAL_PIXEL, cameraCutoff
            );
         }
      } else if (cameraCutoff == 0.0) {
         MESH[4].render(pose, wood, light, OverlayTexture.NO_OVERLAY, 16777215, 255);
      } else {
         MESH[4].renderClipped(pose, wood, light, OverlayTexture.NO_OVERLAY, 16777215, 255, 0.0, 1.0, Double.POSITIVE_INFINITY, cameraCutoff);
      }

      pose.pushPose();

      try {
         // Kept so each repeated segment is placed from this matrix rather than added onto the
         // previous translation.
         Matrix4f shaftOrigin = new Matrix4f(pose.last().pose());
         // The front piece and everything after it moves forward by the extension.
         pose.translate(0.0, 0.0, extension);
         if (extension >= 0.0) {
            if (cameraCutoff == 0.0) {
               MESH[5].render(pose, wood, light, OverlayTexture.NO_OVERLAY, 16777215, 255);
            } else {
               MESH[5].renderClipped(pose, wood, light, OverlayTexture.NO_OVERLAY, 16777215, 255, 0.0, 1.0, Double.POSITIVE_INFINITY, cameraCutoff - extension);
            }

            // Fill the extended shaft with repeated wood segments behind the front piece.
            int repeats = (int)Math.ceil(Math.min(64.0, extension) / REPEAT_LENGTH);
            pose.pushPose();

            try {
               for (int i = 1; i <= repeats; i++) {
                  double offset = extension - i * REPEAT_LENGTH;
                  // Only a translation is written, so the normal matrix copied by the push stays
                  // valid.
                  pose.last().pose().set(shaftOrigin).translate(0.0F, 0.0F, (float)offset);
                  double cut = cameraCutoff - offset;
                  // When the cut falls within 13 diagonal pixels of a segment's start, or at or
                  // behind it, the segment is drawn whole.
                  if (cameraCutoff == 0.0 || cut <= 13.0 * WeaponActionGeometry.DIAGONAL_PIXEL) {
                     MESH[6].render(pose, wood, light, OverlayTexture.NO_OVERLAY, 16777215, 255);
                  } else {
                     MESH[6]
                        .renderClipped(pose, wood, light, OverlayTexture.NO_OVERLAY, 16777215, 255, 0.0, 1.0, Double.POSITIVE_INFINITY, cut);
                  }
               }
            } finally {
               pose.popPose();
            }
         }

         // The blade sits at its rest attachment ahead of the moved front piece.
         pose.translate(0.0, 0.0, WeaponActionGeometry.REST_ATTACHMENT + WeaponActionGeometry.GRIP_OFFSET);
         // The cutoff is made blade-relative and floored at 0, and part() then treats 0 as
         // unclipped.
         double bladeCutoff = cameraCutoff == 0.0 ? 0.0 : Math.max(0.0, cameraCutoff - attachment);
         part(0, appearance, pose, buffers, light, bladeCutoff);
         part(1, appearance, pose, buffers, light, bladeCutoff);
      } finally {
         pose.popPose();
      }
   }

   private static void part(int part, EquipmentAppearance appearance, PoseStack pose, MultiBufferSource buffers, int light, double minimumZ) {
      // Part 0 uses material 0; parts 1 and 2 use material 1, whose tint and emission come from
      // the appearance.
      int material = part == 0 ? 0 : 1;
      VertexConsumer body = buffers.getBuffer(BODY[part]);
      if (minimumZ == 0.0) {
         MESH[part].render(pose, body, light, OverlayTexture.NO_OVERLAY, appearance.tint(material), 255);
      } else {
         MESH[part].renderClipped(pose, body, light, OverlayTexture.NO_OVERLAY, appearance.tint(material), 255, 0.0, 1.0, Double.POSITIVE_INFINITY, minimumZ);
      }

      // The glow pass runs only for material 1 with visible emission.
      if (material == 1 && appearance.emissionAlpha() > 0) {
         if (buffers instanceof MultiBufferSource.BufferSource source) {
            // Flushes the body batch so the body is drawn before its glow overlay.
            source.endBatch(BODY[part]);
         }

         VertexConsumer glow = buffers.getBuffer(GLOW[part]);
         if (minimumZ == 0.0) {
            // The glow uses the packed full-bright light value, so it ignores world lighting.
            MESH[part].render(pose, glow, 15728880, OverlayTexture.NO_OVERLAY, appearance.luminousRgb(), appearance.emissionAlpha());
         } else {
            MESH[part]
               .renderClipped(
                  pose, glow, 15728880, OverlayTexture.NO_OVERLAY, appearance.luminousRgb(), appearance.emissionAlpha(), 0.0, 1.0, Double.POSITIVE_INFINITY, minimumZ
               );
         }
      }
   }

   /**
    * A snapshot of the first-person action: model-view body transform, world projection, weapon
    * pose and its blend.
    */
   private record FirstPersonFrame(Matrix4f transform, Matrix4f projection, WeaponActionGeometry.Pose weapon, float blend) {
   }
}
