/*
 * Holds one blanco config together with a single long value.
 */
package com.Fenvira.aerial.view.free.hd;

public class medal {
public blanco lunar;
public long chatham;
}
