// Stand-in for Architectury API 13's dev.architectury.event.events.client.ClientPlayerEvent: the client leaving the world, fired by the stand-in client.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.player.LocalPlayer;

public interface ClientPlayerEvent {
    Event<ClientPlayerQuit> CLIENT_PLAYER_QUIT = new Event<>(ClientPlayerQuit.class);

    interface ClientPlayerQuit { void quit(LocalPlayer player); }
}
