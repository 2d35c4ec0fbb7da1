/*
 * Stand-in for Banner of the youth banner library, which no reachable registry serves.
 * Only an unused field of DetailTabFragment names it.
 */
package com.youth.banner;

/**
 * Empty here, unlike the library's banner view, which has methods.
 */
public class Banner {
}
