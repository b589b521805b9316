package com.Fenvira.aerial.view.free.hd;

/** Class used to represent the JSON config (thanks to Gson automatic parsing)
 * 
 *
 */
public class blanco {

/** Compared with the sum of the stored scores */
public long anadi;

public long aryaman;

public String bahamas;

/** Setting strings, parsed with russ */
public String colts11;

/**
 * Fields missing from the JSON stay null or 0; callers replace a null colts31, colts32 or colts41
 * with an empty string before parsing it with russ.
 */
public String colts12;

public String colts21;

public String colts22;

public String colts31;

public String colts32;

public String colts41;

public String colts42;

public long easiest;

public long insertions;

public String libc;

public long lung;

/** Label of the configuration */
public String stella;

public String stormwater;

}
