// Stand-in for Minecraft.
package net.minecraft.client;

public enum CameraType {
  /**
   * Minecraft also has a front-facing third-person mode, absent here.
   */
  FIRST_PERSON, THIRD_PERSON_BACK;
  public boolean isFirstPerson() { return this == FIRST_PERSON; }
}
