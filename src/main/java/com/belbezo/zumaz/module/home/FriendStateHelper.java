package com.belbezo.zumaz.module.home;

/**
 * The profile screen's state holder. The profile screen keeps its state itself (follow,
 * blacklist and greeting states on the loaded profile), so this holds nothing yet.
 */
public class FriendStateHelper {
}
