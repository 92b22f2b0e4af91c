// Stand-in for Minecraft.
package net.minecraft.client;

public class Options {
  public final KeyMapping keyAttack = new KeyMapping(), keyUse = new KeyMapping();
  private CameraType cameraType = CameraType.FIRST_PERSON;

  public CameraType getCameraType() { return cameraType; }
  public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }
}
