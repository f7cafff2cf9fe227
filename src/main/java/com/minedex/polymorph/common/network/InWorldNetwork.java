/*
 * Holds the format tag appended to in-world packet ids.
 */
package com.minedex.polymorph.common.network;

public final class InWorldNetwork {

  public static final String FORMAT = "1_5";

  private InWorldNetwork() {
  }
}
