// Stand-in host: the example, which standin.boot.Boot runs through the host's loader.
package standin.host;

import com.telvibex.essence_ascendance.EssenceAscendance;
import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;
import com.telvibex.essence_ascendance.network.WeaponActionStatePayload;
import java.util.*;
import net.minecraft.client.CameraType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class Example {
  public static void main(String[] args) {
    Host.start();
    var player = Host.join(true);
    var mob = Host.spawnMob(new Vec3(0, 0, 3));
    player.getInventory().setItem(0, new ItemStack(EssenceAscendance.ASCENDANCE_GLAIVE.get()));
    Host.tick(1);
    Host.aim(mob);
    System.out.println("mob health: " + mob.getHealth());
    Host.client.options.keyAttack.setDown(true);
    Set<Object> phases = new LinkedHashSet<>();
    for (int tick = 0; tick < 12; tick++) { Host.tick(1); phases.add(WeaponActionStatePayload.presentation(player.getUUID()).state().phase()); }
    System.out.println("phases: " + phases + "\nmob health: " + mob.getHealth() + "\ndecision: " + TwoHandedEquipmentService.decision(player));
    Host.client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
    Host.draw(0.0F).drawn.forEach((type, vertices) -> System.out.println(vertices.size() + " vertices of " + type));
  }
}
