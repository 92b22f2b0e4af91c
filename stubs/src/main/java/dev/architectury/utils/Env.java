// Stand-in for Architectury API 13's dev.architectury.utils.Env: which side of the game runs.
package dev.architectury.utils;

public enum Env { CLIENT, SERVER }
