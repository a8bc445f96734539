// Stand-in for Xiaomi's game-center SDK, which can't be had here.
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
    offline
}
