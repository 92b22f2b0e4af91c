// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.Packet: a packet that its receiving listener handles.
package net.minecraft.network.protocol;

public interface Packet<T> { void handle(T listener); }
